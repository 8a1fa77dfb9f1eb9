package flc.ast.bean;

/**
 * One recognition record: the recognized text, its duration as shown text and the recorded audio.
 */
public class AudioIdentifyRecordBean {
    private String text;
    /**
     * Held as text that is already formatted; no numeric length is kept.
     */
    private String duration;
    private String audioPath;

    /**
     * No setters, so the fields are fixed after construction.
     */
    public AudioIdentifyRecordBean(String text, String duration, String audioPath) {
        this.text = text;
        this.duration = duration;
        this.audioPath = audioPath;
    }

    public String getText() {
        return text;
    }

    public String getDuration() {
        return duration;
    }

    public String getAudioPath() {
        return audioPath;
    }
}
