/*
 * Keeps two tab fragments alive in one container and switches between them by hiding one and
 * showing the other, with each tab's selected state mirroring which fragment is visible. onCreate
 * either finds fragments restored by tag or adds both, with the second hidden. onClick changes
 * selection and visibility together.
 */
package flc.ast;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import flc.ast.fragment.AudioEditFragment;
import flc.ast.fragment.RecordFragment;

import gzqf.kjly.lopqr.R;

/**
 * The launcher: the edit tab and the records tab, switched by hiding one fragment and showing the
 * other, so each reloads in onHiddenChanged.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    private final Fragment[] mFragments = new Fragment[2];
    private final View[] mTabs = new View[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mTabs[0] = findViewById(R.id.tvTabEdit);
        mTabs[1] = findViewById(R.id.tvTabRecord);
        FragmentManager manager = getSupportFragmentManager();
        // Tags "0" and "1" let fragments restored after recreation be found here instead of being
        // added a second time.
        mFragments[0] = manager.findFragmentByTag("0");
        mFragments[1] = manager.findFragmentByTag("1");
        // Only the first fragment is checked because both are added in one commit, so they are
        // present or absent together.
        if (mFragments[0] == null) {
            mFragments[0] = new AudioEditFragment();
            mFragments[1] = new RecordFragment();
            // commitNow applies the transaction at once, so isHidden below already sees the second
            // fragment as hidden.
            manager.beginTransaction().add(R.id.flContainer, mFragments[0], "0")
                    .add(R.id.flContainer, mFragments[1], "1").hide(mFragments[1]).commitNow();
        }
        for (View tab : mTabs) {
            tab.setOnClickListener(this);
        }
        // Selection follows the restored visibility: if fragment 0 is hidden, tab 1 is the
        // selected one.
        mTabs[0].setSelected(!mFragments[0].isHidden());
        mTabs[1].setSelected(mFragments[0].isHidden());
    }

    @Override
    public void onClick(View v) {
        // Any view that is not the first tab maps to index 1.
        int shown = v == mTabs[0] ? 0 : 1;
        // A tap on the already selected tab returns early, so no transaction runs.
        if (mTabs[shown].isSelected()) return;
        mTabs[shown].setSelected(true);
        mTabs[1 - shown].setSelected(false);
        getSupportFragmentManager().beginTransaction()
                .hide(mFragments[1 - shown]).show(mFragments[shown]).commitNow();
    }
}
