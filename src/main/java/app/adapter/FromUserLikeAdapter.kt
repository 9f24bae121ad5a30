/*
 * Lists the from_user of each SimpleUserItemEntity in a load-more list, with avatar and
 * delete-button listeners only for entries that have one.
 */
package app.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import app.callback.ViewClickDispatcher
import app.databinding.UserItemBaseBinding
import com.app.maskparty.R
import com.app.maskparty.entity.SimpleUserItemEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FromUserLikeAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_my_like), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val user: SimpleUserItemEntity = item as SimpleUserItemEntity
        val binding: UserItemBaseBinding = DataBindingUtil.bind(holder.itemView)!!
        binding.setUser(user.from_user)
        // The delete button is always hidden. Entries without from_user get both listeners
        // cleared, so a recycled row keeps none from an earlier item.
        binding.deleteButton.visibility = View.GONE
        if (user.from_user != null) {
            binding.deleteButton.setOnClickListener(ActionClickListener(user, this, holder))
            binding.avatar.setOnClickListener(ViewClickDispatcher(this, user))
        } else {
            binding.deleteButton.setOnClickListener(null)
            binding.avatar.setOnClickListener(null)
        }

    }
}
