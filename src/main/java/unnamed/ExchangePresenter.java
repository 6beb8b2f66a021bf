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
		// errorCode is toasted.
		final LoadingDialog dialog = new LoadingDialog.LoadingDialogBuilder(context).setMessage("正在兑换..").create().showDialog();
		new ExchangeRequest(){
			@Override
			public void onFinish(boolean success, String errorCode, POBeke response) {
				handleResult(success, errorCode, response);
			}
			public void handleResult(boolean success, String errorCode, POBeke response){
				if(success){
					view.onExchanged(response);
				}else{
					ToastUtil.show(errorCode);
				}
				dialog.dismiss();
			}
		}.exchange(id);
	}
}
