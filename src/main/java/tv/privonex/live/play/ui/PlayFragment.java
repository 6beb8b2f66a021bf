/*
 * Base for play-screen fragments, holding a title, a click listener and a PlayPresenter injected
 * through setPresenter. reset does nothing unless a subclass overrides it.
 */
package tv.privonex.live.play.ui;

import android.view.View;

import tv.privonex.base.ui.BaseFragment;

import unnamed.PlayPresenter;

public abstract class PlayFragment extends BaseFragment {
    protected String title;
    protected PlayPresenter presenter;
    protected View.OnClickListener clickListener;

    public void setPresenter(PlayPresenter presenter) {
        this.presenter = presenter;
    }
    public void reset() {

    }
}
