// Stand-in for the IM SDK's io.rong.message.TextMessage: a text body with an optional extra (the JSON
// payload system accounts attach). Relay form: RC:TxtMsg {"content","extra"}.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMessage extends MessageContent {
    public static final String OBJECT_NAME = "RC:TxtMsg";

    private String content;
    private String extra;

    public static TextMessage obtain(String content) {
        TextMessage message = new TextMessage();
        message.content = content;
        return message;
    }

    public String getContent() {
        return content;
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

    @Override
    protected void write(JSONObject json) throws JSONException {
        json.put("content", content);
        json.put("extra", extra);
    }
}
