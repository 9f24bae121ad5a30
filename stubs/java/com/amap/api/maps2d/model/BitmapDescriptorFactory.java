// Stand-in for AMap's 2D map image factory: decodes the app's drawable (the SDK needs a bitmap, not XML).
package com.amap.api.maps2d.model;

import android.app.ActivityThread;
import android.graphics.BitmapFactory;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int id) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(ActivityThread.currentApplication().getResources(), id));
    }
}
