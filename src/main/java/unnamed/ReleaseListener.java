/*
 * Single no-argument hook the implementer runs on release.
 */
package unnamed;

/**
 * 销毁回调接口
 * 
 */
public interface ReleaseListener {

	public void onRelease();
	
}
