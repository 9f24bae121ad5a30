// Stand-in for Tencent IM's V2TIMTextElem (the imsdk AAR needs its native library and cloud): the
// text of a text message.
package com.tencent.imsdk.v2;

public class V2TIMTextElem extends V2TIMElem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "V2TIMTextElem{text=" + text + "}";
    }
}
