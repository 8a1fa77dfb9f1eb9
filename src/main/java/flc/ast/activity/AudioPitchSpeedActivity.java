/*
 * Plays one audio file and lets the user change playback speed (0.5 to 2.0) and pitch (0.1 to 2.0)
 * with a seek bar or with minus and plus buttons, applying each change to the player at once. Bar
 * drags and button taps both write mSpeed or mPitch, refresh the value text and button states, and
 * push the new value to the player; button taps also move the bar through speedToProgress or
 * pitchToProgress. Saving hands the current values to TransformCallback, and saveAudioFile copies
 * a file to public storage under a name from the rename dialog, then closes the screen.
 */
package flc.ast.activity;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityAudioPitchSpeedBinding;
import flc.ast.dialog.AudioRenameDialog;

import gzqf.kjly.lopqr.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.ProgressConvertUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

public class AudioPitchSpeedActivity extends BaseAc<ActivityAudioPitchSpeedBinding> {

    /**
     * Path of the audio to edit; it must be set before the screen starts, as AudioSelActivity
     * does, because initData and TransformCallback read it directly.
     */
    public static String sAudioPath;
    /**
     * Current speed and pitch, both starting at 1.0; they are package-visible because
     * TransformCallback reads them when it renders the saved file.
     */
    float mSpeed = 1.f, mPitch = 1.f;

    private ObjectAnimator mMRotaAnimator;
    private AudioPlayerImpl mAudioPlayer;

    /**
     * Builds a 3-second linear full turn of the disc image that repeats forever; the player
     * listener starts it while playing and cancels it otherwise, so it is built in initView before
     * initData starts playback.
     */
    private void animator1() {
        mMRotaAnimator = ObjectAnimator.ofFloat(mDataBinding.rotateImage, "rotation", 0f, 360f);
        mMRotaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mMRotaAnimator.setInterpolator(new LinearInterpolator());
        mMRotaAnimator.setDuration(3000);
    }


    @Override
    public int onCreate() {
        return R.layout.activity_audio_pitch_speed;
    }

