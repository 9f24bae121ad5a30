// Stand-in for Tencent IM's V2TIMOfflinePushInfo (the imsdk AAR needs its native library and
// cloud): the notification text for an offline receiver, kept on the sent message.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private String title;
    private String desc;
    private byte[] ext;
    private boolean disablePush;

    public void setTitle(String title) { this.title = title; }

    public String getTitle() { return title; }

    public void setDesc(String desc) { this.desc = desc; }

    public String getDesc() { return desc; }

    public void setExt(byte[] ext) { this.ext = ext; }

    public void disablePush(boolean disable) { this.disablePush = disable; }

    public boolean isDisablePush() { return disablePush; }
}
