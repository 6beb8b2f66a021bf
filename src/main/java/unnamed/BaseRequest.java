/*
 * Runs a request on a new thread. The URL and headers are read on the calling thread, and the
 * request goes out through HttpRequester as a form POST or a multipart upload. The UTF-8 body goes
 * to the subclass's onRequestResult, which fills responseBean, and the outcome is then posted to
 * the main thread. Any failure, or a subclass that leaves responseBean null, becomes a reply with
 * state -1, so onFinish is posted after every start.
 */
package unnamed;

import java.io.InputStream;
import java.util.Map;

import tv.privonex.base.po.POCommonResp;

/**
 * A request: its URL (getRequestUrl(), by default the API host plus getPath()) is read when it
 * starts, the reply is read on a worker thread and handed to onRequestResult, then onFinish runs
 * on the main thread.
 */
public abstract class BaseRequest<T> extends RequestTask {

    /** The parsed reply; on a network or parse failure it carries state -1 and a message. */
    protected POCommonResp<T> responseBean;

    public abstract String getPath();

    /** Parses the reply body into responseBean. */
    public abstract void onRequestResult(String result);

    /** Runs on the main thread when the request is over. */
    public abstract void onFinish(boolean success, String message, T data);

    public String getRequestUrl() {
        return ApiConfig.HOST + getPath();
    }

    @Override
    public void startRequest(Map<String, String> params) {
        start(params, null, null);
    }

    /**
     * Uploads files (form-field name → local file path) with params as form fields; listener
     * hears of the progress on the worker thread.
     */
    public void startRequest(Map<String, String> params, Map<String, String> files,
                             UploadProgressListener listener) {
        start(params, files, listener);
    }

    private void start(final Map<String, String> params, final Map<String, String> files,
                       final UploadProgressListener listener) {
        // URL and headers are read before the thread starts, so they reflect the object's state on
        // the caller's thread at call time.
        final String url = getRequestUrl();
        final Map<String, String> headers = getHeadParams(null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // responseBean is shared by every start on this object; clearing it first keeps a
                // reply left from an earlier run from passing as this one's.
                responseBean = null;
                try {
                    HttpRequester requester = HttpRequester.create(sslSocketFactory);
                    // A null files map picks a plain form POST; any map, even an empty one, picks
                    // multipart.
                    InputStream in = files == null ? requester.execute(url, headers, params)
                            : requester.upload(url, headers, params, files, listener);
                    String result = new String(new StreamUtil().readBytes(in), "UTF-8");
                    in.close();
                    onRequestResult(result);
                } catch (Exception e) {
                    Logger.logException(e);
                    // Drops any half-filled bean so that the fallback below replaces it.
                    responseBean = null;
                }
                // Also covers an onRequestResult that returns without setting the bean.
                if (responseBean == null) {
                    responseBean = new POCommonResp<T>();
                    responseBean.setState(-1);
                    responseBean.setMsg("网络异常，请稍后重试");
                }
                // Copied to a local so the posted task reports this run's reply even if another
                // start on the same object resets the field meanwhile.
                final POCommonResp<T> resp = responseBean;
                MainThreadPoster.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        onFinish(resp.isSuccess(), resp.getMsg(), resp.getData());
                    }
                });
            }
        }).start();
    }
}
