// Stand-in for the IM SDK's io.rong.imlib.model.MessageContent: the base of every message body. A body
// turns into the relay's JSON form ("content") and back, and travels in Intents as a Parcelable.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {

    /**
     * The relay's type name of this body, e.g. "RC:TxtMsg".
     */
    public abstract String getObjectName();

    protected abstract void write(JSONObject json) throws JSONException;

    /**
     * Returns the JSON object itself; the SDK's encode returns the JSON text as a byte array,
     * which each body type produces on its own.
     */
    public JSONObject encode() {
        JSONObject json = new JSONObject();
        try {
            write(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /**
     * Rebuilds a body from its type name and JSON form. Unknown type names give null.
     */
    public static MessageContent decode(String objectName, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (TextMessage.OBJECT_NAME.equals(objectName)) {
            TextMessage text = TextMessage.obtain(json.optString("content"));
            text.setExtra(opt(json, "extra"));
            return text;
        } else if (ImageMessage.OBJECT_NAME.equals(objectName)) {
            ImageMessage image = ImageMessage.obtain(uri(json, "thumbUri"), uri(json, "localUri"));
            image.setRemoteUri(uri(json, "imageUri"));
            image.setExtra(opt(json, "extra"));
            return image;
        } else if (VoiceMessage.OBJECT_NAME.equals(objectName)) {
            VoiceMessage voice = VoiceMessage.obtain(uri(json, "uri"), json.optInt("duration"));
            voice.setExtra(opt(json, "extra"));
            return voice;
        } else if (LocationMessage.OBJECT_NAME.equals(objectName)) {
            LocationMessage location = LocationMessage.obtain(json.optDouble("lat"), json.optDouble("lng"),
                    opt(json, "poi"), uri(json, "imgUri"));
            location.setExtra(opt(json, "extra"));
            return location;
        } else if (CommandMessage.OBJECT_NAME.equals(objectName)) {
            return CommandMessage.obtain(opt(json, "name"), opt(json, "data"));
        }
        // The SDK turns content of an unregistered type into an UnknownMessage instead of null.
        return null;
    }

    private static String opt(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    private static Uri uri(JSONObject json, String key) {
        String value = opt(json, key);
        return value == null || value.isEmpty() ? null : Uri.parse(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getObjectName());
        dest.writeString(encode().toString());
    }

    public static final Creator<MessageContent> CREATOR = new Creator<MessageContent>() {
        @Override
        public MessageContent createFromParcel(Parcel source) {
            String objectName = source.readString();
            try {
                return decode(objectName, new JSONObject(source.readString()));
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        public MessageContent[] newArray(int size) {
            return new MessageContent[size];
        }
    };
}
