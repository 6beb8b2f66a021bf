/*
 * Receives follow and unfollow outcomes, each with a success flag and a message.
 */
package unnamed;

public interface ActionResultCallback {
	
	public void onFollowed(boolean success , String message);
	
	public void onFollowFailed(boolean success , String message);

	public void onUnfollowed(boolean success , String message);

	public void onUnfollowFailed(boolean success , String message);
}
