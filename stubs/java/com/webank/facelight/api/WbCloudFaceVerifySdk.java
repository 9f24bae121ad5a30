// Stand-in for the WeBank face SDK's WbCloudFaceVerifySdk (licensed vendor AAR, not served here): there is no
// camera or vendor server on this host, so initSdk logs in with the order the app's server prepared (InputData)
// and startWbFaceVerifySdk reports a passed check of that order; the app's server then confirms the order.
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
    private static final String DOMAIN_PARAMS = "WBFaceErrorDomainParams";
    private static final String DOMAIN_LOGIN = "WBFaceErrorDomainLoginServer";
    private static final String CODE_PARAMS = "-1";

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    /** The order of the last successful login, until its check is reported. */
    private InputData loggedIn;

    private WbCloudFaceVerifySdk() {}

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** Logs in with the Bundle's InputData: it needs the order number, face id, nonce and sign. */
    public void initSdk(Context context, Bundle data, final WbCloudFaceVerifyLoginListener listener) {
        if (listener == null) {
            return;
        }
        Object input = data == null ? null : data.getSerializable(WbCloudFaceContant.INPUT_DATA);
        Handler main = new Handler(Looper.getMainLooper());
        if (!(input instanceof InputData) || !((InputData) input).complete()) {
            loggedIn = null;
            final WbFaceError error = new WbFaceError(DOMAIN_PARAMS, CODE_PARAMS, "传入参数有误",
                    input instanceof InputData ? "InputData lacks the order, face id, nonce or sign" : "no " + WbCloudFaceContant.INPUT_DATA + " in the Bundle");
            main.post(() -> listener.onLoginFailed(error));
            return;
        }
        loggedIn = (InputData) input;
        main.post(listener::onLoginSuccess);
    }

    /** Reports the check of the logged-in order as passed, carrying its order number; without a login it fails. */
    public void startWbFaceVerifySdk(Context context, final WbCloudFaceVerifyResultListener listener) {
        if (listener == null) {
            return;
        }
        InputData input = loggedIn;
        loggedIn = null;
        final WbFaceVerifyResult result = input == null
                ? new WbFaceVerifyResult(false, new WbFaceError(DOMAIN_LOGIN, CODE_PARAMS, "未登录", "startWbFaceVerifySdk before a successful initSdk"), null)
                : new WbFaceVerifyResult(true, null, input.agreementNo);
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

        /**
         * Only the presence of these four fields is checked, and the sign is never verified,
         * whereas the vendor SDK's login is checked by its server.
         */
        boolean complete() {
            return notEmpty(faceId) && notEmpty(agreementNo) && notEmpty(openApiNonce) && notEmpty(openApiSign);
        }

        private static boolean notEmpty(String s) {
            return s != null && !s.isEmpty();
        }
    }
}
