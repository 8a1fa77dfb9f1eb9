/*
 * Exercises the recorder singleton under Robolectric with a fake microphone that returns bytes of
 * 7 after a 10 ms pause per read. Each test resets the singleton and starts a recording to a file
 * under the app's files dir. It then polls the file, duration and state, and checks the listener's
 * transitions. Transitions are logged as old>new, with a trailing ! when delivered off the main
 * thread.
 */
package com.valtaza.media.recorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.Parcel;

import com.valtaza.media.recorder.RawAudioRecorder.RecParam;
import com.valtaza.media.recorder.RawAudioRecorder.RecState;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RawAudioRecorderTest {
    private RawAudioRecorder rec;
    private final List<String> heard = new ArrayList<>();
    private final File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "rec/a.pcm");

    @Before
    public void setUp() {
        // Clearing the static instance makes getInstance build a fresh recorder, so state and
        // listener from an earlier test do not carry over.
        ReflectionHelpers.setStaticField(RawAudioRecorder.class, "sInstance", null);
        // a device delivers 7s at its own pace
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Every delivered byte is 7, which assertAllSevens relies on to tell recorded data
                // from leftover bytes.
                Arrays.fill(data, offset, offset + size, (byte) 7);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ignored) {
                }
                return size;
            }
        });
        rec = RawAudioRecorder.getInstance();
        rec.setStateListener((o, n) -> heard.add(
                o + ">" + n + (Looper.myLooper() == Looper.getMainLooper() ? "" : "!")));
    }

    private RecParam.Builder builder() {
        return new RecParam.Builder().audioSource(MediaRecorder.AudioSource.MIC).sampleRateInHz(8000)
                .channelConfig(AudioFormat.CHANNEL_IN_MONO).audioFormat(AudioFormat.ENCODING_PCM_16BIT);
    }

    private static void await(BooleanSupplier done) throws Exception {
        // Polls up to 500 times at 10 ms, about five seconds. The main looper is idled each round
        // so callbacks posted there run before the condition is rechecked.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void assertAllSevens() throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        assertTrue(bytes.length > 0);
        for (byte b : bytes) assertEquals(7, b);
    }

    @Test
    public void recordsPausesResumesAndStops() throws Exception {
        rec.start(builder().recFilePath(file.getPath()).build());
        await(() -> file.length() > 0);
        // While paused, neither the file size nor the recorded duration may grow across the
        // following 200 ms.
        rec.pause();
        Thread.sleep(100);
        long size = file.length();
        long duration = rec.getRecDuration();
        Thread.sleep(200);
        assertEquals(size, file.length());
        assertEquals(duration, rec.getRecDuration());
        rec.resume();
        await(() -> file.length() > size);
        rec.stop();
        // The final REC>IDLE may arrive after stop returns, so the list is polled until it holds
        // all four.
        await(() -> heard.size() == 4);
        assertEquals(Arrays.asList("IDLE>REC", "REC>PAUSE", "PAUSE>REC", "REC>IDLE"), heard);
        assertAllSevens();
    }

    @Test
    public void timeLimitEndsAndOldFileIsReplaced() throws Exception {
        file.getParentFile().mkdirs();
        // Seeds a 1 MiB file of zero bytes; assertAllSevens then fails if any of it survives, so
        // the recording must overwrite the file rather than append.
        Files.write(file.toPath(), new byte[1 << 20]);
        rec.start(builder().recDuration(300).recFilePath(file.getPath()).build());
        await(() -> heard.contains("REC>IDLE"));
        assertEquals(RecState.IDLE, rec.getState());
        // A 300 ms limit ends the recording by itself, reported as REC>IDLE with no stop call.
        assertTrue(rec.getRecDuration() >= 300);
        assertAllSevens();
        // An empty file path is refused when the parameters are built.
        assertThrows(RuntimeException.class, () -> builder().recFilePath("").build());
    }

    /** A microphone that can't be opened, e.g. without the permission: AudioRecord stays uninitialized. */
    @Implements(AudioRecord.class)
    public static class RefusedMic {
        @Implementation
        protected int native_setup(Object recorder, Object attributes, int[] sampleRate, int channelMask,
                int channelIndexMask, int audioFormat, int bufferSize, int[] session, Parcel source,
                long nativeRecord, int maxSharedAudioHistoryMs, int halInputFlags) {
            return AudioRecord.ERROR;
        }
    }

    @Test
    @Config(shadows = RefusedMic.class)
    public void refusedMicEndsTheRecording() throws Exception {
        rec.start(new RecParam(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 640, 0, file.getPath()));
        // isWorking is private and read by reflection; the recorder must clear it and fall back to
        // IDLE when the microphone cannot open.
        await(() -> !ReflectionHelpers.<Boolean>getField(rec, "isWorking"));
        assertEquals(RecState.IDLE, rec.getState());
    }
}
