// Stand-in for the IM SDK's io.rong.message.CommandMessage: a command for the app (name plus JSON data),
// handed to the app's receive listener and never stored or shown. Relay form: RC:CmdMsg {"name","data"}.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class CommandMessage extends MessageContent {
    public static final String OBJECT_NAME = "RC:CmdMsg";

    private String name;
    private String data;

    public static CommandMessage obtain(String name, String data) {
        CommandMessage message = new CommandMessage();
        message.name = name;
        message.data = data;
        return message;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    @Override
    public String getObjectName() {
        return OBJECT_NAME;
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        json.put("name", name);
        json.put("data", data);
    }
}
