// Stand-in for AMap's 2D map controller: the camera, the UI settings and the my-location layer, which
// takes the device's position through the AMap location stand-in (the LocationManager) every interval.
package com.amap.api.maps2d;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;

/** With the layer on and the view resumed, each fix is shown; LOCATE centres the first, FOLLOW every one. */
public class AMap {
    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private MyLocationStyle style = new MyLocationStyle();
    private int locationType = style.getMyLocationType();
    private boolean myLocationEnabled;
    private boolean resumed;
    private AMapLocationClient client;
    private Location myLocation;
    private OnMapTouchListener touchListener;
    private OnMyLocationChangeListener locationListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        // Any zoom is kept as given, whereas AMap clamps a camera change to the map's minimum and
        // maximum zoom levels.
        camera = update.apply(camera);
        view.invalidate();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.style = style;
        locationType = style.getMyLocationType();
    }

    public void setMyLocationType(int type) {
        locationType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        restart();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The last position the layer showed, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        locationListener = listener;
    }

    public void invalidate() {
        view.invalidate();
    }

    void touched(MotionEvent event) {
        if (touchListener != null) touchListener.onTouch(event);
    }

    void setResumed(boolean resumed) {
        this.resumed = resumed;
        restart();
    }

    private void restart() {
        main.removeCallbacks(locate);
        if (client != null) client.onDestroy();
        client = null;
        if (myLocationEnabled && resumed) locate();
    }

    private void locate() {
        client = new AMapLocationClient(view.getContext());
        client.setLocationListener(fix -> {
            if (fix.getErrorCode() == 0) show(fix);
            main.postDelayed(locate, style.getInterval());
        });
        client.startLocation();
    }

    private void show(Location fix) {
        boolean first = myLocation == null;
        myLocation = fix;
        if (locationType == MyLocationStyle.LOCATION_TYPE_FOLLOW || (first && locationType == MyLocationStyle.LOCATION_TYPE_LOCATE)) {
            camera = new CameraPosition(new LatLng(fix.getLatitude(), fix.getLongitude()), camera.zoom);
        }
        view.invalidate();
        if (locationListener != null) locationListener.onMyLocationChange(fix);
    }
}
