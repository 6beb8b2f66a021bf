/*
 * Reports a tap on a list item's image button, with its uid and position.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageLoadCallback {

	public void onItemButtonClick(ImageView button , String uid , int position);
	
}
