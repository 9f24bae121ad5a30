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
import app.databinding.PostEditBinding;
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
     * apply casts payload back by type, so each constructor must keep its type number paired with
     * its argument class; a mismatch fails with ClassCastException.
     */
    public final Object payload;

    /* 上传头像 */
    public ResultMapper(String above) {
        this.type = 0;
        this.payload = above;
    }

    /* 上传头像后更新资料 */
    public ResultMapper(PerfectUserInfoActivity above) {
        this.type = 1;
        this.payload = above;
    }

    /* 更新资料*/
    public ResultMapper(UpdateUserEntity above) {
        this.type = 2;
        this.payload = above;
    }

    /* 相册上传*/
    public ResultMapper(PhotoUploadActivity above) {
        this.type = 3;
        this.payload = above;
    }

    /**
     * Type numbers need not follow constructor order; they are only the dispatch keys used in
     * apply.
     */
    public ResultMapper(UserListFragment3 above) {
        this.type = 11;
        this.payload = above;
    }

    public ResultMapper(UserGridFragment above) {
        this.type = 4;
        this.payload = above;
    }

    public ResultMapper(ConversationFragment above) {
        this.type = 5;
        this.payload = above;
    }

    public ResultMapper(UserListFragment above) {
        this.type = 6;
        this.payload = above;
    }

    public ResultMapper(MomentListFragment2 above) {
        this.type = 7;
        this.payload = above;
    }

    public ResultMapper(EstimateListFragment above) {
        this.type = 8;
        this.payload = above;
    }

    public ResultMapper(SimpleUserListFragment above) {
        this.type = 9;
        this.payload = above;
    }

    public ResultMapper(UserListFragment2 above) {
        this.type = 10;
        this.payload = above;
    }

    public ResultMapper(ImageUploadViewModel above) {
        this.type = 12;
        this.payload = above;
    }

    /**
     * Type 13 has no case of its own and is handled by the default branch of apply, which expects
     * a FragmentActivity payload.
     */
    public ResultMapper(FragmentActivity above) {
        this.type = 13;
        this.payload = above;
    }

    /**
     * Each branch casts obj to the value its upstream stage emits; a wrong pairing throws
     * ClassCastException.
     */
    @Override
    public final Object apply(Object obj) throws TaggedException {
        // Never assigned, so when the token entry is missing, String.valueOf receives null and
        // yields the text "null".
        String aboveString = null;
        switch (type) {

            // 上传头像
            case 0: {
                // Pairs the upload response with the avatar URL so the next stage gets both.
                return new kotlin.Pair<>((ApiResult) obj, (String) payload);
            }

            // 上传头像后更新资料
            case 1: {
                PerfectUserInfoActivity above = (PerfectUserInfoActivity) payload;
                // Here obj is the uploaded avatar URL; it fills the avatar slot of the update
                // request.
                String aboveUrl = (String) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(above, "this$0");
                ApiService aboveService = ApiService.Companion.getService();
                String aboveName = ((PostEditBinding) above.getBindingView()).nicknameEdit.getText().toString();
                // A fixed midnight time is appended, so a date text D is sent as "D 00:00:00".
                String aboveDate = ((PostEditBinding) above.getBindingView()).birthdayText.getText() + " 00:00:00";

                String aboveCareer = null;
                CharSequence content = ((PostEditBinding) above.getBindingView()).requestCodeEdit.getText();

                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(content, "bindingView.edRequestCode.text");
                // Career is sent only when the field is non-empty; an empty field passes null.
                if ((content.length() == 0 ? 1 : 0) == 0) {
                    CharSequence carrerValue = ((PostEditBinding) above.getBindingView()).requestCodeEdit.getText();
                    aboveCareer = carrerValue.toString();
                }

                // Returns an Observable rather than a plain value, so the caller chains on the
                // update request.
                return aboveService.updateUser(new UpdateUserEntity(aboveName, null, null, aboveUrl,
                        null, null, null, aboveDate, null, null, null, null, aboveCareer));
            }

            // 更新资料
            case 2: {
                UpdateUserEntity info = (UpdateUserEntity) payload;
                // The submitted entity travels with the response so the next stage can reuse its
                // fields.
                return new kotlin.Pair<>((ApiResult) obj, info);

            }

            // 相册上传
            case 3: {
                PhotoUploadActivity above = (PhotoUploadActivity) payload;
                AlbumEntity aboveAlbum = (AlbumEntity) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(above, "this$0");
                // The album entity is carried into the mapped result so the uploaded image stays
                // linked to it.
                return above.getViewModel().uploadImage(aboveAlbum.getUrl())
                        .map(new AlbumFunction(aboveAlbum, 3));
            }

            // Paging cases 4 and 6 to 11 store next_url before returning the list, so the next
            // load continues from it.
            case 4: {
                UserGridFragment above = (UserGridFragment) payload;
                ApiResult<SimpleUserListEntity> aboveResult = (ApiResult<SimpleUserListEntity>) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(above, "this$0");
                above.searchKey = aboveResult.getMeta().getNext_url();
                return aboveResult.getData().getUsers();

            }

            // 登录IM
            case 5: {
                ConversationFragment above = (ConversationFragment) payload;
                Boolean aboveBa = (Boolean) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(above, "this$0");
                Observable<Boolean> aboveObservable;
                // The IM chain runs only when obj is false; true passes straight through.
                if (!aboveBa) {
                    ChatListViewModel aboveVm = above.getMessageVM();
                    Context aboveContext = above.requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(aboveContext, "requireContext()");
                    // Throws NullPointerException before any logging or IM work if the view model
                    // is null.
                    Objects.requireNonNull(aboveVm);
                    // Order matters: IM init, then the sign request via ApiCallFunction STEP_4,
                    // then login, each using the previous result.
                    aboveObservable = aboveVm.loginIM(aboveContext);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(aboveObservable,
                            "just(MaskApplication.imConnected)\n            .flatMap {\n                if (it) {\n                    Observable.just(it)\n                } else {\n                    MaskApplication.initIMSdk(context)\n                }\n            }.flatMap {\n                Api.instance.timSign()\n            }.flatMap {\n                if (!it.isOk() || it.data.sign.isNullOrEmpty()) {\n                    throw ApiException(\"\", \"\u83b7\u53d6\u804a\u5929IM\u5f02\u5e38\")\n                }\n                Observable.create { emitter ->\n                    V2TIMManager.getInstance()\n                        .login(\n                            SharedPrefs.instance.id.toString(),\n                            it.data.sign!!,\n                            object : V2TIMCallback {\n                                override fun onError(p0: Int, p1: String?) {\n                                    emitter.onError(BusinessException(p0, p1!!))\n                                }\n\n                                override fun onSuccess() {\n                                    emitter.onNext(true)\n                                    emitter.onComplete()\n                                    Timber.d(\"\u767b\u5f55IM\u6210\u529f....\")\n                                }\n                            })\n                }\n            }");
                }
                else {
                    aboveObservable = Observable.just(aboveBa);
                }
                return aboveObservable;
            }

            case 6: {
                UserListFragment above = (UserListFragment) payload;
                ApiResult<SimpleUserListEntity> aboveResult = (ApiResult<SimpleUserListEntity>) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(above, "this$0");
                above.searchKey = aboveResult.getMeta().getNext_url();
                return aboveResult.getData().getUsers();
            }

            // 动态
            case 7: {
                MomentListFragment2 above = (MomentListFragment2) payload;
                ApiResult<MomentListEntity> aboveResult = (ApiResult<MomentListEntity>) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(above, "this$0");
                above.searchKey = aboveResult.getMeta().getNext_url();
                return aboveResult.getData().getMoments();
            }

            case 8: {
                EstimateListFragment above = (EstimateListFragment) payload;
                ApiResult<EstimateListEntity> aboveResult = (ApiResult<EstimateListEntity>) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(above, "this$0");
                above.searchKey = aboveResult.getMeta().getNext_url();
                return aboveResult.getData().getUsers();
            }

            case 9: {
                SimpleUserListFragment above = (SimpleUserListFragment) payload;
                ApiResult<SimpleUserListEntity> aboveResult = (ApiResult<SimpleUserListEntity>) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(above, "this$0");
                above.searchKey = aboveResult.getMeta().getNext_url();
                return aboveResult.getData().getUsers();

            }

            case 10: {
                UserListFragment2 above = (UserListFragment2) payload;
                ApiResult<UserListEntity> aboveResult = (ApiResult<UserListEntity>) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(above, "this$0");
                above.searchKey = aboveResult.getMeta().getNext_url();
                return aboveResult.getData().getUsers();
            }

            // Case 11 reads a UserListEntity, the same as case 10.
            case 11: {
                UserListFragment3 above = (UserListFragment3) payload;
                ApiResult<UserListEntity> aboveResult = (ApiResult<UserListEntity>) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(above, "this$0");
                above.searchKey = aboveResult.getMeta().getNext_url();
                return aboveResult.getData().getUsers();
            }

            // 上传地址与token
            case 12: {
                ImageUploadViewModel above = (ImageUploadViewModel) payload;
                ApiResult aboveResult = (ApiResult) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(above, "this$0");
                // Host and token are stored only on an OK response; otherwise the stream errors
                // with code "0".
                if (aboveResult.isOk()) {
                    Object aboveMap = ((com.google.gson.internal.LinkedTreeMap) aboveResult.getData()).get("host");
                    above.host = String.valueOf(aboveMap);
                    Object aboveToken = ((com.google.gson.internal.LinkedTreeMap) aboveResult.getData()).get("token");
                    Object aboveTokenMap = aboveToken != null ? aboveToken : aboveString;
                    // Only the token is emitted downstream; host stays in the view model field.
                    return above.qToken = String.valueOf(aboveTokenMap);
                }
                throw new TaggedException("0", "上传失败");
            }

            default: {
                // Default covers type 13. obj is cast to Boolean but its value is unused, so any
                // upstream emission opens the city flow.
                FragmentActivity aboveComActivity = (FragmentActivity) payload;
                Boolean aboveIm = (Boolean) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aboveComActivity, "$activity");
                return Observable.create(new CitySelectCallback(aboveComActivity));
            }
        }
    }
}
