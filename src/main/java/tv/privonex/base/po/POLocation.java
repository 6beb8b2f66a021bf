/*
 * Takes a Context but ignores it and keeps no fields, so an instance carries no data.
 */
package tv.privonex.base.po;

import android.content.Context;

/**
 * 定位. The app builds one at start-up and reads no location from it, so it holds nothing.
 */
public class POLocation {

    public POLocation(Context context) {
    }
}
