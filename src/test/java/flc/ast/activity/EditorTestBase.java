/*
 * Static helpers shared by the editor tests under Robolectric. They run the paused main looper by
 * hand, simulate taps and drags, and read grids and toasts. They also poll for results that
 * background threads post back. save() combines them to walk through every editor's rename dialog
 * and locate the written file in work/audio.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;

import flc.ast.dialog.AudioRenameDialog;

import gzqf.kjly.lopqr.R;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Waiting, clicking and the common save ending of the editors. */
@RunWith(RobolectricTestRunner.class)
public abstract class EditorTestBase {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Generated inputs go under the cache directory, apart from work/audio, where the editors
     * write.
     */
    static File in() {
        return new File(app().getCacheDir(), "in");
    }

    /**
     * This runs every task already queued on the paused main looper. Without it, posted callbacks
     * and UI updates would never run.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each round sleeps 20 ms, then drains the main looper so results posted by worker threads can
     * land. The assertion fails with "timed out" once 20 s have passed without the condition
     * holding.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /** A user tap, well apart from the previous one. */
    static void click(View view) {
        // Advancing the looper clock by one second also runs any tasks that come due within it
        // before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    /** A finger put down, moved and lifted at fractions of the view's inner width. */
    static void drag(View view, float from, float to) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Padding is excluded, so fractions 0 and 1 hit the content edges. For example, width 1000
        // with 20 padding per side gives 960, and fraction 0.3 lands at 20 + 288 = 308.
        float width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            float x = view.getPaddingLeft() + width * (i == 0 ? from : to);
            // All three events share one timestamp and the vertical centre. Only the down event
            // uses from; the move and up events both use to.
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], x, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The grid's item names, the selected one marked with "*". */
    static String grid(RecyclerView grid) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            // Selection is read from whether flSelect has a background: a null background counts
            // as unselected.
            names.append(i > 0 ? " " : "")
                    .append(item.findViewById(R.id.flSelect).getBackground() != null ? "*" : "")
                    .append(((TextView) item.findViewById(R.id.tvName)).getText());
        }
        return names.toString();
    }

    static String toast() {
        idle();
        // This assumes a toast exists; with none shown, getLatestToast() is null and the chain
        // throws. That is why callers that poll test for null first.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message))
                .getText().toString();
    }

    static File work(String name) {
        return new File(PathUtils.getInternalAppFilesPath() + "/work/audio", name);
    }

    /**
     * Waits for the rename dialog, confirms the name and checks the public copy, the toast and the
     * screen closing; returns the result in work/audio, named as the dialog proposed.
     */
    static File save(Activity activity, String name) throws InterruptedException {
        // The dialog can open only after background work, so the wait checks the dialog's type.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AudioRenameDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.etName);
        // The proposed name is kept because the work file is named after it, not after the typed
        // name.
        String proposed = edit.getText().toString();
        edit.setText(name);
        click(dialog.findViewById(R.id.btnConfirm));
        // Confirming the name must end by finishing the activity.
        waitFor(activity::isFinishing);
        assertEquals(app().getString(R.string.save_sys_folder_tip), toast());
        List<ShadowContentResolver.InsertStatement> inserts =
                shadowOf(app().getContentResolver()).getInsertStatements();
        // The newest MediaStore insert is the public copy, and its display name is the typed name
        // plus the extension.
        String shown = inserts.get(inserts.size() - 1).getContentValues()
                .getAsString(MediaStore.Audio.Media.DISPLAY_NAME);
        assertTrue(shown, shown.startsWith(name + "."));
        // For example, proposed "tone" and shown "fast.wav" give work/audio/tone.wav, keeping the
        // extension of the public copy.
        File result = work(proposed + shown.substring(name.length()));
        assertTrue(result.getPath(), result.isFile());
        return result;
    }
}
