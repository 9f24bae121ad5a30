// Stand-in for Tencent IM's V2TIMValueCallback (the imsdk AAR needs its native library and cloud):
// result of an operation that returns a value.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
