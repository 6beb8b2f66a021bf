package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of the presenters. attachView keeps the view's Context: the view itself when it is an
 * Activity, its activity when it is a Fragment.
 */
public class BasePresenter {

    protected Context context;

    public void attachView(Object view) {
        if (view instanceof Context) {
            context = (Context) view;
        } else if (view instanceof Fragment) {
            context = ((Fragment) view).getActivity();
        }
    }

    /**
     * Frees what the presenter holds. Nothing by default.
     */
    public void release() {
    }
}
