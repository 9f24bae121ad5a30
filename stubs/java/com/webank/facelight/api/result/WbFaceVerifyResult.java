// Stand-in for the WeBank face SDK's WbFaceVerifyResult (vendor AAR, not served here): the outcome
// of a verification; on this host it is never a success.
package com.webank.facelight.api.result;

public class WbFaceVerifyResult {
    private final boolean success;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, WbFaceError error) {
        this.success = success;
        this.error = error;
    }

    public boolean isSuccess() { return success; }

    public WbFaceError getError() { return error; }
}
