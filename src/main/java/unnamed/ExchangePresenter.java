package unnamed;

import tv.privonex.po.POBeke;

public class ExchangePresenter extends BasePresenter{
	ExchangeView view;
	public ExchangePresenter(ExchangeView view){
		this.view = view;
		attachView(view);
	}
	public void exchange(int id){
		// The dialog is shown before the request and dismissed on both outcomes; on failure
		// the message is toasted.
		final LoadingDialog dialog = new LoadingDialog.LoadingDialogBuilder(context).setMessage("正在兑换..").create().showDialog();
		new ExchangeRequest(){
			@Override
			public void onFinish(boolean success, String message, POBeke response) {
				handleResult(success, message, response);
			}
			public void handleResult(boolean success, String message, POBeke response){
				if(success){
					view.onExchanged(response);
				}else{
					ToastUtil.show(message);
				}
				dialog.dismiss();
			}
		}.exchange(id);
	}
}
