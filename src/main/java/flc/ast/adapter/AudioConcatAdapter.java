/*
 * Backs a list of audio clips with a ListView-style BaseAdapter. Each row shows the clip's name,
 * date, size, seek bar and waveform track. A single shared IAudioPlayer plays one row at a time,
 * and currentHolder tracks which row that is. The player's listener writes play state and progress
 * only into that row, and playOrSeek moves playback between rows. paths is the data source, and
 * each row's position indexes into it.
 */
package flc.ast.adapter;

import android.app.Application;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;

import gzqf.kjly.lopqr.R;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

public class AudioConcatAdapter extends BaseAdapter {
    public static final int DEFAULT_VIEW_TYPE = 0;
    /**
     * Clip locations, either local file paths or URLs, in display order.
     */
    public List<String> paths = new ArrayList<>();
    public IAudioPlayer player;
    /**
     * Every holder ever inflated, added once per new row view and never removed.
     */
    public List<ConcatViewHolder> holders = new ArrayList<>();
    /**
     * Row that owns the shared player; it is null until playOrSeek is first called.
     */
    public ConcatViewHolder currentHolder;

    /**
     * Listener attached to the shared player by the constructor; updates go only to currentHolder
     * and are ignored while it is null.
     */
    public IAudioPlayer.IListener listener = new IAudioPlayer.IListener() {
        @Override
        public void onPlayChange(boolean playing) {
            if (currentHolder != null) {
                currentHolder.playPauseView.setImageResource(playing
                    ? R.drawable.zanting2 : R.drawable.bofang2);
            }
        }

        @Override
        public void onUpdatePlayTime(int playedMs, int durationMs) {
            if (currentHolder != null) {
                currentHolder.seekBar.setMax(durationMs);
                currentHolder.endTimeView.setText(TimeUtil.getMmss(durationMs));
                currentHolder.seekBar.setProgress(playedMs);
                currentHolder.startTimeView.setText(TimeUtil.getMmss(playedMs));
                currentHolder.trackView.setPlayTime(playedMs);
            }
        }
    };

    public AudioConcatAdapter(IAudioPlayer player) {
        this.player = player;
        this.player.setListener(this.listener);
    }

    public class ConcatViewHolder {
        public TextView nameView;
        public TextView dateView;
        public TextView sizeView;
        public TextView startTimeView;
        public TextView endTimeView;
        public SeekBar seekBar;
        public FrameLayout deleteView;
        public StkAudioTrackView trackView;
        public ImageView playPauseView;
        public String path;
        /**
         * Index into paths, refreshed on each bind because row views are recycled.
         */
        public int position;
        public AudioConcatAdapter adapter = AudioConcatAdapter.this;
    }

    /**
     * On the current row, seeks to time (ms) and resumes. On another row, resets the old row's
     * icon, plays this row's path and posts the seek 100 ms later on the track view instead of
     * issuing it straight after play.
     */
    public final void playOrSeek(final ConcatViewHolder holder, final long time) {
        if (currentHolder == holder) {
            player.seekTo((int) time);
            player.resume();
        } else {
            if (currentHolder != null) {
                currentHolder.playPauseView.setImageResource(R.drawable.bofang2);
            }
            currentHolder = holder;
            player.play(paths.get(holder.position));
            holder.trackView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    player.seekTo((int) time);
                }
            }, 100);
        }
    }

    @Override
    public int getCount() {
        return paths != null ? paths.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return paths != null ? paths.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Creates and tags a holder only for a new view; a recycled view reuses the holder stored
        // in its tag.
        ConcatViewHolder holder = null;
        Application app = Utils.getApp();
        if (view == null) {
            view = LayoutInflater.from(app).inflate(R.layout.item_audio_concat, null);
            holder = new ConcatViewHolder();
            if (view != null) {
                holder.nameView = view.findViewById(R.id.tvName);
                holder.dateView = view.findViewById(R.id.tvDate);
                holder.sizeView = view.findViewById(R.id.tvSize);
                holder.seekBar = view.findViewById(R.id.sbSeeAudio);
                holder.startTimeView = view.findViewById(R.id.tvSeeAudioStartTime);
                holder.endTimeView = view.findViewById(R.id.tvSeeAudioEndTime);
                holder.deleteView = view.findViewById(R.id.iv_del);
                holder.trackView = view.findViewById(R.id.trackView);
                holder.playPauseView = view.findViewById(R.id.iv_play_pause);
            }
            view.setTag(holder);
            this.holders.add(holder);
        } else {
            holder = (ConcatViewHolder) view.getTag();
        }
        String path = paths.get(i);
        holder.path = path;
        holder.position = i;
        String name = FileUtils.getFileName(path);
        holder.nameView.setText(name);
        File file = FileUtils.getFileByPath(path);
        // With no File for the path the timestamp is -1, which is then formatted as a date anyway.
        long timeMs = file == null ? -1 : file.lastModified();
        String date = TimeUtils.millis2String(timeMs, "yyyy-MM-dd  HH:mm");
        holder.dateView.setText(date);

        // 网络地址读取响应内容长度，请求异常或本地路径时读取文件大小
        long size = -1;
        if (path.matches("[a-zA-z]+://[^\\s]*")) {
            try {
                URL url = new URL(path);
                // HttpURLConnection covers both http and https URLs.
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.connect();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // A reply other than 200 OK or unknown length leaves -1.
                    size = connection.getContentLength();
                }
            } catch (IOException | RuntimeException e) {
                // A RuntimeException comes from network access on the main thread, which Android
                // refuses, or from a scheme other than http or https.
                e.printStackTrace();
                // Falls back to reading the path as a local file.
                size = FileUtils.getLength(FileUtils.getFileByPath(path));
            }
        } else {
            file = FileUtils.getFileByPath(path);
            size = FileUtils.getLength(file);
        }
        String strSize = Formatter.formatFileSize(app, size);
        holder.sizeView.setText(strSize);
        // The row's seek bar is display-only; seeking goes through the track view listener.
        holder.seekBar.setEnabled(false);
        // Both buttons share one listener class; 0 marks delete and 1 marks play or pause,
        // together with the row index.
        holder.deleteView.setOnClickListener(new AudioItemClickListener(holder, i, 0));
        holder.playPauseView.setOnClickListener(new AudioItemClickListener(holder, i, 1));
        holder.trackView.setListener(new TrackProgressListener(holder));

        // The holder and path go to DurationCallback through RxUtil, so the row is bound before
        // that callback runs.
        RxUtil.create(new DurationCallback(holder, path));

        return view;
    }
}
