/*
 * Stand-in for com.demon.fmodsound.FmodSound, the FMOD voice-effect engine (a Kotlin object, not
 * served by any registry): saveSound renders the effects with Debian's ffmpeg, and playSound
 * stands in for the sound device by blocking for the file's duration.
 */
package com.demon.fmodsound;

import ffmpeg.Ffmpeg;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The effect types are VoiceEffect's codes: 0 normal, 1 funny, 2 uncle, 3 lolita, 4 robot,
 * 5 ethereal, 6 chorus, 7 horror.
 */
public final class FmodSound {

    /** The Kotlin object's instance, as Java callers reach it. */
    public static final FmodSound INSTANCE = new FmodSound();

    private static final int PLAY_END = 0;
    private static final int PLAY_STOPPED = 1;
    private static final int ERROR = -1;

    /**
     * ffmpeg audio filter chain per effect type; null for normal (a plain re-encode). Pitch
     * shifts read the 44.1 kHz audio at rate*p and resample back, atempo restoring the length
     * except for funny, which is meant to speed up.
     */
    private static final String[] EFFECTS = {
        null,
        // funny: chipmunk, 1.6x faster and higher
        "aresample=44100,asetrate=70560,aresample=44100",
        // uncle: pitch 0.8, same length
        "aresample=44100,asetrate=35280,aresample=44100,atempo=1.25",
        // lolita: pitch 1.5, same length
        "aresample=44100,asetrate=66150,aresample=44100,atempo=0.666667",
        // robot: spectrum phases zeroed (ffmpeg's robotize example) plus a short metallic echo
        "afftfilt=real='hypot(re,im)*sin(0)':imag='hypot(re,im)*cos(0)':win_size=512:overlap=0.75,"
            + "aecho=0.8:0.88:8:0.5",
        // ethereal: long fading echoes
        "aecho=0.8:0.88:300|600:0.4|0.2",
        // chorus: three modulated voices
        "chorus=0.5:0.9:50|60|40:0.4|0.32|0.3:0.25|0.4|0.3:2|2.3|1.3",
        // horror: pitch 0.75, trembling, with a short echo
        "aresample=44100,asetrate=33075,aresample=44100,atempo=1.333333,tremolo=f=5:d=0.7,"
            + "aecho=0.8:0.6:60:0.4",
    };

    private final Object lock = new Object();
    /** Id of the running playSound, 0 when none; stopPlay clears it. */
    private long current;
    private long lastId;
    private boolean paused;

    private FmodSound() {
    }

    /**
     * Writes path with effect type to outPath (its extension picks the format; none gives wav).
     * Blocks until done; returns 0 on success, non-zero on failure. outPath is only replaced when
     * the render succeeds.
     */
    public int saveSound(String path, int type, String outPath) {
        if (path == null || outPath == null || type < 0 || type >= EFFECTS.length) return ERROR;
        File out = new File(outPath).getAbsoluteFile();
        List<String> args = new ArrayList<>(Arrays.asList("-i", path, "-map", "0:a:0"));
        if (EFFECTS[type] != null) args.addAll(Arrays.asList("-af", EFFECTS[type]));
        if (out.getName().lastIndexOf('.') <= 0) {
            args.addAll(Arrays.asList("-f", "wav", "-c:a", "pcm_s16le"));
        }
        return Ffmpeg.render(args, out) ? 0 : 1;
    }

    /**
     * Plays path: blocks for its duration, less any time stopped early, plus the time paused.
     * Returns 0 when played to the end, 1 when ended early (stopPlay, or a newer playSound from
     * another thread), -1 when the duration cannot be read.
     */
    public int playSound(String path, int type) {
        long id;
        synchronized (lock) {
            id = ++lastId;
            current = id;
            paused = false;
            lock.notifyAll();
        }
        double seconds = path == null ? -1 : Ffmpeg.probe(path, "format=duration");
        synchronized (lock) {
            if (seconds <= 0) {
                if (current == id) current = 0;
                return ERROR;
            }
            long remaining = (long) (seconds * 1e9);
            long last = System.nanoTime();
            try {
                while (current == id && remaining > 0) {
                    boolean wasPaused = paused;
                    if (wasPaused) {
                        lock.wait();
                    } else {
                        lock.wait(Math.max(1, remaining / 1000000));
                    }
                    long now = System.nanoTime();
                    if (!wasPaused) remaining -= now - last;
                    last = now;
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            boolean ended = current == id && remaining <= 0;
            if (current == id) current = 0;
            return ended ? PLAY_END : PLAY_STOPPED;
        }
    }

    /** Holds the clock of the running playSound; no effect when none runs. */
    public void pausePlay() {
        synchronized (lock) {
            if (current != 0) paused = true;
            lock.notifyAll();
        }
    }

    /** Lets a paused playSound go on. */
    public void resumePlay() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
    }

    /** Makes the running playSound return at once; a later playSound is not affected. */
    public void stopPlay() {
        synchronized (lock) {
            current = 0;
            paused = false;
            lock.notifyAll();
        }
    }
}
