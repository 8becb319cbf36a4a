// Stand-in for the shop backend (test/start support), not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One request: query string, body (JSON, form-urlencoded or multipart), headers, path variables,
 * and the signed-in user. Parameters are looked up in the body first, then the query string; a
 * name may list alternatives, e.g. {@code "shop_id|shopId"}, as the app spells them both ways.
 */
public final class Req {
    /** One uploaded file of a multipart body. */
    public record Part(String name, String filename, String contentType, byte[] bytes) {
    }

    public final BackendServer server;
    public final String method;
    /** The path as sent, without query string and leading slash. */
    public final String path;
    public final Map<String, String> headers = new HashMap<>();
    public final Map<String, String> vars = new HashMap<>();
    public final JsonObject query = new JsonObject();
    /** Body parameters (JSON object members, form fields or multipart fields). */
    public final JsonObject body = new JsonObject();
    /** The body as parsed JSON (object, array or primitive), or null. */
    public JsonElement bodyJson;
    public final Map<String, Part> files = new LinkedHashMap<>();
    /** The body's bytes as sent. */
    public final byte[] raw;
    /** Signed-in user id (0 when none) and the token it came with. */
    int userId;
    String token;

    Req(BackendServer server, String method, String path, String rawQuery, Map<String, String> headers, byte[] bodyBytes) {
        this.server = server;
        this.method = method;
        this.path = path;
        headers.forEach((k, v) -> this.headers.put(k.toLowerCase(Locale.ROOT), v));
        parseForm(rawQuery, query);
        raw = bodyBytes == null ? new byte[0] : bodyBytes;
        parseBody(raw);
    }

    // ---- parameters -------------------------------------------------------------------------

    /** The parameter as JSON (body first, then query), or null. */
    public JsonElement el(String names) {
        for (String n : names.split("\\|")) {
            JsonElement e = body.get(n);
            if (e == null || e.isJsonNull()) e = query.get(n);
            if (e != null && !e.isJsonNull()) return e;
        }
        return null;
    }

    public boolean has(String names) {
        return el(names) != null;
    }

    public String str(String names) {
        JsonElement e = el(names);
        if (e == null) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String str(String names, String def) {
        String s = str(names);
        return s == null ? def : s;
    }

    /** The parameter, or an answer with {@code message} (code 1) when it is missing or blank. */
    public String need(String names, String message) {
        String s = str(names);
        if (s == null || s.isBlank()) throw ApiError.fail(message);
        return s.trim();
    }

    public long lng(String names, long def) {
        String s = str(names);
        if (s == null || s.isBlank()) return def;
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int integer(String names, int def) {
        return (int) lng(names, def);
    }

    public double dbl(String names, double def) {
        String s = str(names);
        if (s == null || s.isBlank()) return def;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** An array parameter: a JSON array, repeated query keys, or a comma-separated string. */
    public JsonArray array(String names) {
        JsonElement e = el(names);
        if (e == null) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        String s = e.getAsString().trim();
        if (s.startsWith("[")) return JsonParser.parseString(s).getAsJsonArray();
        for (String p : s.split(",")) if (!p.isBlank()) a.add(p.trim());
        return a;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    public String var(String name) {
        return vars.get(name);
    }

    public int page() {
        return Math.max(1, integer("page|p", 1));
    }

    public int pageSize() {
        return Math.max(1, integer("page_size|pageSize|limit|size|rows|per_page", 20));
    }

    // ---- session ----------------------------------------------------------------------------

    /** The signed-in user's id; the token-invalid answer when there is none. */
    public int userId() {
        if (userId <= 0) throw new ApiError(ApiError.TOKEN_INVALID, "当前登录信息已失效，请您重新登录！");
        return userId;
    }

    public String token() {
        return token;
    }

    /** The user's row of the given shop (from shop_id/shopId, else header "shop", else the default shop). */
    public JsonObject membership() {
        int uid = userId();
        int shopId = integer("shop_id|shopId", 0);
        if (shopId <= 0) shopId = parseInt(header("shop"));
        return server.shops().membershipOrFail(uid, shopId);
    }

    /** The current shop id, checked against the user's shops. */
    public int shopId() {
        return Json.integer(membership(), "shop_id");
    }

    /** The current store id: store_id/storeId, else header "store", else the user's store of the shop. */
    public int storeId() {
        int s = integer("store_id|storeId", 0);
        if (s <= 0) s = parseInt(header("store"));
        return s > 0 ? s : Json.integer(membership(), "store_id");
    }

    // ---- parsing ----------------------------------------------------------------------------

    private void parseBody(byte[] bytes) {
        if (bytes.length == 0) return;
        String type = headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
        if (type.startsWith("image/") || type.startsWith("application/octet-stream")) return; // a file's bytes (raw)
        if (type.startsWith("multipart/")) {
            parseMultipart(bytes, headers.get("content-type"));
            return;
        }
        String text = new String(bytes, StandardCharsets.UTF_8);
        String t = text.trim();
        if (type.contains("json") || t.startsWith("{") || t.startsWith("[")) {
            try {
                bodyJson = JsonParser.parseString(t);
                if (bodyJson.isJsonObject()) Json.merge(body, bodyJson.getAsJsonObject());
                return;
            } catch (RuntimeException e) {
                throw ApiError.fail("请求数据格式错误");
            }
        }
        parseForm(text, body);
    }

    private static void parseForm(String raw, JsonObject into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (k.endsWith("[]")) k = k.substring(0, k.length() - 2);
            JsonElement old = into.get(k);
            if (old == null) {
                into.addProperty(k, v);
            } else {
                JsonArray a = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                if (!old.isJsonArray()) a.add(old);
                a.add(new JsonPrimitive(v));
                into.add(k, a);
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Minimal multipart/form-data: fields go to {@link #body}, files to {@link #files}. */
    private void parseMultipart(byte[] bytes, String contentType) {
        int b = contentType.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            if (part.startsWith("--") || part.isBlank()) continue;
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (name == null) continue;
            if (filename != null) {
                String ct = null;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) ct = line.substring(13).trim();
                }
                files.put(name, new Part(name, filename, ct, data));
            } else {
                body.addProperty(name, new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
