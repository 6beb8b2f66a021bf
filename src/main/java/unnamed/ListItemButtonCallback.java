package unnamed;

import android.widget.ImageView;

public interface ListItemButtonCallback {

	public void onItemButtonClick(ImageView button , String uid , int position);
	
}
