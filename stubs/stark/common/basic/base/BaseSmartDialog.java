/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Dialog whose content is the data-bound layout {@link #getLayoutId()}, shown full width at
 * {@link #getGravity()}. The layout is bound on the first {@code show()}, so
 * {@link #mDataBinding} is null before that; {@link #initView(View)} runs right after binding.
 */
public abstract class BaseSmartDialog<DB extends ViewDataBinding> extends Dialog {

    protected DB mDataBinding;

    public BaseSmartDialog(@NonNull Context context) {
        super(context);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), null, false);
        View root = mDataBinding.getRoot();
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(getGravity());
        }
        initView(root);
    }
}
