/*
 * Every request gets its own copy of the parameters, so a later setParam or setCursor does not
 * alter a request already started. refresh resets the cursor to 0 before building its request,
 * while loadMore sends whatever cursor the last setCursor left.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads a paged list. It holds the request parameters, the cursor among them; BRecyclerView calls
 * refresh for the first page and loadMore for the next one. Subclasses build the request in
 * createRequest and move the cursor with setCursor when a page arrives.
 */
public abstract class ListLoader extends BasePresenter {

    /**
     * Parameters keep the order in which they were first set; setting a key again replaces its
     * value in place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Null until setListener is called.
     */
    protected DataCallback listener;

    /**
     * Builds the request for one page; refresh tells which callback its result goes to.
     */
    protected abstract RequestTask createRequest(boolean refresh);

    /**
     * Requests the first page.
     */
    public void refresh() {
        setCursor(0);
        // Example: after pages have moved the cursor to 40, refresh sends cursor "0" and leaves
        // every other parameter as it was.
        createRequest(true).startRequest(new LinkedHashMap<>(params));
    }

    /**
     * Requests the page after the last one received.
     */
    public void loadMore() {
        // Two loadMore calls before a page arrives send the same cursor, because only setCursor
        // moves it.
        createRequest(false).startRequest(new LinkedHashMap<>(params));
    }

    /**
     * The "cursor" sent with the next page request.
     */
    public void setCursor(int cursor) {
        params.put("cursor", String.valueOf(cursor));
    }

    /**
     * Sent with every page request.
     */
    public void setParam(String key, String value) {
        params.put(key, value);
    }

    /**
     * Registers the loader's listener; subclasses keep it typed in a field of their own too.
     */
    public void setListener(DataCallback listener) {
        this.listener = listener;
    }
}
