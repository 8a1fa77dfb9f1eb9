/*
 * Stand-in for the VideoHandle audio editor library (not served by any registry): hands the work
 * to Debian's ffmpeg, run as a process on a new thread.
 */
package VideoHandle;

import android.text.TextUtils;

import ffmpeg.Ffmpeg;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Each call returns at once; the listener hears the result on the worker thread. outPath is
 * replaced only on success (see {@link Ffmpeg#render}), so the input may be the output.
 */
public final class EpEditor {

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
                if (!filters.isEmpty()) args.addAll(Arrays.asList("-af", TextUtils.join(",", filters)));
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
        List<String> args = new ArrayList<>();
        return job.prepare(args) && Ffmpeg.render(args, out);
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
        return (int) Ffmpeg.probe(path, "stream=sample_rate");
    }

    private static String fmt(double v) {
        return String.format(Locale.ROOT, "%.6f", v);
    }
}
