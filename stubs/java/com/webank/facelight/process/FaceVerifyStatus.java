// Stand-in for the WeBank face SDK's FaceVerifyStatus (vendor AAR, not served here): holds the
// verification mode enum the app passes in InputData.
package com.webank.facelight.process;

public class FaceVerifyStatus {
    private FaceVerifyStatus() {}

    public enum Mode {
        REFLECTION,
        ACT,
        GRADE
    }
}
