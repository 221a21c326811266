/*
 * Part of the shop API replacement (see ShopApiServer): group-buys (团购: the stores' goods as
 * packages, with the group-buy terms of "group_buys"), group-bookings (拼团) and flash sales (秒杀)
 * of "act_goods", the groups people join ("pt_groups"; a group's members are its paid orders), the
 * flash-sale time slots ("kill_times"), the activity zone and the discount fund (its offers
 * "zk_sets" and payments into it "zk_records"). Promotion orders are OrderEndpoints' orders: it
 * asks here for a promotion's goods, puts a group-booking order in a group and moves the group on
 * when one is paid.
 */
package storeapi;

import static storeapi.StoreEndpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

final class ActEndpoints {
    /** Order type of a group-booking (1; 2 a flash sale, 6 a group-booking's goods bought alone). */
    private static final int GROUP = 1;
    /** Finance detail type of a payment into the discount fund. */
    private static final int FUND_PAID = 11;

    private final ShopApiServer server;

    private ActEndpoints(ShopApiServer server) {
        this.server = server;
    }

    static void register(ShopApiServer server) {
        ActEndpoints a = new ActEndpoints(server);
        server.act = a;
        server.on("memberstore_cateList", a::groupCategories);
        server.on("memberstore_getDistanceList", r -> a.array("group_distances"));
        server.on("memberstore_groupBuyList", a::groupBuyList);
        ShopApiServer.Endpoint goodsInfo = server.endpoint("memberstore_goodsIndex");
        server.on("memberstore_goodsIndex", r -> a.withGroupBuy((JsonObject) goodsInfo.answer(r), r));
        server.on("memberactive_getCategory", r -> a.rows("act_categories", c -> r.text("type").equals(text(c, "type"))));
        server.on("memberactive_getGoodsList", a::promotions);
        server.on("Memberstore_returnSystemTime", r -> System.currentTimeMillis() / 1000);
        server.on("memberactive_getKillTime", r -> a.slots());
        server.on("memberactive_getNearbyLists", a::nearbyGroups);
        server.on("memberactive_getGroupInfo", a::groupInfo);
        server.on("memberactive_goodsDetail", a::promotionDetail);
        server.on("memberactive_getStoreGoodsList", a::storePromotions);
        server.on("memberactive_goodsLists", a::activityZone);
        server.on("memberdisco_indexSet", r -> a.fundOffers());
        server.on("memberdisco_addRech", a::payIntoFund);
        server.on("memberdisco_listsRech", r -> {
            String uid = text(server.accounts.caller(r), "uid");
            return HomeEndpoints.page(a.newestFirst(a.rows("zk_records", z -> text(z, "uid").equals(uid))), r);
        });
    }

    // ---- data helpers

    private JsonArray array(String key) {
        if (!server.data.has(key)) {
            server.data.add(key, new JsonArray());
        }
        return server.data.getAsJsonArray(key);
    }

