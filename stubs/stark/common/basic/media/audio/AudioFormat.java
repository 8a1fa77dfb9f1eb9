/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.media.audio;

/**
 * Audio container formats, each with its file suffix.
 */
public enum AudioFormat {
    MP3(".mp3"),
    WAV(".wav"),
    AAC(".aac"),
    FLAC(".flac"),
    M4A(".m4a");

    private final String suffix;

    AudioFormat(String suffix) {
        this.suffix = suffix;
    }

    /**
     * @return the file suffix with its dot, e.g. ".mp3".
     */
    public String getSuffix() {
        return suffix;
    }
}
