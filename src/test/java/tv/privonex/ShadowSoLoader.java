/*
 * Robolectric shadow that turns SoLoader.init into a switch to SoLoader's test mode, ignoring the
 * context and flags, so Fresco can start on the JVM.
 */
package tv.privonex;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side: Fresco's SoLoader has no native library folder on the JVM; its test mode loads
 * through System.loadLibrary instead, which is all Fresco needs to start here.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
