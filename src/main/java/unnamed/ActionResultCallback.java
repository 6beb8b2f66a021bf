package unnamed;

public interface ActionResultCallback {
	
	public void onFollowed(boolean success , String errorMsg);
	
	public void onFollowFailed(boolean success , String errorMsg);

	public void onUnfollowed(boolean success , String errorMsg);

	public void onUnfollowFailed(boolean success , String errorMsg);
}
