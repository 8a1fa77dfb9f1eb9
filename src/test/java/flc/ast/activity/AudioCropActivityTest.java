package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;

import flc.ast.TestAudio;
import flc.ast.dialog.AudioRenameDialog;

import gzqf.kjly.lopqr.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class AudioCropActivityTest extends EditorTestBase {

    @Test
    public void cropsTheChosenRangeAfterRefusingTheWholeFile() throws Exception {
        AudioCropActivity.sAudioPath = TestAudio.make(in(), "tone.wav", 5);
        ActivityController<AudioCropActivity> controller =
                Robolectric.buildActivity(AudioCropActivity.class).setup();
        AudioCropActivity activity = controller.get();
        idle();
        StkAudioTrackView track = activity.mDataBinding.trackView;
        assertEquals(5000, track.getDuration());

        click(activity.mDataBinding.tvSave);
        assertEquals(activity.getString(R.string.ae_set_crop_range), toast());

        drag(track, 0, 0.3f);
        drag(track, 1, 0.8f);
        assertEquals(1500, track.getStartTime());
        assertEquals(4000, track.getEndTime());
        click(activity.mDataBinding.tvSave);

        // a blank name is refused and the dialog stays
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AudioRenameDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.etName);
        String proposed = edit.getText().toString();
        edit.setText("  ");
        click(dialog.findViewById(R.id.btnConfirm));
        assertEquals(activity.getString(R.string.input_name), toast());
        assertTrue(dialog.isShowing());
        edit.setText(proposed);

        File out = save(activity, "cut");
        assertEquals(work("tone@" + activity.getString(R.string.ae_audio_crop) + ".wav"), out);
        assertEquals(2.5, TestAudio.seconds(out.getPath()), 0.05);
        controller.destroy();
    }
}
