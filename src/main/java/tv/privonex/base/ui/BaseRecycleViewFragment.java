/*
 * Fragment whose whole view is a BRecyclerView built in code, so no layout is inflated. The
 * subclass configures the list in setupRecyclerView, and the first load starts automatically once
 * the activity exists.
 */
package tv.privonex.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.privonex.base.view.recycler.BRecyclerView;

/**
 * 使用BRecyclerView的Fragment
 */
public abstract class BaseRecycleViewFragment extends BaseFragment {
    public BRecyclerView recyclerView;


    /**
     * Replaces the inherited onCreateView without calling it. It stores the inflater and hides the
     * soft input itself instead.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;

        hideSoftInput();

        recyclerView = new BRecyclerView(getContext());
        setupRecyclerView();
        return recyclerView;
    }

    @Override
    protected int getContentView() {
        // 0 because no layout resource is used; the view comes from onCreateView.
        return 0;
    }

    protected abstract void setupRecyclerView();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (recyclerView != null) {
            // Starts the first page as soon as the activity exists.
            recyclerView.autoRefresh(true);
        }
    }
}
