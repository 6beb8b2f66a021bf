/*
 * Reports success or failure of an action, each carrying a text value.
 */
package unnamed;

public interface TextActionCallback {

	public void onSuccess(String text);
	
	public void onFailure(String text);
	
}
