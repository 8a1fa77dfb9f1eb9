/*
 * Lists saved edit-history audio files through a single item provider, showing each file's name,
 * modified time and size.
 */
package flc.ast.adapter;

import android.text.format.Formatter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import gzqf.kjly.lopqr.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.media.bean.AudioBean;

public class AudioEditHistoryAdapter extends StkProviderMultiAdapter<AudioBean> {
    public AudioEditHistoryAdapter() {
        addItemProvider(new AudioEditHistoryProvider());
    }

    /**
     * 音频历史记录
     */
    public static class AudioEditHistoryProvider extends BaseItemProvider<AudioBean> {
        @Override
        public int getItemViewType() {
            // The only provider, so every row uses view type 1.
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_audio_edit_history;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, AudioBean item) {
            helper.setText(R.id.tvName, item.getName());
            // getDateModified is passed to millis2String unscaled, so it is read as epoch
            // milliseconds.
            String date = TimeUtils.millis2String(item.getDateModified(), "yyyy-MM-dd  HH:mm");
            String size = Formatter.formatFileSize(getContext(), item.getSize());
            helper.setText(R.id.tvDate, date);
            helper.setText(R.id.tvSize, size);
        }
    }
}
