/*
 * Only holds the OnItemClickListener type, which lists call with the clicked item's view and
 * position.
 */
package unnamed;

import android.view.View;

/**
 * Item click callbacks of BRecyclerView lists.
 */
public class ItemClickRegistry {

    public interface OnItemClickListener {
        /**
         * position is the item's position in the adapter's data, not counting a header.
         */
        void onItemClick(View itemView, int position);
    }
}
