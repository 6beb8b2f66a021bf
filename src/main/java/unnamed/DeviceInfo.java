/*
 * Reads the device's ANDROID_ID from secure settings through the context's content resolver, fresh
 * on each call to getDeviceId.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识
 */
public class DeviceInfo {

    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
