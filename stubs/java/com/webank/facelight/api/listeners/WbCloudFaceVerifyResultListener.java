// Stand-in for the WeBank face SDK's WbCloudFaceVerifyResultListener (vendor AAR, not served here):
// the answer to WbCloudFaceVerifySdk.startWbFaceVerifySdk.
package com.webank.facelight.api.listeners;

import com.webank.facelight.api.result.WbFaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
