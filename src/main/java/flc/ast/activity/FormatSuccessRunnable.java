/*
 * Runs on the UI thread after a conversion succeeds. It stores the output as mSavePath, which
 * makes Save available, shows the output's file name, and starts playing it in place of the
 * source.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.FileUtils;

public class FormatSuccessRunnable implements Runnable {
    public final FormatConvertListener convertListener;

    public FormatSuccessRunnable(FormatConvertListener convertListener) {
        this.convertListener = convertListener;
    }

    @Override
    public void run() {
        convertListener.itemListener.activity.mSavePath = convertListener.outputPath;
        convertListener.itemListener.activity.mDataBinding.tvAudioName.setText(FileUtils.getFileName(convertListener.outputPath));
        convertListener.itemListener.activity
                .mAudioPlayer.play(convertListener.outputPath);
    }
}
