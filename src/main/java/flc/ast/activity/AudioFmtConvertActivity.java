/*
 * Plays one audio file and converts it into a format the user picks from a grid. Each tap in the
 * grid is handled by FormatItemClickListener and starts a conversion into the work folder. On
 * success, FormatSuccessRunnable stores the result in mSavePath, shows its name and plays it. Save
 * works only once mSavePath is set: it asks for a name and then copies the converted file to
 * public storage before closing.
 */
package flc.ast.activity;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.AudioFormatAdapter;
import flc.ast.databinding.ActivityAudioFmtConvertBinding;
import flc.ast.dialog.AudioRenameDialog;

import gzqf.kjly.lopqr.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

/**
 * 音频格式转换
 */
public class AudioFmtConvertActivity extends BaseAc<ActivityAudioFmtConvertBinding> {
    /**
     * Path of the source file. The caller sets it statically before starting the activity, and
     * FormatItemClickListener reads it too.
     */
    public static String sAudioPath;
    private static final int SPAN_COUNT = 4;
    /**
     * It is package-visible so that FormatSuccessRunnable can switch playback to the converted
     * file.
     */
    AudioPlayerImpl mAudioPlayer;
    /**
     * Output of the latest successful conversion. It is null until one succeeds, and each later
     * success replaces it.
     */
    String mSavePath;
    private ObjectAnimator mMRotaAnimator;

    @Override
    public int onCreate() {
        return R.layout.activity_audio_fmt_convert;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        getStartEvent5(mDataBinding.event5Container);

        mDataBinding.ivSeeAudioBack.setOnClickListener(this);
        mDataBinding.ivSeeAudioPlay.setOnClickListener(this);
        mDataBinding.tvSave.setOnClickListener(this);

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
            }
        });
        animator1();

        GridLayoutManager layoutManager = new GridLayoutManager(this, SPAN_COUNT);
        mDataBinding.rvFormat.setLayoutManager(layoutManager);
        AudioFormatAdapter adapter = new AudioFormatAdapter();
        // The listener keeps this adapter so it can record and redraw the chosen format.
        adapter.setOnItemClickListener(new FormatItemClickListener(this,adapter));
        adapter.setNewInstance(loadAudioFormats());
        mDataBinding.rvFormat.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mDataBinding.tvAudioName.setText(FileUtils.getFileName(sAudioPath));
        mAudioPlayer.play(sAudioPath);
    }

    @Override
    public void onClick(View v) {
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
                // An empty or null mSavePath means no conversion has finished yet, so there is
                // nothing to save.
                if (TextUtils.isEmpty(mSavePath)) {
                    ToastUtils.showShort(R.string.ae_sel_format_tip);
                    return;
                }
                showRenameDialog(mSavePath);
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
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
        }
    }

    /**
     * Returns every AudioFormat constant except M4A, in the enum's declared order.
     */
    private List<AudioFormat> loadAudioFormats() {
        List<AudioFormat> list = new ArrayList<>();
        for (AudioFormat af : AudioFormat.values()) {
            list.add(af);
        }
        list.remove(AudioFormat.M4A);
        return list;
    }

    private void showRenameDialog(String path) {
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
     * extension. A null Uri signals failure, and the screen closes whatever the outcome.
     */
    private void saveAudioFile(String destName, String curPath) {
        showDialog(getString(R.string.save));
        // 将音频复制到公共路径
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                Uri savePath = FileP2pUtil.copyPrivateAudioToPublic(mContext, curPath, destName + "." + FileUtils.getFileExtension(curPath));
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
