package config;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;

import java.util.Set;

/**
 * What CameraX's ReadableConfig does by default, for a class that spells its queries out: each
 * query goes to the config the readable one wraps.
 */
public final class ConfigDefaults {
    private ConfigDefaults() {}

    public static <T> T retrieveOption(ReadableConfig config, Config.Option<T> option) {
        return config.getConfig().retrieveOption(option);
    }

    public static boolean containsOption(ReadableConfig config, Config.Option<?> option) {
        return config.getConfig().containsOption(option);
    }

    public static Set<Config.Option<?>> listOptions(ReadableConfig config) {
        return config.getConfig().listOptions();
    }

    public static <T> T retrieveOptionOrDefault(ReadableConfig config, Config.Option<T> option, T defaultValue) {
        return config.getConfig().retrieveOption(option, defaultValue);
    }

    public static Config.OptionPriority getOptionPriority(ReadableConfig config, Config.Option<?> option) {
        return config.getConfig().getOptionPriority(option);
    }

    public static void findOptions(ReadableConfig config, String idSearchString, Config.OptionMatcher matcher) {
        config.getConfig().findOptions(idSearchString, matcher);
    }

    public static <T> T retrieveOptionWithPriority(ReadableConfig config, Config.Option<T> option,
                                                   Config.OptionPriority priority) {
        return config.getConfig().retrieveOptionWithPriority(option, priority);
    }

    public static Set<Config.OptionPriority> getPriorities(ReadableConfig config, Config.Option<?> option) {
        return config.getConfig().getPriorities(option);
    }
}
