/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.utils;

import android.app.Application;
import android.os.SystemClock;

import com.blankj.utilcode.util.Utils;

import java.lang.ref.WeakReference;

/**
 * Drops repeated taps: a click within {@link #INTERVAL_MS} of the previous one is "fast". Time is
 * {@link SystemClock#elapsedRealtime()}. The first click of an application instance is never
 * fast, and neither is one seen after the clock went backwards (both happen between tests).
 */
public final class FastClickUtil {

    public static final long INTERVAL_MS = 500;

    private static long sLastClick;
    private static WeakReference<Application> sLastApp = new WeakReference<>(null);

    private FastClickUtil() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        Application app = currentApp();
        boolean first = app == null || sLastApp.get() != app;
        long diff = now - sLastClick;
        boolean fast = !first && diff >= 0 && diff < INTERVAL_MS;
        if (!fast) {
            sLastClick = now;
            sLastApp = new WeakReference<>(app);
        }
        return fast;
    }

    private static Application currentApp() {
        try {
            return Utils.getApp();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
