/*
 * Shows buttons built from InputButtonEntity values, drawing each one's icon and title. Child
 * clicks go to an ItemChildClickListener registered once in init.
 */
package app.adapter

import com.app.maskparty.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class InputButtonAdapter : BaseQuickAdapter<InputButtonAdapter.InputButtonEntity, BaseViewHolder>(R.layout.item_input_button) {

    init {
        setOnItemChildClickListener(ItemChildClickListener(this))
    }

    override fun convert(holder: BaseViewHolder, item: InputButtonEntity) {
        holder.setImageResource(R.id.image, item.resId)
        holder.setText(R.id.title, item.title)
    }


    data class InputButtonEntity(val type: Int, val resId: Int, val title: String)
}
