// Stand-in for the WeBank face SDK's WbCloudFaceContant (vendor AAR, not served here): the Bundle
// keys and values initSdk reads.
package com.webank.facelight.api;

public class WbCloudFaceContant {
    public static final String INPUT_DATA = "inputData";
    public static final String COLOR_MODE = "colorMode";
    public static final String BLACK = "black";
    public static final String VIDEO_UPLOAD = "videoUpload";

    private WbCloudFaceContant() {}
}
