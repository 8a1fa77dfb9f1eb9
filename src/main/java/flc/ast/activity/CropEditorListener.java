/*
 * Receives the crop editor's result for one output path and reports it to AudioCropActivity. Both
 * outcomes first close the saving dialog. Success then posts a CropSuccessRunnable to the UI
 * thread and failure posts a CropFailureRunnable. Progress updates are ignored.
 */
package flc.ast.activity;

import VideoHandle.OnEditorListener;

public class CropEditorListener implements OnEditorListener {
    public final AudioCropActivity activity;
    public final String outputPath;

    public CropEditorListener(AudioCropActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public void onSuccess() {
        activity.dismissDialog();
        activity.runOnUiThread(new CropSuccessRunnable(this));
    }

    @Override
    public void onFailure() {
        activity.dismissDialog();
        activity.runOnUiThread(new CropFailureRunnable(this));
    }

    @Override
    public void onProgress(float v) {
    }
}
