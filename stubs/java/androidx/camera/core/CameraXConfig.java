// Stand-in for CameraX's CameraXConfig (CameraX is left out of the build): the configuration an
// Application hands to CameraX through CameraXConfig.Provider. Nothing here reads it.
package androidx.camera.core;

public final class CameraXConfig {
    private CameraXConfig() {}

    /** Implemented by an Application that supplies the CameraX configuration. */
    public interface Provider {
        CameraXConfig getCameraXConfig();
    }

    public static final class Builder {
        public CameraXConfig build() {
            return new CameraXConfig();
        }
    }
}
