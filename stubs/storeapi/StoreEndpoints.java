/*
 * Part of the shop API replacement (see ShopApiServer): stores and goods. Categories, business
 * districts, store pages with their goods, reviews, pictures, notices and coupons, goods pages,
 * favourites and browsing history, all read from the data file's stores, goods, goods_cates,
 * categories, districts, comments, coupons, store_banners and store_notices; favourites and
 * history are kept per user in collects and browses.
 */
package storeapi;

import static storeapi.HomeEndpoints.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

final class StoreEndpoints {
    /** Browsing history kinds (Memberactive_getBrowsList type): goods and stores. */
    private static final int BROWSE_GOODS = 1;
    private static final int BROWSE_STORE = 3;
    /** Memberactive_closeCollect type: 1 the favourites, 2 the browsing history. */
    private static final int CLOSE_HISTORY = 2;
    /** Business districts farther than this from the asked position are not offered. */
    private static final double DISTRICT_RANGE_METRES = 30000;

    private final ShopApiServer server;
    private int nextBrowseId = 1;

    private StoreEndpoints(ShopApiServer server) {
        this.server = server;
    }

    static void register(ShopApiServer server) {
        StoreEndpoints s = new StoreEndpoints(server);
        server.on("memberhome_secMenuList", s::categories);
        server.on("memberhome_industDesk", r -> s.map(s.rows("categories", c -> "0".equals(text(c, "pid"))),
                c -> s.pick(c, "id", "title", "image")));
        server.on("memberhome_getLocationBySite", s::districts);
        server.on("memberhome_storeIndexByMenu", r -> s.withGoods(s.rows("stores",
                st -> s.inCategory(st, r.text("menu_id")))));
        server.on("memberhome_goodsListsByMenu", r -> page(s.rows("goods",
                g -> r.text("menu_id").equals(text(g, "menu_id"))), r));
        server.on("memberhome_bannerList", r -> s.rows("store_banners", b -> r.text("type").equals(text(b, "type"))));
        server.on("membernotice_listsNotice", r -> page(s.ofStore("store_notices", r.text("store_id")), r));
        server.on("memberstore_index", s::storeInfo);
        server.on("memberstore_goodsListsByCate", r -> s.rows("goods", g -> r.text("store_id").equals(text(g, "store_id"))
                && r.text("cate_id").equals(text(g, "cate_id"))));
        server.on("Memberstore_getStoreGoodsList", s::storeGoods);
        server.on("Memberstore_getRecommendStoreList", s::recommendedStores);
        server.on("memberstore_getStoreRecommend", r -> s.sorted(s.ofStore("goods", r.text("store_id")), "sales"));
        server.on("memberstore_goodsIndex", s::goodsInfo);
        server.on("memberstore_evaLists", s::comments);
        server.on("memberhome_storeEvaCount", s::storeCommentCount);
        server.on("Memberactive_commentTypeCount", s::commentTypeCount);
        server.on("Memberactive_checkCollect", s::toggleCollect);
        server.on("Memberactive_cobrStoreList", s::collectList);
        server.on("Memberactive_closeCollect", s::closeCollect);
        server.on("memberstore_bcLists", s::browsedStores);
        server.on("Memberactive_getBrowsList", s::browseList);
        server.on("Memberactive_deleteBrows", s::deleteBrows);
        server.on("Memberactive_deleteAllBrows", r -> {
            JsonObject user = server.accounts.loggedIn(r);
            int type = number(r.text("type"));
            s.remove("browses", b -> s.owns(user, b) && number(text(b, "type")) == type);
            return "删除成功";
        });
    }

    // ----------------------------------------------------------------- data helpers

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(String text) {
        try {
            return (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonArray array(String key) {
        if (!server.data.has(key)) {
            server.data.add(key, new JsonArray());
        }
        return server.data.getAsJsonArray(key);
    }

    private List<JsonObject> rows(String key, Predicate<JsonObject> which) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(key)) {
            if (which.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private List<JsonObject> ofStore(String key, String storeId) {
        return rows(key, o -> storeId.equals(text(o, "store_id")));
    }

    private JsonObject byId(String key, String id) {
        List<JsonObject> found = rows(key, o -> id.equals(text(o, "id")));
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject store(String id) throws ShopApiServer.Refused {
        JsonObject store = byId("stores", id);
        if (store == null) {
            throw new ShopApiServer.Refused("店铺不存在");
        }
        return store;
    }

    private void remove(String key, Predicate<JsonObject> which) {
        for (java.util.Iterator<JsonElement> it = array(key).iterator(); it.hasNext(); ) {
            if (which.test(it.next().getAsJsonObject())) {
                it.remove();
            }
        }
    }

    /** Highest first by the numeric field. */
    private List<JsonObject> sorted(List<JsonObject> rows, String field) {
        rows.sort(Comparator.comparingDouble((JsonObject o) -> o.get(field).getAsDouble()).reversed());
        return rows;
    }

    private JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                o.add(key, from.get(key));
            }
        }
        return o;
    }

    private List<JsonObject> map(List<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> f) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows) {
            list.add(f.apply(row));
        }
        return list;
    }

