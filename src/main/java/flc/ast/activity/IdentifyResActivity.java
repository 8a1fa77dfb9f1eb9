/*
 * Shows the text and duration of one AudioIdentifyRecordBean passed in through the static
 * sAudioIdentifyRecordBean, which must be set before the screen starts. initData saves that record
 * to the shared AudioRecordManager unless a saved record already has identical text, creating the
 * manager on first use. The play area plays or pauses the record's audio, and the copy button puts
 * the text on the system clipboard.
 */
package flc.ast.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import flc.ast.BaseAc;
import flc.ast.bean.AudioIdentifyRecordBean;
import flc.ast.databinding.ActivityIdentifyResBinding;
import flc.ast.utils.AudioRecordManager;

import gzqf.kjly.lopqr.R;

import java.util.List;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FastClickUtil;

public class IdentifyResActivity extends BaseAc<ActivityIdentifyResBinding> {

    public static AudioIdentifyRecordBean sAudioIdentifyRecordBean;
    private IAudioPlayer mAudioPlayer;
    /**
     * True until the first play tap, which is the one that loads the audio path into the player.
     */
    private boolean mFirst = true;

    @Override
    public int onCreate() {
        return R.layout.activity_identify_res;
    }

    @Override
    public void initData() {
        if (AudioRecordManager.sInstance == null) {
            AudioRecordManager.sInstance = new AudioRecordManager();
        }
        AudioRecordManager audioRecordManager = AudioRecordManager.sInstance;
        List<AudioIdentifyRecordBean> collectList = audioRecordManager.getCollectList();
        // An empty or missing list means nothing can clash, so the record is added directly.
        if (CollectionUtils.isEmpty(collectList)) {
            audioRecordManager.add(sAudioIdentifyRecordBean);
        } else {
            // Add the record only if no saved record has the same text
            boolean exists = false;
            for (int i = 0; i < collectList.size(); i++) {
                // Matching is by text alone; a record with the same text but a different audio
                // path is not added.
                if (sAudioIdentifyRecordBean.getText().equals(collectList.get(i).getText())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                audioRecordManager.add(sAudioIdentifyRecordBean);
            }
        }
    }

    @Override
    public void initView() {
        mAudioPlayer = new AudioPlayerImpl();
        getStartEvent1(mDataBinding.eventLayout);
        mDataBinding.resultText.setText(sAudioIdentifyRecordBean.getText());
        mDataBinding.timeText.setText(sAudioIdentifyRecordBean.getDuration());
        mDataBinding.backButton.setOnClickListener(this);
        mDataBinding.copyButton.setOnClickListener(this);
        mDataBinding.playLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.llPlay) {
            if (mAudioPlayer.isPlaying()) {
                mAudioPlayer.pause();
            } else {
                // The first tap schedules playing the record's audio after 1000 ms; resume is
                // called on this and on every later tap made while not playing.
                if (mFirst) {
                    mFirst = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The screen may have closed within the second.
                            if (isDestroyed()) return;
                            mAudioPlayer.play(sAudioIdentifyRecordBean.getAudioPath());
                        }
                    }, 1000);
                }
                mAudioPlayer.resume();
            }
        } else if (id == R.id.tvCopy) {
            String text = sAudioIdentifyRecordBean.getText();
            // The clip label is the app package name; the copied content is the record text.
            ClipboardManager cmb = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(Utils.getApp().getPackageName(), text));
            ToastUtils.showShort(R.string.have_copy);
        }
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
        if (mAudioPlayer != null) {
            if (mAudioPlayer.isPlaying()) {
                mAudioPlayer.pause();
            }
        }
    }
}
