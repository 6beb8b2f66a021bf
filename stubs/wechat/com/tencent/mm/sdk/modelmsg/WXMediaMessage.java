// Stand-in for the WeChat SDK's WXMediaMessage (com.tencent.mm.sdk.modelmsg): what a share sends:
// title, description and the shared object. The stand-in's share sends nothing, so it keeps no
// thumbnail.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public String title;
    public String description;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public void setThumbImage(Bitmap bitmap) {
    }

    public interface IMediaObject {
    }
}
