/*
 * Stand-in for the VideoHandle audio editor library (not served by any registry): one input file
 * of an EpEditor job, optionally clipped.
 */
package VideoHandle;

public class EpMedia {

    final String path;
    /** Clip start in seconds; a negative duration means the media is not clipped. */
    float clipStart;
    float clipDuration = -1f;

    public EpMedia(String path) {
        this.path = path;
    }

    /**
     * Uses only the part of the file from startSeconds lasting durationSeconds. A duration of 0 or
     * less leaves nothing of this input.
     */
    public void clip(float startSeconds, float durationSeconds) {
        clipStart = Math.max(0f, startSeconds);
        clipDuration = Math.max(0f, durationSeconds);
    }

    boolean isClipped() {
        return clipDuration >= 0f;
    }
}
