/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * Paths in the app's work folders, under the app's files folder
 * ({@link PathUtils#getInternalAppFilesPath()}).
 */
public final class WorkPathUtil {

    private WorkPathUtil() {
    }

    /**
     * @return the folder {@code <app files>/work/audio}, created when missing.
     */
    private static String audioWorkDir() {
        String path = PathUtils.getInternalAppFilesPath() + "/work/audio";
        File dir = new File(path);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return path;
    }

    /**
     * @return {@code <app files>/work/audio/<name>}; the folder is created, the file is not.
     */
    public static String generateAudioFilePathByName(String name) {
        return audioWorkDir() + File.separator + name;
    }
}
