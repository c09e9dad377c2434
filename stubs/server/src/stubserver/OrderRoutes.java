/* Replacement for the shop's server (not available): the order and wallet paths (orders, coupons, balance, points). */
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
 * Orders are those SubmitOrder writes to "orders" (see BuyingRoutes.createOrder); their "state" goes on as
 * 1 unpaid, 2 paid (to ship), 4 shipped (with "shipSN" and "express" {company, routes [{time, text, zone}]}),
 * 6 received, 0 cancelled. An order lists as one group with a child per store, whose oid is "orderId_storeId".
 * Type 5 orders are tailor orders, type 6 points exchanges; the others are the plain order list.
 */
class OrderRoutes {
    static final String[] TITLES = {"已取消", "待付款", "待发货", "", "待收货", "", "已完成"};

    static void register(Map<String, Handler> routes, Store store) {
        // POST personalOrderList {uId, orderState 0 all/1 unpaid/2 to ship/3 to receive, pageNumber, pageSize}
        routes.put("personalOrderList", c -> c.ok(page(store, c, false, new int[] {-1, 1, 2, 4}[range(c.intParam("orderState", 0))])));
        // POST personalOrderListLoad: the same for tailor orders
        routes.put("personalOrderListLoad", c -> c.ok(page(store, c, true, new int[] {-1, 1, 2, 4}[range(c.intParam("orderState", 0))])));
        // POST RefundList {uId, pageNumber, pageSize}: the user's returns ("refunds")
        routes.put("RefundList", c -> {
            JsonArray data = new JsonArray();
            for (JsonObject r : slice(store.filter("refunds", "uid", c.param("uId")), c.intParam("pageNumber", 1), c.intParam("pageSize", 20))) {
                JsonObject d = new JsonObject();
                for (String k : new String[] {"orderOSN", "title", "price", "sku", "quantity", "state", "img"}) d.add(k, r.get(k));
                data.add(d);
            }
            c.ok(data);
        });
        // POST orderDetail / orderDetailLoad {uId, oId}: one store's part of an order
        Handler detail = c -> {
            String oid = c.param("oId", "");
            JsonObject order = order(store, oid);
            if (order == null || !order.get("uid").getAsString().equals(c.param("uId"))) {
                c.fail("订单不存在");
                return;
            }
            String storeId = oid.contains("_") ? oid.substring(oid.indexOf('_') + 1) : order.getAsJsonArray("items").get(0).getAsJsonObject().get("storeId").getAsString();
            List<JsonObject> items = byStore(order).get(storeId);
            if (items == null) {
                c.fail("订单不存在");
                return;
            }
            int state = order.get("state").getAsInt();
            JsonObject address = order.getAsJsonObject("address");
            JsonObject d = new JsonObject();
            d.addProperty("orderId", order.get("id").getAsString());
            d.addProperty("OSN", order.get("osn").getAsString());
            d.addProperty("expenses", fee(order, storeId));
            d.addProperty("surplusmoney", order.get("amount").getAsDouble());
            d.addProperty("backCash", order.get("cashback").getAsDouble());
            d.addProperty("orderStatus", state);
            d.addProperty("orderStatusTitle", TITLES[state]);
            d.addProperty("orderAmount", BuyingRoutes.money(childAmount(order, storeId)));
            d.addProperty("addTime", order.get("time").getAsString());
            d.addProperty("pRemark", remark(order, storeId));
            d.addProperty("consignee", address.get("name").getAsString());
            d.addProperty("mobile", address.get("phone").getAsString());
            d.addProperty("address", address.get("province").getAsString() + address.get("city").getAsString()
                    + address.get("district").getAsString() + address.get("detail").getAsString());
            d.addProperty("shipSN", order.has("shipSN") ? order.get("shipSN").getAsString() : "");
            d.addProperty("shopId", storeId);
            d.addProperty("shopName", items.get(0).get("storeName").getAsString());
            JsonArray pros = new JsonArray();
            for (JsonObject it : items) {
                JsonObject p = new JsonObject();
                p.addProperty("proId", it.get("pid").getAsString());
                p.addProperty("proImg", it.get("image").getAsString());
                p.addProperty("proName", it.get("name").getAsString());
                p.addProperty("proDetail", it.get("spec").getAsString());
                p.addProperty("number", it.get("count").getAsInt());
                p.addProperty("proPrice", it.get("price").getAsDouble());
                p.addProperty("managerTitle", it.has("remark") ? it.get("remark").getAsString() : "");
                p.addProperty("ExIntegral", it.get("points").getAsDouble() * it.get("count").getAsInt());
                pros.add(p);
            }
            d.add("proList", pros);
            c.ok(d);
        };
        routes.put("orderDetail", detail);
        routes.put("orderDetailLoad", detail);
        // POST TakeDelivery {oId}: a shipped order (state 4) is received (state 6)
        routes.put("TakeDelivery", c -> {
            JsonObject order = order(store, c.param("oId", ""));
            if (order == null) {
                c.fail("订单不存在");
            } else if (order.get("state").getAsInt() != 4) {
                c.fail("订单不是待收货状态");
            } else {
                order.addProperty("state", 6);
                c.ok("确认收货成功", null);
            }
        });
        // POST CancelOrder {uId, oId}: an unpaid order is cancelled; its balance and coupon are given back
        routes.put("CancelOrder", c -> {
            JsonObject order = order(store, c.param("oId", ""));
            JsonObject user = store.user(c.param("uId"));
            if (order == null || user == null || !order.get("uid").getAsString().equals(c.param("uId"))) {
                c.fail("订单不存在");
            } else if (order.get("state").getAsInt() != 1) {
                c.fail("订单不能取消");
            } else {
                order.addProperty("state", 0);
                user.addProperty("balance", Math.round((user.get("balance").getAsDouble() + order.get("balance").getAsDouble()) * 100) / 100.0);
                JsonObject coupon = store.find("coupons", "code", order.get("couponCode").getAsString());
                if (coupon != null) coupon.addProperty("state", 0);
                c.ok("取消成功", null);
            }
        });
        // POST expressDetail {shopId, expCode}: the route of a shipment, by its number or by the order's OSN
        routes.put("expressDetail", c -> {
            String code = c.param("expCode", "");
            JsonObject order = store.find("orders", "shipSN", code);
            if (order == null) order = store.find("orders", "osn", code);
            if (order == null || !order.has("express")) {
                c.fail("暂无物流信息");
                return;
            }
            JsonObject express = order.getAsJsonObject("express");
            JsonArray result = new JsonArray();
            for (JsonElement e : express.getAsJsonArray("routes")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject d = new JsonObject();
                d.add("remark", r.get("text"));
                d.add("datetime", r.get("time"));
                d.add("zone", r.get("zone"));
                result.add(d);
            }
            JsonObject data = new JsonObject();
            data.addProperty("title", express.get("company").getAsString() + " " + order.get("shipSN").getAsString());
            data.add("result", result);
            c.ok(data);
        });
        // POST couponList {uId, type 0 unused/1 used/2 expired, pageNumber, pageSize}
        routes.put("couponList", c -> {
            if (store.user(c.param("uId")) == null) {
                c.fail("用户不存在");
                return;
            }
            String type = c.param("type", "0");
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.filter("coupons", "uid", c.param("uId"))) {
                JsonObject cp = e.getAsJsonObject();
                boolean used = cp.get("state").getAsInt() == 1;
                boolean expired = !used && today.compareTo(cp.get("end").getAsString()) > 0;
                if (type.equals(used ? "1" : expired ? "2" : "0")) found.add(cp);
            }
            JsonArray data = new JsonArray();
            for (JsonObject cp : slice(found, c.intParam("pageNumber", 1), c.intParam("pageSize", 20))) {
                JsonObject d = new JsonObject();
                d.addProperty("ID", data.size() + 1);
                d.addProperty("Coupon", cp.get("code").getAsString());
                d.addProperty("GiveMoney", (int) cp.get("amount").getAsDouble());
                d.addProperty("Threshold", (int) cp.get("minAmount").getAsDouble());
                d.addProperty("StartTime", cp.get("start").getAsString() + " 00:00:00");
                d.addProperty("EndTime", cp.get("end").getAsString() + " 23:59:59");
                d.addProperty("couponRange", "满" + BuyingRoutes.money(cp.get("minAmount").getAsDouble()) + "元可用");
                d.addProperty("Remark", cp.get("name").getAsString());
                data.add(d);
            }
            c.ok(data);
        });
        // POST accountBalance {uId}: balance, and the commission of a steward or agent
        routes.put("accountBalance", c -> {
            JsonObject user = store.user(c.param("uId"));
            if (user == null) {
                c.fail("用户不存在");
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("balan", BuyingRoutes.money(user.get("balance").getAsDouble()));
            data.addProperty("commission", user.has("commission") ? user.get("commission").getAsDouble() : 0);
            c.ok(data);
        });
        // POST GetExchangeAdv: the banners of the points mall (adverts at position "exchange")
        routes.put("GetExchangeAdv", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.filter("adverts", "position", "exchange")) {
                JsonObject a = e.getAsJsonObject();
                String link = a.get("link").getAsString();
                JsonObject d = new JsonObject();
                d.addProperty("image", a.get("image").getAsString());
                d.addProperty("title", a.get("title").getAsString());
                boolean goods = link.matches(".*/f/\\w+");
                d.addProperty("linkType", goods ? 1 : 3);
                d.addProperty("linkContent", goods ? link.substring(link.lastIndexOf('/') + 1) : link);
                list.add(d);
            }
            JsonObject data = new JsonObject();
            data.add("AdvList", list);
            c.ok(data);
        });
        // POST GetExchangeCate: the top categories that hold goods for points
        routes.put("GetExchangeCate", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.filter("categories", "parentId", "0")) {
                JsonObject cat = e.getAsJsonObject();
                if (exchangeGoods(store, cat.get("id").getAsInt()).isEmpty()) continue;
                JsonObject d = new JsonObject();
                d.addProperty("IsCurrent", false);
                d.addProperty("cateid", cat.get("id").getAsInt());
                d.addProperty("catename", cat.get("name").getAsString());
                list.add(d);
            }
            JsonObject data = new JsonObject();
            data.add("cateList", list);
            c.ok(data);
        });
        // POST GetExchangeProdList {cateId 0 all, page, PageSize, sortColumn, sortDirection 0 desc/1 asc}
        routes.put("GetExchangeProdList", c -> {
            List<JsonObject> goods = exchangeGoods(store, c.intParam("cateId", 0));
            // sortColumn: 0 all, 1 time, 2 sales, 3 popularity, 4 points, 5 overall
            String key = new String[] {"id", "id", "sales", "sales", "points", "sales"}[Math.max(0, Math.min(5, c.intParam("sortColumn", 0)))];
            boolean asc = c.intParam("sortDirection", 0) == 1;
            goods.sort((a, b) -> (asc ? 1 : -1) * Double.compare(a.get(key).getAsDouble(), b.get(key).getAsDouble()));
            JsonArray list = new JsonArray();
            for (JsonObject p : slice(goods, c.intParam("page", 1), c.intParam("PageSize", 20))) {
                JsonObject d = new JsonObject();
                d.addProperty("pName", p.get("name").getAsString());
                d.addProperty("pId", p.get("id").getAsString());
                d.addProperty("pImage", p.get("image").getAsString());
                d.addProperty("exIntegral", p.get("points").getAsDouble());
                list.add(d);
            }
            JsonObject data = new JsonObject();
            data.add("prodList", list);
            c.ok(data);
        });
        // POST ExchangeOrderList {uId, state 0 all/1 to ship/2 to receive/3 received/4 cancelled, page, PageSize}
        routes.put("ExchangeOrderList", c -> {
            int state = new int[] {-1, 2, 4, 6, 0}[Math.max(0, Math.min(4, c.intParam("state", 0)))];
            JsonArray data = new JsonArray();
            for (JsonObject o : slice(orders(store, c.param("uId"), 6, state), c.intParam("page", 1), c.intParam("PageSize", 20))) {
                data.add(row(o));
            }
            c.ok(data);
        });
    }

    static int range(int orderState) {
        return Math.max(0, Math.min(3, orderState));
    }

    static JsonArray page(Store store, Call c, boolean tailor, int state) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : orders(store, c.param("uId"), -1, state)) {
            int type = o.get("type").getAsInt();
            if (type != 6 && (type == 5) == tailor) found.add(o);
        }
        JsonArray data = new JsonArray();
        for (JsonObject o : slice(found, c.intParam("pageNumber", 1), c.intParam("pageSize", 20))) data.add(row(o));
        return data;
    }

    /** The user's orders of type (-1 any) in state (-1 any), newest first. */
    static List<JsonObject> orders(Store store, String uid, int type, int state) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.filter("orders", "uid", uid)) {
            JsonObject o = e.getAsJsonObject();
            if ((type < 0 || o.get("type").getAsInt() == type) && (state < 0 || o.get("state").getAsInt() == state)) out.add(0, o);
        }
        return out;
    }

    static <T> List<T> slice(Iterable<T> all, int page, int size) {
        List<T> list = new ArrayList<>();
        all.forEach(list::add);
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() || size <= 0 ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    @SuppressWarnings("unchecked")
    static List<JsonObject> slice(JsonArray all, int page, int size) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all) list.add(e.getAsJsonObject());
        return slice((Iterable<JsonObject>) list, page, size);
    }

    /** The order of "id" or of a child oid "id_storeId". */
    static JsonObject order(Store store, String oid) {
        return store.find("orders", "id", oid.contains("_") ? oid.substring(0, oid.indexOf('_')) : oid);
    }

    static Map<String, List<JsonObject>> byStore(JsonObject order) {
        Map<String, List<JsonObject>> m = new LinkedHashMap<>();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            m.computeIfAbsent(it.get("storeId").getAsString(), k -> new ArrayList<>()).add(it);
        }
        return m;
    }

    static double fee(JsonObject order, String storeId) {
        for (JsonElement e : order.getAsJsonArray("shipFees")) {
            if (storeId.equals(e.getAsJsonObject().get("storeId").getAsString())) return e.getAsJsonObject().get("fee").getAsDouble();
        }
        return 0;
    }

    static String remark(JsonObject order, String storeId) {
        for (JsonElement e : order.getAsJsonArray("remarks")) {
            JsonObject r = e.getAsJsonObject();
            if (storeId.equals(r.get("storeId").getAsString()) && r.has("remarks") && !r.get("remarks").isJsonNull()) return r.get("remarks").getAsString();
        }
        return "";
    }

    /** A store's part of an order: its goods and shipping, or its points for an exchange. */
    static double childAmount(JsonObject order, String storeId) {
        boolean points = order.get("type").getAsInt() == 6;
        double sum = points ? 0 : fee(order, storeId);
        for (JsonObject it : byStore(order).get(storeId)) {
            sum += (points ? it.get("points") : it.get("price")).getAsDouble() * it.get("count").getAsInt();
        }
        return sum;
    }

    /** An order as a list group (OrderListData.Data) with one child per store. */
    static JsonObject row(JsonObject o) {
        int state = o.get("state").getAsInt();
        boolean points = o.get("type").getAsInt() == 6;
        JsonObject d = new JsonObject();
        d.addProperty("orderId", o.get("id").getAsString());
        d.addProperty("OSN", o.get("osn").getAsString());
        d.addProperty("isPay", o.get("isPay").getAsInt());
        d.addProperty("orderAmount", BuyingRoutes.money(points ? o.get("points").getAsDouble() : o.get("amount").getAsDouble()));
        String code = o.get("couponCode").getAsString();
        d.addProperty("couponTitle", code.isEmpty() ? "" : "优惠券:-¥" + BuyingRoutes.money(o.get("couponAmount").getAsDouble()));
        d.addProperty("expenses", BuyingRoutes.money(o.get("shipFee").getAsDouble()));
        d.addProperty("couponCode", code);
        d.addProperty("managerTitle", o.has("managerTitle") ? o.get("managerTitle").getAsString() : "");
        JsonArray children = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> en : byStore(o).entrySet()) {
            int count = 0;
            for (JsonObject it : en.getValue()) count += it.get("count").getAsInt();
            JsonObject ch = new JsonObject();
            ch.addProperty("goodsImg", en.getValue().get(0).get("image").getAsString());
            ch.addProperty("oid", o.get("id").getAsString() + "_" + en.getKey());
            ch.addProperty("orderStatusTitle", TITLES[state]);
            ch.addProperty("orderChildAmount", BuyingRoutes.money(childAmount(o, en.getKey())));
            ch.addProperty("orderStatus", state);
            ch.addProperty("shopId", Integer.parseInt(en.getKey()));
            ch.addProperty("shopName", en.getValue().get(0).get("storeName").getAsString());
            ch.addProperty("quantity", count);
            children.add(ch);
        }
        d.add("OrderChidList", children);
        return d;
    }

    /** Goods with a points price, in category cateId or below it (0: all). */
    static List<JsonObject> exchangeGoods(Store store, int cateId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("points") || p.get("points").getAsDouble() <= 0) continue;
            JsonObject cat = store.find("categories", "id", p.get("categoryId").getAsString());
            boolean in = cateId == 0;
            while (!in && cat != null) {
                in = cat.get("id").getAsInt() == cateId;
                cat = store.find("categories", "id", cat.get("parentId").getAsString());
            }
            if (in) out.add(p);
        }
        return out;
    }
}
