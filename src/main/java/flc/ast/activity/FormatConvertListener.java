/*
 * Receives the result of one format conversion for its output path. Both outcomes close the
 * progress dialog on the activity, reached through the item listener. Success then posts
 * FormatSuccessRunnable to the UI thread and failure posts FormatFailureRunnable. Progress updates
 * are ignored.
 */
package flc.ast.activity;

import VideoHandle.OnEditorListener;

public class FormatConvertListener implements OnEditorListener {
    public final FormatItemClickListener itemListener;
    public final String outputPath;

    public FormatConvertListener(FormatItemClickListener itemListener, String outputPath) {
        this.itemListener = itemListener;
        this.outputPath = outputPath;
    }

    @Override
    public void onSuccess() {
        itemListener.activity.dismissDialog();
        this.itemListener.activity.runOnUiThread(new FormatSuccessRunnable(this));
    }

    @Override
    public void onFailure() {
        itemListener.activity.dismissDialog();
        this.itemListener.activity.runOnUiThread(new FormatFailureRunnable(this));
    }

    @Override
    public void onProgress(float progress) {
    }
}
