/*
 * Turns the server's reply to an account-ending request into the next step of an Rx chain. An ok
 * ApiResult yields an Observable that logs out of IM and then runs ActionResultConsumer on the
 * activity. A failed result throws TaggedException with code "0", which ends the chain with an
 * error. Code 0 and every other code behave alike and differ only in the failure message: code 0
 * reports a failed account cancellation and the rest report a failed logout.
 */
package app.callback;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.ui.SettingActivity;

import app.crash.TaggedException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * 退出
 */
public final class LogoutHandler implements Function {
    /**
     * Selects only which failure message is thrown; the success path is the same for every code.
     */
    public final int type;
    /**
     * Passed to ActionResultConsumer on each success, so the returned stream keeps a reference to
     * the activity.
     */
    public final SettingActivity activity;

    public LogoutHandler(SettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object apply(Object obj) throws TaggedException {
        ApiResult<Object> result;
        Observable<Boolean> logoutFlow;
        switch (type) {
            case 0: {
                result = (ApiResult<Object>) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                if (result.isOk()) {
                    // Observable.create is lazy, so IM logout and ActionResultConsumer run only
                    // when the returned stream is subscribed, for example by an outer flatMap.
                    Observable<Boolean> imLogout = Observable.create(app.im.ImLogoutOnSubscribe.INSTANCE).doOnNext(new ActionResultConsumer(activity));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imLogout, "create<Boolean> {\n            V2TIMManager.getInstance().logout(object : V2TIMCallback {\n                override fun onSuccess() {\n                    Timber.i(\"IM\u9000\u51fa\u767b\u5f55\u6210\u529f\")\n                    it.onNext(true)\n                    it.onComplete()\n                }\n\n                override fun onError(code: Int, desc: String?) {\n                    it.onError(BusinessException(1, \"\u9000\u51fa\u767b\u5f55\u5931\u8d25\"))\n                }\n            })\n        }.doOnNext {\n            if (it) {\n                MaskApplication.finishAllActivity()\n                UserEntity.logout()\n                startActivity(LoginActivity::class.java)\n            }\n        }");
                    return imLogout;
                }
                // A non-ok result never reaches the IM logout, so the IM session is left as it
                // was.
                throw new TaggedException("0", "注销失败");
            }
            default: {
                result = (ApiResult<Object>) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                if (result.isOk()) {
                    // Same lazy stream as in code 0; nothing runs until it is subscribed.
                    logoutFlow = Observable.create(app.im.ImLogoutOnSubscribe.INSTANCE).doOnNext(new ActionResultConsumer(activity));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(logoutFlow, "create<Boolean> {\n            V2TIMManager.getInstance().logout(object : V2TIMCallback {\n                override fun onSuccess() {\n                    Timber.i(\"IM\u9000\u51fa\u767b\u5f55\u6210\u529f\")\n                    it.onNext(true)\n                    it.onComplete()\n                }\n\n                override fun onError(code: Int, desc: String?) {\n                    it.onError(BusinessException(1, \"\u9000\u51fa\u767b\u5f55\u5931\u8d25\"))\n                }\n            })\n        }.doOnNext {\n            if (it) {\n                MaskApplication.finishAllActivity()\n                UserEntity.logout()\n                startActivity(LoginActivity::class.java)\n            }\n        }");
                    return logoutFlow;
                }
                // A checked exception thrown from apply; Rx turns it into onError for the operator
                // that called this function.
                throw new TaggedException("0", "退出登录失败");
            }
        }
    }
}
