// Stand-in for the ShareTrace SDK's ShareTrace (SDK not served here): install parameters come from
// the vendor's server, unreachable here, so getInstallTrace reports "no install data" via onError.
package cn.net.shoot.sharetracesdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Unless a test has set install data with setInstallDataForTest.
 */
public class ShareTrace {
    /** Code given to onError when there is no install data. */
    private static final int ERROR_NO_INSTALL_DATA = -1;
    /** Code given to onError when init was not called. */
    private static final int ERROR_NOT_INITIALIZED = -2;

    private static Application application;
    private static AppData testData;

    private ShareTrace() {}

    public static void init(Application app) {
        application = app;
    }

    /** The answer is posted to the main thread, as the SDK answers after a network round trip. */
    public static void getInstallTrace(final ShareTraceInstallListener listener) {
        if (listener == null) {
            return;
        }
        final boolean initialized = application != null;
        final AppData data = testData;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initialized) {
                listener.onError(ERROR_NOT_INITIALIZED, "ShareTrace.init has not been called");
            } else if (data == null) {
                listener.onError(ERROR_NO_INSTALL_DATA, "no install data: the ShareTrace service is not reachable from this host");
            } else {
                listener.onInstall(data);
            }
        });
    }

    /** Test-only (not in the real SDK): the install data later getInstallTrace calls report; null clears it. */
    public static void setInstallDataForTest(AppData data) {
        testData = data;
    }
}
