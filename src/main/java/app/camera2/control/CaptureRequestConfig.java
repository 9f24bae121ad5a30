package app.camera2.control;

import androidx.camera.core.f0_2;
import androidx.camera.core.impl.a0_2;
import androidx.camera.core.impl.c0_2;
import androidx.camera.core.impl.r_2;
import androidx.camera.core.impl.y_2;
import androidx.camera.core.impl.z_2;

import config.ConfigDefaults;

import java.util.Set;

/**
 * Read-only wrapper over an options config. Every query is handed to ConfigDefaults together with
 * this wrapper.
 */
public class CaptureRequestConfig implements c0_2 {

    public final r_2 options;

    public CaptureRequestConfig(r_2 config) {
        this.options = config;
    }

    @Override 
    public r_2 b() {
        return this.options;
    }

    @Override
    public Object a(r_2.a_2 option) {
        return ConfigDefaults.retrieveOption(this, option);
    }

    @Override
    public boolean c(r_2.a_2 option) {
        return ConfigDefaults.containsOption(this, option);
    }

    @Override
    public Set d() {
        return ConfigDefaults.listOptions(this);
    }

    @Override
    public Object e(r_2.a_2 option, Object defaultValue) {
        return ConfigDefaults.retrieveOptionOrDefault(this, option, defaultValue);
    }

    @Override
    public r_2.c_2 f(r_2.a_2 option) {
        return ConfigDefaults.getOptionPriority(this, option);
    }

    @Override
    public void l(String prefix, r_2.b_2 matcher) {
        ConfigDefaults.findOptions(this, prefix, matcher);
    }

    @Override
    public Object m(r_2.a_2 option, r_2.c_2 priority) {
        return ConfigDefaults.retrieveOptionWithPriority(this, option, priority);
    }

    @Override
    public Set s(r_2.a_2 option) {
        return ConfigDefaults.getPriorities(this, option);
    }

    public static final class Builder implements f0_2<CaptureRequestConfig> {

        public final z_2 mutableOptions;

        public Builder() {
            this.mutableOptions = z_2.B();
        }

        /**
         * Walks only options under the capture-request prefix, using a kind 0 task that holds the
         * new builder and the source config. Options under other prefixes are not visited.
         */
        public static Builder ofConfig(r_2 config) {
            Builder builder = new Builder();
            // Visits every option stored under the capture request prefix.
            config.l("camera2.captureRequest.option.", new DispatchTask(builder, config));
            return builder;
        }

        @Override 
        public final y_2 a() {
            return this.mutableOptions;
        }

        /**
         * Each call wraps the builder's current options through a0_2.A, so later builder changes
         * do not rerun earlier builds.
         */
        public CaptureRequestConfig build() {
            z_2 options = this.mutableOptions;
            return new CaptureRequestConfig(a0_2.A(options));
        }
    }
}
