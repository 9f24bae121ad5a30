// Stand-in for rxpermissions3's RxPermissionsFragment (JitPack only, not served here): the headless
// fragment that asks for permissions and passes the answer back to RxPermissions.request.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library's fragment, which calls setRetainInstance(true) in onCreate, this one is not
 * retained, so its pending emitters are lost when the host is recreated.
 */
public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;

    private final Map<String, ObservableEmitter<Boolean>> pending = new HashMap<>();

    void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
        pending.put(String.join("\n", permissions), emitter);
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (permissions.length == 0) {
            // The request was interrupted: nothing was granted.
            for (ObservableEmitter<Boolean> e : pending.values()) {
                e.onNext(false);
                e.onComplete();
            }
            pending.clear();
            return;
        }
        ObservableEmitter<Boolean> emitter = pending.remove(String.join("\n", permissions));
        if (emitter == null) {
            return;
        }
        boolean all = grantResults.length == permissions.length && grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) all = false;
        }
        emitter.onNext(all);
        emitter.onComplete();
    }
}