    /**
     * Relies on initView having already created mAudioPlayer; speed and pitch are sent to the
     * player only when the user changes them.
     */
    @Override
    public void initData() {
        mDataBinding.nameText.setText(FileUtils.getFileName(sAudioPath));
        mAudioPlayer.play(sAudioPath);
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.eventLayout);
        getStartEvent5(mDataBinding.eventLayout5);
        mDataBinding.backButton.setOnClickListener(this);
        mDataBinding.playButton.setOnClickListener(this);
        mDataBinding.saveButton.setOnClickListener(this);
        // The bar only displays position; onUpdatePlayTime moves it, and disabling it keeps the
        // user from dragging it.
        mDataBinding.playSeekBar.setEnabled(false);

        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new IAudioPlayer.IListener() {
            @Override
            public void onPlayChange(boolean isPlaying) {
                mDataBinding.playButton.setSelected(isPlaying);
                if (isPlaying) {
                    mMRotaAnimator.start();
                } else {
                    mMRotaAnimator.cancel();
                }
            }

            @Override
            public void onUpdatePlayTime(int curTime, int maxTime) {
                mDataBinding.playSeekBar.setMax(maxTime);
                mDataBinding.totalTimeText.setText(TimeUtil.getMmss(maxTime));
                mDataBinding.playSeekBar.setProgress(curTime);
                mDataBinding.currentTimeText.setText(TimeUtil.getMmss(curTime));
            }
        });

        animator1();

        //播放倍速
        {
            mDataBinding.speedLayout.titleText.setText(R.string.ae_audio_speed);
            updateSpeedTxtValue();
            mDataBinding.speedLayout.minusButton.setOnClickListener(this::speedDown);
            mDataBinding.speedLayout.plusButton.setOnClickListener(this::speedUp);
            // Fifteen steps of 0.1 cover 0.5..2.0, matching speedToProgress and the progress2value
            // bounds below.
            mDataBinding.speedLayout.seekBar.setMax(15);
            // The initial bar position is derived from mSpeed by speedToProgress, so it must be set
            // after setMax(15) for the position to fall in the right range.
            mDataBinding.speedLayout.seekBar.setProgress(speedToProgress(mSpeed));
            mDataBinding.speedLayout.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Ignores changes made in code, such as setProgress from clickSpeedMinusPlus,
                    // so a button tap is not converted back from the bar position and overwritten.
                    if (!fromUser) {
                        return;
                    }
                    mSpeed = ProgressConvertUtil.progress2value(progress, 0.5f, 2f, 15);
                    updateSpeedTxtValue();
                    if (mAudioPlayer != null) {
                        mAudioPlayer.setSpeed(mSpeed);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

        //播放音调
        {
            mDataBinding.pitchLayout.titleText.setText(R.string.ae_audio_pitch);
            updatePitchTxtValue();
            mDataBinding.pitchLayout.minusButton.setOnClickListener(this::pitchDown);
            mDataBinding.pitchLayout.plusButton.setOnClickListener(this::pitchUp);
            mDataBinding.pitchLayout.seekBar.setMax(19);
            // The initial pitch position is computed by pitchToProgress and must follow setMax(19).
            mDataBinding.pitchLayout.seekBar.setProgress(pitchToProgress(mPitch));
            mDataBinding.pitchLayout.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!fromUser) {
                        return;
                    }
                    mPitch = ProgressConvertUtil.progress2value(progress, 0.1f, 2f, 19);
                    updatePitchTxtValue();
                    if (mAudioPlayer != null) {
                        mAudioPlayer.setPitch(mPitch);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive too soon after the previous one are dropped; ids other than back go to
        // the base class handling.
        if (FastClickUtil.isFastClick()) return;
        if (v.getId() == R.id.ivSeeAudioBack) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View view) {
        // Play toggles between pause and resume because initData already started playback.
        int id = view.getId();
        if (id == R.id.ivSeeAudioPlay) {
            if (mAudioPlayer.isPlaying()) {
                mAudioPlayer.pause();
            } else {
                mAudioPlayer.resume();
            }
        } else if (id == R.id.tvSave) {
            executeTransform();
        }
    }

    /**
     * Copies audioPath to public storage as newName plus the source extension, e.g. the name
     * "song" for "out.mp3" gives "song.mp3"; the copy runs in doBackground and its Uri is handled
     * in accept.
     */
    private void saveAudioFile(String newName, final String audioPath) {
        showDialog(getString(R.string.save));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter emitter) {
                Uri uri = FileP2pUtil.copyPrivateAudioToPublic(mContext, audioPath, newName + "." + FileUtils.getFileExtension(audioPath));
                emitter.onNext(uri);
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                if (uri != null) {
                    ToastUtils.showShort(R.string.save_sys_folder_tip);
                } else {
                    ToastUtils.showShort(R.string.save_failure);
                }
                // The screen closes whether the copy succeeded or failed.
                finish();
            }
        });
    }

    /**
     * Prefills the dialog with the file name minus its extension; a confirmed name goes with the
     * same path to saveAudioFile.
     */
    final void showRenameDialog(final String audioPath) {
        AudioRenameDialog audioRenameDialog = new AudioRenameDialog(mContext);
        audioRenameDialog.setListener(new AudioRenameDialog.RenameListener() {
            @Override
            public void onRename(String newName) {
                saveAudioFile(newName, audioPath);
            }
        });
        audioRenameDialog.setOriName(FileUtils.getFileNameNoExtension(audioPath));
        audioRenameDialog.show();
    }

    /**
     * The four minus and plus handlers route to the shared step methods; isMinus true lowers the
     * value.
     */
    private void speedUp(View v) {
        clickSpeedMinusPlus(false);
    }

    private void speedDown(View v) {
        clickSpeedMinusPlus(true);
    }

    private void pitchUp(View v) {
        clickPitchMinusPlus(false);
    }

    private void pitchDown(View v) {
        clickPitchMinusPlus(true);
    }

    private void updateSpeedTxtValue() {
        // Shows e.g. "x1.5"; each button is marked selected unless the value sits at the bound it
        // moves toward, so at 0.5 the minus button is unselected.
        mDataBinding.speedLayout.valueText.setText("x" + String.format("%.1f", mSpeed));
        mDataBinding.speedLayout.minusButton.setSelected(mSpeed != .5f);
        mDataBinding.speedLayout.plusButton.setSelected(mSpeed != 2f);
    }

    private void updatePitchTxtValue() {
        // Text reads e.g. "+1.0"; button states follow the 0.1 and 2.0 bounds as for speed.
        mDataBinding.pitchLayout.valueText.setText("+" + String.format("%.1f", mPitch));
        mDataBinding.pitchLayout.minusButton.setSelected(mPitch != .1f);
        mDataBinding.pitchLayout.plusButton.setSelected(mPitch != 2f);
    }

    /**
     * Steps by 0.1 and clamps to 0.5..2.0, e.g. 0.5 minus gives 0.4, set back to 0.5; then updates
     * the text, moves the bar and applies the speed to the player.
     */
    private void clickSpeedMinusPlus(boolean isMinus) {
        int mul = isMinus ? -1 : 1;
        mSpeed += (.1f * mul);
        if (mSpeed < .5f) {
            mSpeed = .5f;
        }
        if (mSpeed > 2.f) {
            mSpeed = 2.f;
        }
        updateSpeedTxtValue();
        mDataBinding.speedLayout.seekBar.setProgress(speedToProgress(mSpeed));
        if (mAudioPlayer != null) {
            mAudioPlayer.setSpeed(mSpeed);
        }
    }

    private void clickPitchMinusPlus(boolean isMinus) {
        int mul = isMinus ? -1 : 1;
        mPitch += (.1f * mul);
        if (mPitch < .1f) {
            mPitch = .1f;
        }
        if (mPitch > 2.f) {
            mPitch = 2.f;
        }
        updatePitchTxtValue();
        mDataBinding.pitchLayout.seekBar.setProgress(pitchToProgress(mPitch));
        if (mAudioPlayer != null) {
            mAudioPlayer.setPitch(mPitch);
        }
    }

    /**
     * Speed 0.5..2.0 over 15 steps of 0.1, e.g. 1.0 gives 5.
     */
    private static int speedToProgress(float speed) {
        // Math.round absorbs float drift from repeated 0.1 steps: 1.2999 gives 7.999, rounded to
        // 8; 2.0 gives 15, the bar maximum.
        return Math.round((speed - 0.5f) / 0.1f);
    }

    /**
     * Pitch 0.1..2.0 over 19 steps of 0.1, e.g. 1.0 gives 9.
     */
    private static int pitchToProgress(float pitch) {
        // 2.0 gives 19, the bar maximum, and 0.1 gives 0.
        return Math.round((pitch - 0.1f) / 0.1f);
    }

    /**
     * Shows the progress dialog; TransformCallback reads the metadata in its doBackground step and
     * then renders with the current mSpeed and mPitch.
     */
    public void executeTransform() {
        showDialog(getString(R.string.handling));
        RxUtil.create(new TransformCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback so audio does not continue after the screen is gone; the null check
        // covers destruction before initView created the player.
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAudioPlayer != null) {
            if (mAudioPlayer.isPlaying()) {
                mAudioPlayer.pause();
            }
        }
    }
}
