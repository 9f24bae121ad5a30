/*
 * Handles a dialog button press in one of three ways, chosen by which constructor built the
 * listener: open a chat screen for a typed user id, delete an instant-messaging conversation, or
 * delete a moment through the server API. Each constructor stores a case number and two captured
 * objects. onClick casts those objects back to the types that constructor took, so the case number
 * and the stored objects must always match. The moment path wraps its request with a loading
 * indicator and hands the result to a consumer.
 */
package app.callback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.MomentEntity;
import com.app.maskparty.ui.ConversationActivity;
import com.app.maskparty.ui.DebugActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;

import app.adapter.ConversationAdapter;
import app.adapter.ConversationCallback;
import app.album.ui.MomentActionConsumer;
import app.album.ui.MomentListFragment2;
import app.network.ApiService;
import app.network.HideLoadingAction;
import app.network.LoadingOnSubscribe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   /**
    * Selects the onClick branch: 0 for the text field and debug screen, 1 for a conversation and 2
    * for a moment. Any value other than 0 or 1 takes the moment branch.
    */
   public final int caseIndex;
   /**
    * first holds the item or text field, and owner holds the screen or adapter; both are read back
    * by cast in onClick.
    */
   public final Object first;
   public final Object owner;

   public DialogClickListener(EditText editText, DebugActivity activity) {
      this.caseIndex = 0;
      this.first = editText;
      this.owner = activity;
   }

   public DialogClickListener(MomentEntity item, MomentListFragment2.MomentAdapter adapter) {
      this.caseIndex = 2;
      this.first = item;
      this.owner = adapter;
   }

   public DialogClickListener(V2TIMConversation item, ConversationAdapter adapter) {
      this.caseIndex = 1;
      this.first = item;
      this.owner = adapter;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.caseIndex) {
      case 0: {
         EditText editText = (EditText)this.first;
         Context activity = (DebugActivity)this.owner;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editText, "$editText");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
         // The typed text is used as the user id without trimming or checking, so an empty field
         // starts the chat screen with an empty id.
         String oppositeUserId = editText.getText().toString();
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oppositeUserId, "oppositeUserId");
         Intent intent = new Intent(activity, ConversationActivity.class);
         // The display name and the wx extra are sent empty; only the user id comes from the
         // dialog.
         intent.putExtra("showName", "");
         intent.putExtra("oppositeUserId", oppositeUserId);
         intent.putExtra("wx", "");
         activity.startActivity(intent);
         return;
      }
      case 1: {
         V2TIMConversation item = (V2TIMConversation)this.first;
         ConversationAdapter adapter = (ConversationAdapter)this.owner;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
         // Deletion is asynchronous, and ConversationCallback receives the adapter and the item
         // along with the outcome.
         V2TIMManager.getConversationManager().deleteConversation(item.getConversationID(), new ConversationCallback(adapter, item));
         return;
      }
      default: {
         MomentEntity item = (MomentEntity)this.first;
         MomentListFragment2.MomentAdapter adapter = (MomentListFragment2.MomentAdapter)this.owner;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
         // The numeric id is sent as text, e.g. id 42 becomes "42".
         Observable<ApiResult<Object>> request = ApiService.Companion.getService().deleteMoment(String.valueOf(item.getId()));
         Context context = adapter.getContext();
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "<this>");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
         // Loading shows when the request is subscribed and hides in doFinally, which runs on
         // completion, error or disposal, so the indicator is cleared however the request ends.
         Observable<ApiResult<Object>> withLoading = request.doOnSubscribe(new LoadingOnSubscribe(context, 0))
                 .doFinally(HideLoadingAction.INSTANCE);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(withLoading,
                 "doOnSubscribe {\n            println(\"doOnSubscribe ====>>>>>> show loading... thread==>>>${Thread.currentThread().name}\")\n            Loading.show(context)\n        }.doFinally {\n            println(\"doFinally ====>>>>>> dismiss loading...thread==>>>${Thread.currentThread().name}\")\n            Loading.dismiss()\n        }");
         Observable scheduled = withLoading.subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread());
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scheduled,
                 "subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
         scheduled.subscribe(new MomentActionConsumer(adapter, item, 1));
         return;
      }
      }
   }
}
