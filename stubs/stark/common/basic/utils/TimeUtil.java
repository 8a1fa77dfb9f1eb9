/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.utils;

import java.util.Locale;

/**
 * Time formatting.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Formats milliseconds as "mm:ss" (minutes keep counting past 59, e.g. 61:05); negative
     * values count as 0.
     */
    public static String getMmss(long ms) {
        long totalSec = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSec / 60, totalSec % 60);
    }
}
