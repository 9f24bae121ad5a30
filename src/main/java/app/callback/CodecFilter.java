/*
 * RxJava filters picked by mode. Mode 0 uses the incoming Boolean as the test result. Mode 1 lets
 * values through only when the current user has gender 2 and is not certified. Every other mode
 * lets values through only while the current user is not certified, ignoring the input; this
 * covers the constants for 2, 3, 4, 7, 9, 10, 11 and 12. The location listener method does
 * nothing.
 */
package app.callback;

import android.location.Location;

import com.amap.api.maps2d.AMap;
import com.app.maskparty.entity.UserEntity;


import io.reactivex.rxjava3.functions.Predicate;


public final class CodecFilter implements Predicate, AMap.OnMyLocationChangeListener {

    public static final CodecFilter ON_RESULT_CHECK = new CodecFilter(0);
    public static final CodecFilter FEMALE_CERT_CHECK = new CodecFilter(1);
    public static final CodecFilter BOOL_CHECK = new CodecFilter(2);
    public static final CodecFilter LOCATION_LISTENER = new CodecFilter(3);
    public static final CodecFilter LONG_CHECK = new CodecFilter(4);
    public static final CodecFilter NOT_CERT_CHECK = new CodecFilter(7);
    public static final CodecFilter SCHEME_FILTER = new CodecFilter(9);
    public static final CodecFilter LOOKUP_FILTER = new CodecFilter(10);
    public static final CodecFilter DECODER_FILTER = new CodecFilter(11);
    public static final CodecFilter CERT_FILTER = new CodecFilter(12);

    public final int mode;

    public CodecFilter(int mode) {
        this.mode = mode;
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public boolean test(Object obj) {
        switch (mode) {
            case 0:
                return (Boolean) obj;
            case 1: {
                UserEntity.CREATOR creator = UserEntity.CREATOR;
                // The shared current-user instance is read at test time, so each value is judged
                // against whatever user is set when it arrives.
                return creator.getInstance().getGender() == 2 && !creator.getInstance().isCert();
            }
            default:
                return !UserEntity.CREATOR.getInstance().isCert();
        }
    }

    @Override // com.amap.api.maps2d.AMap.OnMyLocationChangeListener
    public void onMyLocationChange(Location location) {
        // location updates are not used
    }
}
