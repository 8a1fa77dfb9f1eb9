/*
 * Renders the pitch- and speed-changed copy of AudioPitchSpeedActivity.sAudioPath for the save
 * button. The background step reads the source's media metadata; accept then builds an EpAudio
 * with the activity's mPitch as pitch and mSpeed as tempo, keeps the source sample rate when
 * known, and writes to a work-folder file named after the source plus a localized suffix, passing
 * completion to ExecCompleteListener.
 */
package flc.ast.activity;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;

import com.blankj.utilcode.util.FileUtils;

import gzqf.kjly.lopqr.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class TransformCallback implements RxUtil.Callback<MediaMetadataInfo> {
    public final AudioPitchSpeedActivity activity;

    public TransformCallback(AudioPitchSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doBackground(ObservableEmitter emitter) {
        emitter.onNext(MediaUtil.getMediaMetadataInfo(AudioPitchSpeedActivity.sAudioPath));
    }

    @Override
    public void accept(MediaMetadataInfo mediaMetadataInfo) {
        EpAudio epAudio = new EpAudio(AudioPitchSpeedActivity.sAudioPath);
        epAudio.setPitch(activity.mPitch);
        epAudio.setTempo(activity.mSpeed);
        // A null result or a non-positive rate leaves the sample rate unset.
        if (mediaMetadataInfo != null && mediaMetadataInfo.getSampleRate() > 0) {
            epAudio.setSampleRate(mediaMetadataInfo.getSampleRate());
        }
        String justName = FileUtils.getFileNameNoExtension(AudioPitchSpeedActivity.sAudioPath);
        String fmt = FileUtils.getFileExtension(AudioPitchSpeedActivity.sAudioPath);
        String outPath = WorkPathUtil.generateAudioFilePathByName(justName + activity.getString(R.string.ae_chg_pitch_speed) + "." + fmt);
        EpEditor.audioExec(epAudio, outPath, new ExecCompleteListener(this, outPath));
    }
}
