package app.album.ui;

import com.app.maskparty.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

import adapter.RecyclerAdapter;
import app.account.ChatListViewModel;
import diff.MergeRunnable;
import diff.MergeTask;

/**
 * type 0 merges a conversation batch into the list. 1 receives the unread message count, and any
 * other value the unread visit count. Both counts are summed into the home badge.
 */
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
                ConversationFragment listFragment = this.fragment;
                List list = (List) obj;
                ChatListViewModel messageVM = listFragment.getMessageVM();
                // Merging works on a copy, so the adapter's data keeps the old items until the
                // differ compares old and new.
                ArrayList arrayList = new ArrayList(listFragment.getAdapter().data);
                messageVM.mergeConversations(arrayList, list, true);
                RecyclerAdapter adapter = listFragment.getAdapter();
                if (adapter.isEmptyList()) {
                    adapter.setItems(arrayList);
                } else {
                    // hand the merged list to the differ, or insert it directly when nothing is shown yet
                    MergeTask mergeTask = adapter.diffHelper;
                    if (mergeTask != null) {
                        // Each submit gets a new version, which is handed to the runnable.
                        int version = ++mergeTask.version;
                        List list2 = mergeTask.holder.data;
                        // Submitting the same list instance does nothing.
                        if (!(arrayList == list2)) {
                            if (list2.isEmpty()) {
                                mergeTask.holder.setData(arrayList);
                                mergeTask.callback.insertRange(0, arrayList.size());
                                mergeTask.dispatch(list2, null);
                            } else {
                                mergeTask.config.executor.execute(new MergeRunnable(mergeTask, list2, arrayList, version, null));
                            }
                        }
                    }
                }
                // The incoming batch is emptied after every merge, whichever path was taken.
                list.clear();
                return;

            case 1:
                ConversationFragment messageFragment = this.fragment;
                Long l = (Long) obj;
                // The badge is updated only when hosted by HomeActivity.
                if (messageFragment.requireActivity() instanceof HomeActivity) {
                    HomeActivity homeActivity = (HomeActivity) messageFragment.requireActivity();
                    // The long count is narrowed to int and added to the current unread visit
                    // count.
                    int messageCount = (int) l.longValue();
                    Object targetValue = messageFragment.getMessageVM().unreadVisitCount.getValue();
                    homeActivity.updateMessageBadge(((Number) targetValue).intValue() + messageCount);
                    return;
                }
                return;

            default:
                ConversationFragment visitFragment = this.fragment;
                Integer num = (Integer) obj;
                if (visitFragment.requireActivity() instanceof HomeActivity) {
                    HomeActivity homeActivity2 = (HomeActivity) visitFragment.requireActivity();
                    // Sums with the unread message count, narrowed to int.
                    int intValue = num.intValue();
                    Object targetValue2 = visitFragment.getMessageVM().unreadMessageCount.getValue();
                    homeActivity2.updateMessageBadge(intValue + (int) ((Number) targetValue2).longValue());
                    // Rebinds position 0 with a partial payload instead of a full rebind.
                    visitFragment.getAdapter().notifyItemChanged(0, "refreshUnRead");
                }
        }
    }
}
