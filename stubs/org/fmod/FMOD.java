/*
 * Stand-in for org.fmod.FMOD, the FMOD audio engine's Android bootstrap (not served by any
 * registry). The stand-in FmodSound needs no native engine, so init has nothing to set up.
 */
package org.fmod;

import android.content.Context;

public class FMOD {

    private FMOD() {
    }

    /** Accepts the application context the real engine would load its native library with. */
    public static void init(Context context) {
        // Nothing to load: FmodSound works through ffmpeg and a clock.
    }
}
