// Stand-in for the WeBank face SDK's WbCloudFaceVerifyLoginListener (vendor AAR, not served here):
// the answer to WbCloudFaceVerifySdk.initSdk.
package com.webank.facelight.api.listeners;

import com.webank.facelight.api.result.WbFaceError;

public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
