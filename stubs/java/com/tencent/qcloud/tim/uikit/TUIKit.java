// Stand-in for TUIKit's TUIKit entry class (TUIKit is not served here): init starts the IM SDK and
// forwards its connection events and new messages to the IMEventListeners the app adds.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static final List<IMEventListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static boolean forwarding;

    private TUIKit() {}

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (TUIKit.class) {
            if (!forwarding) {
                forwarding = true;
                V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
                    @Override
                    public void onRecvNewMessage(V2TIMMessage msg) {
                        for (IMEventListener l : LISTENERS) l.onNewMessage(msg);
                    }
                });
            }
        }
        // Only the SDK config in configs is used here; the real TUIKit.init also applies its
        // general and UI configs.
        V2TIMManager.getInstance().initSDK(appContext, sdkAppID,
                configs == null ? null : configs.getSdkConfig(), new V2TIMSDKListener() {
                    @Override
                    public void onConnectSuccess() {
                        for (IMEventListener l : LISTENERS) l.onConnected();
                    }

                    @Override
                    public void onConnectFailed(int code, String error) {
                        for (IMEventListener l : LISTENERS) l.onDisconnected(code, error);
                    }

                    @Override
                    public void onKickedOffline() {
                        for (IMEventListener l : LISTENERS) l.onForceOffline();
                    }

                    @Override
                    public void onUserSigExpired() {
                        for (IMEventListener l : LISTENERS) l.onUserSigExpired();
                    }
                });
    }

    /**
     * This stub has no removeIMEventListener, unlike the real TUIKit, so an added listener stays
     * registered.
     */
    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) LISTENERS.add(listener);
    }
}
