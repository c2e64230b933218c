// Stands in for the backend's storage: the JSON data file held in memory, plus sessions, SMS codes, IM tokens and
// IM queues. Callers lock on the State while they read or change it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class State {
    final String dataFile;
    final JsonObject db;
    String baseUrl;
    final Map<String, String> smsCodes = new HashMap<>();   // mobile -> last code
    final Map<String, String> sessions = new HashMap<>();   // sessionId -> userId
    final Map<String, String> imTokens = new HashMap<>();   // IM token -> userId
    final Map<String, JsonArray> imQueues = new HashMap<>(); // userId -> messages not yet received
    JsonObject lastImMessage;
    private int nextId = 1000;

    State(String dataFile) throws IOException {
        this.dataFile = dataFile;
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        // New ids (work numbers among them) start above the seeded workers' work numbers.
        for (JsonElement user : list("users")) {
            if (user.getAsJsonObject().has("workNumber")) {
                nextId = Math.max(nextId, user.getAsJsonObject().get("workNumber").getAsInt());
            }
        }
    }

    synchronized int newId() {
        return ++nextId;
    }

    JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The first object in the named list whose field equals the value (compared as text), or null. */
    JsonObject find(String name, String field, Object value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    JsonObject imMessage(String type, String targetId, String sender, String objectName, JsonElement content) {
        JsonObject m = new JsonObject();
        m.addProperty("messageUId", UUID.randomUUID().toString());
        m.addProperty("conversationType", type);
        m.addProperty("targetId", targetId);
        m.addProperty("senderUserId", sender);
        m.addProperty("objectName", objectName);
        m.add("content", content == null ? new JsonObject() : content);
        m.addProperty("sentTime", System.currentTimeMillis());
        lastImMessage = m;
        return m;
    }

    void imDeliver(String userId, JsonObject msg) {
        imQueues.computeIfAbsent(userId, k -> new JsonArray()).add(msg);
    }

    /** Delivers to every member of the group whose conversation id is groupTarget, except the sender. */
    void imDeliverGroup(String groupTarget, String sender, JsonObject msg) {
        JsonObject group = find("groups", "conversationId", groupTarget);
        if (group == null) return;
        for (JsonElement member : group.getAsJsonArray("members")) {
            if (!member.getAsString().equals(sender)) imDeliver(member.getAsString(), msg);
        }
    }
}
