/*
 * Lists the user of each SimpleUserItemEntity in a load-more list, wiring delete and avatar clicks
 * only for entries that have a user.
 */
package app.adapter

import androidx.databinding.DataBindingUtil
import app.callback.ViewClickDispatcher
import app.databinding.UserItemBaseBinding
import com.app.maskparty.R
import com.app.maskparty.entity.SimpleUserItemEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyLikeAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_my_like), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val user: SimpleUserItemEntity = item as SimpleUserItemEntity
        val binding: UserItemBaseBinding = DataBindingUtil.bind(holder.itemView)!!
        binding.executePendingBindings()
        // A missing user clears the bound user and both listeners, so a recycled row shows nothing
        // from its previous item and cannot act on it.
        if (user.user != null) {
            binding.setUser(user.user)
            binding.deleteButton.setOnClickListener(ActionClickListener(user, this, holder))
            binding.avatar.setOnClickListener(ViewClickDispatcher(this, user))
        } else {
            binding.setUser(null)
            binding.deleteButton.setOnClickListener(null)
            binding.avatar.setOnClickListener(null)
        }

    }
}
