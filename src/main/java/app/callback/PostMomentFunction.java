package app.callback;

import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.entity.RequestMomentAdd;
import com.app.maskparty.ui.PostMomentActivity;

import app.account.ImageUploadViewModel;
import app.network.ApiService;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * caseIndex 0 maps one image string to its upload request. Any other value maps the list of
 * uploaded URLs to the add-moment request.
 */
public final class PostMomentFunction implements Function {
   public final int caseIndex;
   public final PostMomentActivity activity;

   public PostMomentFunction(PostMomentActivity activity, int caseIndex) {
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
         Iterable urls = (List)o;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(urls, "it");
         int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(urls, 10);
         ArrayList<AlbumEntity> albums = new ArrayList<>(capacity);
         // Each URL becomes one album entry, keeping the order in which the uploads were listed.
         for (String url : (Iterable<String>)urls) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(url, "url");
            albums.add(new AlbumEntity("", 0L, "", url, 0, 0));
         }

         ApiService api = ApiService.Companion.getService();
         // Content and location are read when the uploads finish, not when posting started. Edits
         // made in the meantime are therefore included.
         String content = activity.getBinding().edittext.getText().toString();
         String location = activity.getLocation();
         return api.addMoment(new RequestMomentAdd(content, location, albums));
      }
      }
   }
}
