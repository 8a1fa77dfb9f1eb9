/*
 * Records raw audio samples from an AudioRecord straight into a file on a worker thread, through
 * one shared instance, with pause, resume, stop and an optional time limit. start() spawns the
 * thread, which prepares the file, enters REC and loops on blocking reads until the state becomes
 * IDLE. pause(), resume() and stop() only change mState and the time bookkeeping; the loop sees
 * each change at its next read. Recorded time is mRecDuration, banked at each pause or stop, plus
 * the running span from mStartRecTime. Each state change reaches the StateListener on the main
 * thread.
 */
package com.valtaza.media.recorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stark.common.basic.utils.IOUtil;

@Keep
public class RawAudioRecorder
{
    private static RawAudioRecorder sInstance;

    /**
     * Written by pause(), resume(), stop() and the worker, and polled by the worker loop to decide
     * whether to write or exit.
     */
    private RecState mState = RecState.IDLE;

    private long mStartRecTime;

    private String mRecFilePath;

    /**
     * Time recorded in finished REC spans; each start() resets it to zero.
     */
    private long mRecDuration = 0;

    private StateListener stateListener;

    private Handler mHandler;

    /**
     * True from start() until the worker thread has released the recorder, so start() calls in
     * between are ignored.
     */
    private boolean isWorking = false;

