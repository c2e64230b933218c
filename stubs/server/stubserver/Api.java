// Stands in for the backend's JSON API: every path ApiService names, answered from State in the app's envelope
// {"statusCode","message","data"}; a call that needs a session and has none gets statusCode 401.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Api {
    static final String STAFF = "api/amoy/staff/", ORDERS = "api/amoy/orders/";
    private final State s;
    private final List<Object[]> routes = new ArrayList<>(); // {method, Pattern, needs session, handler}
    private final Random random = new Random();

    /** One request: the path's groups, the JSON body, the session's user (or null). */
    static class Req {
        Matcher m;
        JsonElement body;
        JsonObject user;
        String sessionId;
        Map<String, String> query;

        JsonObject b() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        String p(int i) {
            return m.group(i);
        }
    }

    /** A refusal the app shows: statusCode and message in the envelope. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    Api(State state) {
        s = state;
        accounts();
        wallet();
        services();
        orders();
        groups();
    }

    private void on(String method, String regex, boolean session, Function<Req, Object> handler) {
        routes.add(new Object[]{method, Pattern.compile(regex), session, handler});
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

    static int num(JsonObject o, String key, int dflt) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() || o.get(key).getAsString().isEmpty() ? dflt : (int) o.get(key).getAsDouble();
    }

    static double dbl(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() || o.get(key).getAsString().isEmpty() ? 0 : o.get(key).getAsDouble();
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /** The reply for one API request, or null when no route matches the path. */
    JsonObject call(String method, String path, Map<String, String> query, JsonElement body, String sessionId) {
        for (Object[] r : routes) {
            Matcher m = ((Pattern) r[1]).matcher(path);
            if (!r[0].equals(method) || !m.matches()) continue;
            synchronized (s) {
                Req req = new Req();
                req.m = m;
                req.body = body;
                req.query = query;
                req.sessionId = sessionId;
                String userId = sessionId == null ? null : s.sessions.get(sessionId);
                req.user = userId == null ? null : s.find("users", "id", userId);
                if ((Boolean) r[2] && req.user == null) return fail(401, "session invalid");
                try {
                    @SuppressWarnings("unchecked") Object data = ((Function<Req, Object>) r[3]).apply(req);
                    return ok(data);
                } catch (Refusal e) {
                    return fail(e.code, e.getMessage());
                }
            }
        }
        return null;
    }

    /** A change whose answer carries no data. */
    private static Object nothing(Object ignored) {
        return null;
    }

    private static void check(boolean condition, String message) {
        if (!condition) throw new Refusal(400, message);
    }

    private JsonObject need(JsonObject o, String what) {
        if (o == null) throw new Refusal(404, what + " not found");
        return o;
    }

    /** Objects of the named list that pass the filter, as a new array. */
    private JsonArray where(String list, Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list(list)) if (filter.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    /** The page of a list that the body's page (from 0, or from 1 when "page1") and size ask for. */
    static JsonArray page(JsonArray all, JsonObject body) {
        int size = num(body, "size", 10), from = num(body, "page", 0) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) out.add(all.get(i));
        return out;
    }

    private static boolean is(JsonObject o, String key, String value) {
        return value != null && value.equals(str(o, key));
    }

    /** Copies the body's values onto the target object (nulls left out). */
    private static void copy(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) if (!e.getValue().isJsonNull()) to.add(e.getKey(), e.getValue());
    }

    private JsonObject newUser(String mobile) {
        JsonObject u = new JsonObject();
        u.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("staffId", u.get("id").getAsString());
        u.addProperty("mobile", mobile);
        u.addProperty("loginName", mobile);
        u.addProperty("role", "staff");
        u.addProperty("status", 0);
        u.addProperty("balance", 0);
        u.addProperty("createTime", now());
        u.addProperty("workNumber", String.valueOf(s.newId()));
        s.list("users").add(u);
        return u;
    }

    /** Checks the SMS code for the mobile and uses it up. */
    private void checkCode(JsonObject b) {
        String mobile = str(b, "mobile"), code = str(b, "securityCode");
        check(mobile != null && code != null && code.equals(s.smsCodes.get(mobile)), "\u9a8c\u8bc1\u7801\u9519\u8bef");
        s.smsCodes.remove(mobile);
    }

    /** A new session for the user: the user with its sessionId, as CurUser reads it. */
    private JsonObject session(JsonObject u, JsonObject b) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        s.sessions.values().removeIf(str(u, "id")::equals); // a login elsewhere ends the older session
        s.sessions.put(sid, str(u, "id"));
        if (b.has("deviceId")) u.add("deviceId", b.get("deviceId"));
        JsonObject out = u.deepCopy();
        out.addProperty("sessionId", sid);
        return out;
    }

    private void invitedBy(JsonObject u, String invitationCode) {
        if (invitationCode == null || invitationCode.isEmpty()) return;
        JsonObject by = need(s.find("users", "invitationCode", invitationCode), "invitation code");
        u.addProperty("recommendStaffId", str(by, "id"));
        u.addProperty("recommendStaffName", str(by, "realName"));
        u.addProperty("recommendWorkNumber", str(by, "workNumber"));
    }

    private String invitationCode(JsonObject u) {
        if (str(u, "invitationCode") == null) u.addProperty("invitationCode", Integer.toString(100000 + s.newId() * 7919 % 900000, 36).toUpperCase());
        return str(u, "invitationCode");
    }

    private void accounts() {
        on("POST", STAFF + "actions/sendSmsCode", false, r -> {
            String mobile = str(r.b(), "mobile");
            check(mobile != null && mobile.matches("1\\d{10}"), "\u624b\u673a\u53f7\u683c\u5f0f\u9519\u8bef");
            // The code is only kept in State and printed to standard output; no SMS is sent to the
            // mobile.
            String code = String.format("%06d", random.nextInt(1000000));
            s.smsCodes.put(mobile, code);
            System.out.println("StubServer SMS code for " + mobile + ": " + code);
            return null;
        });
        on("POST", STAFF + "actions/checkMobile", false, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("registered", s.find("users", "mobile", str(r.b(), "mobile")) != null);
            // An unregistered number gets its registration code (the app then shows "code sent").
            if (!o.get("registered").getAsBoolean()) s.smsCodes.put(str(r.b(), "mobile"), String.format("%06d", random.nextInt(1000000)));
            return o;
        });
        on("GET", "api/users/getCode", false, r -> {
            String code = String.format("%06d", random.nextInt(1000000));
            s.smsCodes.put(r.query.get("m"), code);
            System.out.println("StubServer security code for " + r.query.get("m") + ": " + code);
            return code;
        });
        on("POST", STAFF + "actions/login", false, r -> {
            checkCode(r.b());
            JsonObject u = s.find("users", "mobile", str(r.b(), "mobile"));
            return session(u != null ? u : newUser(str(r.b(), "mobile")), r.b());
        });
        on("POST", STAFF + "actions/(registerWithInvite|register)", false, r -> {
            checkCode(r.b());
            check(s.find("users", "mobile", str(r.b(), "mobile")) == null, "\u624b\u673a\u53f7\u5df2\u6ce8\u518c");
            JsonObject u = newUser(str(r.b(), "mobile"));
            invitedBy(u, str(r.b(), "invitationCode"));
            for (String k : new String[]{"portrait", "realName", "gender", "entryCity", "entryCityName"}) if (r.b().has(k)) u.add(k, r.b().get(k));
            // The whole profile that step 2 asks for (portrait, name, gender, city) completes it, as me/complete does.
            Predicate<String> given = k -> str(u, k) != null && !str(u, k).isEmpty();
            if (given.test("portrait") && given.test("realName") && given.test("entryCityName") && num(u, "gender", 0) != 0) u.addProperty("status", 1);
            return session(u, r.b());
        });
        on("POST", STAFF + "actions/logout", true, r -> nothing(s.sessions.remove(r.sessionId)));
        on("GET", STAFF + "me", true, r -> r.user);
        on("POST", STAFF + "(me|me/fields|me/attest/real|me/attest/skill)", true, r -> {
            copy(r.b(), r.user);
            return null;
        });
        on("POST", STAFF + "me/complete", true, r -> {
            r.user.addProperty("status", 1);
            return null;
        });
        on("POST", STAFF + "me/attest/real/submit", true, r -> {
            check(str(r.user, "realName") != null && str(r.user, "idCard") != null, "\u8bf7\u5148\u586b\u5199\u5b9e\u540d\u4fe1\u606f");
            r.user.addProperty("approveStatus", 1);
            return null;
        });
        on("POST", STAFF + "me/attest/official/submit", true, r -> {
            r.user.addProperty("authenticationState", 1);
            return null;
        });
        on("GET", STAFF + "users/([^/]+)", false, r -> {
            JsonObject u = s.find("users", "id", r.p(1));
            JsonObject o = new JsonObject();
            o.addProperty("userId", r.p(1));
            if (u == null && s.db.getAsJsonObject("systemNames").has(r.p(1))) { // system accounts and customer service
                o.addProperty("name", s.db.getAsJsonObject("systemNames").get(r.p(1)).getAsString());
                return o;
            }
            need(u, "user");
            o.addProperty("name", str(u, "realName") != null ? str(u, "realName") : str(u, "mobile"));
            if (str(u, "portrait") != null) o.addProperty("portraitUri", s.baseUrl + "api/files/" + str(u, "portrait"));
            return o;
        });
        on("GET", STAFF + "invitation/([^/]+)", false, r -> {
            JsonObject u = s.find("users", "id", r.p(1));
            if (u == null) u = s.find("users", "mobile", r.p(1));
            check(u != null, "\u975e\u6709\u6548\u63a8\u8350\u4eba"); // 400: the app's "not a valid recommender"
            if (num(u, "status", 2) != 2) throw new Refusal(605, "\u4fe1\u606f\u672a\u5ba1\u6838\u901a\u8fc7"); // not approved: no inviting yet
            JsonObject o = new JsonObject();
            o.addProperty("invitationCode", invitationCode(u));
            return o;
        });
        on("GET", STAFF + "me/images", true, r -> where("staffImages", o -> is(o, "staffId", str(r.user, "id"))));
        on("POST", STAFF + "me/images", true, r -> {
            for (JsonElement e : r.body.getAsJsonArray()) {
                JsonObject img = new JsonObject();
                img.addProperty("id", s.newId());
                img.add("image", e.getAsJsonObject().get("image"));
                img.add("staffId", r.user.get("id"));
                s.list("staffImages").add(img);
            }
            r.user.addProperty("imageNumber", where("staffImages", o -> is(o, "staffId", str(r.user, "id"))).size());
            return null;
        });
        on("POST", STAFF + "me/images/remove", true, r -> {
            for (JsonElement id : r.b().getAsJsonArray("ids")) s.list("staffImages").remove(s.find("staffImages", "id", id.getAsInt()));
            return null;
        });
        on("GET", STAFF + "im/token", true, r -> {
            // The token is a random UUID kept in State's imTokens with the user's id; the IM SDK's
            // cloud service issues its tokens itself.
            String token = UUID.randomUUID().toString();
            s.imTokens.put(token, str(r.user, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            return o;
        });
        on("GET", STAFF + "system/config", false, r -> s.db.get("systemAccounts"));
        on("GET", STAFF + "version", false, r -> {
            JsonObject v = s.db.getAsJsonObject("version").deepCopy(); // a file-store key becomes this server's URL
            if (!String.valueOf(str(v, "downLoadUrl")).startsWith("http")) v.addProperty("downLoadUrl", s.baseUrl + str(v, "downLoadUrl"));
            return v;
        });
        on("GET", STAFF + "urls", false, r -> {
            JsonObject u = new JsonObject();
            for (String k : new String[]{"downloadFileUrl", "downloadImageUrl", "gpsUrl", "nearUrl", "pollingUrl", "baseUrl", "staticUrl", "orderUrl", "advUrl"}) u.addProperty(k, s.baseUrl);
            return u.toString();
        });
        on("GET", STAFF + "cities", false, r -> s.list("cities"));
        on("GET", STAFF + "cities/hot", false, r -> where("cities", c -> s.db.getAsJsonArray("hotCities").contains(c.get("cityCode"))));
        on("POST", STAFF + "cities/search", false, r -> where("cities", c -> str(c, "cityName").contains(String.valueOf(str(r.b(), "cityName")))));
        on("POST", STAFF + "cities/code", false, r -> need(s.find("cities", "cityName", str(r.b(), "cityName")), "city"));
        on("POST", STAFF + "contacts/match", true, r -> {
            JsonArray mobiles = r.b().getAsJsonArray("mobiles");
            JsonArray out = new JsonArray();
            for (JsonElement e : where("users", u -> mobiles.contains(u.get("mobile")))) {
                JsonObject u = e.getAsJsonObject(), o = new JsonObject();
                for (String k : new String[]{"mobile", "realName", "portrait"}) if (u.has(k)) o.add(k, u.get(k));
                out.add(o);
            }
            return out;
        });
        on("POST", "api/amoy/gps/location", true, r -> {
            r.user.add("lat", r.b().get("lat"));
            r.user.add("lon", r.b().get("lon"));
            return null;
        });
        on("POST", "api/amoy/gps/device", false, r -> {
            JsonObject d = r.b().deepCopy();
            d.addProperty("time", now());
            s.list("deviceReports").add(d);
            String[] lonLat = String.valueOf(str(d, "longitudeLatitude")).split(",");
            if (r.user != null && lonLat.length == 2 && !lonLat[0].isEmpty()) {
                r.user.addProperty("lon", Double.parseDouble(lonLat[0]));
                r.user.addProperty("lat", Double.parseDouble(lonLat[1]));
            }
            return null;
        });
        on("GET", STAFF + "views", true, r -> {
            String me = str(r.user, "id");
            JsonObject v = new JsonObject();
            v.addProperty("id", me);
            v.addProperty("viewStaffNum", where("views", o -> is(o, "staffId", me)).size());
            v.add("viewNum", v.get("viewStaffNum")); // the home tab's visitors count
            v.addProperty("totalviewNum", sum("services", me, "viewNum"));
            v.addProperty("totalStoreQuantity", sum("services", me, "collectNum"));
            v.addProperty("shelvesQuantity", where("services", o -> is(o, "staffId", me) && num(o, "state", 0) == 1).size());
            v.addProperty("totalQuantity", where("services", o -> is(o, "staffId", me)).size());
            v.addProperty("receiveOrderNum", where("orders", o -> is(o, "staffId", me) && num(o, "orderState", 0) >= 120 && num(o, "orderState", 0) < 200).size());
            v.addProperty("commentNum", where("comments", o -> is(o, "staffId", me)).size());
            return v;
        });
        on("POST", STAFF + "views/(staff|users)", true, r -> page(viewers(o -> is(o, "staffId", str(r.user, "id"))), r.b()));
        on("POST", STAFF + "views/(\\d+)/users", true, r -> page(viewers(o -> is(o, "spId", r.p(1))), r.b())); // who viewed the service
    }

    private double sum(String list, String staffId, String field) {
        double total = 0;
        for (JsonElement e : where(list, o -> is(o, "staffId", staffId))) total += dbl(e.getAsJsonObject(), field);
        return total;
    }

    /** Users of the views that pass the filter, as BeanViewUser. */
    private JsonArray viewers(Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : where("views", filter)) {
            JsonObject view = e.getAsJsonObject(), u = s.find("users", "id", str(view, "userId")), o = new JsonObject();
            if (u == null) continue;
            o.add("userId", u.get("id"));
            o.add("realName", u.get("realName"));
            o.add("portrait", u.get("portrait"));
            o.add("gender", u.get("gender"));
            o.add("createTime", view.get("createTime"));
            out.add(o);
        }
        return out;
    }

    private void wallet() {
        on("GET", STAFF + "banks", false, r -> s.list("banks"));
        on("GET", STAFF + "wallet/types", false, r -> s.db.get("balanceTypes"));
        on("GET", STAFF + "wallet/balance", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("amount", dbl(r.user, "balance"));
            o.addProperty("ffamount", dbl(r.user, "frozen"));
            return o;
        });
        on("POST", STAFF + "wallet/withdraw", true, r -> {
            double amount = dbl(r.b(), "amount"), balance = dbl(r.user, "balance");
            check(amount > 0 && amount <= balance, "\u4f59\u989d\u4e0d\u8db3");
            check(str(r.user, "transferBankCard") != null, "\u8bf7\u5148\u7ed1\u5b9a\u94f6\u884c\u5361");
            r.user.addProperty("balance", balance - amount);
            JsonObject order = new JsonObject();
            order.addProperty("id", s.newId());
            order.add("userId", r.user.get("id"));
            order.addProperty("amount", amount);
            order.addProperty("catalog", -4); // -4 and 1: what the app's withdraw records ask for
            order.addProperty("balanceOrderCode", "W" + now() + order.get("id"));
            order.addProperty("balanceState", 0);
            order.addProperty("catalogState", 1);
            order.addProperty("createTime", now());
            order.add("transferBankCard", r.user.get("transferBankCard"));
            order.add("transferBankCardName", r.user.get("transferBankCardName"));
            s.list("balanceOrders").add(order);
            log(str(r.user, "id"), -amount, 2, str(order, "balanceOrderCode"));
            return null;
        });
        on("POST", STAFF + "wallet/orders", true, r -> {
            int catalog = num(r.b(), "catalog", 0), state = num(r.b(), "catalogState", 0);
            return page(reversed(where("balanceOrders", o -> is(o, "userId", str(r.user, "id"))
                    && (catalog == 0 || num(o, "catalog", 0) == catalog) && (state == 0 || num(o, "catalogState", 0) == state))), r.b());
        });
        on("POST", STAFF + "wallet/logs", true, r -> {
            int io = num(r.b(), "io", 0); // 1 money in, 2 money out
            return page(reversed(where("balanceLogs", o -> is(o, "userId", str(r.user, "id"))
                    && (io == 0 || (io == 1) == (dbl(o, "amount") > 0)))), r.b());
        });
        on("GET", STAFF + "team", true, r -> {
            JsonObject o = new JsonObject();
            o.add("id", r.user.get("id"));
            o.addProperty("invitationNumber", team(str(r.user, "id")).size());
            o.addProperty("invitationState", 1);
            o.add("invitationStartTime", r.user.get("createTime"));
            return o;
        });
        on("GET", STAFF + "team/amount", true, r -> {
            double total = 0;
            for (JsonElement e : team(str(r.user, "id"))) total += profit(str(e.getAsJsonObject(), "id"), "");
            return total * s.db.get("commissionRate").getAsDouble();
        });
        on("POST", STAFF + "team/orders", true, r -> {
            String time = str(r.b(), "time") == null ? "" : str(r.b(), "time").replaceAll("\\D", "");
            JsonArray list = new JsonArray();
            for (JsonElement e : team(str(r.user, "id"))) {
                JsonObject u = e.getAsJsonObject(), o = new JsonObject();
                o.add("staffId", u.get("id"));
                o.add("realName", u.get("realName"));
                o.add("staffPortrait", u.get("portrait"));
                o.add("gender", u.get("gender"));
                o.add("workNumber", u.get("workNumber"));
                o.addProperty("year", time);
                o.addProperty("totalReceiveOrderNum", done(str(u, "id"), time).size());
                o.addProperty("totalProfit", profit(str(u, "id"), time));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("invitationNumber", list.size());
            data.add("list", page(list, r.b()));
            return data;
        });
        on("GET", STAFF + "addresses", true, r -> where("addresses", o -> is(o, "userId", str(r.user, "id"))));
        on("POST", STAFF + "addresses", true, r -> {
            JsonObject a = r.b().deepCopy();
            a.addProperty("id", s.newId());
            a.add("userId", r.user.get("id"));
            s.list("addresses").add(a);
            return a;
        });
        on("POST", STAFF + "addresses/update", true, r -> {
            JsonObject a = mine("addresses", "id", str(r.b(), "id"), r.user, "userId");
            copy(r.b(), a);
            return a;
        });
        on("POST", STAFF + "addresses/(\\d+)/delete", true, r -> nothing(s.list("addresses").remove(mine("addresses", "id", r.p(1), r.user, "userId"))));
    }

    private static JsonArray reversed(JsonArray a) {
        JsonArray out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) out.add(a.get(i));
        return out;
    }

    private void log(String userId, double amount, int catalog, String orderCode) {
        JsonObject l = new JsonObject();
        l.addProperty("id", s.newId());
        l.addProperty("userId", userId);
        l.addProperty("amount", amount);
        l.addProperty("catalog", catalog);
        l.addProperty("orderCode", orderCode);
        l.addProperty("createTime", now());
        s.list("balanceLogs").add(l);
    }

    /** The object with that id in the list, which must belong to the user (owner field). */
    private JsonObject mine(String list, String idField, String id, JsonObject user, String ownerField) {
        JsonObject o = need(s.find(list, idField, id), list);
        if (!is(o, ownerField, str(user, "id"))) throw new Refusal(403, "not yours");
        return o;
    }

    /** Users the staff member recommended. */
    private JsonArray team(String staffId) {
        return where("users", u -> is(u, "recommendStaffId", staffId));
    }

    /** Finished orders of a staff member whose finish time starts with the period (yyyy, yyyyMM, ...). */
    private JsonArray done(String staffId, String period) {
        return where("orders", o -> is(o, "staffId", staffId) && (num(o, "orderState", 0) == 130 || num(o, "orderState", 0) == 199)
                && String.valueOf(str(o, "fihshTime")).startsWith(period));
    }

    private double profit(String staffId, String period) {
        double total = 0;
        for (JsonElement e : done(staffId, period)) total += dbl(e.getAsJsonObject(), "realAmount");
        return total;
    }

    private void services() {
        on("GET", STAFF + "skills/tags", false, r -> s.list("skillTags"));
        on("GET", STAFF + "skills/tags/([^/]+)", false, r -> need(s.find("skillTags", "catalogCode", r.p(1)), "catalog").get("child"));
        on("POST", STAFF + "skills/search", false, r -> {
            JsonArray out = new JsonArray();
            String key = String.valueOf(str(r.b(), "skillName"));
            for (JsonElement tag : s.list("skillTags"))
                for (JsonElement skill : tag.getAsJsonObject().getAsJsonArray("child"))
                    if (str(skill.getAsJsonObject(), "skillName").contains(key)) out.add(skill);
            return page(out, r.b());
        });
        on("POST", STAFF + "services", true, r -> {
            JsonObject sp = r.b().deepCopy();
            sp.addProperty("id", s.newId());
            sp.add("staffId", r.user.get("id"));
            sp.addProperty("state", 1);
            for (String k : new String[]{"sales", "viewNum", "collectNum", "commentNum", "star"}) sp.addProperty(k, 0);
            sp.addProperty("updateTime", now());
            s.list("services").add(sp);
            return sp;
        });
        on("POST", STAFF + "services/update", true, r -> {
            JsonObject sp = mine("services", "id", str(r.b(), "id"), r.user, "staffId");
            copy(r.b(), sp);
            // An edited rejected service is off the shelf again, so the app may put it on sale.
            if (num(sp, "state", 0) == -3) sp.addProperty("state", 0);
            sp.addProperty("updateTime", now());
            return null;
        });
        on("POST", STAFF + "services/list", true, r -> {
            int type = num(r.b(), "type", 0); // 1 off the shelf, 2 on it
            return page(reversed(where("services", o -> is(o, "staffId", str(r.user, "id"))
                    && (type == 0 || (type == 2) == (num(o, "state", 0) == 1)))), r.b());
        });
        on("GET", STAFF + "services/count", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("total", where("services", sp -> is(sp, "staffId", str(r.user, "id"))).size());
            o.addProperty("shelves", where("services", sp -> is(sp, "staffId", str(r.user, "id")) && num(sp, "state", 0) == 1).size());
            return o;
        });
        on("GET", STAFF + "services/(\\d+)", true, r -> need(s.find("services", "id", r.p(1)), "service"));
        on("POST", STAFF + "services/(\\d+)/(enable|disable|delete)", true, r -> {
            JsonObject sp = mine("services", "id", r.p(1), r.user, "staffId");
            if (r.p(2).equals("delete")) s.list("services").remove(sp);
            else {
                check(num(sp, "state", 0) != -3, "\u5ba1\u6838\u672a\u901a\u8fc7");
                sp.addProperty("state", r.p(2).equals("enable") ? 1 : 0);
                sp.addProperty("updateTime", now());
            }
            return null;
        });
        on("POST", "api/amoy/near/helps", false, r -> {
            double lat = dbl(r.b(), "lat"), lon = dbl(r.b(), "lon");
            List<JsonElement> helps = new ArrayList<>();
            for (JsonElement e : where("helps", h -> num(h, "state", 0) == 0)) helps.add(e);
            helps.sort((a, b) -> Double.compare(distance(a.getAsJsonObject(), lat, lon), distance(b.getAsJsonObject(), lat, lon)));
            JsonArray out = new JsonArray();
            helps.forEach(out::add);
            return page(out, r.b());
        });
        on("GET", STAFF + "helps/(\\d+)/status", true, r -> where("helpApplies", a -> is(a, "userHelpId", r.p(1)) && is(a, "staffId", str(r.user, "id"))).size());
        on("POST", STAFF + "helps/projects", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : where("helpApplies", a -> is(a, "userHelpId", str(r.b(), "userHelpId")))) {
                JsonObject sp = s.find("services", "id", str(e.getAsJsonObject(), "serviceProjectId"));
                if (sp != null) out.add(sp);
            }
            return page(out, r.b());
        });
        on("POST", STAFF + "helps/apply", true, r -> {
            JsonObject help = need(s.find("helps", "id", str(r.b(), "userHelpId")), "help");
            mine("services", "id", str(r.b(), "serviceProjectId"), r.user, "staffId");
            check(where("helpApplies", a -> is(a, "userHelpId", str(help, "id")) && is(a, "staffId", str(r.user, "id"))).size() == 0, "\u60a8\u5df2\u53d1\u8fc7\u5e2e\u52a9\u610f\u5411");
            JsonObject a = r.b().deepCopy();
            a.add("staffId", r.user.get("id"));
            a.addProperty("createTime", now());
            s.list("helpApplies").add(a);
            help.addProperty("helpNumber", num(help, "helpNumber", 0) + 1);
            return null;
        });
        on("POST", STAFF + "helps/count", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("size", where("services", sp -> is(sp, "staffId", str(r.user, "id")) && num(sp, "state", 0) == 1).size());
            o.addProperty("applied", where("helpApplies", a -> is(a, "userHelpId", str(r.b(), "userHelpId"))).size());
            return o;
        });
    }

    /** Distance in km on the sphere from the help request to lat/lon. */
    static double distance(JsonObject help, double lat, double lon) {
        double la1 = Math.toRadians(dbl(help, "lat")), la2 = Math.toRadians(lat), dLon = Math.toRadians(dbl(help, "lon") - lon);
        double c = Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dLon);
        return 6371 * Math.acos(Math.max(-1, Math.min(1, c)));
    }

    /** The staff member's order with that code (deleted ones are gone). */
    private JsonObject order(Req r, String code) {
        JsonObject o = mine("orders", "orderCode", code, r.user, "staffId");
        if (num(o, "deleted", 0) == 1) throw new Refusal(404, "orders not found");
        return o;
    }

    private void state(JsonObject order, int state) {
        order.addProperty("orderState", state);
        order.addProperty("updateTime", now());
        if (!order.has("stateTimes")) order.add("stateTimes", new JsonObject());
        order.getAsJsonObject("stateTimes").addProperty(String.valueOf(state), now());
        // The new state's time limit in minutes (0: none) runs from now to the timeout time.
        int limit = num(s.db.getAsJsonObject("orderTimeLimits"), String.valueOf(state), 0);
        order.addProperty("timeLimit", limit);
        order.addProperty("timeoutTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + limit * 60000L)));
    }

    /** The staff member's orders (deleted ones gone) in a catalog of the sell list. */
    private JsonArray sold(Req r, int catalog) {
        return where("orders", o -> is(o, "staffId", str(r.user, "id")) && num(o, "deleted", 0) == 0 && inCatalog(catalog, num(o, "orderState", 0)));
    }

    /** Order catalogs of the sell list: 0 all, 1 to accept, 2 to serve, 3 finished, 4 refunds and cancels. */
    static boolean inCatalog(int catalog, int state) {
        switch (catalog) {
            case 1: return state == 110;
            case 2: return state == 120;
            case 3: return state == 130 || state == 199;
            case 4: return state >= 200 || state < 0;
            default: return true;
        }
    }

    private void orders() {
        on("POST", ORDERS + "list", true, r -> page(reversed(sold(r, num(r.b(), "catalog", 0))), r.b()));
        on("GET", ORDERS + "count", true, r -> {
            String me = str(r.user, "id");
            String month = now().substring(0, 6);
            JsonObject c = new JsonObject();
            c.addProperty("amount", dbl(r.user, "balance"));
            c.addProperty("totalProfit", profit(me, ""));
            c.addProperty("monthProfit", profit(me, month));
            c.addProperty("totalReceiveOrderNum", String.valueOf(done(me, "").size()));
            c.addProperty("monthReceiveOrderNum", String.valueOf(done(me, month).size()));
            JsonArray comments = where("comments", o -> is(o, "staffId", me));
            double stars = 0;
            for (JsonElement e : comments) stars += dbl(e.getAsJsonObject(), "starLevel");
            c.addProperty("commentNum", String.valueOf(comments.size()));
            c.addProperty("totalStar", comments.size() == 0 ? 0 : stars / comments.size());
            c.addProperty("star", (int) Math.round(comments.size() == 0 ? 0 : stars / comments.size()));
            c.addProperty("count", team(me).size()); // the mine tab shows it on its team item
            c.add("serviceIntegral", r.user.get("serviceIntegral"));
            return c;
        });
        on("GET", ORDERS + "statistics", true, r -> {
            JsonObject c = new JsonObject();
            // Each tab's count is the length of the list that tab shows (its catalog).
            int[] catalogs = {0, 1, 2, 4};
            String[] keys = {"totalQuantity", "waitReceiveQuantity", "waitSureQuantity", "retundQuantity"};
            for (int i = 0; i < catalogs.length; i++) c.addProperty(keys[i], sold(r, catalogs[i]).size());
            int unpaid = 0;
            for (JsonElement o : sold(r, 0)) if (num(o.getAsJsonObject(), "orderState", 0) == 100) unpaid++;
            c.addProperty("waitPayQuantity", unpaid);
            return c;
        });
        on("GET", ORDERS + "ids/([^/]+)", true, r -> {
            JsonArray ids = new JsonArray();
            for (JsonElement e : where("orders", o -> is(o, "staffId", r.p(1)) && (num(o, "orderState", 0) == 110 || num(o, "orderState", 0) == 120)))
                ids.add(Long.parseLong(str(e.getAsJsonObject(), "orderCode").replaceAll("\\D", "")));
            return ids;
        });
        on("GET", ORDERS + "comments/stats", true, r -> {
            JsonObject stats = new JsonObject();
            for (int star = 1; star <= 5; star++) {
                int level = star;
                stats.addProperty(String.valueOf(star), where("comments", c -> is(c, "staffId", str(r.user, "id")) && num(c, "starLevel", 0) == level).size());
            }
            return stats;
        });
        on("POST", ORDERS + "comments/(\\d+)", false, r -> page(reversed(where("comments", c -> is(c, "spId", r.p(1)))), r.b()));
        on("GET", ORDERS + "([^/]+)", true, r -> order(r, r.p(1)));
        on("GET", ORDERS + "([^/]+)/detail", true, r -> {
            JsonObject o = order(r, r.p(1)).deepCopy();
            o.addProperty("currentTime", now());
            return o;
        });
        on("GET", ORDERS + "([^/]+)/status", true, r -> order(r, r.p(1)).has("stateTimes") ? order(r, r.p(1)).get("stateTimes") : new JsonObject());
        on("POST", ORDERS + "([^/]+)/accept", true, r -> {
            JsonObject o = order(r, r.p(1));
            check(num(o, "orderState", 0) == 110, "\u8ba2\u5355\u72b6\u6001\u5df2\u53d8\u66f4");
            state(o, 120);
            o.addProperty("receiveTime", now());
            return null;
        });
        on("POST", ORDERS + "([^/]+)/delete", true, r -> {
            JsonObject o = order(r, r.p(1));
            check(num(o, "closedFlag", 0) == 1, "\u8ba2\u5355\u672a\u5b8c\u6210");
            o.addProperty("deleted", 1);
            return null;
        });
        on("POST", ORDERS + "reject", true, r -> {
            JsonObject o = order(r, str(r.b(), "orderCode"));
            check(num(o, "orderState", 0) == 110, "\u8ba2\u5355\u72b6\u6001\u5df2\u53d8\u66f4");
            check(str(r.b(), "rejectReason") != null, "\u8bf7\u586b\u5199\u62d2\u5355\u7406\u7531");
            o.add("rejectReason", r.b().get("rejectReason"));
            // The customer is refunded: the refund record has state 7 (the staff member rejected the order).
            JsonObject refund = new JsonObject(), log = new JsonObject();
            for (JsonObject x : new JsonObject[]{refund, log}) {
                x.add("orderCode", o.get("orderCode"));
                x.addProperty("state", 7);
                x.addProperty("createTime", now());
                x.add("totalAmount", o.get("totalAmount"));
            }
            log.add("handleResult", r.b().get("rejectReason"));
            refund.add("logs", new JsonArray());
            refund.getAsJsonArray("logs").add(log);
            o.add("refund", refund);
            state(o, 240);
            return null;
        });
        on("POST", ORDERS + "amount", true, r -> {
            JsonObject o = order(r, str(r.b(), "orderCode"));
            double amount = dbl(r.b(), "newRealAmount");
            check(amount > 0 && num(o, "orderState", 0) <= 110, "\u4e0d\u80fd\u4fee\u6539\u91d1\u989d");
            o.addProperty("realAmount", amount);
            o.addProperty("totalAmount", amount + dbl(o, "tip"));
            o.addProperty("updateTime", now());
            return null;
        });
        on("POST", ORDERS + "serviceTime", true, r -> {
            JsonObject o = order(r, str(r.b(), "orderCode"));
            int left = num(o, "serviceTimeAbleModifyTimes", 0);
            check(left > 0, "\u670d\u52a1\u65f6\u95f4\u4e0d\u80fd\u518d\u4fee\u6539");
            o.add("serviceTime", r.b().get("serviceTime"));
            o.addProperty("serviceTimeAbleModifyTimes", left - 1);
            o.addProperty("updateTime", now());
            return null;
        });
        on("GET", ORDERS + "([^/]+)/refund", true, r -> need(order(r, r.p(1)).getAsJsonObject("refund"), "refund"));
        on("POST", ORDERS + "([^/]+)/refund/agree", true, r -> refund(r, r.p(1), 1, null, null));
        on("POST", ORDERS + "refund/handle", true, r -> {
            check(str(r.b(), "handleResult") != null, "\u8bf7\u586b\u5199\u7406\u7531");
            return refund(r, str(r.b(), "orderCode"), -1, str(r.b(), "handleResult"), str(r.b(), "images"));
        });
    }

    /** The staff member's answer to a pending refund: 1 agrees (refund done, 299), -1 declines (210). */
    private Object refund(Req r, String code, int answer, String reason, String images) {
        JsonObject o = order(r, code), refund = need(o.getAsJsonObject("refund"), "refund");
        check(num(refund, "state", 0) == 0, "\u9000\u6b3e\u5df2\u5904\u7406");
        refund.addProperty("state", answer);
        if (images != null) refund.addProperty("staffImages", images);
        JsonObject log = new JsonObject();
        log.addProperty("orderCode", code);
        log.addProperty("state", answer);
        log.addProperty("handleResult", reason);
        log.addProperty("createTime", now());
        log.add("totalAmount", refund.get("totalAmount"));
        refund.getAsJsonArray("logs").add(log);
        state(o, answer == 1 ? 299 : 210);
        return null;
    }

    private JsonObject groupInfo(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "userId", "groupName", "content"}) o.add(k, g.get(k));
        o.addProperty("groupNumber", g.getAsJsonArray("members").size());
        return o;
    }

    private JsonObject member(JsonObject g, String userId) {
        JsonObject u = s.find("users", "id", userId), m = new JsonObject();
        m.add("groupId", g.get("id"));
        m.addProperty("userId", userId);
        if (u != null) {
            m.add("userName", u.has("realName") ? u.get("realName") : u.get("mobile"));
            m.add("userPortrait", u.get("portrait"));
        }
        return m;
    }

    /** The group by id; a conversation id (owner's 32-character id + group id) names the group it ends with. */
    private JsonObject group(String id) {
        return need(s.find("groups", "id", id.length() > 32 ? id.substring(32) : id), "group");
    }

    private JsonObject ownGroup(Req r, String id) {
        JsonObject g = group(id);
        if (!is(g, "userId", str(r.user, "id"))) throw new Refusal(403, "not yours");
        return g;
    }

    /** Tells the member's IM, through the relay, the owner's group command the app reads: 1 removed (userId), 2 dismissed. */
    private void command(JsonObject g, String userId, int type) {
        JsonObject data = new JsonObject(), content = new JsonObject();
        data.addProperty("type", type);
        if (type == 1) data.addProperty("userId", userId);
        content.addProperty("name", "group");
        content.addProperty("data", data.toString());
        s.imDeliver(userId, s.imMessage("GROUP", str(g, "conversationId"), str(g, "userId"), "RC:CmdMsg", content));
    }

    private void groups() {
        on("GET", STAFF + "groups/mine", true, r -> {
            JsonObject g = s.find("groups", "userId", str(r.user, "id"));
            return g == null ? null : groupInfo(g);
        });
        on("POST", STAFF + "groups", true, r -> {
            check(s.find("groups", "userId", str(r.user, "id")) == null, "\u60a8\u5df2\u521b\u5efa\u7fa4");
            JsonObject g = new JsonObject();
            g.addProperty("id", s.newId());
            g.add("userId", r.user.get("id"));
            g.addProperty("groupName", str(r.b(), "groupName") != null ? str(r.b(), "groupName") : str(r.user, "realName") + "\u7684\u56e2\u961f");
            g.addProperty("content", "");
            g.addProperty("conversationId", str(r.user, "id") + g.get("id").getAsString());
            JsonArray members = new JsonArray();
            members.add(str(r.user, "id"));
            g.add("members", members);
            s.list("groups").add(g);
            return groupInfo(g);
        });
        on("GET", STAFF + "groups/([^/]+)/info", false, r -> groupInfo(group(r.p(1))));
        // A group that is gone answers with no data, which the app reads as dismissed.
        on("GET", STAFF + "groups/([^/]+)", false, r -> {
            JsonObject g = s.find("groups", "id", r.p(1));
            return g == null ? null : groupInfo(g);
        });
        on("POST", STAFF + "groups/([^/]+)/update", true, r -> {
            JsonObject g = ownGroup(r, r.p(1));
            if (r.b().has("groupName")) g.add("groupName", r.b().get("groupName"));
            if (r.b().has("content")) g.add("content", r.b().get("content"));
            return null;
        });
        on("POST", STAFF + "groups/([^/]+)/teams", true, r -> {
            JsonArray members = ownGroup(r, r.p(1)).getAsJsonArray("members");
            JsonArray out = new JsonArray();
            for (JsonElement e : team(str(r.user, "id"))) {
                JsonObject u = e.getAsJsonObject(), t = new JsonObject();
                if (members.contains(u.get("id"))) continue;
                t.add("userId", u.get("id"));
                t.add("realName", u.get("realName"));
                t.add("userPortrait", u.get("portrait"));
                out.add(t);
            }
            return page(out, r.b());
        });
        on("POST", STAFF + "groups/([^/]+)/members", true, r -> {
            JsonObject g = group(r.p(1));
            check(g.getAsJsonArray("members").contains(r.user.get("id")), "\u60a8\u4e0d\u5728\u7fa4\u91cc");
            JsonArray out = new JsonArray();
            for (JsonElement m : g.getAsJsonArray("members")) out.add(member(g, m.getAsString()));
            return page(out, r.b());
        });
        on("POST", STAFF + "groups/([^/]+)/members/add", true, r -> {
            JsonArray members = ownGroup(r, r.p(1)).getAsJsonArray("members");
            for (JsonElement id : r.b().getAsJsonArray("userIds")) {
                if (id.isJsonObject()) id = id.getAsJsonObject().get("userId"); // the app sends {userId, userName}
                need(s.find("users", "id", id.getAsString()), "user");
                if (!members.contains(id)) members.add(id.getAsString());
            }
            return null;
        });
        on("POST", STAFF + "groups/([^/]+)/members/([^/]+)/remove", true, r -> {
            JsonObject g = ownGroup(r, r.p(1));
            check(!r.p(2).equals(str(g, "userId")), "\u7fa4\u4e3b\u4e0d\u80fd\u79fb\u9664");
            if (g.getAsJsonArray("members").remove(new com.google.gson.JsonPrimitive(r.p(2)))) command(g, r.p(2), 1);
            return null;
        });
        on("POST", STAFF + "groups/([^/]+)/quit", true, r -> {
            JsonObject g = group(r.p(1));
            check(!is(g, "userId", str(r.user, "id")), "\u7fa4\u4e3b\u4e0d\u80fd\u9000\u7fa4");
            check(g.getAsJsonArray("members").remove(r.user.get("id")), "\u60a8\u4e0d\u5728\u7fa4\u91cc");
            return null;
        });
        on("POST", STAFF + "groups/([^/]+)/dismiss", true, r -> {
            JsonObject g = ownGroup(r, r.p(1));
            s.list("groups").remove(g);
            for (JsonElement m : g.getAsJsonArray("members")) if (!is(g, "userId", m.getAsString())) command(g, m.getAsString(), 2);
            return null;
        });
    }
}
