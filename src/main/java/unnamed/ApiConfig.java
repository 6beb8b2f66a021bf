/*
 * Holds the API host and path constants, plus resolve, which lets a system property redirect any
 * request url to another host while keeping its path.
 */
package unnamed;

/**
 * 接口地址配置
 */
public class ApiConfig {

    /** The API host; request paths are appended to it. */
    public static final String HOST = "http://api.liveapp.example";

    /**
     * The URL a request opens: with the system property "privonex.host" set (e.g.
     * "http://127.0.0.1:8123"), its scheme, host and port replace those of url; path and query stay.
     */
    public static String resolve(String url) {
        String host = System.getProperty("privonex.host");
        if (host == null || host.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        // When no '/' follows the host, the result is the override alone.
        return host + (pathStart < 0 ? "" : url.substring(pathStart));
    }

    /**
     * Relative paths, each beginning with '/', so it can be appended straight to HOST.
     */
    public static class Paths {
        public static final String API = "/api";
        public static final String COMMON = "/common";
        public static final String ADMIN_REMOVE = "/admin/remove";
        public static final String INIT_LIVE = "/live/init";
        public static final String LIVE_STATUS = "/live/status";
        public static final String BALANCE = "/balance";
        public static final String PAY = "/pay";
        public static final String PAY_REQUEST = "/pay/request";
    }

    public static class ApiPaths {
        public static final String ADMIN_LIST = "/admin/list";
        public static final String STREAM_START = "/live/streamStart";
        public static final String STREAM_STOP = "/live/streamStop";
        public static final String PUBLISHER_CLOSE = "/live/publisherClose";
        public static final String CHECK_ORDER = "/order/check";
        public static final String ORDER_INFO = "/order/create";
    }
}