    private List<JsonObject> rows(String key, Predicate<JsonObject> which) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array(key)) {
            if (which.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private JsonObject byId(String key, String id) {
        List<JsonObject> found = rows(key, o -> id.equals(text(o, "id")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static double number(JsonObject o, String key) {
        String v = text(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparingDouble((JsonObject o) -> number(o, "create_time")).reversed());
        return list;
    }

    private JsonObject store(String id) throws ShopApiServer.Refused {
        JsonObject store = byId("stores", id);
        if (store == null) {
            throw new ShopApiServer.Refused("店铺不存在");
        }
        return store;
    }

    /** Metres from the request's place (lat and lng or lon) to the store; -1 when it names none. */
    private static double metres(ShopApiServer.Request r, String latKey, String lngKey, JsonObject store) {
        double lat = r.text(latKey).isEmpty() ? 0 : Double.parseDouble(r.text(latKey));
        double lng = r.text(lngKey).isEmpty() ? 0 : Double.parseDouble(r.text(lngKey));
        return lat == 0 && lng == 0 ? -1
                : HomeEndpoints.metres(lat, lng, number(store, "lat"), number(store, "log"));
    }

    /** The distance in km, as the promotion screens show it after "距离:" ("" when unknown). */
    private static String km(double metres) {
        return metres < 0 ? "" : String.format(Locale.ROOT, "%.1f", metres / 1000);
    }

    // ---- group-buys

    /** The group-buy categories: with no pid, "全部" and the top categories; else the pid's sons. */
    private Object groupCategories(ShopApiServer.Request r) {
        String pid = r.text("pid");
        List<JsonObject> found = new ArrayList<>();
        if (pid.isEmpty()) {
            JsonObject all = new JsonObject();
            all.addProperty("id", "0");
            all.addProperty("title", "全部");
            found.add(all);
        }
        for (JsonObject c : rows("categories", c -> text(c, "pid").equals(pid.isEmpty() ? "0" : pid))) {
            JsonObject category = c.deepCopy();
            category.add("groupbuy_img", c.get("image"));
            found.add(category);
        }
        return found;
    }

    /** The goods' group-buy terms: its "group_buys" row's, else none but the store's hours. */
    private JsonObject groupBuy(JsonObject goods, JsonObject store) {
        for (JsonObject row : rows("group_buys", g -> text(g, "goods_id").equals(text(goods, "id")))) {
            return row.getAsJsonObject("gbuy");
        }
        String[] hours = (text(store, "bus_hours") + "-").split("-");
        JsonObject assure = new JsonObject();
        assure.add("pre", new JsonArray());
        assure.add("back", new JsonArray());
        JsonObject valid = new JsonObject();
        valid.addProperty("start", "");
        valid.addProperty("end", "");
        JsonObject use = new JsonObject();
        use.addProperty("start", hours[0]);
        use.addProperty("end", hours.length > 1 ? hours[1] : "");
        JsonObject gbuy = new JsonObject();
        gbuy.add("assure", assure);
        gbuy.add("valid_time", valid);
        gbuy.add("use_time", use);
        gbuy.addProperty("use_rule", "");
        gbuy.add("menu_info", new JsonArray());
        return gbuy;
    }

    /**
     * 团购列表: the stores' goods of the top category (menu_pid; "0" all), of a store whose
     * category is named menu_id, in the area (a city or its province), the shopping district
     * (district_id), within distance metres of user_lat/user_lng, whose name or store's holds the
     * query; by sort_type distance, sales or discount (the store's profit share), else as stored.
     */
    private Object groupBuyList(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String menu = "0".equals(r.text("menu_pid")) ? "" : r.text("menu_pid");
        String area = r.text("area_id");
        String query = r.text("query");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array("goods")) {
            JsonObject goods = e.getAsJsonObject();
            JsonObject store = store(text(goods, "store_id"));
            JsonObject category = byId("categories", text(store, "cate_id"));
            JsonObject city = byId("areas", text(store, "city_id"));
            double metres = metres(r, "user_lat", "user_lng", store);
            if (!menu.isEmpty() && !menu.equals(text(goods, "menu_id"))
                    || !r.text("menu_id").isEmpty() && (category == null || !r.text("menu_id").equals(text(category, "title")))
                    || !area.isEmpty() && !area.equals(text(store, "city_id")) && (city == null || !area.equals(text(city, "pid")))
                    || !r.text("district_id").isEmpty() && !r.text("district_id").equals(text(store, "dis_id"))
                    || !r.text("distance").isEmpty() && metres >= 0 && metres > number(r.params, "distance")
                    || !(text(goods, "title") + text(store, "title")).contains(query)) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "title", "logo", "price", "oprice", "sales", "virtual_sales"}) {
                row.add(key, goods.get(key));
            }
            row.add("store_name", store.get("title"));
            row.add("address", store.get("address"));
            row.add("lat", store.get("lat"));
            row.add("log", store.get("log"));
            row.add("cate_name", category == null ? null : category.get("title"));
            row.add("condition", goods.get("guide"));
            JsonObject gbuy = groupBuy(goods, store).deepCopy();
            JsonObject valid = gbuy.getAsJsonObject("valid_time");
            gbuy.addProperty("valid_time", text(valid, "start") + "至" + text(valid, "end"));   // the list reads it as one text
            row.add("gbuy", gbuy);
            row.addProperty("metres", metres);
            row.addProperty("distance", metres < 0 ? "" : metres < 1000 ? (int) metres + "m"
                    : String.format(Locale.ROOT, "%.1fkm", metres / 1000));
            row.addProperty("profit", number(store, "a_profit"));
            found.add(row);
        }
        String sort = r.text("sort_type");
        if (!sort.isEmpty()) {
            String key = "distance".equals(sort) ? "metres" : "sales".equals(sort) ? "sales" : "profit";
            found.sort(Comparator.comparingDouble((JsonObject o) -> number(o, key)));
            if (!"distance".equals(sort)) {
                java.util.Collections.reverse(found);
            }
        }
        int size = r.text("page_size").isEmpty() ? 10 : Integer.parseInt(r.text("page_size"));
        int from = (Integer.parseInt(r.text("page")) - 1) * size;
        JsonObject answer = new JsonObject();
        answer.add("list", ShopApiServer.GSON.toJsonTree(found.subList(Math.min(from, found.size()),
                Math.min(from + size, found.size()))));
        return answer;
    }

    /** The goods page's answer with its store (and its distance from lat/lng) and group-buy terms. */
    private Object withGroupBuy(JsonObject goods, ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject store = store(text(goods, "store_id")).deepCopy();
        double metres = metres(r, "lat", "lng", store);
        store.addProperty("distance", metres < 0 ? null : km(metres) + "km");
        store.add("guide", goods.get("guide"));
        goods.add("store", store);
        goods.add("uid", store.get("uid"));
        goods.add("gbuy", groupBuy(goods, store));
        goods.add("evalable", goods.get("guide"));
        return goods;
    }

    // ---- promotions

    /** The promotion of this id, null when the id is no promotion's (a store's goods). */
    JsonObject promotion(String id) {
        return byId("act_goods", id);
    }

    /** The flash-sale slots of the day, status 1 the one now ("HH:mm" of the server's clock). */
    private List<JsonObject> slots() {
        String clock = new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date());
        List<JsonObject> slots = new ArrayList<>();
        for (JsonObject s : rows("kill_times", s -> true)) {
            JsonObject slot = s.deepCopy();
            boolean past = clock.compareTo(text(s, "end")) >= 0;
            boolean now = !past && clock.compareTo(text(s, "start")) >= 0;
            slot.addProperty("status", now ? 1 : past ? 0 : 2);
            slot.addProperty("text", now ? "抢购中" : past ? "已结束" : "即将开始");
            slots.add(slot);
        }
        return slots;
    }

    /** Seconds until the flash sale's slot ends, 0 when it is not on now. */
    private long saleLeft(JsonObject goods) {
        for (JsonObject slot : slots()) {
            if (number(slot, "status") == 1 && text(slot, "start").equals(text(goods, "start"))) {
                String[] end = text(goods, "end").split(":");
                java.util.Calendar day = java.util.Calendar.getInstance();
                long midnight = now() - day.get(java.util.Calendar.HOUR_OF_DAY) * 3600L
                        - day.get(java.util.Calendar.MINUTE) * 60L - day.get(java.util.Calendar.SECOND);
                return midnight + Integer.parseInt(end[0]) * 3600L + Integer.parseInt(end[1]) * 60L - now();
            }
        }
        return 0;
    }

    /** A promotion as the lists read it (ShopEntity), with its store's name and distance. */
    private JsonObject shop(JsonObject goods, ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject store = store(text(goods, "store_id"));
        JsonObject shop = goods.deepCopy();
        shop.add("store_name", store.get("title"));
        shop.add("address", store.get("address"));
        shop.addProperty("distance", km(metres(r, "lat", "lon", store)));
        shop.add("group_b_sales", goods.get("sales"));
        shop.addProperty("percent", number(goods, "sales") / number(goods, "stock"));
        shop.addProperty("sche", (int) (100 * number(goods, "sales") / number(goods, "stock")));
        shop.addProperty("profit", (int) (number(store, "a_score") * 20));
        shop.addProperty("coll_nums", rows("collects", c -> text(c, "store_id").equals(text(store, "id"))).size());
        shop.add("end_time", goods.get("end"));
        shop.addProperty("last_time", saleLeft(goods));
        return shop;
    }

    private List<JsonObject> shops(List<JsonObject> goods, ShopApiServer.Request r) throws ShopApiServer.Refused {
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject g : goods) {
            shops.add(shop(g, r));
        }
        return shops;
    }

    /** 拼团 (type 1) or 秒杀 (type 2) goods, of the category cate_id, a flash sale's of the slot start. */
    private Object promotions(ShopApiServer.Request r) throws ShopApiServer.Refused {
        return shops(rows("act_goods", g -> r.text("type").equals(text(g, "type"))
                && (r.text("cate_id").isEmpty() || r.text("cate_id").equals(text(g, "cate_id")))
                && (r.text("start").isEmpty() || r.text("start").equals(text(g, "start")))), r);
    }

    private JsonObject storeWithDistance(String id, ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject store = store(id).deepCopy();
        store.add("store_id", store.get("id"));
        store.addProperty("distance", km(metres(r, "lat", "lon", store)));
        double sales = 0;
        for (JsonObject g : rows("act_goods", g -> text(g, "store_id").equals(id))) {
            sales += number(g, "sales");
        }
        store.addProperty("group_sales", (int) sales);
        return store;
    }

    /** A store's promotions of type (1 group-bookings, 2 flash sales) with the store. */
    private Object storePromotions(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject answer = new JsonObject();
        answer.add("list", ShopApiServer.GSON.toJsonTree(shops(rows("act_goods", g -> r.text("type").equals(text(g, "type"))
                && r.text("store_id").equals(text(g, "store_id"))), r)));
        answer.add("store", storeWithDistance(r.text("store_id"), r));
        return answer;
    }

    /**
     * A promotion's page: its goods, store and, for a group-booking, the open group a buyer joins
     * (its members and how many are missing; a full new group's size when none is open); the
     * seconds left of the group or of the flash sale's slot.
     */
    private Object promotionDetail(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject goods = byId("act_goods", r.required("id", "商品不存在"));
        if (goods == null) {
            throw new ShopApiServer.Refused("商品不存在");
        }
        JsonObject shop = shop(goods, r);
        shop.add("store_info", storeWithDistance(text(goods, "store_id"), r));
        if (number(goods, "type") == GROUP) {
            JsonObject group = openGroup(goods, "");
            List<JsonObject> members = group == null ? new ArrayList<>() : members(group);
            JsonObject order = new JsonObject();
            order.addProperty("need_num", String.valueOf((int) number(goods, "group_num") - members.size()));
            order.add("user_list", users(members));
            shop.add("order", order);
            shop.addProperty("last_time", group == null ? 0 : (long) number(group, "end_time") - now());
        }
        return shop;
    }

    /**
     * The activity zone's goods: every promotion; when price or end_time is asked (the app sends
     * "DESC" for its tabs 价格最低 and 即将结束), the lowest price or the soonest end first (those
     * without an end last).
     */
    private Object activityZone(ShopApiServer.Request r) throws ShopApiServer.Refused {
        List<JsonObject> shops = shops(rows("act_goods", g -> true), r);
        String key = !r.text("price").isEmpty() ? "price" : !r.text("end_time").isEmpty() ? "end_time" : "";
        if (!key.isEmpty()) {
            shops.sort(Comparator.comparing((JsonObject s) -> key.equals("price")
                    ? String.format(Locale.ROOT, "%012.2f", number(s, "price"))
                    : text(s, "end_time").isEmpty() ? "~" : text(s, "end_time")));
        }
        return HomeEndpoints.page(shops, r);
    }

    // ---- groups

    /** A group's members: its orders paid and not cancelled, refunded or deleted, first joined first. */
    private List<JsonObject> members(JsonObject group) {
        return rows("orders", o -> text(group, "id").equals(text(o, "group_id")) && !o.has("deleted")
                && number(o, "pay_time") > 0 && number(o, "status") != 6 && number(o, "status") != 7);
    }

    private int size(JsonObject group) {
        return (int) number(byId("act_goods", text(group, "goods_id")), "group_num");
    }

    /** The first group of the goods still open (not full, not ended) that the user is not in. */
    private JsonObject openGroup(JsonObject goods, String uid) {
        for (JsonObject group : rows("pt_groups", g -> text(g, "goods_id").equals(text(goods, "id")))) {
            List<JsonObject> members = members(group);
            if (members.size() < size(group) && number(group, "end_time") > now()
                    && members.stream().noneMatch(o -> text(o, "uid").equals(uid))) {
                return group;
            }
        }
        return null;
    }

    /** The members as users (UserEntity): id their order's, with their avatar and name. */
    private JsonArray users(List<JsonObject> members) {
        JsonArray users = new JsonArray();
        for (JsonObject order : members) {
            JsonObject user = byUid(text(order, "uid"));
            JsonObject member = new JsonObject();
            member.add("id", order.get("id"));
            for (String key : new String[]{"uid", "nickname", "avatar"}) {
                member.add(key, user.get(key));
            }
            users.add(member);
        }
        return users;
    }

    private JsonObject byUid(String uid) {
        return rows("users", u -> text(u, "uid").equals(uid)).get(0);
    }

    /** Puts a new group-booking order in the goods' open group, or starts one that ends in its hours. */
    void join(JsonObject order, JsonObject goods) {
        if (number(order, "type") != GROUP) {
            return;
        }
        JsonObject group = openGroup(goods, text(order, "uid"));
        if (group == null) {
            group = new JsonObject();
            group.addProperty("id", String.valueOf(array("pt_groups").size() + 1));
            group.add("goods_id", goods.get("id"));
            group.addProperty("end_time", now() + (long) number(goods, "hours") * 3600);
            array("pt_groups").add(group);
        }
        order.add("group_id", group.get("id"));
    }

    /**
     * A group-booking order paid: it waits (status 2, 拼团中) until its group is full, its paid
     * members as many as its size; then they are all to be used (3) with their codes. One paid
     * after its group filled goes to another open group of the goods or a new one, as joining does.
     */
    void paid(JsonObject order) {
        if (number(order, "type") != GROUP) {
            return;
        }
        JsonObject group = byId("pt_groups", text(order, "group_id"));
        if (members(group).size() > size(group)) {
            join(order, byId("act_goods", text(group, "goods_id")));
            group = byId("pt_groups", text(order, "group_id"));
        }
        List<JsonObject> members = members(group);
        for (JsonObject member : members) {
            if (number(member, "status") <= 3) {
                member.addProperty("status", members.size() >= size(group) ? 3 : 2);
            }
        }
    }

    /** The open groups near lat/lon, nearest first, as their stores (StoreEntity) with members and goods. */
    private Object nearbyGroups(ShopApiServer.Request r) throws ShopApiServer.Refused {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject group : rows("pt_groups", g -> true)) {
            JsonObject goods = byId("act_goods", text(group, "goods_id"));
            List<JsonObject> members = members(group);
            if (members.isEmpty() || members.size() >= size(group) || number(group, "end_time") <= now()) {
                continue;
            }
            JsonObject store = storeWithDistance(text(goods, "store_id"), r);
            store.add("goods", ShopApiServer.GSON.toJsonTree(shops(rows("act_goods",
                    g -> number(g, "type") == GROUP && text(g, "store_id").equals(text(goods, "store_id"))), r)));
            store.add("user_list", users(members));
            store.addProperty("group_b_count", size(group));
            store.addProperty("group_b_num", members.size());
            store.addProperty("last_time", (long) number(group, "end_time") - now());
            store.addProperty("metres", metres(r, "lat", "lon", store));
            found.add(store);
        }
        found.sort(Comparator.comparingDouble(s -> number(s, "metres")));
        JsonObject answer = new JsonObject();
        answer.add("list", ShopApiServer.GSON.toJsonTree(found));
        return answer;
    }

    /** The goods of the group of a member's order (order_id), each as {goods}. */
    private Object groupInfo(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject order = byId("orders", r.required("order_id", "拼团不存在"));
        JsonObject group = order == null ? null : byId("pt_groups", text(order, "group_id"));
        if (group == null) {
            throw new ShopApiServer.Refused("拼团不存在");
        }
        JsonObject item = new JsonObject();
        item.add("goods", shop(byId("act_goods", text(group, "goods_id")), r));
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    // ---- discount fund

    /** The fund's offers, each with its discount (profit, in tenths: 9 is 10% off). */
    private List<JsonObject> fundOffers() {
        List<JsonObject> offers = new ArrayList<>();
        for (JsonObject o : rows("zk_sets", o -> true)) {
            JsonObject offer = o.deepCopy();
            offer.addProperty("profit", Math.round(100 * number(o, "amount") / number(o, "gold")) / 10.0);
            offers.add(offer);
        }
        return offers;
    }

    /** Pays an offer (id) from the wallet's balance into the discount fund, recorded. */
    private Object payIntoFund(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = server.accounts.caller(r);
        JsonObject offer = byId("zk_sets", r.text("id"));
        if (offer == null) {
            throw new ShopApiServer.Refused("充值项不存在");
        }
        JsonArray records = array("zk_records");
        JsonObject record = new JsonObject();
        record.addProperty("id", String.valueOf(records.size() + 1));
        record.add("uid", user.get("uid"));
        record.addProperty("sn", "ZK" + System.currentTimeMillis() + records.size());
        server.mine.changeBalance(user, MineEndpoints.BALANCE, -number(offer, "amount"), FUND_PAID, "折扣基金充值", text(record, "sn"));
        server.mine.changeBalance(user, MineEndpoints.GOLD, number(offer, "gold"), FUND_PAID, "折扣基金充值", text(record, "sn"));
        record.addProperty("amount", number(offer, "amount"));
        record.addProperty("gold", number(offer, "gold"));
        record.addProperty("type", r.text("type"));
        record.addProperty("status", "1");
        record.addProperty("create_time", now());
        records.add(record);
        return null;
    }
}
