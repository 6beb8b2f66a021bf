/*
 * Robolectric shadow for Scroller that moves the shadow system clock on by 16 ms on every
 * computeScrollOffset call, then runs the real method, so the scroll math sees time passing while
 * the looper clock would otherwise stay put.
 */
package tv.privonex;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Host side: the pull-to-refresh header animates by re-posting itself at once while its Scroller
 * runs, and the test looper's clock stands still meanwhile; each step of a Scroller moves the
 * clock on by one frame, as a device's does.
 */
@Implements(Scroller.class)
public class ShadowAnimatingScroller {
    /**
     * The Scroller instance being shadowed, handed to the reflector.
     */
    @RealObject
    private Scroller real;

    @Implementation
    protected boolean computeScrollOffset() {
        // 16 ms is about one frame at 60 Hz; a 300 ms scroll therefore ends after 19 calls, since
        // 300 / 16 is 18.75.
        ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        return reflector(ScrollerReflector.class, real).computeScrollOffset();
    }

    @ForType(Scroller.class)
    interface ScrollerReflector {
        @Direct
        boolean computeScrollOffset();
    }
}
