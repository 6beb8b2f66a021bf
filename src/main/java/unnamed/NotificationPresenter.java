/*
 * Only stores the GenericMarker and attaches it as the presenter's view.
 */
package unnamed;

public class NotificationPresenter extends BasePresenter {

    GenericMarker marker;

    public NotificationPresenter(GenericMarker marker) {
        this.marker = marker;
        attachView(marker);
    }

}
