/* Replacement for the shop's server (not available): the buying paths (goods detail, cart, confirm and submit order,
   coupons for an order, the charge for a payment, bonus points of an order, personal tailor). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A product id ("201") or one of its SKU ids ("2012") names what is bought; a product id stands for its first SKU.
 * A cart line is {id, uid, pid, skuId, count, checked}; the app knows it by proId (the SKU id, else the product id).
 * An order is written to "orders" as described at {@link #createOrder}.
 */
class BuyingRoutes {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(Map<String, Handler> routes, Store store) {
        // POST productDetail {pId}
        routes.put("productDetail", c -> {
            String pid = c.param("pId");
            JsonObject[] ps = resolve(store, pid);
            if (ps == null) {
                c.fail("商品不存在");
                return;
            }
            c.ok(detail(store, pid, ps[0], ps[1]));
        });
        // POST AddForCart {pid, uid, number}
        routes.put("AddForCart", c -> {
            String uid = c.param("uid");
            JsonObject[] ps = resolve(store, c.param("pid"));
            int number = c.intParam("number", 1);
            if (ps == null) {
                c.fail("商品不存在");
                return;
            }
            if (number < 1) {
                c.fail("数量不正确");
                return;
            }
            String proId = proId(ps[0], ps[1]);
            JsonObject line = cartLine(store, uid, proId);
            int count = number + (line == null ? 0 : line.get("count").getAsInt());
            if (count > stock(ps[0], ps[1])) {
                c.fail("库存不足");
                return;
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("id", store.nextId("carts"));
                line.addProperty("uid", uid);
                line.addProperty("pid", ps[0].get("id").getAsString());
                if (ps[1] != null) line.addProperty("skuId", ps[1].get("id").getAsString());
                line.addProperty("checked", 1);
                store.list("carts").add(line);
            }
            line.addProperty("count", count);
            c.ok("添加成功", null);
        });
        // POST cartDeatail {uId}: the user's cart lines by store
        routes.put("cartDeatail", c -> {
            String uid = c.param("uId");
            Map<String, JsonObject> stores = new LinkedHashMap<>();
            for (JsonElement e : store.filter("carts", "uid", uid)) {
                JsonObject line = e.getAsJsonObject();
                JsonObject[] ps = resolve(store, line.has("skuId") ? line.get("skuId").getAsString() : line.get("pid").getAsString());
                if (ps == null) continue;
                JsonObject s = storeGroup(store, stores, ps[0]);
                JsonObject pro = pro(ps[0], ps[1], line.get("count").getAsInt());
                pro.addProperty("proStatus", stock(ps[0], ps[1]) > 0 ? 1 : 0);
                s.getAsJsonArray("proList").add(pro);
            }
            if (stores.isEmpty()) {
                c.fail("没有数据了");
                return;
            }
            JsonArray data = new JsonArray();
            stores.values().forEach(data::add);
            c.ok(data);
        });
        // POST editForCart {uid, pid, num}
        routes.put("editForCart", c -> {
            JsonObject line = cartLine(store, c.param("uid"), c.param("pid"));
            int num = c.intParam("num", 0);
            if (line == null) {
                c.fail("购物车中没有这件商品");
                return;
            }
            JsonObject[] ps = resolve(store, c.param("pid"));
            if (num < 1) {
                c.fail("数量不正确");
            } else if (num > stock(ps[0], ps[1])) {
                c.fail("库存不足");
            } else {
                line.addProperty("count", num);
                c.ok("修改成功", null);
            }
        });
        // POST DelForCart {uid, pids: "a,b"}
        routes.put("DelForCart", c -> {
            String uid = c.param("uid");
            int removed = 0;
            for (String proId : c.param("pids", "").split(",")) {
                JsonObject line = cartLine(store, uid, proId.trim());
                if (line != null) {
                    store.list("carts").remove(line);
                    removed++;
                }
            }
            if (removed == 0) {
                c.fail("购物车中没有这些商品");
            } else {
                c.ok("删除成功", null);
            }
        });
        // POST defaultAddressOrderInfo {uId, pIds, type, EncryptionString}: default receiver, fees by store and
        // cashback (none for an exchange, type 6, as its order records)
        routes.put("defaultAddressOrderInfo", c -> {
            String uid = c.param("uId");
            int type = c.intParam("type", 0);
            List<JsonObject> items = items(store, uid, c.param("pIds"), type, c.param("EncryptionString"));
            if (items == null || items.isEmpty()) {
                c.fail("没有要结算的商品");
                return;
            }
            JsonObject address = null;
            for (JsonElement e : store.filter("addresses", "uid", uid)) {
                if (e.getAsJsonObject().get("isDefault").getAsInt() == 1) address = e.getAsJsonObject();
            }
            JsonObject receiver = new JsonObject();
            receiver.addProperty("said", address == null ? 0 : address.get("id").getAsInt());
            if (address != null) {
                receiver.addProperty("Mobile", address.get("phone").getAsString());
                receiver.addProperty("Consignee", address.get("name").getAsString());
                receiver.addProperty("ProvinceName", address.get("province").getAsString());
                receiver.addProperty("CityName", address.get("city").getAsString());
                receiver.addProperty("CountyName", address.get("district").getAsString());
                receiver.addProperty("RegionId", address.get("regionId").getAsInt());
                receiver.addProperty("Address", address.get("detail").getAsString());
                receiver.addProperty("isdefault", 1);
            }
            JsonArray expenses = new JsonArray();
            double cashback = 0;
            for (Map.Entry<String, List<JsonObject>> en : byStore(items).entrySet()) {
                JsonObject e = new JsonObject();
                int count = 0;
                double points = 0;
                for (JsonObject it : en.getValue()) {
                    count += it.get("count").getAsInt();
                    points += it.get("points").getAsDouble() * it.get("count").getAsInt();
                    cashback += it.get("cashback").getAsDouble() * it.get("count").getAsInt();
                }
                e.addProperty("shopId", en.getKey());
                e.addProperty("shopName", en.getValue().get(0).get("storeName").getAsString());
                e.addProperty("TotalCount", count);
                e.addProperty("TotalWeight", count);
                e.addProperty("ExIntegral", points);
                e.addProperty("ShipFee", address == null || type == 6 ? 0 : shipFee(store, en.getKey(), address, count));
                expenses.add(e);
            }
            JsonObject data = new JsonObject();
            data.add("receiverInfo", receiver);
            data.addProperty("Cashback", type == 6 ? 0 : cashback);
            data.add("expensesList", expenses);
            c.ok(data);
        });
        // POST modifyAddressOrderInfo {uId, saId, StoreWeight: [{storeid, weight}]}: the fees to that address
        routes.put("modifyAddressOrderInfo", c -> {
            JsonObject address = address(store, c.param("uId"), c.param("saId"));
            if (address == null) {
                c.fail("收货地址不存在");
                return;
            }
            JsonArray data = new JsonArray();
            JsonElement weights = c.body().get("StoreWeight");
            if (weights != null && weights.isJsonArray()) {
                for (JsonElement e : weights.getAsJsonArray()) {
                    JsonObject w = e.getAsJsonObject();
                    JsonObject fee = new JsonObject();
                    fee.addProperty("storeid", w.get("storeid").getAsString());
                    fee.addProperty("shopFee", money(shipFee(store, w.get("storeid").getAsString(), address, w.get("weight").getAsInt())));
                    data.add(fee);
                }
            }
            c.ok(data);
        });
        // POST ValidCouponList {uId, AllProductAmount}: the user's unused coupons that the amount reaches
        routes.put("ValidCouponList", c -> {
            double amount = number(c.param("AllProductAmount", "0"));
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            JsonArray data = new JsonArray();
            for (JsonElement e : store.filter("coupons", "uid", c.param("uId"))) {
                JsonObject cp = e.getAsJsonObject();
                if (usable(cp, amount, today)) {
                    JsonObject d = new JsonObject();
                    d.addProperty("ID", data.size() + 1);
                    d.addProperty("Coupon", cp.get("code").getAsString());
                    d.addProperty("GiveMoney", money(cp.get("amount").getAsDouble()));
                    d.addProperty("Threshold", (int) cp.get("minAmount").getAsDouble());
                    d.addProperty("Remark", cp.get("name").getAsString());
                    d.addProperty("couponRange", "满" + money(cp.get("minAmount").getAsDouble()) + "元可用");
                    d.addProperty("StartTime", cp.get("start").getAsString() + " 00:00:00");
                    d.addProperty("EndTime", cp.get("end").getAsString() + " 23:59:59");
                    data.add(d);
                }
            }
            c.ok(data);
        });
        // POST SubmitOrder (SubmitOrderPost): creates the order; data {oId, oNum, orderAmount, orderTitle, orderState}
        routes.put("SubmitOrder", c -> createOrder(store, c));
        // POST Eycharges (PaymentRequest): a charge for an unpaid order, kept in "charges"; the reply is the charge
        routes.put("Eycharges", c -> {
            String orderNo = c.param("order_no", "");
            JsonObject order = orderNo.length() > 4 ? store.find("orders", "osn", orderNo.substring(0, orderNo.length() - 4)) : null;
            if (order == null) {
                c.fail("订单不存在");
                return;
            }
            if (order.get("state").getAsInt() != 1) {
                c.fail("订单已支付");
                return;
            }
            long fen = Math.round(order.get("amount").getAsDouble() * 100);
            if (fen != c.intParam("amount", -1)) {
                c.fail("支付金额不正确");
                return;
            }
            String id = store.nextId("charges");
            JsonObject charge = new JsonObject();
            charge.addProperty("id", "ch_" + id);
            charge.addProperty("object", "charge");
            charge.addProperty("order_no", orderNo);
            charge.addProperty("amount", fen);
            charge.addProperty("channel", c.param("channel", "wx"));
            charge.addProperty("subject", c.param("subject", ""));
            charge.addProperty("body", c.param("body", ""));
            charge.addProperty("client_ip", c.param("client_ip", ""));
            charge.addProperty("paid", false);
            charge.addProperty("created", System.currentTimeMillis() / 1000);
            JsonObject kept = charge.deepCopy();
            kept.addProperty("id", id);
            store.list("charges").add(kept);
            c.ok(charge);
        });
        // POST HqOrderByON {OSN}: the bonus points the order gives
        routes.put("HqOrderByON", c -> {
            JsonObject order = store.find("orders", "osn", c.param("OSN"));
            if (order == null) {
                c.fail("订单不存在");
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("OSN", order.get("osn").getAsString());
            data.addProperty("BackCash", order.get("cashback").getAsDouble());
            c.ok(data);
        });
        // POST personalTailor {encryptionStr}: the goods a steward put together for a user ("tailors")
        routes.put("personalTailor", c -> {
            JsonObject tailor = store.find("tailors", "key", c.param("encryptionStr"));
            List<JsonObject> items = tailor == null ? null : items(store, tailor.get("uid").getAsString(), null, 5, tailor.get("key").getAsString());
            if (items == null || items.isEmpty()) {
                c.fail("链接已失效");
                return;
            }
            JsonArray list = new JsonArray();
            List<String> pids = new ArrayList<>();
            double total = 0;
            double backCash = 0;
            for (JsonObject it : items) {
                JsonObject t = new JsonObject();
                t.addProperty("pid", it.get("proId").getAsString());
                t.addProperty("title", it.get("name").getAsString());
                t.addProperty("sku", it.get("spec").getAsString());
                t.addProperty("shopPrice", it.get("price").getAsDouble());
                t.addProperty("quantity", it.get("count").getAsInt());
                t.addProperty("shopid", it.get("storeId").getAsString());
                t.addProperty("shopName", it.get("storeName").getAsString());
                t.addProperty("image", it.get("image").getAsString());
                t.addProperty("remark", it.get("remark").getAsString());
                list.add(t);
                pids.add(it.get("proId").getAsString());
                total += it.get("price").getAsDouble() * it.get("count").getAsInt();
                backCash += it.get("cashback").getAsDouble() * it.get("count").getAsInt();
            }
            JsonObject data = new JsonObject();
            data.addProperty("EncryptionStr", tailor.get("key").getAsString());
            data.addProperty("pids", String.join(",", pids));
            data.addProperty("total", money(total));
            data.addProperty("backCash", money(backCash));
            data.addProperty("type", 5);
            data.add("list", list);
            c.ok(data);
        });

        // Paths the order and wallet screens call too: registered here unless another area already did.
        // POST GetPoint {uId}
        routes.putIfAbsent("GetPoint", c -> {
            JsonObject user = store.user(c.param("uId"));
            if (user == null) {
                c.fail("用户不存在");
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("point", user.get("points").getAsDouble());
            c.ok(data);
        });
        // POST accountBalance {uId}
        routes.putIfAbsent("accountBalance", c -> {
            JsonObject user = store.user(c.param("uId"));
            if (user == null) {
                c.fail("用户不存在");
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("balan", money(user.get("balance").getAsDouble()));
            c.ok(data);
        });
        // POST is_SecurityCode {uId}: hadSecurityCode "1" or "0"
        routes.putIfAbsent("is_SecurityCode", c -> {
            JsonObject user = store.user(c.param("uId"));
            if (user == null) {
                c.fail("用户不存在");
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("hadSecurityCode", hasSafetyCode(user) ? "1" : "0");
            c.ok(data);
        });
        // POST security {uId, SafetyCode: md5}
        routes.putIfAbsent("security", c -> {
            JsonObject user = store.user(c.param("uId"));
            if (user == null || !hasSafetyCode(user) || !user.get("safetyCode").getAsString().equalsIgnoreCase(c.param("SafetyCode", ""))) {
                c.fail("安全码错误");
            } else {
                c.ok("安全码正确", null);
            }
        });
    }

    /**
     * SubmitOrder: checks the address, coupon, balance (with the safety code) and, for an exchange (type 6), the
     * points; takes what it spends; removes the bought lines from the cart (type 1). An order in "orders":
     * {id, osn, uid, type, state (1 unpaid, 2 paid), isPay (1 unpaid, 0 paid), time, address {id, name, phone,
     * province, city, district, detail}, items [{proId, pid, skuId, name, spec, price, count, image, storeId,
     * storeName, points, cashback}], remarks [{storeId, remarks}], shipFees [{storeId, fee}], invoiceType,
     * invoice {title, comName, taxCode, regAddress, regMobile, bankName, bankNo} or null, couponCode,
     * couponAmount, balance, points, goodsAmount, shipFee, amount (left to pay), cashback}.
     */
    static void createOrder(Store store, Call c) throws java.io.IOException {
        JsonObject b = c.body();
        String uid = c.param("uId");
        int type = c.intParam("type", 0);
        JsonObject user = store.user(uid);
        List<JsonObject> items = items(store, uid, c.param("pIds"), type, c.param("EncryptionString"));
        JsonObject address = address(store, uid, c.param("saId"));
        if (user == null) {
            c.fail("请先登录");
            return;
        }
        if (items == null || items.isEmpty()) {
            c.fail("没有要结算的商品");
            return;
        }
        if (address == null) {
            c.fail("收货地址不存在");
            return;
        }
        double goods = 0;
        double points = 0;
        double cashback = 0;
        for (JsonObject it : items) {
            if (it.get("count").getAsInt() > it.get("stock").getAsInt()) {
                c.fail(it.get("name").getAsString() + "库存不足");
                return;
            }
            goods += it.get("price").getAsDouble() * it.get("count").getAsInt();
            points += it.get("points").getAsDouble() * it.get("count").getAsInt();
            cashback += it.get("cashback").getAsDouble() * it.get("count").getAsInt();
        }
        JsonArray shipFees = new JsonArray();
        double ship = 0;
        for (Map.Entry<String, List<JsonObject>> en : byStore(items).entrySet()) {
            int count = 0;
            for (JsonObject it : en.getValue()) count += it.get("count").getAsInt();
            double fee = type == 6 ? 0 : shipFee(store, en.getKey(), address, count);
            JsonObject f = new JsonObject();
            f.addProperty("storeId", en.getKey());
            f.addProperty("fee", fee);
            shipFees.add(f);
            ship += fee;
        }
        boolean safetyOk = hasSafetyCode(user) && user.get("safetyCode").getAsString().equalsIgnoreCase(c.param("securityCode", ""));
        JsonObject coupon = null;
        double couponAmount = 0;
        double balance = 0;
        if (type == 6) {
            if (!safetyOk) {
                c.fail("安全码错误");
                return;
            }
            if (user.get("points").getAsDouble() < points) {
                c.fail("积分不足");
                return;
            }
        } else {
            String code = c.param("couponCode", "");
            if (!code.isEmpty()) {
                coupon = store.find("coupons", "code", code);
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                if (coupon == null || !uid.equals(coupon.get("uid").getAsString()) || !usable(coupon, goods, today)) {
                    c.fail("优惠券不可用");
                    return;
                }
                couponAmount = coupon.get("amount").getAsDouble();
            }
            balance = number(c.param("balance", "0"));
            if (balance < 0 || balance > goods + ship - couponAmount + 0.001) {
                c.fail("余额支付数不能大于支付金额数");
                return;
            }
            if (balance > 0 && !safetyOk) {
                c.fail("安全码错误");
                return;
            }
            if (balance > user.get("balance").getAsDouble() + 0.001) {
                c.fail("余额不足");
                return;
            }
        }
        double amount = type == 6 ? 0 : Math.max(0, Math.round((goods + ship - couponAmount - balance) * 100) / 100.0);

        // All checks passed: take what is spent.
        if (type == 6) {
            user.addProperty("points", user.get("points").getAsDouble() - points);
        } else {
            user.addProperty("balance", Math.round((user.get("balance").getAsDouble() - balance) * 100) / 100.0);
        }
        if (coupon != null) coupon.addProperty("state", 1);
        for (JsonObject it : items) {
            JsonObject[] ps = resolve(store, it.get("proId").getAsString());
            JsonObject o = ps[1] != null ? ps[1] : ps[0];
            o.addProperty("stock", o.get("stock").getAsInt() - it.get("count").getAsInt());
            if (type == 1) store.list("carts").remove(cartLine(store, uid, it.get("proId").getAsString()));
            it.remove("stock");
        }

        JsonObject order = new JsonObject();
        String id = store.nextId("orders");
        order.addProperty("id", id);
        order.addProperty("osn", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + String.format("%05d", Long.parseLong(id)));
        order.addProperty("uid", uid);
        order.addProperty("type", type);
        order.addProperty("state", amount > 0 ? 1 : 2);
        order.addProperty("isPay", amount > 0 ? 1 : 0);
        order.addProperty("time", new SimpleDateFormat(TIME, Locale.US).format(new Date()));
        JsonObject addr = new JsonObject();
        for (String k : new String[] {"id", "name", "phone", "province", "city", "district", "detail"}) addr.add(k, address.get(k));
        order.add("address", addr);
        JsonArray its = new JsonArray();
        items.forEach(its::add);
        order.add("items", its);
        JsonArray remarks = new JsonArray();
        JsonElement rs = b.get("remarks");
        if (rs != null && rs.isJsonArray()) {
            for (JsonElement e : rs.getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                JsonObject kept = new JsonObject();
                kept.add("storeId", r.get("storeid"));
                kept.add("remarks", r.get("remarks"));
                remarks.add(kept);
            }
        }
        order.add("remarks", remarks);
        order.add("shipFees", shipFees);
        int invoiceType = c.intParam("invoiceType", 3);
        order.addProperty("invoiceType", invoiceType);
        JsonElement inv = b.get("invoices");
        if (invoiceType != 3 && inv != null && inv.isJsonObject()) {
            JsonObject invoice = new JsonObject();
            for (String k : new String[] {"title", "comName", "taxCode", "regAddress", "regMobile", "bankName", "bankNo"}) {
                if (inv.getAsJsonObject().has(k)) invoice.add(k, inv.getAsJsonObject().get(k));
            }
            order.add("invoice", invoice);
        } else {
            order.add("invoice", null);
        }
        order.addProperty("couponCode", coupon == null ? "" : coupon.get("code").getAsString());
        order.addProperty("couponAmount", couponAmount);
        order.addProperty("balance", balance);
        order.addProperty("points", type == 6 ? points : 0);
        order.addProperty("goodsAmount", goods);
        order.addProperty("shipFee", ship);
        order.addProperty("amount", amount);
        order.addProperty("cashback", type == 6 ? 0 : cashback);
        store.list("orders").add(order);

        JsonObject data = new JsonObject();
        data.addProperty("oId", Integer.parseInt(id));
        data.addProperty("oNum", order.get("osn").getAsString());
        data.addProperty("orderAmount", money(amount));
        data.addProperty("orderTitle", items.get(0).get("name").getAsString());
        data.addProperty("orderState", order.get("state").getAsInt());
        c.ok("提交成功", data);
    }

    /**
     * The goods of a confirm/submit request, each {proId, pid, skuId, name, spec, price, count, stock, image,
     * storeId, storeName, points, cashback, remark}: type 1 the user's cart lines named in pIds, type 5 the
     * tailor list of key, any other type each pid of pIds once. Null when a pid names nothing.
     */
    static List<JsonObject> items(Store store, String uid, String pIds, int type, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (type == 5) {
            JsonObject tailor = store.find("tailors", "key", key);
            if (tailor == null) return null;
            for (JsonElement e : tailor.getAsJsonArray("items")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject[] ps = resolve(store, t.get("pid").getAsString());
                if (ps == null) return null;
                JsonObject it = item(store, ps, t.get("quantity").getAsInt());
                it.addProperty("remark", t.has("remark") ? t.get("remark").getAsString() : "");
                out.add(it);
            }
            return out;
        }
        if (pIds == null) return null;
        for (String pid : pIds.split(",")) {
            pid = pid.trim();
            if (pid.isEmpty()) continue;
            JsonObject[] ps = resolve(store, pid);
            if (ps == null) return null;
            int count = 1;
            if (type == 1) {
                JsonObject line = cartLine(store, uid, proId(ps[0], ps[1]));
                if (line == null) return null;
                count = line.get("count").getAsInt();
            }
            out.add(item(store, ps, count));
        }
        return out;
    }

    static JsonObject item(Store store, JsonObject[] ps, int count) {
        JsonObject p = ps[0];
        JsonObject s = ps[1];
        JsonObject st = store.find("stores", "id", p.get("storeId").getAsString());
        JsonObject it = new JsonObject();
        it.addProperty("proId", proId(p, s));
        it.addProperty("pid", p.get("id").getAsString());
        it.addProperty("skuId", s == null ? "" : s.get("id").getAsString());
        it.addProperty("name", p.get("name").getAsString());
        it.addProperty("spec", s == null ? "" : s.get("spec").getAsString());
        it.addProperty("price", price(p, s));
        it.addProperty("count", count);
        it.addProperty("stock", stock(p, s));
        it.addProperty("image", p.get("image").getAsString());
        it.addProperty("storeId", p.get("storeId").getAsString());
        it.addProperty("storeName", st == null ? "" : st.get("name").getAsString());
        it.addProperty("points", p.has("points") ? p.get("points").getAsDouble() : 0);
        it.addProperty("cashback", p.has("cashback") ? p.get("cashback").getAsDouble() : 0);
        it.addProperty("remark", "");
        return it;
    }

    /** The goods detail (GoodDetailData.Data) of pid: the product p as its SKU s. */
    static JsonObject detail(Store store, String pid, JsonObject p, JsonObject s) {
        JsonObject st = store.find("stores", "id", p.get("storeId").getAsString());
        JsonObject brand = store.find("brands", "id", p.has("brandId") ? p.get("brandId").getAsString() : null);
        JsonObject d = new JsonObject();
        d.addProperty("Pid", pid);
        d.addProperty("Name", p.get("name").getAsString());
        d.addProperty("BrandId", p.has("brandId") ? p.get("brandId").getAsString() : "");
        d.addProperty("BrandName", brand == null ? "" : brand.get("name").getAsString());
        d.addProperty("ShopId", p.get("storeId").getAsString());
        d.addProperty("shopName", st == null ? "" : st.get("name").getAsString());
        d.addProperty("ShopPrice", price(p, s));
        d.addProperty("MarketPrice", p.get("marketPrice").getAsDouble());
        d.addProperty("ExIntegral", p.has("points") ? p.get("points").getAsDouble() : 0);
        d.addProperty("pDes", p.has("discount") ? p.get("discount").getAsDouble() : 0);
        d.addProperty("StockNum", stock(p, s));
        d.addProperty("State", 0);
        d.addProperty("Description", "<p>" + p.get("desc").getAsString() + "</p>");
        // 0 flash sale (between flashStart and flashEnd), 2 exchange with points only, 3 buy or exchange, 1 buy only
        int tag = p.has("flashStart") ? 0 : p.has("exchangeOnly") && p.get("exchangeOnly").getAsBoolean() ? 2
                : p.has("points") && p.get("points").getAsDouble() > 0 ? 3 : 1;
        d.addProperty("isSimpleTag", tag);
        String now = new SimpleDateFormat(TIME, Locale.US).format(new Date());
        d.addProperty("Datetimenow", now);
        d.addProperty("startTime", p.has("flashStart") ? p.get("flashStart").getAsString() : now);
        d.addProperty("Overtime", p.has("flashEnd") ? p.get("flashEnd").getAsString() : now);
        JsonObject img = new JsonObject();
        img.add("ImageArray", p.has("images") ? p.get("images") : new JsonArray());
        img.addProperty("showimg", p.get("image").getAsString());
        d.add("img", img);
        // One row per attribute; a value names the SKU that has it and keeps the current SKU's other attributes.
        JsonArray rows = new JsonArray();
        JsonArray skus = p.has("skus") ? p.getAsJsonArray("skus") : new JsonArray();
        if (s != null) {
            for (String key : s.getAsJsonObject("attrs").keySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("key", key);
                JsonArray values = new JsonArray();
                List<String> seen = new ArrayList<>();
                for (JsonElement e : skus) {
                    String v = e.getAsJsonObject().getAsJsonObject("attrs").get(key).getAsString();
                    if (seen.contains(v)) continue;
                    seen.add(v);
                    JsonObject target = skuWith(skus, s, key, v);
                    JsonObject value = new JsonObject();
                    value.addProperty("PId", target == s ? pid : target.get("id").getAsString());
                    value.addProperty("AttrValue", v);
                    value.addProperty("AttrShowType", 0);
                    values.add(value);
                }
                row.add("value", values);
                rows.add(row);
            }
        }
        d.add("SkuInfoArray", rows);
        return d;
    }

    /** The SKU with attribute key = v that shares the most other attributes with s. */
    static JsonObject skuWith(JsonArray skus, JsonObject s, String key, String v) {
        JsonObject best = null;
        int bestScore = -1;
        for (JsonElement e : skus) {
            JsonObject k = e.getAsJsonObject();
            JsonObject attrs = k.getAsJsonObject("attrs");
            if (!v.equals(attrs.get(key).getAsString())) continue;
            int score = 0;
            for (String other : attrs.keySet()) {
                if (attrs.get(other).equals(s.getAsJsonObject("attrs").get(other))) score++;
            }
            if (score > bestScore) {
                best = k;
                bestScore = score;
            }
        }
        return best;
    }

    /** {product, sku or null} for a product id (its first SKU) or a SKU id; null when neither. */
    static JsonObject[] resolve(Store store, String id) {
        if (id == null) return null;
        JsonObject p = store.find("products", "id", id);
        if (p != null) {
            JsonArray skus = p.has("skus") ? p.getAsJsonArray("skus") : new JsonArray();
            return new JsonObject[] {p, skus.size() > 0 ? skus.get(0).getAsJsonObject() : null};
        }
        for (JsonElement e : store.list("products")) {
            JsonObject pr = e.getAsJsonObject();
            if (!pr.has("skus")) continue;
            for (JsonElement k : pr.getAsJsonArray("skus")) {
                if (id.equals(k.getAsJsonObject().get("id").getAsString())) return new JsonObject[] {pr, k.getAsJsonObject()};
            }
        }
        return null;
    }

    static String proId(JsonObject p, JsonObject s) {
        return (s != null ? s : p).get("id").getAsString();
    }

    static double price(JsonObject p, JsonObject s) {
        return (s != null && s.has("price") ? s : p).get("price").getAsDouble();
    }

    static int stock(JsonObject p, JsonObject s) {
        return (s != null && s.has("stock") ? s : p).get("stock").getAsInt();
    }

    /** The user's cart line for proId (a SKU id, or the product id of a product without SKUs). */
    static JsonObject cartLine(Store store, String uid, String proId) {
        if (proId == null) return null;
        for (JsonElement e : store.filter("carts", "uid", uid)) {
            JsonObject line = e.getAsJsonObject();
            String id = line.has("skuId") ? line.get("skuId").getAsString() : line.get("pid").getAsString();
            if (proId.equals(id)) return line;
        }
        return null;
    }

    static JsonObject storeGroup(Store store, Map<String, JsonObject> stores, JsonObject p) {
        String storeId = p.get("storeId").getAsString();
        JsonObject s = stores.get(storeId);
        if (s == null) {
            JsonObject st = store.find("stores", "id", storeId);
            s = new JsonObject();
            s.addProperty("shopId", storeId);
            s.addProperty("shopName", st == null ? "" : st.get("name").getAsString());
            s.add("proList", new JsonArray());
            stores.put(storeId, s);
        }
        return s;
    }

    /** A cart row (ProData). */
    static JsonObject pro(JsonObject p, JsonObject s, int count) {
        JsonObject pro = new JsonObject();
        pro.addProperty("proId", proId(p, s));
        pro.addProperty("Name", p.get("name").getAsString());
        pro.addProperty("proDetail", s == null ? "" : s.get("spec").getAsString());
        pro.addProperty("proPrice", money(price(p, s)));
        pro.addProperty("number", String.valueOf(count));
        pro.addProperty("proImg", p.get("image").getAsString());
        return pro;
    }

    static Map<String, List<JsonObject>> byStore(List<JsonObject> items) {
        Map<String, List<JsonObject>> m = new LinkedHashMap<>();
        for (JsonObject it : items) m.computeIfAbsent(it.get("storeId").getAsString(), k -> new ArrayList<>()).add(it);
        return m;
    }

    /** The user's address saId, or null. */
    static JsonObject address(Store store, String uid, String saId) {
        JsonObject a = store.find("addresses", "id", saId);
        return a != null && a.get("uid").getAsString().equals(uid) ? a : null;
    }

    /** Shipping of a store's parcel: 6 within the store's province, else 12; 2 more for each piece after the first. */
    static double shipFee(Store store, String storeId, JsonObject address, int weight) {
        JsonObject st = store.find("stores", "id", storeId);
        boolean near = st != null && st.get("address").getAsString().startsWith(address.get("province").getAsString());
        return (near ? 6 : 12) + 2 * Math.max(0, weight - 1);
    }

    static boolean usable(JsonObject coupon, double amount, String today) {
        return coupon.get("state").getAsInt() == 0 && amount >= coupon.get("minAmount").getAsDouble()
                && today.compareTo(coupon.get("start").getAsString()) >= 0 && today.compareTo(coupon.get("end").getAsString()) <= 0;
    }

    static boolean hasSafetyCode(JsonObject user) {
        return user.has("safetyCode") && !user.get("safetyCode").getAsString().isEmpty();
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }
}
