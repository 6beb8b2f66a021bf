/*
 * Base for requests whose subclasses supply a full URL, re-declaring getRequestUrl abstract so
 * each subclass must override it.
 */
package unnamed;

/**
 * A request to a URL given whole by getRequestUrl(), outside the API host.
 */
public abstract class UrlRequest<T> extends BaseRequest<T> {

    @Override
    public abstract String getRequestUrl();

    /** Unused: the URL is getRequestUrl() as given. */
    @Override
    public String getPath() {
        return null;
    }
}
