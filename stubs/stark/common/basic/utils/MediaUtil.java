/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.utils;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.Log;

import stark.common.basic.media.MediaMetadataInfo;

/**
 * Reads media metadata with {@link MediaMetadataRetriever}. Run it off the main thread.
 */
public final class MediaUtil {

    private static final String TAG = "MediaUtil";

    private MediaUtil() {
    }

    /**
     * @return the duration of the media at {@code path} in milliseconds, 0 when unknown.
     */
    public static long getDuration(String path) {
        String value = extract(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
        return parseLong(value);
    }

    /**
     * @return the file's metadata (fields 0 when unknown), or null when {@code path} is null.
     */
    public static MediaMetadataInfo getMediaMetadataInfo(String path) {
        if (path == null) {
            return null;
        }
        MediaMetadataInfo info = new MediaMetadataInfo();
        int sampleRate = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            sampleRate = (int) parseLong(extract(path, MediaMetadataRetriever.METADATA_KEY_SAMPLERATE));
        } else {
            sampleRate = sampleRateByExtractor(path);
        }
        info.setSampleRate(sampleRate);
        return info;
    }

    private static String extract(String path, int key) {
        if (path == null) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot read " + path, e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already unusable
            }
        }
    }

    private static int sampleRateByExtractor(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/") && format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                    return format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read " + path, e);
        } finally {
            extractor.release();
        }
        return 0;
    }

    private static long parseLong(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
