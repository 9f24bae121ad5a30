// Stand-in for the app's backend: time formatting as the app expects it.
package backend;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/** Times as "yyyy-MM-dd'T'HH:mm:ss.SSSSSS+08:00" (China time, microseconds). */
public final class Times {
    public static final ZoneOffset CHINA = ZoneOffset.ofHours(8);
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSxxx").withZone(CHINA);

    private Times() {}

    /** e.g. "2024-05-01T12:30:00.123456+08:00". */
    public static String format(Instant t) {
        return ISO.format(t);
    }

    public static String now() {
        return format(Instant.now());
    }
}
