/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies app-private files to public (shared) storage through MediaStore. Run it off the main
 * thread.
 */
public final class FileP2pUtil {

    private static final String TAG = "FileP2pUtil";

    private FileP2pUtil() {
    }

    /**
     * Inserts an audio entry named {@code displayName} into MediaStore (the Music folder) and
     * copies the file at {@code path} into it.
     *
     * @return the new entry's Uri, or null when the file is missing or the insert or copy failed
     * (a half-written entry is deleted).
     */
    public static Uri copyPrivateAudioToPublic(Context context, String path, String displayName) {
        File src = path == null ? null : new File(path);
        if (src == null || !src.isFile()) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Audio.Media.MIME_TYPE, mimeTypeOf(displayName));
        Uri table;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            table = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC);
            values.put(MediaStore.Audio.Media.IS_PENDING, 1);
        } else {
            table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
            dir.mkdirs();
            values.put(MediaStore.Audio.Media.DATA, new File(dir, displayName).getAbsolutePath());
        }
        Uri uri = null;
        try {
            uri = resolver.insert(table, values);
            if (uri == null) {
                return null;
            }
            try (InputStream in = new FileInputStream(src);
                 OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    throw new java.io.IOException("no output stream for " + uri);
                }
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues done = new ContentValues();
                done.put(MediaStore.Audio.Media.IS_PENDING, 0);
                resolver.update(uri, done, null, null);
            }
            return uri;
        } catch (Exception e) {
            Log.e(TAG, "copy to public failed: " + path, e);
            if (uri != null) {
                try {
                    resolver.delete(uri, null, null);
                } catch (RuntimeException ignored) {
                    // nothing more to undo
                }
            }
            return null;
        }
    }

    private static String mimeTypeOf(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase() : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime != null ? mime : "audio/*";
    }
}
