/*
 * Reads the screen height in pixels from the display metrics, and the network operator's name from
 * the telephony service, both fresh on every call.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备状态: screen height and carrier
 */
public class DeviceStatusUtil {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getCarrierName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }
}
