// Stand-in for NodeMedia's LivePlayer (cn.nodemedia): the stream player. It decodes and shows
// nothing (so the buffer times and the surface change nothing); it reports to the delegate, on the
// main Looper, the events a stream gives: on startPlay 1000 connecting, 1001 connected,
// 1101 buffering, 1102 playing; on stopPlay 1104 stopped.
package cn.nodemedia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class LivePlayer {
    private static volatile LivePlayerDelegate delegate;
    private static String streamUrl;

    public static void init(Context context) {
    }

    public static void setDelegate(LivePlayerDelegate livePlayerDelegate) {
        delegate = livePlayerDelegate;
    }

    public static void setBufferTime(int milliseconds) {
    }

    public static void setMaxBufferTime(int milliseconds) {
    }

    public static void setUIVIew(SurfaceView view) {
    }

    public static synchronized void startPlay(String url) {
        streamUrl = url;
        // The URL is only stored, so every stream reaches playing here. The real player reports a
        // failure event for a stream it cannot open.
        report(1000, "connecting");
        report(1001, "connected");
        report(1101, "buffering");
        report(1102, "playing");
    }

    /**
     * Reports 1104 only when a stream was playing.
     */
    public static synchronized void stopPlay() {
        if (streamUrl != null) {
            streamUrl = null;
            report(1104, "stopped");
        }
    }

    /**
     * The event goes to the delegate set when it happens, even if another is set before it is
     * delivered.
     */
    private static void report(final int event, final String msg) {
        final LivePlayerDelegate current = delegate;
        if (current == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                current.onEventCallback(event, msg);
            }
        });
    }
}
