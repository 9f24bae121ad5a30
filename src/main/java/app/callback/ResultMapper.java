/*
 * Implements many small Rx mapping steps in one Function, selected by a type code that each
 * constructor fixes together with the payload it stores. apply casts the payload back to the type
 * that constructor took, so a code and its payload always match. Some steps pair an ApiResult with
 * request data, and some build a follow-up Observable for flatMap: a profile update, album upload,
 * IM login or city selection. Others store a next-page URL on a list fragment and return its
 * items, or save the upload host and token on a view model.
 */
package app.callback;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.app.maskparty.MaskApplication;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.entity.EstimateListEntity;
import com.app.maskparty.entity.MomentListEntity;
import com.app.maskparty.entity.SimpleUserListEntity;
import com.app.maskparty.entity.UpdateUserEntity;
import com.app.maskparty.entity.UserListEntity;
import com.app.maskparty.ui.PerfectUserInfoActivity;
import com.app.maskparty.ui.PhotoUploadActivity;

import app.account.ChatListViewModel;
import app.account.ImageUploadViewModel;
import app.album.ui.ConversationFragment;
import app.album.ui.EstimateListFragment;
import app.album.ui.MomentListFragment2;
import app.album.ui.SimpleUserListFragment;
import app.album.ui.UserGridFragment;
import app.album.ui.UserListFragment;
import app.album.ui.UserListFragment2;
import app.album.ui.UserListFragment3;
import app.crash.TaggedException;
import app.network.ApiService;
import app.task.CitySelectCallback;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

/**
 * 结果转换
 */
public final class ResultMapper implements Function {
    /* switch 参数 */
    public final int type;
    /**
     * Holds whatever the chosen constructor received; it is typed Object, so only the type code
     * tells which cast in apply is valid.
     */
    public final Object payload;

    /* 上传头像 */
    public ResultMapper(String avatarUrl) {
        // Code 0 keeps the avatar URL so that apply can pair it with the updateUser reply.
        this.type = 0;
        this.payload = avatarUrl;
    }

    /* 上传头像后更新资料 */
    public ResultMapper(PerfectUserInfoActivity activity) {
        this.type = 1;
        this.payload = activity;
    }

    /* 更新资料*/
    public ResultMapper(UpdateUserEntity entity) {
        this.type = 2;
        this.payload = entity;
    }

    /* 相册上传*/
    public ResultMapper(PhotoUploadActivity activity) {
        this.type = 3;
        this.payload = activity;
    }

    public ResultMapper(UserListFragment3 fragment) {
        // Codes do not follow declaration order; this fragment gets 11, not the next free number.
        this.type = 11;
        this.payload = fragment;
    }

    public ResultMapper(UserGridFragment fragment) {
        this.type = 4;
        this.payload = fragment;
    }

    public ResultMapper(ConversationFragment fragment) {
        this.type = 5;
        this.payload = fragment;
    }

    public ResultMapper(UserListFragment fragment) {
        this.type = 6;
        this.payload = fragment;
    }

    public ResultMapper(MomentListFragment2 fragment) {
        this.type = 7;
        this.payload = fragment;
    }

    public ResultMapper(EstimateListFragment fragment) {
        this.type = 8;
        this.payload = fragment;
    }

    public ResultMapper(SimpleUserListFragment fragment) {
        this.type = 9;
        this.payload = fragment;
    }

    public ResultMapper(UserListFragment2 fragment) {
        this.type = 10;
        this.payload = fragment;
    }

    public ResultMapper(ImageUploadViewModel viewModel) {
        this.type = 12;
        this.payload = viewModel;
    }

    /**
     * Java picks the overload by the argument's declared type, so an activity reference declared
     * as FragmentActivity lands here as code 13, even when its object is a more specific activity.
     */
    public ResultMapper(FragmentActivity activity) {
        this.type = 13;
        this.payload = activity;
    }

