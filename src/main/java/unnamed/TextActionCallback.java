package unnamed;

public interface TextActionCallback {

	public void onPrimary(String text);
	
	public void onSecondary(String text);
	
}
