/*
 * Robolectric shadow for Geocoder that always reports a geocoder as present. It answers every
 * reverse lookup from the static places list, whatever the coordinates, so tests fill places to
 * choose where the device is.
 */
package com.app.maskparty;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The device's geocoder in tests: names the place a test puts the device in. */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    static List<Address> places = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Returns at most maxResults entries as a subList view; the result is empty while places
        // is empty.
        return places.subList(0, Math.min(maxResults, places.size()));
    }
}
