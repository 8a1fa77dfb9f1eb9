/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.media;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.bean.AudioBean;

/**
 * Reads the device's media through MediaStore. Call it off the main thread.
 */
public final class MediaLoader {

    private MediaLoader() {
    }

    /**
     * @return the device's audio files, newest first; date modified in seconds as MediaStore
     * keeps it. Empty when nothing is found or the query fails. Rows without a path are skipped;
     * a missing column gives that field's empty value.
     */
    public static List<AudioBean> loadAudio() {
        List<AudioBean> list = new ArrayList<>();
        Uri table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DATE_MODIFIED
        };
        Cursor cursor = null;
        try {
            cursor = Utils.getApp().getContentResolver().query(table, projection, null, null,
                    MediaStore.Audio.Media.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                return list;
            }
            int pathCol = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int nameCol = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
            int sizeCol = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE);
            int dateCol = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED);
            while (cursor.moveToNext()) {
                String path = pathCol >= 0 ? cursor.getString(pathCol) : null;
                if (path == null || path.isEmpty()) {
                    continue;
                }
                String name = nameCol >= 0 ? cursor.getString(nameCol) : null;
                if (name == null) {
                    name = new File(path).getName();
                }
                list.add(new AudioBean(path, name,
                        sizeCol >= 0 ? cursor.getLong(sizeCol) : 0L,
                        dateCol >= 0 ? cursor.getLong(dateCol) : 0L,
                        null, null, 0L));
            }
        } catch (RuntimeException e) {
            android.util.Log.e("MediaLoader", "loadAudio failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
