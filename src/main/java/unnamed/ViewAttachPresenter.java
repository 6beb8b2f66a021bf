/*
 * Holds a withdrawal view and attaches it, adding no behavior of its own.
 */
package unnamed;

public class ViewAttachPresenter extends BasePresenter{
	IWithdrawalView view;
	public ViewAttachPresenter(IWithdrawalView view){
		this.view = view;
		attachView(view);
	}
}
