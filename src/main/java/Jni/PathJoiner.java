package Jni;

/**
 * Appends a separator and a name to a folder path.
 */
public class PathJoiner {
    public static String join(StringBuilder dir, String separator, String name) {
        return dir.append(separator).append(name).toString();
    }
}
