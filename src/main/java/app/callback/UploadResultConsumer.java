/*
 * Consumes upload and unlock results in two ways chosen by constructor. Case 0 checks that a batch
 * of photo add and remove requests all succeeded, saves the screen's real album entries to the
 * current user and moves on to avatar upload. A count mismatch throws a CodedException instead.
 * The other case records in the view model whether a chat unlock request succeeded and, on
 * failure, shows either a verification dialog or an unlock dialog.
 */
package app.callback;

import androidx.fragment.app.FragmentActivity;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.AvatarUploadActivity;
import com.app.maskparty.ui.PhotoUploadActivity;

import app.account.ChatListViewModel;
import app.crash.CodedException;
import app.listener.CharmGirlVerifyDialog;
import app.listener.UnlockChatDialog;
import app.navigation.ActivityNavigator;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UploadResultConsumer implements Consumer {
   /**
    * 0 for the photo upload batch and 1 for the chat unlock result; any value other than 0 takes
    * the unlock branch.
    */
   public final int caseIndex;
   public final Object first;
   public final Object second;
   public final Object owner;

   public UploadResultConsumer(FragmentActivity activity, UserEntity entity, ChatListViewModel viewModel) {
      this.caseIndex = 1;
      this.first = activity;
      this.second = entity;
      this.owner = viewModel;
   }

   public UploadResultConsumer(List removeList, List addList, PhotoUploadActivity activity) {
      this.caseIndex = 0;
      this.first = removeList;
      this.second = addList;
      this.owner = activity;
   }

   @Override
   public final void accept(Object o) throws CodedException {
      switch(this.caseIndex) {
      case 0: {
         List removeList = (List)this.first;
         List addList = (List)this.second;
         PhotoUploadActivity activity = (PhotoUploadActivity)this.owner;
         List results = (List)o;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(removeList, "$removeList");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addList, "$addList");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(results, "it");
         int okCount;
         if (results.isEmpty()) {
            okCount = 0;
         } else {
            Iterator iterator = results.iterator();
            okCount = 0;
            while (iterator.hasNext()) {
               // Counts the successful results; the counter check throws ArithmeticException if
               // the count wraps past Integer.MAX_VALUE.
               if (((ApiResult)iterator.next()).isOk() && ++okCount < 0) {
                  throw new ArithmeticException("Count overflow has happened.");
               }
            }
         }

         int removeCount = removeList.size();
         // Every add and every remove must have produced one successful result. For example, 2
         // adds and 1 remove need 3 successes, so 3 results with one failure count 2 and throw.
         // Empty lists with no results pass.
         if (okCount != addList.size() + removeCount) {
            throw new CodedException(0, "上传失败，请重试");
         }

         UserEntity user = UserEntity.CREATOR.getInstance();
         Iterable albums = activity.getAdapter().getData();
         ArrayList savedAlbums = new ArrayList<>();
         // Placeholder entries carry the id -1 and are left out
         for (Object album : albums) {
            if (((AlbumEntity)album).getId() != -1L) {
               savedAlbums.add(album);
            }
         }
         // The user's album becomes a read-only copy of the adapter's entries, taken before
         // navigating away.
         user.setMy_album(kotlin.collections.CollectionsKt.toList(savedAlbums));
         ActivityNavigator.startActivity(activity, AvatarUploadActivity.class);
         return;
      }
      default: {
         FragmentActivity activity = (FragmentActivity)this.first;
         UserEntity entity = (UserEntity)this.second;
         ChatListViewModel viewModel = (ChatListViewModel)this.owner;
         ApiResult it = (ApiResult)o;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "$entity");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
         if (!it.isOk()) {
            UserEntity.CREATOR creator = UserEntity.CREATOR;
            // A user whose gender value is 2 and who is not certified gets the verification
            // dialog; everyone else gets the unlock dialog for the target user.
            if (creator.getInstance().getGender() == 2 && !creator.getInstance().isCert()) {
               CharmGirlVerifyDialog.newInstance().show(activity.getSupportFragmentManager(), "cert-dialog");
            } else {
               UnlockChatDialog.Companion.newInstance(entity, 1, true).show(activity.getSupportFragmentManager(), "unlock");
            }

            // loaded tracks whether the unlock request succeeded: false after a failure and true
            // after a success.
            viewModel.setLoaded(false);
         } else {
            viewModel.setLoaded(true);
         }
         return;
      }
      }
   }
}
