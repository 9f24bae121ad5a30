// Stand-in for the WeBank face SDK's WbFaceVerifyResult (vendor AAR, not served here): the outcome
// of a verification and the order it was for.
package com.webank.facelight.api.result;

/**
 * Lacks fields the vendor result has, such as the sign, liveRate and similarity.
 */
public class WbFaceVerifyResult {
    private final boolean success;
    private final WbFaceError error;
    private final String orderNo;

    public WbFaceVerifyResult(boolean success, WbFaceError error, String orderNo) {
        this.success = success;
        this.error = error;
        this.orderNo = orderNo;
    }

    public boolean isSuccess() { return success; }

    public WbFaceError getError() { return error; }

    public String getOrderNo() { return orderNo; }
}
