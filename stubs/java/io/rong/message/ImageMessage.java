// Stand-in for the IM SDK's io.rong.message.ImageMessage: an image body. The sender's file is put into
// the backend stand-in's file store before sending, so remoteUri is what the other side loads.
// Relay form: RC:ImgMsg {"imageUri","thumbUri","extra"}.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageMessage extends MessageContent {
    public static final String OBJECT_NAME = "RC:ImgMsg";

    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;
    private String extra;

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        return message;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public void setThumUri(Uri thumUri) {
        this.thumUri = thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String getObjectName() {
        return OBJECT_NAME;
    }

    /**
     * localUri is kept in the local store only; the relay ignores it.
     */
    @Override
    protected void write(JSONObject json) throws JSONException {
        json.put("imageUri", remoteUri == null ? null : remoteUri.toString());
        json.put("thumbUri", thumUri == null ? null : thumUri.toString());
        json.put("localUri", localUri == null ? null : localUri.toString());
        json.put("extra", extra);
    }
}
