// Stand-in for Tencent IM's V2TIMSendCallback (the imsdk AAR needs its native library and cloud):
// result of sending a message, with upload progress.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
