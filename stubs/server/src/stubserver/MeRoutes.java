/* Replacement for the shop's server (not available): the personal paths (collections, attention, invite codes, safety code, addresses, team). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * State: "collections" {uid, type "0" goods / "1" store, targetId}, "follows" {uid, brandId},
 * "inviteCodes" {uid, code, usedState "0"/"1", usedDate}, users' "safetyCode" (MD5), "addresses"
 * {id, uid, name, phone, province, city, district, regionId, detail, isDefault}; a steward's team is
 * its "stewards" entry's "users" (stewards among them, userType 2, are its sub-stewards). Regions
 * (id -> province, city, district) come from the app's region file, src/main/assets/address.xml.
 */
class MeRoutes {
    static void register(Map<String, Handler> routes, Store store) {
        Map<String, String[]> regions = regions();

        // L_GoodsCollectionFragment / L_StoreCollectionFragment: {type, uId, pageNumber, pageSize}.
        routes.put("personalCollect", c -> {
            String uid = c.param("uId");
            String type = c.param("type", "0");
            if (store.user(uid) == null) {
                c.fail("用户不存在");
                return;
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.filter("collections", "uid", uid)) {
                JsonObject col = e.getAsJsonObject();
                if (!type.equals(str(col, "type"))) continue;
                if (type.equals("1")) {
                    JsonObject shop = store.find("stores", "id", str(col, "targetId"));
                    if (shop == null) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("id", Integer.parseInt(str(shop, "id")));
                    row.addProperty("shopName", str(shop, "name"));
                    JsonArray goods = new JsonArray();
                    for (JsonElement p : store.filter("products", "storeId", str(shop, "id"))) {
                        goods.add(goods(p.getAsJsonObject()));
                    }
                    row.add("shopList", goods);
                    rows.add(row);
                } else {
                    JsonObject product = store.find("products", "id", str(col, "targetId"));
                    if (product != null) rows.add(goods(product));
                }
            }
            c.ok(page(rows, c.intParam("pageNumber", 1), c.intParam("pageSize", 20)));
        });

        // AttentionActivity: {uId, pageNumber, pageSize} -> the followed brands.
        routes.put("personalFollow", c -> {
            String uid = c.param("uId");
            if (store.user(uid) == null) {
                c.fail("用户不存在");
                return;
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.filter("follows", "uid", uid)) {
                JsonObject brand = store.find("brands", "id", str(e.getAsJsonObject(), "brandId"));
                if (brand == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("brandLogo", str(brand, "logo"));
                row.addProperty("brandName", str(brand, "name"));
                row.addProperty("storeId", str(brand, "storeId"));
                rows.add(row);
            }
            c.ok(page(rows, c.intParam("pageNumber", 1), c.intParam("pageSize", 20)));
        });

        // InviteCodeFragment: {uId, usedState "0" unused / "1" used / "2" all, pageNumber, pageSize};
        // no data when the page is empty.
        routes.put("inviteCode", c -> {
            String uid = c.param("uId");
            String state = c.param("usedState", "2");
            if (store.user(uid) == null) {
                c.fail("用户不存在");
                return;
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.filter("inviteCodes", "uid", uid)) {
                JsonObject code = e.getAsJsonObject();
                if (!state.equals("2") && !state.equals(str(code, "usedState"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("inviteCode", str(code, "code"));
                row.addProperty("usedDate", str(code, "usedDate"));
                rows.add(row);
            }
            JsonArray page = page(rows, c.intParam("pageNumber", 1), c.intParam("pageSize", 100));
            if (page.size() == 0) {
                c.ok("无数据", null);
                return;
            }
            c.ok(page);
        });

        // SetSafeCodeActivity: {phone} -> an SMS code to a registered phone.
        routes.put("safety_smscode", c -> {
            String phone = c.param("phone", "");
            if (store.userByPhone(phone) == null) {
                c.fail("该手机号未注册");
                return;
            }
            store.sendSmsCode(phone);
            c.ok("验证码已发送", null);
        });

        // SetSafeCodeActivity: {uId, SafetyCode (MD5), phone, verifyCode}.
        routes.put("setSafety", c -> {
            JsonObject user = store.user(c.param("uId"));
            String phone = c.param("phone", "");
            String code = c.param("SafetyCode", "");
            if (user == null) {
                c.fail("用户不存在");
            } else if (!phone.equals(str(user, "phone")) || !store.checkSmsCode(phone, c.param("verifyCode"))) {
                c.fail("验证码错误");
            } else if (!code.matches("[0-9a-f]{32}")) {
                c.fail("安全码格式不正确");
            } else {
                user.addProperty("safetyCode", code);
                c.ok("安全码设置成功", null);
            }
        });

        // ModdifySafeCodeActivity: {uId, OldCode, SafetyCode}, both MD5.
        routes.put("EditSafety", c -> {
            JsonObject user = store.user(c.param("uId"));
            String code = c.param("SafetyCode", "");
            if (user == null) {
                c.fail("用户不存在");
            } else if (str(user, "safetyCode").isEmpty() || !str(user, "safetyCode").equals(c.param("OldCode"))) {
                c.fail("旧安全码输入错误");
            } else if (!code.matches("[0-9a-f]{32}")) {
                c.fail("安全码格式不正确");
            } else {
                user.addProperty("safetyCode", code);
                c.ok("安全码修改成功", null);
            }
        });

        // Settings and the payment screens: {"uId"} -> whether the user has a safety code.
        routes.put("is_SecurityCode", c -> {
            JsonObject user = store.user(c.param("uId"));
            if (user == null) {
                c.fail("用户不存在");
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("hadSecurityCode", str(user, "safetyCode").isEmpty() ? 0 : 1);
            c.ok(data);
        });

        // ReceiverListActivity: {"uid"} -> the user's addresses.
        routes.put("receiverList", c -> {
            String uid = c.param("uid");
            if (store.user(uid) == null) {
                c.fail("请先登录");
                return;
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.filter("addresses", "uid", uid)) {
                JsonObject a = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("said", str(a, "id"));
                row.addProperty("Consignee", str(a, "name"));
                row.addProperty("Mobile", str(a, "phone"));
                row.addProperty("ProvinceName", str(a, "province"));
                row.addProperty("CityName", str(a, "city"));
                row.addProperty("CountyName", str(a, "district"));
                row.addProperty("RegionId", str(a, "regionId"));
                String[] region = regions.get(str(a, "regionId"));
                row.addProperty("CityId", region == null ? 0 : Integer.parseInt(region[3]));
                row.addProperty("Address", str(a, "detail"));
                row.addProperty("isdefault", str(a, "isDefault"));
                rows.add(row);
            }
            c.ok(rows);
        });

        // ReceiverListActivity / ReceiverModifyActivity: ModifyReceiverBean, editTag "0" add, "1" change, "-1" delete.
        routes.put("editReceiver", c -> {
            String uid = c.param("uId");
            String tag = c.param("editTag", "");
            if (store.user(uid) == null) {
                c.fail("请先登录");
                return;
            }
            JsonObject address = null;
            if (!tag.equals("0")) {
                address = store.find("addresses", "id", c.param("said"));
                if (address == null || !uid.equals(str(address, "uid"))) {
                    c.fail("收货地址不存在");
                    return;
                }
            }
            if (tag.equals("-1")) {
                store.list("addresses").remove(address);
                c.ok("删除成功", null);
                return;
            }
            if (!tag.equals("0") && !tag.equals("1")) {
                c.fail("操作类型不正确");
                return;
            }
            String[] region = regions.get(c.param("RegionId", ""));
            if (c.param("Consignee", "").trim().isEmpty() || c.param("Address", "").trim().isEmpty()) {
                c.fail("收货人和详细地址不能为空");
                return;
            } else if (!c.param("Mobile", "").matches("1[0-9]{10}|0[0-9]{2,3}-?[0-9]{7,8}")) {
                c.fail("手机号码格式不正确");
                return;
            } else if (region == null) {
                c.fail("请选择所在地区");
                return;
            }
            if (address == null) {
                address = new JsonObject();
                address.addProperty("id", store.nextId("addresses"));
                address.addProperty("uid", uid);
                store.list("addresses").add(address);
            }
            address.addProperty("name", c.param("Consignee").trim());
            address.addProperty("phone", c.param("Mobile"));
            address.addProperty("province", region[0]);
            address.addProperty("city", region[1]);
            address.addProperty("district", region[2]);
            address.addProperty("regionId", c.param("RegionId"));
            address.addProperty("detail", c.param("Address").trim());
            boolean isDefault = "1".equals(c.param("isdefault"));
            if (isDefault) {
                for (JsonElement e : store.filter("addresses", "uid", uid)) {
                    e.getAsJsonObject().addProperty("isDefault", 0);
                }
            }
            address.addProperty("isDefault", isDefault ? 1 : 0);
            c.ok("保存成功", null);
        });

        // L_MyUserActivity, mode 0: {uid, pageSize, pageIndex} -> the users the steward serves.
        routes.put("AllUserList", c -> {
            String uid = c.param("uid");
            if (store.user(uid) == null) {
                c.fail("用户不存在");
                return;
            }
            JsonArray rows = new JsonArray();
            for (JsonObject user : team(store, uid, false)) {
                JsonObject row = new JsonObject();
                row.addProperty("name", str(user, "nickName"));
                row.addProperty("mobile", str(user, "phone"));
                row.addProperty("head", str(user, "avatar"));
                rows.add(row);
            }
            c.ok(page(rows, c.intParam("pageIndex", 1), c.intParam("pageSize", 20)));
        });

        // L_MyUserActivity, mode 1: {"stewardid"} -> the steward's sub-stewards.
        routes.put("subordinatelist", c -> {
            String uid = c.param("stewardid");
            if (store.user(uid) == null) {
                c.fail("用户不存在");
                return;
            }
            JsonArray rows = new JsonArray();
            for (JsonObject user : team(store, uid, true)) {
                JsonObject row = new JsonObject();
                row.addProperty("username", str(user, "nickName"));
                row.addProperty("mobile", str(user, "phone"));
                row.addProperty("avatar", str(user, "avatar"));
                rows.add(row);
            }
            c.ok(rows);
        });
    }

    /** The users served by steward uid: its sub-stewards (userType 2), or the others. */
    private static List<JsonObject> team(Store store, String uid, boolean stewards) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject own = store.find("stewards", "uid", uid);
        if (own == null || !own.has("users")) return out;
        for (JsonElement served : own.getAsJsonArray("users")) {
            JsonObject user = store.user(served.getAsString());
            if (user != null && (str(user, "userType").equals("2") == stewards)) out.add(user);
        }
        return out;
    }

    private static JsonObject goods(JsonObject product) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", Integer.parseInt(str(product, "id")));
        o.addProperty("Name", str(product, "name"));
        o.add("ShopPrice", product.get("price"));
        o.addProperty("Image", str(product, "image"));
        return o;
    }

    /** Page number (from 1) of size rows; past the end, an empty page. */
    private static JsonArray page(JsonArray rows, int number, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (number - 1) * Math.max(1, size));
        for (int i = from; i < rows.size() && i < from + size; i++) out.add(rows.get(i));
        return out;
    }

    /** Region id -> {province, city, district, city id}, for cities and districts of the region file. */
    private static Map<String, String[]> regions() {
        Map<String, String[]> m = new HashMap<>();
        try {
            File file = new File(System.getProperty("stubserver.regions", "src/main/assets/address.xml"));
            NodeList provinces = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                    .getElementsByTagName("province");
            for (int i = 0; i < provinces.getLength(); i++) {
                Element p = (Element) provinces.item(i);
                NodeList cities = p.getElementsByTagName("city");
                for (int j = 0; j < cities.getLength(); j++) {
                    Element city = (Element) cities.item(j);
                    String cityId = city.getAttribute("regionid");
                    m.put(cityId, new String[] {p.getAttribute("name"), city.getAttribute("name"), "", cityId});
                    NodeList districts = city.getElementsByTagName("district");
                    for (int k = 0; k < districts.getLength(); k++) {
                        Element d = (Element) districts.item(k);
                        m.put(d.getAttribute("regionid"),
                                new String[] {p.getAttribute("name"), city.getAttribute("name"), d.getAttribute("name"), cityId});
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("region file not readable", e);
        }
        return m;
    }

    private static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }
}
