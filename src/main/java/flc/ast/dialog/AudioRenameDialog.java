/*
 * Bottom dialog for entering a new name: it is prefilled with the original name, and a clear
 * button empties the field. Confirm trims the text and rejects an empty result with a toast while
 * staying open; otherwise it hands the trimmed name to the optional listener and dismisses.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.databinding.DialogAeAudioRenameBinding;

import gzqf.kjly.lopqr.R;

import stark.common.basic.base.BaseSmartDialog;

public class AudioRenameDialog extends BaseSmartDialog<DialogAeAudioRenameBinding> {

    private RenameListener mListener;

    private String mOriName;

    public interface RenameListener {
        void onRename(String name);
    }

    public AudioRenameDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The name is kept for initView, and if the binding already exists the field is also updated
     * at once, so the call works before or after the view is created.
     */
    public void setOriName(String oriName) {
        this.mOriName = oriName;
        if (mDataBinding != null) {
            mDataBinding.nameEdit.setText(oriName);
        }
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ae_audio_rename;
    }

    @Override
    public void initView(View view) {
        mDataBinding.nameEdit.setText(mOriName);
        mDataBinding.closeButton.setOnClickListener(this::onClearText);
        mDataBinding.confirmButton.setOnClickListener(this::onConfirmClick);
        mDataBinding.cancelButton.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onClearText(View view) {
        mDataBinding.nameEdit.setText("");
    }

    private void clickConfirm() {
        // Trimming turns input made only of spaces into an empty string, e.g. "  " becomes "",
        // which is then rejected.
        final String name = mDataBinding.nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.input_name);
            // Returns without dismissing so the user can correct the name.
            return;
        }
        if (mListener != null) {
            mListener.onRename(name);
        }
        dismiss();
    }

    public void setListener(RenameListener listener) {
        this.mListener = listener;
    }

    private void onConfirmClick(View view) {
        clickConfirm();
    }
}