    /** A store is in a category when the category is its own or its parent menu. */
    private boolean inCategory(JsonObject store, String category) {
        return category.equals(text(store, "cate_id")) || category.equals(text(store, "menu_id"));
    }

    /** Copies of the stores, each with its goods (goods_lists), as the store lists show them. */
    private List<JsonObject> withGoods(List<JsonObject> stores) {
        return map(stores, st -> {
            JsonObject copy = st.deepCopy();
            JsonArray goods = new JsonArray();
            ofStore("goods", text(st, "id")).forEach(goods::add);
            copy.add("goods_lists", goods);
            return copy;
        });
    }

    /** Straight-line distance in metres (haversine). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The logged-in user, or null when the request carries no known token. */
    private JsonObject userOrNull(ShopApiServer.Request r) {
        try {
            return server.accounts.loggedIn(r);
        } catch (ShopApiServer.Refused refused) {
            return null;
        }
    }

    private boolean owns(JsonObject user, JsonObject row) {
        return text(user, "uid").equals(text(row, "uid"));
    }

    // ----------------------------------------------------------------- lists

    /** Second-level categories under cate_id; the top level when it names none. */
    private Object categories(ShopApiServer.Request r) {
        String parent = r.text("cate_id").isEmpty() ? "0" : r.text("cate_id");
        List<JsonObject> list = rows("categories", c -> parent.equals(text(c, "pid")));
        list.sort(Comparator.comparingInt(c -> number(text(c, "sort"))));
        return list;
    }

    /** The business districts of the city (area_id), or those near the position, nearest first. */
    private Object districts(ShopApiServer.Request r) throws ShopApiServer.Refused {
        if (!r.text("area_id").isEmpty()) {
            return rows("districts", d -> r.text("area_id").equals(text(d, "city_id")));
        }
        double lat = Double.parseDouble(r.required("lat", "请先定位"));
        double lng = Double.parseDouble(r.required("lng", "请先定位"));
        List<JsonObject> near = rows("districts", d -> metres(lat, lng, d.get("lat").getAsDouble(),
                d.get("log").getAsDouble()) <= DISTRICT_RANGE_METRES);
        near.sort(Comparator.comparingDouble(d -> metres(lat, lng, d.get("lat").getAsDouble(), d.get("log").getAsDouble())));
        return near;
    }

    // ----------------------------------------------------------------- store page

    private boolean collected(JsonObject user, String storeId, String goodsId) {
        return user != null && !rows("collects", c -> owns(user, c) && storeId.equals(text(c, "store_id"))
                && goodsId.equals(text(c, "goods_id"))).isEmpty();
    }

    /** Records a visit in the user's history: a new row, or the old one counted again and moved up. */
    private void browse(JsonObject user, int type, String storeId, String goodsId) {
        if (user == null) {
            return;
        }
        List<JsonObject> seen = rows("browses", b -> owns(user, b) && number(text(b, "type")) == type
                && storeId.equals(text(b, "store_id")) && goodsId.equals(text(b, "goods_id")));
        JsonObject row = seen.isEmpty() ? new JsonObject() : seen.get(0);
        if (seen.isEmpty()) {
            row.addProperty("id", String.valueOf(nextBrowseId++));
            row.addProperty("uid", text(user, "uid"));
            row.addProperty("type", type);
            row.addProperty("store_id", storeId);
            row.addProperty("goods_id", goodsId);
            array("browses").add(row);
        }
        row.addProperty("brow_nums", number(text(row, "brow_nums")) + 1);
        row.addProperty("time", System.currentTimeMillis());
    }

