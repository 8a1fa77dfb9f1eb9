/*
 * Runs on the UI thread after a crop fails. It shows a failure toast and deletes whatever was
 * written at the output path.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;

import gzqf.kjly.lopqr.R;

/**
 * 裁剪失败的 Runnable
 */
public class CropFailureRunnable implements Runnable {
    public final CropEditorListener listener;

    public CropFailureRunnable(CropEditorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtils.showShort(this.listener.activity.getString(R.string.handle_failure));
        FileUtils.delete(this.listener.outputPath);
    }
}
