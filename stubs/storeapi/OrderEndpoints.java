/*
 * Part of the shop API replacement (see ShopApiServer): the cart, delivery addresses, coupons a user
 * claims, orders (creation from the cart or one item, payment, lists and counts, detail, cancel,
 * delete, refund, receipt, reviews, pick-up codes) and in-store consumption records. Its data: carts,
 * addresses, user_coupons and orders. It reads the stores, goods and coupons of StoreEndpoints, and
 * moves the users' wallet (amount) and discount fund (gold) through MineEndpoints.changeBalance;
 * the goods of promotions and their groups are ActEndpoints'.
 */
package storeapi;

import static storeapi.HomeEndpoints.page;
import static storeapi.StoreEndpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class OrderEndpoints {
    /** Minutes an order waits for its payment. */
    private static final int PAY_MINUTES = 30;
    /** Finance detail types (MoneyRecordEntity.type) of an order paid and of its refund. */
    private static final int PAID = 5;
    private static final int REFUNDED = 6;
    private static final String[] STATUS_TEXTS = {"", "待付款", "待发货", "待使用", "待评价", "已评价", "已取消", "已退款", "", "待收货"};

    private final ShopApiServer server;
    private final SecureRandom random = new SecureRandom();

    private OrderEndpoints(ShopApiServer server) {
        this.server = server;
    }

    static void register(ShopApiServer server) {
        OrderEndpoints o = new OrderEndpoints(server);
        server.orders = o;
        server.on("memberstore_cartList", o::cartList);
        server.on("memberstore_editCart", o::editCart);
        server.on("memberaddr_listsAddr", r -> o.mine("addresses", o.server.accounts.caller(r)));
        server.on("memberaddr_addAddr", r -> o.saveAddress(r, new JsonObject()));
        server.on("memberaddr_editAddr", r -> o.saveAddress(r, o.mineById("addresses", r, "id", "地址不存在")));
        server.on("Memberaddr_delAddr", r -> {
            o.array("addresses").remove(o.mineById("addresses", r, "id", "地址不存在"));
            return null;
        });
        server.on("memberstore_getStoreAddr", o::storeTimes);
        server.on("memberorder_getProfitInfo", o::profitInfo);
        server.on("memberstore_couReceive", o::claimCoupon);
        server.on("memberstore_couListsByUser", o::myCoupons);
        server.on("memberstore_getStoreUseCoupon", o::usableCoupons);
        server.on("memberorder_createOrderDirectNew", o::createOrder);
        server.on("memberorder_getOrderPayInfo", o::payInfo);
        server.on("pay_getPayStatus", r -> {
            JsonObject status = new JsonObject();
            status.addProperty("pay_status", o.order(r, "order_sn").get("pay_time").getAsLong() > 0 ? 1 : 0);
            return status;
        });
        // an order's Alipay string here; a wallet top-up's (MineEndpoints, registered before) there
        ShopApiServer.Endpoint topUp = server.endpoint("alipay_index");
        server.on("alipay_index", r -> find(o.mine("orders", server.accounts.caller(r)), "sn", r.text("no")) == null
                ? topUp.answer(r) : o.alipay(r));
        server.on("wechatpay_index", o::weChatPay);
        server.on("Memberorder_amountPay", o::amountPay);
        server.on("memberorder_orderListsNew", o::orderList);
        server.on("memberorder_orderNums", o::orderNums);
        server.on("memberorder_orderDetail", r -> o.view(o.order(r, "order_sn")));
        server.on("memberorder_cancelOrDelete", o::cancelOrDelete);
        server.on("Memberorder_initiateOrderRefund", o::refund);
        server.on("memberorder_sureOrder", o::confirmReceipt);
        server.on("memberorder_orderEva", o::review);
        server.on("memberorder_unlineOrderList", o::records);
        server.on("memberstore_getCateRecommend", o::hotGoods);
    }

    // ---- data helpers

    JsonArray array(String name) {
        if (!server.data.has(name)) {
            server.data.add(name, new JsonArray());
        }
        return server.data.getAsJsonArray(name);
    }

    private static JsonObject find(Iterable<? extends JsonElement> array, String key, String value) {
        for (JsonElement e : array) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static double number(JsonObject o, String key) {
        String v = text(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private String nextId(JsonArray array) {
        int max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, Integer.parseInt(text(e.getAsJsonObject(), "id")));
        }
        return String.valueOf(max + 1);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The rows of the array that belong to the user. */
    private JsonArray mine(String name, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : array(name)) {
            if (text(e.getAsJsonObject(), "uid").equals(text(user, "uid"))) {
                rows.add(e);
            }
        }
        return rows;
    }

    /** The user's row whose key matches the request's parameter of the same name. */
    private JsonObject mineById(String name, ShopApiServer.Request r, String key, String missing)
            throws ShopApiServer.Refused {
        JsonObject row = find(mine(name, server.accounts.caller(r)), key, r.text(key));
        if (row == null) {
            throw new ShopApiServer.Refused(missing);
        }
        return row;
    }

    private JsonObject store(String id) throws ShopApiServer.Refused {
        JsonObject store = find(array("stores"), "id", id);
        if (store == null) {
            throw new ShopApiServer.Refused("店铺不存在");
        }
        return store;
    }

    // ---- cart

    /** One store's cart ({list, count, price}) with store_id; without it every store's, grouped. */
    private Object cartList(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonArray rows = mine("carts", server.accounts.caller(r));
        String storeId = r.text("store_id");
        if (storeId.isEmpty()) {
            JsonArray stores = new JsonArray();
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                JsonObject store = store(text(row, "store_id"));
                JsonObject group = find(stores, "store_id", text(store, "id"));
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("store_id", text(store, "id"));
                    group.addProperty("store_name", text(store, "title"));
                    group.addProperty("is_shopping", number(store, "is_shopping"));
                    group.add("cart_list", new JsonArray());
                    stores.add(group);
                }
                JsonObject goods = find(array("goods"), "id", text(row, "goods_id"));
                JsonObject item = new JsonObject();
                item.add("id", goods.get("id"));
                item.add("title", goods.get("title"));
                item.add("logo", goods.get("logo"));
                item.add("price", goods.get("price"));
                item.add("count", row.get("goods_num"));
                group.getAsJsonArray("cart_list").add(item);
            }
            return stores;
        }
        JsonArray goodsRows = new JsonArray();
        int count = 0;
        double price = 0;
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (text(row, "store_id").equals(storeId)) {
                JsonObject goods = find(array("goods"), "id", text(row, "goods_id"));
                JsonObject item = new JsonObject();
                item.add("id", row.get("id"));
                item.add("store_id", row.get("store_id"));
                item.add("goods_id", row.get("goods_id"));
                item.add("goods_name", goods.get("title"));
                item.add("goods_pic", goods.get("logo"));
                item.add("goods_price", goods.get("price"));
                item.add("old_price", goods.get("oprice"));
                item.add("goods_num", row.get("goods_num"));
                goodsRows.add(item);
                count += row.get("goods_num").getAsInt();
                price += number(goods, "price") * row.get("goods_num").getAsInt();
            }
        }
        JsonObject cart = new JsonObject();
        JsonArray list = new JsonArray();
        if (goodsRows.size() > 0) {
            JsonObject group = new JsonObject();
            group.add("goods", goodsRows);
            list.add(group);
        }
        cart.add("list", list);
        cart.addProperty("count", count);
        cart.addProperty("price", money(price));
        return cart;
    }

    /**
     * Sets a goods item's quantity in the user's cart (goods_num empty or 0 takes it out); with
     * type 1 and no goods, empties the user's cart of that store.
     */
    private Object editCart(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = server.accounts.caller(r);
        String storeId = r.required("store_id", "店铺不能为空");
        JsonArray carts = array("carts");
        if (r.text("goods_id").isEmpty() && r.text("type").equals("1")) {
            for (JsonElement e : mine("carts", user)) {
                if (text(e.getAsJsonObject(), "store_id").equals(storeId)) {
                    carts.remove(e);
                }
            }
            return null;
        }
        JsonObject goods = find(array("goods"), "id", r.required("goods_id", "商品不能为空"));
        if (goods == null || !text(goods, "store_id").equals(storeId)) {
            throw new ShopApiServer.Refused("商品不存在");
        }
        int num = r.text("goods_num").isEmpty() ? 0 : Integer.parseInt(r.text("goods_num"));
        JsonObject row = null;
        for (JsonElement e : mine("carts", user)) {
            if (text(e.getAsJsonObject(), "goods_id").equals(text(goods, "id"))) {
                row = e.getAsJsonObject();
            }
        }
        if (num <= 0) {
            carts.remove(row);
        } else {
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", nextId(carts));
                row.add("uid", user.get("uid"));
                row.addProperty("store_id", storeId);
                row.add("goods_id", goods.get("id"));
                carts.add(row);
            }
            row.addProperty("goods_num", num);
            row.addProperty("is_check", r.text("is_check"));
        }
        return null;
    }

    // ---- addresses

    /** Adds an address (row is new) or edits one; each field is required. */
    private Object saveAddress(ShopApiServer.Request r, JsonObject row) throws ShopApiServer.Refused {
        JsonObject user = server.accounts.caller(r);
        String[][] fields = {{"name", "收货人不能为空"}, {"phone", "手机号码不能为空"}, {"pca", "城市不能为空"},
                {"add", "详细地址不能为空"}, {"tag", "地址类型不能为空"}};
        for (String[] field : fields) {
            row.addProperty(field[0], r.required(field[0], field[1]));
        }
        if (!row.has("id")) {
            row.addProperty("id", nextId(array("addresses")));
            row.add("uid", user.get("uid"));
            array("addresses").add(row);
        }
        return null;
    }

    // ---- checkout

    /**
     * The store's pick-up times: today's remaining half hours and the next two days', within its
     * business hours (bus_hours "HH:mm-HH:mm", a closing time at or before the opening time the
     * next day's, or "全时段", the whole day). A day lists its times from midnight: those after
     * midnight of the hours begun the day before, then its own up to midnight.
     */
    private Object storeTimes(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject store = store(r.text("store_id"));
        String[] hours = ("全时段".equals(text(store, "bus_hours")) ? "00:00-24:00" : text(store, "bus_hours")).split("-");
        int open = minutes(hours[0]);
        int close = minutes(hours[1]) + (minutes(hours[1]) <= open ? 24 * 60 : 0);
        Calendar day = Calendar.getInstance();
        int from = day.get(Calendar.HOUR_OF_DAY) * 60 + day.get(Calendar.MINUTE) + 30;
        JsonArray days = new JsonArray();
        for (int d = 0; d < 3; d++, from = 0) {
            JsonArray items = new JsonArray();
            for (int m = open - 24 * 60; m + 30 <= close; m += 30) {
                if (m >= from && m < 24 * 60 && (m >= open || m + 30 <= close - 24 * 60)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("start", clock(m));
                    item.addProperty("end", clock(m + 30));
                    item.addProperty("str", clock(m) + "~" + clock(m + 30));
                    items.add(item);
                }
            }
            if (items.size() > 0) {
                JsonObject time = new JsonObject();
                time.addProperty("day", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()));
                time.addProperty("title", d == 0 ? "今天" : new SimpleDateFormat("MM-dd", Locale.CHINA).format(day.getTime()));
                time.add("item", items);
                days.add(time);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        JsonObject times = new JsonObject();
        for (String key : new String[]{"id", "title", "log", "lat", "address", "bus_hours"}) {
            times.add(key, store.get(key));
        }
        times.add("week_bus_hours", days);
        return times;
    }

    private static int minutes(String clock) {
        String[] parts = clock.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static String clock(int minutes) {
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    /** The user's discount fund (gold) and the share of an order the store lets it pay (profit %). */
    private Object profitInfo(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject info = new JsonObject();
        info.addProperty("gold", number(server.accounts.caller(r), "gold"));
        info.addProperty("profit", number(store(r.text("store_id")), "a_profit"));
        return info;
    }

    // ---- coupons

    private Object claimCoupon(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = server.accounts.caller(r);
        JsonObject coupon = find(array("coupons"), "id", r.required("id", "优惠券不存在"));
        if (coupon == null || number(coupon, "end_time") < now()) {
            throw new ShopApiServer.Refused("优惠券不存在或已过期");
        }
        if (find(mine("user_coupons", user), "coupon_id", text(coupon, "id")) != null) {
            throw new ShopApiServer.Refused("您已领取过该优惠券");
        }
        JsonObject claim = new JsonObject();
        claim.addProperty("id", nextId(array("user_coupons")));
        claim.add("uid", user.get("uid"));
        claim.add("coupon_id", coupon.get("id"));
        claim.addProperty("status", 1);
        array("user_coupons").add(claim);
        return null;
    }

    /**
     * The user's claimed coupons of a store (or of all), by state: 1 unused, 2 used, 3 expired; each
     * as the coupon with the claim's id.
     */
    List<JsonObject> claims(JsonObject user, String storeId, int state) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : mine("user_coupons", user)) {
            JsonObject claim = e.getAsJsonObject();
            JsonObject coupon = find(array("coupons"), "id", text(claim, "coupon_id")).deepCopy();
            boolean used = number(claim, "status") == 2;
            int is = used ? 2 : number(coupon, "end_time") < now() ? 3 : 1;
            if (is == state && (storeId.isEmpty() || text(coupon, "store_id").equals(storeId))) {
                coupon.add("id", claim.get("id"));
                coupon.addProperty("cou_status", 1);
                rows.add(coupon);
            }
        }
        return rows;
    }

    private Object myCoupons(ShopApiServer.Request r) throws ShopApiServer.Refused {
        return page(claims(server.accounts.caller(r), r.text("store_id"), Integer.parseInt(r.text("status"))), r);
    }

    /** How many unused coupons of the store an order of this money may use (money above the rule). */
    private Object usableCoupons(ShopApiServer.Request r) throws ShopApiServer.Refused {
        double money = r.text("money").isEmpty() ? 0 : Double.parseDouble(r.text("money"));
        int num = 0;
        for (JsonObject coupon : claims(server.accounts.caller(r), r.text("store_id"), 1)) {
            num += money > number(coupon, "rule_price") ? 1 : 0;
        }
        JsonObject usable = new JsonObject();
        usable.addProperty("num", num);
        return usable;
    }

    // ---- orders

    /**
     * Creates an unpaid order of the store's goods in goods_info ("id-count;…"): the goods total,
     * less the coupon (an unused claim of this store whose rule the total exceeds) and the discount
     * fund amount_aba (no more than the user's gold and the store's profit share of the rest).
     * A promotion's goods cost its price (bought alone, type 6: its original price), and a
     * group-booking order (type 1) joins a group. Answers the order number.
     */
    private Object createOrder(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = server.accounts.caller(r);
        JsonObject store = store(r.text("store_id"));
        JsonArray goods = new JsonArray();
        double total = 0;
        double original = 0;
        int type = Integer.parseInt(r.text("type"));
        // one item of a group-buy or a promotion comes as goods_id and goods_num
        String goodsInfo = r.text("goods_info").isEmpty() && !r.text("goods_id").isEmpty()
                ? r.text("goods_id") + "-" + r.text("goods_num") : r.required("goods_info", "请选择商品");
        JsonObject promotion = null;
        for (String info : goodsInfo.split(";")) {
            String[] idCount = info.split("-");
            promotion = server.act.promotion(idCount[0]);
            JsonObject item = promotion != null ? promotion : find(array("goods"), "id", idCount[0]);
            int nums = idCount.length > 1 ? Integer.parseInt(idCount[1]) : 0;
            if (item == null || !text(item, "store_id").equals(text(store, "id")) || nums <= 0) {
                throw new ShopApiServer.Refused("商品不存在");
            }
            JsonObject line = new JsonObject();
            for (String key : new String[]{"title", "logo", "price", "oprice"}) {
                line.add(key, item.get(key));
            }
            line.add("goods_id", item.get("id"));
            line.addProperty("nums", nums);
            goods.add(line);
            total += number(item, type == 6 ? "oprice" : "price") * nums;
            original += number(item, "oprice") * nums;
        }
        double discount = 0;
        JsonObject claim = null;
        if (!r.text("cou_id").isEmpty()) {
            JsonObject coupon = find(claims(user, text(store, "id"), 1), "id", r.text("cou_id"));
            if (coupon == null || total <= number(coupon, "rule_price")) {
                throw new ShopApiServer.Refused("优惠券不可用");
            }
            claim = find(array("user_coupons"), "id", r.text("cou_id"));
            discount = number(coupon, "red_price");
        }
        double fund = money(number(r.params, "amount_aba"));
        if (fund > number(user, "gold") || fund > money((total - discount) * number(store, "a_profit") / 100) + 0.001) {
            throw new ShopApiServer.Refused("折扣金不足");
        }
        JsonArray orders = array("orders");
        JsonObject order = new JsonObject();
        order.addProperty("id", nextId(orders));
        order.addProperty("sn", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date())
                + order.get("id").getAsString());
        order.add("uid", user.get("uid"));
        order.add("store_id", store.get("id"));
        order.addProperty("type", type);
        order.addProperty("status", 1);
        order.add("goods", goods);
        order.addProperty("price_t1", money(original));
        order.addProperty("price_t2", money(total));
        order.addProperty("amount_dis", discount);
        order.addProperty("amount_aba", fund);
        order.addProperty("amount_pay", money(Math.max(0, total - discount - fund)));
        order.addProperty("cou_id", r.text("cou_id"));
        for (String key : new String[]{"remark", "reserved_phone", "check_time", "res_str_time", "res_end_time"}) {
            order.addProperty(key, r.text(key));
        }
        order.addProperty("create_time", now());
        order.addProperty("pay_time", 0);
        order.addProperty("is_back", 0);
        if (promotion != null) {
            server.act.join(order, promotion);
        }
        orders.add(order);
        if (claim != null) {
            claim.addProperty("status", 2);
        }
        return order.get("sn");
    }

    /** The user's order by its number (the parameter key) or id. */
    private JsonObject order(ShopApiServer.Request r, String key) throws ShopApiServer.Refused {
        JsonObject order = find(mine("orders", server.accounts.caller(r)), key.endsWith("id") ? "id" : "sn", r.text(key));
        if (order == null || order.has("deleted")) {
            throw new ShopApiServer.Refused("订单不存在");
        }
        return order;
    }

    private JsonObject unpaid(ShopApiServer.Request r, String key) throws ShopApiServer.Refused {
        JsonObject order = order(r, key);
        if (number(order, "status") != 1) {
            throw new ShopApiServer.Refused("订单已支付或已关闭");
        }
        return order;
    }

    /** The order as the app's list, detail and record entities read it, with its store's fields. */
    private JsonObject view(JsonObject order) throws ShopApiServer.Refused {
        JsonObject view = order.deepCopy();
        JsonObject store = store(text(order, "store_id"));
        JsonObject info = new JsonObject();
        for (String key : new String[]{"title", "logo", "phone", "address", "bus_hours", "lat", "log"}) {
            view.add(key, store.get(key));
            info.add(key, store.get(key));
        }
        info.add("store_id", store.get("id"));
        view.add("storeInfo", info);
        view.add("kefu", store.get("phone"));
        view.add("store_uid", store.get("uid"));
        int status = order.get("status").getAsInt();
        view.addProperty("status_text", number(order, "type") == 1 && status == 2 ? "拼团中" : STATUS_TEXTS[status]);
        view.addProperty("obligation_time", status == 1
                ? Math.max(0, number(order, "create_time") + PAY_MINUTES * 60 - now()) : 0);
        for (JsonElement e : view.getAsJsonArray("goods")) {
            e.getAsJsonObject().add("id", e.getAsJsonObject().get("goods_id"));
            e.getAsJsonObject().add("store_id", store.get("id"));
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        view.addProperty("pay_time_text", format.format(new Date((long) number(order, "pay_time") * 1000)));
        if (order.has("back_time")) {
            view.addProperty("back_time_text", "申请时间 " + format.format(new Date((long) number(order, "back_time") * 1000)));
            view.add("back_check_time_text", view.get("back_time_text"));
        }
        view.add("eva_time", order.has("eva_time") ? order.get("eva_time") : JsonNull.INSTANCE);
        return view;
    }

    /** What the pay screen shows: the amounts and the online channels offered. */
    private Object payInfo(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject order = unpaid(r, "order_sn");
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "sn", "amount_pay", "amount_aba", "create_time"}) {
            info.add(key, order.get(key));
        }
        info.add("oprice", order.get("price_t2"));
        info.add("store_title", store(text(order, "store_id")).get("title"));
        JsonArray channels = new JsonArray();
        for (String[] channel : new String[][]{{"alipay", "支付宝"}, {"weixin", "微信支付"}}) {
            JsonObject type = new JsonObject();
            type.addProperty("type", channel[0]);
            type.addProperty("name", channel[1]);
            channels.add(type);
        }
        JsonObject payInfo = new JsonObject();
        payInfo.add("order_info", info);
        payInfo.add("pay_type", channels);
        return payInfo;
    }

    /** The order string handed to Alipay for an unpaid order, signed (SHA-256) over its fields. */
    private Object alipay(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject order = unpaid(r, "no");
        String fields = "app_id=storelm&method=alipay.trade.app.pay&out_trade_no=" + text(order, "sn")
                + "&total_amount=" + text(order, "amount_pay") + "&subject=" + text(store(text(order, "store_id")), "title");
        return fields + "&sign=" + digest(fields);
    }

    /** The WeChat Pay request for an unpaid order: a prepay id of the order, signed over its fields. */
    private Object weChatPay(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject order = unpaid(r, "no");
        JsonObject pay = new JsonObject();
        pay.addProperty("appId", "wxstorelm");
        pay.addProperty("partnerId", "storelm");
        pay.addProperty("prepayId", "wx" + text(order, "sn"));
        pay.addProperty("packageValue", "Sign=WXPay");
        pay.addProperty("nonceStr", Long.toHexString(random.nextLong()));
        pay.addProperty("timeStamp", now());
        pay.addProperty("sign", digest(pay.toString()));
        return pay;
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Pays an unpaid order from the wallet: the balance pays amount_pay and the discount fund
     * amount_aba (the wallet refuses what it can't pay, 余额不足). A goods delivery order (type 5) then waits for shipping; any other gets its pick-up
     * code; a group-booking's waits for its group (ActEndpoints.paid).
     */
    private Object amountPay(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = server.accounts.caller(r);
        JsonObject order = unpaid(r, "no");
        if (number(user, "gold") < number(order, "amount_aba")) {
            throw new ShopApiServer.Refused("折扣金不足");
        }
        move(user, order, -1, PAID, "订单支付");
        boolean delivery = number(order, "type") == 5;
        order.addProperty("status", delivery ? 2 : 3);
        order.addProperty("pay_time", now());
        order.addProperty("pay_type_text", "余额支付");
        if (!delivery) {
            order.addProperty("qrcode", String.format(Locale.ROOT, "%012d", Math.floorMod(random.nextLong(), 1000000000000L)));
        }
        server.act.paid(order);
        return null;
    }

    /**
     * The user's orders, newest first, by state (0 all; 7 refunded or in refund) or by the
     * filters: keyword in the store or goods names or the number, type, dates (yyyy-M-d) of creation.
     * Without a search only the promotions' order tabs' types (1, 2) choose a kind: the orders
     * tabs' 3 and 5 list every kind, as the mine tab's counts do.
     */
    private Object orderList(ShopApiServer.Request r) throws ShopApiServer.Refused {
        int status = r.text("status").isEmpty() ? 0 : Integer.parseInt(r.text("status"));
        String query = r.text("query");
        String type = r.params.has("query") || r.text("type").matches("[12]") ? r.text("type") : "";
        SimpleDateFormat dates = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
        List<JsonObject> rows = new ArrayList<>();
        JsonArray orders = mine("orders", server.accounts.caller(r));
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            JsonObject view = view(order);
            String day = dates.format(new Date((long) number(order, "create_time") * 1000));
            boolean matches = !order.has("deleted")
                    && (status == 0 || inState(order, status))
                    && (query.isEmpty() || (text(view, "title") + text(order, "sn") + order.get("goods")).contains(query))
                    && (type.isEmpty() || type.equals(text(order, "type")))
                    && (r.text("start_time").isEmpty() || compare(day, r.text("start_time"), dates) >= 0)
                    && (r.text("end_time").isEmpty() || compare(day, r.text("end_time"), dates) <= 0);
            if (matches) {
                rows.add(view);
            }
        }
        return page(rows, r);
    }

    /** Whether the order is in the state (7: refunded or in refund). */
    private static boolean inState(JsonObject order, int status) {
        return number(order, "status") == status || status == 7 && number(order, "is_back") > 0;
    }

    /**
     * How many of the user's orders each badge of the mine tab counts, under the key MineFragment
     * reads for it: no1 unpaid, no3 to ship (2), no9 to receive, no4 to use (3), no5 to review (4),
     * no7 refunded or in refund.
     */
    private Object orderNums(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonArray orders = mine("orders", server.accounts.caller(r));
        JsonObject nums = new JsonObject();
        for (int[] key : new int[][]{{1, 1}, {3, 2}, {9, 9}, {4, 3}, {5, 4}, {7, 7}}) {
            int n = 0;
            for (JsonElement e : orders) {
                n += !e.getAsJsonObject().has("deleted") && inState(e.getAsJsonObject(), key[1]) ? 1 : 0;
            }
            nums.addProperty("no" + key[0], n);
        }
        return nums;
    }

    private static int compare(String day, String other, SimpleDateFormat dates) {
        try {
            return dates.parse(day).compareTo(dates.parse(other));
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("bad date " + other);
        }
    }

    /** type 1 cancels an unpaid order (its coupon is given back); type 2 deletes a closed one. */
    private Object cancelOrDelete(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject order = order(r, "id");
        int status = order.get("status").getAsInt();
        if (r.text("type").equals("1")) {
            if (status != 1) {
                throw new ShopApiServer.Refused("订单已支付，不能取消");
            }
            order.addProperty("status", 6);
            JsonObject claim = find(array("user_coupons"), "id", text(order, "cou_id"));
            if (claim != null) {
                claim.addProperty("status", 1);
            }
        } else {
            if (status < 4 || status == 9) {
                throw new ShopApiServer.Refused("订单未完成，不能删除");
            }
            order.addProperty("deleted", true);
        }
        return null;
    }

    /**
     * Takes the order's amount_pay from the user's wallet and amount_aba from the discount fund
     * (sign -1), or gives them back (1), with their finance detail lines.
     */
    private void move(JsonObject user, JsonObject order, int sign, int type, String typeText) throws ShopApiServer.Refused {
        int[] currencies = {MineEndpoints.BALANCE, MineEndpoints.GOLD};
        String[] keys = {"amount_pay", "amount_aba"};
        for (int i = 0; i < 2; i++) {
            if (number(order, keys[i]) > 0) {
                server.mine.changeBalance(user, currencies[i], sign * number(order, keys[i]), type, typeText, text(order, "sn"));
            }
        }
    }

    /** Refunds a paid order not yet used or shipped: the wallet and the discount fund get it back. */
    private Object refund(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = server.accounts.caller(r);
        JsonObject order = order(r, "order_id");
        int status = order.get("status").getAsInt();
        if (status != 2 && status != 3 || number(order, "is_back") > 0) {
            throw new ShopApiServer.Refused("该订单不能退款");
        }
        move(user, order, 1, REFUNDED, "订单退款");
        order.addProperty("status", 7);
        order.addProperty("is_back", 2);
        order.addProperty("back_time", now());
        order.remove("qrcode");
        return null;
    }

    private Object confirmReceipt(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject order = order(r, "id");
        if (number(order, "status") != 9) {
            throw new ShopApiServer.Refused("订单不是待收货状态");
        }
        order.addProperty("status", 4);
        return null;
    }

    /**
     * Reviews an order waiting for it (status 4, then 5) or an unreviewed in-store record (type 4):
     * the review joins the store's reviews, its kind (3 good, 2 medium, 1 bad) from the score.
     */
    private Object review(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = server.accounts.caller(r);
        JsonObject order = order(r, "no");
        String content = r.required("content", "评价内容不能为空");
        boolean record = number(order, "type") == 4 && number(order, "pay_time") > 0;
        if (order.has("eva_time") || !record && number(order, "status") != 4) {
            throw new ShopApiServer.Refused("该订单不能评价");
        }
        double score = number(r.params, "score");
        JsonArray comments = array("comments");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextId(comments));
        comment.add("store_id", order.get("store_id"));
        JsonArray goods = order.getAsJsonArray("goods");
        comment.add("goods_id", goods.size() > 0 ? goods.get(0).getAsJsonObject().get("goods_id") : JsonNull.INSTANCE);
        for (String key : new String[]{"uid", "nickname", "avatar"}) {
            comment.add(key, user.get(key));
        }
        comment.addProperty("score", score);
        comment.addProperty("type", score >= 4 ? 3 : score >= 3 ? 2 : 1);
        comment.addProperty("content", content);
        comment.addProperty("lables", r.text("lables"));
        comment.addProperty("images", r.text("images"));
        comment.addProperty("reply", "");
        comment.addProperty("create_time", now());
        comments.add(comment);
        order.addProperty("eva_time", now());
        if (!record) {
            order.addProperty("status", 5);
        }
        return null;
    }

    /** The user's paid in-store orders (type 4), newest first. */
    private Object records(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonArray rows = new JsonArray();
        JsonArray orders = mine("orders", server.accounts.caller(r));
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            if (number(order, "type") == 4 && number(order, "pay_time") > 0) {
                rows.add(view(order));
            }
        }
        return rows;
    }

    /** The store's goods, best sellers first, at most four. */
    private Object hotGoods(ShopApiServer.Request r) throws ShopApiServer.Refused {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array("goods")) {
            if (text(e.getAsJsonObject(), "store_id").equals(text(store(r.text("store_id")), "id"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> Double.compare(number(b, "sales"), number(a, "sales")));
        return rows.subList(0, Math.min(4, rows.size()));
    }
}
