/*
 * Builds an audio-concatenation screen: paths from the static list become adapter rows, each with
 * its own trim range and a shared player. Tapping save turns every visible row into a clipped
 * EpAudio, in row order, and EpEditor joins them into a timestamped mp3 in the work folder. The
 * editor listener then shows a rename dialog, and the chosen name is used to copy the result to
 * public storage on a background thread before the screen closes. On failure the partial output is
 * deleted instead.
 */
package flc.ast.activity;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.AudioConcatAdapter;
import flc.ast.databinding.ActivityAudioConcatBinding;
import flc.ast.dialog.AudioRenameDialog;

import gzqf.kjly.lopqr.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class AudioConcatActivity extends BaseAc<ActivityAudioConcatBinding> {

    /**
     * Read in initView and again after request 303 succeeds, so it must be non-null before this
     * activity starts and must hold the newly picked paths when the picker returns.
     */
    public static List<String> sAudioPathList;
    /**
     * One player is shared by every row through the adapter, so pausing or stopping it here
     * affects whichever row is playing.
     */
    private IAudioPlayer mAudioPlayer;
    public AudioConcatAdapter mAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_audio_concat;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.eventLayout);
        mDataBinding.backButton.setOnClickListener(this);
        mDataBinding.addButton.setOnClickListener(this);
        mDataBinding.saveButton.setOnClickListener(this);

        mAudioPlayer = new AudioPlayerImpl();
        mAdapter = new AudioConcatAdapter(mAudioPlayer);
        // Each path is appended as a new row; existing rows are kept.
        for (String s : sAudioPathList) {
            mAdapter.paths.add(s);
            mAdapter.notifyDataSetChanged();
        }
        mDataBinding.audioList.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 303 matches the request code used when opening the audio picker in onClickCallback; a
        // cancelled pick leaves the list unchanged.
        if (requestCode == 303) {
            if (resultCode != RESULT_OK) return;
            for (String s : sAudioPathList) {
                mAdapter.paths.add(s);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any handling.
        if (FastClickUtil.isFastClick()) return;
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.iv_add) {
            // Sets the picker's static mode and result flag before launching, so it returns here
            // instead of starting its own flow.
            AudioSelActivity.sType = 3;
            AudioSelActivity.isStartForRet = true;
            startActivityForResult(new Intent(this, AudioSelActivity.class), 303);
        } else if (id == R.id.tvSave) {
            executeEdit();
        }
    }

    public void executeEdit() {
        // Nothing is concatenated for an empty list, and no dialog is shown.
        if (mAdapter.getCount() == 0) return;
        List<EpAudio> epAudioList = new ArrayList<>();
        // One EpAudio is built per row, in row order. The rows' holders are read from the list,
        // because the list reuses a deleted row's view (and holder) for another row.
        for (int i = 0; i < mDataBinding.audioList.getChildCount(); i++) {
            AudioConcatAdapter.ConcatViewHolder holder =
                    (AudioConcatAdapter.ConcatViewHolder) mDataBinding.audioList.getChildAt(i).getTag();
            //创建EpAudio
            EpAudio epAudio = createEpAudio(holder);
            //添加到列表
            epAudioList.add(epAudio);
        }
        // The file name is the current millisecond time, an underscore, the concat label and
        // ".mp3", so repeated saves do not collide.
        String audioPath = WorkPathUtil.generateAudioFilePathByName(System.currentTimeMillis() + "_" + getString(R.string.ae_concat) + ".mp3");
        showDialog(getString(R.string.handling));
        //执行任务
        EpEditor.audioConcat(epAudioList, audioPath, new ConcatEditorListener(this, audioPath));
    }

    /**
     * Track view times are in milliseconds and are converted to seconds, e.g. start 1500 and end
     * 4000 give clip(1.5, 2.5).
     */
    public EpAudio createEpAudio(@NonNull AudioConcatAdapter.ConcatViewHolder holder) {
        EpAudio epAudio = new EpAudio(holder.path);
        float startTime = holder.trackView.getStartTime() * 1.0f / 1000;
        float duration = holder.trackView.getEndTime() * 1.0f / 1000 - startTime;
        // An end before the start would give a negative length, so it is clamped to a zero-length
        // clip.
        if (duration < 0) duration = 0;
        epAudio.clip(startTime, duration);
        return epAudio;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops while the screen is hidden, but the player is kept so playback can
        // resume.
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }

    private void saveAudioFile(String audioName, String path) {
        showDialog(getString(R.string.save));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                // The new name keeps the source's extension, e.g. name "mix" with a path ending
                // ".mp3" becomes "mix.mp3"; the returned Uri is null when the copy fails.
                Uri audioUri = FileP2pUtil.copyPrivateAudioToPublic(mContext, path, audioName + "." + FileUtils.getFileExtension(path));
                emitter.onNext(audioUri);
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                if (uri != null) {
                    ToastUtils.showShort(R.string.save_sys_folder_tip);
                } else {
                    ToastUtils.showShort(R.string.save_failure);
                }
                // The screen closes whether the copy succeeded or not.
                finish();
            }
        });
    }

    final void showRenameDialog(final String path) {
        AudioRenameDialog renameDialog = new AudioRenameDialog(mContext);
        renameDialog.setListener(new AudioRenameDialog.RenameListener() {
            @Override
            public void onRename(String newName) {
                saveAudioFile(newName, path);
            }
        });
        // The rename dialog is prefilled with the generated file name without its extension.
        renameDialog.setOriName(FileUtils.getFileNameNoExtension(path));
        renameDialog.show();
    }

    /**
     * Static nested class holding the activity and output path explicitly, so the editor callbacks
     * can reach both.
     */
    static class ConcatEditorListener implements OnEditorListener {

        private final AudioConcatActivity activity;
        private final String path;

        public ConcatEditorListener(AudioConcatActivity activity, String path) {
            this.activity = activity;
            this.path = path;
        }

        @Override
        public void onSuccess() {
            activity.dismissDialog();
            // The rename dialog is posted to the UI thread because the editor may call back from
            // another thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showRenameDialog(path);
                }
            });
        }

        @Override
        public void onFailure() {
            activity.dismissDialog();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(activity.getString(R.string.handle_failure));
                    // The incomplete output file is removed so a failed concat leaves nothing in
                    // the work folder.
                    FileUtils.delete(path);
                }
            });
        }

        /**
         * Progress is ignored; only the indeterminate "handling" dialog is shown.
         */
        @Override
        public void onProgress(float v) {

        }
    }
}
