// Stand-in for CameraX's Camera2Config (CameraX is left out of the build): the default
// configuration for the Camera2 implementation.
package androidx.camera.camera2;

import androidx.camera.core.CameraXConfig;

public final class Camera2Config {
    private Camera2Config() {}

    public static CameraXConfig defaultConfig() {
        return new CameraXConfig.Builder().build();
    }
}
