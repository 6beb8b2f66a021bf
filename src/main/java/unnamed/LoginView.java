/*
 * Login result callbacks: either an error with a code and message, or success.
 */
package unnamed;

/**
 登录结果回调接口
 */
public interface LoginView<T> {
	public void showError(int code, String msg);

	public void onLoginSuccess();
}
