/*
 * Stand-in for the VideoHandle audio editor library (not served by any registry): hands the work
 * to Debian's ffmpeg, run as a process on a new thread.
 */
package VideoHandle;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Each call returns at once; the listener hears the result on the worker thread. ffmpeg writes a
 * hidden temporary file next to outPath, which replaces outPath only on success, so the input may
 * be the output and a failed job leaves no partial file behind.
 */
public final class EpEditor {

    private static final String FFMPEG = "ffmpeg";
    private static final String FFPROBE = "ffprobe";

    private EpEditor() {
    }

    /**
     * Joins the (clipped) inputs in list order into outPath; with one input this is a crop. Inputs
     * clipped to a length of 0 are left out; with none left the job fails. Several inputs are
     * joined as 44.1 kHz stereo.
     */
    public static void audioConcat(final List<? extends EpMedia> medias, final String outPath,
                                   OnEditorListener listener) {
        final List<EpMedia> inputs = new ArrayList<>();
        if (medias != null) {
            for (EpMedia media : medias) {
                if (media == null || media.path == null) {
                    inputs.clear();
                    break;
                }
                if (!media.isClipped() || media.clipDuration > 0f) {
                    inputs.add(media);
                }
            }
        }
        start(listener, new Job() {
            @Override
            boolean prepare(List<String> args) {
                if (inputs.isEmpty()) return false;
                StringBuilder graph = new StringBuilder();
                for (int i = 0; i < inputs.size(); i++) {
                    EpMedia media = inputs.get(i);
                    addInput(args, media);
                    if (inputs.size() > 1) {
                        graph.append('[').append(i).append(":a:0]aformat=sample_rates=44100")
                                .append(":channel_layouts=stereo[a").append(i).append("];");
                    }
                }
                if (inputs.size() == 1) {
                    args.addAll(Arrays.asList("-map", "0:a:0"));
                } else {
                    for (int i = 0; i < inputs.size(); i++) graph.append("[a").append(i).append(']');
                    graph.append("concat=n=").append(inputs.size()).append(":v=0:a=1[out]");
                    args.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[out]"));
                }
                return true;
            }
        }, outPath);
    }

    /** Re-encodes inPath into the format named by outPath's extension. */
    public static void audioFormatConvert(final String inPath, final String outPath,
                                          OnEditorListener listener) {
        start(listener, new Job() {
            @Override
            boolean prepare(List<String> args) {
                if (inPath == null) return false;
                addInput(args, new EpMedia(inPath));
                args.addAll(Arrays.asList("-map", "0:a:0"));
                return true;
            }
        }, outPath);
    }

    /**
     * Applies the audio's tempo (speed, pitch kept), pitch (length kept, 1 = unchanged), sample
     * rate (0 = the source's) and clip, writing the format of outPath's extension.
     */
    public static void audioExec(final EpAudio audio, final String outPath, OnEditorListener listener) {
        start(listener, new Job() {
            @Override
            boolean prepare(List<String> args) {
                if (audio == null || audio.path == null || !(audio.tempo > 0f) || !(audio.pitch > 0f)
                        || (audio.isClipped() && audio.clipDuration <= 0f)) {
                    return false;
                }
                addInput(args, audio);
                List<String> filters = new ArrayList<>();
                double factor = audio.tempo;
                if (Math.abs(audio.pitch - 1f) > 1e-4f) {
                    // Resampling to rate*p and reading it back at rate raises the pitch and the
                    // speed by p; atempo then undoes the speed change.
                    int rate = audio.sampleRate > 0 ? audio.sampleRate : probeSampleRate(audio.path);
                    if (rate <= 0) rate = 44100;
                    filters.add("aresample=" + rate);
                    filters.add("asetrate=" + Math.round(rate * (double) audio.pitch));
                    filters.add("aresample=" + rate);
                    factor /= audio.pitch;
                }
                addTempo(filters, factor);
                args.addAll(Arrays.asList("-map", "0:a:0"));
                if (!filters.isEmpty()) args.addAll(Arrays.asList("-af", join(filters, ",")));
                if (audio.sampleRate > 0) {
                    args.addAll(Arrays.asList("-ar", String.valueOf(audio.sampleRate)));
                }
                return true;
            }
        }, outPath);
    }

