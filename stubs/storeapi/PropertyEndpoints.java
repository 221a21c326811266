/*
 * Part of the shop API replacement (see ShopApiServer): the property (wuye) side. Communities and
 * their houses (building, unit, room), a user's communities (community_members: under review
 * until the property approves, one of them the current one) and bound houses (house_binds), the
 * service menu, the butler, notices, the home's activity card, property fees (owed months run
 * from the month after a house's paid_until to this month), their payment records, and repairs.
 * Payments are made outside the app (the property's mini programs), so records are only read here.
 */
package storeapi;

import static storeapi.HomeEndpoints.page;
import static storeapi.StoreEndpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class PropertyEndpoints {
    private static final String[] REPAIR_STATUS = {"", "待维修", "维修中", "维修成功", "已取消", "已评价"};
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final ShopApiServer server;

    private PropertyEndpoints(ShopApiServer server) {
        this.server = server;
    }

    static void register(ShopApiServer server) {
        PropertyEndpoints p = new PropertyEndpoints(server);
        server.property = p;
        server.on("property_menuList", r -> server.data.get("property_menu"));
        server.on("Memberhousebind_getBuildingbutlerInfo", p::butler);
        server.on("property_userCommunityList", p::userCommunityList);
        server.on("property_checkoutCommunity", p::checkoutCommunity);
        server.on("property_houseList", p::houseList);
        server.on("propertydoings_indexPage", p::indexActivity);
        server.on("property_indexNotice", p::indexNotice);
        server.on("property_noticeList", p::noticeList);
        server.on("property_noticeInfo", p::noticeInfo);
        server.on("member_propertyList", p::memberList);
        server.on("member_propertyDel", p::memberDel);
        server.on("member_nameByInvCode", p::byInvCode);
        server.on("Memberhousebind_getBuildInfo", r -> p.distinct(p.communityHouses(r), null, "building_number"));
        server.on("Memberhousebind_getUnitByBuild", r -> p.distinct(p.communityHouses(r),
                r.required("building_number", "请选择楼栋号"), "unit_number"));
        server.on("Memberhousebind_getHouseNumberList", r -> {
            p.freeHouse(r);
            return null;
        });
        server.on("Memberhousebind_bindHouse", p::bindHouse);
        server.on("Memberhousebind_getHouseList", p::houseBinds);
        server.on("Memberhousebind_deleteHouse", p::deleteBind);
        server.on("property_oweMoneyInfo", p::oweMoneyInfo);
        server.on("property_payLogList", p::payLogList);
        server.on("property_LogInfo", p::payLogInfo);
        server.on("property_getServiceTimes", p::serviceTimes);
        server.on("property_submitUpkeep", p::submitRepair);
        server.on("property_upkeepList", p::repairList);
        server.on("property_upkeepInfo", r -> p.repairView(p.ownRepair(r)));
        server.on("property_cancelUpkeep", p::cancelRepair);
        server.on("property_upkeepCommit", p::rateRepair);
    }

    // ---- stored rows ----

    JsonArray table(String key) {
        if (!server.data.has(key)) {
            server.data.add(key, new JsonArray());
        }
        return server.data.getAsJsonArray(key);
    }

    List<JsonObject> rows(String key, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : table(key)) {
            if (test.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The row whose field has the value, refused with the message when there is none. */
    JsonObject row(String key, String field, String value, String message) throws ShopApiServer.Refused {
        for (JsonObject o : rows(key, o -> value.equals(text(o, field)))) {
            return o;
        }
        throw new ShopApiServer.Refused(message);
    }

    JsonObject add(String key, JsonObject o) {
        int id = 0;
        for (JsonElement e : table(key)) {
            id = Math.max(id, Integer.parseInt(text(e.getAsJsonObject(), "id")));
        }
        o.addProperty("id", String.valueOf(id + 1));
        table(key).add(o);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String uid(ShopApiServer.Request r) throws ShopApiServer.Refused {
        return server.accounts.loggedIn(r).get("uid").getAsString();
    }

    /** The row of the request's id in the table, refused unless it is the logged-in user's. */
    JsonObject own(ShopApiServer.Request r, String key, String message) throws ShopApiServer.Refused {
        JsonObject o = row(key, "id", r.text("id"), message);
        if (!uid(r).equals(text(o, "uid"))) {
            throw new ShopApiServer.Refused(message);
        }
        return o;
    }

    // ---- communities and the current one ----

    JsonObject community(String id) throws ShopApiServer.Refused {
        return row("communities", "id", id, "小区不存在");
    }

    private List<JsonObject> members(String uid) {
        return rows("community_members", m -> uid.equals(text(m, "uid")));
    }

    /**
     * The current community of the user: the approved one marked default, else the first approved
     * (the default still under review); null when none.
     */
    JsonObject current(String uid) throws ShopApiServer.Refused {
        JsonObject current = null;
        for (JsonObject m : members(uid)) {
            if ("1".equals(text(m, "status")) && (current == null || "1".equals(text(m, "is_default")))) {
                current = m;
            }
        }
        return current == null ? null : community(text(current, "community_id"));
    }

    private Object userCommunityList(ShopApiServer.Request r) throws ShopApiServer.Refused {
        List<JsonObject> members = members(uid(r));
        JsonObject current = current(uid(r));
        JsonArray list = new JsonArray();
        for (JsonObject m : members) {
            if ("1".equals(text(m, "status"))) {
                JsonObject c = community(text(m, "community_id"));
                JsonObject o = new JsonObject();
                o.addProperty("id", text(m, "id"));
                o.addProperty("sn", text(c, "sn"));
                o.addProperty("title", text(c, "title"));
                o.addProperty("image", text(c, "image"));
                o.addProperty("address", text(c, "address"));
                o.addProperty("is_default", text(c, "id").equals(text(current, "id")) ? 1 : 0);
                o.addProperty("community_id", text(c, "id"));
                list.add(o);
            }
        }
        if (list.size() == 0 && !members.isEmpty()) {
            throw new ShopApiServer.Refused("社区正在审核中！");
        }
        return list;
    }

    private Object checkoutCommunity(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String id = r.required("id", "请选择小区");
        List<JsonObject> members = members(uid(r));
        if (members.stream().noneMatch(m -> id.equals(text(m, "id")) && "1".equals(text(m, "status")))) {
            throw new ShopApiServer.Refused("小区不存在");
        }
        for (JsonObject m : members) {
            m.addProperty("is_default", id.equals(text(m, "id")) ? 1 : 0);
        }
        return null;
    }

    private Object butler(ShopApiServer.Request r) throws ShopApiServer.Refused {
        uid(r);
        JsonObject c = community(r.required("community_id", "小区不存在"));
        JsonObject butler = c.has("butler") ? c.getAsJsonObject("butler").deepCopy() : new JsonObject();
        butler.addProperty("buildings", text(c, "title"));
        butler.addProperty("status", butler.has("mobile") ? 1 : 0);
        return butler;
    }

    private Object memberList(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonArray list = new JsonArray();
        for (JsonObject m : members(uid(r))) {
            JsonObject c = community(text(m, "community_id"));
            JsonObject o = m.deepCopy();
            o.addProperty("wuye_id", text(c, "wuye_id"));
            o.addProperty("sn", text(c, "sn"));
            o.addProperty("title", text(c, "title"));
            o.addProperty("subtitle", text(c, "subname"));
            o.addProperty("status_text", "1".equals(text(m, "status")) ? "已通过" : "审核中");
            list.add(o);
        }
        return list;
    }

    /** Leaves a community: the membership goes, with the user's houses there. */
    private Object memberDel(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = uid(r);
        JsonObject m = own(r, "community_members", "小区不存在");
        table("community_members").remove(m);
        for (JsonObject b : binds(uid, text(m, "community_id"))) {
            table("house_binds").remove(b);
        }
        List<JsonObject> approved = rows("community_members", o -> uid.equals(text(o, "uid")) && "1".equals(text(o, "status")));
        if ("1".equals(text(m, "is_default")) && !approved.isEmpty()) {
            approved.get(0).addProperty("is_default", 1);
        }
        return null;
    }

    private Object byInvCode(ShopApiServer.Request r) throws ShopApiServer.Refused {
        uid(r);
        JsonObject c = row("communities", "inv_code", r.required("inv_code", "邀请码不能为空"), "邀请码无效");
        JsonObject o = new JsonObject();
        o.addProperty("id", text(c, "id"));
        o.addProperty("name", text(c, "title"));
        o.addProperty("subname", text(c, "subname"));
        o.addProperty("wuye_id", text(c, "wuye_id"));
        return o;
    }

    // ---- houses and bindings ----

    private List<JsonObject> communityHouses(ShopApiServer.Request r) throws ShopApiServer.Refused {
        uid(r);
        String id = text(community(r.required("wuye_id", "小区不存在")), "id");
        return rows("houses", h -> id.equals(text(h, "community_id")));
    }

    /** The values of field among the houses (of the building when one is given), in data order. */
    private JsonObject distinct(List<JsonObject> houses, String building, String field) {
        Set<String> values = new LinkedHashSet<>();
        for (JsonObject h : houses) {
            if (building == null || building.equals(text(h, "building_number"))) {
                values.add(text(h, field));
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", ShopApiServer.GSON.toJsonTree(values));
        return o;
    }

    /** The house the request names, refused when it doesn't exist or the user has bound it. */
    private JsonObject freeHouse(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String building = r.required("building_number", "请选择楼栋号");
        String unit = r.required("unit_number", "请选择单元号");
        String room = r.required("room_number", "请输入房间号");
        for (JsonObject h : communityHouses(r)) {
            if (building.equals(text(h, "building_number")) && unit.equals(text(h, "unit_number"))
                    && room.equals(text(h, "room_number"))) {
                String uid = uid(r);
                if (!rows("house_binds", b -> uid.equals(text(b, "uid")) && text(h, "id").equals(text(b, "house_id"))).isEmpty()) {
                    throw new ShopApiServer.Refused("该房屋已绑定");
                }
                return h;
            }
        }
        throw new ShopApiServer.Refused("房间号不存在");
    }

    /** Binds the house; it and a new community membership wait for the property's approval. */
    private Object bindHouse(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject house = freeHouse(r);
        String uid = uid(r);
        String communityId = text(house, "community_id");
        JsonObject bind = new JsonObject();
        bind.addProperty("uid", uid);
        bind.addProperty("house_id", text(house, "id"));
        bind.addProperty("status", "0");
        bind.addProperty("create_time", now());
        add("house_binds", bind);
        if (members(uid).stream().noneMatch(m -> communityId.equals(text(m, "community_id")))) {
            JsonObject m = new JsonObject();
            m.addProperty("uid", uid);
            m.addProperty("community_id", communityId);
            m.addProperty("status", "0");
            m.addProperty("is_default", members(uid).isEmpty() ? 1 : 0);   // a user's first community is their current one
            m.addProperty("create_time", now());
            add("community_members", m);
        }
        return null;
    }

    /** The user's bindings of houses in the community. */
    List<JsonObject> binds(String uid, String communityId) {
        Set<String> houses = new LinkedHashSet<>();
        for (JsonObject h : rows("houses", h -> communityId.equals(text(h, "community_id")))) {
            houses.add(text(h, "id"));
        }
        return rows("house_binds", b -> uid.equals(text(b, "uid")) && houses.contains(text(b, "house_id")));
    }

    JsonObject house(JsonObject bind) throws ShopApiServer.Refused {
        return row("houses", "id", text(bind, "house_id"), "房屋不存在");
    }

    String houseName(JsonObject house) throws ShopApiServer.Refused {
        return text(community(text(house, "community_id")), "title") + text(house, "building_number") + "栋"
                + text(house, "unit_number") + "单元" + text(house, "room_number");
    }

    private Object houseBinds(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonArray list = new JsonArray();
        for (JsonObject b : binds(uid(r), r.text("community_id"))) {
            JsonObject h = house(b);
            JsonObject o = new JsonObject();
            o.addProperty("id", text(b, "id"));
            o.addProperty("building_number", text(h, "building_number"));
            o.addProperty("unit_number", text(h, "unit_number"));
            o.addProperty("room_number", text(h, "room_number"));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("data", list);
        return o;
    }

    private Object deleteBind(ShopApiServer.Request r) throws ShopApiServer.Refused {
        table("house_binds").remove(own(r, "house_binds", "房屋不存在"));
        return null;
    }

    // ---- the home: houses with their fees, notices, activity ----

    private static double monthPrice(JsonObject house) {
        return Math.round(Double.parseDouble(text(house, "area")) * Double.parseDouble(text(house, "price")) * 100) / 100.0;
    }

    /** The months owed: from the month after paid_until up to this month. */
    static List<YearMonth> owedMonths(JsonObject house) {
        List<YearMonth> months = new ArrayList<>();
        for (YearMonth m = YearMonth.parse(text(house, "paid_until")).plusMonths(1); !m.isAfter(YearMonth.now()); m = m.plusMonths(1)) {
            months.add(m);
        }
        return months;
    }

    /** The approved houses of the user in the current community, each with its fees. */
    Object houseList(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = server.accounts.loggedIn(r);
        JsonObject current = current(text(user, "uid"));
        JsonArray list = new JsonArray();
        for (JsonObject b : current == null ? new ArrayList<JsonObject>() : binds(text(user, "uid"), text(current, "id"))) {
            if ("1".equals(text(b, "status"))) {
                JsonObject h = house(b);
                JsonObject o = new JsonObject();
                o.addProperty("id", text(b, "id"));
                o.addProperty("house_id", text(h, "id"));
                o.addProperty("price", text(h, "price"));
                o.addProperty("month_price", String.valueOf(monthPrice(h)));
                o.addProperty("area", text(h, "area"));
                o.addProperty("new_fees_time", text(h, "paid_until"));
                o.addProperty("sn", text(h, "sn"));
                o.addProperty("owe_money", Math.round(owedMonths(h).size() * monthPrice(h) * 100) / 100.0);
                o.addProperty("plan", text(h, "plan"));
                o.addProperty("house", houseName(h));
                o.addProperty("nickname", text(user, "name"));
                o.addProperty("is_can", 1);
                o.addProperty("order_id", "0");
                list.add(o);
            }
        }
        return list;
    }

    JsonObject currentOrRefuse(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject c = current(uid(r));
        if (c == null) {
            throw new ShopApiServer.Refused("暂未绑定房屋！");
        }
        return c;
    }

    /** The current community's notices, newest first, with the query in title, synopsis or content. */
    private List<JsonObject> notices(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String id = text(currentOrRefuse(r), "id");
        String q = r.text("query");
        List<JsonObject> list = rows("property_notices", n -> id.equals(text(n, "community_id"))
                && (text(n, "title") + text(n, "synopsis") + text(n, "content")).contains(q));
        list.sort((a, b) -> text(b, "create_time").compareTo(text(a, "create_time")));
        return list;
    }

    private Object indexNotice(ShopApiServer.Request r) throws ShopApiServer.Refused {
        List<JsonObject> list = notices(r);
        if (list.isEmpty()) {
            throw new ShopApiServer.Refused("暂无公告");
        }
        return list.get(0);
    }

    private Object noticeList(ShopApiServer.Request r) throws ShopApiServer.Refused {
        return page(notices(r), r);
    }

    private Object noticeInfo(ShopApiServer.Request r) throws ShopApiServer.Refused {
        uid(r);
        return row("property_notices", "id", r.text("id"), "公告不存在");
    }

    /** The current community's latest activity, with the avatars of those enrolled. */
    private Object indexActivity(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String id = text(currentOrRefuse(r), "id");
        List<JsonObject> list = rows("property_activities", a -> id.equals(text(a, "community_id")));
        if (list.isEmpty()) {
            throw new ShopApiServer.Refused("暂无活动");
        }
        JsonObject o = list.get(list.size() - 1).deepCopy();
        JsonArray users = new JsonArray();
        for (JsonElement uid : o.getAsJsonArray("enrolled")) {
            users.add(text(row("users", "uid", uid.getAsString(), "用户不存在"), "avatar"));
        }
        o.addProperty("number", users.size());
        o.add("users", users);
        return o;
    }

    // ---- fees ----

    private Object oweMoneyInfo(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject h = house(own(r, "house_binds", "房屋不存在"));
        JsonArray months = new JsonArray();
        for (YearMonth m : owedMonths(h)) {
            JsonObject o = new JsonObject();
            o.addProperty("month", m.toString());
            o.addProperty("month_price", monthPrice(h));
            months.add(o);
        }
        JsonObject house = new JsonObject();
        house.addProperty("house_id", text(h, "id"));
        house.addProperty("price", text(h, "price"));
        house.addProperty("area", text(h, "area"));
        house.addProperty("date", text(h, "paid_until"));
        house.addProperty("house", houseName(h));
        house.addProperty("month_price", String.valueOf(monthPrice(h)));
        JsonObject o = new JsonObject();
        o.add("month_list", months);
        o.addProperty("arrears_month", months.size());
        o.add("house", house);
        o.addProperty("sn", text(h, "sn"));
        return o;
    }

    /** The user's payments in the month date names, as yyyy-MM or yyyy-M. */
    private Object payLogList(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = uid(r);
        String[] date = r.required("date", "请选择月份").split("-");
        YearMonth month = YearMonth.of(Integer.parseInt(date[0]), Integer.parseInt(date[1]));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows("property_payments", p -> uid.equals(text(p, "uid"))
                && text(p, "pay_time").startsWith(month.toString()))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", text(p, "id"));
            o.addProperty("money", text(p, "amount_pay"));
            o.addProperty("image", "");
            o.addProperty("create_time", text(p, "pay_time"));
            o.addProperty("title", "物业费-" + houseName(row("houses", "id", text(p, "house_id"), "房屋不存在")));
            list.add(o);
        }
        return page(list, r);
    }

    private Object payLogInfo(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject p = own(r, "property_payments", "记录不存在");
        JsonObject h = row("houses", "id", text(p, "house_id"), "房屋不存在");
        JsonObject o = p.deepCopy();
        o.addProperty("house", houseName(h));
        o.addProperty("area", text(h, "area"));
        o.addProperty("price", text(h, "price"));
        return o;
    }

    // ---- repairs ----

    /** The next days' service slots; a slot is full once its capacity of repairs is booked. */
    private Object serviceTimes(ShopApiServer.Request r) throws ShopApiServer.Refused {
        uid(r);
        JsonObject config = server.data.getAsJsonObject("property_service_times");
        JsonArray days = new JsonArray();
        for (int i = 1; i <= config.get("days").getAsInt(); i++) {
            LocalDate day = LocalDate.now().plusDays(i);
            JsonArray times = new JsonArray();
            for (JsonElement e : config.getAsJsonArray("slots")) {
                JsonObject slot = e.getAsJsonObject().deepCopy();
                slot.addProperty("is_full", booked(day + " " + text(slot, "start")) >= config.get("capacity").getAsInt() ? 1 : 0);
                times.add(slot);
            }
            JsonObject o = new JsonObject();
            o.addProperty("data", day.toString());
            o.addProperty("week", WEEK[day.getDayOfWeek().getValue() - 1]);
            o.add("times", times);
            days.add(o);
        }
        return days;
    }

    private int booked(String start) {
        return rows("property_repairs", p -> start.equals(text(p, "reserve_status_time")) && !"4".equals(text(p, "status"))).size();
    }

    private Object submitRepair(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = uid(r);
        String house = r.required("house_id", "请选择房屋");
        if (rows("house_binds", b -> uid.equals(text(b, "uid")) && "1".equals(text(b, "status"))
                && house.equals(text(b, "house_id"))).isEmpty()) {
            throw new ShopApiServer.Refused("房屋不存在");
        }
        String start = r.required("reserve_status_time", "请选择时间！");
        if (booked(start) >= server.data.getAsJsonObject("property_service_times").get("capacity").getAsInt()) {
            throw new ShopApiServer.Refused("该时间段已约满");
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_no", "BX" + System.currentTimeMillis());
        o.addProperty("uid", uid);
        o.addProperty("house_id", house);
        o.addProperty("username", r.text("username"));
        o.addProperty("region", r.required("region", "请选择报修区域！"));
        o.addProperty("mobile", r.required("mobile", "请输入11位手机号！"));
        o.addProperty("reserve_status_time", start);
        o.addProperty("reserve_end_time", r.text("reserve_end_time"));
        o.addProperty("describe", r.required("describe", "请填写描述内容！"));
        o.add("images", ShopApiServer.GSON.toJsonTree(r.text("images").isEmpty() ? new String[0] : r.text("images").split("\\|")));
        o.add("success_img", new JsonArray());
        o.addProperty("status", 1);
        o.addProperty("create_time", now());
        add("property_repairs", o);
        return null;
    }

    private JsonObject ownRepair(ShopApiServer.Request r) throws ShopApiServer.Refused {
        return own(r, "property_repairs", "报修不存在");
    }

    /** The stored repair with what the screens show beside it: its house, state, slot and property. */
    private JsonObject repairView(JsonObject p) throws ShopApiServer.Refused {
        JsonObject h = row("houses", "id", text(p, "house_id"), "房屋不存在");
        JsonObject c = community(text(h, "community_id"));
        JsonObject butler = c.has("butler") ? c.getAsJsonObject("butler") : new JsonObject();
        JsonObject o = p.deepCopy();
        o.addProperty("house", houseName(h));
        o.addProperty("region", "1".equals(text(p, "region")) ? "户内" : "公区");
        o.addProperty("status_text", REPAIR_STATUS[p.get("status").getAsInt()]);
        o.addProperty("service_time", text(p, "reserve_status_time") + "-" + text(p, "reserve_end_time"));
        o.addProperty("user_phone", text(p, "mobile"));
        o.addProperty("community_name", text(c, "title"));
        o.addProperty("community_head", text(c, "image"));
        o.addProperty("service_name", text(butler, "name"));
        o.addProperty("service_mobile", text(butler, "mobile"));
        return o;
    }

    private Object repairList(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = uid(r);
        String status = r.text("status");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows("property_repairs", p -> uid.equals(text(p, "uid")) && status.equals(text(p, "status")))) {
            list.add(0, repairView(p));
        }
        return page(list, r);
    }

    private Object cancelRepair(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject p = ownRepair(r);
        if (p.get("status").getAsInt() != 1) {
            throw new ShopApiServer.Refused("维修已开始，不能取消");
        }
        p.addProperty("status", 4);
        return null;
    }

    /** Rates a finished repair, once: the three scores' mean and the words are kept. */
    private Object rateRepair(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject p = ownRepair(r);
        int status = p.get("status").getAsInt();
        if (status != 3) {
            throw new ShopApiServer.Refused(status == 5 ? "已评价" : "维修完成后才能评价");
        }
        double sum = 0;
        for (String key : new String[]{"come_speed", "service_speed", "attitude"}) {
            sum += Double.parseDouble(r.required(key, "请打分"));
            p.addProperty(key, r.text(key));
        }
        p.addProperty("commit_number", String.format("%.1f", sum / 3));
        p.addProperty("commit_text", r.text("content"));
        p.addProperty("commit_time", now());
        p.addProperty("status", 5);
        return null;
    }
}
