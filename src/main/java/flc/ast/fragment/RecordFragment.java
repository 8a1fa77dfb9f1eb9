/*
 * Lists the audio records held by a shared AudioRecordManager and lets the user play or pause a
 * record's audio, delete it, clear all of them, or open one in a detail screen. One player serves
 * the whole list, and mPos ties it to the row it last started, so deletions and repeated taps act
 * on the right record. Records are reloaded from the manager on resume while visible and whenever
 * the fragment is shown again. Playback pauses on pause or hide and stops when the view is
 * destroyed. Deleting keeps the audio files, the manager's records and the rows in step.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.activity.IdentifyResActivity;
import flc.ast.adapter.AudioIdentifyResAdapter;
import flc.ast.bean.AudioIdentifyRecordBean;
import flc.ast.databinding.FragmentRecordBinding;
import flc.ast.dialog.AudioClearDialog;
import flc.ast.utils.AudioRecordManager;

import gzqf.kjly.lopqr.R;

import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;

public class RecordFragment extends BaseNoModelFragment<FragmentRecordBinding> {

    /**
     * Shared with any other code that uses AudioRecordManager.sInstance; initView creates it only
     * if none exists yet.
     */
    private AudioRecordManager mInstance;
    private AudioIdentifyResAdapter mAudioIdentifyResAdapter;
    private IAudioPlayer mAudioPlayer;
    /**
     * Index of the item last started in the player; -1 means none (nothing played yet, or its
     * record was deleted).
     */
    private int mPos = -1;
    private boolean mHidden;

    @Override
    public int onCreate() {
        return R.layout.fragment_record;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.event1Layout);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.event5Layout);
        // A new player is made for each view creation and stopped in onDestroyView.
        mAudioPlayer = new AudioPlayerImpl();
        if (AudioRecordManager.sInstance == null) {
            AudioRecordManager.sInstance = new AudioRecordManager();
        }
        mInstance = AudioRecordManager.sInstance;
        mDataBinding.recyclerList.setLayoutManager(new LinearLayoutManager(mContext));
        mAudioIdentifyResAdapter = new AudioIdentifyResAdapter();
        mDataBinding.recyclerList.setAdapter(mAudioIdentifyResAdapter);
        mAudioIdentifyResAdapter.addChildClickViewIds(R.id.flDel, R.id.llPlay);
        mAudioIdentifyResAdapter.setOnItemChildClickListener(this);
        mAudioIdentifyResAdapter.setOnItemClickListener(this);
        mDataBinding.setClickListener(this);
    }

    @Override
    public void initData() {

    }

    private void getData() {
        List<AudioIdentifyRecordBean> collectList = mInstance.getCollectList();
        // The manager's list is passed straight to the adapter.
        mAudioIdentifyResAdapter.setList(collectList);
        if (CollectionUtils.isNotEmpty(collectList)) {
            mDataBinding.recyclerList.setVisibility(View.VISIBLE);
            mDataBinding.noDataText.setVisibility(View.INVISIBLE);
        } else {
            mDataBinding.recyclerList.setVisibility(View.INVISIBLE);
            mDataBinding.noDataText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tvClear) {
            if (mAudioIdentifyResAdapter.getItemCount() == 0) return;

            AudioClearDialog clearDialog = new AudioClearDialog(mContext);
            clearDialog.setListener(new AudioClearDialog.ClearConfirmListener() {
                @Override
                public void onClick() {
                    // Clears the recorded files, the manager's records and the rows, so the three
                    // stay in step, and stops the deleted audio.
                    FileUtils.deleteAllInDir(FileUtils.getFileByPath(PathUtils.getInternalAppFilesPath() + "/audio_record"));
                    mInstance.delAll();
                    mAudioIdentifyResAdapter.setList(null);
                    mAudioPlayer.stop();
                    mPos = -1;
                    mDataBinding.recyclerList.setVisibility(View.INVISIBLE);
                    mDataBinding.noDataText.setVisibility(View.VISIBLE);
                }
            });
            clearDialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mAudioPlayer is only assigned in initView, so it can still be null here.
        if (null != mAudioPlayer) {
            mAudioPlayer.stop();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mHidden = hidden;
        if (!hidden) {
            getData();
        } else {
            // Hiding pauses but keeps mPos, so tapping the same row later resumes rather than
            // restarting.
            if (null != mAudioPlayer && mAudioPlayer.isPlaying()) {
                mAudioPlayer.pause();
            }
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Handles both whole-row clicks and the child views registered in initView.
        AudioIdentifyRecordBean recordBean = mAudioIdentifyResAdapter.getItem(position);
        if (view.getId() == R.id.flDel) {
            // The file, the manager's record and the row are removed in that order, all for the
            // bean read above.
            FileUtils.delete(recordBean.getAudioPath());
            mInstance.del(recordBean);
            mAudioIdentifyResAdapter.removeAt(position);
            // mPos keeps naming the same record, or -1 when that record is gone and stopped.
            if (mPos == position) {
                mAudioPlayer.stop();
                mPos = -1;
            } else if (mPos > position) {
                mPos--;
            }
            // The empty text appears once the last row is gone.
            if (mAudioIdentifyResAdapter.getItemCount() == 0) {
                mDataBinding.recyclerList.setVisibility(View.INVISIBLE);
                mDataBinding.noDataText.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.llPlay) {
            // tapping the current item toggles pause/resume, another item starts playing it
            if (mPos == position) {
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                } else {
                    mAudioPlayer.resume();
                }
            } else {
                // mPos is set before play, so later taps on this row toggle instead of restarting.
                mPos = position;
                mAudioPlayer.play(recordBean.getAudioPath());
            }
        } else {
            // The record is handed over through a static field set before the detail screen
            // starts.
            IdentifyResActivity.sAudioIdentifyRecordBean = recordBean;
            startActivity(IdentifyResActivity.class);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback without losing the current row.
        if (null != mAudioPlayer && mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onHiddenChanged covers the reload when the fragment is shown, so a hidden fragment is
        // not reloaded here.
        if (!mHidden) {
            getData();
        }
    }

    @Override
    public int getPageType() {
        return 2;
    }
}
