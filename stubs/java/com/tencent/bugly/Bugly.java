// Stand-in for Tencent Bugly's Bugly (crash reporting to a vendor service, not rebuilt here): takes
// the app's settings and reports nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    private Bugly() {}

    /**
     * Empty in this stub, unlike Bugly, whose init starts crash reporting.
     */
    public static void init(Context context, String appId, boolean isDebug) {
    }

    public static void setUserId(Context context, String userId) {
    }

    public static void setAppChannel(Context context, String channel) {
    }
}
