/*
 * Observes three LiveData values for the conversation list, chosen by type. Type 0 merges new
 * conversations into the adapter. Type 1 adds a new unread message count to the stored badge
 * count. Any other value adds unread visits to the stored unread count for the home badge.
 */
package app.album.ui;

import com.app.maskparty.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

import app.account.ChatListViewModel;

public final class FragmentObserver implements Observer {
    public final int type;
    public final ConversationFragment fragment;

    public FragmentObserver(ConversationFragment conversationFragment, int type) {
        this.type = type;
        this.fragment = conversationFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                List list = (List) obj;
                ChatListViewModel messageVM = fragment.getMessageVM();
                // Merging into a copy of the adapter data lets setDiffNewData compare the old and
                // new lists; the emitted list is emptied afterwards.
                ArrayList arrayList = new ArrayList(fragment.getAdapter().getData());
                messageVM.mergeConversations(arrayList, list, true);
                fragment.getAdapter().setDiffNewData(arrayList, null);
                list.clear();
                return;

            case 1:
                Long unreadMessages = (Long) obj;
                if (fragment.requireActivity() instanceof HomeActivity) {
                    HomeActivity homeActivity = (HomeActivity) fragment.requireActivity();
                    // The Long count is narrowed to int; for example, 3 new messages with a stored
                    // badge of 2 set the badge to 5.
                    int messageCount = (int) unreadMessages.longValue();
                    Object targetValue = fragment.getMessageVM().getBadgeCount().getValue();
                    homeActivity.updateMessageBadge(((Number) targetValue).intValue() + messageCount);
                    return;
                }
                return;

            default:
                Integer unreadVisits = (Integer) obj;
                if (fragment.requireActivity() instanceof HomeActivity) {
                    HomeActivity homeActivity2 = (HomeActivity) fragment.requireActivity();
                    int intValue = unreadVisits.intValue();
                    Object targetValue2 = fragment.getMessageVM().getUnreadCount().getValue();
                    homeActivity2.updateMessageBadge(intValue + (int) ((Number) targetValue2).longValue());
                    // After the badge changes, item 0 is notified with the "refreshUnRead"
                    // payload.
                    fragment.getAdapter().notifyItemChanged(0, "refreshUnRead");
                }
        }
    }
}
