// Stand-in for TUIKit's Emoji (TUIKit is not served here): one face of the emoji panel. filter is
// the tag written into message text, e.g. "[微笑]"; desc is the character it is shown as.
package com.tencent.qcloud.tim.uikit.component.face;

public class Emoji {
    private String filter;
    private String desc;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
