/*
 * Plays one audio file, lets the user mark a time range on a track view, and cuts that range into
 * a new file in the work folder. The caller must set sAudioPath before the screen starts. initData
 * begins playback, and the player's time callbacks drive the seek bar, the time labels and the
 * track view, while edits to the track view's range seek the player. Save runs executeCrop, which
 * passes the clip to EpEditor with a CropEditorListener. On success that listener calls
 * showRenameDialog, and the chosen name is used to copy the result to public storage before the
 * screen closes.
 */
package flc.ast.activity;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;
import VideoHandle.EpMedia;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.banshengyanyu.bottomtrackviewlib.listener.TrackTimeListener;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityAudioCropBinding;
import flc.ast.dialog.AudioRenameDialog;

import gzqf.kjly.lopqr.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.WorkPathUtil;

/**
 * 音频裁剪页面
 */
public class AudioCropActivity extends BaseAc<ActivityAudioCropBinding> {
    /**
     * Path of the source file. It is a static field the caller sets before starting the activity,
     * and initData and executeCrop both read it.
     */
    public static String sAudioPath;
    private AudioPlayerImpl mAudioPlayer;
    /**
     * Spins the cover image while audio is playing. It is built in animator1 and driven only by
     * the player's onPlayChange callback.
     */
    private ObjectAnimator mMRotaAnimator;

