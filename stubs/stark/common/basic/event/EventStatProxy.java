/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.event;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad / statistics service: the calls are accepted and nothing is shown, so the
 * containers handed in stay as their layouts made them.
 */
public final class EventStatProxy {

    private static final EventStatProxy INSTANCE = new EventStatProxy();

    private EventStatProxy() {
    }

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    public void statEvent1(Activity activity, ViewGroup container) {
    }

    public void statEvent5(Activity activity, ViewGroup container) {
    }
}
