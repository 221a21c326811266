/*
 * Part of the shop API replacement (see ShopApiServer): the mine tab. Picture upload, nickname and
 * avatar, cancelling the account, real-name verification, the pay password, the wallet (balance,
 * finance details, top-up orders and their Alipay order string), daily sign-in and invitations.
 * changeBalance is the wallet's one way to move money or gold, with its finance detail line.
 */
package storeapi;

import static storeapi.StoreEndpoints.text;
import static storeapi.HomeEndpoints.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class MineEndpoints {
    /** Wallet currencies (member_getWalletLogList's currency): the balance and the gold. */
    static final int BALANCE = 1;
    static final int GOLD = 2;
    /** Finance detail types (MoneyRecordEntity.type). */
    private static final int TYPE_RECHARGE = 1;
    private static final int TYPE_SIGN_IN = 8;
    private static final int TYPE_INVITE = 10;
    /** Top-up order states. */
    private static final int UNPAID = 0;
    private static final int PAID = 1;
    private static final int CANCELLED = 2;
    /** Sign-in days shown in a row; the reward of each day of the row is in sign_rewards. */
    private static final int CYCLE = 7;

    private final ShopApiServer server;
    private final AccountEndpoints accounts;

    private MineEndpoints(ShopApiServer server) {
        this.server = server;
        this.accounts = server.accounts;
    }

    static void register(ShopApiServer server) {
        MineEndpoints m = new MineEndpoints(server);
        server.mine = m;
        server.on("upload_upload", m::upload);
        server.on("member_setData", m::setData);
        server.on("member_offAccount", m::offAccount);
        server.on("memberkyc_applyKyc", m::applyKyc);
        server.on("memberkyc_indexKyc", r -> {
            JsonElement kyc = m.accounts.caller(r).get("kyc");
            return kyc == null ? null : kyc.getAsJsonObject().get("status").getAsString();
        });
        server.on("User_checkUserPayPassword", r ->
                new ShopApiServer.Reply(text(m.accounts.caller(r), "pay_password").isEmpty() ? "0" : "1", null));
        server.on("User_verifyUserPayPassword", r -> {
            if (!r.required("pay_password", "支付密码不能为空").equals(text(m.accounts.caller(r), "pay_password"))) {
                throw new ShopApiServer.Refused("支付密码错误");
            }
            return null;
        });
        server.on("sms_checkSmsCode", m::checkSmsCode);
        server.on("User_setupUserPayPassword", m::setPayPassword);
        server.on("memberech_indexSet", r -> server.data.get("recharge_amounts"));
        server.on("Member_selectUserAmount", r -> money(m.accounts.caller(r).get("amount").getAsDouble()));
        server.on("Memberorder_createWalletRecharge", m::createRecharge);
        server.on("alipay_index", m::alipay);
        server.on("Memberorder_rechargeBalance", m::rechargePaid);
        server.on("Memberorder_cancelRecharge", r -> {
            m.unpaidRecharge(r).addProperty("status", CANCELLED);
            return null;
        });
        server.on("User_financialDetails", r -> page(m.logs(m.accounts.caller(r), 0), r));
        server.on("member_getWalletLogList", r -> {
            JsonObject answer = new JsonObject();
            answer.add("list", ShopApiServer.GSON.toJsonTree(
                    page(m.logs(m.accounts.caller(r), Integer.parseInt(r.text("currency"))), r)));
            return answer;
        });
        server.on("SignIn_getDays", m::signInDays);
        server.on("SignIn_getCalendar", m::signInCalendar);
        server.on("SignIn_changeSign", r -> {
            JsonObject user = m.accounts.caller(r);
            user.addProperty("is_sign", user.has("is_sign") && user.get("is_sign").getAsInt() == 1 ? 2 : 1);
            return null;
        });
        server.on("Signin_signIn", m::signIn);
        server.on("member_invLists", m::invites);
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JsonArray array(String key) {
        return server.data.getAsJsonArray(key);
    }

    /** The part of a multipart/form-data body that holds the file (RequestImageConverter's one part). */
    private static byte[] firstPart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) {
            return null;
        }
        int start = text.indexOf("\r\n\r\n", lineEnd);
        int end = start < 0 ? -1 : text.indexOf("\r\n" + text.substring(0, lineEnd), start);
        return end < 0 ? null : Arrays.copyOfRange(body, start + 4, end);
    }

    /** Keeps the picture; its url answers it. */
    private Object upload(ShopApiServer.Request r) throws ShopApiServer.Refused {
        byte[] picture = firstPart(r.body);
        if (picture == null || picture.length == 0) {
            throw new ShopApiServer.Refused("请选择图片");
        }
        String path = "/uploads/" + UUID.randomUUID() + ".jpg";
        server.files.put(path, picture);
        JsonObject answer = new JsonObject();
        answer.addProperty("url", server.url() + path);
        return answer;
    }

    /** Sets the avatar, the nickname, or both: what the request leaves empty stays. */
    private Object setData(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.caller(r);
        if (r.text("avatar").isEmpty() && r.text("nickname").isEmpty()) {
            throw new ShopApiServer.Refused("请填写昵称或头像");
        }
        for (String key : new String[]{"avatar", "nickname"}) {
            if (!r.text(key).isEmpty()) {
                user.addProperty(key, r.text(key));
            }
        }
        return null;
    }

    /** Deletes the account, which then can't log in; refused while its balance isn't spent. */
    private Object offAccount(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.caller(r);
        if (user.get("amount").getAsDouble() > 0) {
            throw new ShopApiServer.Refused("账户还有余额" + money(user.get("amount").getAsDouble())
                    + "元，无法注销");
        }
        server.data.getAsJsonArray("users").remove(user);
        return null;
    }

    /** Keeps the name and ID number; the verification passes at once (status 2). */
    private Object applyKyc(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.caller(r);
        if (user.has("kyc")) {
            throw new ShopApiServer.Refused("已提交实名认证");
        }
        JsonObject kyc = new JsonObject();
        kyc.addProperty("id", "K" + text(user, "uid"));
        kyc.addProperty("uid", text(user, "uid"));
        kyc.addProperty("sn", text(user, "sn"));
        kyc.addProperty("name", r.required("name", "姓名不能为空"));
        kyc.addProperty("phone", r.text("phone"));
        kyc.addProperty("bank_no", r.required("bank_no", "身份证号不能为空"));
        kyc.addProperty("status", 2);
        kyc.addProperty("create_time", now());
        kyc.addProperty("update_time", now());
        user.add("kyc", kyc);
        return kyc;
    }

    /** Whether the code is the one last sent to the phone; it stays for the step that uses it. */
    private Object checkSmsCode(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String phone = r.required("phone", "手机号不能为空");
        if (!r.required("code", "验证码不能为空").equals(accounts.smsSentTo(phone))) {
            throw new ShopApiServer.Refused("验证码错误");
        }
        return null;
    }

    /** Sets or replaces the pay password, given the code sent to the user's own phone. */
    private Object setPayPassword(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.caller(r);
        String password = r.required("pay_password", "支付密码不能为空");
        accounts.useCode(text(user, "phone"), r.required("sms_code", "验证码不能为空"));
        user.addProperty("pay_password", password);
        return null;
    }

    /**
     * Adds delta (negative: takes it) to the user's balance or gold, refused when that would go
     * below zero, and writes the finance detail line of type and text for the order sn.
     */
    void changeBalance(JsonObject user, int currency, double delta, int type, String typeText, String sn)
            throws ShopApiServer.Refused {
        String key = currency == BALANCE ? "amount" : "gold";
        double value = Math.round((user.get(key).getAsDouble() + delta) * 100) / 100.0;
        if (value < 0) {
            throw new ShopApiServer.Refused(currency == BALANCE ? "余额不足" : "折扣金不足");
        }
        user.addProperty(key, value);
        JsonObject log = new JsonObject();
        log.addProperty("id", String.valueOf(array("wallet_logs").size() + 1));
        log.addProperty("uid", text(user, "uid"));
        log.addProperty("currency", currency);
        log.addProperty("amount", money(Math.abs(delta)));
        log.addProperty("come_type", delta >= 0 ? 1 : 2);
        log.addProperty("type", type);
        log.addProperty("type_text", typeText);
        log.addProperty("amount_text", (delta >= 0 ? "+" : "-") + money(Math.abs(delta)));
        log.addProperty("create_time", now());
        log.addProperty("sn", sn);
        array("wallet_logs").add(log);
    }

    /** The user's finance detail lines of the currency (0: all), newest first. */
    private List<JsonObject> logs(JsonObject user, int currency) {
        List<JsonObject> logs = new ArrayList<>();
        for (JsonElement e : array("wallet_logs")) {
            JsonObject log = e.getAsJsonObject();
            if (text(log, "uid").equals(text(user, "uid"))
                    && (currency == 0 || log.get("currency").getAsInt() == currency)) {
                logs.add(0, log);
            }
        }
        return logs;
    }

    private Object createRecharge(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.caller(r);
        double money = Double.parseDouble(r.required("money", "请选择充值金额"));
        if (money <= 0) {
            throw new ShopApiServer.Refused("充值金额不正确");
        }
        JsonObject order = new JsonObject();
        order.addProperty("sn", "CZ" + System.currentTimeMillis() + (array("recharges").size() + 1));
        order.addProperty("uid", text(user, "uid"));
        order.addProperty("money", money);
        order.addProperty("status", UNPAID);
        order.addProperty("create_time", now());
        array("recharges").add(order);
        return order.get("sn");
    }

    /** The user's unpaid top-up order of the request's orderNo (or no); refused when there is none. */
    private JsonObject unpaidRecharge(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.caller(r);
        String sn = r.text("orderNo").isEmpty() ? r.text("no") : r.text("orderNo");
        for (JsonElement e : array("recharges")) {
            JsonObject order = e.getAsJsonObject();
            if (text(order, "sn").equals(sn) && text(order, "uid").equals(text(user, "uid"))
                    && order.get("status").getAsInt() == UNPAID) {
                return order;
            }
        }
        throw new ShopApiServer.Refused("订单不存在或已处理");
    }

    /** The signed order string that Alipay's app takes, for an unpaid top-up order. */
    private Object alipay(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject order = unpaidRecharge(r);
        return "out_trade_no=" + text(order, "sn") + "&total_amount=" + money(order.get("money").getAsDouble())
                + "&subject=余额充值&sign="
                + UUID.nameUUIDFromBytes(text(order, "sn").getBytes(StandardCharsets.UTF_8));
    }

    private Object rechargePaid(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject order = unpaidRecharge(r);
        order.addProperty("status", PAID);
        changeBalance(accounts.caller(r), BALANCE, order.get("money").getAsDouble(), TYPE_RECHARGE, "充值",
                text(order, "sn"));
        return null;
    }

    private static boolean signed(JsonObject user, LocalDate day) {
        return user.has("sign_dates")
                && user.getAsJsonArray("sign_dates").contains(new JsonPrimitive(day.toString()));
    }

    /** Days signed in a row up to and including the day. */
    private static int streak(JsonObject user, LocalDate day) {
        int days = 0;
        while (signed(user, day.minusDays(days))) {
            days++;
        }
        return days;
    }

    /** Days signed in a row up to today, or up to yesterday while today isn't signed. */
    private static int streak(JsonObject user) {
        LocalDate today = LocalDate.now();
        return signed(user, today) ? streak(user, today) : streak(user, today.minusDays(1));
    }

    /** Today's place (1 to CYCLE) in the row of sign-in days. */
    private static int todayInCycle(JsonObject user) {
        int streak = streak(user);
        return (signed(user, LocalDate.now()) ? streak - 1 : streak) % CYCLE + 1;
    }

    /** The row of sign-in days that holds today, each with its reward, and the days in a row. */
    private Object signInDays(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.caller(r);
        int today = todayInCycle(user);
        LocalDate first = LocalDate.now().minusDays(today - 1);
        JsonArray days = new JsonArray();
        for (int i = 0; i < CYCLE; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("is_sign", signed(user, first.plusDays(i)) ? 1 : 2);
            day.addProperty("reward", server.data.getAsJsonArray("sign_rewards").get(i).getAsString());
            day.addProperty("time", first.plusDays(i).format(DateTimeFormatter.ofPattern("MM.dd")));
            days.add(day);
        }
        JsonObject answer = new JsonObject();
        answer.add("days", days);
        answer.addProperty("total_days", today);
        answer.addProperty("number", streak(user));
        return answer;
    }

    /** The month's days signed or not, today's day, the reminder setting and the days in a row. */
    private Object signInCalendar(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.caller(r);
        YearMonth month = YearMonth.of(Integer.parseInt(r.text("year")), Integer.parseInt(r.text("month")));
        JsonArray days = new JsonArray();
        for (int i = 1; i <= month.lengthOfMonth(); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("is_sign", signed(user, month.atDay(i)) ? 1 : 2);
            day.addProperty("time", String.valueOf(i));
            days.add(day);
        }
        JsonObject answer = new JsonObject();
        answer.add("days", days);
        answer.addProperty("is_sign", user.has("is_sign") ? user.get("is_sign").getAsInt() : 2);
        answer.addProperty("total_days", Math.min(LocalDate.now().getDayOfMonth(), month.lengthOfMonth()));
        answer.addProperty("number", streak(user));
        return answer;
    }

    /** Signs today in, once a day; the day's reward is gold. */
    private Object signIn(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.caller(r);
        if (signed(user, LocalDate.now())) {
            throw new ShopApiServer.Refused("今天已经签到了");
        }
        if (!user.has("sign_dates")) {
            user.add("sign_dates", new JsonArray());
        }
        user.getAsJsonArray("sign_dates").add(LocalDate.now().toString());
        double reward = server.data.getAsJsonArray("sign_rewards").get(todayInCycle(user) - 1).getAsDouble();
        changeBalance(user, GOLD, reward, TYPE_SIGN_IN, "签到奖励", "");
        JsonObject answer = new JsonObject();
        answer.addProperty("number", String.valueOf(streak(user)));
        answer.addProperty("reward", reward);
        return answer;
    }

    /** The users the caller invited, their number, and the invitation rewards the caller got. */
    private Object invites(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.caller(r);
        JsonArray invitees = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            JsonObject invitee = e.getAsJsonObject();
            if (text(invitee, "parent_uid").equals(text(user, "uid"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"uid", "nickname", "avatar", "phone", "create_time"}) {
                    row.add(key, invitee.get(key));
                }
                invitees.add(row);
            }
        }
        double total = 0;
        for (JsonObject log : logs(user, 0)) {
            if (log.get("type").getAsInt() == TYPE_INVITE) {
                total += log.get("amount").getAsDouble();
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("lists", invitees);
        answer.addProperty("nums", invitees.size());
        answer.addProperty("total", total);
        return answer;
    }
}
