/*
 * Robolectric test of the speed and pitch editor. It steps both values with the minus and plus
 * buttons and drags their seek bars. At each step it checks the label, the bar position and the
 * button states at the limits. It then saves a double-speed copy of a 4-second WAV and checks that
 * the copy lasts 2 s.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import flc.ast.TestAudio;
import flc.ast.databinding.LayoutAeSpeedPitchBinding;

import gzqf.kjly.lopqr.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AudioPitchSpeedActivityTest extends EditorTestBase {

    /**
     * Each row's label and seek bar must stay in step, so both are checked together.
     */
    private static void assertShows(LayoutAeSpeedPitchBinding row, String value, int progress) {
        assertEquals(value, row.valueText.getText().toString());
        assertEquals(progress, row.seekBar.getProgress());
    }

    @Test
    public void stepsAndBarsSetTheValuesAndDoubleSpeedHalvesTheLength() throws Exception {
        AudioPitchSpeedActivity.sAudioPath = TestAudio.make(in(), "tone.wav", 4);
        ActivityController<AudioPitchSpeedActivity> controller =
                Robolectric.buildActivity(AudioPitchSpeedActivity.class).setup();
        AudioPitchSpeedActivity activity = controller.get();
        LayoutAeSpeedPitchBinding speed = activity.mDataBinding.speedLayout;
        LayoutAeSpeedPitchBinding pitch = activity.mDataBinding.pitchLayout;
        assertEquals(activity.getString(R.string.ae_audio_speed), speed.titleText.getText().toString());
        // Both values move 0.1 per progress unit. Speed is x0.5 at 0, so progress 5 gives x1.0.
        // Pitch is +0.1 at 0, so progress 9 gives +1.0.
        assertShows(speed, "x1.0", 5);
        assertShows(pitch, "+1.0", 9);

        click(speed.minusButton);
        assertShows(speed, "x0.9", 4);
        // From x0.9, eleven plus taps would pass x2.0. The value stops at progress 15, and the
        // plus button is deselected at that limit.
        for (int i = 0; i < 11; i++) click(speed.plusButton);
        assertShows(speed, "x2.0", 15);
        assertFalse(speed.plusButton.isSelected());
        // Eleven minus taps from +1.0 would go below the floor. Pitch stops at +0.1 (progress 0),
        // which deselects minus and leaves plus selected.
        for (int i = 0; i < 11; i++) click(pitch.minusButton);
        assertShows(pitch, "+0.1", 0);
        assertFalse(pitch.minusButton.isSelected());
        assertTrue(pitch.plusButton.isSelected());

        // When the bar runs from 0 to 19, 14/19 of its inner width lands on progress 14: 0.1 + 14
        // × 0.1 = +1.5.
        drag(pitch.seekBar, 14 / 19f, 14 / 19f);
        assertShows(pitch, "+1.5", 14);
        drag(speed.seekBar, 0, 0);
        assertShows(speed, "x0.5", 0);
        // Sixteen taps from x0.5 would overshoot, so the value clamps again at x2.0.
        for (int i = 0; i < 16; i++) click(speed.plusButton);
        assertShows(speed, "x2.0", 15);

        click(activity.mDataBinding.saveButton);
        File out = save(activity, "fast");
        assertEquals(work("tone" + activity.getString(R.string.ae_chg_pitch_speed) + ".wav"), out);
        // At x2.0 the 4-second tone comes out 2 s long; the raised pitch does not change the
        // length.
        assertEquals(2.0, TestAudio.seconds(out.getPath()), 0.05);
        controller.destroy();
    }
}
