/*
 * Base presenter that keeps the attached view as its Context only when the view is one; for any
 * other view, context keeps its earlier value, which starts as null.
 */
package unnamed;

import android.content.Context;

/**
 * Base of the presenters. attachView keeps the view's Context when the view is one (an Activity).
 */
public class BasePresenter {

    protected Context context;

    public void attachView(Object view) {
        if (view instanceof Context) {
            context = (Context) view;
        }
    }

    /**
     * Frees what the presenter holds. Nothing by default.
     */
    public void release() {
    }
}