    /** The store (is_cobr for this user), its KYC, coupons, goods categories and review count. */
    private Object storeInfo(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject store = store(r.required("id", "店铺不存在"));
        String id = text(store, "id");
        JsonObject user = userOrNull(r);
        JsonObject copy = store.deepCopy();
        copy.addProperty("is_cobr", collected(user, id, "") ? 1 : 0);
        JsonObject info = new JsonObject();
        info.add("store", copy);
        info.add("kyc", store.get("kyc"));
        JsonArray coupons = new JsonArray();
        for (JsonObject coupon : ofStore("coupons", id)) {
            JsonObject c = coupon.deepCopy();
            c.addProperty("cou_status", 0);
            coupons.add(c);
        }
        info.add("coupon", coupons);
        info.addProperty("coupon_nums", coupons.size());
        info.add("cate", ShopApiServer.GSON.toJsonTree(map(ofStore("goods_cates", id), c -> pick(c, "id", "title"))));
        info.addProperty("comment_number", ofStore("comments", id).size());
        browse(user, BROWSE_STORE, id, "");
        return info;
    }

    /** The store's goods as its page lists them, with what its discount gold can take off each. */
    private Object storeGoods(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject store = store(r.required("store_id", "店铺不存在"));
        double profit = number(text(store, "a_profit")) / 100.0;
        return map(ofStore("goods", text(store, "id")), g -> {
            JsonObject o = pick(g, "id", "store_id", "title", "cate_id", "logo", "oprice", "price", "product_views",
                    "virtual_sales", "sales", "stock");
            o.addProperty("discount_amount", Math.round(g.get("price").getAsDouble() * profit * 100) / 100.0);
            return o;
        });
    }

    /** Other stores of the same menu. */
    private Object recommendedStores(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject store = store(r.required("store_id", "店铺不存在"));
        JsonObject answer = new JsonObject();
        answer.add("list", ShopApiServer.GSON.toJsonTree(rows("stores", st -> inCategory(st, text(store, "menu_id"))
                && !text(st, "id").equals(text(store, "id")))));
        return answer;
    }

    /** A goods item, counted as viewed once more, with this user's collect flag. */
    private Object goodsInfo(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject goods = byId("goods", r.required("id", "商品不存在"));
        if (goods == null) {
            throw new ShopApiServer.Refused("商品不存在");
        }
        JsonObject user = userOrNull(r);
        String storeId = text(goods, "store_id");
        goods.addProperty("product_views", number(text(goods, "product_views")) + 1);
        JsonObject copy = goods.deepCopy();
        copy.addProperty("collect", collected(user, storeId, text(goods, "id")) ? 1 : 0);
        copy.addProperty("cobr_count", rows("collects", c -> storeId.equals(text(c, "store_id"))
                && text(c, "goods_id").isEmpty()).size());
        copy.add("store_info", store(storeId).deepCopy());
        browse(user, BROWSE_GOODS, storeId, text(goods, "id"));
        return copy;
    }

    // ----------------------------------------------------------------- reviews

    /** Reviews of a store or of a goods item; type 1 bad, 2 middling, 3 good; is_image 1 with pictures. */
    private List<JsonObject> reviews(String storeId, String goodsId) {
        return rows("comments", c -> (storeId.isEmpty() || storeId.equals(text(c, "store_id")))
                && (goodsId.isEmpty() || goodsId.equals(text(c, "goods_id"))));
    }

    private static boolean ofType(JsonObject comment, int type) {
        return number(text(comment, "type")) == type;
    }

    private static boolean withImages(JsonObject comment) {
        return !text(comment, "images").isEmpty();
    }

    private Object comments(ShopApiServer.Request r) {
        String type = r.text("type");
        boolean images = number(r.text("is_image")) == 1;
        List<JsonObject> list = reviews(r.text("store_id"), r.text("goods_id"));
        list.removeIf(c -> (!type.isEmpty() && !ofType(c, number(type))) || (images && !withImages(c)));
        return page(sorted(list, "create_time"), r);
    }

    private Object storeCommentCount(ShopApiServer.Request r) throws ShopApiServer.Refused {
        List<JsonObject> list = reviews(r.required("store_id", "店铺不存在"), "");
        JsonObject counts = new JsonObject();
        counts.addProperty("all_count", String.valueOf(list.size()));
        counts.addProperty("youtu", String.valueOf(list.stream().filter(StoreEndpoints::withImages).count()));
        counts.addProperty("chaping", String.valueOf(list.stream().filter(c -> ofType(c, 1)).count()));
        counts.addProperty("haoping", String.valueOf(list.stream().filter(c -> ofType(c, 3)).count()));
        return counts;
    }

