/*
 * Part of the shop API replacement (see ShopApiServer): the property's services beside its fees and
 * repairs, on the communities, houses and bindings of PropertyEndpoints and with its helpers.
 * Renovation registrations with their fee (days times the community's day price), visitor
 * registrations and their passes, cars, parking spaces (owned ones pay a monthly management fee,
 * rented ones their rent), rent applications and parking payment records, community activities and
 * their sign-ups, the current community's forum, and complaints about the property (the rows that
 * user_addMsg keeps with type 5 in "complaints").
 * The property's office reviews what is submitted (a renovation, visit, rent, sign-up or post waits
 * in its first status) and handles complaints; it works outside the app, so here only the user's
 * own cancelling, re-submitting and rating move a row on. Fees are paid through the property's mini
 * programs, outside the app too: payment records are only read here.
 */
package storeapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static storeapi.PropertyEndpoints.now;
import static storeapi.PropertyEndpoints.owedMonths;
import static storeapi.HomeEndpoints.page;
import static storeapi.StoreEndpoints.text;

final class CommunityEndpoints {
    /** Renovations and rents: 0 under review, 1 approved (to pay), 2 refused, 3 cancelled, 4 paid. */
    private static final String[] REVIEW = {"审核中", "审核成功", "审核失败", "已取消", "已缴费"};
    private static final String[] VISIT = {"", "审核中", "已通过", "未通过", "已取消"};
    private static final String[] ENROLL = {"审核中", "审核成功", "审核失败", "已评价", "已取消"};
    private static final String[] POST = {"", "待审核", "已发布", "审核失败"};
    private static final DateTimeFormatter DOTTED = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** What a list shows of one stored row. */
    private interface View {
        JsonObject of(JsonObject row) throws ShopApiServer.Refused;
    }

    private final ShopApiServer server;
    private final PropertyEndpoints p;

    private CommunityEndpoints(ShopApiServer server) {
        this.server = server;
        this.p = server.property;
    }

    static void register(ShopApiServer server) {
        CommunityEndpoints c = new CommunityEndpoints(server);
        server.on("property_houseList", c::housesWithRenovation);
        server.on("propertytrim_submitOrder", c::submitRenovation);
        server.on("propertytrim_trimList", r -> c.list(r, "renovations", c::renovationRow));
        server.on("propertytrim_trimInfo", r -> c.renovationInfo(c.p.own(r, "renovations", "报备不存在")));
        server.on("propertytrim_cancelTrim", r -> cancel(c.p.own(r, "renovations", "报备不存在"), 0, 3));
        server.on("propertytrim_prePayPage", c::renovationFee);
        server.on("propertyvisit_createVisit", c::submitVisit);
        server.on("propertyvisit_visitList", r -> c.list(r, "visits", c::visit));
        server.on("propertyvisit_visitInfo", r -> c.visit(c.mine(r, "visits", "order_no", "order_no")));
        server.on("propertyvisit_cancelVisit", r -> cancel(c.mine(r, "visits", "order_no", "order_no"), 1, 4));
        server.on("propertycar_carList", c::cars);
        server.on("propertycar_addCar", c::addCar);
        server.on("propertycar_delCar", c::deleteCar);
        server.on("propertycar_checkDefault", c::defaultCar);
        server.on("propertycar_userParkList", c::parks);
        server.on("propertycar_hirePageInfo", c::hirePage);
        server.on("propertycar_hireParking", c::hire);
        server.on("propertycar_hireLogList", r -> c.list(r, "parking_hires", c::hireRow));
        server.on("propertycar_hireInfo", r -> c.hireInfo(c.mine(r, "parking_hires", "id", "log_id")));
        server.on("propertycar_cancelHire", r -> cancel(c.p.own(r, "parking_hires", "记录不存在"), 0, 3));
        server.on("propertycar_prePayInfo", c::parkFee);
        server.on("propertycar_parkPayInfo", c::parkPrepay);
        server.on("propertycar_payLogList", c::parkPayments);
        server.on("propertycar_payLogInfo", r -> c.parkPayment(c.mine(r, "parking_payments", "id", "log_id")));
        server.on("propertydoings_doingsList", r -> page(c.activities(r), r));
        server.on("propertydoings_doingsInfo", r -> c.activity(c.p.row("property_activities", "id",
                r.text("doings_id"), "活动不存在"), c.p.uid(r)));
        server.on("propertydoings_houseList", c::activityHouses);
        server.on("propertydoings_enroll", c::enroll);
        server.on("propertydoings_enrollLog", r -> c.list(r, "activity_enrolls", c::enrollRow));
        server.on("propertydoings_enrollInfo", r -> c.enrollRow(c.mine(r, "activity_enrolls", "enroll_no", "enroll_no")));
        server.on("propertydoings_cancelEnroll", c::cancelEnroll);
        server.on("propertydoings_enrollCommit", c::rateEnroll);
        server.on("propertyforum_forumList", c::posts);
        server.on("propertyforum_createForum", c::createPost);
        server.on("propertyforum_forumInfo", c::post);
        server.on("propertyforum_forumLike", r -> c.like(c.forumPost(r), r));
        server.on("propertyforum_releaseCommit", c::comment);
        server.on("propertyforum_forumCommitList", c::comments);
        server.on("propertyforum_commitLike", r -> c.like(c.p.row("forum_comments", "id", r.text("commit_id"), "评论不存在"), r));
        server.on("propertyforum_forumLikesList", c::postLikes);
        server.on("propertyforum_delForum", c::deletePost);
        server.on("Membermessageboard_getcomplaintList", c::complaints);
        server.on("Membermessageboard_getSuggestInfo", r -> c.complaint(c.ownComplaint(r)));
        server.on("Membermessageboard_appraise", c::rateComplaint);
    }

