// Stand-in for the IM SDK's io.rong.message.VoiceMessage: a voice clip body (file Uri and length in
// seconds). Relay form: RC:VcMsg {"uri","duration","extra"}.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceMessage extends MessageContent {
    public static final String OBJECT_NAME = "RC:VcMsg";

    private Uri uri;
    private int duration;
    private String extra;

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage message = new VoiceMessage();
        message.uri = uri;
        message.duration = duration;
        return message;
    }

    public Uri getUri() {
        return uri;
    }

    public int getDuration() {
        return duration;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String getObjectName() {
        return OBJECT_NAME;
    }

    /**
     * Sends the clip as its file Uri; the SDK's RC:VcMsg JSON carries the audio itself as Base64
     * content.
     */
    @Override
    protected void write(JSONObject json) throws JSONException {
        json.put("uri", uri == null ? null : uri.toString());
        json.put("duration", duration);
        json.put("extra", extra);
    }
}
