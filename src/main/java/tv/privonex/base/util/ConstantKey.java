/*
 * Declares one native method returning a String. Calling it before its native library is loaded
 * throws UnsatisfiedLinkError.
 */
package tv.privonex.base.util;

public class ConstantKey {
    public static native String getKey();
}
