/*
 * Drives the home screen's edit tab against real files in the app's work/audio folder. Files are
 * created before the activity is set up, and rows are found by file name through the adapter. Each
 * click is followed by a second of main-looper time so dialogs, reloads and started intents
 * settle. The tests cover reloading, opening, deleting, clearing and renaming files, and the
 * permission step before the audio picker.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;

import flc.ast.activity.AudioSelActivity;
import flc.ast.adapter.AudioEditHistoryAdapter;
import flc.ast.dialog.AudioClearDialog;
import flc.ast.dialog.AudioRenameDialog;

import gzqf.kjly.lopqr.R;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen qualifier lets every row be laid out, so findViewByPosition returns a view for
 * each file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AudioEditFragmentTest {
    private final File dir = new File(PathUtils.getInternalAppFilesPath(), "work/audio");
    private ActivityController<HomeActivity> home;
    private View tab;

    private void start(String... names) throws Exception {
        for (String name : names) {
            touch(name);
        }
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Tag 0 holds the edit fragment, as HomeActivityTest also checks.
        tab = home.get().getSupportFragmentManager().findFragmentByTag("0").requireView();
        idle();
    }

    private void touch(String name) throws Exception {
        dir.mkdirs();
        // createNewFile returns false for an existing name, so each test must start from a folder
        // without that file.
        assertTrue(new File(dir, name).createNewFile());
    }

    private static void idle() {
        // idleFor also runs tasks posted with a delay of up to one second, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private AudioEditHistoryAdapter adapter() {
        return (AudioEditHistoryAdapter) ((RecyclerView) tab.findViewById(R.id.rvList)).getAdapter();
    }

    /** Clicks the row of the file {@code name}, or its child view {@code id} (0 for the row). */
    private void click(String name, int id) {
        RecyclerView list = tab.findViewById(R.id.rvList);
        // Rows are matched by name rather than position, so the adapter's ordering does not
        // matter; a missing name fails with an AssertionError.
        for (int i = 0; i < adapter().getItemCount(); i++) {
            if (adapter().getItem(i).getName().equals(name)) {
                View row = list.getLayoutManager().findViewByPosition(i);
                (id == 0 ? row : row.findViewById(id)).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private Dialog confirm(Dialog dialog) {
        dialog.findViewById(R.id.btnConfirm).performClick();
        idle();
        return dialog;
    }

    private String[] files() {
        String[] names = dir.list();
        // The order of dir.list is unspecified, so names are sorted before comparison.
        Arrays.sort(names);
        return names;
    }

    @Test
    public void listsReloadsOpensDeletesAndClears() throws Exception {
        start("a.mp3", "b.wav");
        assertEquals(2, adapter().getItemCount());
        assertFalse(tab.findViewById(R.id.tvNoData).isShown());

        touch("c.mp3");
        // Switching tabs away and back must rescan the folder, since c.mp3 was added after the
        // first load.
        home.get().findViewById(R.id.tvTabRecord).performClick();
        home.get().findViewById(R.id.tvTabEdit).performClick();
        idle();
        assertEquals(3, adapter().getItemCount());
        touch("d.mp3");
        // A pause and resume also rescans, picking up d.mp3.
        home.pause().resume();
        idle();
        assertEquals(4, adapter().getItemCount());

        click("a.mp3", 0);
        // Tapping a row hands the file to another app through a content URI with read permission
        // granted, not through a file path.
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content", open.getData().getScheme());
        assertTrue(open.getData().getPath().endsWith("/a.mp3"));
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The delete icon removes the file on disk and its row at once, with no confirmation
        // dialog.
        click("a.mp3", R.id.flDel);
        assertEquals("[b.wav, c.mp3, d.mp3]", Arrays.toString(files()));
        assertEquals(3, adapter().getItemCount());

        tab.findViewById(R.id.tvClear).performClick();
        // Clearing needs a confirm in AudioClearDialog; afterwards the dialog is closed, the
        // folder is empty and the no-data view shows.
        Dialog clear = confirm(ShadowDialog.getLatestDialog());
        assertTrue(clear instanceof AudioClearDialog);
        assertFalse(clear.isShowing());
        assertEquals(0, files().length);
        assertTrue(tab.findViewById(R.id.tvNoData).isShown());
        assertEquals(0, adapter().getItemCount());
        // a file deleted elsewhere leaves no row behind after a reload
        touch("e.mp3");
        home.pause().resume();
        idle();
        // e.mp3 is loaded by the first resume and then deleted outside the app; the second resume
        // must drop its row.
        assertTrue(new File(dir, "e.mp3").delete());
        home.pause().resume();
        idle();
        assertEquals(0, adapter().getItemCount());
    }

    private AudioRenameDialog rename(String name, String to) {
        click(name, R.id.ivRename);
        AudioRenameDialog dialog = (AudioRenameDialog) ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.etName);
        // The dialog prefills the name without its extension; a name with no dot would make
        // substring throw here.
        assertEquals(name.substring(0, name.lastIndexOf('.')), edit.getText().toString());
        edit.setText(to);
        confirm(dialog);
        return dialog;
    }

    @Test
    public void renameKeepsExtensionRefusesBlankAndExistingNames() throws Exception {
        start("a.mp3", "b.mp3");
        // Only the base name is typed, and the .mp3 extension is kept on the renamed file.
        assertFalse(rename("a.mp3", "song").isShowing());
        assertEquals("[b.mp3, song.mp3]", Arrays.toString(files()));
        assertEquals("[b.mp3, song.mp3]", names());

        // A blank name keeps the dialog open and shows the input_name toast.
        assertTrue(rename("b.mp3", "  ").isShowing());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(home.get().getString(R.string.input_name), toast.getText().toString());

        // Renaming b.mp3 to the existing song.mp3 leaves both files as they were.
        rename("b.mp3", "song");
        assertEquals("[b.mp3, song.mp3]", Arrays.toString(files()));
    }

    private String names() {
        String[] names = new String[adapter().getItemCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = adapter().getItem(i).getName();
        }
        Arrays.sort(names);
        return Arrays.toString(names);
    }

    @Test
    public void editorEntriesAskAudioPermissionThenOpenPicker() throws Exception {
        start();
        assertTrue(tab.findViewById(R.id.tvNoData).isShown());
        // Order matters: the picker's sType is expected to equal the entry's position plus one,
        // from 1 for tvTab1 to 5 for llFormatConversion.
        int[] entries = {R.id.tvTab1, R.id.tvTab2, R.id.tvTab3, R.id.tvTab4, R.id.llFormatConversion};
        ShadowActivity shadow = shadowOf(home.get());
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        for (int i = 0; i < entries.length; i++) {
            tab.findViewById(entries[i]).performClick();
            Intent ask = shadow.getNextStartedActivity();
            assertEquals("[" + Manifest.permission.READ_MEDIA_AUDIO + "]", Arrays.toString(ask.getStringArrayExtra(names)));
            // Nothing else may start until the permission result comes back.
            assertEquals(null, shadow.getNextStartedActivity());
            // Feeds back a granted READ_MEDIA_AUDIO result, after which the picker must be
            // launched.
            shadow.receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(names, ask.getStringArrayExtra(names))
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_GRANTED}));
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(AudioSelActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i + 1, AudioSelActivity.sType);
        }
    }
}
