package Jni;

/**
 * Starts a text builder with the given prefix.
 */
public class g {
    public static StringBuilder a(String s) {
        return StringHelper.a(s);
    }
}
