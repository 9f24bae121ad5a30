// Stand-in for AMap's 2D map view: the real map draws tiles from AMap's cloud, checks the app's key there
// and places the device through it, none of which can be had here. A plain view holding the map's state.
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The host's lifecycle calls start and stop the my-location layer of {@link #getMap()}. */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Nothing is set up or restored here, and the map works without this call; AMap's MapView
     * needs onCreate before it can draw.
     */
    public void onCreate(Bundle savedState) {}

    public void onResume() {
        map.setResumed(true);
    }

    public void onPause() {
        map.setResumed(false);
    }

    public void onDestroy() {
        map.setResumed(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        map.touched(event);
        return super.dispatchTouchEvent(event);
    }
}
