package unnamed;

/**
 手机登录结果回调接口
 */
public interface PhoneLoginView<T> extends LoginView<T> {
	
}
