// Stand-in for Tencent Bugly's Bugly (crash reporting to a vendor service, not rebuilt here): keeps
// the values the app gives it and reports nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    private static String appId;
    private static boolean debug;
    private static String userId;
    private static String appChannel;

    private Bugly() {}

    public static synchronized void init(Context context, String appId, boolean isDebug) {
        Bugly.appId = appId;
        Bugly.debug = isDebug;
    }

    public static synchronized void setUserId(Context context, String userId) {
        Bugly.userId = userId;
    }

    public static synchronized void setAppChannel(Context context, String channel) {
        Bugly.appChannel = channel;
    }

    /** Stand-in accessors (not in the real SDK) for checking what the app set. */
    public static synchronized String getAppId() { return appId; }

    public static synchronized boolean isDebug() { return debug; }

    public static synchronized String getUserId() { return userId; }

    public static synchronized String getAppChannel() { return appChannel; }
}
