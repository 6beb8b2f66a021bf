/*
 * Base for fragments whose layout is given by getContentView: the root is inflated once and kept,
 * and initView runs once after the first onViewCreated. activity is set in onAttach, so
 * hideSoftInput needs the fragment attached. isContextAlive lets async callbacks check the host
 * before touching views.
 */
package tv.privonex.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

/**
 * 公共Fragment
 * <p>
 * Inflates getContentView() once and returns that same root whenever onCreateView runs again.
 * initView runs after onCreateView has returned, so the views a subclass binds there exist; it
 * runs once, for the root it inflated.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected View rootView;
    protected LayoutInflater mInflater;
    private boolean viewInitialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept in a field so subclasses and hideSoftInput can use it without calling getActivity
        // each time.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A zero layout id leaves rootView null, so the fragment has no view. Keeping rootView
        // means a recreated view gets the same view objects back.
        if (rootView == null && getContentView() != 0) {
            rootView = inflater.inflate(getContentView(), container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag stops initView from binding the kept root a second time when the view is
        // created again.
        if (!viewInitialized) {
            viewInitialized = true;
            initView();
        }
    }

    protected abstract int getContentView();

    protected void initView() {
    }

    /**
     * False once the fragment has left its activity or the activity is finishing; late results
     * are dropped then.
     */
    public boolean isContextAlive() {
        Activity current = getActivity();
        return current != null && !current.isFinishing();
    }

    protected void hideSoftInput() {
        // With nothing focused there is no window token to use, so the keyboard is left as is.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
