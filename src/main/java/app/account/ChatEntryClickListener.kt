/*
 * Opens the visitor list and then clears the unread state in three places that must agree: the
 * entity, this row's badge view and the view model's shared count.
 */
package app.account

import android.content.Context
import android.content.Intent
import android.view.View
import app.databinding.ConversationBaseBinding
import com.app.maskparty.entity.VisitEntity
import com.app.maskparty.ui.VisitListActivity

/**
 * Click on the recent-visitor row of the message list: opens the visitor list and clears the
 * visitor unread count (row badge and badgeCount).
 */
class ChatEntryClickListener(
    private val context: Context,
    private val entity: VisitEntity,
    private val viewModel: ChatListViewModel,
    private val binding: ConversationBaseBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        context.startActivity(Intent(context, VisitListActivity::class.java))
        entity.unReadCnt = 0
        binding.unreadText.visibility = View.GONE
        // LiveData.setValue must run on the main thread, and a click callback does.
        viewModel.badgeCount.value = 0
    }
}
