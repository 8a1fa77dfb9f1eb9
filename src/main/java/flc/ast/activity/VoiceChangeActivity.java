/*
 * Shows a screen where the user picks a voice effect for an audio file, hears it live and saves
 * the result. The source path comes in through the static sAudioPath. If it is not a WAV file, it
 * is first converted to a temporary WAV file, which is then played and deleted when the screen is
 * destroyed. Tapping an effect sets the FMOD player's audio type and replays the file. Saving
 * renders the effect into a work-folder file in the background, then offers a rename dialog and
 * copies the file to public storage before closing.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.demon.fmodsound.FmodSound;
import com.valtaza.audio.edit.fmod.FmodAudioPlayer;
import com.valtaza.audio.edit.fmod.VoiceEffect;

import flc.ast.BaseAc;
import flc.ast.adapter.VoiceTypeAdapter;
import flc.ast.databinding.ActivityVoiceChangeBinding;
import flc.ast.dialog.AudioRenameDialog;

import gzqf.kjly.lopqr.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.Arrays;
import java.util.List;

import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.WorkPathUtil;

public class VoiceChangeActivity extends BaseAc<ActivityVoiceChangeBinding> {

    /**
     * Number of columns in the effect grid.
     */
    private static final int SPAN_COUNT = 4;

    private FmodAudioPlayer mFmodAudioPlayer;
    /**
     * Spins ivRotate while audio plays; it is started and cancelled by the player listener.
     */
    private ObjectAnimator mMRotaAnimator;
    private VoiceTypeAdapter mVoiceTypeAdapter;
    /**
     * Path of the WAV made by convert2Wav, kept so that onDestroy can delete it; it is reset to
     * null when conversion fails.
     */
    private String mConvertWavPath;

    /**
     * Static input set by the caller before this screen opens; convert2Wav replaces it with the
     * WAV path on success.
     */
    public static String sAudioPath;

    /**
     * Converts a non-WAV source into a work-folder WAV named after the source, so "song.mp3"
     * becomes "song" plus the WAV suffix. An empty path or a source that is already WAV returns at
     * once and creates nothing.
     */
    private void convert2Wav() {
        if (TextUtils.isEmpty(sAudioPath)) {
            return;
        }
        String suffix = FileUtils.getFileExtension(sAudioPath);
        if (suffix.equalsIgnoreCase("wav")) {
            return;
        }
        final String wavPath = WorkPathUtil.generateAudioFilePathByName(
            FileUtils.getFileNameNoExtension(sAudioPath) + AudioFormat.WAV.getSuffix()
        );
        mConvertWavPath = wavPath;
        showDialog(getString(R.string.ae_convert_wav_fmt_tip));
        // The listener runs when EpEditor finishes; a blocking dialog stays up until onSuccess or
        // onFailure dismisses it.
        EpEditor.audioFormatConvert(sAudioPath, wavPath, new OnEditorListener() {
            @Override
            public void onSuccess() {
                dismissDialog();
                // Posts to the root view so that the label update and playback run on the view's
                // thread whatever thread EpEditor calls back on.
                mDataBinding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        mDataBinding.tvSeeAudioName.setText(FileUtils.getFileName(wavPath));
                        // sAudioPath is switched to the WAV only together with playback, so later
                        // effect taps and saves use the converted file.
                        if (mFmodAudioPlayer != null) {
                            mFmodAudioPlayer.play(wavPath);
                            sAudioPath = wavPath;
                        }
                    }
                });
                ToastUtils.showShort(R.string.convert_success);
            }

            @Override
            public void onFailure() {
                dismissDialog();
                // Removes any partial output, and the path is cleared so onDestroy has nothing
                // left to remove.
                FileUtils.delete(wavPath);
                mConvertWavPath = null;
                ToastUtils.showShort(R.string.convert_fail);
            }

            @Override
            public void onProgress(float v) {
            }
        });
    }

    private void animator1() {
        mMRotaAnimator = ObjectAnimator.ofFloat(mDataBinding.ivRotate, "rotation", 0.0f, 360.0f);
        // Repeats forever; with a linear interpolator and 3000 ms each turn is one steady spin
        // every 3 seconds.
        mMRotaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mMRotaAnimator.setInterpolator(new LinearInterpolator());
        mMRotaAnimator.setDuration(3000);
    }

    /**
     * One grid cell per VoiceEffect constant, in declaration order, which VoiceTypeAdapter's icon
     * lookup by code relies on.
     */
    private List<VoiceEffect> loadVoiceTypes() {
        return Arrays.asList(VoiceEffect.values());
    }

    @Override
    public void initData() {
        convert2Wav();
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        getStartEvent5(mDataBinding.event5Container);
        mDataBinding.ivSeeAudioBack.setOnClickListener(this);
        mDataBinding.ivSeeAudioPlay.setOnClickListener(this);
        mDataBinding.tvSave.setOnClickListener(this);
        // The seek bar only displays progress; the user cannot drag it.
        mDataBinding.sbSeeAudio.setEnabled(false);

        mFmodAudioPlayer = new FmodAudioPlayer(mContext);
        // Keeps the play button state and the spinning disc in step with playback, and sizes the
        // seek bar from each time update.
        mFmodAudioPlayer.listener = new IAudioPlayer.IListener() {
            @Override
            public void onPlayChange(boolean playing) {
                mDataBinding.ivSeeAudioPlay.setSelected(playing);
                if (playing) {
                    mMRotaAnimator.start();
                } else {
                    mMRotaAnimator.cancel();
                }
            }

            @Override
            public void onUpdatePlayTime(int playedMs, int durationMs) {
                // The maximum is reset on every update, so a file change picks up the new duration
                // without extra code.
                mDataBinding.sbSeeAudio.setMax(durationMs);
                mDataBinding.tvSeeAudioEndTime.setText(TimeUtil.getMmss(durationMs));
                mDataBinding.sbSeeAudio.setProgress(playedMs);
                mDataBinding.tvSeeAudioStartTime.setText(TimeUtil.getMmss(playedMs));
            }
        };
        animator1();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
        mDataBinding.rvVoiceType.setLayoutManager(gridLayoutManager);
        mVoiceTypeAdapter = new VoiceTypeAdapter();
        mVoiceTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                VoiceEffect type = mVoiceTypeAdapter.getItem(position);
                // Tapping the effect that is already selected does nothing; any other effect
                // redraws the grid and restarts playback of sAudioPath with the new effect code.
                if (mVoiceTypeAdapter.selectedType != type) {
                    mVoiceTypeAdapter.selectedType = type;
                    mVoiceTypeAdapter.notifyDataSetChanged();
                    if (mFmodAudioPlayer != null) {
                        mFmodAudioPlayer.audioType = type.code;
                        mFmodAudioPlayer.play(sAudioPath);
                    }
                }
            }
        });
        mVoiceTypeAdapter.setNewInstance(loadVoiceTypes());
        mDataBinding.rvVoiceType.setAdapter(mVoiceTypeAdapter);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_voice_change;
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil reports as too quick are dropped; back is handled here and other
        // ids go to the base class.
        if (!FastClickUtil.isFastClick()) {
            int id = v.getId();
            if (id == R.id.ivSeeAudioBack) {
                onBackPressed();
            } else {
                super.onClick(v);
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivSeeAudioPlay) {
            // Toggles on the player's own playing flag rather than on the button state.
            if (mFmodAudioPlayer.playing) {
                mFmodAudioPlayer.pause();
            } else {
                mFmodAudioPlayer.resume();
            }
        } else if (id == R.id.tvSave) {
            executeVoiceChange();
        }
    }

    /**
     * Stops playback, renders the chosen effect into a new file on a background thread, then asks
     * for a name on success.
     */
    public void executeVoiceChange() {
        final VoiceEffect voiceType = mVoiceTypeAdapter.selectedType;
        if (voiceType == null) {
            ToastUtils.showShort(R.string.ae_sel_voice_type_tip);
            return;
        }
        String audioName = FileUtils.getFileNameNoExtension(sAudioPath);
        String extName = FileUtils.getFileExtension(sAudioPath);
        // For "/x/song.mp3", audioName is "song" and extName is "mp3", giving "song" + the
        // formatted effect label + ".mp3"; a source without an extension gets no trailing dot.
        String targetName = audioName
            + getString(R.string.ae_chg_voice_fmt, voiceType.label)
            + (TextUtils.isEmpty(extName) ? "" : ("." + extName));
        final String targetPath = WorkPathUtil.generateAudioFilePathByName(targetName);
        if (mFmodAudioPlayer != null) {
            mFmodAudioPlayer.stop();
        }
        showDialog(getString(R.string.handling));
        RxUtil.create(new RxUtil.Callback<Integer>() {
            @Override
            public void doBackground(ObservableEmitter<Integer> emitter) {
                // saveSound's integer result is emitted and checked in accept.
                emitter.onNext(FmodSound.INSTANCE.saveSound(sAudioPath, voiceType.code, targetPath));
            }

            @Override
            public void accept(Integer result) {
                dismissDialog();
                // Only 0 counts as success; any other value deletes the target file and shows a
                // failure toast.
                if (result == 0) {
                    showRenameDialog(targetPath);
                } else {
                    FileUtils.delete(targetPath);
                    ToastUtils.showShort(getString(R.string.handle_failure));
                }
            }
        });
    }

    /**
     * Prefills the dialog with the rendered file's name without extension; the chosen name is
     * passed on to saveAudioFile.
     */
    private void showRenameDialog(final String path) {
        AudioRenameDialog dialog = new AudioRenameDialog(mContext);
        dialog.setListener(new AudioRenameDialog.RenameListener() {
            @Override
            public void onRename(String name) {
                saveAudioFile(name, path);
            }
        });
        dialog.setOriName(FileUtils.getFileNameNoExtension(path));
        dialog.show();
    }

    /**
     * Copies the private rendered file to public storage under the new name and keeps the original
     * extension, so "mine" plus "mp3" becomes "mine.mp3".
     */
    private void saveAudioFile(final String name, final String path) {
        showDialog(getString(R.string.save));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                emitter.onNext(FileP2pUtil.copyPrivateAudioToPublic(mContext,
                    path, name + "." + FileUtils.getFileExtension(path)));
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                if (uri != null) {
                    ToastUtils.showShort(R.string.save_sys_folder_tip);
                } else {
                    ToastUtils.showShort(R.string.save_failure);
                }
                // The screen closes after the copy, whether or not it produced a Uri.
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFmodAudioPlayer != null) {
            mFmodAudioPlayer.release();
        }
        // Removes the temporary WAV from convert2Wav; this runs even when no conversion happened
        // and the field is still null.
        FileUtils.delete(mConvertWavPath);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mFmodAudioPlayer != null) {
            // Pauses only while audio is playing, so a paused player is left as it is.
            if (mFmodAudioPlayer.playing) {
                mFmodAudioPlayer.pause();
            }
        }
    }
}
