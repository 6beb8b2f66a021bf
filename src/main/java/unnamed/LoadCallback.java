package unnamed;

/**
 *  加载过程回调接口
 *
 */
public interface LoadCallback {

	/**
	 * 加载完成
	 */
	public void onLoaded(int responseCode , String responseMsg);
	
	/**
	 * 加载结束
	 */
	public void onFinished();
	
}
