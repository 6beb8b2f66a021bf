// Stand-in for the Weibo SDK's ImageObject (com.sina.weibo.sdk.api): the picture of a share. The
// stand-in's share sends nothing, so it keeps no picture.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    public void setImageObject(Bitmap bitmap) {
    }
}
