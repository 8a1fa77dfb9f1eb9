/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permission request, built fluently:
 * {@code StkPermissionHelper.permission(...).reqPermissionDesc(text).callback(cb).request()}.
 * When every permission is already granted, {@link ACallback#onGranted()} runs at once;
 * otherwise the system is asked through the top activity, and the callback gets the user's answer.
 */
public final class StkPermissionHelper {

    /**
     * Reading the device's audio: READ_MEDIA_AUDIO on Android 13+, else READ_EXTERNAL_STORAGE.
     */
    private static final String ACCESS_AUDIO = "stark.permission.ACCESS_AUDIO";

    private static final int REQUEST_CODE = 0x5374;

    private static final AtomicInteger sRequests = new AtomicInteger();

    private final String[] mPermissions;
    private String mDesc;
    private ACallback mCallback;
    private ActivityResultLauncher<String[]> mLauncher;

    private StkPermissionHelper(String[] permissions) {
        mPermissions = permissions;
    }

    /**
     * @param permissions Android permission names or "stark.permission.ACCESS_AUDIO".
     */
    public static StkPermissionHelper permission(String... permissions) {
        List<String> list = new ArrayList<>();
        if (permissions != null) {
            for (String p : permissions) {
                list.add(ACCESS_AUDIO.equals(p) ? audioPermission() : p);
            }
        }
        return new StkPermissionHelper(list.toArray(new String[0]));
    }

    /**
     * Text explaining why the permission is needed; shown as a toast when the system says a
     * rationale should be shown (the user refused before).
     */
    public StkPermissionHelper reqPermissionDesc(String desc) {
        mDesc = desc;
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        Context app = Utils.getApp();
        List<String> missing = new ArrayList<>();
        for (String p : mPermissions) {
            if (ContextCompat.checkSelfPermission(app, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (mCallback != null) {
                mCallback.onGranted();
            }
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            if (mCallback != null) {
                mCallback.onDenied();
            }
            return;
        }
        String[] asked = missing.toArray(new String[0]);
        if (!TextUtils.isEmpty(mDesc)) {
            for (String p : asked) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    ToastUtils.showShort(mDesc);
                    break;
                }
            }
        }
        if (activity instanceof ComponentActivity) {
            // The registry hands the user's answer back to this request, wherever it was made from.
            mLauncher = ((ComponentActivity) activity).getActivityResultRegistry().register(
                    "StkPermissionHelper#" + sRequests.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
            mLauncher.launch(asked);
        } else {
            ActivityCompat.requestPermissions(activity, asked, REQUEST_CODE);
        }
    }

    private void onResult(Map<String, Boolean> granted) {
        mLauncher.unregister();
        if (mCallback == null) {
            return;
        }
        if (!granted.isEmpty() && !granted.containsValue(false)) {
            mCallback.onGranted();
        } else {
            mCallback.onDenied();
        }
    }

    private static String audioPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /**
     * Result of a request; override what you need.
     */
    public abstract static class ACallback {
        public void onGranted() {
        }

        /**
         * Called when the user refuses, or when the request cannot be made (no activity to ask
         * through).
         */
        public void onDenied() {
        }
    }
}
