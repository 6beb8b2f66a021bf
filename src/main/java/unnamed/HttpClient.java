/*
 * Opens a GET stream on url with params appended as a form-encoded query string. A "?" is always
 * added, even when there are no params, and the whole URL passes through ApiConfig.resolve first.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/**
 * Third-party API client: a GET with params as the query string. Call it off the main thread.
 */
public class HttpClient {

    public InputStream openStream(String url, Map<String, String> params) throws IOException {
        return new URL(ApiConfig.resolve(url + "?" + HttpRequester.encode(params))).openStream();
    }
}
