/*
 * Renders album entries as center-cropped, rounded covers and opens a full-screen preview on tap.
 * The adapter registers itself as its own item click listener, so a tap passes the whole current
 * data list and the tapped position to AlbumPreviewActivity. Each bind resets the overlays, hands
 * the entity to the data binding, then loads the cover with Glide.
 */
package app.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.AlbumItemBinding
import com.app.maskparty.R
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.ui.AlbumPreviewActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import jp.wasabeef.glide.transformations.BlurTransformation

/**

 * 个人页面的相册视图

 */
class AlbumPreviewAdapter(data: MutableList<AlbumEntity>) :
    BaseQuickAdapter<AlbumEntity, BaseViewHolder>(R.layout.item_user_album_view, data),
    OnItemClickListener {

    init {
        setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        AlbumPreviewActivity.start(view.context, this.data, position)
    }

    override fun convert(holder: BaseViewHolder, item: AlbumEntity) {
        // bind reuses the binding already attached to a recycled row or creates one; the !! throws
        // if the row is not a data-binding layout.
        val binding = DataBindingUtil.bind<AlbumItemBinding>(holder.itemView)!!
        // Overlays start hidden on every bind so a recycled row does not keep the previous item's
        // visibility.
        binding.photoIcon.visibility = View.GONE
        binding.tipText.visibility = View.GONE
        binding.videoIcon.visibility = View.GONE
        binding.setAlbum(item)
        // 圆角为 10dp 换算成的像素
        if (item.url_type == 5) {
            // Only url_type 5 adds a blur; the radius rounds to whole pixels, e.g. density 3.0
            // gives 3 × 10 + 0.5 = 30.5, truncated to 30 px.
            Glide.with(context).load(item.cover_img).placeholder(R.drawable.ic_def_rect_image)
                .error(R.drawable.ic_def_image_error)
                .transform(
                    CenterCrop(), RoundedCorners((context.resources.displayMetrics.density * 10f + 0.5f).toInt()),
                    BlurTransformation(200)
                ).into(binding.image)
        } else {
            Glide.with(context).load(item.cover_img).placeholder(R.drawable.ic_def_rect_image)
                .error(R.drawable.ic_def_image_error)
                .transform(
                    CenterCrop(), RoundedCorners((context.resources.displayMetrics.density * 10f + 0.5f).toInt())
                ).into(binding.image)
        }
    }
}
