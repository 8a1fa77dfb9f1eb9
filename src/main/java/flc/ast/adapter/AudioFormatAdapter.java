/*
 * Shows a grid of output audio formats, each with an icon, its lowercase enum name and a frame
 * highlighted when it is the selected format.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemAudioFormatBinding;

import gzqf.kjly.lopqr.R;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.media.audio.AudioFormat;

public class AudioFormatAdapter extends BaseDBRVAdapter<AudioFormat, ItemAudioFormatBinding> {
    /**
     * Icons are picked by list position, so the list's order must match this order, and a fifth
     * item would index past the array's four entries.
     */
    public final int[] iconIds = {
        R.drawable.mp31,
        R.drawable.wav1,
        R.drawable.aac1,
        R.drawable.flac1
    };

    public AudioFormat selectedFormat;

    public AudioFormatAdapter() {
        super(R.layout.item_audio_format, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemAudioFormatBinding> holder, AudioFormat item) {
        ItemAudioFormatBinding binding = holder.getDataBinding();

        // Enum names are shown in lower case, so MP3 appears as "mp3".
        String name = item.name().toLowerCase();
        binding.nameText.setText(name);
        int iconId = iconIds[holder.getBindingAdapterPosition()];
        binding.iconImage.setImageResource(iconId);
        // A background of 0 clears the frame on rows that are not selected; the adapter must be
        // notified after selectedFormat changes for the frames to redraw.
        int bkgdId = selectedFormat == item ? R.drawable.audio3_shape : 0;
        binding.selectFrame.setBackgroundResource(bkgdId);
    }
}
