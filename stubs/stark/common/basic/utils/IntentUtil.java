/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

/**
 * Intent helpers.
 */
public final class IntentUtil {

    private IntentUtil() {
    }

    /**
     * Opens {@code uri} with an ACTION_VIEW intent typed by the content (from the resolver, else
     * from the file extension, else {@code *}{@code /*}), granting read access.
     *
     * @return false when no app can open it.
     */
    public static boolean openUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, typeOf(context, uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Log.e("IntentUtil", "cannot open " + uri, e);
            return false;
        }
    }

    private static String typeOf(Context context, Uri uri) {
        String type = null;
        try {
            type = context.getContentResolver().getType(uri);
        } catch (RuntimeException ignored) {
            // fall back to the extension
        }
        if (type == null) {
            String name = uri.getLastPathSegment();
            int dot = name == null ? -1 : name.lastIndexOf('.');
            if (dot >= 0) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
            }
        }
        return type != null ? type : "*/*";
    }
}
