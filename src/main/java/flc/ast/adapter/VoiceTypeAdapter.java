/*
 * Shows the voice effects in a grid, reusing the audio format item layout, with an icon chosen by
 * effect code and a highlight on selectedType.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.valtaza.audio.edit.fmod.VoiceEffect;

import flc.ast.databinding.ItemAudioFormatBinding;

import gzqf.kjly.lopqr.R;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class VoiceTypeAdapter extends BaseDBRVAdapter<VoiceEffect, ItemAudioFormatBinding> {
    /**
     * Looked up by VoiceEffect.code, so the codes must fall in 0 to 7.
     */
    public final int[] iconIds = {
        R.drawable.s1,
        R.drawable.s2,
        R.drawable.s3,
        R.drawable.s4,
        R.drawable.s5,
        R.drawable.s6,
        R.drawable.s7,
        R.drawable.s8
    };

    /**
     * Starts at NORMAL, so in VoiceChangeActivity a first tap on NORMAL does nothing.
     */
    public VoiceEffect selectedType = VoiceEffect.NORMAL;

    public VoiceTypeAdapter() {
        super(R.layout.item_audio_format, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemAudioFormatBinding> holder, VoiceEffect item) {
        ItemAudioFormatBinding binding = holder.getDataBinding();

        binding.nameText.setText(item.label);
        int iconId = iconIds[item.code];
        binding.iconImage.setImageResource(iconId);
        int bkgdId = selectedType == item ? R.drawable.audio3_shape : 0;
        binding.selectFrame.setBackgroundResource(bkgdId);
    }
}
