package unnamed;

/**
 * The log-in request's base: its path on the API host is named by getApiPath(), as in ApiRequest.
 */
public abstract class BaseAuthRequest<T> extends ApiRequest<T> {
}
