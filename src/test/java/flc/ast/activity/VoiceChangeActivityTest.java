/*
 * Robolectric tests of the voice changer. Opening it on an MP3 converts the input to a WAV in
 * work/audio, points the static path at that WAV and starts a preview. One test picks an effect
 * and saves the processed copy, and checks that destroy removes the WAV but keeps the result. The
 * other feeds text bytes and checks that conversion and saving both fail, nothing is written and
 * the input survives.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import flc.ast.TestAudio;

import gzqf.kjly.lopqr.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class VoiceChangeActivityTest extends EditorTestBase {

    @Test
    public void convertsToWavPreviewsAnEffectAndSavesIt() throws Exception {
        VoiceChangeActivity.sAudioPath = TestAudio.make(in(), "tone.mp3", 2);
        ActivityController<VoiceChangeActivity> controller =
                Robolectric.buildActivity(VoiceChangeActivity.class).setup();
        VoiceChangeActivity activity = controller.get();
        File wav = work("tone.wav");
        // The selected state of the play button serves as the playing flag; it turns on once the
        // converted preview starts.
        waitFor(() -> activity.mDataBinding.ivSeeAudioPlay.isSelected());
        assertEquals(wav.getPath(), VoiceChangeActivity.sAudioPath);
        assertEquals("tone.wav", activity.mDataBinding.tvSeeAudioName.getText().toString());
        RecyclerView effects = activity.mDataBinding.rvVoiceType;
        // Eight effects are listed, and the first is selected by default.
        assertEquals("*正常 搞笑 大叔 萝莉 机器人 空灵 混合 恐怖", grid(effects));

        // Tapping play stops the preview, and picking the fifth effect (child 4) selects it and
        // starts playback again.
        click(activity.mDataBinding.ivSeeAudioPlay);
        waitFor(() -> !activity.mDataBinding.ivSeeAudioPlay.isSelected());
        click(effects.getChildAt(4));
        assertEquals("正常 搞笑 大叔 萝莉 *机器人 空灵 混合 恐怖", grid(effects));
        waitFor(() -> activity.mDataBinding.ivSeeAudioPlay.isSelected());

        click(activity.mDataBinding.tvSave);
        File out = save(activity, "robot");
        // The output name joins the base name, the chosen effect's name and a fixed suffix, and
        // keeps .wav.
        assertEquals(work("tone_机器人变声.wav"), out);
        assertEquals(2.0, TestAudio.seconds(out.getPath()), 0.1);
        // The lengths match but the bytes differ, which shows the effect altered the audio.
        assertFalse(Arrays.equals(Files.readAllBytes(wav.toPath()), Files.readAllBytes(out.toPath())));
        controller.destroy();
        // Destroying the activity removes the intermediate WAV but leaves the saved result.
        assertFalse(wav.exists());
        assertTrue(out.exists());
    }

    @Test
    public void aBrokenInputFailsToConvertAndToSave() throws Exception {
        File broken = new File(in(), "broken.mp3");
        in().mkdirs();
        Files.write(broken.toPath(), "not audio".getBytes());
        VoiceChangeActivity.sAudioPath = broken.getPath();
        ActivityController<VoiceChangeActivity> controller =
                Robolectric.buildActivity(VoiceChangeActivity.class).setup();
        VoiceChangeActivity activity = controller.get();
        String convertFail = activity.getString(R.string.convert_fail);
        waitFor(() -> ShadowToast.getLatestToast() != null && convertFail.equals(toast()));
        // After the failure, the static path still names the original input and no WAV is created.
        assertEquals(broken.getPath(), VoiceChangeActivity.sAudioPath);
        assertFalse(work("broken.wav").exists());

        click(activity.mDataBinding.tvSave);
        String failure = activity.getString(R.string.handle_failure);
        // Saving fails as well and reports it with a toast.
        waitFor(() -> failure.equals(toast()));
        // work("") names the work/audio directory itself, which must exist and hold no files.
        assertEquals(0, work("").list().length);
        controller.destroy();
        // The broken input is not deleted on destroy.
        assertTrue(broken.exists());
    }
}
