// Stand-in for TUIKit's TUIKitConfigs (TUIKit is not served here): the one configuration object
// handed to TUIKit.init; it carries the IM SDK options.
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.imsdk.v2.V2TIMSDKConfig;

public class TUIKitConfigs {
    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();

    private final V2TIMSDKConfig sdkConfig = new V2TIMSDKConfig();

    private TUIKitConfigs() {}

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }

    public V2TIMSDKConfig getSdkConfig() {
        return sdkConfig;
    }
}
