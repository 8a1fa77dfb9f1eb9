/*
 * Lists device audio loaded in doBackground and lets the user pick files for one of the editing
 * screens chosen by the static sType. Item taps build mSelectPath: for sType 3 each tap toggles a
 * file in or out, keeping tap order, while every other type keeps a single path at index 0. Import
 * hands the selection to the target screen through its static field, either launching it or, for
 * sType 3 started for a result, only reporting RESULT_OK, and then closes this screen.
 */
package flc.ast.activity;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.AudioSelAdapter;
import flc.ast.databinding.ActivityAudioSelBinding;

import gzqf.kjly.lopqr.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;

public class AudioSelActivity extends BaseAc<ActivityAudioSelBinding> {

    private AudioSelAdapter mAudioSelAdapter;
    private List<String> mSelectPath;
    /**
     * When true with sType 3, import returns RESULT_OK instead of opening the concat screen and
     * skips the two-file minimum; it is reset to false after use.
     */
    public static boolean isStartForRet;
    /**
     * 1 opens AudioCropActivity, 2 AudioPitchSpeedActivity, 3 AudioConcatActivity with multiple
     * selection, 4 VoiceChangeActivity and 5 AudioFmtConvertActivity.
     */
    public static int sType;
    /**
     * Adapter index of the current single selection; it starts at 0, so the first tap clears item
     * 0 before marking its own row.
     */
    private int mPos;

    @Override
    public int onCreate() {
        return R.layout.activity_audio_sel;
    }

    @Override
    public void initData() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void doBackground(ObservableEmitter emitter) {
                emitter.onNext(MediaLoader.loadAudio());
            }

            @Override
            public void accept(List<AudioBean> list) {
                dismissDialog();
                // A null or empty result shows the no-data text instead of the list.
                if (CollectionUtils.isNotEmpty(list)) {
                    mAudioSelAdapter.setList(list);
                    mDataBinding.audioList.setVisibility(View.VISIBLE);
                    mDataBinding.noDataText.setVisibility(View.GONE);
                } else {
                    mDataBinding.audioList.setVisibility(View.GONE);
                    mDataBinding.noDataText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.eventLayout);
        mDataBinding.backButton.setOnClickListener(this);
        mDataBinding.importButton.setOnClickListener(this);
        mSelectPath = new ArrayList<>();
        mDataBinding.audioList.setLayoutManager(new LinearLayoutManager(mContext));
        mAudioSelAdapter = new AudioSelAdapter();
        mDataBinding.audioList.setAdapter(mAudioSelAdapter);
        mAudioSelAdapter.setOnItemClickListener(this);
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
        if (view.getId() == R.id.tvImport) {
            if (CollectionUtils.isEmpty(mSelectPath)) {
                ToastUtils.showShort(R.string.please_select_materials);
                return;
            }

            // The two-file minimum applies only when launching the concat screen fresh.
            if (sType == 3 && !isStartForRet) {
                if (mSelectPath.size() < 2) {
                    ToastUtils.showShort(R.string.sel_2);
                    return;
                }
            }

            switch (sType) {
                case 1:
                    AudioCropActivity.sAudioPath = mSelectPath.get(0);
                    startActivity(AudioCropActivity.class);
                    break;
                case 2:
                    AudioPitchSpeedActivity.sAudioPath = mSelectPath.get(0);
                    startActivity(AudioPitchSpeedActivity.class);
                    break;
                case 3:
                    // Assigns the same list object, not a copy, so the concat screen reads this
                    // activity's selection list.
                    AudioConcatActivity.sAudioPathList = mSelectPath;
                    if (isStartForRet) {
                        isStartForRet = false;
                        setResult(Activity.RESULT_OK);
                    } else {
                        startActivity(AudioConcatActivity.class);
                    }
                    break;
                case 4:
                    VoiceChangeActivity.sAudioPath = mSelectPath.get(0);
                    startActivity(VoiceChangeActivity.class);
                    break;
                case 5:
                    AudioFmtConvertActivity.sAudioPath = mSelectPath.get(0);
                    startActivity(AudioFmtConvertActivity.class);
                    break;
            }
            // Runs after every branch, so an sType outside 1..5 just closes the screen.
            finish();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        MediaInfo mediaInfo = mAudioSelAdapter.getItem(position);
        if (sType == 3) {
            if (mediaInfo.isSelected()) {
                mediaInfo.setSelected(false);
                mSelectPath.remove(mediaInfo.getPath());
            } else {
                mediaInfo.setSelected(true);
                mSelectPath.add(mediaInfo.getPath());
            }
        } else {
            // Single selection: clear the previous row, mark this one, and replace the stored path
            // rather than adding a second.
            mAudioSelAdapter.getItem(mPos).setSelected(false);
            mediaInfo.setSelected(true);
            mPos = position;
            if (CollectionUtils.isEmpty(mSelectPath)) {
                mSelectPath.add(mediaInfo.getPath());
            } else {
                mSelectPath.set(0, mediaInfo.getPath());
            }
        }
        // Redraws all rows so both the cleared and the newly marked selection show.
        mAudioSelAdapter.notifyDataSetChanged();
    }
}
