package flc.ast;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Initializes utilcodex, whose own manifest provider is not merged into this app.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before utilcodex calls that need the application, such as ToastUtils.
        Utils.init(this);
    }
}
