/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.media.audio;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * {@link IAudioPlayer} on {@link MediaPlayer}. A file is prepared synchronously in
 * {@link #play(String)}; a file that cannot be opened leaves the player stopped. Speed and pitch
 * go through {@link PlaybackParams} and are kept for the next file. While playing,
 * {@link IListener#onUpdatePlayTime} is called on the main thread every {@value #TICK_MS} ms
 * (and once after each play and seek); {@link IListener#onPlayChange} on every start, pause,
 * completion and stop.
 */
public class AudioPlayerImpl implements IAudioPlayer {

    private static final String TAG = "AudioPlayerImpl";
    public static final long TICK_MS = 500;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            reportTime();
            if (mPlaying) {
                mMainHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    private IListener mListener;
    private MediaPlayer mPlayer;
    private boolean mPrepared;
    private boolean mPlaying;
    private float mSpeed = 1f;
    private float mPitch = 1f;

    @Override
    public void setListener(IListener listener) {
        mListener = listener;
    }

    @Override
    public void play(String path) {
        releasePlayer();
        MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> onCompletion(mp));
            player.setOnErrorListener((mp, what, extra) -> {
                Log.e(TAG, "playback error " + what + "/" + extra);
                if (mp == mPlayer) {
                    stop();
                }
                return true;
            });
            player.prepare();
            mPrepared = true;
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + path, e);
            stop();
            return;
        }
        start();
    }

    @Override
    public void pause() {
        if (!mPlaying) {
            return;
        }
        try {
            mPlayer.pause();
        } catch (IllegalStateException e) {
            Log.e(TAG, "pause", e);
        }
        setPlaying(false);
    }

    @Override
    public void resume() {
        if (mPrepared && !mPlaying) {
            start();
        }
    }

    @Override
    public void stop() {
        releasePlayer();
        setPlaying(false);
    }

    @Override
    public void seekTo(int position) {
        if (!mPrepared) {
            return;
        }
        try {
            mPlayer.seekTo(Math.max(0, position));
        } catch (IllegalStateException e) {
            Log.e(TAG, "seekTo", e);
        }
        mMainHandler.post(this::reportTime);
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mPlaying) {
            applyParams();
        }
    }

    @Override
    public void setPitch(float pitch) {
        mPitch = pitch;
        if (mPlaying) {
            applyParams();
        }
    }

    private void start() {
        try {
            if (mSpeed != 1f || mPitch != 1f) {
                applyParams();
            }
            mPlayer.start();
        } catch (IllegalStateException e) {
            Log.e(TAG, "start", e);
            return;
        }
        setPlaying(true);
    }

    /**
     * On a prepared or paused player a non-zero speed also starts playback, so this is only
     * called right before start() or while playing.
     */
    private void applyParams() {
        if (mPlayer == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed).setPitch(mPitch));
        } catch (RuntimeException e) {
            Log.e(TAG, "setPlaybackParams", e);
        }
    }

    private void onCompletion(MediaPlayer mp) {
        if (mp != mPlayer) {
            return;
        }
        int total = Math.max(0, mp.getDuration());
        mMainHandler.removeCallbacks(mTick);
        IListener listener = mListener;
        if (listener != null) {
            runOnMain(() -> listener.onUpdatePlayTime(total, total));
        }
        setPlaying(false);
    }

    private void reportTime() {
        IListener listener = mListener;
        if (listener == null || !mPrepared) {
            return;
        }
        int total;
        int cur;
        try {
            total = Math.max(0, mPlayer.getDuration());
            cur = Math.max(0, mPlayer.getCurrentPosition());
        } catch (IllegalStateException e) {
            return;
        }
        if (total > 0 && cur > total) {
            cur = total;
        }
        listener.onUpdatePlayTime(cur, total);
    }

    private void setPlaying(boolean playing) {
        boolean changed = mPlaying != playing;
        mPlaying = playing;
        mMainHandler.removeCallbacks(mTick);
        if (playing) {
            mMainHandler.post(mTick);
        }
        IListener listener = mListener;
        if (changed && listener != null) {
            runOnMain(() -> listener.onPlayChange(playing));
        }
    }

    private void releasePlayer() {
        MediaPlayer player = mPlayer;
        mPlayer = null;
        mPrepared = false;
        if (player != null) {
            try {
                player.release();
            } catch (RuntimeException e) {
                Log.e(TAG, "release", e);
            }
        }
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mMainHandler.post(r);
        }
    }
}
