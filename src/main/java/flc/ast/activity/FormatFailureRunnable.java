package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.q;

import gzqf.kjly.lopqr.R;

public class FormatFailureRunnable implements Runnable {
    public final FormatConvertListener convertListener;

    public FormatFailureRunnable(FormatConvertListener convertListener) {
        this.convertListener = convertListener;
    }

    @Override
    public void run() {
        ToastUtils.c(convertListener.itemListener.activity.getString(R.string.handle_failure));
        q.e(convertListener.outputPath);
    }
}
