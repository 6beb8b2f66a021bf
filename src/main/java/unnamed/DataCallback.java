/*
 * Two separate result methods let a listener replace its list on a refresh and append to it on a
 * load-more.
 */
package unnamed;

/**
 * Receives the pages a ListLoader requests: the first page after a refresh, the next page after a
 * load-more. success is false when the request failed; data may then be null.
 */
public interface DataCallback<T> {

    void onRefreshResult(boolean success, T data);

    void onLoadMoreResult(boolean success, T data);
}
