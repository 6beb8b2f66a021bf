/*
 * Reports either an error code with a message, or completion.
 */
package unnamed;

public interface ResultCallback<T> {

	/**
	 * 错误回调
	 */
	public void onError(int code , String msg);
	
	public void onComplete();

}
