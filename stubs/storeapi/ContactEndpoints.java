/*
 * Part of the shop API replacement (see ShopApiServer): friends (invited by phone or invite code,
 * accepted or refused by the one invited) and gold given to a friend or a family account, with
 * its records; family accounts (confirmed by a code sent to the member's phone, up to a limit);
 * merchant sub-accounts; the merchant application with its pictures and state; complaints and
 * suggestions with their pictures.
 */
package storeapi;

import static storeapi.StoreEndpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class ContactEndpoints {
    /** Friend invitation states (FriendListEntity.status). */
    private static final int PENDING = 0;
    private static final int ACCEPTED = 1;
    private static final int REFUSED = 2;
    /** member_sendGold's type: to a family account, or to a friend. */
    private static final String TO_FAMILY = "1";
    /** The finance detail type of gold given or received. */
    private static final int TYPE_GIFT = 9;
    /** Merchant application states (MineRealResultActivity: incomplete, waiting, passed). */
    private static final int INCOMPLETE = 0;
    private static final int WAITING = 1;
    /** user_addMsg's type of a suggestion (MineJianYiListActivity lists them). */
    private static final String SUGGESTION = "4";

    private final ShopApiServer server;
    private final AccountEndpoints accounts;

    private ContactEndpoints(ShopApiServer server) {
        this.server = server;
        this.accounts = server.accounts;
    }

    static void register(ShopApiServer server) {
        ContactEndpoints c = new ContactEndpoints(server);
        server.on("member_friendLists", c::friends);
        server.on("member_friendInviteList", r -> c.invitesTo(c.accounts.caller(r)));
        server.on("member_handleFriendInvite", c::handleInvite);
        server.on("member_addFriend", c::addFriend);
        server.on("member_inviteCodeGetUser", c::userByCode);
        server.on("member_sendGold", c::sendGold);
        server.on("member_getUserBalance", r -> {
            JsonObject gold = new JsonObject();
            gold.add("gold", c.accounts.caller(r).get("gold"));
            return gold;
        });
        server.on("member_goldSendList", r -> c.listOf("list", c.rowsOf("gold_sends", c.accounts.caller(r))));
        server.on("member_familyList", c::families);
        server.on("member_delFamily", c::deleteFamily);
        server.on("member_addFamily", c::addFamily);
        server.on("member_createMerchAccount", c::addMerchAccount);
        server.on("member_merchList", r -> c.listOf("list", c.rowsOf("merch_accounts", c.accounts.caller(r))));
        server.on("merchkyc_industDesk", r -> server.data.get("merch_industries"));
        server.on("merchkyc_createKyc", c::apply);
        server.on("merchkyc_reSubmitKyc", c::applyAgain);
        server.on("merchkyc_indexKyc", r -> c.applicationOf(c.accounts.caller(r)));
        server.on("user_addMsg", c::addMessage);
        server.on("membermessageboard_getSuggestList", c::suggestions);
    }

    private JsonArray array(String key) {
        return server.data.getAsJsonArray(key);
    }

    /** A new row of the array, with the next id, the user's uid and the time; added at its end. */
    private JsonObject newRow(String key, JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(array(key).size() + 1));
        row.addProperty("uid", text(user, "uid"));
        row.addProperty("create_time", System.currentTimeMillis() / 1000);
        row.addProperty("create_time_text", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        array(key).add(row);
        return row;
    }

    /** The user's rows of the array, newest first. */
    private JsonArray rowsOf(String key, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : array(key)) {
            if (text(e.getAsJsonObject(), "uid").equals(text(user, "uid"))) {
                rows.add(e);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            newestFirst.add(rows.get(i));
        }
        return newestFirst;
    }

    private JsonObject listOf(String key, JsonArray rows) {
        JsonObject answer = new JsonObject();
        answer.add(key, rows);
        return answer;
    }

    /** The row of the array with the id, refused when there is none or it isn't the user's. */
    private JsonObject ownRow(String key, String id, JsonObject user) throws ShopApiServer.Refused {
        for (JsonElement e : array(key)) {
            JsonObject row = e.getAsJsonObject();
            if (text(row, "id").equals(id) && text(row, "uid").equals(text(user, "uid"))) {
                return row;
            }
        }
        throw new ShopApiServer.Refused("记录不存在");
    }

    /**
     * The registered user whom the request names by phone (key "phone") or by user id (another
     * key), refused when there is none or it is the caller.
     */
    private JsonObject other(ShopApiServer.Request r, String key, JsonObject user) throws ShopApiServer.Refused {
        boolean byPhone = key.equals("phone");
        JsonObject other = accounts.userBy(byPhone ? "phone" : "uid", r.required(key, byPhone ? "手机号不能为空" : "用户不存在"));
        if (other == null) {
            throw new ShopApiServer.Refused(byPhone ? "该手机号未注册" : "用户不存在");
        }
        if (other == user) {
            throw new ShopApiServer.Refused("不能选择自己");
        }
        return other;
    }

    private static JsonObject snap(JsonObject user) {
        JsonObject snap = new JsonObject();
        for (String key : new String[]{"uid", "nickname", "phone", "avatar"}) {
            snap.addProperty(key, text(user, key));
        }
        return snap;
    }

    /** The invitation between the two users, either way, or null. */
    private JsonObject inviteBetween(JsonObject a, JsonObject b) {
        for (JsonElement e : array("friend_invites")) {
            JsonObject invite = e.getAsJsonObject();
            String from = text(invite, "uid");
            String to = text(invite, "to_uid");
            if (from.equals(text(a, "uid")) && to.equals(text(b, "uid"))
                    || from.equals(text(b, "uid")) && to.equals(text(a, "uid"))) {
                return invite;
            }
        }
        return null;
    }

    private Object addFriend(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.caller(r);
        JsonObject friend = other(r, "phone", user);
        JsonObject invite = inviteBetween(user, friend);
        if (invite != null && invite.get("status").getAsInt() == ACCEPTED) {
            throw new ShopApiServer.Refused("你们已经是好友了");
        }
        if (invite != null && invite.get("status").getAsInt() == PENDING) {
            throw new ShopApiServer.Refused("已发送过邀请，请等待对方处理");
        }
        if (invite != null) {
            array("friend_invites").remove(invite);
        }
        invite = newRow("friend_invites", user);
        invite.addProperty("to_uid", text(friend, "uid"));
        invite.addProperty("status", PENDING);
        return null;
    }

    /** The invitations the user was sent, newest first, each with its sender (if still registered). */
    private JsonArray invitesTo(JsonObject user) {
        JsonArray invites = new JsonArray();
        for (int i = array("friend_invites").size() - 1; i >= 0; i--) {
            JsonObject invite = array("friend_invites").get(i).getAsJsonObject();
            JsonObject from = accounts.userBy("uid", text(invite, "uid"));
            if (text(invite, "to_uid").equals(text(user, "uid")) && from != null) {
                JsonObject row = new JsonObject();
                row.add("id", invite.get("id"));
                row.add("status", invite.get("status"));
                row.add("passive_snap", snap(from));
                invites.add(row);
            }
        }
        return invites;
    }

    private Object handleInvite(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.caller(r);
        String status = r.required("status", "请选择接受或拒绝");
        for (JsonElement e : array("friend_invites")) {
            JsonObject invite = e.getAsJsonObject();
            if (text(invite, "id").equals(r.text("id")) && text(invite, "to_uid").equals(text(user, "uid"))) {
                if (invite.get("status").getAsInt() != PENDING) {
                    throw new ShopApiServer.Refused("该邀请已处理");
                }
                if (!status.equals(String.valueOf(ACCEPTED)) && !status.equals(String.valueOf(REFUSED))) {
                    throw new ShopApiServer.Refused("请选择接受或拒绝");
                }
                invite.addProperty("status", Integer.parseInt(status));
                invite.addProperty("create_time_text", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                return null;
            }
        }
        throw new ShopApiServer.Refused("邀请不存在");
    }

    /**
     * The user's friends (accepted invitations, either way, with accounts not cancelled) with the
     * gold each gave the user (only today's when is_today is 1), and the totals of today and of all
     * time.
     */
    private Object friends(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.caller(r);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean onlyToday = r.text("is_today").equals("1");
        List<JsonObject> lists = new ArrayList<>();
        double todayGold = 0;
        double totalGold = 0;
        for (JsonElement e : array("friend_invites")) {
            JsonObject invite = e.getAsJsonObject();
            if (invite.get("status").getAsInt() != ACCEPTED) {
                continue;
            }
            String friendUid = text(invite, "uid").equals(text(user, "uid")) ? text(invite, "to_uid")
                    : text(invite, "to_uid").equals(text(user, "uid")) ? text(invite, "uid") : null;
            JsonObject friend = friendUid == null ? null : accounts.userBy("uid", friendUid);
            if (friend == null) {
                continue;
            }
            double given = 0;
            for (JsonElement g : array("gold_sends")) {
                JsonObject send = g.getAsJsonObject();
                if (text(send, "uid").equals(friendUid) && text(send, "to_uid").equals(text(user, "uid"))) {
                    boolean isToday = text(send, "create_time_text").startsWith(today);
                    todayGold += isToday ? send.get("amount").getAsDouble() : 0;
                    totalGold += send.get("amount").getAsDouble();
                    given += !onlyToday || isToday ? send.get("amount").getAsDouble() : 0;
                }
            }
            JsonObject row = snap(friend);
            row.addProperty("name", text(friend, "nickname"));
            row.addProperty("provide_gold", String.format(Locale.ROOT, "%.2f", given));
            row.add("create_time_text", invite.get("create_time_text"));
            lists.add(row);
        }
        JsonObject answer = listOf("lists", ShopApiServer.GSON.toJsonTree(HomeEndpoints.page(lists, r)).getAsJsonArray());
        answer.addProperty("todayGold", String.format(Locale.ROOT, "%.2f", todayGold));
        answer.addProperty("totalGold", String.format(Locale.ROOT, "%.2f", totalGold));
        return answer;
    }

    private Object userByCode(ShopApiServer.Request r) throws ShopApiServer.Refused {
        accounts.caller(r);
        JsonObject user = accounts.userBy("inv_code", r.required("code", "邀请码无效"));
        if (user == null) {
            throw new ShopApiServer.Refused("邀请码无效");
        }
        JsonObject answer = new JsonObject();
        answer.add("phone", user.get("phone"));
        return answer;
    }

    /** Gives gold to a friend or a family account: the sender's gold lowers, the receiver's rises. */
    private Object sendGold(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.caller(r);
        JsonObject to = other(r, "to_uid", user);
        double gold = r.text("gold").isEmpty() ? 0 : Double.parseDouble(r.text("gold"));
        if (gold <= 0) {
            throw new ShopApiServer.Refused("请填写需要转赠的金额");
        }
        String sn = "ZS" + (array("gold_sends").size() + 1);
        server.mine.changeBalance(user, MineEndpoints.GOLD, -gold, TYPE_GIFT, "转赠", sn);
        server.mine.changeBalance(to, MineEndpoints.GOLD, gold, TYPE_GIFT, "获赠", sn);
        JsonObject send = newRow("gold_sends", user);
        send.addProperty("to_uid", text(to, "uid"));
        send.addProperty("type", r.text("type"));
        send.addProperty("amount", String.format(Locale.ROOT, "%.2f", gold));
        send.addProperty("notes", text(to, "phone"));
        send.addProperty("remark", (TO_FAMILY.equals(r.text("type")) ? "转赠亲情账号 " : "转赠好友 ") + text(to, "nickname"));
        return null;
    }

    private Object families(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonArray rows = rowsOf("families", accounts.caller(r));
        JsonObject answer = listOf("list", rows);
        answer.add("num", server.data.get("family_limit"));
        answer.addProperty("exists_num", String.valueOf(rows.size()));
        return answer;
    }

    /** Adds a registered user as a family account, with the code sent to that user's phone. */
    private Object addFamily(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.caller(r);
        JsonObject member = other(r, "phone", user);
        JsonArray rows = rowsOf("families", user);
        for (JsonElement e : rows) {
            if (text(e.getAsJsonObject(), "phone_uid").equals(text(member, "uid"))) {
                throw new ShopApiServer.Refused("该手机号已是亲情账号");
            }
        }
        if (rows.size() >= server.data.get("family_limit").getAsInt()) {
            throw new ShopApiServer.Refused("亲情账号已达上限");
        }
        accounts.useCode(text(member, "phone"), r.required("code", "验证码不能为空"));
        JsonObject row = newRow("families", user);
        row.add("phone", member.get("phone"));
        row.add("phone_uid", member.get("uid"));
        row.addProperty("remark", r.text("remark"));
        return null;
    }

    private Object deleteFamily(ShopApiServer.Request r) throws ShopApiServer.Refused {
        array("families").remove(ownRow("families", r.text("id"), accounts.caller(r)));
        return null;
    }

    /** A merchant sub-account: a new phone, confirmed by the code sent to it, under a name. */
    private Object addMerchAccount(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.caller(r);
        String name = r.required("name", "请输入商户名");
        String phone = r.required("phone", "手机号不能为空");
        for (JsonElement e : array("merch_accounts")) {
            if (text(e.getAsJsonObject(), "username").equals(phone)) {
                throw new ShopApiServer.Refused("该手机号已是商户账号");
            }
        }
        accounts.useCode(phone, r.required("code", "验证码不能为空"));
        JsonObject row = newRow("merch_accounts", user);
        row.addProperty("username", phone);
        row.addProperty("name", name);
        return null;
    }

    /** The user's application, or null when there is none. */
    private JsonObject applicationOf(JsonObject user) {
        JsonArray rows = rowsOf("store_applies", user);
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    /** Takes the application's fields from the request, refused when one that it needs is empty. */
    private static void fill(JsonObject application, ShopApiServer.Request r) throws ShopApiServer.Refused {
        String[][] fields = {{"title", "商家名称不能为空"}, {"industry", "请选择类型"}, {"name", "联系人不能为空"},
                {"phone", "联系电话不能为空"}, {"avg_amount", "人均消费不能为空"}, {"address", "门店地址不能为空"},
                {"image", "图片不能为空"}, {"idno", "图片不能为空"}, {"license", "图片不能为空"}};
        for (String[] field : fields) {
            application.addProperty(field[0], r.required(field[0], field[1]));
        }
        application.add("log", r.params.get("log"));
        application.add("lat", r.params.get("lat"));
        application.addProperty("status", WAITING);
    }

    /** The merchant application (sent without a token: its sn is the user id); one per user. */
    private Object apply(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.userBy("uid", r.required("sn", "请先登录"));
        if (user == null) {
            throw new ShopApiServer.Refused("请先登录");
        }
        if (applicationOf(user) != null) {
            throw new ShopApiServer.Refused("已提交过入驻申请");
        }
        JsonObject application = new JsonObject();
        fill(application, r);
        JsonObject row = newRow("store_applies", user);
        row.addProperty("sn", "SJ" + text(user, "uid") + text(row, "id"));
        for (String key : application.keySet()) {
            row.add(key, application.get(key));
        }
        return null;
    }

    /** The application sent again, after it was found incomplete. */
    private Object applyAgain(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.userBy("uid", r.required("sn", "请先登录"));
        JsonObject application = user == null ? null : applicationOf(user);
        if (application == null || !text(application, "id").equals(r.text("id"))) {
            throw new ShopApiServer.Refused("入驻申请不存在");
        }
        if (application.get("status").getAsInt() != INCOMPLETE) {
            throw new ShopApiServer.Refused("入驻申请正在审核");
        }
        fill(application, r);
        return null;
    }

    /** A complaint (type 2, 3 for a store, 5 for a property) or a suggestion (type 4). */
    private Object addMessage(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = accounts.caller(r);
        String type = r.required("type", "请选择类型");
        String msg = r.required("msg", "内容不能为空");
        JsonObject row = newRow("complaints", user);
        row.add("name", user.get("nickname"));
        row.addProperty("phone", r.text("phone"));
        row.addProperty("msg", msg);
        row.addProperty("type", type);
        row.add("images", r.params.has("images") && r.params.get("images").isJsonArray()
                ? r.params.get("images") : new JsonArray());
        row.addProperty("store_id", r.text("store_id"));
        row.addProperty("house_id", r.text("house_id"));
        row.addProperty("accept", "0");
        return null;
    }

    private Object suggestions(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonArray suggestions = new JsonArray();
        for (JsonElement e : rowsOf("complaints", accounts.caller(r))) {
            if (SUGGESTION.equals(text(e.getAsJsonObject(), "type"))) {
                suggestions.add(e);
            }
        }
        return suggestions;
    }
}
