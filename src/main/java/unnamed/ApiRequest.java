/*
 * Routes BaseRequest's getPath to the subclass's getApiPath, so a subclass names only its API
 * path.
 */
package unnamed;

/**
 * A request whose path on the API host is named by getApiPath().
 */
public abstract class ApiRequest<T> extends BaseRequest<T> {

    public abstract String getApiPath();

    @Override
    public String getPath() {
        return getApiPath();
    }
}
