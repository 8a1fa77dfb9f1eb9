/*
 * Shows a bottom-anchored confirm/cancel dialog: confirm calls the optional listener and then
 * dismisses, and cancel only dismisses.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.databinding.DialogAudioClearBinding;

import gzqf.kjly.lopqr.R;

import stark.common.basic.base.BaseSmartDialog;

public class AudioClearDialog extends BaseSmartDialog<DialogAudioClearBinding> {
    /**
     * May stay null; confirming then just closes the dialog.
     */
    private ClearConfirmListener mListener;

    public interface ClearConfirmListener {
        void onClick();
    }

    public AudioClearDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_audio_clear;
    }

    public void setListener(ClearConfirmListener listener) {
        this.mListener = listener;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void clickConfirm() {
        if (mListener != null) {
            mListener.onClick();
        }
        // Dismisses after the callback, so the listener runs while the dialog is still showing.
        dismiss();
    }

    private void onConfirmClick(View view) {
        clickConfirm();
    }

    @Override
    public void initView(View view) {
        // Both buttons are wired here, once the layout binding exists.
        mDataBinding.btnConfirm.setOnClickListener(this::onConfirmClick);
        mDataBinding.btnCancel.setOnClickListener(this::onCancelClick);
    }
}
