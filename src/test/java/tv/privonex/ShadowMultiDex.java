/*
 * Robolectric shadow that replaces MultiDex.install with an empty static method, so any call to it
 * returns at once under the test runner.
 */
package tv.privonex;

import android.content.Context;
import android.support.multidex.MultiDex;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side: MultiDex.install throws on Robolectric's JVM, where every class is on one class path
 * anyway, so installing does nothing here.
 */
@Implements(MultiDex.class)
public class ShadowMultiDex {
    @Implementation
    protected static void install(Context context) {
    }
}
