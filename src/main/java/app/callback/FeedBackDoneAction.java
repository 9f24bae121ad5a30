/*
 * Shared stateless action that dismisses the loading dialog held by
 * LoadingDialog.ConversationDialogs whenever it runs, such as at the end of a stream.
 */
package app.callback;

import com.app.maskparty.ui.FeedBackActivity;

import app.listener.LoadingDialog;
import io.reactivex.rxjava3.functions.Action;

public final class FeedBackDoneAction implements Action {
   public static final FeedBackDoneAction INSTANCE = new FeedBackDoneAction();

   @Override
   public final void run() {
      LoadingDialog.ConversationDialogs.dismiss();
   }
}
