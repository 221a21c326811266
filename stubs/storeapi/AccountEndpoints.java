/*
 * Part of the shop API replacement (see ShopApiServer): accounts. SMS codes are made here, kept,
 * and printed to the server's log, which stands in for the SMS gateway.
 */
package storeapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class AccountEndpoints {
    /** sms_sendText type for registering a new phone (RegisterActivity). */
    private static final int SMS_REGISTER = 1;

    private final ShopApiServer server;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The highest uid given so far: a cancelled account's uid is not given again. */
    private int lastUid;

    private AccountEndpoints(ShopApiServer server) {
        this.server = server;
    }

    static void register(ShopApiServer server) {
        AccountEndpoints a = new AccountEndpoints(server);
        server.accounts = a;
        server.on("sms_sendText", a::sendText);
        server.on("memberlogin_createAccount", a::createAccount);
        server.on("memberlogin_loginAccount", a::loginAccount);
        server.on("Membernotlogin_loginByCodeNew", a::loginByCode);
        server.on("member_reSetAccount", a::reSetAccount);
        server.on("member_setPassword", a::setPassword);
        server.on("member_infoAccount", a::infoAccount);
        server.on("user_getUidByToken", r -> a.loggedIn(r).get("uid").getAsString());
        server.on("member_getAppInfo", r -> server.data.get("app_info"));
        server.on("index_indexPop", r -> {
            a.loggedIn(r);
            return server.data.get("index_pop");
        });
    }

    /** The last code sent to the phone, as the SMS log shows it; null when none is pending. */
    String smsSentTo(String phone) {
        return codes.get(phone);
    }

    private JsonArray users() {
        return server.data.getAsJsonArray("users");
    }

    JsonObject userBy(String key, String value) {
        for (JsonElement e : users()) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user of the request's token; refused when the token or its account is unknown. */
    JsonObject loggedIn(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String uid = tokens.get(r.token);
        JsonObject user = uid == null ? null : userBy("uid", uid);
        if (user == null) {
            throw new ShopApiServer.Refused("请先登录");
        }
        return user;
    }

    /** The user of the request: its token's, or for a request sent without one, its body's uid. */
    JsonObject caller(ShopApiServer.Request r) throws ShopApiServer.Refused {
        if (!r.token.isEmpty()) {
            return loggedIn(r);
        }
        JsonObject user = userBy("uid", r.text("uid"));
        if (user == null) {
            throw new ShopApiServer.Refused("请先登录");
        }
        return user;
    }

    private Object sendText(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String phone = r.required("phone", "手机号不能为空");
        boolean known = userBy("phone", phone) != null;
        if (r.text("type").equals(String.valueOf(SMS_REGISTER)) && known) {
            throw new ShopApiServer.Refused("该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        ShopApiServer.log("sms to " + phone + ": code " + code);
        return null;
    }

    /** Takes the code sent to the phone: refused when it doesn't match; used once. */
    private void useCode(ShopApiServer.Request r, String phone) throws ShopApiServer.Refused {
        useCode(phone, r.required("code", "验证码不能为空"));
    }

    void useCode(String phone, String code) throws ShopApiServer.Refused {
        if (!code.equals(codes.get(phone))) {
            throw new ShopApiServer.Refused("验证码错误");
        }
        codes.remove(phone);
    }

    private JsonObject newUser(String phone, String password, String parentUid) {
        for (JsonElement e : users()) {
            lastUid = Math.max(lastUid, e.getAsJsonObject().get("uid").getAsInt());
        }
        int uid = ++lastUid;
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(uid));
        user.addProperty("sn", String.valueOf(uid));
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("nickname", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        user.addProperty("inv_code", "I" + uid);
        user.addProperty("parent_uid", parentUid);
        user.addProperty("amount", 0);
        user.addProperty("gold", 0);
        user.addProperty("create_time", System.currentTimeMillis() / 1000);
        users().add(user);
        return user;
    }

    private String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("uid").getAsString());
        return token;
    }

    private Object createAccount(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String phone = r.required("phone", "手机号不能为空");
        String password = r.required("password", "密码不能为空");
        if (userBy("phone", phone) != null) {
            throw new ShopApiServer.Refused("该手机号已注册");
        }
        useCode(r, phone);
        JsonObject parent = r.text("inv_code").isEmpty() ? null : userBy("inv_code", r.text("inv_code"));
        return newUser(phone, password, parent == null ? "" : parent.get("uid").getAsString()).get("uid");
    }

    private Object loginAccount(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String phone = r.required("phone", "手机号不能为空");
        String password = r.required("password", "密码不能为空");
        JsonObject user = userBy("phone", phone);
        if (user == null) {
            throw new ShopApiServer.Refused("该手机号未注册");
        }
        if (!password.equals(user.get("password").getAsString())) {
            throw new ShopApiServer.Refused("密码错误");
        }
        return login(user);
    }

    /** Logs in with a code sent to the phone; a phone not yet known gets a new account. */
    private Object loginByCode(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String phone = r.required("phone", "手机号不能为空");
        useCode(r, phone);
        JsonObject user = userBy("phone", phone);
        return login(user != null ? user : newUser(phone, "", ""));
    }

    private Object reSetAccount(ShopApiServer.Request r) throws ShopApiServer.Refused {
        String phone = r.required("phone", "手机号不能为空");
        String password = r.required("password", "密码不能为空");
        if (!password.equals(r.text("repass"))) {
            throw new ShopApiServer.Refused("两次密码不一致");
        }
        JsonObject user = userBy("phone", phone);
        if (user == null) {
            throw new ShopApiServer.Refused("该手机号未注册");
        }
        useCode(r, phone);
        user.addProperty("password", password);
        return null;
    }

    /** Changes the password of the user the body names (uid), given the old one. */
    private Object setPassword(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = userBy("uid", r.required("uid", "请先登录"));
        if (user == null) {
            throw new ShopApiServer.Refused("请先登录");
        }
        String password = r.required("password", "新密码不能为空");
        if (!password.equals(r.text("password2"))) {
            throw new ShopApiServer.Refused("两次密码不一致");
        }
        if (!r.text("old_password").equals(user.get("password").getAsString())) {
            throw new ShopApiServer.Refused("原密码错误");
        }
        user.addProperty("password", password);
        return null;
    }

    /**
     * The logged-in user's account, without the passwords, with the token it was asked with, the
     * invitation page of its invite code and the mine tab's counts: unused coupons, collected
     * stores and browsing records.
     */
    private Object infoAccount(ShopApiServer.Request r) throws ShopApiServer.Refused {
        JsonObject user = loggedIn(r).deepCopy();
        String uid = user.get("uid").getAsString();
        user.addProperty("no_coupon", server.orders.claims(user, "", 1).size());
        user.addProperty("no_store_coll", server.property.rows("collects", c -> uid.equals(StoreEndpoints.text(c, "uid"))
                && StoreEndpoints.text(c, "goods_id").isEmpty()).size());
        user.addProperty("no_brow", server.property.rows("browses", b -> uid.equals(StoreEndpoints.text(b, "uid"))).size());
        user.remove("password");
        user.remove("pay_password");
        user.addProperty("token", r.token);
        user.addProperty("invite_url",
                server.data.get("invite_page").getAsString() + user.get("inv_code").getAsString());
        return user;
    }
}
