/*
 * Helper of the stand-ins in stubs/ (EpEditor and FmodSound), written for this project: runs
 * Debian's ffmpeg and ffprobe as processes.
 */
package ffmpeg;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class Ffmpeg {

    private Ffmpeg() {
    }

    /**
     * Runs ffmpeg with args (inputs, maps and filters), encoding the format of out's extension.
     * It writes a hidden temporary file next to out, which replaces out only on success, so an
     * input may be the output and a failed run leaves no partial file behind. Blocks until done.
     */
    public static boolean render(List<String> args, File out) {
        File dir = out.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) return false;
        String name = out.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot > 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        File tmp = new File(dir, "." + (dot > 0 ? name.substring(0, dot) : name) + ".part"
                + System.nanoTime() + (ext.isEmpty() ? "" : "." + ext));
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-hide_banner",
                "-v", "error", "-nostats", "-y"));
        command.addAll(args);
        command.addAll(codecArgs(ext));
        command.add(tmp.getPath());
        boolean ok = false;
        try {
            ok = run(command) && tmp.length() > 0 && tmp.renameTo(out);
        } finally {
            if (!ok) tmp.delete();
        }
        return ok && out.length() > 0;
    }

    /** Encoder arguments for an output extension. */
    private static List<String> codecArgs(String ext) {
        switch (ext) {
            case "mp3": return Arrays.asList("-c:a", "libmp3lame");
            case "aac":
            case "m4a": return Arrays.asList("-c:a", "aac");
            case "flac": return Arrays.asList("-c:a", "flac");
            case "wav": return Arrays.asList("-c:a", "pcm_s16le");
            default: return new ArrayList<>();
        }
    }

    /** Reads one number with ffprobe from the first audio stream or the format; -1 if unknown. */
    public static double probe(String path, String entry) {
        List<String> out = new ArrayList<>();
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a:0",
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
            System.err.println("ffmpeg failed (" + code + ") " + args + "\n" + TextUtils.join("\n", messages));
        }
        return code == 0;
    }
}
