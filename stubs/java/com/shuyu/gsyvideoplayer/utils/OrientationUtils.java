// Stand-in for GSYVideoPlayer's OrientationUtils (not served here): while enabled, turns the
// activity to landscape or back to portrait as the device is rotated (the player is not resized).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private OrientationEventListener listener;
    private boolean enable = true;
    private int requested = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * The player argument is unused in this stub; the library's OrientationUtils also works with
     * the player for full screen and offers resolveByClick and backToProtVideo, which this class
     * does not have.
     */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer gsyVideoPlayer) {
        this.activity = activity;
        listener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!enable || rotation == ORIENTATION_UNKNOWN) return;
                int wanted;
                if (rotation >= 300 || rotation <= 30) {
                    wanted = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else if (rotation >= 240 && rotation <= 300) {
                    wanted = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else if (rotation >= 60 && rotation <= 120) {
                    wanted = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else {
                    return;
                }
                if (wanted != requested) {
                    requested = wanted;
                    OrientationUtils.this.activity.setRequestedOrientation(wanted);
                }
            }
        };
        listener.enable();
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (listener == null) return;
        if (enable) listener.enable(); else listener.disable();
    }

    public void releaseListener() {
        if (listener != null) {
            listener.disable();
            listener = null;
        }
    }
}
