// Stand-in for the Getui push SDK's PushManager (SDK not served here): a client id made once and the
// push switch kept in SharedPreferences; payloads go to the app's GTIntentService as the SDK does.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

/**
 * There is no push server connection on this host.
 */
public class PushManager {
    private static final String PREFS = "getui_push_stand_in";
    private static final String KEY_CID = "client_id";
    private static final String KEY_PUSH_ON = "push_on";

    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> serviceClass;
    private GTIntentService running;

    private PushManager() {}

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Generates the client id on first use, then reports it to the app's push service. */
    public void initialize(Context context) {
        final Context app = context.getApplicationContext();
        SharedPreferences prefs = prefs(app);
        String cid = prefs.getString(KEY_CID, null);
        if (cid == null) {
            // The client id is a random UUID made on the device and kept in preferences in this
            // stub, whereas the Getui SDK gets its client id by registering with its push server.
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CID, cid).apply();
        }
        if (serviceClass == null) {
            serviceClass = findPushService(app);
        }
        final Class<? extends GTIntentService> target = serviceClass;
        if (target != null) {
            final String clientId = cid;
            // The SDK reports the id asynchronously, after initialize has returned.
            new Handler(Looper.getMainLooper()).post(() -> running(app, target).onReceiveClientId(app, clientId));
        }
    }

    /** Null until initialize has run once on this install. */
    public String getClientid(Context context) {
        return prefs(context).getString(KEY_CID, null);
    }

    public void turnOnPush(Context context) {
        // Only a stored flag here, which deliverTransmitMessage checks before each delivery; in
        // the Getui SDK, turning push off also stops the SDK from receiving messages from its
        // server.
        prefs(context).edit().putBoolean(KEY_PUSH_ON, true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_ON, false).apply();
    }

    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean(KEY_PUSH_ON, true);
    }

    /**
     * Stand-in entry (not in the real SDK) for runs and tests: delivers one pass-through payload to
     * the given push service, on the calling thread, the way the SDK does when a message arrives.
     * Nothing is delivered while push is turned off.
     */
    public void deliverTransmitMessage(Context context, Class<? extends GTIntentService> serviceClass, byte[] payload) {
        Context app = context.getApplicationContext();
        if (!isPushTurnedOn(app)) {
            return;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        GTTransmitMessage msg = new GTTransmitMessage(id, id, id, payload);
        running(app, serviceClass).onReceiveMessageData(app, msg);
    }

    /** As the system does for a started service, one instance takes every delivery while it runs. */
    private GTIntentService running(Context app, Class<? extends GTIntentService> cls) {
        if (running == null || running.getClass() != cls || running.getApplicationContext() != app) {
            running = newService(app, cls);
        }
        return running;
    }

    private static GTIntentService newService(Context app, Class<? extends GTIntentService> cls) {
        GTIntentService service;
        try {
            service = cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create push service " + cls.getName(), e);
        }
        service.attachForDelivery(app);
        service.onCreate();
        return service;
    }

    /** The app's push service is the GTIntentService subclass declared in its manifest. */
    @SuppressWarnings("unchecked")
    private static Class<? extends GTIntentService> findPushService(Context app) {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo s : info.services) {
                try {
                    Class<?> c = Class.forName(s.name, false, app.getClassLoader());
                    if (GTIntentService.class.isAssignableFrom(c)) {
                        return (Class<? extends GTIntentService>) c;
                    }
                } catch (ClassNotFoundException ignored) {
                    // a declared service that is not on the class path is skipped
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // no package info: no service to report to
        }
        return null;
    }
}
