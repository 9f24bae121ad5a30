/*
 * Lists liked users with load-more support, binding each user and wiring the delete button and
 * avatar tap only for items that carry a user.
 */
package app.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import app.callback.ViewClickDispatcher
import app.databinding.UserItemBaseBinding
import com.app.maskparty.R
import com.app.maskparty.entity.SimpleUserItemEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LikeUserAdapter(var showButton: Boolean = true) : BaseQuickAdapter<SimpleUserItemEntity, BaseViewHolder>(R.layout.item_my_like),
    com.chad.library.adapter.base.module.LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: SimpleUserItemEntity) {
        val binding = DataBindingUtil.bind<UserItemBaseBinding>(holder.itemView)
        binding!!.setUser(item.user)
        // A recycled row drops the listeners of its earlier item.
        binding.deleteButton.setOnClickListener(null)
        binding.avatar.setOnClickListener(null)
        // With showButton false the button is hidden and keeps no listener; the delete handler
        // receives the item and its holder.
        if (!showButton) {
            binding.deleteButton.visibility = View.GONE
        } else if(item.user!=null){
            binding.deleteButton.setOnClickListener(
                ActionClickListener(
                    item,
                    this,
                    holder
                )
            )
        }
        // Avatar taps dispatch the whole list item, not its nested user.
        if(item.user!=null) binding.avatar.setOnClickListener(ViewClickDispatcher(this, item))
    }
}
