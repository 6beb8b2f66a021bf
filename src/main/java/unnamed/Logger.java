/*
 * Static wrappers over android.util.Log that write only while the application's debugMode flag is
 * set. Overloads without a tag use a fixed shared tag.
 */
package unnamed;

import android.util.Log;

import tv.privonex.BekeApplication;

/**
 日志类
 */
public class Logger {
	/**
	 * The flag is read on every call, so changing it at run time takes effect for the next log
	 * call.
	 */
	public static boolean isDebug() {
		return BekeApplication.debugMode ;
	}
	
	public static void logDebug(String tag, String message) {
		if (isDebug()) {
			Log.d(tag, message) ;
		}
	}

	public static void logDebug(String message) {
		if (isDebug()) {
			Log.d("[beke]", message);
		}
	}
	
	public static void logException(Throwable e) {
		if (isDebug()) {
			Log.e("[beke]", "", e);
		}
	}	
	
	public static void logInfo(String label, String message) {
		if (isDebug()) {
			Log.i(label, message) ;
		}
	}		

	public static void logError(String label, String message) {
		if (isDebug()) {
			Log.e(label, message) ;
		}
	}	
	
	public static void logError(String message) {
		if (isDebug()) {
			Log.e("[beke]", message);
		}
	}		
}
