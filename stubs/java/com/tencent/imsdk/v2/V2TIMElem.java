// Stand-in for Tencent IM's V2TIMElem (the imsdk AAR needs its native library and cloud): base of
// the message elements.
package com.tencent.imsdk.v2;

public class V2TIMElem {
}
