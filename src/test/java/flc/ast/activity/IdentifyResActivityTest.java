/*
 * Robolectric tests of the recognition result screen. open() puts a record bean in the static
 * field the activity reads and starts it. The tests check the shown text and time, play and pause
 * through the activity's player, and copying to the clipboard. They also check that
 * AudioRecordManager keeps only one record per text. open and audio are public static so
 * RecordFragmentTest can seed records the same way.
 */
package flc.ast.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.os.Looper;
import android.widget.TextView;

import flc.ast.TestAudio;
import flc.ast.bean.AudioIdentifyRecordBean;
import flc.ast.utils.AudioRecordManager;
import gzqf.kjly.lopqr.R;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import stark.common.basic.media.audio.IAudioPlayer;

@RunWith(RobolectricTestRunner.class)
public class IdentifyResActivityTest {

    @Before
    public void reset() {
        // Dropping the singleton keeps records held in memory by an earlier test out of this one.
        AudioRecordManager.sInstance = null;
    }

    public static IdentifyResActivity open(String text, String path) {
        // "00:02" matches the 2-second files that audio() makes.
        IdentifyResActivity.sAudioIdentifyRecordBean = new AudioIdentifyRecordBean(text, "00:02", path);
        return Robolectric.buildActivity(IdentifyResActivity.class).setup().get();
    }

    public static String audio(String name) throws Exception {
        // Records live in the app's audio_record directory, and every file made here lasts 2 s.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "audio_record");
        return TestAudio.make(dir, name, 2);
    }

    private void click(IdentifyResActivity a, int id) {
        // The system clock moves one second before the tap, and the main looper is drained after
        // it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsPlaysAndCopiesTheRecord() throws Exception {
        String path = audio("reco1700000000000.mp3");
        IdentifyResActivity a = open("hello", path);
        assertEquals("hello", ((TextView) a.findViewById(R.id.tvRes)).getText().toString());
        assertEquals("00:02", ((TextView) a.findViewById(R.id.tvTime)).getText().toString());
        // Opening the screen already stores the record, so the manager lists it at once.
        assertEquals(path, AudioRecordManager.sInstance.getCollectList().get(0).getAudioPath());

        IAudioPlayer player = ReflectionHelpers.getField(a, "mAudioPlayer");
        // The first tap does not start playback at once; the player reports playing only after the
        // looper runs one more second.
        click(a, R.id.llPlay);
        assertFalse(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(player.isPlaying());
        // Later taps pause and resume straight away.
        click(a, R.id.llPlay);
        assertFalse(player.isPlaying());
        click(a, R.id.llPlay);
        assertTrue(player.isPlaying());

        // Copy puts the text on the primary clip and confirms with a toast.
        click(a, R.id.tvCopy);
        ClipboardManager cm = a.getSystemService(ClipboardManager.class);
        assertEquals("hello", cm.getPrimaryClip().getItemAt(0).getText().toString());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.have_copy), toast.getText().toString());
    }

    @Test
    public void sameTextIsNotSavedTwice() throws Exception {
        // The second "a" is not stored, so only two records remain. The first "a", whose file ends
        // in 01.mp3, keeps its place and path.
        open("a", audio("reco1700000000001.mp3"));
        open("a", audio("reco1700000000002.mp3"));
        open("b", audio("reco1700000000003.mp3"));
        assertEquals(2, AudioRecordManager.sInstance.getCollectList().size());
        assertTrue(AudioRecordManager.sInstance.getCollectList().get(0).getAudioPath().endsWith("01.mp3"));
    }
}
