/* Replacement for the shop's server (not available): the catalogue's paths (categories, search, brands, stores, news). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Goods lists take the shop's sort codes: sortColumn 0 newest first (highest id), 1 the shop's own
 * order, 2 price (sortDirection 1 high to low, 0 low to high), 3 best sellers first; pages count
 * from 1. State besides the seed lists: "bbs" {id, brandId, uid, content, time} (brand forum),
 * "anchors" {id, catetype, title, anchorTime, zhubo, html, video, number} (fashion anchor issues),
 * "storeVideos" {storeId, vid, title}; news rows carry a view count "count".
 */
class CatalogueRoutes {
    /** The price rows of the category filter; the app sends the chosen row's title back. */
    static final String[] PRICE_RANGES = {"0-199", "200-399", "400以上"};

    static void register(Map<String, Handler> routes, Store store) {
        // SecondClassifyActivity: {cateId, sortColumn, sortDirection, page, pageSize, filterAttr[],
        // brandId "1,2", filterPrice "200-399"} -> the category tree, its title and one page of goods.
        routes.put("thirdMenu", c -> {
            JsonObject cate = store.find("categories", "id", c.param("cateId"));
            if (cate == null) {
                c.fail("分类不存在");
                return;
            }
            List<JsonObject> goods = inCategory(store, str(cate, "id"));
            Set<String> brands = new LinkedHashSet<>();
            for (String b : c.param("brandId", "").split(",")) if (!b.isEmpty()) brands.add(b);
            List<String> attrs = new ArrayList<>();
            JsonElement fa = c.body().get("filterAttr");
            if (fa != null && fa.isJsonArray()) for (JsonElement e : fa.getAsJsonArray()) attrs.add(e.getAsString());
            String price = c.param("filterPrice", "");
            goods.removeIf(p -> (!brands.isEmpty() && !brands.contains(str(p, "brandId")))
                    || !inPriceRange(p.get("price").getAsDouble(), price)
                    || !attrs.stream().allMatch(a -> hasAttr(p, a)));
            sort(goods, c.intParam("sortColumn", 1), c.intParam("sortDirection", 0));
            JsonArray porList = new JsonArray();
            for (JsonObject p : page(goods, c.intParam("page", 1), c.intParam("pageSize", 20))) {
                JsonObject row = new JsonObject();
                row.addProperty("pid", str(p, "id"));
                row.addProperty("Name", str(p, "name"));
                row.addProperty("Image", str(p, "image"));
                row.addProperty("ShopPrice", p.get("price").getAsDouble());
                porList.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("title", str(cate, "name"));
            JsonArray tree = new JsonArray();
            tree.add(cateNode(store, cate, 1));
            data.add("cateList", tree);
            // An empty first page has no goods list (the app shows its empty view); any empty
            // page says so in the message (the app shows its no-more toast).
            if (porList.size() > 0 || c.intParam("page", 1) > 1) data.add("porList", porList);
            c.ok(porList.size() == 0 ? "没有数据了" : "成功", data);
        });

        // RightMenuFragment: {cateId} -> the filter rows of the category's goods: one row per
        // attribute (valueId "name:value"), the brands (valueId = brand id) and the price ranges.
        routes.put("CategoryList", c -> {
            JsonObject cate = store.find("categories", "id", c.param("cateId"));
            if (cate == null) {
                c.fail("分类不存在");
                return;
            }
            Map<String, Set<String>> attrs = new LinkedHashMap<>();
            Set<String> brandIds = new LinkedHashSet<>();
            for (JsonObject p : inCategory(store, str(cate, "id"))) {
                brandIds.add(str(p, "brandId"));
                for (JsonElement s : p.getAsJsonArray("skus")) {
                    for (Map.Entry<String, JsonElement> a : s.getAsJsonObject().getAsJsonObject("attrs").entrySet()) {
                        attrs.computeIfAbsent(a.getKey(), k -> new LinkedHashSet<>()).add(a.getValue().getAsString());
                    }
                }
            }
            JsonArray typelist = new JsonArray();
            int typeId = 1;
            for (Map.Entry<String, Set<String>> a : attrs.entrySet()) {
                JsonObject type = new JsonObject();
                type.addProperty("typeId", typeId++);
                type.addProperty("selectedStr", "");
                type.addProperty("typeTitle", a.getKey());
                JsonArray values = new JsonArray();
                for (String v : a.getValue()) values.add(value(a.getKey() + ":" + v, v));
                type.add("values", values);
                typelist.add(type);
            }
            JsonArray brandValues = new JsonArray();
            for (String id : brandIds) {
                JsonObject brand = store.find("brands", "id", id);
                if (brand != null) brandValues.add(value(id, str(brand, "name")));
            }
            JsonArray priceValues = new JsonArray();
            for (int i = 0; i < PRICE_RANGES.length; i++) priceValues.add(value("" + (i + 1), PRICE_RANGES[i]));
            JsonObject listbrand = new JsonObject();
            listbrand.addProperty("selectedStr", "");
            listbrand.addProperty("brandTitle", brandValues.size() == 0 ? "" : "品牌");
            listbrand.add("values", brandValues);
            JsonObject listPrice = new JsonObject();
            listPrice.addProperty("selectedStr", "");
            listPrice.addProperty("priceTitle", "价格");
            listPrice.add("values", priceValues);
            JsonObject data = new JsonObject();
            data.add("typelist", typelist);
            data.add("listbrand", listbrand);
            data.add("listPrice", listPrice);
            c.ok(data);
        });

        // SearchActivity: {cateId ("-1" all), sortColumn, sortDirection, keyword, page, pageSize}
        // -> the matching goods; data is null when the page is empty.
        routes.put("Search", c -> {
            String cateId = c.param("cateId", "-1");
            String keyword = c.param("keyword", "").trim().toLowerCase();
            List<JsonObject> goods = cateId.equals("-1") ? all(store, "products") : inCategory(store, cateId);
            goods.removeIf(p -> !keyword.isEmpty() && !str(p, "name").toLowerCase().contains(keyword)
                    && !str(p, "desc").toLowerCase().contains(keyword));
            sort(goods, c.intParam("sortColumn", 1), c.intParam("sortDirection", 0));
            JsonArray porList = new JsonArray();
            for (JsonObject p : page(goods, c.intParam("page", 1), c.intParam("pageSize", 20))) {
                JsonObject row = new JsonObject();
                row.addProperty("pid", str(p, "id"));
                row.addProperty("Name", str(p, "name"));
                row.addProperty("Image", str(p, "image"));
                row.addProperty("ShopPrice", String.valueOf(p.get("price").getAsDouble()));
                porList.add(row);
            }
            if (porList.size() == 0) {
                c.ok("无数据", null);
                return;
            }
            JsonObject data = new JsonObject();
            data.add("porList", porList);
            c.ok(data);
        });

        // BrandDetailsActivity: {brandid, uId} -> the brand's head: logo, name, whether the user
        // follows it, and its goods, news and forum counts.
        routes.put("brandHome", c -> {
            JsonObject brand = store.find("brands", "id", c.param("brandid"));
            if (brand == null) {
                c.fail("品牌不存在");
                return;
            }
            String id = str(brand, "id");
            boolean follows = false;
            for (JsonElement e : store.filter("follows", "uid", c.param("uId"))) {
                follows |= id.equals(str(e.getAsJsonObject(), "brandId"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("Logo", str(brand, "logo"));
            data.addProperty("Name", str(brand, "name"));
            data.addProperty("FollowState", follows ? 1 : 0);
            data.addProperty("ProductNum", store.filter("products", "brandId", id).size());
            data.addProperty("NewsNum", store.filter("news", "brandId", id).size());
            data.addProperty("CommentNum", store.filter("bbs", "brandId", id).size());
            c.ok(data);
        });

        // GoodsFragment: {brandid, page, pageSize} -> one page of the brand's goods.
        routes.put("brandProductList", c -> {
            List<JsonObject> goods = list(store.filter("products", "brandId", c.param("brandid")));
            JsonArray rows = new JsonArray();
            for (JsonObject p : page(goods, c.intParam("page", 1), c.intParam("pageSize", 10))) {
                JsonObject row = new JsonObject();
                row.addProperty("pId", str(p, "id"));
                row.addProperty("Name", str(p, "name"));
                row.addProperty("Image", str(p, "image"));
                row.addProperty("ShopPrice", p.get("price").getAsDouble());
                rows.add(row);
            }
            c.ok(rows);
        });

        // InformationFragment: {brandid, page, pageSize} -> the brand's story, its store video and
        // one page of its news, newest first.
        routes.put("brandNewsList", c -> {
            JsonObject brand = store.find("brands", "id", c.param("brandid"));
            if (brand == null) {
                c.fail("品牌不存在");
                return;
            }
            List<JsonObject> news = list(store.filter("news", "brandId", str(brand, "id")));
            news.sort(Comparator.comparing((JsonObject n) -> str(n, "time")).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject n : page(news, c.intParam("page", 1), c.intParam("pageSize", 10))) {
                JsonObject row = new JsonObject();
                row.addProperty("NewsId", str(n, "id"));
                row.addProperty("infoListUrl", "http://www.mall.example/app/home/h5/newsdetail/" + str(n, "id") + ".html");
                row.addProperty("NewsTitle", str(n, "title"));
                row.addProperty("commentNum", "" + n.getAsJsonArray("comments").size());
                row.addProperty("time", str(n, "time"));
                rows.add(row);
            }
            JsonObject video = store.find("storeVideos", "storeId", str(brand, "storeId"));
            JsonObject data = new JsonObject();
            data.addProperty("VideoTitle", video == null ? "" : str(video, "title"));
            data.addProperty("VideoPreviewImgUrl", str(brand, "logo"));
            data.addProperty("VideoUrl", video == null ? "" : str(video, "vid"));
            data.addProperty("story", str(brand, "desc"));
            data.add("newsArray", rows);
            c.ok(data);
        });

        // InformationFragment: {NewsId} -> one brand news item (its view count goes up).
        routes.put("brandNewsDetail", c -> {
            JsonObject n = store.find("news", "id", c.param("NewsId"));
            if (n == null) {
                c.fail("资讯不存在");
                return;
            }
            n.addProperty("count", n.has("count") ? n.get("count").getAsInt() + 1 : 1);
            JsonObject brand = store.find("brands", "id", str(n, "brandId"));
            JsonObject data = new JsonObject();
            data.addProperty("Id", n.get("id").getAsInt());
            data.addProperty("Title", str(n, "title"));
            data.addProperty("Content", str(n, "content"));
            data.addProperty("CreateTime", str(n, "time"));
            data.addProperty("VisitCount", n.get("count").getAsInt());
            data.addProperty("IsShow", 1);
            data.addProperty("BrandsId", brand == null ? 0 : brand.get("id").getAsInt());
            data.addProperty("BrandsName", brand == null ? "" : str(brand, "name"));
            c.ok(data);
        });

        // BBSFragment: {brandid, page, pageSize} -> one page of the brand's forum, newest first.
        routes.put("brandBBSList", c -> {
            List<JsonObject> posts = list(store.filter("bbs", "brandId", c.param("brandid")));
            posts.sort(Comparator.comparing((JsonObject p) -> Long.parseLong(str(p, "id"))).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject p : page(posts, c.intParam("page", 1), c.intParam("pageSize", 10))) {
                JsonObject user = store.user(str(p, "uid"));
                JsonObject row = new JsonObject();
                row.addProperty("UserName", user == null ? "游客" : str(user, "nickName"));
                row.addProperty("Avatar", user == null ? "" : str(user, "avatar"));
                row.addProperty("Content", str(p, "content"));
                row.addProperty("CreateTime", str(p, "time"));
                rows.add(row);
            }
            c.ok(rows);
        });

        // BBSFragment: {brandid, uId, content} -> a new forum post; an empty one is refused.
        routes.put("brandBBSSendTopic", c -> {
            String content = c.param("content", "").trim();
            if (store.find("brands", "id", c.param("brandid")) == null) {
                c.fail("品牌不存在");
                return;
            }
            if (content.isEmpty()) {
                c.fail("发表内容不能为空");
                return;
            }
            JsonObject post = new JsonObject();
            post.addProperty("id", store.nextId("bbs"));
            post.addProperty("brandId", c.param("brandid"));
            post.addProperty("uid", c.param("uId", ""));
            post.addProperty("content", content);
            post.addProperty("time", now());
            store.list("bbs").add(post);
            c.ok("发表成功", null);
        });

        // StoreAllFragment: {storeId, pageNumber, pageSize, Keywords, sortColumn, sortDirection}
        // -> one page of the store's goods; message "无数据" and no data when the page is empty.
        routes.put("storeProducts", c -> {
            List<JsonObject> goods = storeGoods(store, c);
            JsonArray rows = new JsonArray();
            for (JsonObject p : page(goods, c.intParam("pageNumber", 1), c.intParam("pageSize", 20))) {
                JsonObject row = new JsonObject();
                row.addProperty("pId", p.get("id").getAsInt());
                row.addProperty("Name", str(p, "name"));
                row.addProperty("Image", str(p, "image"));
                row.addProperty("ShopPrice", p.get("price").getAsDouble());
                rows.add(row);
            }
            if (rows.size() == 0) {
                c.ok("无数据", null);
                return;
            }
            c.ok(rows);
        });

        // StoreDetailsActivity, StoreSearchActivity: same request -> the store's name, banner and
        // one page of goods; no data for an empty first page, an empty list past the last page.
        routes.put("storeDetail", c -> {
            JsonObject shop = store.find("stores", "id", c.param("storeId"));
            if (shop == null) {
                c.fail("店铺不存在");
                return;
            }
            int pageNumber = c.intParam("pageNumber", 1);
            JsonArray rows = new JsonArray();
            for (JsonObject p : page(storeGoods(store, c), pageNumber, c.intParam("pageSize", 20))) {
                JsonObject row = new JsonObject();
                row.addProperty("Pid", str(p, "id"));
                row.addProperty("Name", str(p, "name"));
                row.addProperty("ShowImg", str(p, "image"));
                row.addProperty("ShopPrice", p.get("price").getAsDouble());
                rows.add(row);
            }
            if (rows.size() == 0 && pageNumber <= 1) {
                c.ok("无数据", null);
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("shopName", str(shop, "name"));
            data.addProperty("bannerImg", str(shop, "banner"));
            data.add("porList", rows);
            c.ok(data);
        });

        // StoreInfoFragment: {storeid, uId, pageNumber, pageSize} -> the store's head, its video
        // and one page of its news, newest first.
        routes.put("StoreNews", c -> {
            JsonObject shop = store.find("stores", "id", c.param("storeid"));
            if (shop == null) {
                c.fail("店铺不存在");
                return;
            }
            List<JsonObject> news = list(store.filter("news", "storeId", str(shop, "id")));
            news.sort(Comparator.comparing((JsonObject n) -> str(n, "time")).reversed());
            JsonObject video = store.find("storeVideos", "storeId", str(shop, "id"));
            JsonObject data = new JsonObject();
            data.addProperty("id", shop.get("id").getAsInt());
            data.addProperty("title", str(shop, "name"));
            data.addProperty("logo", str(shop, "logo"));
            data.addProperty("video", video == null ? "" : str(video, "vid"));
            data.addProperty("videotitle", video == null ? "" : str(video, "title"));
            data.addProperty("videoUrl", video == null ? "" : "http://player.video.example/embed/" + str(video, "vid"));
            data.add("list", newsRows(store, page(news, c.intParam("pageNumber", 1), c.intParam("pageSize", 10))));
            c.ok(data);
        });

        // InformationListActivity: {uId, pageSize, pageNumber} -> one page of all news, newest first.
        routes.put("News", c -> {
            List<JsonObject> news = all(store, "news");
            news.sort(Comparator.comparing((JsonObject n) -> str(n, "time")).reversed());
            c.ok(newsRows(store, page(news, c.intParam("pageNumber", 1), c.intParam("pageSize", 20))));
        });

        // InformationDetailsActivity: ?id= -> one news item (its view count goes up).
        routes.put("StoreNewsDetail", c -> {
            JsonObject n = store.find("news", "id", c.param("id"));
            if (n == null) {
                c.fail("资讯不存在");
                return;
            }
            n.addProperty("count", n.has("count") ? n.get("count").getAsInt() + 1 : 1);
            JsonObject data = newsRows(store, List.of(n)).get(0).getAsJsonObject();
            data.addProperty("content", str(n, "content"));
            c.ok(data);
        });

        // FashionAnchorActivity: {catetype, id ("0" the newest issue)} -> the issue, its view count
        // (which goes up) and the other issues of its type to recommend.
        routes.put("fashionAnchor", c -> {
            List<JsonObject> issues = list(store.filter("anchors", "catetype", c.param("catetype")));
            issues.sort(Comparator.comparing((JsonObject a) -> Long.parseLong(str(a, "id"))).reversed());
            String id = c.param("id", "0");
            JsonObject issue = id.equals("0") ? (issues.isEmpty() ? null : issues.get(0)) : store.find("anchors", "id", id);
            if (issue == null) {
                c.fail("没有主播数据");
                return;
            }
            issue.addProperty("number", issue.get("number").getAsInt() + 1);
            JsonArray recommends = new JsonArray();
            for (JsonObject a : issues) {
                JsonObject r = new JsonObject();
                r.addProperty("id", str(a, "id"));
                r.addProperty("image", str(a, "zhubo"));
                recommends.add(r);
            }
            JsonObject data = new JsonObject();
            for (String f : Arrays.asList("id", "title", "html", "video", "anchorTime", "zhubo")) data.addProperty(f, str(issue, f));
            data.addProperty("number", issue.get("number").getAsInt());
            data.addProperty("videoUrl", str(issue, "video").isEmpty() ? "" : "http://player.video.example/embed/" + str(issue, "video"));
            data.add("list", recommends);
            c.ok(data);
        });
    }

    private static JsonArray newsRows(Store store, List<JsonObject> news) {
        JsonArray rows = new JsonArray();
        for (JsonObject n : news) {
            JsonObject shop = store.find("stores", "id", str(n, "storeId"));
            JsonObject row = new JsonObject();
            row.addProperty("id", str(n, "id"));
            row.addProperty("title", str(n, "title"));
            row.addProperty("image", str(n, "image"));
            row.addProperty("count", n.has("count") ? n.get("count").getAsInt() : 0);
            row.addProperty("createTime", str(n, "time"));
            row.addProperty("storeName", shop == null ? "" : str(shop, "name"));
            rows.add(row);
        }
        return rows;
    }

    /** The store's goods matching Keywords, in the requested order. */
    private static List<JsonObject> storeGoods(Store store, Call c) {
        String keyword = c.param("Keywords", "").trim().toLowerCase();
        List<JsonObject> goods = list(store.filter("products", "storeId", c.param("storeId")));
        goods.removeIf(p -> !keyword.isEmpty() && !str(p, "name").toLowerCase().contains(keyword));
        sort(goods, c.intParam("sortColumn", 1), c.intParam("sortDirection", 0));
        return goods;
    }

    /** The goods of the category and of every category below it. */
    private static List<JsonObject> inCategory(Store store, String cateId) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(cateId);
        for (int size = 0; size != ids.size(); ) {
            size = ids.size();
            for (JsonElement e : store.list("categories")) {
                if (ids.contains(str(e.getAsJsonObject(), "parentId"))) ids.add(str(e.getAsJsonObject(), "id"));
            }
        }
        List<JsonObject> out = all(store, "products");
        out.removeIf(p -> !ids.contains(str(p, "categoryId")));
        return out;
    }

    private static JsonObject cateNode(Store store, JsonObject cate, int layer) {
        JsonObject node = new JsonObject();
        node.addProperty("CateId", str(cate, "id"));
        node.addProperty("Name", str(cate, "name"));
        node.addProperty("ParentId", str(cate, "parentId"));
        node.addProperty("Layer", layer);
        JsonArray children = new JsonArray();
        for (JsonElement e : store.filter("categories", "parentId", str(cate, "id"))) {
            children.add(cateNode(store, e.getAsJsonObject(), layer + 1));
        }
        node.addProperty("HasChild", children.size() > 0 ? "1" : "0");
        node.add("cateList", children);
        return node;
    }

    /** "a-b" is a closed range, "a以上" has no top; "" or an unknown title filters nothing. */
    static boolean inPriceRange(double price, String range) {
        try {
            if (range.endsWith("以上")) return price >= Double.parseDouble(range.substring(0, range.length() - 2));
            String[] ab = range.split("-");
            if (ab.length == 2) return price >= Double.parseDouble(ab[0]) && price <= Double.parseDouble(ab[1]);
        } catch (NumberFormatException ignored) {
        }
        return true;
    }

    /** attr is "name:value"; true when one of the product's skus has it. */
    private static boolean hasAttr(JsonObject p, String attr) {
        int i = attr.indexOf(':');
        if (i < 0) return true;
        for (JsonElement s : p.getAsJsonArray("skus")) {
            JsonObject attrs = s.getAsJsonObject().getAsJsonObject("attrs");
            if (attrs.has(attr.substring(0, i)) && attrs.get(attr.substring(0, i)).getAsString().equals(attr.substring(i + 1))) return true;
        }
        return false;
    }

    static void sort(List<JsonObject> goods, int column, int direction) {
        if (column == 0) {
            goods.sort(Comparator.comparing((JsonObject p) -> Long.parseLong(str(p, "id"))).reversed());
        } else if (column == 2) {
            Comparator<JsonObject> byPrice = Comparator.comparing(p -> p.get("price").getAsDouble());
            goods.sort(direction == 1 ? byPrice.reversed() : byPrice);
        } else if (column == 3) {
            goods.sort(Comparator.comparing((JsonObject p) -> p.get("sales").getAsInt()).reversed());
        }
    }

    static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (size <= 0 || from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static JsonObject value(String id, String title) {
        JsonObject v = new JsonObject();
        v.addProperty("valueId", id);
        v.addProperty("valueTitle", title);
        v.addProperty("isSelected", false);
        return v;
    }

    private static List<JsonObject> all(Store store, String name) {
        return list(store.list(name));
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
