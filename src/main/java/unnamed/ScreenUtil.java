/*
 * Caches the display width, height and density from the first context given. It reads them again
 * only while the stored width is still zero.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 屏幕尺寸参数工具
 */
public class ScreenUtil {
	private static int screenWidth;
	private static int screenHeight;
	private static float density;

	public static int getScreenWidth(Context context) {
		if (screenWidth == 0) {
			initMetrics(context);
		}
		return screenWidth;
	}

	private static void initMetrics(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
	}
}
