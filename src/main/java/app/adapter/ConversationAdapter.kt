/*
 * Shows conversations in a load-more list. Each row is bound to a ChatListViewModel and its
 * conversation through data binding, given an unread badge, and wired to click and long-click
 * listeners built from this adapter and the conversation.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.account.ChatListViewModel
import app.databinding.ConversationBaseBinding
import com.app.maskparty.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMConversation

class ConversationAdapter(var presenter: ChatListViewModel) :
        BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_conversation), LoadMoreModule {

    /**
     * Hides the badge at 0, shows the exact number below 100 and caps anything larger, so 42 reads
     * "42" and 150 reads "99+".
     */
    fun setUnreadBadge(view: TextView, count: Int) {
        if (count == 0) view.visibility = View.GONE else {
            view.visibility = View.VISIBLE
            if (count < 100) {
                view.text = count.toString()
            } else {
                view.text = "99+"
            }
        }
    }


    override fun convert(holder: BaseViewHolder, item: Any) {
        val entity: V2TIMConversation = item as V2TIMConversation
        val binding: ConversationBaseBinding = DataBindingUtil.bind(holder.itemView)!!
        binding.setViewModel(presenter)
        binding.setConversation(entity)
        // Applies the bound values now instead of on the next frame, so a recycled row never
        // briefly shows the previous conversation.
        binding.executePendingBindings()
        setUnreadBadge(binding.unreadText, entity.unreadCount)
        holder.itemView.setOnClickListener(
                ActionClickListener(
                        this@ConversationAdapter,
                        entity,
                        binding
                )
        )
        holder.itemView.setOnLongClickListener(
                ConversationLongClickListener(
                        entity,
                        this@ConversationAdapter
                )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // load-more footer view type
        if (viewType == LOAD_MORE_VIEW) {
            // Only the load-more footer is patched: the first child of the end view's frame is
            // cast to TextView and given fixed text, so that layout must keep a TextView first.
            loadMoreModule.loadMoreView.getLoadEndView(holder).let {
                it.findViewById<FrameLayout>(R.id.load_more_load_end_view).let {
                    (it.getChildAt(0) as TextView).also {
                        it.text = "没有更多消息了"
                    }
                }
            }
        }
        return holder
    }
}
