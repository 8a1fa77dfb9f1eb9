package Jni;

import java.util.List;

/**
 * List checks and the value-to-progress mapping of the speed and pitch bars.
 */
public class j {
    /**
     * Speed 0.5..2.0 over 15 steps of 0.1, e.g. 1.0 gives 5.
     */
    public static int k(float speed) {
        return Math.round((speed - 0.5f) / 0.1f);
    }

    /**
     * Pitch 0.1..2.0 over 19 steps of 0.1, e.g. 1.0 gives 9.
     */
    public static int j(float pitch) {
        return Math.round((pitch - 0.1f) / 0.1f);
    }

    public static boolean n(List<?> list) {
        return !o(list);
    }

    public static boolean o(List<?> list) {
        return ListUtils.isNotEmpty(list);
    }
}
