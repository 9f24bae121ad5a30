// Stand-in for the WeBank face SDK's WbCloudFaceVerifySdk (licensed vendor AAR, not served here): its
// login server is unreachable here, so initSdk always reports onLoginFailed; no face is verified.
package com.webank.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final String DOMAIN_LOGIN = "WBFaceErrorDomainLoginServer";
    private static final String DOMAIN_PARAMS = "WBFaceErrorDomainParams";
    private static final String CODE_UNAVAILABLE = "-1";
    private static final String UNAVAILABLE = "the WeBank face verification service is not available on this host";

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private WbCloudFaceVerifySdk() {}

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** Always fails: bad input is reported as such, otherwise the service is unavailable. */
    public void initSdk(Context context, Bundle data, final WbCloudFaceVerifyLoginListener listener) {
        if (listener == null) {
            return;
        }
        Object input = data == null ? null : data.getSerializable(WbCloudFaceContant.INPUT_DATA);
        final WbFaceError error = input instanceof InputData
                ? new WbFaceError(DOMAIN_LOGIN, CODE_UNAVAILABLE, "login failed", UNAVAILABLE)
                : new WbFaceError(DOMAIN_PARAMS, CODE_UNAVAILABLE, "no InputData in the Bundle", "missing " + WbCloudFaceContant.INPUT_DATA);
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoginFailed(error));
    }

    /** Without a successful login there is nothing to verify: the result is a failure. */
    public void startWbFaceVerifySdk(Context context, final WbCloudFaceVerifyResultListener listener) {
        if (listener == null) {
            return;
        }
        final WbFaceVerifyResult result = new WbFaceVerifyResult(false,
                new WbFaceError(DOMAIN_LOGIN, CODE_UNAVAILABLE, "not logged in", UNAVAILABLE));
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(result));
    }

    /** The order and user data the app's server prepared for one verification. */
    public static class InputData implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }
}
