/*
 * Binds small rounded thumbnails and shows the play button only when the pair's Boolean is true.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import com.app.maskparty.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

// 每项为 地址 与 是否为视频
class AlbumThumbAdapter : BaseQuickAdapter<Pair<String, Boolean>, BaseViewHolder>(R.layout.item_album_small) {
    override fun convert(holder: BaseViewHolder, item: Pair<String, Boolean>) {
        val image = holder.getView<ImageView>(R.id.image_view)
        val play = holder.getView<ImageView>(R.id.btn_play)
        Glide.with(context).load(item.first)
            .placeholder(R.drawable.ic_def_rect_image)
            .transform(CenterCrop(), RoundedCorners(5))
            .into(image)
        // Set in both directions because recycled holders keep the previous item's visibility.
        play.visibility = if (item.second) View.VISIBLE else View.GONE
    }
}
