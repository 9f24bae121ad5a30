/*
 * Reads its album item from the arguments on first use and picks the image source and the play
 * button's visibility from the item's url_type. The button's clicks go to a ClickDispatcher that
 * holds this fragment.
 */
package app.album.ui

import android.view.View
import app.databinding.PhotoBaseBinding
import app.ui.BindingFragment
import app.ui.ClickDispatcher
import com.app.maskparty.R
import com.app.maskparty.entity.AlbumEntity
import com.bumptech.glide.Glide

/**
 * Album preview page in normal (not burn-after-reading) mode, for the AlbumEntity given as the
 * "model" argument: a photo is shown as is; a video shows its cover and a play button that opens
 * VideoPlayerActivity (ClickDispatcher kind 8).
 */
class MomentListFragment : BindingFragment<PhotoBaseBinding>(R.layout.fragment_album_preview_normal) {

    /**
     * The value is lazy, so the arguments are read when initViews first touches it.
     * requireArguments throws when no arguments are set, and !! throws when "model" is missing.
     */
    val model: AlbumEntity by lazy { requireArguments().getParcelable<AlbumEntity>("model")!! }

    override fun initViews() {
        // url_type 3 and 5 are videos (5 private); 0 and 2 photos.
        val isVideo = model.url_type == 3 || model.url_type == 5
        // Any url_type other than 3 and 5 takes the photo path and loads url.
        Glide.with(this).load(if (isVideo) model.cover_img else model.url).into(binding.photoView)
        binding.playButton.visibility = if (isVideo) View.VISIBLE else View.GONE
        // The listener is set on every item, but a GONE button gets no taps, so only videos reach
        // it.
        binding.playButton.setOnClickListener(ClickDispatcher(this))
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
