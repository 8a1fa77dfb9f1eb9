package flc.ast;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Test audio: tone files made with ffmpeg, registered with Robolectric's media shadows, and
 * their real duration read back with ffprobe.
 */
public final class TestAudio {

    private TestAudio() {
    }

    /** Writes a 440 Hz tone of the given length and registers it for playback and metadata. */
    public static String make(File dir, String name, int seconds) throws Exception {
        dir.mkdirs();
        String path = new File(dir, name).getPath();
        // Needs ffmpeg on the PATH. -nostdin keeps it off the test's input, and -y overwrites a
        // file left from an earlier run.
        run("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=" + seconds, path);
        register(path);
        return path;
    }

    /** Lets MediaPlayer and MediaMetadataRetriever shadows know the file and its length. */
    public static void register(String path) throws Exception {
        // Seconds are rounded to whole milliseconds, e.g. 2.0 → 2000.
        int ms = (int) Math.round(seconds(path) * 1000);
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(ms, 0));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        // The sample rate is reported as 44100 for every file, whatever the file holds.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_SAMPLERATE, "44100");
    }

    /** The file's duration in seconds, from ffprobe. */
    public static double seconds(String path) throws Exception {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", path).trim());
    }

    /** The file's codec name, from ffprobe. */
    public static String codec(String path) throws Exception {
        return run("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries",
                "stream=codec_name", "-of", "csv=p=0", path).trim();
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Errors are merged into the output, so a failing ffmpeg or ffprobe shows its message in
        // the assertion.
        assertEquals(out, 0, process.waitFor());
        return out;
    }
}
