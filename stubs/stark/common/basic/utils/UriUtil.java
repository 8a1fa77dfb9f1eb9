/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Uri helpers.
 */
public final class UriUtil {

    private UriUtil() {
    }

    /**
     * A Uri other apps can open for the file at {@code path}: a FileProvider Uri when the app
     * declares a provider with authority {@code <package>.fileprovider} covering the file,
     * otherwise a {@code file://} Uri.
     */
    public static Uri path2Uri(Context context, String path) {
        File file = new File(path);
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (RuntimeException e) {
            return Uri.fromFile(file);
        }
    }
}
