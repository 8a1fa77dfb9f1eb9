/*
 * Runs on the UI thread after a crop succeeds and opens the rename dialog for the cropped file.
 */
package flc.ast.activity;

/**
 * 裁剪成功的 Runnable
 */
public class CropSuccessRunnable implements Runnable {
    public final CropEditorListener listener;

    public CropSuccessRunnable(CropEditorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.showRenameDialog(this.listener.outputPath);
    }
}
