// Stand-in for Tencent IM's V2TIMCallback (the imsdk AAR needs its native library and cloud):
// result of an operation that returns no value.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onError(int code, String desc);

    void onSuccess();
}
