/*
 * Keeps items in a list of its own and offers RecyclerView a single view type, forwarding the
 * two-argument onCreateViewHolder to the subclass's one-argument form. Only addItems and setItem
 * notify RecyclerView; after any other change, the caller must make the matching notify call or
 * the view goes out of step with the data.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Subclasses build the item holder in
 * onCreateViewHolder(ViewGroup) and bind getItem(position) in onBindViewHolder.
 */
public abstract class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds copies of the elements of callers' lists, so later changes to a list that was passed
     * in are not seen here.
     */
    private final List<Object> items = new ArrayList<>();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row comes from the same kind of holder.
        return onCreateViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        return items.get(position);
    }

    /**
     * Callers notify afterwards.
     */
    public void clear() {
        items.clear();
    }

    /**
     * Replaces all items; callers notify afterwards.
     */
    public void setItems(List<?> list) {
        items.clear();
        items.addAll(list);
    }

    /**
     * Appends a page and notifies.
     */
    public void addItems(List<?> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces one item and notifies it; one position past the end appends it.
     */
    public void setItem(int position, Object item) {
        // Example: with 3 items, setItem(3, x) appends and notifies an insertion at 3, while
        // setItem(4, x) throws from items.set.
        if (position == items.size()) {
            items.add(item);
            notifyItemInserted(position);
            return;
        }
        items.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * Callers notify afterwards.
     */
    public void removeItem(int position) {
        // Later items shift down by one position.
        items.remove(position);
    }
}
