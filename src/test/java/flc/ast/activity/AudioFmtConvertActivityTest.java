/*
 * Robolectric tests of the format converter. One converts a 3-second WAV to FLAC by tapping a grid
 * item, watches the screen switch to the result and saves it. The other feeds plain text bytes as
 * audio and checks that the failure writes no output and that saving still asks for a format.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import flc.ast.TestAudio;

import gzqf.kjly.lopqr.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class AudioFmtConvertActivityTest extends EditorTestBase {

    @Test
    public void picksAFormatConvertsPlaysAndSavesIt() throws Exception {
        AudioFmtConvertActivity.sAudioPath = TestAudio.make(in(), "tone.wav", 3);
        ActivityController<AudioFmtConvertActivity> controller =
                Robolectric.buildActivity(AudioFmtConvertActivity.class).setup();
        AudioFmtConvertActivity activity = controller.get();
        File flac = work("tone.flac");
        // the result's length as the player will know it, to tell it from the source's
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(flac.getPath()),
                new ShadowMediaPlayer.MediaInfo(7000, 0));
        // After idling, the total time still shows the source's 3 s. The 7000 ms registered for
        // the FLAC path lets the test prove later that the player reloaded the converted file.
        idle();
        assertEquals("00:03", activity.mDataBinding.tvTotalTime.getText().toString());
        RecyclerView formats = activity.mDataBinding.rvFormat;
        // No item is marked selected at first, and the formats appear in this fixed order.
        assertEquals("mp3 wav aac flac", grid(formats));

        click(activity.mDataBinding.tvSave);
        assertEquals(activity.getString(R.string.ae_sel_format_tip), toast());

        // Child 3 is the fourth item, flac. The conversion runs on a worker thread, so the name
        // label is polled instead of being read right after the tap.
        click(formats.getChildAt(3));
        assertEquals("mp3 wav aac *flac", grid(formats));
        waitFor(() -> "tone.flac".contentEquals(activity.mDataBinding.tvAudioName.getText()));
        assertEquals("00:07", activity.mDataBinding.tvTotalTime.getText().toString());

        click(activity.mDataBinding.tvSave);
        // With a format chosen, save reaches the rename dialog. The file it returns is the
        // converted tone.flac in work/audio, under the name the dialog proposed.
        assertEquals(flac, save(activity, "lossless"));
        assertEquals("flac", TestAudio.codec(flac.getPath()));
        // The real file keeps the source's 3 s, unlike the 7 s given to the player.
        assertEquals(3.0, TestAudio.seconds(flac.getPath()), 0.05);
        controller.destroy();
    }

    @Test
    public void aFailedConversionLeavesNothingToSave() throws Exception {
        File broken = new File(in(), "broken.wav");
        in().mkdirs();
        Files.write(broken.toPath(), "not audio".getBytes());
        AudioFmtConvertActivity.sAudioPath = broken.getPath();
        ActivityController<AudioFmtConvertActivity> controller =
                Robolectric.buildActivity(AudioFmtConvertActivity.class).setup();
        AudioFmtConvertActivity activity = controller.get();
        // Child 0 is mp3. The failure toast is posted from the worker thread, so it is polled, and
        // the null check is needed before toast() can read it.
        click(activity.mDataBinding.rvFormat.getChildAt(0));
        String failure = activity.getString(R.string.handle_failure);
        waitFor(() -> ShadowToast.getLatestToast() != null && failure.equals(toast()));
        assertFalse(work("broken.mp3").exists());
        // A failed conversion leaves no format counted as chosen, so save shows the same tip as
        // before any choice.
        click(activity.mDataBinding.tvSave);
        assertEquals(activity.getString(R.string.ae_sel_format_tip), toast());
        controller.destroy();
    }
}
