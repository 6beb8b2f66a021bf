/*
 * Holds static state shared by every request: the context from init and an optional SSL socket
 * factory, plus a builder for the common headers. Each subclass sends its own request in
 * startRequest.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import tv.privonex.base.po.POMember;

/**
 * Root of every request: the process-wide settings (context, SSL) and the common headers.
 */
public abstract class RequestTask {

    /**
     * Static, so one value serves every request; it stays null until init runs.
     */
    protected static Context context;

    /** The socket factory for https connections; null uses the platform default. */
    public static SSLSocketFactory sslSocketFactory;

    public static void init(Context context) {
        RequestTask.context = context;
    }

    /**
     * Adds "token" and "uid" of the logged-in member to headers (a new map when null); nothing is
     * added when nobody is logged in.
     */
    public static Map<String, String> getHeadParams(Map<String, String> headers) {
        // A map passed in is changed in place and returned, so callers can add their own headers
        // first.
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        if (POMember.isLogin()) {
            POMember member = POMember.getInstance();
            headers.put("token", member.getBeke_token());
            headers.put("uid", member.getBeke_userid());
        }
        return headers;
    }

    public abstract void startRequest(Map<String, String> params);
}
