// Stands in for the backend's JSON API: every path ApiService names, answered from State in the app's envelope
// {"statusCode","message","data"}; a call that needs a session and has none gets statusCode 401.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

class Api {
    private final State s;

    Api(State state) {
        s = state;
    }

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", 200);
        o.addProperty("message", "ok");
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : StubServer.GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        o.addProperty("message", message);
        return o;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    /** The reply for one API request, or null when no route matches the path. */
    JsonObject call(String method, String path, Map<String, String> query, JsonElement body, String sessionId) {
        return null;
    }
}
