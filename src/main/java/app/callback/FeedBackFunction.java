/*
 * Maps one step of the feedback submission stream. Case 0 turns an image path string into the view
 * model's upload call, and any other case turns the list of uploaded results into the feedback
 * request.
 */
package app.callback;

import com.app.maskparty.entity.RequestFeedBack;
import com.app.maskparty.ui.FeedBackActivity;

import app.account.ImageUploadViewModel;
import app.network.ApiService;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public final class FeedBackFunction implements Function {
   public final int caseIndex;
   public final FeedBackActivity activity;

   public FeedBackFunction(FeedBackActivity activity, int caseIndex) {
      this.caseIndex = caseIndex;
      this.activity = activity;
   }

   @Override
   public final Object apply(Object o) {
      switch(this.caseIndex) {
      case 0: {
         String it = (String)o;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
         ImageUploadViewModel viewModel = activity.getViewModel();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
         return viewModel.uploadImage(it);
      }
      default: {
         // The request gets a null first field, type "0", the text typed in the screen's edit
         // field, a mutable copy of the uploaded list and the screen's report user id. An empty
         // list sends feedback with no images.
         List it = (List)o;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
         ApiService api = ApiService.Companion.getService();
         String content = activity.getBinding().editText.getText().toString();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
         List images = kotlin.collections.CollectionsKt.toMutableList(it);
         String reportUserId = activity.getReportUserId();
         return api.sendFeedback(new RequestFeedBack(null, "0", content, images, reportUserId));
      }
      }
   }
}
