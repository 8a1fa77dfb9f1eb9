/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.media;

/**
 * A media file on the device: its path, plus a selection flag for pick lists.
 */
public class MediaInfo {

    private String path;
    private boolean selected;

    public MediaInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
