/*
 * Reports whether a save succeeded or failed, with no further detail.
 */
package unnamed;

public interface SimpleActionCallback {

	public void onSaveSuccess();
	
	public void onSaveFailed();
	
}
