/*
 * Checks the audio picker against MediaStore entries inserted through Robolectric's content
 * resolver, with the audio permission granted before each test. Most tests open the picker the way
 * a user does: tap an edit-tab entry, launch the intent it starts, then wait for the loading
 * dialog to close before tapping rows and Import. They cover single choice for four editors,
 * ordered multi-choice for concatenation, the empty case, and the result path back to an open
 * concat screen.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore.Audio.Media;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flc.ast.activity.AudioConcatActivity;
import flc.ast.activity.AudioCropActivity;
import flc.ast.activity.AudioFmtConvertActivity;
import flc.ast.activity.AudioPitchSpeedActivity;
import flc.ast.activity.AudioSelActivity;
import flc.ast.activity.VoiceChangeActivity;
import flc.ast.adapter.AudioSelAdapter;

import gzqf.kjly.lopqr.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen qualifier keeps every row laid out for findViewByPosition.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AudioSelActivityTest {
    private AudioSelActivity sel;

    @Before
    public void grantAudio() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
    }

    /** Adds the device's audio to MediaStore, newest first. */
    private static void media(String... names) {
        for (int i = 0; i < names.length; i++) {
            ContentValues values = new ContentValues();
            values.put(Media.DISPLAY_NAME, names[i]);
            values.put(Media.SIZE, 2048);
            // Each later name is one second older: a.mp3 gets 1700000000 and c.mp3 1699999998, so
            // the list shows a, b, c in that order.
            values.put(Media.DATE_MODIFIED, 1700000000 - i);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the edit tab's entry as the user does, then opens the picker it starts. */
    private void open(int entry) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(entry).performClick();
        load(shadowOf(home).getNextStartedActivity());
    }

    private void load(Intent intent) throws Exception {
        sel = Robolectric.buildActivity(AudioSelActivity.class, intent).setup().get();
        // The latest dialog is taken as the loading dialog. The loop sleeps and idles up to 500
        // times, about five seconds, until it closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 500 && loading.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(loading.isShowing());
    }

    private AudioSelAdapter adapter() {
        return (AudioSelAdapter) ((RecyclerView) sel.findViewById(R.id.rvList)).getAdapter();
    }

    private void tap(int... positions) {
        RecyclerView list = sel.findViewById(R.id.rvList);
        for (int position : positions) {
            list.getLayoutManager().findViewByPosition(position).performClick();
            idle();
        }
    }

    private String selected() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter().getItemCount(); i++) {
            // Collects selected names in list order, not tap order.
            if (adapter().getItem(i).isSelected()) {
                names.add(adapter().getItem(i).getName());
            }
        }
        return names.toString();
    }

    private String path(int position) {
        return adapter().getItem(position).getPath();
    }

    private void tapImport() {
        sel.findViewById(R.id.tvImport).performClick();
        idle();
    }

    private String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private String started() {
        return shadowOf(sel).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void singleChoiceImportOpensItsEditorAndCloses() throws Exception {
        int[] entries = {R.id.tvTab1, R.id.tvTab2, R.id.tvTab4, R.id.llFormatConversion};
        Class<?>[] editors = {AudioCropActivity.class, AudioPitchSpeedActivity.class,
                VoiceChangeActivity.class, AudioFmtConvertActivity.class};
        media("a.mp3", "b.mp3", "c.mp3");
        for (int i = 0; i < entries.length; i++) {
            open(entries[i]);
            assertTrue(sel.findViewById(R.id.rvList).isShown());
            assertFalse(sel.findViewById(R.id.tvNoData).isShown());
            assertEquals(3, adapter().getItemCount());
            // Tapping row 2 after row 0 moves the single choice, leaving only c.mp3 selected.
            tap(0, 2);
            assertEquals("[c.mp3]", selected());
            tapImport();
            assertEquals(editors[i].getName(), started());
            // Each editor takes its input from a static sAudioPath field, read here by reflection;
            // the picker must set it to c.mp3's path before finishing.
            assertEquals(path(2), editors[i].getField("sAudioPath").get(null));
            assertTrue(sel.isFinishing());
        }
    }

    @Test
    public void noAudioShowsNoDataAndImportWantsAChoice() throws Exception {
        media();
        open(R.id.tvTab2);
        assertTrue(sel.findViewById(R.id.tvNoData).isShown());
        assertFalse(sel.findViewById(R.id.rvList).isShown());
        // With no rows, Import must refuse with a toast and leave the picker open.
        tapImport();
        assertEquals(sel.getString(R.string.please_select_materials), toast());
        assertFalse(sel.isFinishing());
    }

    @Test
    public void concatTakesSeveralInTapOrderAndNeedsTwo() throws Exception {
        // A stale true flag must not make a picker opened from the edit tab return a result
        // instead of starting the concat screen.
        AudioSelActivity.isStartForRet = true; // left by a concat screen's picker closed unused
        media("a.mp3", "b.mp3", "c.mp3");
        open(R.id.tvTab3);
        // One pick is not enough: the sel_2 toast asks for two.
        tap(2);
        tapImport();
        assertEquals(sel.getString(R.string.sel_2), toast());
        assertFalse(sel.isFinishing());
        // b is tapped on, a on, then b off again, leaving a and c selected with c picked first.
        tap(1, 0, 1);
        assertEquals("[a.mp3, c.mp3]", selected());
        tapImport();
        assertEquals(AudioConcatActivity.class.getName(), started());
        // The concat list keeps tap order, c.mp3 before a.mp3, unlike the list-order selected()
        // string above.
        assertEquals(Arrays.asList(path(2), path(0)), AudioConcatActivity.sAudioPathList);
        assertTrue(sel.isFinishing());
    }

    @Test
    public void concatScreenAddsThePickedAudioThroughItsResult() throws Exception {
        media("a.mp3", "b.mp3");
        // The concat screen starts with one existing path; its add button opens the picker for a
        // result with request code 303.
        AudioConcatActivity.sAudioPathList = new ArrayList<>(Arrays.asList("/sdcard/x.mp3"));
        AudioConcatActivity concat = Robolectric.buildActivity(AudioConcatActivity.class).setup().get();
        concat.findViewById(R.id.iv_add).performClick();
        ShadowActivity.IntentForResult add = shadowOf(concat).getNextStartedActivityForResult();
        assertEquals(AudioSelActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(303, add.requestCode);
        load(add.intent);
        tap(1);
        tapImport();
        assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());
        assertTrue(sel.isFinishing());
        // In result mode the picker replaces the static list with just its pick and returns
        // RESULT_OK instead of starting an editor.
        assertEquals(Arrays.asList(path(1)), AudioConcatActivity.sAudioPathList);
        // A cancelled result is ignored; only the OK result appends the pick after the existing
        // path in the adapter.
        shadowOf(concat).receiveResult(add.intent, Activity.RESULT_CANCELED, null);
        shadowOf(concat).receiveResult(add.intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("/sdcard/x.mp3", path(1)), concat.mAdapter.paths);
    }
}
