/*
 * Stand-in for the VideoHandle audio editor library (not served by any registry): an audio input
 * with the speed, pitch and sample rate that EpEditor.audioExec applies.
 */
package VideoHandle;

public class EpAudio extends EpMedia {

    float pitch = 1f;
    float tempo = 1f;
    /** 0 keeps the source's sample rate. */
    int sampleRate;

    public EpAudio(String path) {
        super(path);
    }

    /** Pitch factor: 1 leaves it unchanged, 2 is an octave up; the length is kept. */
    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    /** Speed factor: 2 plays twice as fast (half the length) without changing the pitch. */
    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    /** Sample rate of the output in Hz. */
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }
}
