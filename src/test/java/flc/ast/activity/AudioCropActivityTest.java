/*
 * Robolectric test of the crop editor. It builds a 5-second WAV input and checks that saving is
 * refused until a range is set. It then drags the track's start and end, saves through the shared
 * rename flow in EditorTestBase, and checks the output's name and length.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;

import flc.ast.TestAudio;

import gzqf.kjly.lopqr.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AudioCropActivityTest extends EditorTestBase {

    @Test
    public void cropsTheChosenRangeAfterRefusingTheWholeFile() throws Exception {
        AudioCropActivity.sAudioPath = TestAudio.make(in(), "tone.wav", 5);
        ActivityController<AudioCropActivity> controller =
                Robolectric.buildActivity(AudioCropActivity.class).setup();
        AudioCropActivity activity = controller.get();
        idle();
        StkAudioTrackView track = activity.mDataBinding.trackView;
        // The track reports its length in milliseconds, so the 5-second tone reads 5000.
        assertEquals(5000, track.getDuration());

        click(activity.mDataBinding.tvSave);
        assertEquals(activity.getString(R.string.ae_set_crop_range), toast());

        // The first drag takes the start from the left edge to 0.3 of the width: 0.3 × 5000 = 1500
        // ms. The second takes the end from the right edge to 0.8: 4000 ms.
        drag(track, 0, 0.3f);
        drag(track, 1, 0.8f);
        assertEquals(1500, track.getStartTime());
        assertEquals(4000, track.getEndTime());
        click(activity.mDataBinding.tvSave);
        File out = save(activity, "cut");
        assertEquals(work("tone@" + activity.getString(R.string.ae_audio_crop) + ".wav"), out);
        // 4000 − 1500 = 2500 ms, so the saved file must last 2.5 s, within 50 ms.
        assertEquals(2.5, TestAudio.seconds(out.getPath()), 0.05);
        controller.destroy();
    }
}
