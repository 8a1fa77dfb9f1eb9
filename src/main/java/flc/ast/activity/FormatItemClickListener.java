/*
 * Handles a tap in the format grid. It records the tapped format as the adapter's selection, then
 * converts the activity's source file to that format in the work folder, with a
 * FormatConvertListener reporting back. Every tap starts a new conversion, even if the format was
 * already chosen.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import flc.ast.adapter.AudioFormatAdapter;

import gzqf.kjly.lopqr.R;

import stark.common.basic.utils.WorkPathUtil;

public class FormatItemClickListener implements OnItemClickListener {
    public final AudioFmtConvertActivity activity;
    public final AudioFormatAdapter formatAdapter;

    public FormatItemClickListener(AudioFmtConvertActivity activity, AudioFormatAdapter adapter) {
        this.activity = activity;
        this.formatAdapter = adapter;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position) {
        // The selection is set before notifyDataSetChanged so that the redraw reflects the new
        // choice.
        formatAdapter.selectedFormat = formatAdapter.getItem(position);
        formatAdapter.notifyDataSetChanged();
        String name = FileUtils.getFileNameNoExtension(AudioFmtConvertActivity.sAudioPath);
        String destPath = WorkPathUtil.generateAudioFilePathByName(
                name + formatAdapter.selectedFormat.getSuffix());
        activity.showDialog(activity.getString(R.string.handling));
        EpEditor.audioFormatConvert(AudioFmtConvertActivity.sAudioPath, destPath, new FormatConvertListener(this,destPath));
    }
}
