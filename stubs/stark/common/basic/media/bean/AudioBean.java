/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.media.bean;

import android.net.Uri;

import stark.common.basic.media.MediaInfo;

/**
 * An audio file. {@code dateModified} is in whatever unit the creator used: MediaLoader gives
 * MediaStore's seconds, a bean built from a File usually milliseconds.
 */
public class AudioBean extends MediaInfo {

    private String name;
    private long size;
    private long dateModified;

    /**
     * {@code mimeType}, {@code uri} and {@code duration} are not kept.
     *
     * @param size bytes
     */
    public AudioBean(String path, String name, long size, long dateModified, String mimeType, Uri uri,
                     long duration) {
        super(path);
        this.name = name;
        this.size = size;
        this.dateModified = dateModified;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public long getDateModified() {
        return dateModified;
    }
}
