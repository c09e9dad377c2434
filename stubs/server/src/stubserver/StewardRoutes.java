/* Replacement for the shop's server (not available): the steward's paths (steward, chat users). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * A steward is a user (userType 2) with an entry in "stewards": the uids of the users it serves
 * ("users") and the goods it recommends ("lists": {title, pids}). Chat accounts are phone numbers.
 */
class StewardRoutes {
    static void register(Map<String, Handler> routes, Store store) {
        // MyManagerActivity: {"uid"} -> the user's steward and its recommended goods.
        routes.put("userSteward", c -> {
            JsonObject steward = stewardOf(store, c.param("uid"));
            if (steward == null) {
                c.fail("您还没有管家");
                return;
            }
            JsonObject user = store.user(str(steward, "uid"));
            JsonObject data = new JsonObject();
            data.addProperty("userName", str(user, "nickName"));
            data.addProperty("avatar", str(user, "avatar"));
            data.addProperty("mobile", str(user, "phone"));
            data.add("sex", steward.get("sex"));
            JsonArray lists = new JsonArray();
            for (JsonElement e : steward.getAsJsonArray("lists")) {
                JsonObject list = new JsonObject();
                list.addProperty("title", str(e.getAsJsonObject(), "title"));
                JsonArray props = new JsonArray();
                for (JsonElement pid : e.getAsJsonObject().getAsJsonArray("pids")) {
                    JsonObject product = store.find("products", "id", pid.getAsString());
                    JsonObject prop = new JsonObject();
                    prop.addProperty("pid", Integer.parseInt(pid.getAsString()));
                    prop.addProperty("title", str(product, "name"));
                    prop.addProperty("image", str(product, "image"));
                    prop.add("price", product.get("price"));
                    props.add(prop);
                }
                list.add("propList", props);
                lists.add(list);
            }
            data.add("userStewardList", lists);
            c.ok(data);
        });
        // ContactSyncTask: {uId} -> the chat contacts: a user's steward, or a steward's users.
        routes.put("Im_user", c -> {
            String uid = c.param("uId");
            if (store.user(uid) == null) {
                c.fail("用户不存在");
                return;
            }
            JsonArray contacts = new JsonArray();
            JsonObject steward = stewardOf(store, uid);
            if (steward != null) {
                contacts.add(contact(store.user(str(steward, "uid"))));
            }
            JsonObject own = store.find("stewards", "uid", uid);
            if (own != null) {
                for (JsonElement served : own.getAsJsonArray("users")) {
                    contacts.add(contact(store.user(served.getAsString())));
                }
            }
            c.ok(contacts);
        });
        // ChatDetailInfoActivity (and MyDataActivity, if its own area serves it not): {"uId"} -> profile.
        routes.putIfAbsent("userdata", c -> {
            JsonObject user = store.user(c.param("uId"));
            if (user == null) {
                c.fail("用户不存在");
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("uId", Integer.parseInt(str(user, "uid")));
            data.addProperty("uNickname", str(user, "nickName"));
            data.addProperty("userName", str(user, "userName"));
            data.addProperty("uAccountName", str(user, "accountName"));
            data.addProperty("uPhone", str(user, "phone"));
            data.addProperty("uHeadImgUrl", str(user, "avatar"));
            data.add("uType", user.get("userType"));
            data.add("UserLevel", user.get("userLevel"));
            c.ok(data);
        });
        // ModdifyRemarkActivity: {uId, userName} -> the user's new nickname.
        routes.put("user_nickName", c -> {
            JsonObject user = store.user(c.param("uId"));
            String name = c.param("userName", "").trim();
            if (user == null) {
                c.fail("用户不存在");
            } else if (name.isEmpty()) {
                c.fail("昵称不能为空");
            } else {
                user.addProperty("nickName", name);
                c.ok("修改成功", null);
            }
        });
    }

    /** The "stewards" entry that serves uid, or null. */
    private static JsonObject stewardOf(Store store, String uid) {
        for (JsonElement e : store.list("stewards")) {
            for (JsonElement served : e.getAsJsonObject().getAsJsonArray("users")) {
                if (served.getAsString().equals(uid)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user as ContactSyncTask reads it (HxLocalUserBean.Data). */
    private static JsonObject contact(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(user, "uid"));
        o.addProperty("emAccount", str(user, "phone"));
        o.addProperty("name", str(user, "accountName"));
        o.addProperty("nickName", str(user, "nickName"));
        o.addProperty("head", str(user, "avatar"));
        o.add("UserType", user.get("userType"));
        return o;
    }

    private static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }
}
