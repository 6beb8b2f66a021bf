/*
 * Works out each item's offsets from its span index and span size, so that every column in a grid
 * gives up the same total space.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing around the items of a grid (or of a one-column list): horizontal space between the
 * columns and at both edges, vertical space below every row. Items that span the whole width
 * (a header, the footer) get no horizontal space.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final int spanCount;

    private GridSpaceDecoration(int horizontalSpace, int verticalSpace, int spanCount) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.spanCount = spanCount;
    }

    public static GridSpaceDecoration forGrid(int horizontalSpace, int verticalSpace, int spanCount) {
        return new GridSpaceDecoration(horizontalSpace, verticalSpace, spanCount);
    }

    /**
     * A one-column list with space below every item.
     */
    public static GridSpaceDecoration forList(int space) {
        return new GridSpaceDecoration(0, space, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = 0;
        int span = 1;
        // Without grid layout params, as under a plain LinearLayoutManager, the item is treated as
        // column 0 with a span of one.
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            column = params.getSpanIndex();
            span = params.getSpanSize();
        }
        // Full-width items get only the bottom space. With spanCount 1 (forList) this branch is
        // skipped, and the formula below gives horizontalSpace on both sides, which forList sets
        // to 0.
        if (spanCount > 1 && span >= spanCount) {
            outRect.set(0, 0, 0, verticalSpace);
            return;
        }
        // With horizontalSpace 12 and spanCount 3, the columns get (left, right) of (12,4), (8,8)
        // and (4,12), which is 16 each. That leaves 12 at both edges and 12 between columns.
        // Integer division drops any remainder when horizontalSpace is not a multiple of
        // spanCount.
        outRect.left = horizontalSpace - column * horizontalSpace / spanCount;
        outRect.right = (column + 1) * horizontalSpace / spanCount;
        outRect.bottom = verticalSpace;
    }
}