    // ---- shared ----

    /** The caller's row whose field holds the request's param, refused when there is none. */
    private JsonObject mine(ShopApiServer.Request r, String table, String field, String param) throws ShopApiServer.Refused {
        String uid = p.uid(r);
        String value = r.text(param);
        for (JsonObject o : p.rows(table, o -> value.equals(text(o, field)) && uid.equals(text(o, "uid")))) {
            return o;
        }
        throw new ShopApiServer.Refused("记录不存在");
    }

    /** The caller's rows of the table in the request's status ("-1": all), newest first, paged. */
    private Object list(ShopApiServer.Request r, String table, View view) throws ShopApiServer.Refused {
        String uid = p.uid(r);
        String status = r.text("status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : p.rows(table, o -> uid.equals(text(o, "uid")) && ("-1".equals(status) || status.equals(text(o, "status"))))) {
            found.add(0, view.of(o));
        }
        return page(found, r);
    }

    /** Cancels a row that is still in its first status. */
    private static Object cancel(JsonObject o, int from, int to) throws ShopApiServer.Refused {
        if (o.get("status").getAsInt() != from) {
            throw new ShopApiServer.Refused("已审核，不能取消");
        }
        o.addProperty("status", to);
        o.addProperty("cancel_time", now());
        return null;
    }

    /** The house the request's house_id names, refused unless the caller's approved binding holds it. */
    private JsonObject boundHouse(ShopApiServer.Request r, String uid) throws ShopApiServer.Refused {
        String id = r.required("house_id", "请选择房屋");
        if (p.rows("house_binds", b -> uid.equals(text(b, "uid")) && "1".equals(text(b, "status")) && id.equals(text(b, "house_id"))).isEmpty()) {
            throw new ShopApiServer.Refused("房屋不存在");
        }
        return p.row("houses", "id", id, "房屋不存在");
    }

    private static LocalDate day(String text, DateTimeFormatter format) throws ShopApiServer.Refused {
        try {
            return LocalDate.parse(text, format);
        } catch (DateTimeParseException e) {
            throw new ShopApiServer.Refused("时间格式有误");
        }
    }

    private static JsonArray split(String joined, String separator) {
        JsonArray a = new JsonArray();
        for (String s : joined.split(separator)) {
            if (!s.trim().isEmpty()) {
                a.add(s.trim());
            }
        }
        return a;
    }

    private static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private JsonObject user(String uid) throws ShopApiServer.Refused {
        return p.row("users", "uid", uid, "用户不存在");
    }

    // ---- renovations ----

    /** The house's renovation that still holds it (not cancelled, or paid and not yet over); null when none. */
    private JsonObject renovationOf(String uid, String houseId) throws ShopApiServer.Refused {
        JsonObject found = null;
        for (JsonObject o : p.rows("renovations", o -> uid.equals(text(o, "uid")) && houseId.equals(text(o, "house_id")))) {
            int status = o.get("status").getAsInt();
            if (status < 3 || status == 4 && !day(text(o, "end_time"), DOTTED).isBefore(LocalDate.now())) {
                found = o;
            }
        }
        return found;
    }

    /** The houses of PropertyEndpoints' list, each with the renovation that holds it. */
    private Object housesWithRenovation(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = p.uid(r);
        JsonArray houses = (JsonArray) p.houseList(r);
        for (JsonElement e : houses) {
            JsonObject h = e.getAsJsonObject();
            JsonObject o = renovationOf(uid, text(h, "house_id"));
            h.addProperty("is_can", o == null ? 1 : 0);
            h.addProperty("order_id", o == null ? "0" : text(o, "id"));
            h.addProperty("order_status", o == null ? 0 : o.get("status").getAsInt());
            h.addProperty("order_status_text", o == null ? "" : REVIEW[o.get("status").getAsInt()]);
        }
        return houses;
    }

    /**
     * Registers a renovation, or re-submits a refused one (order_no given): type 1 is done by the
     * owner, type 2 by a firm, which names its head, licence and drawings.
     */
    private Object submitRenovation(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = p.uid(r);
        JsonObject house = boundHouse(r, uid);
        String type = r.required("type", "请选择装修类型！");
        String mobile = r.required("mobile", "请输入11位手机号！");
        String start = r.required("start_time", "请选择开始时间！");
        String end = r.required("end_time", "请选择结束时间！");
        if (day(end, DOTTED).isBefore(day(start, DOTTED))) {
            throw new ShopApiServer.Refused("结束时间需大于开始时间");
        }
        JsonObject o;
        if (r.text("order_no").isEmpty()) {
            if (renovationOf(uid, text(house, "id")) != null) {
                throw new ShopApiServer.Refused("该房屋已有装修报备");
            }
            o = new JsonObject();
            o.addProperty("order_no", "ZX" + System.currentTimeMillis());
            o.addProperty("uid", uid);
            o.addProperty("house_id", text(house, "id"));
            p.add("renovations", o);
        } else {
            o = mine(r, "renovations", "order_no", "order_no");
            if (o.get("status").getAsInt() != 2) {
                throw new ShopApiServer.Refused("该报备不能重新提交");
            }
        }
        String[][] firm = {{"head_name", "请填写负责人信息！"}, {"head_mobile", "请填写负责人电话！"}, {"head_firm", "填写施工单位名称！"},
                {"legal_person", "请输入法人名称"}, {"license", "请上传营业执照"}, {"design_drawing", "请至少上传一张设计图"},
                {"hydropower", "请至少上传一张水电图"}, {"waterproof", "请至少上传一张防水图"}};
        for (String[] f : firm) {
            String value = "2".equals(type) ? r.required(f[0], f[1]) : "";
            if (f[0].equals("design_drawing") || f[0].equals("hydropower") || f[0].equals("waterproof")) {
                o.add(f[0], split(value, ","));
            } else {
                o.addProperty(f[0], value);
            }
        }
        o.addProperty("type", Integer.parseInt(type));
        o.addProperty("mobile", mobile);
        o.addProperty("start_time", start);
        o.addProperty("end_time", end);
        o.addProperty("status", 0);
        o.addProperty("remark", "");
        o.addProperty("create_time", now());
        return null;
    }

