/*
 * Lists audio recognition records, each with the recognized text, a time read from the audio
 * file's name and a stored duration string.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.AudioIdentifyRecordBean;

import gzqf.kjly.lopqr.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class AudioIdentifyResAdapter extends StkProviderMultiAdapter<AudioIdentifyRecordBean> {
    public AudioIdentifyResAdapter() {
        addItemProvider(new AudioIdentifyResProvider());
    }

    public static class AudioIdentifyResProvider extends BaseItemProvider<AudioIdentifyRecordBean> {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_audio_identify_record;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, AudioIdentifyRecordBean item) {
            helper.setText(R.id.tvRes, item.getText());
            String nameNoSuffix = FileUtils.getFileNameNoExtension(item.getAudioPath());
            // The first four characters of the file name are skipped and the rest is parsed as
            // epoch milliseconds, so "rec_1234" yields 1234. A shorter name or a non-numeric rest
            // throws.
            String dateNo = nameNoSuffix.substring(4);
            String date = TimeUtils.millis2String(Long.parseLong(dateNo), "yyyy-MM-dd HH:mm");
            helper.setText(R.id.tvDate, date);
            // Duration is shown as the bean's ready-made text, without further formatting.
            helper.setText(R.id.tvTime, item.getDuration());
        }
    }
}
