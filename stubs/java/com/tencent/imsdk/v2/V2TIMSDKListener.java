// Stand-in for Tencent IM's V2TIMSDKListener (the imsdk AAR needs its native library and cloud):
// connection events of the SDK, reported on the main thread.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {}

    public void onConnectSuccess() {}

    public void onConnectFailed(int code, String error) {}

    public void onKickedOffline() {}

    /**
     * The real listener also has onSelfInfoUpdated; this stub lacks it.
     */
    public void onUserSigExpired() {}
}