    private double renovationDays(JsonObject o) throws ShopApiServer.Refused {
        return ChronoUnit.DAYS.between(day(text(o, "start_time"), DOTTED), day(text(o, "end_time"), DOTTED)) + 1;
    }

    private double dayPrice(JsonObject house) {
        return server.data.getAsJsonObject("renovation_day_prices").get(text(house, "community_id")).getAsDouble();
    }

    private JsonObject renovationRow(JsonObject o) throws ShopApiServer.Refused {
        JsonObject h = p.row("houses", "id", text(o, "house_id"), "房屋不存在");
        JsonObject v = new JsonObject();
        for (String key : new String[]{"id", "order_no", "type", "status", "create_time", "process_time", "pay_time", "house_id"}) {
            v.add(key, o.get(key));
        }
        v.addProperty("type_text", o.get("type").getAsInt() == 1 ? "自行装修" : "单位装修");
        v.addProperty("unit", text(o, "head_firm"));
        v.addProperty("time", text(o, "start_time") + "-" + text(o, "end_time"));
        v.addProperty("status_text", REVIEW[o.get("status").getAsInt()]);
        v.addProperty("house", p.houseName(h));
        v.addProperty("user_name", text(user(text(o, "uid")), "name"));
        return v;
    }

    private Object renovationInfo(JsonObject o) throws ShopApiServer.Refused {
        JsonObject h = p.row("houses", "id", text(o, "house_id"), "房屋不存在");
        JsonObject v = renovationRow(o);
        JsonObject house = new JsonObject();
        house.addProperty("info", p.houseName(h));
        house.addProperty("name", text(v, "user_name"));
        house.addProperty("mobile", text(o, "mobile"));
        house.addProperty("time", text(v, "time"));
        house.addProperty("plan", text(h, "plan"));
        v.add("house", house);
        JsonObject unit = new JsonObject();
        for (String key : new String[]{"head_firm", "head_name", "head_mobile", "legal_person", "license"}) {
            unit.add(key, o.get(key));
        }
        v.add("unit", unit);
        for (String key : new String[]{"design_drawing", "hydropower", "waterproof", "remark", "pay_no"}) {
            v.add(key, o.get(key));
        }
        v.addProperty("area", text(h, "area"));
        v.addProperty("day_price", String.format("%.2f", dayPrice(h)));
        v.addProperty("total_price", String.format("%.2f", dayPrice(h) * renovationDays(o)));
        return v;
    }

    /** The fee of an approved renovation: the community's day price for each day it lasts. */
    private Object renovationFee(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject o = p.own(r, "renovations", "报备不存在");
        if (o.get("status").getAsInt() != 1) {
            throw new ShopApiServer.Refused("该报备当前无需缴费");
        }
        JsonObject h = p.row("houses", "id", text(o, "house_id"), "房屋不存在");
        JsonObject v = new JsonObject();
        v.addProperty("id", text(o, "id"));
        v.add("type", o.get("type"));
        v.addProperty("sn", text(h, "sn"));
        v.addProperty("time", text(o, "start_time") + "-" + text(o, "end_time"));
        v.addProperty("area", text(h, "area"));
        v.addProperty("price", String.format("%.2f", dayPrice(h)));
        v.addProperty("total", money(dayPrice(h) * renovationDays(o)));
        v.addProperty("house", p.houseName(h));
        return v;
    }

    // ---- visitors ----

    private Object submitVisit(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = p.uid(r);
        JsonObject house = boundHouse(r, uid);
        JsonObject o = new JsonObject();
        o.addProperty("order_no", "FK" + System.currentTimeMillis());
        o.addProperty("uid", uid);
        o.addProperty("house_id", text(house, "id"));
        o.addProperty("name", r.required("name", "请输入访客姓名！"));
        o.addProperty("mobile", r.required("mobile", "请输入11位手机号！"));
        o.addProperty("reason_text", r.required("reason_text", "请输入来访事由！"));
        String start = r.required("start_time", "请选择来访时间！");
        String end = r.required("end_time", "请选择来访时间！");
        if (day(end, DateTimeFormatter.ISO_LOCAL_DATE).isBefore(day(start, DateTimeFormatter.ISO_LOCAL_DATE))) {
            throw new ShopApiServer.Refused("离开时间需晚于来访时间");
        }
        o.addProperty("visit_time", start + "至" + end);
        o.addProperty("status", 1);
        o.addProperty("create_time", now());
        p.add("visits", o);
        return null;
    }

    private JsonObject visit(JsonObject o) throws ShopApiServer.Refused {
        JsonObject v = o.deepCopy();
        v.addProperty("house", p.houseName(p.row("houses", "id", text(o, "house_id"), "房屋不存在")));
        v.addProperty("username", text(user(text(o, "uid")), "name"));
        v.addProperty("status_text", VISIT[o.get("status").getAsInt()]);
        return v;
    }

    // ---- cars and parking ----

