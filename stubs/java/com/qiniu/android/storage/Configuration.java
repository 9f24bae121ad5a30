// Stand-in for the Qiniu upload SDK's Configuration (the storage cloud can't be reached here).
package com.qiniu.android.storage;

/**
 * Upload settings. The upload address is the system property {@code qiniu.upHost} (a full URL), by default the
 * cloud's form-upload host.
 */
public final class Configuration {
    public final int connectTimeout;
    public final int responseTimeout;
    public final boolean useHttps;
    public final String upHost;

    private Configuration(Builder b) {
        connectTimeout = b.connectTimeout;
        responseTimeout = b.responseTimeout;
        useHttps = b.useHttps;
        // The address comes from a system property or a fixed host in this stub, whereas the Qiniu
        // SDK picks its upload host from the zone configured on the builder.
        upHost = System.getProperty("qiniu.upHost", (useHttps ? "https" : "http") + "://up.qiniup.com");
    }

    public static final class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private boolean useHttps = true;

        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        /** Resumable uploads are not made by this stand-in, so no recorder is kept. */
        public Builder recorder(Recorder recorder) {
            return this;
        }

        /**
         * The key generator is dropped as well; in the Qiniu SDK the recorder and the key
         * generator together let an interrupted upload resume.
         */
        public Builder recorder(Recorder recorder, KeyGenerator keyGen) {
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