    private RawAudioRecorder()
    {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Lazily creates the one shared instance; synchronized so that concurrent first calls get the
     * same object.
     */
    public static synchronized RawAudioRecorder getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new RawAudioRecorder();
        }
        return sInstance;
    }

    public long getRecDuration()
    {
        // Example: 4000 ms banked from earlier spans plus 1500 ms in the current REC span returns
        // 5500; in PAUSE or IDLE only the banked value is returned.
        long duration = mRecDuration;
        if (mState == RecState.REC)
        {
            duration += (System.currentTimeMillis() - mStartRecTime);
        }
        return duration;
    }

    public String getRecFilePath()
    {
        return mRecFilePath;
    }

    public RecState getState()
    {
        return mState;
    }

    private void onStateChanged(final RecState oldState, final RecState newState)
    {
        // Same-state transitions are dropped without a callback, which lets the end of the worker
        // thread move to IDLE unconditionally.
        if (newState == oldState) return;
        // mState changes at once on the calling thread, while the listener hears of it later on
        // the main thread.
        mState = newState;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (stateListener != null)
                {
                    stateListener.onStateChanged(oldState, newState);
                }
            }
        });
    }

    public void pause()
    {
        if (mState == RecState.REC)
        {
            // Banks the current span before the state leaves REC, because getRecDuration adds a
            // live span only in REC.
            mRecDuration += (System.currentTimeMillis() - mStartRecTime);
            onStateChanged(mState, RecState.PAUSE);
        }
    }

    public void resume()
    {
        if (mState == RecState.PAUSE)
        {
            // A new span starts now, so paused time is not counted.
            mStartRecTime = System.currentTimeMillis();
            onStateChanged(mState, RecState.REC);
        }
    }

    public void setStateListener(StateListener stateListener)
    {
        this.stateListener = stateListener;
    }

    public void start(@NonNull final RecParam recParam)
    {
        if (isWorking) return;
        isWorking = true;
        mRecDuration = 0;
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                AudioRecord recorder = null;

                // The path is set before the file is prepared, so getRecFilePath returns it while
                // recording.
                String filePath = (mRecFilePath = recParam.recFilePath);
                File file = FileUtils.getFileByPath(filePath);
                if (file != null)
                {
                    // An existing file is deleted and created again with its parent directories;
                    // if deletion fails these steps are skipped, and the FileOutputStream below
                    // still truncates the file when it opens it.
                    if (!file.exists() || file.delete())
                    {
                        if (FileUtils.createOrExistsDir(file.getParentFile()))
                        {
                            try
                            {
                                file.createNewFile();
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                int audioSource = recParam.audioSource;
                int sampleRateInHz = recParam.sampleRateInHz;
                int channelConfig = recParam.channelConfig;
                int audioFormat = recParam.audioFormat;
                int bufferSizeInBytes = recParam.bufferSizeInBytes;
                long recDuration = recParam.recDuration;

                FileOutputStream os = null;
                try
                {
                    os = new FileOutputStream(filePath);
                    // One read fills at most bufferSizeInBytes, the minimum size the builder got
                    // from AudioRecord.getMinBufferSize.
                    byte[] buffer = new byte[bufferSizeInBytes];
                    recorder = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
                    recorder.startRecording();
                    mStartRecTime = System.currentTimeMillis();
                    // REC is entered only after startRecording, so the first span starts with the
                    // actual capture.
                    onStateChanged(mState, RecState.REC);

                    while (mState != RecState.IDLE)
                    {
                        int read = recorder.read(buffer, 0, bufferSizeInBytes);
                        // In PAUSE the recorder is still read but the data is dropped, so the file
                        // holds only REC audio, with no gap for the pause.
                        if (mState == RecState.REC)
                        {
                            os.write(buffer, 0, read);
                            if (recDuration > 0)
                            {
                                // Example: a limit of 10000 ms, 6000 ms banked and a current span
                                // of 4000 ms give 10000, so recording ends here.
                                long duration = mRecDuration + (System.currentTimeMillis() - mStartRecTime);
                                if (duration >= recDuration)
                                {
                                    // Banks the last span and moves to IDLE, as stop() does.
                                    stop();
                                    break;
                                }
                            }
                        }
                    }

                    os.flush();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    // The recorder is stopped and released even after an exception, so a later
                    // start() can claim the audio source. An uninitialized recorder, e.g. without
                    // the microphone permission, was never started and is only released.
                    IOUtil.close(os);
                    if (recorder != null)
                    {
                        if (recorder.getState() == AudioRecord.STATE_INITIALIZED) recorder.stop();
                        recorder.release();
                    }
                }
                // After an error the state is still REC or PAUSE, so this moves it to IDLE. After
                // stop() or the time limit it is already IDLE and no callback is sent.
                onStateChanged(mState, RecState.IDLE);
                // Cleared last, after the recorder is released, so a new start() cannot open a
                // second AudioRecord while this one is still held.
                isWorking = false;
            }
        }).start();
    }

    public void stop()
    {
        // Calling stop() when idle does nothing and sends no callback.
        if (mState == RecState.IDLE) return;
        if (mState == RecState.REC)
        {
            // In PAUSE the span was already banked by pause(), so only a live REC span is added.
            mRecDuration += (System.currentTimeMillis() - mStartRecTime);
        }
        onStateChanged(mState, RecState.IDLE);
    }

    /**
     * Holds the AudioRecord arguments, the time limit and the target path, which the worker thread
     * reads once when it begins.
     */
    @Keep
    public static class RecParam
    {
        public int audioSource;
        public int sampleRateInHz;
        public int channelConfig;
        public int audioFormat;
        public int bufferSizeInBytes;

        /**
         * 录音时长，没有设置/小于等于0表示无限时
         */
        public long recDuration;
        public String recFilePath;

        public RecParam(int audioSource, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes, long recDuration, String recFilePath)
        {
            this.audioSource = audioSource;
            this.sampleRateInHz = sampleRateInHz;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
            this.bufferSizeInBytes = bufferSizeInBytes;
            this.recDuration = recDuration;
            this.recFilePath = recFilePath;
        }

        @Keep
        public static class Builder
        {
            /**
             * Fields left unset stay 0, and a recDuration of 0 means no time limit.
             */
            public int audioSource;
            public int sampleRateInHz;
            public int channelConfig;
            public int audioFormat;
            public long recDuration = 0;
            public String recFilePath;

            /**
             * Fills bufferSizeInBytes from AudioRecord.getMinBufferSize, which returns a
             * non-positive error code for an unsupported combination of rate, channel and format.
             * It also requires a non-empty path, and either failure throws a RuntimeException.
             */
            public RecParam build()
            {
                int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
                if (bufferSizeInBytes <= 0)
                {
                    throw new RuntimeException("build: this device do not support sampleRateInHz:" + sampleRateInHz + ", channelConfig:" + channelConfig + ", audioFormat:" + audioFormat);
                }
                if (TextUtils.isEmpty(recFilePath))
                {
                    throw new RuntimeException("build: you have to call recFilePath(String recFilePath) to set the recFilePath.");
                }
                return new RecParam(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, recDuration, recFilePath);
            }

            public Builder audioFormat(int audioFormat)
            {
                this.audioFormat = audioFormat;
                return this;
            }

            public Builder audioSource(int audioSource)
            {
                this.audioSource = audioSource;
                return this;
            }

            public Builder channelConfig(int channelConfig)
            {
                this.channelConfig = channelConfig;
                return this;
            }

            public Builder recDuration(long recDuration)
            {
                this.recDuration = recDuration;
                return this;
            }

            public Builder recFilePath(String recFilePath)
            {
                this.recFilePath = recFilePath;
                return this;
            }

            public Builder sampleRateInHz(int sampleRateInHz)
            {
                this.sampleRateInHz = sampleRateInHz;
                return this;
            }
        }
    }

    /**
     * Called on the main thread through mHandler, with the state before and after each change.
     */
    public static interface StateListener
    {
        void onStateChanged(RecState oldState, RecState newState);
    }

    /**
     * IDLE means no capture, and the worker loop exits; REC writes reads to the file and counts
     * their time; PAUSE keeps reading but discards the data and does not count the time.
     */
    public static enum RecState
    {
        IDLE,
        REC,
        PAUSE
    }
}
