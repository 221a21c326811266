/*
 * Part of the shop API replacement (see ShopApiServer): the home tab. Its menu, activity banners,
 * activity tiles, recommended group-buys and hot activities; the store list that the home tab, the
 * search and the stores tab ask for (stores and goods are read from the data's "stores" and
 * "goods"); and the system messages with each user's read state.
 *
 * Areas are the ids of src/main/assets/allcity.json: provinces (level 1) and cities (level 2); the
 * data's "areas" name each city's province (pid). An item with an "area_id" belongs to that area
 * (and shows in its cities); one without shows everywhere. A store names its city with "city_id",
 * its category with "cate_id" and "menu_id" (the category above it, a son of a "home_menu" entry),
 * its shopping district with "dis_id" and its place with "lat"/"log".
 */
package storeapi;

import static storeapi.StoreEndpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class HomeEndpoints {
    private final ShopApiServer server;

    private HomeEndpoints(ShopApiServer server) {
        this.server = server;
    }

    static void register(ShopApiServer server) {
        HomeEndpoints h = new HomeEndpoints(server);
        server.on("memberhome_menuIndex", r -> h.menu());
        server.on("memberhome_getActivityBannerList", r -> h.inArea(h.array("home_banners"), r.text("code")));
        server.on("memberstore_indexActivityList", r -> server.data.get("home_activity"));
        server.on("property_recommendGroupGoods", r -> h.array("home_group"));
        server.on("Activity_getActivityList", r -> page(h.inArea(h.array("hot_activities"), r.text("code")), r));
        server.on("memberhome_storeIndex", h::storeIndex);
        server.on("Membernews_newsLists", h::newsLists);
        server.on("Membernews_newsDetail", h::newsDetail);
        server.on("membernews_newsNums", h::newsNums);
    }

    private JsonArray array(String key) {
        JsonArray a = server.data.getAsJsonArray(key);
        return a == null ? new JsonArray() : a;
    }

    private static double number(ShopApiServer.Request r, String key) {
        String text = r.text(key);
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    /** The page the request asks for (page from 1, pagesize, 10 when not given). */
    static <T> List<T> page(List<T> all, ShopApiServer.Request r) {
        int size = r.text("pagesize").isEmpty() ? 10 : Integer.parseInt(r.text("pagesize"));
        int from = (r.text("page").isEmpty() ? 0 : Integer.parseInt(r.text("page")) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private JsonObject byId(String key, String id) {
        for (JsonElement e : array(key)) {
            if (id.equals(text(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The province of a city, "" when the area is no known city. */
    private String provinceOf(String cityId) {
        JsonObject city = byId("areas", cityId);
        return city == null ? "" : text(city, "pid");
    }

    /** The home menu, each entry's son (category ids) given as those categories. */
    private JsonArray menu() {
        JsonArray menu = array("home_menu").deepCopy();
        for (JsonElement e : menu) {
            JsonArray son = new JsonArray();
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("son")) {
                son.add(byId("categories", id.getAsString()));
            }
            e.getAsJsonObject().add("son", son);
        }
        return menu;
    }

    /** The items that show in the area: those of the area, of its province and of none. */
    private List<JsonObject> inArea(JsonArray items, String areaId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : items) {
            String area = text(e.getAsJsonObject(), "area_id");
            if (area.isEmpty() || area.equals(areaId) || area.equals(provinceOf(areaId))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** Whether the store is of the category: its own, the one above it, or a home menu entry over that. */
    private boolean inCategory(JsonObject store, String cateId) {
        JsonObject menu = byId("home_menu", cateId);
        return cateId.isEmpty() || cateId.equals(text(store, "cate_id")) || cateId.equals(text(store, "menu_id"))
                || menu != null && menu.getAsJsonArray("son").contains(store.get("menu_id"));
    }

    /**
     * 商家列表: the stores of the category (cate_id), the area (area_id of level 1 province, 2 city),
     * the shopping district (dis_id), with a discount (is_gold 1) or a rebate (is_return 1), whose
     * name or goods hold the keyword (key_word); each with its goods (only the matching ones when
     * the keyword matched goods) and, given lat/lng, its distance. Ordered by sort_order: 2 sales,
     * 3 discount, else the nearest first.
     */
    private Object storeIndex(ShopApiServer.Request r) {
        double lat = number(r, "lat");
        double lng = number(r, "lng");
        boolean located = lat != 0 || lng != 0;
        boolean city = "2".equals(r.text("level"));
        String areaId = "0".equals(r.text("area_id")) ? "" : r.text("area_id");
        String disId = "0".equals(r.text("dis_id")) ? "" : r.text("dis_id");
        String keyword = r.text("key_word");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array("stores")) {
            JsonObject store = e.getAsJsonObject();
            String storeCity = text(store, "city_id");
            if (!inCategory(store, r.text("cate_id"))
                    || !areaId.isEmpty() && !areaId.equals(city ? storeCity : provinceOf(storeCity))
                    || !disId.isEmpty() && !disId.equals(text(store, "dis_id"))
                    || "1".equals(r.text("is_gold")) && store.get("a_profit").getAsInt() <= 0
                    || "1".equals(r.text("is_return")) && store.get("is_return_gold").getAsInt() <= 0) {
                continue;
            }
            boolean named = text(store, "title").contains(keyword);
            JsonArray goods = new JsonArray();
            for (JsonElement g : array("goods")) {
                JsonObject item = g.getAsJsonObject();
                if (text(item, "store_id").equals(text(store, "id"))
                        && (named || text(item, "title").contains(keyword))) {
                    goods.add(item);
                }
            }
            if (!named && goods.size() == 0) {
                continue;
            }
            JsonObject answer = store.deepCopy();
            answer.add("goods_lists", goods);
            if (located) {
                double metres = metres(lat, lng, store.get("lat").getAsDouble(), store.get("log").getAsDouble());
                answer.addProperty("metres", metres);
                answer.addProperty("distance", metres < 1000 ? (int) metres + "m"
                        : String.format(Locale.ROOT, "%.1fkm", metres / 1000));
            }
            found.add(answer);
        }
        String sort = r.text("sort_order");
        if ("2".equals(sort)) {
            found.sort(Comparator.comparingInt((JsonObject s) -> s.get("a_sales").getAsInt()).reversed());
        } else if ("3".equals(sort)) {
            found.sort(Comparator.comparingInt((JsonObject s) -> s.get("a_profit").getAsInt()).reversed());
        } else if (located) {
            found.sort(Comparator.comparingDouble(s -> s.get("metres").getAsDouble()));
        }
        return page(found, r);
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The user's messages (to everyone, "uid" "", or to the user), newest first, with read 0/1. */
    private List<JsonObject> messagesOf(String uid) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array("messages")) {
            JsonObject message = e.getAsJsonObject();
            if (text(message, "uid").isEmpty() || text(message, "uid").equals(uid)) {
                JsonObject answer = message.deepCopy();
                answer.remove("read_by");
                answer.addProperty("read", message.getAsJsonArray("read_by").contains(new JsonPrimitive(uid)) ? 1 : 0);
                found.add(answer);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject m) -> m.get("create_time").getAsLong()).reversed());
        return found;
    }

    private Object newsLists(ShopApiServer.Request r) throws ShopApiServer.Refused {
        return page(messagesOf(text(server.accounts.loggedIn(r), "uid")), r);
    }

    /** A message's detail; reading it marks it read for the user. */
    private Object newsDetail(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = text(server.accounts.loggedIn(r), "uid");
        String id = r.required("id", "消息不存在");
        for (JsonObject message : messagesOf(uid)) {
            if (id.equals(text(message, "id"))) {
                for (JsonElement e : array("messages")) {
                    JsonArray readBy = e.getAsJsonObject().getAsJsonArray("read_by");
                    if (id.equals(text(e.getAsJsonObject(), "id")) && message.get("read").getAsInt() == 0) {
                        readBy.add(uid);
                    }
                }
                message.addProperty("read", 1);
                return message;
            }
        }
        throw new ShopApiServer.Refused("消息不存在");
    }

    /** The number of the user's (uid) unread messages. */
    private Object newsNums(ShopApiServer.Request r) throws ShopApiServer.Refused {
        int unread = 0;
        for (JsonObject message : messagesOf(r.required("uid", "请先登录"))) {
            unread += 1 - message.get("read").getAsInt();
        }
        return unread;
    }
}