    private List<JsonObject> carsOf(String uid) {
        return p.rows("cars", o -> uid.equals(text(o, "uid")));
    }

    private Object cars(ShopApiServer.Request r) throws ShopApiServer.Refused {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : carsOf(p.uid(r))) {
            JsonObject v = o.deepCopy();
            v.addProperty("car_id", text(o, "id"));
            list.add(v);
        }
        return list;
    }

    /** Adds the plate (province, letter, the rest); the first car is the default one. */
    private Object addCar(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = p.uid(r);
        String number = r.required("province", "请填写正确车牌号") + r.required("region", "请填写正确车牌号")
                + r.required("number", "请填写正确车牌号");
        if (carsOf(uid).stream().anyMatch(o -> number.equals(text(o, "car_number")))) {
            throw new ShopApiServer.Refused("该车牌已绑定");
        }
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("car_number", number);
        o.addProperty("is_default", carsOf(uid).isEmpty() ? 1 : 0);
        p.add("cars", o);
        return null;
    }

    private Object deleteCar(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject o = mine(r, "cars", "id", "car_id");
        p.table("cars").remove(o);
        List<JsonObject> left = carsOf(p.uid(r));
        if (o.get("is_default").getAsInt() == 1 && !left.isEmpty()) {
            left.get(0).addProperty("is_default", 1);
        }
        return null;
    }

    private Object defaultCar(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject chosen = mine(r, "cars", "id", "car_id");
        for (JsonObject o : carsOf(p.uid(r))) {
            o.addProperty("is_default", o == chosen ? 1 : 0);
        }
        return null;
    }

    private JsonObject lot(String communityId) throws ShopApiServer.Refused {
        return p.row("parking_lots", "community_id", communityId, "该小区暂无停车场");
    }

    private String carNumber(String carId) {
        for (JsonObject o : p.rows("cars", o -> carId.equals(text(o, "id")))) {
            return text(o, "car_number");
        }
        return "";
    }

    /** A space's monthly price: the management fee of an owned one (type 1), the rent of a rented one. */
    private String priceText(JsonObject park) throws ShopApiServer.Refused {
        return lot(text(park, "community_id")).get(park.get("type").getAsInt() == 1 ? "fee" : "rent").getAsString();
    }

    private double price(JsonObject park) throws ShopApiServer.Refused {
        return Double.parseDouble(priceText(park));
    }

    /** A rent of the space the property approved and that waits to be paid; null when none. */
    private JsonObject unpaidRent(JsonObject park) {
        String id = text(park, "id");
        for (JsonObject o : p.rows("parking_hires", o -> id.equals(text(o, "user_park_id")) && o.get("status").getAsInt() == 1)) {
            return o;
        }
        return null;
    }

    /** What the parking screens show of a space: its place, state, price and what is owed. */
    private JsonObject park(JsonObject o) throws ShopApiServer.Refused {
        JsonObject lot = lot(text(o, "community_id"));
        boolean owned = o.get("type").getAsInt() == 1;
        JsonObject rent = unpaidRent(o);
        double debt = owned ? owedMonths(o).size() * price(o) : rent == null ? 0 : rent.get("pay_money").getAsDouble();
        JsonObject v = new JsonObject();
        v.addProperty("user_park_id", text(o, "id"));
        v.add("type", o.get("type"));
        v.addProperty("type_text", owned ? "产权车位" : "租赁车位");
        v.addProperty("nature", owned ? "产权车位" : "租赁车位");
        v.addProperty("community", text(p.community(text(o, "community_id")), "title"));
        v.addProperty("parking", text(lot, "parking"));
        v.addProperty("position", text(o, "position"));
        v.addProperty("new_time", text(o, "paid_until"));
        v.addProperty("hire_time", text(o, "hire_start") + "至" + text(o, "paid_until"));
        v.addProperty("car_number", carNumber(text(o, "car_id")));
        v.addProperty("is_expire", YearMonth.parse(text(o, "paid_until")).isBefore(YearMonth.now()) ? 1 : 0);
        v.addProperty("debt_money", money(debt));
        v.addProperty("pay_status", owned ? (debt > 0 ? 1 : 2) : (debt > 0 ? 3 : 4));
        v.addProperty("sn", text(lot, "sn"));
        return v;
    }

    private List<JsonObject> parksOf(String uid, String communityId) {
        return p.rows("user_parks", o -> uid.equals(text(o, "uid")) && communityId.equals(text(o, "community_id")));
    }

    /** The caller's spaces in the current community. */
    private Object parks(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String community = text(p.currentOrRefuse(r), "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : parksOf(p.uid(r), community)) {
            JsonObject v = park(o);
            v.addProperty("price", priceText(o));
            list.add(v);
        }
        return list;
    }

    /** The rent form: the monthly rent, the caller's name, phone and cars; a renewal (type 2) continues its space. */
    private Object hirePage(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = server.accounts.loggedIn(r);
        JsonObject v = new JsonObject();
        List<JsonObject> cars = carsOf(text(user, "uid"));
        String community = text(p.currentOrRefuse(r), "id");
        if ("2".equals(r.text("type"))) {
            JsonObject park = ownPark(r);
            community = text(park, "community_id");
            v.addProperty("start_time", YearMonth.parse(text(park, "paid_until")).plusMonths(1).atDay(1).toString());
            cars = p.rows("cars", o -> text(o, "id").equals(text(park, "car_id")));
        }
        v.addProperty("money", lot(community).get("rent").getAsString());
        v.addProperty("name", text(user, "name"));
        v.addProperty("mobile", text(user, "phone"));
        JsonArray list = new JsonArray();
        for (JsonObject o : cars) {
            JsonObject car = new JsonObject();
            car.addProperty("car_id", text(o, "id"));
            car.addProperty("car_number", text(o, "car_number"));
            list.add(car);
        }
        v.add("car_list", list);
        return v;
    }

    /**
     * Applies to rent a space in the current community (type 1, confirmed by the SMS code sent to
     * the phone), or to renew the caller's rented space of the car (type 2).
     */
    private Object hire(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = p.uid(r);
        JsonObject car = mine(r, "cars", "id", "car_id");
        String start = r.required("start_time", "请选择开始时间！");
        day(start, DateTimeFormatter.ISO_LOCAL_DATE);
        int months;
        try {
            months = Integer.parseInt(r.required("months", "请输入月份数！"));
        } catch (NumberFormatException e) {
            months = 0;
        }
        if (months <= 0) {
            throw new ShopApiServer.Refused("请输入月份数！");
        }
        String mobile = r.required("mobile", "请输入11位手机号！");
        JsonObject o = new JsonObject();
        String type = r.required("type", "请选择租赁方式");
        if ("2".equals(type)) {
            JsonObject park = null;
            for (JsonObject k : p.rows("user_parks", k -> uid.equals(text(k, "uid")) && text(car, "id").equals(text(k, "car_id")))) {
                park = k;
            }
            if (park == null || park.get("type").getAsInt() != 2) {
                throw new ShopApiServer.Refused("该车辆没有可续租的车位");
            }
            o.addProperty("community_id", text(park, "community_id"));
            o.addProperty("place_number", text(park, "position"));
            o.addProperty("user_park_id", text(park, "id"));
        } else {
            if (!r.required("code", "请输入验证码！").equals(server.smsSentTo(mobile))) {
                throw new ShopApiServer.Refused("验证码错误");
            }
            String community = text(p.currentOrRefuse(r), "id");
            String place = r.text("place_number");
            if (!place.isEmpty() && !p.rows("user_parks", k -> community.equals(text(k, "community_id")) && place.equals(text(k, "position"))).isEmpty()) {
                throw new ShopApiServer.Refused("该车位已被租用");
            }
            o.addProperty("community_id", community);
            o.addProperty("place_number", place);
            o.addProperty("user_park_id", "");
        }
        double rent = lot(text(o, "community_id")).get("rent").getAsDouble();
        o.addProperty("order_no", "ZL" + System.currentTimeMillis());
        o.addProperty("uid", uid);
        o.addProperty("type", Integer.parseInt(type));
        o.addProperty("car_id", text(car, "id"));
        o.addProperty("name", r.required("name", "请输入业主名！"));
        o.addProperty("mobile", mobile);
        o.addProperty("start_time", start);
        o.addProperty("months", months);
        o.addProperty("month_money", rent);
        o.addProperty("pay_money", money(rent * months));
        o.addProperty("status", 0);
        o.addProperty("create_time", now());
        p.add("parking_hires", o);
        return null;
    }

    private JsonObject hireRow(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("log_id", text(o, "id"));
        v.addProperty("car_number", carNumber(text(o, "car_id")));
        v.addProperty("status_text", REVIEW[o.get("status").getAsInt()]);
        return v;
    }

    private Object hireInfo(JsonObject o) throws ShopApiServer.Refused {
        JsonObject v = hireRow(o);
        v.addProperty("type", o.get("type").getAsInt() == 2 ? "续租" : "新租");
        v.addProperty("community", text(p.community(text(o, "community_id")), "title"));
        v.addProperty("parking", text(lot(text(o, "community_id")), "parking"));
        v.add("month", o.get("months"));
        v.add("money", o.get("pay_money"));
        v.addProperty("pay_money", o.get("status").getAsInt() == 4 ? o.get("pay_money").getAsDouble() : 0);
        v.addProperty("time", text(o, "start_time"));
        return v;
    }

    private JsonObject ownPark(ShopApiServer.Request r) throws ShopApiServer.Refused {
        return mine(r, "user_parks", "id", "user_park_id");
    }

    /** The management fee a space owes: each month after its paid_until up to this one. */
    private Object parkFee(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject o = ownPark(r);
        JsonObject v = park(o);
        JsonArray months = new JsonArray();
        for (YearMonth m : owedMonths(o)) {
            JsonObject month = new JsonObject();
            month.addProperty("month", m.toString());
            month.addProperty("money", price(o));
            months.add(month);
        }
        v.add("month_list", months);
        v.addProperty("month", String.valueOf(months.size()));
        v.addProperty("price", price(o));
        v.addProperty("type", "固定车位");
        v.addProperty("total_price", money(months.size() * price(o)));
        return v;
    }

    /** What paying a space now costs: its approved rent, else the months asked for ahead. */
    private Object parkPrepay(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject o = ownPark(r);
        JsonObject v = park(o);
        JsonObject rent = unpaidRent(o);
        int months = r.text("months").isEmpty() ? 0 : Integer.parseInt(r.text("months"));
        v.addProperty("type", "固定车位");
        v.addProperty("fee", priceText(o) + "元/月");
        v.addProperty("price", price(o));
        v.addProperty("month", 12);
        v.addProperty("is_pre", 1);
        v.addProperty("pay_money", rent != null ? rent.get("pay_money").getAsDouble() : money(price(o) * months));
        return v;
    }

    /** The caller's parking payments in the month named as yyyy-M. */
    private Object parkPayments(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = p.uid(r);
        String[] date = r.required("month", "请选择月份").split("-");
        String month = YearMonth.of(Integer.parseInt(date[0]), Integer.parseInt(date[1])).toString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : p.rows("parking_payments", o -> uid.equals(text(o, "uid")) && text(o, "pay_time").startsWith(month))) {
            JsonObject v = new JsonObject();
            v.addProperty("log_id", text(o, "id"));
            v.addProperty("pay_money", text(o, "pay_money"));
            v.addProperty("type", 2);
            v.addProperty("type_text", "停车场缴费");
            v.addProperty("create_time", text(o, "pay_time"));
            list.add(v);
        }
        return page(list, r);
    }

    private Object parkPayment(JsonObject o) throws ShopApiServer.Refused {
        JsonObject park = p.row("user_parks", "id", text(o, "user_park_id"), "车位不存在");
        JsonObject v = park(park);
        v.add("type", park.get("type"));
        v.addProperty("type_text", park.get("type").getAsInt() == 1 ? "车位管理费" : "车位租金");
        v.addProperty("price", priceText(park));
        for (String key : new String[]{"order_no", "end_time", "month", "pay_money", "pay_time", "order_sn", "money"}) {
            v.add(key, o.get(key));
        }
        return v;
    }

    // ---- community activities ----

    private static long seconds(String dateTime) {
        LocalDateTime t = dateTime.length() > 10 ? LocalDateTime.parse(dateTime, MINUTE) : LocalDate.parse(dateTime).atStartOfDay();
        return t.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** Whether sign-up is open: today lies in the activity's enrolment window (none: closed). */
    private static boolean open(JsonObject a) {
        if (!a.has("enroll_start")) {
            return false;
        }
        LocalDate today = LocalDate.now();
        return !today.isBefore(LocalDate.parse(text(a, "enroll_start"))) && !today.isAfter(LocalDate.parse(text(a, "enroll_end")));
    }

    private List<JsonObject> enrolls(String uid, String doingsId) {
        return p.rows("activity_enrolls", o -> uid.equals(text(o, "uid")) && doingsId.equals(text(o, "doings_id"))
                && o.get("status").getAsInt() != 4);
    }

    /** The caller's approved houses in the activity's community that are not signed up for it yet. */
    private List<JsonObject> freeHouses(String uid, JsonObject a) throws ShopApiServer.Refused {
        List<JsonObject> free = new ArrayList<>();
        List<JsonObject> enrolled = enrolls(uid, text(a, "id"));
        for (JsonObject b : p.binds(uid, text(a, "community_id"))) {
            if ("1".equals(text(b, "status")) && enrolled.stream().noneMatch(e -> text(b, "house_id").equals(text(e, "house_id")))) {
                free.add(p.house(b));
            }
        }
        return free;
    }

    private JsonObject activity(JsonObject a, String uid) throws ShopApiServer.Refused {
        JsonObject v = a.deepCopy();
        JsonArray users = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("enrolled")) {
            users.add(text(user(e.getAsString()), "avatar"));
        }
        v.add("users", users);
        v.addProperty("number", users.size());
        if (a.has("enroll_start")) {
            v.addProperty("enroll_time", text(a, "enroll_start") + "至" + text(a, "enroll_end"));
            v.addProperty("doings_time", text(a, "doings_start") + "至" + text(a, "doings_end"));
            v.addProperty("enroll_start_time", seconds(text(a, "enroll_start")));
            v.addProperty("enroll_end_time", seconds(text(a, "enroll_end")));
            v.addProperty("doings_start_time", seconds(text(a, "doings_start")));
            v.addProperty("doings_end_time", seconds(text(a, "doings_end")));
        }
        v.addProperty("is_can", open(a) && !freeHouses(uid, a).isEmpty() ? 1 : 0);
        return v;
    }

    /** The current community's activities with the query in their title, newest first. */
    private List<JsonObject> activities(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = p.uid(r);
        String community = text(p.currentOrRefuse(r), "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : p.rows("property_activities", a -> community.equals(text(a, "community_id"))
                && text(a, "title").contains(r.text("query")))) {
            list.add(0, activity(a, uid));
        }
        return list;
    }

    private Object activityHouses(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject a = p.row("property_activities", "id", r.text("doings_id"), "活动不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : freeHouses(p.uid(r), a)) {
            JsonObject v = new JsonObject();
            v.addProperty("house_id", text(h, "id"));
            v.addProperty("title", p.houseName(h));
            list.add(v);
        }
        return list;
    }

    /** Signs a house up for an open activity with its number of people; the property reviews it. */
    private Object enroll(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = p.uid(r);
        JsonObject a = p.row("property_activities", "id", r.text("doings_id"), "活动不存在");
        if (!open(a)) {
            throw new ShopApiServer.Refused("该活动已无法报名");
        }
        String house = r.required("house_id", "请选择房间");
        if (freeHouses(uid, a).stream().noneMatch(h -> house.equals(text(h, "id")))) {
            throw new ShopApiServer.Refused("该房屋不能报名");
        }
        int number = r.text("number").matches("\\d+") ? Integer.parseInt(r.text("number")) : 0;
        if (number <= 0) {
            throw new ShopApiServer.Refused("请输入参与人数");
        }
        JsonObject o = new JsonObject();
        o.addProperty("enroll_no", "HD" + System.currentTimeMillis());
        o.addProperty("uid", uid);
        o.addProperty("doings_id", text(a, "id"));
        o.addProperty("house_id", house);
        o.addProperty("number", number);
        o.addProperty("status", 0);
        o.addProperty("create_time", now());
        p.add("activity_enrolls", o);
        enrolled(a, uid, true);
        return null;
    }

    /** Keeps the activity's list of those signed up (the home's avatars) in step with the sign-ups. */
    private void enrolled(JsonObject a, String uid, boolean in) {
        JsonArray list = a.getAsJsonArray("enrolled");
        for (int i = list.size() - 1; i >= 0; i--) {
            if (uid.equals(list.get(i).getAsString())) {
                list.remove(i);
            }
        }
        if (in) {
            list.add(uid);
        }
    }

    private JsonObject enrollRow(JsonObject o) throws ShopApiServer.Refused {
        JsonObject a = activity(p.row("property_activities", "id", text(o, "doings_id"), "活动不存在"), text(o, "uid"));
        JsonObject c = p.community(text(a, "community_id"));
        JsonObject v = o.deepCopy();
        v.addProperty("status_text", ENROLL[o.get("status").getAsInt()]);
        v.addProperty("house", p.houseName(p.row("houses", "id", text(o, "house_id"), "房屋不存在")));
        for (String key : new String[]{"title", "address", "enroll_time", "doings_time"}) {
            v.add(key, a.get(key));
        }
        v.add("doings_title", a.get("title"));
        v.addProperty("community_title", text(c, "title"));
        v.addProperty("community_image", text(c, "image"));
        return v;
    }

    private Object cancelEnroll(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject o = mine(r, "activity_enrolls", "enroll_no", "enroll_no");
        cancel(o, 0, 4);
        JsonObject a = p.row("property_activities", "id", text(o, "doings_id"), "活动不存在");
        enrolled(a, text(o, "uid"), !enrolls(text(o, "uid"), text(a, "id")).isEmpty());
        return null;
    }

    /** Rates an approved sign-up, once: the three scores and the words are kept. */
    private Object rateEnroll(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject o = mine(r, "activity_enrolls", "enroll_no", "enroll_no");
        int status = o.get("status").getAsInt();
        if (status != 1) {
            throw new ShopApiServer.Refused(status == 3 ? "已评价" : "审核通过后才能评价");
        }
        JsonObject commit = new JsonObject();
        for (String key : new String[]{"attitude", "quality", "notice"}) {
            commit.addProperty(key, r.required(key, "请打分"));
        }
        commit.addProperty("commit", r.text("commit"));
        o.add("commit", commit);
        o.addProperty("commit_time", now());
        o.addProperty("status", 3);
        return null;
    }

    // ---- the forum ----

    private JsonObject forumPost(ShopApiServer.Request r) throws ShopApiServer.Refused {
        p.uid(r);
        return p.row("forum_posts", "id", r.text("forum_id"), "文章不存在");
    }

    private static boolean liked(JsonObject o, String uid) {
        for (JsonElement e : o.getAsJsonArray("likes")) {
            if (uid.equals(text(e.getAsJsonObject(), "uid"))) {
                return true;
            }
        }
        return false;
    }

    /** Likes the post or comment, or takes the like back when the caller had given it. */
    private Object like(JsonObject o, ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = p.uid(r);
        JsonArray likes = o.getAsJsonArray("likes");
        for (int i = 0; i < likes.size(); i++) {
            if (uid.equals(text(likes.get(i).getAsJsonObject(), "uid"))) {
                likes.remove(i);
                return null;
            }
        }
        JsonObject like = new JsonObject();
        like.addProperty("uid", uid);
        like.addProperty("create_time", now());
        likes.add(like);
        return null;
    }

    /** Writer, counts and the caller's like beside a post or comment. */
    private JsonObject withCounts(JsonObject o, String uid) throws ShopApiServer.Refused {
        JsonObject writer = user(text(o, "uid"));
        JsonObject v = o.deepCopy();
        v.remove("likes");
        v.addProperty("nickname", text(writer, "nickname"));
        v.addProperty("avatar", text(writer, "avatar"));
        v.addProperty("likes", o.getAsJsonArray("likes").size());
        v.addProperty("is_like", liked(o, uid) ? 1 : 0);
        v.addProperty("is_likes", liked(o, uid) ? 1 : 0);
        return v;
    }

    /**
     * The current community's posts: everyone's (uid "0") or the caller's own (uid "1"), of a
     * status ("-1": all), holding the query; newest first, or most liked first (sort 2).
     */
    private Object posts(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = p.uid(r);
        String community = text(p.currentOrRefuse(r), "id");
        String status = r.text("status");
        boolean mineOnly = "1".equals(r.text("uid"));
        List<JsonObject> found = p.rows("forum_posts", o -> community.equals(text(o, "community_id"))
                && (!mineOnly || uid.equals(text(o, "uid"))) && ("-1".equals(status) || status.equals(text(o, "status")))
                && text(o, "content").contains(r.text("query")));
        found.sort((a, b) -> "2".equals(r.text("sort")) && a.getAsJsonArray("likes").size() != b.getAsJsonArray("likes").size()
                ? b.getAsJsonArray("likes").size() - a.getAsJsonArray("likes").size()
                : Integer.parseInt(text(b, "id")) - Integer.parseInt(text(a, "id")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : found) {
            JsonObject v = withCounts(o, uid);
            v.addProperty("status_text", POST[o.get("status").getAsInt()]);
            v.addProperty("commits", comments(text(o, "id"), "0").size());
            list.add(v);
        }
        return page(list, r);
    }

    /** Posts in the current community; the property reviews it before it counts as published. */
    private Object createPost(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = p.uid(r);
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("community_id", text(p.currentOrRefuse(r), "id"));
        o.addProperty("content", r.required("content", "内容不能为空！"));
        o.add("images", split(r.text("images"), "\\|"));
        o.add("likes", new JsonArray());
        o.addProperty("browse", 0);
        o.addProperty("status", 1);
        o.addProperty("remark", "");
        o.addProperty("create_time", now());
        p.add("forum_posts", o);
        return null;
    }

    private Object post(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject o = forumPost(r);
        o.addProperty("browse", o.get("browse").getAsInt() + 1);
        JsonObject v = withCounts(o, p.uid(r));
        v.addProperty("id", o.get("id").getAsInt());
        v.addProperty("commits", comments(text(o, "id"), "0").size());
        return v;
    }

    private List<JsonObject> comments(String forumId, String parent) {
        return p.rows("forum_comments", o -> forumId.equals(text(o, "forum_id")) && parent.equals(text(o, "commit_id")));
    }

    /** Comments on the post (commit_id 0) or replies to one of its comments. */
    private Object comment(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject post = forumPost(r);
        String parent = r.text("commit_id").isEmpty() ? "0" : r.text("commit_id");
        if (!"0".equals(parent) && p.rows("forum_comments", o -> parent.equals(text(o, "id")) && text(post, "id").equals(text(o, "forum_id"))).isEmpty()) {
            throw new ShopApiServer.Refused("评论不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("uid", p.uid(r));
        o.addProperty("forum_id", text(post, "id"));
        o.addProperty("commit_id", parent);
        o.addProperty("content", r.required("content", "内容不能为空"));
        o.add("likes", new JsonArray());
        o.addProperty("create_time", now());
        p.add("forum_comments", o);
        return null;
    }

    private Object comments(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = p.uid(r);
        String parent = r.text("commit_id").isEmpty() ? "0" : r.text("commit_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : comments(r.text("forum_id"), parent)) {
            JsonObject v = withCounts(o, uid);
            v.addProperty("commits", comments(r.text("forum_id"), text(o, "id")).size());
            v.addProperty("parent_name", "");
            v.addProperty("parent_content", "");
            if (!"0".equals(parent)) {
                JsonObject up = p.row("forum_comments", "id", parent, "评论不存在");
                v.addProperty("parent_name", text(user(text(up, "uid")), "nickname"));
                v.addProperty("parent_content", text(up, "content"));
            }
            list.add(0, v);
        }
        return page(list, r);
    }

    private Object postLikes(ShopApiServer.Request r) throws ShopApiServer.Refused {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : forumPost(r).getAsJsonArray("likes")) {
            JsonObject u = user(text(e.getAsJsonObject(), "uid"));
            JsonObject v = new JsonObject();
            v.addProperty("nickname", text(u, "nickname"));
            v.addProperty("avatar", text(u, "avatar"));
            v.addProperty("create_time", text(e.getAsJsonObject(), "create_time"));
            list.add(0, v);
        }
        return page(list, r);
    }

    private Object deletePost(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject o = mine(r, "forum_posts", "id", "forum_id");
        p.table("forum_posts").remove(o);
        for (JsonObject c : p.rows("forum_comments", c -> text(o, "id").equals(text(c, "forum_id")))) {
            p.table("forum_comments").remove(c);
        }
        return null;
    }

    // ---- complaints about the property ----

    private JsonObject ownComplaint(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject o = mine(r, "complaints", "id", "id");
        if (!"5".equals(text(o, "type"))) {
            throw new ShopApiServer.Refused("记录不存在");
        }
        return o;
    }

    /** A complaint with its number, its community and house, and its state (accept) as numbers. */
    private JsonObject complaint(JsonObject o) throws ShopApiServer.Refused {
        JsonObject h = p.row("houses", "id", text(o, "house_id"), "房屋不存在");
        JsonObject c = p.community(text(h, "community_id"));
        JsonObject v = o.deepCopy();
        v.addProperty("order_sn", String.format("TS%d%04d", o.get("create_time").getAsLong(), o.get("id").getAsInt()));
        v.addProperty("community_id", text(c, "id"));
        v.addProperty("community_name", text(c, "title"));
        v.addProperty("community_head", text(c, "image"));
        v.addProperty("building_number", text(h, "building_number"));
        v.addProperty("unit_number", text(h, "unit_number"));
        v.addProperty("room_number", text(h, "room_number"));
        v.addProperty("accept", o.get("accept").getAsInt());
        v.addProperty("type", o.get("type").getAsInt());
        for (String key : new String[]{"dispose_time", "update_time"}) {
            v.addProperty(key, o.has(key) ? o.get(key).getAsLong() : 0);
        }
        if (!o.has("dispose_images")) {
            v.add("dispose_images", new JsonArray());
        }
        return v;
    }

    /** The caller's complaints about the community's property, in a state (accept; 3: all), newest first. */
    private Object complaints(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = p.uid(r);
        String community = r.text("community_id");
        String accept = r.text("accept");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : p.rows("complaints", o -> uid.equals(text(o, "uid")) && "5".equals(text(o, "type"))
                && community.equals(text(o, "store_id")) && ("3".equals(accept) || accept.equals(text(o, "accept"))))) {
            list.add(0, complaint(o));
        }
        return page(list, r);
    }

    /** Rates the handling of a complaint the property has handled, once. */
    private Object rateComplaint(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject o = ownComplaint(r);
        int accept = o.get("accept").getAsInt();
        if (accept != 1) {
            throw new ShopApiServer.Refused(accept == 2 ? "已评价" : "处理后才能评价");
        }
        o.addProperty("dispose_speed", (int) Double.parseDouble(r.required("dispose_speed", "请为维修速度打分！")));
        o.addProperty("dispose_attitude", (int) Double.parseDouble(r.required("dispose_attitude", "请为服务态度打分！")));
        o.addProperty("appraise_content", r.text("appraise_content"));
        o.addProperty("update_time", System.currentTimeMillis() / 1000);
        o.addProperty("accept", 2);
        return null;
    }
}