    /** Work of one call: adds the input and filter arguments; runs on the worker thread. */
    private abstract static class Job {
        abstract boolean prepare(List<String> args);
    }

    private static void start(final OnEditorListener l, final Job job, final String outPath) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    ok = outPath != null && execute(job, new File(outPath).getAbsoluteFile());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (ok) l.onSuccess(); else l.onFailure();
            }
        }, "EpEditor");
        thread.setDaemon(true);
        thread.start();
    }

    private static boolean execute(Job job, File out) {
        List<String> args = new ArrayList<>(Arrays.asList(FFMPEG, "-nostdin", "-hide_banner",
                "-v", "error", "-nostats", "-y"));
        if (!job.prepare(args)) return false;
        File dir = out.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) return false;
        String name = out.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot > 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        File tmp = new File(dir, "." + (dot > 0 ? name.substring(0, dot) : name) + ".part"
                + System.nanoTime() + (ext.isEmpty() ? "" : "." + ext));
        args.addAll(codecArgs(ext));
        args.add(tmp.getPath());
        boolean ok = false;
        try {
            ok = run(args) && tmp.length() > 0 && tmp.renameTo(out);
        } finally {
            if (!ok) tmp.delete();
        }
        return ok && out.length() > 0;
    }

    /** Encoder arguments for an output extension. */
    static List<String> codecArgs(String ext) {
        switch (ext) {
            case "mp3": return Arrays.asList("-c:a", "libmp3lame");
            case "aac":
            case "m4a": return Arrays.asList("-c:a", "aac");
            case "flac": return Arrays.asList("-c:a", "flac");
            case "wav": return Arrays.asList("-c:a", "pcm_s16le");
            default: return new ArrayList<>();
        }
    }

    /** Adds -ss/-t (when clipped) and -i. */
    private static void addInput(List<String> args, EpMedia media) {
        if (media.isClipped()) {
            args.addAll(Arrays.asList("-ss", fmt(media.clipStart), "-t", fmt(media.clipDuration)));
        }
        args.addAll(Arrays.asList("-i", media.path));
    }

    /** Chains atempo filters: each one stays within 0.5..2, where atempo is reliable. */
    private static void addTempo(List<String> filters, double factor) {
        while (factor > 2.0) {
            filters.add("atempo=2.0");
            factor /= 2.0;
        }
        while (factor < 0.5) {
            filters.add("atempo=0.5");
            factor /= 0.5;
        }
        if (Math.abs(factor - 1.0) > 1e-6) filters.add("atempo=" + fmt(factor));
    }

    private static int probeSampleRate(String path) {
        return (int) probe(path, "stream=sample_rate");
    }

    /** Reads one number with ffprobe from the first audio stream or the format; -1 if unknown. */
    private static double probe(String path, String entry) {
        List<String> out = new ArrayList<>();
        try {
            Process p = new ProcessBuilder(FFPROBE, "-v", "error", "-select_streams", "a:0",
                    "-show_entries", entry, "-of", "csv=p=0", path).redirectErrorStream(true).start();
            BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
            for (String line; (line = r.readLine()) != null; ) out.add(line.trim());
            if (p.waitFor() != 0 || out.isEmpty()) return -1;
            return Double.parseDouble(out.get(0));
        } catch (IOException | NumberFormatException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    /**
     * Runs ffmpeg, reading its output to the end so it cannot block; its messages are printed on
     * failure.
     */
    private static boolean run(List<String> args) {
        LinkedList<String> messages = new LinkedList<>();
        int code = -1;
        Process p = null;
        try {
            p = new ProcessBuilder(args).redirectErrorStream(true).start();
            BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
            for (String line; (line = r.readLine()) != null; ) {
                messages.add(line);
                if (messages.size() > 20) messages.removeFirst();
            }
            code = p.waitFor();
        } catch (IOException e) {
            messages.add(e.toString());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (p != null && code == -1) p.destroy();
        }
        if (code != 0) {
            System.err.println("EpEditor: ffmpeg failed (" + code + ") " + args + "\n"
                    + join(messages, "\n"));
        }
        return code == 0;
    }

    private static String fmt(double v) {
        return String.format(Locale.ROOT, "%.6f", v);
    }

    private static String join(List<String> parts, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String s : parts) {
            if (sb.length() > 0) sb.append(separator);
            sb.append(s);
        }
        return sb.toString();
    }
}
