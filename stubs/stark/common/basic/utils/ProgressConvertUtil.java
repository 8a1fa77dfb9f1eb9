/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.utils;

/**
 * Maps seek-bar positions to values.
 */
public final class ProgressConvertUtil {

    private ProgressConvertUtil() {
    }

    /**
     * Linear map of {@code progress} in [0, maxProgress] onto [min, max]:
     * {@code min + (max - min) * progress / maxProgress}; e.g. (5, 0.5, 2, 15) gives 1.0.
     */
    public static float progress2value(int progress, float min, float max, int maxProgress) {
        if (maxProgress == 0) {
            return min;
        }
        return min + (max - min) * progress / maxProgress;
    }
}
