/*
 * Handles every tappable control on the user home screen with one listener class, dispatching on
 * an action code to a static helper per control. Back, avatar preview, moments and the report
 * dialog act at once; estimate, like and chat start Rx chains that end in UserHomeConsumer with
 * action codes 0, 2 and 3 and are disposed at ON_DESTROY. The network chains run on the io
 * scheduler and deliver on the main thread. Avatar, chat and WeChat taps read activity.user and do
 * nothing while it is null, so they only act once the user has been loaded.
 */
package app.callback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.account.ChatPermissionChecker;
import kotlin.collections.CollectionsKt;
import app.listener.CopyWechatDialog;
import app.listener.UnlockChatDialog;
import app.listener.UserReportDialog;
import app.network.ApiService;
import app.network.HideLoadingAction;
import app.network.LoadingOnSubscribe;
import app.picker.ActivityResultBuilder;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.AlbumPreviewActivity;
import com.app.maskparty.ui.EstimateUserActivity;
import com.app.maskparty.ui.MomentActivity;
import com.app.maskparty.ui.UserHomeActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class UserHomeClickListener implements View.OnClickListener {
  /**
   * 0 back, 1 avatar, 2 moments, 3 report, 4 estimate, 5 like, 6 WeChat; any other value is
   * treated as the chat button.
   */
  public final int action;

  public final UserHomeActivity activity;

  public UserHomeClickListener(UserHomeActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      default:
        onChatClick(this.activity, view);
        return;
      case 6:
        onWechatClick(this.activity, view);
        return;
      case 5:
        onLikeClick(this.activity, view);
        return;
      case 4:
        onEstimateClick(this.activity, view);
        return;
      case 3:
        onMoreClick(this.activity, view);
        return;
      case 2:
        onMomentClick(this.activity, view);
        return;
      case 1:
        onAvatarClick(this.activity, view);
        return;
      // Action 0 breaks out of the switch to the back handler after it, while every other case
      // returns.
      case 0:
        break;
    }
    onBackClick(this.activity, view);
  }

  /**
   * Opens the report dialog for the profile's user id with false as the second flag.
   */
  private static void onMoreClick(UserHomeActivity activity, View view) {
    UserReportDialog.Companion.newInstance(activity.getUserId(), false)
        .show(activity.getSupportFragmentManager(), "dialog");
  }

  private static void onBackClick(UserHomeActivity activity, View view) {
    activity.onBackPressed();
  }

  /**
   * Launches EstimateUserActivity for a result with the profile's user id under "userId";
   * ActivityResultBuilder exposes that result as an Observable.
   */
  private static void onEstimateClick(UserHomeActivity activity, View view) {
    ActivityResultBuilder activityResultBuilder = new ActivityResultBuilder(activity);
    Intent intent = new Intent();
    intent.putExtra("userId", activity.getUserId());
    activityResultBuilder.setIntent(intent);
    Observable observable = activityResultBuilder.launchForResult(EstimateUserActivity.class);
    // Dispose when the activity is destroyed; the null branch is never taken.
    Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
    autodispose2.ObservableSubscribeProxy subscribeProxy;
    if (untilEvent == null) {
      Lifecycle lifecycle = activity.getLifecycle();
      subscribeProxy = (autodispose2.ObservableSubscribeProxy) observable.to(autodispose2.AutoDispose.autoDisposable(
          AndroidLifecycleScopeProvider.from(lifecycle)));
    } else {
      Lifecycle lifecycle = activity.getLifecycle();
      subscribeProxy = (autodispose2.ObservableSubscribeProxy) observable.to(autodispose2.AutoDispose.autoDisposable(
          AndroidLifecycleScopeProvider.from(lifecycle, untilEvent)));
    }
    // UserHomeConsumer with action 0 receives the estimate screen's result.
    subscribeProxy.subscribe(new UserHomeConsumer(activity, 0));
  }

  /**
   * Nothing happens until the profile user has been loaded into activity.user.
   */
  private static void onChatClick(UserHomeActivity activity, View view) {
    if (activity.user != null) {
      ChatPermissionChecker viewModel = activity.getViewModel();
      UserEntity user = activity.user;
      // The view model checks whether the current account may talk to this user; the request runs
      // on io and its result comes back on the main thread.
      Observable<ApiResult<Object>> observable = viewModel.requireCanTalk(activity, user)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread());
      // Show a loading indicator while the request runs
      Observable withLoading = observable.doOnSubscribe(new LoadingOnSubscribe(activity, 0))
          .doFinally(HideLoadingAction.INSTANCE);
      Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
      autodispose2.ObservableSubscribeProxy subscribeProxy;
      if (untilEvent == null) {
        Lifecycle lifecycle = activity.getLifecycle();
        subscribeProxy = (autodispose2.ObservableSubscribeProxy) withLoading.to(autodispose2.AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(lifecycle)));
      } else {
        Lifecycle lifecycle = activity.getLifecycle();
        subscribeProxy = (autodispose2.ObservableSubscribeProxy) withLoading.to(autodispose2.AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(lifecycle, untilEvent)));
      }
      // UserHomeConsumer with action 3 receives the ApiResult of the permission check.
      subscribeProxy.subscribe(new UserHomeConsumer(activity, 3));
    }
  }

  private static void onLikeClick(UserHomeActivity activity, View view) {
    ChatPermissionChecker chatPermissionChecker = activity.getViewModel();
    String userId = activity.getUserId();
    // Sends the like request for the profile's user id; unlike chat, this does not wait for
    // activity.user.
    Observable<ApiResult<Object>> observable = ApiService.Companion.getService().likeUser(userId);
    Observable scheduled = observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
    autodispose2.ObservableSubscribeProxy subscribeProxy;
    if (untilEvent == null) {
      Lifecycle lifecycle = activity.getLifecycle();
      subscribeProxy = (autodispose2.ObservableSubscribeProxy) scheduled.to(autodispose2.AutoDispose.autoDisposable(
          AndroidLifecycleScopeProvider.from(lifecycle)));
    } else {
      Lifecycle lifecycle = activity.getLifecycle();
      subscribeProxy = (autodispose2.ObservableSubscribeProxy) scheduled.to(autodispose2.AutoDispose.autoDisposable(
          AndroidLifecycleScopeProvider.from(lifecycle, untilEvent)));
    }
    // UserHomeConsumer with action 2 receives the like request's ApiResult.
    subscribeProxy.subscribe(new UserHomeConsumer(activity, 2));
  }

  private static void onAvatarClick(UserHomeActivity activity, View view) {
    if (activity.user != null) {
      UserEntity user = activity.user;
      String avatarUrl = user.getAvatar_url();
      // The avatar is wrapped as a single AlbumEntity whose only filled field is the avatar URL,
      // so the preview shows one image.
      List list = CollectionsKt.listOf(new AlbumEntity("", 0L, "", avatarUrl, 0, 0));
      Bundle bundle = new Bundle();
      bundle.putParcelableArrayList("list", new ArrayList<>(list));
      // Position 0 selects that single entry; mode 1 is passed through to AlbumPreviewActivity
      // unchanged.
      bundle.putInt("position", 0);
      bundle.putInt("mode", 1);
      activity.startActivity(new Intent(activity, AlbumPreviewActivity.class).putExtras(bundle));
    }
  }

  private static void onWechatClick(UserHomeActivity activity, View view) {
    UserEntity user = activity.user;
    if (user == null)
      return;
    String wx = user.getWx();
    // Show the WeChat id when it is already visible, otherwise offer to unlock it
    if (wx != null && wx.length() != 0) {
      String wxText = activity.user.getWx();
      Bundle bundle = new Bundle();
      bundle.putString("text", wxText);
      CopyWechatDialog copyWechatDialog = new CopyWechatDialog();
      copyWechatDialog.setArguments(bundle);
      copyWechatDialog.show(activity.getSupportFragmentManager(), "copy-wechat");
    } else {
      // Passes the user, 0 and true to the unlock dialog, and UserHomeWxCopyCallback handles what
      // the dialog reports back.
      UnlockChatDialog unlockChatDialog = UnlockChatDialog.Companion.newInstance(
          activity.user, 0, true);
      unlockChatDialog.setListener(new UserHomeWxCopyCallback(activity));
      unlockChatDialog.show(activity.getSupportFragmentManager(), "unlock");
    }
  }

  private static void onMomentClick(UserHomeActivity activity, View view) {
    // Opens the moments list for the profile's user id under the "userId" extra.
    String userId = activity.getUserId();
    Intent intent = new Intent(activity, MomentActivity.class);
    intent.putExtra("userId", userId);
    activity.startActivity(intent);
  }
}
