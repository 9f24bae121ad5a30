/*
 * Shows each string in a layout the caller chooses, which must contain a text view with id tag.
 */
package app.adapter

import com.app.maskparty.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TagAdapter(data: MutableList<String>, layoutId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutId, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tag, item)
    }

}
