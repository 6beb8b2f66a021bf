/*
 * Only stores the ViewCallback and attaches it as the presenter's view.
 */
package unnamed;

public class ViewPresenter extends BasePresenter {

    ViewCallback view;

    public ViewPresenter(ViewCallback view) {
        this.view = view;
        attachView(view);
    }

}