    @Override
    public int onCreate() {
        return R.layout.activity_audio_crop;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        getStartEvent5(mDataBinding.event5Container);

        mDataBinding.ivSeeAudioBack.setOnClickListener(this);
        mDataBinding.ivSeeAudioPlay.setOnClickListener(this);
        mDataBinding.tvSave.setOnClickListener(this);

        // The seek bar only shows progress, so the user cannot drag it. Seeking is done through
        // the track view's range handles instead.
        mDataBinding.sbProgress.setEnabled(false);

        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new IAudioPlayer.IListener() {
            @Override
            public void onPlayChange(boolean isPlaying) {
                mDataBinding.ivSeeAudioPlay.setSelected(isPlaying);
                if (isPlaying) {
                    mMRotaAnimator.start();
                } else {
                    mMRotaAnimator.cancel();
                }
            }

            @Override
            public void onUpdatePlayTime(int curTime, int allTime) {
                mDataBinding.sbProgress.setMax(allTime);
                mDataBinding.tvTotalTime.setText(TimeUtil.getMmss(allTime));
                mDataBinding.sbProgress.setProgress(curTime);
                mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(curTime));
                // The track view gets its duration only once, from the first time update, because
                // the total length is known only after playback starts. isInitTrackViewDuration
                // keeps later updates from setting it again.
                if (!isInitTrackViewDuration) {
                    isInitTrackViewDuration = true;
                    mDataBinding.trackView.setDuration(allTime);
                }
                // 音频播放进度更新预览条
                mDataBinding.trackView.setPlayTime(curTime);
            }
        });
        // This has to run before initData starts playback, because onPlayChange calls start and
        // cancel on the animator, which would still be null otherwise.
        animator1();
        mDataBinding.trackView.setListener(new TrackTimeListener() {
            @Override
            public void onTimeRangeChange(long start, long end) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo((int) start);
                    mAudioPlayer.resume();
                }
            }

            @Override
            public void onStartTimeChange(long start) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo((int) start);
                    mAudioPlayer.resume();
                }
            }

            @Override
            public void onEndTimeChange(long end) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo((int) end);
                    mAudioPlayer.resume();
                }
            }
        });
    }

    /**
     * Stays false until the first onUpdatePlayTime has passed the total length to the track view.
     */
    private boolean isInitTrackViewDuration = false;

    @Override
    public void initData() {
        mDataBinding.tvAudioName.setText(FileUtils.getFileName(sAudioPath));
        mAudioPlayer.play(sAudioPath);
    }

    @Override
    public void onClick(View v) {
        // Clicks that come within the fast-click window are dropped. The back button is handled
        // here, and every other view goes to the base class handler.
        if (!FastClickUtil.isFastClick()) {
            if (v.getId() == R.id.ivSeeAudioBack) {
                onBackPressed();
            } else {
                super.onClick(v);
            }
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivSeeAudioPlay:
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                } else {
                    mAudioPlayer.resume();
                }
                break;
            case R.id.tvSave:
                executeCrop();
                break;
        }
    }

    private void animator1() {
        mMRotaAnimator = ObjectAnimator.ofFloat(mDataBinding.ivCover, "rotation", 0f, 360f);
        mMRotaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mMRotaAnimator.setInterpolator(new LinearInterpolator());
        mMRotaAnimator.setDuration(3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused only when it is running, so leaving the screen stops the sound
        // without changing the player when it is already idle.
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
        }
    }

    public void executeCrop() {
        // If the range still covers the whole track, meaning start is 0 and end equals the
        // duration, there is nothing to cut. A hint is shown and no file is made.
        if (mDataBinding.trackView.getStartTime() == 0
                && mDataBinding.trackView.getEndTime() == mDataBinding.trackView.getDuration()) {
            ToastUtils.showShort(R.string.ae_set_crop_range);
            return;
        }
        EpMedia epMedia = new EpAudio(sAudioPath);
        // Track times are in milliseconds and the editor takes seconds. For example, a start of
        // 2500 and an end of 10000 become clip(2.5, 7.5).
        float start = mDataBinding.trackView.getStartTime() / 1000f;
        float end = mDataBinding.trackView.getEndTime() / 1000f;
        float duration = end - start;
        // A negative length, which happens when end is before start, is clamped to 0.
        epMedia.clip(start, duration < 0 ? 0 : duration);
        String name = FileUtils.getFileNameNoExtension(sAudioPath);
        String suffix = FileUtils.getFileExtension(sAudioPath);
        // The output name keeps the source base name and extension, with "@" and the localized
        // crop label between them. For example, song.mp3 becomes song@<label>.mp3 in the work
        // folder.
        String path = WorkPathUtil.generateAudioFilePathByName(
                name + "@" + getString(R.string.ae_audio_crop) + "." + suffix);
        showDialog(getString(R.string.saving));
        ArrayList<EpMedia> epMediaList = new ArrayList<>();
        epMediaList.add(epMedia);
        // A one-item list is sent through audioConcat so that the clipped media is written to
        // path. The result comes back through CropEditorListener, which also closes the saving
        // dialog.
        EpEditor.audioConcat(epMediaList, path, new CropEditorListener(this, path));
    }

    /**
     * It is not private so that CropSuccessRunnable can call it. The dialog opens prefilled with
     * the output file's base name.
     */
    final void showRenameDialog(String path) {
        AudioRenameDialog renameDialog = new AudioRenameDialog(mContext);
        renameDialog.setListener(new AudioRenameDialog.RenameListener() {
            @Override
            public void onRename(String name) {
                saveAudioFile(name, path);
            }
        });
        renameDialog.setOriName(FileUtils.getFileNameNoExtension(path));
        renameDialog.show();
    }

    /**
     * Copies curPath to public storage on a background thread, named destName plus the original
     * extension. A null Uri means the copy failed. The activity finishes in either case.
     */
    private void saveAudioFile(String destName, String curPath) {
        showDialog(getString(R.string.save));
        // 将音频复制到公共路径
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                Uri savePath = FileP2pUtil.copyPrivateAudioToPublic(mContext,
                        curPath, destName + "." + FileUtils.getFileExtension(curPath));
                emitter.onNext(savePath);
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();

                if (uri != null) {
                    ToastUtils.showShort(R.string.save_sys_folder_tip);
                } else {
                    ToastUtils.showShort(R.string.save_failure);
                }
                finish();
            }
        });
    }
}
