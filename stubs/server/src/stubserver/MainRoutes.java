/* Replacement for the shop's server (not available): the main screen's paths (home, personal centre, settings, push). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class MainRoutes {
    static void register(Map<String, Handler> routes, Store store) {
        // BrandFragment: no body -> every brand with its store, logo, name and long image (the store's banner).
        routes.put("brandListWord", c -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : store.list("brands")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject shop = store.find("stores", "id", str(b, "storeId"));
                JsonObject d = new JsonObject();
                d.addProperty("storeId", str(b, "storeId"));
                d.addProperty("Logo", str(b, "logo"));
                d.addProperty("Name", str(b, "name"));
                d.addProperty("Image", str(shop, "banner"));
                data.add(d);
            }
            c.ok(data);
        });

        // PersonalFragment: {"uId"} -> avatar, nickname and the counts of unpaid, unshipped, unreceived orders and returns.
        routes.put("personalCenterHome", c -> {
            String uid = c.param("uId");
            JsonObject user = store.user(uid);
            if (user == null) {
                c.fail("用户不存在");
                return;
            }
            JsonObject d = new JsonObject();
            d.addProperty("uHeadImgUrl", str(user, "avatar"));
            d.addProperty("uNickName", str(user, "nickName"));
            d.addProperty("uWaitPayNum", orderCount(store, uid, 1));
            d.addProperty("uWaitSendGoodsNum", orderCount(store, uid, 2));
            d.addProperty("uWaitReceGoodsNum", orderCount(store, uid, 4));
            d.addProperty("uReturnSwapGoodsNum", store.filter("refunds", "uid", uid).size());
            c.ok(d);
        });

        // MyDataActivity: {"uId"} -> the user's profile (gender, birthday, location and e-mail from "profiles").
        routes.put("userdata", c -> {
            String uid = c.param("uId");
            JsonObject user = store.user(uid);
            if (user == null) {
                c.fail("用户不存在");
                return;
            }
            JsonObject p = store.find("profiles", "uid", uid);
            int gender = p != null && p.has("gender") ? p.get("gender").getAsInt() : 0;
            JsonObject d = new JsonObject();
            d.addProperty("uId", Integer.parseInt(uid));
            d.addProperty("uNickname", str(user, "nickName"));
            d.addProperty("uAccountName", str(user, "accountName"));
            d.addProperty("uCurrentLocation", str(p, "location"));
            d.addProperty("uBirthday", str(p, "birthday"));
            d.addProperty("uGender", gender);
            d.addProperty("uGenderTitle", gender == 1 ? "男" : gender == 2 ? "女" : "保密");
            d.addProperty("uHeadImgUrl", str(user, "avatar"));
            d.addProperty("uPhone", str(user, "phone"));
            d.addProperty("email", str(p, "email"));
            d.addProperty("UserLevel", user.get("userLevel").getAsInt());
            d.addProperty("uType", user.get("userType").getAsInt());
            d.addProperty("userName", str(user, "userName"));
            c.ok(d);
        });

        // DownloadService: GET the APK that loadVersion names (.../update.apk): a placeholder package (a zip with one entry).
        routes.put("update.apk", c -> c.send(200, "application/vnd.android.package-archive", updatePackage()));

        // MainActivity's online notice: POST .../PushMessage?id=<uid>, no body -> kept in "onlineNotices".
        routes.put("PushMessage", c -> {
            String uid = c.param("id");
            if (store.user(uid) == null) {
                c.fail("用户不存在");
                return;
            }
            JsonObject n = new JsonObject();
            n.addProperty("uid", uid);
            n.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.list("onlineNotices").add(n);
            c.ok("上线通知已发送", null);
        });
    }

    /** A stand-in for the new version's APK: a zip of 200 KB, so that the download reports its progress. */
    private static byte[] updatePackage() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("update.txt"));
            byte[] line = "placeholder update package\n".getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < 200_000 / line.length; i++) zip.write(line);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The user's plain orders (not tailor 5, not points 6) in state. */
    private static int orderCount(Store store, String uid, int state) {
        int n = 0;
        for (JsonObject o : OrderRoutes.orders(store, uid, -1, state)) {
            int type = o.get("type").getAsInt();
            if (type != 5 && type != 6) n++;
        }
        return n;
    }

    private static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }
}
