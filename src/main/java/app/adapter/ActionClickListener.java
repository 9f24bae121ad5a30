/*
 * Handles taps on rows of six different list adapters with one View.OnClickListener class. Each
 * constructor stores an int kind and three objects, and onClick switches on kind and casts the
 * objects back to the types that constructor took. Kinds 0, 2 and 3 send a user request, and kind
 * 5 a moment like request, through ApiService on an io thread. Their results reach an
 * ActionConsumer on the main thread, and kinds 0, 2 and 3 show a loading view while the request
 * runs. Kind 1 opens a chat and clears its unread badge, and kind 4 removes an album entry from
 * the upload list without a request.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.entity.MomentEntity;
import com.app.maskparty.entity.SimpleUserItemEntity;
import com.app.maskparty.ui.ConversationActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMConversation;

import kotlin.jvm.internal.Intrinsics;
import app.album.ui.MomentListFragment2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import autodispose2.AutoDispose;
import app.network.ApiService;
import app.network.HideLoadingAction;
import app.network.LoadingOnSubscribe;
import app.databinding.ConversationBaseBinding;
import app.databinding.MomentBaseBinding;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects which listener body runs.
     */
    public final int kind;

    /**
     * Hold the constructor arguments in order, with types that depend on kind; onClick casts them
     * by the same mapping, so a mismatched pairing fails with ClassCastException. Only kind 1
     * stores the adapter first and the item second.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 4: removes this album entry from the upload adapter at the holder's current position.
     */
    public ActionClickListener(AlbumEntity item, AlbumUploadAdapter adapter, BaseViewHolder holder) {
        this.kind = 4;
        this.first = item;
        this.second = adapter;
        this.third = holder;
    }

    /**
     * Kind 5, run by the default branch: likes the moment and passes the binding to the result
     * consumer.
     */
    public ActionClickListener(MomentEntity item, MomentListFragment2.MomentAdapter adapter, MomentBaseBinding binding) {
        this.kind = 5;
        this.first = item;
        this.second = adapter;
        this.third = binding;
    }

    /**
     * Kind 0: unblocks the item's user, then passes the adapter and holder to the consumer.
     */
    public ActionClickListener(SimpleUserItemEntity item, MyLikeAdapter adapter, BaseViewHolder holder) {
        this.kind = 0;
        this.first = item;
        this.second = adapter;
        this.third = holder;
    }

    /**
     * Kind 2: likes the item's from_user, not its user.
     */
    public ActionClickListener(SimpleUserItemEntity item, FromUserLikeAdapter adapter, BaseViewHolder holder) {
        this.kind = 2;
        this.first = item;
        this.second = adapter;
        this.third = holder;
    }

    /**
     * Kind 3: likes the item's user.
     */
    public ActionClickListener(SimpleUserItemEntity item, LikeUserAdapter adapter, BaseViewHolder holder) {
        this.kind = 3;
        this.first = item;
        this.second = adapter;
        this.third = holder;
    }

    /**
     * Kind 1: the adapter comes before the conversation here.
     */
    public ActionClickListener(ConversationAdapter adapter, V2TIMConversation item, ConversationBaseBinding binding) {
        this.kind = 1;
        this.first = adapter;
        this.second = item;
        this.third = binding;
    }

    @Override
    public final void onClick(View it) {
        // The same constant is passed to every LoadingOnSubscribe below.
        final int variant = 0;
        switch (this.kind) {
            case 0:
                final SimpleUserItemEntity item = (SimpleUserItemEntity) this.first;
                final MyLikeAdapter myLikeAdapter = (MyLikeAdapter) this.second;
                final BaseViewHolder holder = (BaseViewHolder) this.third;
                // Each branch checks its casts for null first, throwing NullPointerException
                // before any request is built; the string only names the value in the message.
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(myLikeAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Objects.requireNonNull(ApiService.Companion);

                // The id comes from getUser(), while kind 2 reads getFrom_user() on the same
                // entity type.
                Observable<ApiResult<Object>> observable = ApiService.Companion.getService().unblockUser(item.getUser().userId());
                Intrinsics.checkNotNullParameter(observable, "<this>");
                // The request runs on an io thread and results come back on the main thread, so
                // the consumer can touch the holder's views.
                observable = observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
                Intrinsics.checkNotNullExpressionValue(observable, "subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");

                // The adapter's context hosts the loading view.
                Context context = myLikeAdapter.getContext();
                Intrinsics.checkNotNullParameter(context, "context");
                // doOnSubscribe sits below subscribeOn, so the loading hook runs on the thread
                // that calls subscribe, here the click thread. doFinally hides the view after
                // completion, error or disposal, so a failed request does not leave it showing.
                Observable<ApiResult<Object>> action = observable
                    .doOnSubscribe(new LoadingOnSubscribe(context, variant))
                    .doFinally(HideLoadingAction.INSTANCE);
                Intrinsics.checkNotNullExpressionValue(action, "doOnSubscribe {\n            println(\"doOnSubscribe ====>>>>>> show loading... thread==>>>${Thread.currentThread().name}\")\n            Loading.show(context)\n        }.doFinally {\n            println(\"doFinally ====>>>>>> dismiss loading...thread==>>>${Thread.currentThread().name}\")\n            Loading.dismiss()\n        }");

                // ActionConsumer gets the adapter and holder so it can act on that row once the
                // result arrives.
                action.subscribe(new ActionConsumer(myLikeAdapter, holder));
                break;
            case 1:
                final ConversationAdapter conversationAdapter = (ConversationAdapter) this.first;
                final V2TIMConversation conversation = (V2TIMConversation) this.second;
                final ConversationBaseBinding binding = (ConversationBaseBinding) this.third;

                Intrinsics.checkNotNullParameter(conversationAdapter, "this$0");
                Intrinsics.checkNotNullParameter(conversation, "$item");
                Intrinsics.checkNotNullParameter(binding, "$binding");
                // Opens the chat with this conversation's user id and display name; the last
                // argument is an empty string.
                ConversationActivity.Companion companion = ConversationActivity.Companion;
                Context context2 = conversationAdapter.getContext();
                String userID = conversation.getUserID();
                Intrinsics.checkNotNullExpressionValue(userID, "item.userID");
                String showName = conversation.getShowName();
                Intrinsics.checkNotNullExpressionValue(showName, "item.showName");
                companion.start(context2, userID, showName, "");
                // The row's badge is set to 0 right away, without waiting for the list to refresh.
                TextView unreadText = binding.unreadText;
                Intrinsics.checkNotNullExpressionValue(unreadText, "binding.unRead");
                conversationAdapter.setUnreadBadge(unreadText, 0);
                // Subtracts this conversation's unread count from the presenter's total, taking a
                // null total as 0 and clamping at 0. A total of 7 with 3 unread here leaves 4; a
                // null total with 3 unread gives -3, which is stored as 0.
                Long current = conversationAdapter.getPresenter().getUnreadCount().getValue();
                long longValue = (current == null ? 0L : current.longValue()) - conversation.getUnreadCount();
                conversationAdapter.getPresenter().getUnreadCount().setValue(kotlin.ranges.RangesKt.coerceAtLeast(longValue, 0L));
                break;
            case 2:
                final SimpleUserItemEntity item3 = (SimpleUserItemEntity) this.first;
                final FromUserLikeAdapter fromUserLikeAdapter = (FromUserLikeAdapter) this.second;
                final BaseViewHolder holder2 = (BaseViewHolder) this.third;

                Intrinsics.checkNotNullParameter(item3, "$item");
                Intrinsics.checkNotNullParameter(fromUserLikeAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder2, "$holder");
                Objects.requireNonNull(ApiService.Companion);
                // Same flow as kind 0, but likeUser gets the from_user's id.
                Observable<ApiResult<Object>> observable2 = ApiService.Companion.getService().likeUser(item3.getFrom_user().userId());
                Intrinsics.checkNotNullParameter(observable2, "<this>");
                observable2 = observable2
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                Intrinsics.checkNotNullExpressionValue(observable2, "subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
                Context context3 = fromUserLikeAdapter.getContext();
                Intrinsics.checkNotNullParameter(context3, "context");
                Observable<ApiResult<Object>> action2 = observable2
                        .doOnSubscribe(new LoadingOnSubscribe(context3, variant))
                        .doFinally(HideLoadingAction.INSTANCE);
                Intrinsics.checkNotNullExpressionValue(action2, "doOnSubscribe {\n            println(\"doOnSubscribe ====>>>>>> show loading... thread==>>>${Thread.currentThread().name}\")\n            Loading.show(context)\n        }.doFinally {\n            println(\"doFinally ====>>>>>> dismiss loading...thread==>>>${Thread.currentThread().name}\")\n            Loading.dismiss()\n        }");

                // The consumer now gets the FromUserLikeAdapter in place of MyLikeAdapter.
                action2.subscribe(new ActionConsumer(fromUserLikeAdapter, holder2));
                break;
            case 3:
                final SimpleUserItemEntity item4 = (SimpleUserItemEntity) this.first;
                final LikeUserAdapter likeUserAdapter = (LikeUserAdapter) this.second;
                final BaseViewHolder holder3 = (BaseViewHolder) this.third;

                Intrinsics.checkNotNullParameter(item4, "$item");
                Intrinsics.checkNotNullParameter(likeUserAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder3, "$holder");
                Objects.requireNonNull(ApiService.Companion);
                // Likes the id from getUser(), the same field that kind 0 unblocks.
                Observable<ApiResult<Object>> observable3 = ApiService.Companion.getService().likeUser(item4.getUser().userId());
                Intrinsics.checkNotNullParameter(observable3, "<this>");
                observable3 = observable3
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                Intrinsics.checkNotNullExpressionValue(observable3, "subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
                Context context4 = likeUserAdapter.getContext();
                Intrinsics.checkNotNullParameter(context4, "context");
                Observable<ApiResult<Object>> action3 = observable3
                        .doOnSubscribe(new LoadingOnSubscribe(context4, variant))
                        .doFinally(HideLoadingAction.INSTANCE);
                Intrinsics.checkNotNullExpressionValue(action3, "doOnSubscribe {\n            println(\"doOnSubscribe ====>>>>>> show loading... thread==>>>${Thread.currentThread().name}\")\n            Loading.show(context)\n        }.doFinally {\n            println(\"doFinally ====>>>>>> dismiss loading...thread==>>>${Thread.currentThread().name}\")\n            Loading.dismiss()\n        }");

                action3.subscribe(new ActionConsumer(likeUserAdapter, holder3));
                break;
            case 4:
                final AlbumEntity album = (AlbumEntity) this.first;
                final AlbumUploadAdapter albumAdapter = (AlbumUploadAdapter) this.second;
                final BaseViewHolder holder4 = (BaseViewHolder) this.third;

                Intrinsics.checkNotNullParameter(album, "$item");
                Intrinsics.checkNotNullParameter(albumAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder4, "$holder");
                // A new pick (id -1) leaves selectedItems, so it is not uploaded. Any other entry gets
                // state 2 and is added to selectedItems.
                if (album.getId() != -1L) {
                    album.setState(2);
                    albumAdapter.getSelectedItems().add(album);
                } else {
                    // Entries are equal by id, so the pick itself is matched, not the first new one.
                    albumAdapter.getSelectedItems().removeIf(entry -> entry == album);
                }
                // The holder's position is read at click time, so the row that is actually shown
                // goes even after earlier rows were removed. selectedItems has already been
                // updated above.
                albumAdapter.removeAt(holder4.getBindingAdapterPosition());
                // The listener is optional; when it is set, it learns which entry went after the
                // list has already shrunk.
                AlbumUploadAdapter.OnAlbumChangeListener listener = albumAdapter.getListener();
                if (listener != null) {
                    listener.onRemove(album);
                }
                // Runs last, so the placeholder reflects the shortened list.
                albumAdapter.updatePlaceholder();
                break;
            default:
                final MomentEntity moment = (MomentEntity) this.first;
                final MomentListFragment2.MomentAdapter momentAdapter = (MomentListFragment2.MomentAdapter) this.second;
                final MomentBaseBinding momentBinding = (MomentBaseBinding) this.third;

                Intrinsics.checkNotNullParameter(moment, "$item");
                Intrinsics.checkNotNullParameter(momentAdapter, "this$0");
                Intrinsics.checkNotNullParameter(momentBinding, "$binding");

                Objects.requireNonNull(ApiService.Companion);
                // The moment id is sent as a string.
                Observable<ApiResult<Object>> observable6 = ApiService.Companion.getService().likeMoment(String.valueOf(moment.getId()));

                Intrinsics.checkNotNullParameter(observable6, "<this>");
                // Unlike kinds 0, 2 and 3, no loading view is shown for this request.
                observable6 = observable6
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                Intrinsics.checkNotNullExpressionValue(observable6, "subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
                // The subscription is scoped to the adapter's activity.
                androidx.fragment.app.FragmentActivity lifecycleOwner = momentAdapter.getActivity();
                Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;

                if (untilEvent == null) {
                    Object subscribe = observable6.to(AutoDispose.autoDisposable(
                            autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(lifecycleOwner)
                    ));
                    Intrinsics.checkNotNull(subscribe, "this.to(AutoDispose.auto\u2026er.from(lifecycleOwner)))");
                    ((autodispose2.ObservableSubscribeProxy) subscribe).subscribe(new ActionConsumer(moment, momentBinding));
                } else {
                    // AutoDispose ends the subscription when the activity reaches ON_DESTROY, so
                    // the consumer gets no results after the screen is gone.
                    Object subscribe = observable6.to(AutoDispose.autoDisposable(
                            autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(lifecycleOwner, untilEvent)
                    ));
                    Intrinsics.checkNotNull(subscribe, "this.to(AutoDispose.auto\u2026            untilEvent)))");
                    ((autodispose2.ObservableSubscribeProxy) subscribe).subscribe(new ActionConsumer(moment, momentBinding));
                }
                break;
        }
    }
}
