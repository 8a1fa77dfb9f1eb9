package flc.ast;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import stark.common.basic.event.EventStatProxy;

/**
 * Base of every activity: the data-bound layout from {@link #onCreate()}, then
 * {@link #initView()} and {@link #initData()}. The activity is the click listener and the BRVAH
 * item click listener it hands to views and adapters; both end in the callbacks subclasses
 * override.
 */
public abstract class BaseAc<DB extends ViewDataBinding> extends AppCompatActivity
        implements View.OnClickListener, OnItemClickListener {

    /**
     * Assigned in onCreate before initView, so subclasses can use it from initView on, but not
     * earlier.
     */
    public DB mDataBinding;
    protected Context mContext;
    private Dialog mLoadingDialog;
    private TextView mLoadingText;

    /**
     * @return the layout resource of this screen.
     */
    protected abstract int onCreate();

    /**
     * Runs after the binding exists and before initData.
     */
    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // onCreate() here is the layout overload, not the lifecycle method; the two differ only in
        // parameters.
        mDataBinding = DataBindingUtil.setContentView(this, onCreate());
        // initView comes first so that initData can fill views that are already set up.
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        // Subclasses override onClickCallback rather than this method.
        onClickCallback(v);
    }

    protected void onClickCallback(View v) {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    protected void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    /**
     * Hands an ad / statistics container to the event service (a stand-in that shows nothing).
     */
    protected void getStartEvent1(ViewGroup container) {
        EventStatProxy.getInstance().statEvent1(this, container);
    }

    protected void getStartEvent5(ViewGroup container) {
        EventStatProxy.getInstance().statEvent5(this, container);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Shows a modal loading dialog with {@code msg}, or updates the text of the one showing. Call
     * it on the main thread.
     */
    public void showDialog(final String msg) {
        // Built lazily on first use and reused for every later call on this activity.
        if (mLoadingDialog == null) {
            createLoadingDialog();
        }
        mLoadingText.setText(msg);
        // A null or empty message hides the text and leaves only the spinner.
        mLoadingText.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
        // Repeated calls only change the text and never stack a second dialog.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Hides the loading dialog. May be called from any thread, or when none shows.
     */
    public void dismissDialog() {
        // Dialogs are touched only on the main thread, so a call from elsewhere reposts itself
        // there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(this::dismissDialog);
            return;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismiss before dropping the reference so a dialog still showing does not outlive its
        // window.
        dismissDialog();
        mLoadingDialog = null;
        super.onDestroy();
    }

    private void createLoadingDialog() {
        float density = getResources().getDisplayMetrics().density;
        // 20 dp in pixels, for example 60 px at density 3.0.
        int pad = (int) (20 * density);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(this));
        mLoadingText = new TextView(this);
        mLoadingText.setGravity(Gravity.CENTER);
        mLoadingText.setPadding(0, pad / 2, 0, 0);
        box.addView(mLoadingText);

        mLoadingDialog = new Dialog(this);
        mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLoadingDialog.setContentView(box);
        // Neither back nor an outside touch closes it; only dismissDialog does.
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }
}
