package unnamed;

public interface ActionResultCallback {
	
	public void onFollowed(boolean success , String errorMsg);
	
	public void onUnfollowed(boolean success , String errorMsg);

	public void onMuted(boolean success , String errorMsg);

	public void onUnmuted(boolean success , String errorMsg);
}
