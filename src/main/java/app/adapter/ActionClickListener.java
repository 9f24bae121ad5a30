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

import d0.Intrinsics;
import app.album.ui.MomentListFragment2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import l2.AutoDispose;
import app.network.ApiService;
import app.network.HideLoadingAction;
import app.network.LoadingOnSubscribe;
import app.databinding.ConversationBaseBinding;
import app.databinding.MomentBaseBinding;

import java.util.Objects;

/**
 * One click listener shared by six item types. The constructor fixes kind: 0 unblocks a user from
 * MyLikeAdapter, 1 opens a conversation, 2 and 3 like a user, 4 removes an album entry, 5 likes a
 * moment.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects which listener body runs.
     */
    public final int kind;

    /**
     * What first, second and third hold depends on kind. For kind 1 the adapter comes first and
     * the item second; every other kind stores the item first.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionClickListener(AlbumEntity item, AlbumUploadAdapter adapter, BaseViewHolder holder) {
        this.kind = 4;
        this.first = item;
        this.second = adapter;
        this.third = holder;
    }

    public ActionClickListener(MomentEntity item, MomentListFragment2.MomentAdapter adapter, MomentBaseBinding binding) {
        this.kind = 5;
        this.first = item;
        this.second = adapter;
        this.third = binding;
    }

    public ActionClickListener(SimpleUserItemEntity item, MyLikeAdapter adapter, BaseViewHolder holder) {
        this.kind = 0;
        this.first = item;
        this.second = adapter;
        this.third = holder;
    }

    public ActionClickListener(SimpleUserItemEntity item, FromUserLikeAdapter adapter, BaseViewHolder holder) {
        this.kind = 2;
        this.first = item;
        this.second = adapter;
        this.third = holder;
    }

    public ActionClickListener(SimpleUserItemEntity item, LikeUserAdapter adapter, BaseViewHolder holder) {
        this.kind = 3;
        this.first = item;
        this.second = adapter;
        this.third = holder;
    }

    /**
     * The argument order differs from the other constructors, so the casts in case 1 read first as
     * the adapter.
     */
    public ActionClickListener(ConversationAdapter adapter, V2TIMConversation item, ConversationBaseBinding binding) {
        this.kind = 1;
        this.first = adapter;
        this.second = item;
        this.third = binding;
    }

    @Override
    public final void onClick(View it) {
        // Every LoadingOnSubscribe created in this method gets variant 0.
        final int variant = 0;
        int which = this.kind;
        // Any kind not listed, including 5, runs the moment branch under default.
        switch (which) {
            case 0:
                final SimpleUserItemEntity item = (SimpleUserItemEntity) this.first;
                final MyLikeAdapter this$0 = (MyLikeAdapter) this.second;
                final BaseViewHolder holder = (BaseViewHolder) this.third;
                Intrinsics.f(item, "$item");
                Intrinsics.f(this$0, "this$0");
                Intrinsics.f(holder, "$holder");
                Objects.requireNonNull(ApiService.Companion);

                // Unblocks the user wrapped by the item through getUser().
                Observable<ApiResult<Object>> observable = ApiService.Holder.service.unblockUser(item.getUser().userId());
                Intrinsics.f(observable, "<this>");
                // The request runs on the io scheduler and its result is delivered on the Android
                // main thread, so ActionConsumer may touch views.
                observable = observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
                Intrinsics.e(observable, "subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");

                Context context = this$0.k();
                Intrinsics.f(context, "context");
                // The loading indicator appears on subscribe. doFinally hides it after success,
                // error or disposal, so it never stays up after a failed request.
                Observable<ApiResult<Object>> action = observable
                    .doOnSubscribe(new LoadingOnSubscribe(context, variant))
                    .doFinally(HideLoadingAction.INSTANCE);
                Intrinsics.e(action, "doOnSubscribe {\n            println(\"doOnSubscribe ====>>>>>> show loading... thread==>>>${Thread.currentThread().name}\")\n            Loading.show(context)\n        }.doFinally {\n            println(\"doFinally ====>>>>>> dismiss loading...thread==>>>${Thread.currentThread().name}\")\n            Loading.dismiss()\n        }");

                // ActionConsumer gets the adapter and holder to update the clicked row once the
                // result arrives.
                action.subscribe(new ActionConsumer(this$0, holder));
                break;
            case 1:
                final ConversationAdapter this$02 = (ConversationAdapter) this.first;
                final V2TIMConversation item2 = (V2TIMConversation) this.second;
                final ConversationBaseBinding binding = (ConversationBaseBinding) this.third;

                Intrinsics.f(this$02, "this$0");
                Intrinsics.f(item2, "$item");
                Intrinsics.f(binding, "$binding");
                ConversationActivity.ConversationActivityCompanion companion = ConversationActivity.Companion;
                Context context2 = this$02.k();
                String userID = item2.getUserID();
                Intrinsics.e(userID, "item.userID");
                String showName = item2.getShowName();
                Intrinsics.e(showName, "item.showName");
                // The chat opens before the unread counts are touched below.
                companion.start(context2, userID, showName, "");
                TextView unreadText = binding.unreadText;
                Intrinsics.e(unreadText, "binding.unRead");
                // The row's badge is reset to 0 straight away, without waiting for the
                // conversation to report itself read.
                this$02.setUnreadBadge(unreadText, 0);
                // A null total counts as 0. The conversation's unread count is then subtracted,
                // for example 5 - 3 = 2.
                Long current = this$02.presenter.unReadCount.d();
                long longValue = (current == null ? 0L : current.longValue()) - item2.getUnreadCount();
                this$02.presenter.unReadCount.k(v9.d_2.c(longValue, 0L));
                break;
            case 2:
                final SimpleUserItemEntity item3 = (SimpleUserItemEntity) this.first;
                final FromUserLikeAdapter this$03 = (FromUserLikeAdapter) this.second;
                final BaseViewHolder holder2 = (BaseViewHolder) this.third;

                Intrinsics.f(item3, "$item");
                Intrinsics.f(this$03, "this$0");
                Intrinsics.f(holder2, "$holder");
                Objects.requireNonNull(ApiService.Companion);
                // This adapter likes the user from getFrom_user(), not getUser() as in cases 0 and
                // 3.
                Observable<ApiResult<Object>> observable2 = ApiService.Holder.service.likeUser(item3.getFrom_user().userId());
                Intrinsics.f(observable2, "<this>");
                observable2 = observable2
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                Intrinsics.e(observable2, "subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
                Context context3 = this$03.k();
                Intrinsics.f(context3, "context");
                Observable<ApiResult<Object>> action2 = observable2
                        .doOnSubscribe(new LoadingOnSubscribe(context3, variant))
                        .doFinally(HideLoadingAction.INSTANCE);
                Intrinsics.e(action2, "doOnSubscribe {\n            println(\"doOnSubscribe ====>>>>>> show loading... thread==>>>${Thread.currentThread().name}\")\n            Loading.show(context)\n        }.doFinally {\n            println(\"doFinally ====>>>>>> dismiss loading...thread==>>>${Thread.currentThread().name}\")\n            Loading.dismiss()\n        }");

                action2.subscribe(new ActionConsumer(this$03, holder2));
                break;
            case 3:
                final SimpleUserItemEntity item4 = (SimpleUserItemEntity) this.first;
                final LikeUserAdapter this$04 = (LikeUserAdapter) this.second;
                final BaseViewHolder holder3 = (BaseViewHolder) this.third;

                Intrinsics.f(item4, "$item");
                Intrinsics.f(this$04, "this$0");
                Intrinsics.f(holder3, "$holder");
                Objects.requireNonNull(ApiService.Companion);
                // Here the liked user comes from getUser().
                Observable<ApiResult<Object>> observable3 = ApiService.Holder.service.likeUser(item4.getUser().userId());
                Intrinsics.f(observable3, "<this>");
                observable3 = observable3
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                Intrinsics.e(observable3, "subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
                Context context4 = this$04.k();
                Intrinsics.f(context4, "context");
                Observable<ApiResult<Object>> action3 = observable3
                        .doOnSubscribe(new LoadingOnSubscribe(context4, variant))
                        .doFinally(HideLoadingAction.INSTANCE);
                Intrinsics.e(action3, "doOnSubscribe {\n            println(\"doOnSubscribe ====>>>>>> show loading... thread==>>>${Thread.currentThread().name}\")\n            Loading.show(context)\n        }.doFinally {\n            println(\"doFinally ====>>>>>> dismiss loading...thread==>>>${Thread.currentThread().name}\")\n            Loading.dismiss()\n        }");

                action3.subscribe(new ActionConsumer(this$04, holder3));
                break;
            case 4:
                final AlbumEntity item5 = (AlbumEntity) this.first;
                final AlbumUploadAdapter this$05 = (AlbumUploadAdapter) this.second;
                final BaseViewHolder holder4 = (BaseViewHolder) this.third;

                Intrinsics.f(item5, "$item");
                Intrinsics.f(this$05, "this$0");
                Intrinsics.f(holder4, "$holder");
                // An entry whose id is -1 is removed without being marked. Any other entry gets
                // state 2 and is added to selectedItems.
                if (item5.getId() != -1L) {
                    item5.setState(2);
                    this$05.selectedItems.add(item5);
                }
                // getBindingAdapterPosition() is read at click time, so the position reflects
                // earlier removals rather than the position at bind time.
                this$05.y(holder4.getBindingAdapterPosition());
                // listener may be null; removal proceeds without notifying anyone.
                AlbumUploadAdapter.OnAlbumChangeListener listener = this$05.listener;
                if (listener != null) {
                    listener.onRemove(item5);
                }
                this$05.updatePlaceholder();
                break;
            default:
                final MomentEntity item6 = (MomentEntity) this.first;
                final MomentListFragment2.MomentAdapter this$06 = (MomentListFragment2.MomentAdapter) this.second;
                final MomentBaseBinding binding2 = (MomentBaseBinding) this.third;

                Intrinsics.f(item6, "$item");
                Intrinsics.f(this$06, "this$0");
                Intrinsics.f(binding2, "$binding");

                Objects.requireNonNull(ApiService.Companion);
                // The moment id is sent as its decimal string form.
                Observable<ApiResult<Object>> observable6 = ApiService.Holder.service.likeMoment(String.valueOf(item6.getId()));

                Intrinsics.f(observable6, "<this>");
                observable6 = observable6
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                Intrinsics.e(observable6, "subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
                androidx.fragment.app.o_2 lifecycleOwner = this$06.activity;
                // untilEvent is always ON_DESTROY here, so the branch that passes it to the
                // lifecycle binding is the one that runs.
                Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;

                if (untilEvent == null) {
                    Object subscribe = observable6.to(AutoDispose.a(
                            autodispose2.androidx.lifecycle.b_2.b(lifecycleOwner)
                    ));
                    Intrinsics.c(subscribe, "this.to(AutoDispose.auto\u2026er.from(lifecycleOwner)))");
                    ((l2.n_2) subscribe).subscribe(new ActionConsumer(item6, binding2));
                } else {
                    Object subscribe = observable6.to(AutoDispose.a(
                            autodispose2.androidx.lifecycle.b_2.c(lifecycleOwner, untilEvent)
                    ));
                    Intrinsics.c(subscribe, "this.to(AutoDispose.auto\u2026            untilEvent)))");
                    ((l2.n_2) subscribe).subscribe(new ActionConsumer(item6, binding2));
                }
                break;
        }
    }
}