    private Object commentTypeCount(ShopApiServer.Request r) {
        List<JsonObject> list = reviews(r.text("store_id"), r.text("goods_id"));
        JsonObject counts = new JsonObject();
        counts.addProperty("comment_number", list.size());
        counts.addProperty("zs", String.valueOf(list.size()));
        counts.addProperty("yt", String.valueOf(list.stream().filter(StoreEndpoints::withImages).count()));
        counts.addProperty("cp", String.valueOf(list.stream().filter(c -> ofType(c, 1)).count()));
        counts.addProperty("zp", String.valueOf(list.stream().filter(c -> ofType(c, 2)).count()));
        counts.addProperty("hp", String.valueOf(list.stream().filter(c -> ofType(c, 3)).count()));
        return counts;
    }

    // ----------------------------------------------------------------- favourites and history

    /** Collects the store (or, when cobr_type names one of its goods, that item), or un-collects it. */
    private Object toggleCollect(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = server.accounts.loggedIn(r);
        String storeId = text(store(r.required("store_id", "店铺不存在")), "id");
        JsonObject goods = byId("goods", r.text("cobr_type"));
        String goodsId = goods != null && storeId.equals(text(goods, "store_id")) ? text(goods, "id") : "";
        if (collected(user, storeId, goodsId)) {
            remove("collects", c -> owns(user, c) && storeId.equals(text(c, "store_id")) && goodsId.equals(text(c, "goods_id")));
            return "取消收藏成功";
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", text(user, "uid"));
        row.addProperty("store_id", storeId);
        row.addProperty("goods_id", goodsId);
        row.addProperty("create_time", System.currentTimeMillis() / 1000);
        array("collects").add(row);
        return "收藏成功";
    }

    /** The user's collected stores, latest first. */
    private Object collectList(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = server.accounts.loggedIn(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : sorted(rows("collects", c -> owns(user, c) && text(c, "goods_id").isEmpty()), "create_time")) {
            JsonObject o = pick(byId("stores", text(c, "store_id")), "title", "logo", "address");
            o.addProperty("store_id", text(c, "store_id"));
            list.add(o);
        }
        return page(list, r);
    }

    /** Takes the stores (store_ids) out of the favourites (type 1) or of the history (type 2). */
    private Object closeCollect(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = server.accounts.loggedIn(r);
        List<String> ids = Arrays.asList(r.required("store_ids", "请选择").split(","));
        boolean history = number(r.text("type")) == CLOSE_HISTORY;
        remove(history ? "browses" : "collects", c -> owns(user, c) && ids.contains(text(c, "store_id"))
                && (history || text(c, "goods_id").isEmpty()));
        return "操作成功";
    }

    private List<JsonObject> history(JsonObject user, Predicate<JsonObject> which) {
        return sorted(rows("browses", b -> owns(user, b) && which.test(b)), "time");
    }

    /** Every visit of the user, latest first, each with its store. */
    private Object browsedStores(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = server.accounts.loggedIn(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : page(history(user, b -> true), r)) {
            JsonObject o = b.deepCopy();
            o.add("create_time", b.get("time"));
            o.add("store", pick(byId("stores", text(b, "store_id")), "id", "industry", "title", "logo", "tips",
                    "bus_hours", "address", "a_score", "a_sales"));
            list.add(o);
        }
        return list;
    }

    /** The user's visits of one kind, latest first, each with its day and what was seen (goodsData). */
    private Object browseList(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = server.accounts.loggedIn(r);
        int type = number(r.text("type"));
        JsonArray data = new JsonArray();
        for (JsonObject b : page(history(user, b -> number(text(b, "type")) == type), r)) {
            JsonObject o = b.deepCopy();
            o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(b.get("time").getAsLong())));
            JsonObject store = byId("stores", text(b, "store_id"));
            JsonObject seen;
            if (type == BROWSE_GOODS) {
                seen = pick(byId("goods", text(b, "goods_id")), "id", "store_id", "title", "oprice", "price", "logo", "sales");
                seen.add("store_title", store.get("title"));
            } else {
                seen = pick(store, "id", "title", "logo", "images", "tips", "address", "a_profit", "return_gold_percent");
            }
            o.add("goodsData", seen);
            data.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private Object deleteBrows(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = server.accounts.loggedIn(r);
        List<String> ids = Arrays.asList(r.required("ids", "请选择").split(","));
        remove("browses", b -> owns(user, b) && ids.contains(text(b, "id")));
        return "删除成功";
    }
}
