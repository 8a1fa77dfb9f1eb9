/*
 * Stand-in for com.demon.fmodsound.FmodSound, the FMOD voice-effect engine (a Kotlin object, not
 * served by any registry): saveSound renders the effects with Debian's ffmpeg, and playSound
 * stands in for the sound device by blocking for the file's duration.
 */
package com.demon.fmodsound;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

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
        File dir = out.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) return ERROR;
        String name = out.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot > 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        File tmp = new File(dir, "." + (dot > 0 ? name.substring(0, dot) : name) + ".part"
                + System.nanoTime() + (ext.isEmpty() ? "" : "." + ext));
        List<String> args = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-hide_banner",
                "-v", "error", "-nostats", "-y", "-i", path, "-map", "0:a:0"));
        if (EFFECTS[type] != null) args.addAll(Arrays.asList("-af", EFFECTS[type]));
        args.addAll(codecArgs(ext));
        args.add(tmp.getPath());
        boolean ok = false;
        try {
            ok = run(args) == 0 && tmp.length() > 0 && tmp.renameTo(out);
        } finally {
            if (!ok) tmp.delete();
        }
        return ok ? 0 : 1;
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
        double seconds = path == null ? -1 : duration(path);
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

    private static List<String> codecArgs(String ext) {
        switch (ext) {
            case "mp3": return Arrays.asList("-c:a", "libmp3lame");
            case "aac":
            case "m4a": return Arrays.asList("-c:a", "aac");
            case "flac": return Arrays.asList("-c:a", "flac");
            case "wav": return Arrays.asList("-c:a", "pcm_s16le");
            case "": return Arrays.asList("-f", "wav", "-c:a", "pcm_s16le");
            default: return new ArrayList<>();
        }
    }

    /** Duration in seconds from ffprobe, -1 if unknown. */
    private static double duration(String path) {
        List<String> lines = new ArrayList<>();
        if (run(Arrays.asList("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", path), lines) != 0 || lines.isEmpty()) {
            return -1;
        }
        try {
            return Double.parseDouble(lines.get(0).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int run(List<String> args) {
        List<String> lines = new ArrayList<>();
        int code = run(args, lines);
        if (code != 0) {
            System.err.println("FmodSound: ffmpeg failed (" + code + ") " + args + "\n" + lines);
        }
        return code;
    }

    /** Runs a process, collecting its output (read to the end so it cannot block); -1 on error. */
    private static int run(List<String> args, List<String> lines) {
        Process p = null;
        int code = -1;
        try {
            p = new ProcessBuilder(args).redirectErrorStream(true).start();
            BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
            for (String line; (line = r.readLine()) != null; ) {
                if (lines.size() < 50) lines.add(line);
            }
            code = p.waitFor();
        } catch (IOException e) {
            lines.add(e.toString());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (p != null && code == -1) p.destroy();
        }
        return code;
    }
}
