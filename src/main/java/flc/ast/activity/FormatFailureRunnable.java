/*
 * Runs on the UI thread after a conversion fails. It shows a failure toast and deletes whatever
 * was written at the output path. It leaves mSavePath untouched, so an earlier successful result
 * can still be saved.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;

import gzqf.kjly.lopqr.R;

public class FormatFailureRunnable implements Runnable {
    public final FormatConvertListener convertListener;

    public FormatFailureRunnable(FormatConvertListener convertListener) {
        this.convertListener = convertListener;
    }

    @Override
    public void run() {
        ToastUtils.showShort(convertListener.itemListener.activity.getString(R.string.handle_failure));
        FileUtils.delete(convertListener.outputPath);
    }
}
