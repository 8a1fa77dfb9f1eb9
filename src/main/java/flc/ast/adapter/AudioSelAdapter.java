/*
 * Lists audio files the user can pick, showing name, modified time and size, and marks picked
 * items by selecting the row's background view.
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

public class AudioSelAdapter extends StkProviderMultiAdapter<AudioBean> {
    public AudioSelAdapter() {
        addItemProvider(new AudioSelProvider());
    }

    /**
     * 可选音频
     */
    public static class AudioSelProvider extends BaseItemProvider<AudioBean> {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_audio_sel;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, AudioBean item) {
            helper.setText(R.id.tvName, item.getName());
            // getDateModified is in seconds here, so it is scaled by 1000 to milliseconds before
            // formatting.
            String date = TimeUtils.millis2String(item.getDateModified() * 1000L, "yyyy-MM-dd  HH:mm");
            String size = Formatter.formatFileSize(getContext(), item.getSize());
            helper.setText(R.id.tvDate, date);
            helper.setText(R.id.tvSize, size);
            // Row highlight follows the bean's selected flag, so a change only shows after that
            // item is rebound.
            helper.getView(R.id.clBg).setSelected(item.isSelected());
        }
    }
}
