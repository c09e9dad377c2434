/* Replacement for the shop's server (not available): its in-memory state, seeded from stubs/server/data.json. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;

/**
 * The server's state: the data file's JSON tree, kept in memory and changed by the handlers
 * (StubServer runs one handler at a time, so handlers need no locking of their own).
 * Top-level arrays: users, categories, brands, stores, products (with skus), news, adverts,
 * coupons, addresses, orders, carts; object versions (by type).
 */
public class Store {
    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject root;
    private final Map<String, String> smsCodes;

    Store(JsonObject root, Map<String, String> smsCodes) {
        this.root = root;
        this.smsCodes = smsCodes;
    }

    static Store parse(String json, Map<String, String> smsCodes) {
        return new Store(JsonParser.parseString(json).getAsJsonObject(), smsCodes);
    }

    public JsonObject root() { return root; }

    /** A top-level array, created empty when the data file has none. */
    public JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** The first object of list whose field has value (compared as text), or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    /** All objects of list whose field has value. */
    public JsonArray filter(String list, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) out.add(o);
        }
        return out;
    }

    public JsonObject user(String uid) { return find("users", "uid", uid); }

    public JsonObject userByPhone(String phone) { return find("users", "phone", phone); }

    /** One more than the largest numeric id in list (field "id"), as text. */
    public String nextId(String list) {
        long max = 0;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            try { max = Math.max(max, Long.parseLong(o.get("id").getAsString())); } catch (RuntimeException ignored) { }
        }
        return String.valueOf(max + 1);
    }

    /** "Sends" an SMS code to phone: a new random 6-digit code, kept as the phone's last code. */
    public String sendSmsCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return code;
    }

    public String lastSmsCode(String phone) { return smsCodes.get(phone); }

    /** True when code is the last code sent to phone; an accepted code is used up. */
    public boolean checkSmsCode(String phone, String code) {
        return phone != null && code != null && smsCodes.remove(phone, code);
    }

    /** Lower-case hex MD5 of text (the app sends passwords and safety codes as MD5). */
    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String toJson() { return root.toString(); }
}
