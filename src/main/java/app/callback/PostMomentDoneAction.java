package app.callback;

import app.listener.LoadingDialog;
import io.reactivex.rxjava3.functions.Action;

public final class PostMomentDoneAction implements Action {
   /**
    * Stateless, so one shared instance serves every subscription. It only dismisses the loading
    * dialog.
    */
   public static final PostMomentDoneAction INSTANCE = new PostMomentDoneAction();

   @Override
   public final void run() {
      LoadingDialog.ConversationDialogs.dismiss();
   }
}
