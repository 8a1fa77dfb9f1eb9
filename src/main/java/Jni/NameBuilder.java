package Jni;

/**
 * Builds a file name from a base name and the separator that follows it.
 */
public class NameBuilder {
    public static StringBuilder a(String name, String separator) {
        return new StringBuilder(name).append(separator);
    }

    public static StringBuilder append(String name, String separator) {
        return a(name, separator);
    }
}
