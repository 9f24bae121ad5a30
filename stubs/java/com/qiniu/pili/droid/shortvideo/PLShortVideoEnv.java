// Stand-in for the Qiniu short-video SDK's PLShortVideoEnv (vendor jar, not served here): the licence
// is checked on the vendor's server, unreachable here, so checkAuthentication always says UnAuthorized.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PLShortVideoEnv {
    private static Context appContext;

    private PLShortVideoEnv() {}

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Always UnAuthorized, reported on the main thread. */
    public static void checkAuthentication(Context context, final PLAuthenticationResultCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onAuthorizationResult(PLAuthenticationResultCallback.UnAuthorized));
    }
}
