/*
 * Robolectric tests of the record list tab in HomeActivity. setUp saves two 2-second records
 * through IdentifyResActivityTest.open, then drops the in-memory manager so the list is rebuilt
 * from storage. It opens the record tab and finds the fragment by tag "1". The tests tap rows of
 * its RecyclerView and read which file the fragment's player is playing. They cover playback, tab
 * switches, opening a record, single deletes, clearing everything and records deleted outside the
 * fragment.
 */
package flc.ast.fragment;

import static flc.ast.activity.IdentifyResActivityTest.audio;
import static flc.ast.activity.IdentifyResActivityTest.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;

import flc.ast.HomeActivity;
import flc.ast.activity.IdentifyResActivity;
import flc.ast.utils.AudioRecordManager;
import gzqf.kjly.lopqr.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import stark.common.basic.media.audio.IAudioPlayer;

@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {
    private HomeActivity home;
    private RecordFragment fragment;
    private String a, b;

    @Before
    public void setUp() throws Exception {
        AudioRecordManager.sInstance = null;
        // File names carry the record time in milliseconds, and b is one minute after a.
        a = audio("reco1700000000000.mp3");
        b = audio("reco1700000060000.mp3");
        open("first", a);
        open("second", b);
        AudioRecordManager.sInstance = null; // a restart: records come back from storage
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling after the tab tap lets the fragment transaction commit before the lookup by tag.
        home.findViewById(R.id.tvTabRecord).performClick();
        idle();
        fragment = (RecordFragment) home.getSupportFragmentManager().findFragmentByTag("1");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int i, int id) {
        RecyclerView rv = fragment.getView().findViewById(R.id.rvList);
        View item = rv.findViewHolderForAdapterPosition(i).itemView;
        // An id of 0 selects the row's own view instead of a child.
        return id == 0 ? item : item.findViewById(id);
    }

    private void click(int i, int id) {
        row(i, id).performClick();
        idle();
    }

    /**
     * This reads the player's private MediaPlayer and returns its data source only while it plays,
     * so null means paused or stopped.
     */
    private DataSource playing(IAudioPlayer player) {
        MediaPlayer mp = ReflectionHelpers.getField(player, "mPlayer");
        return player.isPlaying() ? shadowOf(mp).getDataSource() : null;
    }

    @Test
    public void listsPlaysAndOpensRecords() {
        // Rows follow the saved order, so "second" is row 1.
        assertEquals("second", ((TextView) row(1, R.id.tvRes)).getText().toString());
        // The date label is formatted from the time in the file name, to the minute.
        assertEquals(TimeUtils.millis2String(1700000060000L, "yyyy-MM-dd HH:mm"),
                ((TextView) row(1, R.id.tvDate)).getText().toString());
        assertEquals("00:02", ((TextView) row(1, R.id.tvTime)).getText().toString());

        IAudioPlayer player = ReflectionHelpers.getField(fragment, "mAudioPlayer");
        click(0, R.id.llPlay);
        // Tapping one row's play button toggles play, pause and resume on a. Tapping another row
        // switches the player to that row's file.
        assertEquals(DataSource.toDataSource(a), playing(player));
        click(0, R.id.llPlay);
        assertNull(playing(player));
        click(0, R.id.llPlay);
        assertEquals(DataSource.toDataSource(a), playing(player));
        click(1, R.id.llPlay);
        assertEquals(DataSource.toDataSource(b), playing(player));
        // Leaving the tab stops playback without any idling.
        home.findViewById(R.id.tvTabEdit).performClick();
        assertNull(playing(player));

        home.findViewById(R.id.tvTabRecord).performClick();
        idle();
        // Tapping the row itself starts the result screen, with its static bean set to that
        // record.
        click(1, 0);
        assertEquals(IdentifyResActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("second", IdentifyResActivity.sAudioIdentifyRecordBean.getText());
    }

    /** Keeps a new record, comes back to the tab and taps the play button of its row. */
    private void playNewRecord(String text, String path) {
        open(text, path);
        // Switching away and back makes the tab reload its list from the manager, so the new
        // record becomes row 0 here.
        home.findViewById(R.id.tvTabEdit).performClick();
        home.findViewById(R.id.tvTabRecord).performClick();
        idle();
        click(0, R.id.llPlay);
    }

    @Test
    public void deletesOneThenClearsAll() throws Exception {
        IAudioPlayer player = ReflectionHelpers.getField(fragment, "mAudioPlayer");
        // Playing b, then deleting row 0, removes a's file from disk and leaves one record.
        click(1, R.id.llPlay);
        click(0, R.id.flDel);
        assertFalse(new File(a).exists());
        assertEquals(1, AudioRecordManager.sInstance.getCollectList().size());
        assertEquals("second", ((TextView) row(0, R.id.tvRes)).getText().toString());
        // the playing record moved up a row: tapping it still pauses and resumes it
        click(0, R.id.llPlay);
        assertNull(playing(player));
        click(0, R.id.llPlay);
        assertEquals(DataSource.toDataSource(b), playing(player));
        // once the playing record is deleted, it stops, and the record taken into its row plays
        click(0, R.id.flDel);
        assertNull(playing(player));
        String c = audio("reco1700000120000.mp3");
        // The list is empty before this, so c becomes row 0 and plays.
        playNewRecord("third", c);
        assertEquals(DataSource.toDataSource(c), playing(player));

        // Clear asks for confirmation first, and the file still exists while the dialog shows.
        fragment.getView().findViewById(R.id.tvClear).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && new File(c).exists());
        // Confirming deletes every record file, stops playback, empties the manager and shows the
        // no-data view.
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertFalse(new File(c).exists());
        assertNull(playing(player));
        assertTrue(AudioRecordManager.sInstance.getCollectList().isEmpty());
        assertTrue(fragment.getView().findViewById(R.id.tvNoData).isShown());
        // nothing is left to clear, so no dialog opens
        fragment.getView().findViewById(R.id.tvClear).performClick();
        // assertSame shows that no newer dialog was created.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        String d = audio("reco1700000180000.mp3");
        playNewRecord("fourth", d);
        assertEquals(DataSource.toDataSource(d), playing(player));
        // records removed elsewhere leave no row behind
        AudioRecordManager.sInstance.delAll();
        home.findViewById(R.id.tvTabEdit).performClick();
        home.findViewById(R.id.tvTabRecord).performClick();
        // The count is read right after the tab taps, with no idling in between.
        assertEquals(0, ((RecyclerView) fragment.getView().findViewById(R.id.rvList)).getAdapter().getItemCount());
    }
}
