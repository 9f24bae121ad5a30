// Stand-in for the AMap location SDK's AMapLocationClient: AMap positions a device through its own cloud,
// which can't be had here, so this takes the device's last known position from the LocationManager and names
// the place with the platform Geocoder.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/** One fix per startLocation (the app asks for once-only fixes), reported on the main thread. */
public class AMapLocationClient {
    /** AMap's codes: 12 no location permission, 4 no position to be had. */
    static final int ERROR_NO_PERMISSION = 12;
    static final int ERROR_NO_POSITION = 4;

    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private volatile boolean stopped;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopped = false;
        new Thread(() -> {
            AMapLocation fix = locate();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!stopped && listener != null) listener.onLocationChanged(fix);
            });
        }, "amap-location").start();
    }

    public void stopLocation() {
        stopped = true;
    }

    public void onDestroy() {
        stopped = true;
        listener = null;
    }

    private AMapLocation locate() {
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return failed(fix, ERROR_NO_PERMISSION, "no location permission");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
        }
        if (last == null) return failed(fix, ERROR_NO_POSITION, "no position known on this device");
        // The coordinates are the platform's as they stand, while AMap's own fixes inside China
        // are given in the GCJ-02 system, so the two can be a few hundred metres apart for the
        // same spot.
        fix = new AMapLocation(last);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    fix.setProvince(nonNull(a.getAdminArea()));
                    fix.setCity(nonNull(a.getLocality()));
                    fix.setDistrict(nonNull(a.getSubLocality()));
                    fix.setAddress(nonNull(a.getAddressLine(0)));
                }
            } catch (Exception e) {
                fix.setErrorInfo("no address: " + e.getMessage());
            }
        }
        return fix;
    }

    private static AMapLocation failed(AMapLocation fix, int code, String info) {
        fix.setErrorCode(code);
        fix.setErrorInfo(info);
        return fix;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
