// Stand-in for the app's backend: one incoming request (JSON body, query, session).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

/**
 * A request as the app sends it: POST, a one-line JSON object body (form fields arrive as strings) with session_key
 * added. The query string only appears on paging URLs (the app POSTs to the resolved meta.next_url).
 */
public final class Request {
    private final String path;
    private final Map<String, String> query;
    private final JsonObject body;
    private final String sessionKey;
    private final String userId;

    Request(String path, Map<String, String> query, JsonObject body, String sessionKey, String userId) {
        this.path = path;
        this.query = query == null ? Collections.emptyMap() : query;
        this.body = body == null ? new JsonObject() : body;
        this.sessionKey = sessionKey == null ? "" : sessionKey;
        this.userId = userId;
    }

    /** The path without query, e.g. "/api/v2/index/nearby". */
    public String path() { return path; }

    public JsonObject body() { return body; }

    /** An int query parameter, or def when missing/invalid. */
    public int queryInt(String name, int def) { return parseInt(query.get(name), def); }

    /** The session_key of the body ("" when missing). */
    public String sessionKey() { return sessionKey; }

    /** The logged-in user's id; throws "请登录" for an anonymous request. */
    public String requireUser() {
        if (userId == null) throw ApiError.loginRequired();
        return userId;
    }

    // ---- body fields (form fields arrive as strings, @Body fields keep their JSON types) ----

    public boolean has(String name) {
        JsonElement e = body.get(name);
        return e != null && !e.isJsonNull();
    }

    /** The field as a string ("" when missing or null); arrays/objects give their JSON text. */
    public String str(String name) { return str(name, ""); }

    public String str(String name, String def) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull()) return def;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    /** The field as a non-empty string; otherwise throws a "参数错误" error. */
    public String require(String name) {
        String s = str(name, "").trim();
        if (s.isEmpty()) throw ApiError.badRequest("参数错误: " + name);
        return s;
    }

    /** The field as an int (from a number or a numeric string), or def when missing/invalid. */
    public int integer(String name, int def) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return def;
        return parseInt(e.getAsString(), def);
    }

    public double dbl(String name, double def) {
        try {
            String s = str(name, "").trim();
            return s.isEmpty() ? def : Double.parseDouble(s);
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    /** true for JSON true, "true" or "1". */
    public boolean bool(String name, boolean def) {
        String s = str(name, "").trim();
        if (s.isEmpty()) return def;
        return s.equals("1") || s.equalsIgnoreCase("true");
    }

    static int parseInt(String s, int def) {
        if (s == null) return def;
        s = s.trim();
        if (s.isEmpty()) return def;
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException ex) {
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException ex2) {
                return def;
            }
        }
    }

    @Override
    public String toString() {
        return path + (query.isEmpty() ? "" : "?" + query) + " " + body;
    }
}
