/*
 * Handles last-visitor API responses for the conversation list, chosen by type: 0 is the first
 * load and any other value is a refresh. Both paths need lastVisitBindingView set on the fragment,
 * show the visitor as an adapter header built from that binding, and keep the visitor in the view
 * model. The first load also asks the IM SDK for the total unread count and then loads the
 * conversation data.
 */
package app.album.ui;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.VisitEntity;
import com.tencent.imsdk.v2.V2TIMManager;

import io.reactivex.rxjava3.functions.Consumer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.account.ChatListViewModel;
import app.account.UnreadCountCallback;
import app.databinding.ConversationBaseBinding;

public final class VisitResultConsumer implements Consumer {
    public final int type;
    public final ConversationFragment fragment;

    public VisitResultConsumer(ConversationFragment conversationFragment, int type) {
        this.type = type;
        this.fragment = conversationFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0:
                ApiResult apiResult = (ApiResult) obj;
                // A visitor counts only when the response is OK and its username is non-empty;
                // otherwise no header is added.
                if (apiResult.isOk() && ((VisitEntity) apiResult.getData()).getUsername().length() > 0) {
                    fragment.getMessageVM().setVisitor((VisitEntity) apiResult.getData());
                    ChatListViewModel messageVM = fragment.getMessageVM();
                    Context requireContext = fragment.requireContext();
                    ConversationBaseBinding conversationBaseBinding = fragment.lastVisitBindingView;
                    // Reading the binding before it is set throws IllegalStateException instead of
                    // passing null on.
                    if (conversationBaseBinding == null) {
                        throw new IllegalStateException("lateinit property lastVisitBindingView has not been initialized");
                    }
                    messageVM.bindVisitor(requireContext, conversationBaseBinding, (VisitEntity) apiResult.getData());
                    BaseQuickAdapter adapter = fragment.getAdapter();
                    ViewDataBinding viewDataBinding = fragment.lastVisitBindingView;
                    if (viewDataBinding != null) {
                        View view = viewDataBinding.getRoot();
                        adapter.addHeaderView(view);
                    } else {
                        throw new IllegalStateException("lateinit property lastVisitBindingView has not been initialized");
                    }
                }
                // These steps run whether or not a visitor was found, so the unread count and
                // conversation list still load when the request failed.
                ChatListViewModel messageVM2 = fragment.getMessageVM();
                // getClass() throws NullPointerException if the view model is null, before it is
                // handed to the callback.
                messageVM2.getClass();
                // The total unread count arrives through UnreadCountCallback, which holds the view
                // model.
                V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new UnreadCountCallback(messageVM2));
                fragment.loadData();
                return;
            default:
                ApiResult apiResult2 = (ApiResult) obj;
                if (apiResult2.isOk()) {
                    // The header is added only when no visitor is stored yet, so a refresh after a
                    // visitor was found does not add a second header.
                    if (fragment.getMessageVM().getVisitor() == null && ((VisitEntity) apiResult2.getData()).getUsername().length() > 0) {
                        BaseQuickAdapter adapter2 = fragment.getAdapter();
                        ViewDataBinding viewDataBinding2 = fragment.lastVisitBindingView;
                        if (viewDataBinding2 != null) {
                            View view2 = viewDataBinding2.getRoot();
                            adapter2.addHeaderView(view2);
                        } else {
                            throw new IllegalStateException("lateinit property lastVisitBindingView has not been initialized");
                        }
                    }
                    // Whenever a header exists, it is rebound with the new data and the stored
                    // visitor is replaced, even if this response's username is empty.
                    if (fragment.getAdapter().hasHeaderLayout()) {
                        ChatListViewModel messageVM3 = fragment.getMessageVM();
                        Context requireContext2 = fragment.requireContext();
                        ConversationBaseBinding conversationBaseBinding2 = fragment.lastVisitBindingView;
                        if (conversationBaseBinding2 != null) {
                            messageVM3.bindVisitor(requireContext2, conversationBaseBinding2, (VisitEntity) apiResult2.getData());
                            fragment.getMessageVM().setVisitor((VisitEntity) apiResult2.getData());
                            return;
                        }
                        throw new IllegalStateException("lateinit property lastVisitBindingView has not been initialized");
                    }
                }
        }
    }
}
