package unnamed;

import android.widget.ImageView;

public interface ImageLoadCallback {

	public void onImageReady(ImageView view , String url , int level);
	
}
