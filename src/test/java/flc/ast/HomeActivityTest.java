/*
 * Checks that the home screen starts with the edit fragment (tag 0) shown and the records fragment
 * (tag 1) added but hidden. It also checks that the two tab buttons swap which fragment is
 * visible.
 */
package flc.ast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import flc.ast.fragment.AudioEditFragment;
import flc.ast.fragment.RecordFragment;

import gzqf.kjly.lopqr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startShowsEditTabAndSwitchesToRecordsTab() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs posted main-looper tasks so the fragment transactions have finished before the
        // fragments are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment edit = manager.findFragmentByTag("0");
        Fragment records = manager.findFragmentByTag("1");
        assertTrue(edit instanceof AudioEditFragment);
        assertTrue(records instanceof RecordFragment);
        assertTrue(edit.isVisible());
        assertTrue(records.isHidden());

        activity.findViewById(R.id.tvTabRecord).performClick();
        assertTrue(edit.isHidden());
        assertTrue(records.isVisible());
        // With no recordings, the records tab shows its no-data view.
        assertTrue(records.getView().findViewById(R.id.tvNoData).isShown());

        activity.findViewById(R.id.tvTabEdit).performClick();
        assertTrue(edit.isVisible());
        // Checking isVisible rather than isHidden accepts any way of taking the records fragment
        // off screen.
        assertFalse(records.isVisible());
    }
}
