/*
 * Extends BaseFragment's view creation with header handling. After super builds rootView, it looks
 * for header_view and calls setupHeader only when one is found.
 */
package tv.privonex.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.privonex.base.view.HeaderView;
import tv.privonex.common.R;

/**
 * 带有HeaderView的公共Fragment基类
 */
public abstract class BaseWithHeadFragment extends BaseFragment {
    protected HeaderView headerView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expected to fill rootView. If it stays null, null is returned and setupHeader never
        // runs.
        super.onCreateView(inflater, container, savedInstanceState);

        if(rootView != null){
            headerView = (HeaderView) rootView.findViewById(R.id.header_view);
            if(headerView != null){
                setupHeader();
            }
        }

        return rootView;
    }

    protected abstract void setupHeader();

}
