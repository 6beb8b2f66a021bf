/*
 * Presenter for phone verification, registration, password reset and phone binding.
 * requestVerifyCode wires the code button so each tap checks the number, asks the server for a
 * code and starts a 60-second countdown; the countdown disables the button and restores it at the
 * end. login picks the register or the forget-password request by type, and on success logs the
 * member in as a phone user. bindPhone sends the bind request behind a loading dialog. Failures go
 * either to the view's showError with the response state or to a toast.
 */
package unnamed;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import tv.privonex.R;
import tv.privonex.base.po.POMember;

/**
 手机登录业务Presenter
 */
public class PhoneLoginPresenter extends BasePresenter {

	PhoneLoginView view ;
	
	public PhoneLoginPresenter(PhoneLoginView view) {
		attachView(view) ;
		this.view = view ;
	}
	
	//验证码请求
	public void requestVerifyCode(final TextView codeBtn, final EditText etPhoneNumber,int type) {
		// The same map is reused across taps. Each tap overwrites phone_number, so the type entry
		// chosen here stays for every request.
		final Map params = new HashMap() ;
		
		// Type 1 asks for a registration code, type 2 for a password-reset code, and any other
		// value for a binding code.
		if(type==1){
			params.put("type", "reg" ) ;
		}else if(type==2){
			params.put("type", "forget" ) ;
		}else{
			params.put("type", "bind" ) ;
		}
		// One timer serves the button: 60000 ms counted in 1000 ms steps, so onTick runs about
		// once a second with the time left.
		final VerifyCodeTimer vcTimer = new VerifyCodeTimer(60000, 1000,codeBtn) ;
		codeBtn.setTextColor(ViewUtil.getColor(context,
				R.color.White));
		
		codeBtn.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				String phoneNumber = etPhoneNumber.getText().toString() ;
				params.put("phone_number", phoneNumber) ;
				
				//如果电话号码正确
				if(PhoneValidator.isValid(phoneNumber)){
					new VerifyCodeRequest(){
						@Override
						public void onFinish(boolean success, String message, Object resultData) {
							if (success) {
								ToastUtil.show(PhoneLoginPresenter.this.context.getString(R.string.send_verification_code)) ;
							} else {
								ToastUtil.show(message);
							}
						}
	
					}.startRequest(params) ;
					
					// The countdown starts as soon as the request is sent, not when it succeeds.
					vcTimer.start() ;
				}else{
					//显示错误提示
					ToastUtil.show(context.getString(R.string.correctphonenumber)) ;
				}
			}
			
		}) ;
	}
	
	//手机登录服务请求，并进行相应的业务操作
	public void login(final String phoneNumber, String verifyCode, final String pwd, int type) {
		Map params = new HashMap() ;
		params.put("verify_code", verifyCode) ;
		
		// Type 1 registers a new account; any other type resets the password. Both log the member
		// in on success.
		if(type==1){
			params.put("type", POMember.LoginType.phone.type ) ;
			params.put("", phoneNumber) ;
			params.put("", pwd) ;
			new RegisterRequest(){
				@Override
				public void onFinish(boolean success, String message, POMember member) {
					if (success) {
						POMember.login(member, POMember.LoginType.phone) ;
						
						view.onLoginSuccess() ;
					} else {
						view.showError(responseBean.getState(), message) ;
					}
				}
	
			}.startRequest(params) ;			
		}else{
			params.put("phoneNumber", phoneNumber) ;
			params.put("", pwd) ;
			
			new ForgetPasswordRequest(){
				@Override
				public void onFinish(boolean success, String message, POMember member) {
					if (success) {
						POMember.login(member, POMember.LoginType.phone) ;
						
						view.onLoginSuccess() ;
					} else {
						view.showError(responseBean.getState(), message) ;
					}
				}
	
			}.startRequest(params) ;
		}
	}
	
	//绑定手机，并且响应相应业务操作
	public void bindPhone(final String phone, String verifyCode, String pwd){
		final LoadingDialog dialog = new LoadingDialog.LoadingDialogBuilder(context).setMessage("").create()
				.showDialog();

		new BindAccountRequest() {
			@Override
			public void onFinish(boolean success, String message, Object resultData) {
				dialog.dismiss();

				if (success) {
					POMember.bindingThird("phone") ;
					POMember.addPhoneNum(phone) ;
					
					view.onLoginSuccess() ;
				} else {
					ToastUtil.show(message) ;
				}
			}
		}.bindPhone(phone, verifyCode, pwd);		
	}	
	
	/**
	 验证吗倒计时
	 */
	class VerifyCodeTimer extends CountDownTimer {
		TextView btn ;
		
		public VerifyCodeTimer(long millisInFuture, long countDownInterval, TextView btn) {
			super(millisInFuture, countDownInterval);
			this.btn = btn ;
		}

		@Override
		public void onFinish() {
			btn.setBackgroundResource(R.drawable.verificationcode_true) ;
			btn.setEnabled(true);
			btn.setText(context.getString(R.string.get_verification_code));
			btn.setTextColor(ViewUtil.getColor(context,
					R.color.White));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			Log.i(context.getPackageName(), millisUntilFinished + "");
			btn.setBackgroundResource(R.drawable.verificationcode_false) ;
			// Integer division gives whole seconds. For example, 42500 ms left shows 42 followed
			// by the waiting-text resource.
			btn.setText(millisUntilFinished/1000 + context.getString(R.string.load_get_verification_code) ) ;
			btn.setEnabled(false) ;
			btn.setTextColor(ViewUtil.getColor(context,
					R.color.gray_54));
		}
	}
}