    @Override
    public final Object apply(Object obj) throws TaggedException {
        String noToken = null;
        // An unknown code cannot arise, since only the constructors set type; code 13 is handled
        // by the default branch.
        switch (type) {

            // 上传头像
            case 0: {
                // Keeps the reply and the uploaded URL together, so one downstream value carries
                // both.
                return new kotlin.Pair<>((ApiResult) obj, (String) payload);
            }

            // 上传头像后更新资料
            case 1: {
                PerfectUserInfoActivity activity = (PerfectUserInfoActivity) payload;
                String avatarUrl = (String) obj;

                // Fails fast if the activity is null, before any view is read.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                ApiService service = ApiService.Companion.getService();
                String username = activity.getBindingView().nicknameEdit.getText().toString();
                // The date text gets a fixed midnight time, so text D is sent as "D 00:00:00".
                String birthday = activity.getBindingView().birthdayText.getText() + " 00:00:00";

                String inviteCode = null;
                CharSequence content = activity.getBindingView().requestCodeEdit.getText();

                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(content, "bindingView.edRequestCode.text");
                // Invite code is sent only when the field is non-empty; an empty field passes null.
                if ((content.length() == 0 ? 1 : 0) == 0) {
                    CharSequence inviteText = activity.getBindingView().requestCodeEdit.getText();
                    inviteCode = inviteText.toString();
                }

                // Returns the updateUser Observable rather than a value, so this step belongs in a
                // flatMap; nickname, avatar, birthday and invite code are the only fields set.
                return service.updateUser(new UpdateUserEntity(username, null, null, avatarUrl,
                        null, null, null, birthday, null, null, null, null, inviteCode));
            }

            // 更新资料
            case 2: {
                UpdateUserEntity info = (UpdateUserEntity) payload;
                // ProfileUpdateMapper STEP_1 reads this pair and takes the avatar from the
                // UpdateUserEntity stored here.
                return new kotlin.Pair<>((ApiResult) obj, info);

            }

            // 相册上传
            case 3: {
                PhotoUploadActivity activity = (PhotoUploadActivity) payload;
                AlbumEntity album = (AlbumEntity) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Uploads the image at the album's URL through the activity's view model, then
                // maps the upload output with AlbumFunction code 3, keeping the album for that
                // mapping.
                return activity.getViewModel().uploadImage(album.getUrl())
                        .map(new AlbumFunction(album, 3));
            }

            case 4: {
                UserGridFragment fragment = (UserGridFragment) payload;
                ApiResult<SimpleUserListEntity> result = (ApiResult<SimpleUserListEntity>) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Paging cases 4 and 6 to 11 share one pattern: they save meta's next_url in the
                // fragment's searchKey and then return the page items. Only the item getter and
                // the entity type differ.
                fragment.searchKey = result.getMeta().getNext_url();
                return result.getData().getUsers();

            }

            // 登录IM
            case 5: {
                ConversationFragment fragment = (ConversationFragment) payload;
                Boolean imConnected = (Boolean) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                Observable<Boolean> observable;
                // When already connected, the step emits true at once and skips login; otherwise
                // it runs the view model's login chain with the fragment's context.
                if (!imConnected) {
                    ChatListViewModel viewModel = fragment.getMessageVM();
                    Context context = fragment.requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // Throws NullPointerException here if the fragment has no message view model,
                    // before any IM call is made.
                    Objects.requireNonNull(viewModel);
                    // Order matters: IM init, then the sign request via ApiCallFunction IM_SIGN,
                    // then login, each using the previous result.
                    observable = viewModel.loginIM(context);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable,
                            "just(MaskApplication.imConnected)\n            .flatMap {\n                if (it) {\n                    Observable.just(it)\n                } else {\n                    MaskApplication.initIMSdk(context)\n                }\n            }.flatMap {\n                Api.instance.timSign()\n            }.flatMap {\n                if (!it.isOk() || it.data.sign.isNullOrEmpty()) {\n                    throw ApiException(\"\", \"\u83b7\u53d6\u804a\u5929IM\u5f02\u5e38\")\n                }\n                Observable.create { emitter ->\n                    V2TIMManager.getInstance()\n                        .login(\n                            SharedPrefs.instance.id.toString(),\n                            it.data.sign!!,\n                            object : V2TIMCallback {\n                                override fun onError(p0: Int, p1: String?) {\n                                    emitter.onError(BusinessException(p0, p1!!))\n                                }\n\n                                override fun onSuccess() {\n                                    emitter.onNext(true)\n                                    emitter.onComplete()\n                                    Timber.d(\"\u767b\u5f55IM\u6210\u529f....\")\n                                }\n                            })\n                }\n            }");
                }
                else {
                    observable = Observable.just(imConnected);
                }
                return observable;
            }

            case 6: {
                UserListFragment fragment = (UserListFragment) payload;
                ApiResult<SimpleUserListEntity> result = (ApiResult<SimpleUserListEntity>) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Overwrites searchKey on every page, so it always holds the URL from the latest
                // reply.
                fragment.searchKey = result.getMeta().getNext_url();
                return result.getData().getUsers();
            }

            // 动态
            case 7: {
                MomentListFragment2 fragment = (MomentListFragment2) payload;
                ApiResult<MomentListEntity> result = (ApiResult<MomentListEntity>) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.searchKey = result.getMeta().getNext_url();
                // Returns the moments list rather than users; the paging steps are the same as in
                // code 4.
                return result.getData().getMoments();
            }

            case 8: {
                EstimateListFragment fragment = (EstimateListFragment) payload;
                ApiResult<EstimateListEntity> result = (ApiResult<EstimateListEntity>) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.searchKey = result.getMeta().getNext_url();
                // Reads users from the estimate list entity; meta and paging work as in code 4.
                return result.getData().getUsers();
            }

            case 9: {
                SimpleUserListFragment fragment = (SimpleUserListFragment) payload;
                ApiResult<SimpleUserListEntity> result = (ApiResult<SimpleUserListEntity>) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.searchKey = result.getMeta().getNext_url();
                return result.getData().getUsers();

            }

            case 10: {
                UserListFragment2 fragment = (UserListFragment2) payload;
                ApiResult<UserListEntity> result = (ApiResult<UserListEntity>) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.searchKey = result.getMeta().getNext_url();
                // Codes 10 and 11 read a UserListEntity instead of a SimpleUserListEntity; the
                // paging steps are unchanged.
                return result.getData().getUsers();
            }

            case 11: {
                UserListFragment3 fragment = (UserListFragment3) payload;
                ApiResult<UserListEntity> result = (ApiResult<UserListEntity>) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.searchKey = result.getMeta().getNext_url();
                return result.getData().getUsers();
            }

            // 上传地址与token
            case 12: {
                ImageUploadViewModel viewModel = (ImageUploadViewModel) payload;
                ApiResult result = (ApiResult) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
                if (result.isOk()) {
                    // The reply data is read as a Gson LinkedTreeMap, so host and token are looked
                    // up by key rather than through a typed entity.
                    Object host = ((com.google.gson.internal.LinkedTreeMap) result.getData()).get("host");
                    viewModel.host = String.valueOf(host);
                    Object token = ((com.google.gson.internal.LinkedTreeMap) result.getData()).get("token");
                    Object tokenValue = token != null ? token : noToken;
                    // Stores both values on the view model before returning the token string, so
                    // other view model code can read them from there.
                    return viewModel.qToken = String.valueOf(tokenValue);
                }
                // A non-ok reply throws TaggedException with code "0", which ends the chain with
                // an error and leaves host and token unchanged.
                throw new TaggedException("0", "上传失败");
            }

            default: {
                FragmentActivity activity = (FragmentActivity) payload;
                Boolean ignored = (Boolean) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
                // Returns a new Observable whose emissions come from CitySelectCallback running
                // against the activity on each subscription.
                return Observable.create(new CitySelectCallback(activity));
            }
        }
    }
}
