/*
 * Offers a read-only view of camera capture-request options, plus a builder that collects them.
 * ofConfig copies the options under the capture request prefix from another config into the
 * builder's mutable bundle, keeping each option's priority. build then snapshots that bundle into
 * a new CaptureRequestConfig.
 */
package app.camera2.control;

import androidx.camera.core.ExtendableBuilder;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.ReadableConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;

import java.util.Set;

/**
 * Read-only wrapper over an options config. Every query is handed to ReadableConfig's default,
 * which asks the wrapped config.
 */
public class CaptureRequestConfig implements ReadableConfig {

    public final Config options;

    public CaptureRequestConfig(Config config) {
        this.options = config;
    }

    @Override 
    public Config getConfig() {
        // Every delegating default below depends on this hook, so returning a different config
        // would change the answer to every query.
        return this.options;
    }

    @Override
    public Object retrieveOption(Config.Option option) {
        return ReadableConfig.super.retrieveOption(option);
    }

    @Override
    public boolean containsOption(Config.Option option) {
        return ReadableConfig.super.containsOption(option);
    }

    @Override
    public Set listOptions() {
        return ReadableConfig.super.listOptions();
    }

    @Override
    public Object retrieveOption(Config.Option option, Object defaultValue) {
        return ReadableConfig.super.retrieveOption(option, defaultValue);
    }

    @Override
    public Config.OptionPriority getOptionPriority(Config.Option option) {
        return ReadableConfig.super.getOptionPriority(option);
    }

    @Override
    public void findOptions(String prefix, Config.OptionMatcher matcher) {
        ReadableConfig.super.findOptions(prefix, matcher);
    }

    @Override
    public Object retrieveOptionWithPriority(Config.Option option, Config.OptionPriority priority) {
        return ReadableConfig.super.retrieveOptionWithPriority(option, priority);
    }

    @Override
    public Set getPriorities(Config.Option option) {
        return ReadableConfig.super.getPriorities(option);
    }

    public static final class Builder implements ExtendableBuilder<CaptureRequestConfig> {

        /**
         * Starts empty and is filled by ofConfig or directly through getMutableConfig before
         * build.
         */
        public final MutableOptionsBundle mutableOptions;

        public Builder() {
            this.mutableOptions = MutableOptionsBundle.create();
        }

        /**
         * Example: a config holding one capture-request option at REQUIRED and one unrelated
         * option yields a builder with only the first, still at REQUIRED. A config with nothing
         * under the prefix yields an empty builder.
         */
        public static Builder ofConfig(Config config) {
            // A fresh, empty builder, so the result holds only the prefixed options of config.
            Builder builder = new Builder();
            // Visits every option stored under the capture request prefix.
            config.findOptions("camera2.captureRequest.option.", new DispatchTask(builder, config));
            return builder;
        }

        @Override 
        public final MutableConfig getMutableConfig() {
            return this.mutableOptions;
        }

        /**
         * Each call wraps the builder's current options through OptionsBundle.from, so later builder changes
         * do not rerun earlier builds.
         */
        public CaptureRequestConfig build() {
            return new CaptureRequestConfig(OptionsBundle.from(this.mutableOptions));
        }
    }
}
