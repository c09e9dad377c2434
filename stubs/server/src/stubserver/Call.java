/* Replacement for the shop's server (not available): one request and its reply. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** A request: its path, host, query parameters and body (lenient JSON, or a form); replies in the envelope. */
public class Call {
    private static final Gson GSON = new Gson();

    final HttpExchange exchange;
    private final String text;
    private final JsonElement json;
    private final Map<String, String> query;
    private boolean replied;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.text = read(exchange.getRequestBody());
        this.query = parseForm(exchange.getRequestURI().getRawQuery());
        this.json = parseBody(text);
    }

    public String method() { return exchange.getRequestMethod(); }
    public String path() { return exchange.getRequestURI().getPath(); }
    public String host() {
        String h = exchange.getRequestHeaders().getFirst("Host");
        return h == null ? "" : h.replaceFirst(":\\d+$", "");
    }
    public String text() { return text; }
    public JsonElement json() { return json; }
    /** The body as an object (empty when the body is empty or not an object). */
    public JsonObject body() { return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject(); }
    public Map<String, String> query() { return query; }

    /** A body field (any case of the name), else a query parameter; null when absent. */
    public String param(String name) {
        JsonObject b = body();
        JsonElement e = b.get(name);
        if (e == null) {
            for (Map.Entry<String, JsonElement> en : b.entrySet()) {
                if (en.getKey().equalsIgnoreCase(name)) { e = en.getValue(); break; }
            }
        }
        if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        for (Map.Entry<String, String> en : query.entrySet()) {
            if (en.getKey().equalsIgnoreCase(name)) return en.getValue();
        }
        return null;
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try { return (int) Double.parseDouble(param(name, "" + def)); } catch (NumberFormatException e) { return def; }
    }

    /** Success: {"code":"200","message":"成功","data":data}; data is a JsonElement or any object Gson can write. */
    public void ok(Object data) throws IOException { ok("成功", data); }

    public void ok(String message, Object data) throws IOException {
        JsonObject o = envelope("200", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        sendJson(200, o);
    }

    /** Refusal: {"code":"400","message":message}. */
    public void fail(String message) throws IOException { fail("400", message); }

    public void fail(String code, String message) throws IOException {
        sendJson(200, envelope(code, message));
    }

    public void sendJson(int status, JsonElement reply) throws IOException {
        send(status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    public void send(int status, String contentType, byte[] bytes) throws IOException {
        if (replied) return;
        replied = true;
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
    }

    boolean replied() { return replied; }

    static JsonObject envelope(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8).trim();
    }

    /** JsonParser is lenient: bodies such as {uId:"1"} parse. A JSON string holding JSON is unwrapped; a form is read as fields. */
    static JsonElement parseBody(String text) {
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().trim().startsWith("{")) {
                e = JsonParser.parseString(e.getAsString());
            }
            if (!e.isJsonPrimitive() || !text.contains("=")) return e;
        } catch (RuntimeException ignored) {
            // not JSON: try a form below
        }
        JsonObject o = new JsonObject();
        parseForm(text).forEach(o::addProperty);
        return o;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
