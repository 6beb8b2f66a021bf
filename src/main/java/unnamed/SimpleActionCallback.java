package unnamed;

public interface SimpleActionCallback {

	public void onStart();
	
	public void onStop2();
	
}
