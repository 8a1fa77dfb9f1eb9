/*
 * Stand-in for the VideoHandle audio editor library (not served by any registry): the callback
 * of an EpEditor job.
 */
package VideoHandle;

/**
 * Called on the editor's worker thread, never on the main thread: callers post their UI work.
 */
public interface OnEditorListener {

    /** The ffmpeg process exited 0 and the output file was written. */
    void onSuccess();

    /** The job could not start, ffmpeg failed, or no output was written. */
    void onFailure();

    /** Fraction done, 0..1, when the expected length is known. */
    void onProgress(float progress);
}
