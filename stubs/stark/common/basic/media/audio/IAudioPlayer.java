/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.media.audio;

/**
 * An audio player for one file at a time. Times are in milliseconds.
 */
public interface IAudioPlayer {

    void setListener(IListener listener);

    /**
     * Starts playing {@code path} from its beginning, replacing what was playing.
     */
    void play(String path);

    void pause();

    /**
     * Continues a paused file; does nothing when no file is loaded.
     */
    void resume();

    void stop();

    void seekTo(int position);

    boolean isPlaying();

    void setSpeed(float speed);

    void setPitch(float pitch);

    /**
     * Player events, delivered on the main thread.
     */
    interface IListener {
        void onPlayChange(boolean playing);

        void onUpdatePlayTime(int curTime, int totalTime);
    }
}
