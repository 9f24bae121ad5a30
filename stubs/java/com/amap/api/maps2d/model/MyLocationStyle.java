// Stand-in for AMap's 2D map my-location style: the type and interval the layer follows, with the SDK's
// defaults; the look (icon, colours) is not drawn by this stand-in.
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_FOLLOW = 2;

    private int type = LOCATION_TYPE_LOCATE;
    private long interval = 2000;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle interval(long millis) {
        interval = millis;
        return this;
    }

    public int getMyLocationType() {
        return type;
    }

    public long getInterval() {
        return interval;
    }
}
