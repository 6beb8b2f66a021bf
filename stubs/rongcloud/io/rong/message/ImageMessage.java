// Stand-in for RongCloud's ImageMessage (io.rong.message): a picture, known by its local and its
// remote Uri (either may be null).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
    // kept as text, because Uri is not Serializable
    private String localUri;
    private String remoteUri;

    /**
     * RongCloud builds it through obtain from a thumbnail and a local Uri.
     */
    public ImageMessage(Uri localUri, Uri remoteUri) {
        this.localUri = localUri == null ? null : localUri.toString();
        this.remoteUri = remoteUri == null ? null : remoteUri.toString();
    }

    public Uri getLocalUri() {
        return localUri == null ? null : Uri.parse(localUri);
    }

    public Uri getRemoteUri() {
        return remoteUri == null ? null : Uri.parse(remoteUri);
    }
}
