package Jni;

/**
 * Starts a file name builder with the given text.
 */
public class StringHelper {
    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
