/*
 * Runs the concat editor on real tone files made by TestAudio and waits on its list rows. One test
 * deletes a row, trims the first remaining row and saves, then checks the joined file's name and
 * length. The other checks that a remote http path still gets a row.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;

import flc.ast.TestAudio;

import gzqf.kjly.lopqr.R;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A tall screen lets the ListView lay out all three rows as children, which getChildAt relies on.
 */
@Config(qualifiers = "h1500dp")
public class AudioConcatActivityTest extends EditorTestBase {

    private static StkAudioTrackView track(ListView list, int row) {
        return list.getChildAt(row).findViewById(R.id.trackView);
    }

    /** Waits until the list shows rows of these lengths in seconds. */
    private static void awaitRows(ListView list, int... seconds) throws InterruptedException {
        waitFor(() -> {
            if (list.getChildCount() != seconds.length) return false;
            for (int i = 0; i < seconds.length; i++) {
                // Track durations are in milliseconds, so a 3 second row must report 3000.
                if (track(list, i).getDuration() != seconds[i] * 1000L) return false;
            }
            return true;
        });
    }

    @Test
    public void deletesRowsAndJoinsTheTrimmedRows() throws Exception {
        AudioConcatActivity.sAudioPathList = Arrays.asList(TestAudio.make(in(), "a.wav", 2),
                TestAudio.make(in(), "b.wav", 3), TestAudio.make(in(), "c.wav", 4));
        ActivityController<AudioConcatActivity> controller =
                Robolectric.buildActivity(AudioConcatActivity.class).setup();
        AudioConcatActivity activity = controller.get();
        ListView list = activity.mDataBinding.audioList;
        awaitRows(list, 2, 3, 4);

        click(list.getChildAt(0).findViewById(R.id.iv_del));
        awaitRows(list, 3, 4);
        // Dragging the start a third of the way into the 3 s track gives a start time of 1000 ms.
        drag(track(list, 0), 0, 1 / 3f);
        assertEquals(1000, track(list, 0).getStartTime());

        click(activity.mDataBinding.saveButton);
        File out = save(activity, "joined");
        assertTrue(out.getName().endsWith("_" + activity.getString(R.string.ae_concat) + ".mp3"));
        // Expects the 2 s left of b.wav plus all 4 s of c.wav, with 0.15 s allowed for encoding.
        assertEquals(6.0, TestAudio.seconds(out.getPath()), 0.15);
        controller.destroy();
    }

    @Test
    public void showsARowForAnHttpPath() throws Exception {
        AudioConcatActivity.sAudioPathList = Arrays.asList(TestAudio.make(in(), "a.wav", 2),
                "http://localhost:1/b.mp3");
        ActivityController<AudioConcatActivity> controller =
                Robolectric.buildActivity(AudioConcatActivity.class).setup();
        // Both rows must exist right after setup, without waiting for the http file to be read.
        assertEquals(2, controller.get().mDataBinding.audioList.getChildCount());
        controller.destroy();
    }
}
