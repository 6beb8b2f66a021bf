// Stand-in for the Weibo SDK's WebpageObject (com.sina.weibo.sdk.api): the web page of a share.
// The stand-in's share sends nothing, so it keeps no thumbnail.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;

    public void setThumbImage(Bitmap thumbImage) {
    }
}
