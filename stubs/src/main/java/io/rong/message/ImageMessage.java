/* Stand-in for RongCloud's image message (io.rong.message.ImageMessage; the SDK is served nowhere): the image's
 * remote address (the app uploads the file itself). */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
    private Uri remoteUri;

    public static ImageMessage obtain() {
        return new ImageMessage();
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }
}
