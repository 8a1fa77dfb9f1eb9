/*
 * Plays an audio file through FmodSound on its own HandlerThread, keeps a wall-clock estimate of
 * the position, and reports that position and play/pause changes to an IListener on the main
 * thread. play() posts a task that calls the blocking FmodSound.playSound and resets the flags
 * when it returns. pause(), resume() and stop() call FmodSound directly and do nothing once
 * stopped is set. The position is playedMs, banked at each pause, plus the time since resumeTime
 * while playing.
 */
package com.valtaza.audio.edit.fmod;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.demon.fmodsound.FmodSound;

import org.fmod.FMOD;

import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.MediaUtil;

public class FmodAudioPlayer implements IAudioPlayer
{
    public static final int DEFAULT_AUDIO_TYPE = 0;

    public HandlerThread playThread;
    public Handler playHandler;
    public Handler mainHandler;

    /**
     * Path of the last played file; play() reads the duration again only when the new path
     * differs, and release() clears it so the next play() always reads it.
     */
    public String currentPath;

    /**
     * 当前音频类型
     */
    public int audioType = DEFAULT_AUDIO_TYPE;

    public long duration;
    public long resumeTime;
    public long playedMs;
    public boolean playing = false;

    public IListener listener;
    /**
     * The play task sets this false just before playSound and true after it returns, so it is true
     * before the first play and between files.
     */
    public boolean stopped = true;

    public Runnable progressTask = new Runnable()
    {
        @Override
        public void run()
        {
            if (stopped) return;
            if (listener != null)
            {
                // Example: 3000 ms banked by earlier pauses and a resume 1200 ms ago give 4200;
                // while paused, only the banked 3000 counts.
                int cur = (int) (playedMs + (playing ? System.currentTimeMillis() - resumeTime : 0));
                int total = (int) (duration);
                // The wall-clock estimate can pass the file's duration, so it is capped at total.
                if (cur > duration) cur = total;
                listener.onUpdatePlayTime(cur, total);
            }
            mainHandler.postDelayed(this, 500);
        }
    };

    /**
     * mainHandler is created here, and every other method relies on it; FMOD gets the application
     * context rather than the caller's.
     */
    public FmodAudioPlayer(Context context)
    {
        FMOD.init(context.getApplicationContext());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void dispatchPlayChange(final boolean playing)
    {
        // The play task calls this from the play thread, so calls made off the main thread are
        // posted to the main looper before they reach the listener.
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (isMainThread)
        {
            if (listener != null) listener.onPlayChange(playing);
        }
        else
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (listener != null) listener.onPlayChange(playing);
                }
            });
        }
    }

    @Override
    public void setListener(IListener listener)
    {
        this.listener = listener;
    }

    public void release()
    {
        stop();
        if (playThread != null)
        {
            playHandler.removeCallbacks(null);
            playThread.quit();
            playThread = null;
        }
        currentPath = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setPitch(float pitch)
    {
    }

    @Override
    public void setSpeed(float speed)
    {
    }

    @Override
    public boolean isPlaying()
    {
        return playing;
    }

    @Override
    public void pause()
    {
        if (stopped) return;
        FmodSound.INSTANCE.pausePlay();
        playing = false;
        dispatchPlayChange(false);
        // Banks the span since the last resume; for example, a resume at 10000 ms and a pause at
        // 12500 ms add 2500.
        playedMs += (System.currentTimeMillis() - resumeTime);
        mainHandler.removeCallbacks(progressTask);
    }

    @Override
    public void play(final String path)
    {
        stop();
        if (playThread == null)
        {
            playThread = new HandlerThread("play");
            playThread.start();
            playHandler = new Handler(playThread.getLooper());
        }
        // The play thread runs one task at a time, so this drops tasks still queued behind a
        // running playSound, and only the latest path is played next.
        playHandler.removeCallbacksAndMessages(null);
        playHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (currentPath == null || !currentPath.equals(path))
                {
                    duration = MediaUtil.getDuration(path);
                    Log.i("a", "playSound mDuration = " + duration);
                }
                currentPath = path;
                playedMs = 0;
                resumeTime = System.currentTimeMillis();
                playing = true;
                stopped = false;
                mainHandler.post(progressTask);
                dispatchPlayChange(true);
                Log.i("a", ("playSound start mAudioType = " + audioType));
                // 阻塞直到播放结束
                Log.i("a", ("playSound end state = " + FmodSound.INSTANCE.playSound(path, audioType)));
                // Reached after playSound returns for any reason; pause(), resume() and stop()
                // then do nothing until the next file starts.
                stopped = true;
                playing = false;
                dispatchPlayChange(false);
                mainHandler.removeCallbacks(progressTask);
            }
        });
    }

    @Override
    public void resume()
    {
        if (stopped) return;
        FmodSound.INSTANCE.resumePlay();
        playing = true;
        dispatchPlayChange(true);
        // Restarts the span clock so that time spent paused is not counted.
        resumeTime = System.currentTimeMillis();
        mainHandler.post(progressTask);
    }

    @Override
    public void seekTo(int position)
    {
    }

    @Override
    public void stop()
    {
        // stop() leaves stopped unchanged; the play task sets it once playSound returns.
        if (stopped) return;
        playing = false;
        FmodSound.INSTANCE.stopPlay();
        dispatchPlayChange(false);
        mainHandler.removeCallbacks(progressTask);
    }
}
