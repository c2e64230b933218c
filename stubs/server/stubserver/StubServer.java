// Stands in for the app's backend: a small HTTP server on a loopback port with the JSON API the app calls
// (see Api), its file store (api/files/<key>; a worker's team QR code is drawn when asked) and the IM relay
// the IM stand-in polls (im/...).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {
    public static final String DEFAULT_DATA = "stubs/server/data.json";
    static final Gson GSON = new Gson();

    private final HttpServer http;
    final State state;
    final Api api;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();

    private StubServer(int port, String dataFile) throws IOException {
        state = new State(dataFile == null ? DEFAULT_DATA : dataFile);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        state.baseUrl = baseUrl();
        api = new Api(state);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public static StubServer start(int port, String dataFile) {
        try {
            StubServer server = new StubServer(port, dataFile);
            System.out.println("StubServer listening on " + server.baseUrl() + " (data: " + server.state.dataFile + ")");
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("StubServer could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code the server made for a mobile (for in-process callers such as tests). */
    public String lastSmsCode(String mobile) {
        synchronized (state) {
            return state.smsCodes.get(mobile);
        }
    }

    /** The device reports the app has sent, as a JSON array (for in-process callers such as tests). */
    public String deviceReports() {
        synchronized (state) {
            return state.list("deviceReports").toString();
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            byte[] body = read(ex.getRequestBody());
            String method = ex.getRequestMethod();
            System.out.println("StubServer " + method + " /" + path);
            if (path.startsWith("api/files/")) {
                String key = path.substring("api/files/".length());
                if (method.equals("GET")) {
                    byte[] data = files.get(key);
                    if (data == null && key.matches("staff_qrcode_\\w+\\.png")) data = staffQrCode(key);
                    if (data == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                    else send(ex, 200, fileTypes.getOrDefault(key, "application/octet-stream"), data);
                } else {
                    files.put(key, body);
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    if (type != null) fileTypes.put(key, type);
                    sendJson(ex, 200, Api.ok(null));
                }
            } else if (method.equals("GET") && state.db.has("pages") && state.db.getAsJsonObject("pages").has(path)) {
                send(ex, 200, "text/html;charset=UTF-8", state.db.getAsJsonObject("pages").get(path).getAsString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("im/")) {
                im(ex, path.substring(3), query, body);
            } else {
                String cookie = ex.getRequestHeaders().getFirst("Cookie");
                JsonElement reqBody = body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                JsonObject reply = api.call(method, path, query, reqBody, sessionOf(cookie));
                if (reply == null) sendJson(ex, 404, Api.fail(404, "no such path: " + path));
                else sendJson(ex, 200, reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, Api.fail(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** A worker's QR code on the team screen (null: no such worker): the recommender data the registration scanner reads. */
    private byte[] staffQrCode(String key) throws IOException, WriterException {
        JsonObject user, scan = new JsonObject(), staff = new JsonObject();
        synchronized (state) {
            user = state.find("users", "id", key.substring("staff_qrcode_".length(), key.length() - ".png".length()));
        }
        if (user == null) return null;
        staff.add("id", user.get("staffId"));
        scan.addProperty("type", 1);
        scan.add("data", staff);
        BitMatrix matrix = new QRCodeWriter().encode(scan.toString(), BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        files.put(key, png.toByteArray());
        fileTypes.put(key, "image/png");
        return png.toByteArray();
    }

    // IM relay: connect/send/receive/inject as the IM stand-in calls them.
    private void im(HttpExchange ex, String op, Map<String, String> query, byte[] body) throws IOException {
        synchronized (state) {
            if (op.equals("inject")) {
                JsonObject m = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String from = Api.str(m, "from");
                String type = m.has("conversationType") ? Api.str(m, "conversationType") : "PRIVATE";
                String target = m.has("targetId") ? Api.str(m, "targetId") : from;
                JsonObject msg = state.imMessage(type, target, from, Api.str(m, "objectName"), m.get("content"));
                if (m.has("to")) state.imDeliver(Api.str(m, "to"), msg);
                else state.imDeliverGroup(target, from, msg);
                sendJson(ex, 200, reply(msg));
                return;
            }
            String userId = state.imTokens.get(query.get("token"));
            if (userId == null) {
                sendJson(ex, 401, Api.fail(401, "bad token"));
                return;
            }
            if (op.equals("connect")) {
                // A connection with another token (another device) ends the older ones of this user.
                state.imTokens.entrySet().removeIf(e -> e.getValue().equals(userId) && !e.getKey().equals(query.get("token")));
                JsonObject o = new JsonObject();
                o.addProperty("userId", userId);
                sendJson(ex, 200, o);
            } else if (op.equals("send")) {
                JsonObject m = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String type = Api.str(m, "conversationType");
                String target = Api.str(m, "targetId");
                if ("GROUP".equals(type)) {
                    // A sender no longer in the group (left, removed, or the group dismissed) is refused.
                    JsonObject group = state.find("groups", "conversationId", target);
                    if (group == null || !group.getAsJsonArray("members").contains(new JsonPrimitive(userId))) {
                        sendJson(ex, 403, Api.fail(403, "not in the group"));
                        return;
                    }
                    state.imDeliverGroup(target, userId, state.imMessage(type, target, userId, Api.str(m, "objectName"), m.get("content")));
                    sendJson(ex, 200, reply(state.lastImMessage));
                } else {
                    JsonObject msg = state.imMessage(type, userId, userId, Api.str(m, "objectName"), m.get("content"));
                    state.imDeliver(target, msg);
                    sendJson(ex, 200, reply(msg));
                }
            } else if (op.equals("receive")) {
                JsonArray queue = state.imQueues.remove(userId);
                sendJson(ex, 200, queue == null ? new JsonArray() : queue);
            } else {
                sendJson(ex, 404, Api.fail(404, "no such path"));
            }
        }
    }

    private static JsonObject reply(JsonObject msg) {
        JsonObject o = new JsonObject();
        o.add("messageUId", msg.get("messageUId"));
        o.add("sentTime", msg.get("sentTime"));
        return o;
    }

    private String sessionOf(String cookie) {
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("sessionId")) return kv[1];
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String part : raw.split("&")) {
            String[] kv = part.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int code, JsonElement json) throws IOException {
        send(ex, code, "application/json;charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
