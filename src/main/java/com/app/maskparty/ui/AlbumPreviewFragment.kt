/*
 * Shows one album item as a pager page: a private item seen in mode 1 gets a blurred cover with a
 * tip, and everything else gets the plain photo layout. onCreateView picks the layout from the
 * arguments that newInstance stored, and initViews then tells the two apart by the binding type.
 * On the blurred layout, the per-viewer read flag in albumStateDao decides whether the item starts
 * burned, and onDeadlineReached switches the page to that state.
 */
package com.app.maskparty.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.album.ui.VideoClickListener
import app.album.ui.VideoLongClickListener
import app.databinding.PhotoBaseBinding
import app.databinding.VideoThumbBaseBinding
import app.db.AppDatabase
import app.ui.BindingFragment
import com.app.maskparty.R
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.entity.UserEntity
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * One page of AlbumPreviewActivity. Mode 1 (someone else's album) shows private media
 * (burn after reading) on fragment_album_preview; everything else uses fragment_album_preview_normal.
 */
class AlbumPreviewFragment : BindingFragment<ViewDataBinding>(R.layout.fragment_album_preview_normal) {

    val model: AlbumEntity by lazy { requireArguments().getParcelable<AlbumEntity>("model")!! }

    /**
     * A missing mode counts as 1.
     */
    private val mode: Int by lazy { requireArguments().getInt("mode", 1) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = if (mode == 1 && model.isPrivate()) R.layout.fragment_album_preview else R.layout.fragment_album_preview_normal
        return inflater.inflate(layout, container, false)
    }

    override fun initViews() {
        // Copied into a local so the smart casts below hold.
        val binding = binding
        if (binding is VideoThumbBaseBinding) {
            // Listener codes: a tap is 0 on either layout, and the play button is 1 here and 2 on
            // the plain layout.
            binding.thumbnail.setOnClickListener(VideoClickListener(this, 0))
            if (model.isVideo()) {
                binding.playButton.visibility = View.VISIBLE
                binding.playButton.setOnClickListener(VideoClickListener(this, 1))
            } else {
                binding.thumbnail.setOnLongClickListener(VideoLongClickListener(this))
            }
            // The key is the viewer id, an underscore, then the item id: user 7 viewing item 42
            // reads 7_42, so each viewer has their own flag per item.
            val state = AppDatabase.getInstance().albumStateDao.load(UserEntity.instance.userId() + "_" + model.id)
            // isRead 1 means the item was seen before, so the burned text replaces the item's own
            // tip.
            if (state != null && state.isRead == 1) {
                onDeadlineReached()
            } else {
                binding.tipText.text = model.left_tip
                loadCover(binding)
            }
        } else if (binding is PhotoBaseBinding) {
            binding.photoView.setOnClickListener(VideoClickListener(this, 0))
            if (model.isVideo()) {
                binding.playButton.visibility = View.VISIBLE
                binding.playButton.setOnClickListener(VideoClickListener(this, 2))
                // A video page shows its cover and a photo page shows the photo itself; both fall
                // back to the error drawable.
                Glide.with(this).load(model.cover_img).error(R.drawable.ic_def_image_error).into(binding.photoView)
            } else {
                Glide.with(this).load(model.url).error(R.drawable.ic_def_image_error).into(binding.photoView)
            }
        }
    }

    /**
     * The private media was seen (countdown over, or read before): only the blurred cover stays.
     */
    fun onDeadlineReached() {
        // The cast throws on the plain layout, so this is only for the blurred one.
        val binding = binding as VideoThumbBaseBinding
        binding.tipText.text = if (model.isVideo()) "视频已焚毁" else "照片已焚毁"
        binding.tipText.visibility = View.VISIBLE
        loadCover(binding)
    }

    private fun loadCover(binding: VideoThumbBaseBinding) {
        Glide.with(this).load(model.cover_img).error(R.drawable.ic_def_image_error)
            .transform(BlurTransformation(200)).into(binding.thumbnail)
    }

    companion object {
        const val VALUE = 0

        /**
         * Both values go in the arguments Bundle, so a recreated fragment gets them back.
         */
        fun newInstance(album: AlbumEntity, mode: Int): AlbumPreviewFragment {
            return AlbumPreviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("model", album)
                    putInt("mode", mode)
                }
            }
        }
    }
}
