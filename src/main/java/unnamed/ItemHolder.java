/*
 * Gives adapters a concrete ViewHolder, since RecyclerView.ViewHolder is abstract; it adds nothing
 * else.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds one item view; adapters reach the view through itemView.
 */
public class ItemHolder extends RecyclerView.ViewHolder {

    public ItemHolder(View itemView) {
        super(itemView);
    }
}
