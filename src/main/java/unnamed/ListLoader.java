package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads a paged list. It holds the request parameters and the cursor; BRecyclerView calls
 * refresh for the first page and loadMore for the next one. Subclasses build the request in
 * createRequest and move the cursor with setCursor when a page arrives.
 */
public abstract class ListLoader extends BasePresenter {

    protected final Map<String, String> params = new LinkedHashMap<>();
    protected int cursor;
    protected DataCallback listener;

    /**
     * Builds the request for one page; refresh tells which callback its result goes to.
     */
    protected abstract RequestTask createRequest(boolean refresh);

    /**
     * Requests the first page.
     */
    public void refresh() {
        cursor = 0;
        params.put("cursor", String.valueOf(cursor));
        createRequest(true).startRequest(new LinkedHashMap<>(params));
    }

    /**
     * Requests the page after the last one received.
     */
    public void loadMore() {
        params.put("cursor", String.valueOf(cursor));
        createRequest(false).startRequest(new LinkedHashMap<>(params));
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    /**
     * Sent with every page request.
     */
    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public void setListener(DataCallback listener) {
        this.listener = listener;
    }
}
