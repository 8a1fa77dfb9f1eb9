/*
 * Editor listener for one conversion that writes to outputPath. On success it hides the loading
 * dialog and opens the rename dialog for the output. On failure it hides the dialog, shows a
 * failure toast and deletes the output. Both callbacks read the activity from the callback at the
 * moment they are reported.
 */
package flc.ast.activity;

import VideoHandle.OnEditorListener;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import gzqf.kjly.lopqr.R;

/**
 * Result of the pitch and speed conversion; editor callbacks may come off the main thread, so UI
 * work is posted through runOnUiThread.
 */
public class ExecCompleteListener implements OnEditorListener {
    public final TransformCallback callback;
    public final String outputPath;

    public ExecCompleteListener(TransformCallback callback, String outputPath) {
        this.callback = callback;
        this.outputPath = outputPath;
    }

    @Override
    public void onSuccess() {
        final AudioPitchSpeedActivity activity = callback.activity;
        // dismissDialog reposts itself to the main thread when needed, so it is called here before
        // the runOnUiThread hop.
        activity.dismissDialog();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showRenameDialog(outputPath);
            }
        });
    }

    @Override
    public void onFailure() {
        final AudioPitchSpeedActivity activity = callback.activity;
        activity.dismissDialog();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(activity.getString(R.string.handle_failure));
                // The output is deleted after the toast, so a failed conversion does not keep its
                // file at outputPath.
                FileUtils.delete(outputPath);
            }
        });
    }

    @Override
    public void onProgress(float progress) {
    }
}
