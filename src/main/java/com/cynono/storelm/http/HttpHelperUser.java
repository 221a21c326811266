/*
 * Wraps each server call the app makes in one method that builds the request and passes it to a
 * subscriber. Most methods begin with getRequestMap, which seeds a fresh RequestMap with the
 * stored user ID under both sn and uid. The method then adds its own fields and either serializes
 * the map into a JSON RequestBody with RequestJsonConverter or passes the plain map, and calls the
 * matching ApiUser method. Many calls also read the session token from SpUtils at the moment of
 * the call and pass it as the first argument. The Observable that comes back goes to
 * RXJavaUtil.toSubscribe with the caller's ProgressSubscriber, so no method returns a result. The
 * only state the methods share is the ApiUser proxy, which the lazily built singleton creates
 * once.
 */
package com.cynono.storelm.http;

import com.gclibrary.SpUtils;
import com.gclibrary.http.NetWorkCenter;
import com.gclibrary.http.converter.RequestImageConverter;
import com.gclibrary.http.converter.RequestJsonConverter;
import com.gclibrary.http.model.RequestMap;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.http.util.RXJavaUtil;
import com.cynono.storelm.Const;
import com.cynono.storelm.entity.StoreApplyEntity;
import com.cynono.storelm.utils.AllUtil;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Holds no per-request state: each method builds its own map and body, so calls from different
 * screens do not interfere through this object.
 */
public class HttpHelperUser {

    /**
     * Built by NetWorkCenter.getApi in the instance constructor even though it is static, so it is
     * assigned when getInstance first creates the singleton. Every request method dereferences it,
     * which is why callers go through getInstance rather than touching this field.
     */
    private static ApiUser mApiUser;

    /**
     * The constructor is private and only SingletonHolder invokes it within this class, so the
     * ApiUser proxy is bound to the fixed base address exactly once.
     */
    private HttpHelperUser() {
        // Every ApiUser method called below resolves its path against this base, so all endpoints
        // in the class share one host.
        mApiUser = NetWorkCenter.getApi(ApiUser.class, "https://api.store.example");
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so runs the constructor, only when
     * getInstance first reads INSTANCE. Class initialization is serialized, so two threads racing
     * into getInstance still see a single instance.
     */
    private static class SingletonHolder {
        private final static HttpHelperUser INSTANCE = new HttpHelperUser();
    }

    /**
     * The first call triggers SingletonHolder's initialization and thereby creates mApiUser; later
     * calls return the same object without locking.
     */
    public static HttpHelperUser getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Builds the starting map for most requests. SpUtils is asked for the user ID on every call,
     * so a change of signed-in user shows up in the next request without any reset here. With a
     * stored ID of 42, the map starts as sn=42 and uid=42. Each call returns a new RequestMap, so
     * a caller's added fields never leak into another request.
     */
    public RequestMap getRequestMap() {
        RequestMap mRequestMap = new RequestMap();
        // sn and uid get the identical value. Several methods below write sn or uid again,
        // sometimes with a value the caller passes in.
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("uid", SpUtils.getInstance().getUserID());
        return mRequestMap;
    }

    /**
     * If building the multipart body or creating the call throws, the trace is printed and the
     * exception is delivered to the subscriber as an error, so a progress indicator it controls is
     * closed. This is the only method in the class that catches exceptions.
     */
    public void uploadImage(ProgressSubscriber<? extends Result> mProgressSubscriber, String image) {
        // Building the multipart body sits inside the try together with the API call, so a failure
        // while reading or converting the image is caught the same way as a failure while creating
        // the call.
        try {
            Observable mObservable = mApiUser.uploadImage(new RequestImageConverter().getMultipartBody(image));
            RXJavaUtil.toSubscribe(mObservable, mProgressSubscriber);
        } catch (Exception e) {
            e.printStackTrace();
            Observable mErrorObservable = Observable.error(e);
            RXJavaUtil.toSubscribe(mErrorObservable, mProgressSubscriber);
        }
    }

    //登录获取验证码
    public void sendMsg(ProgressSubscriber<? extends Result> mResultSubscriber, String phone, int type) {
        // Asks for a verification code for phone. type is sent as an int exactly as given, with no
        // range check here. The ApiUser call takes no token argument, unlike the calls that pass
        // SpUtils.getUserToken.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("phone", phone);
        mRequestMap.put("type", type);
        Observable mObservable = mApiUser.sendMsg(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //解绑家人
    public void del_jr(ProgressSubscriber<? extends Result> mResultSubscriber, int id) {
        // sn is written again with the same stored user ID that getRequestMap already placed under
        // that key. The id of the link to remove is sent as an int, and the session token travels
        // as a separate argument.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("id", id);
        Observable mObservable = mApiUser.del_jr(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //注册
    public void createAccount(ProgressSubscriber<? extends Result> mResultSubscriber, String phone, String password, String code, String inv_code) {
        // Registration body: phone, password, verification code and inv_code go in exactly as
        // given, with no check or hashing in this method. No token is passed to the ApiUser call.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("phone", phone);
        mRequestMap.put("password", password);
        mRequestMap.put("code", code);
        mRequestMap.put("inv_code", inv_code);
        Observable mObservable = mApiUser.createAccount(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }


    //密码登录
    public void loginAccount(ProgressSubscriber<? extends Result> mResultSubscriber, String phone, String password) {
        // Password sign-in sends phone and password together with the sn and uid from
        // getRequestMap, which hold whatever user ID SpUtils has at that moment. No token argument
        // is passed.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("phone", phone);
        mRequestMap.put("password", password);
        Observable mObservable = mApiUser.loginAccount(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //添加家人
    public void add_jr_http(ProgressSubscriber<? extends Result> mResultSubscriber, String phone, String code, String remark) {
        // Adds a family member through the add_jr endpoint with the session token. remark is sent
        // next to phone and the verification code, and sn is written again with the stored user
        // ID.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("phone", phone);
        mRequestMap.put("code", code);
        mRequestMap.put("remark", remark);

        Observable mObservable = mApiUser.add_jr(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }


    //添加家人
    public void add_jr_https(ProgressSubscriber<? extends Result> mResultSubscriber, String name, String phone, String code) {
        // Parameter order differs from add_jr_http: name comes first here, remark last there. All
        // three are Strings, so swapping the two methods compiles without warning and sends the
        // values under the wrong keys.
        RequestMap mRequestMap = getRequestMap();
        // Posts to add_jrs rather than add_jr: name takes the place of remark, and no second sn
        // put is made.
        mRequestMap.put("name", name);
        mRequestMap.put("phone", phone);
        mRequestMap.put("code", code);

        Observable mObservable = mApiUser.add_jrs(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取家人
    public void get_user(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // name is always sent as an empty string, so the body holds only sn, uid and that empty
        // field; the token goes separately.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("name", "");
        Observable mObservable = mApiUser.get_user(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //绑定房屋
    public void bindwy(ProgressSubscriber<? extends Result> mResultSubscriber, String wuye_id, String building_number, String unit_number, String room_number) {
        // Binds a house by wuye_id, building, unit and room numbers, all sent as strings.
        // posthomenum builds an identical map, so the only difference between the two methods is
        // the endpoint, bindwyhouse versus posthomenum.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("wuye_id", wuye_id);
        mRequestMap.put("building_number", building_number);
        mRequestMap.put("unit_number", unit_number);
        mRequestMap.put("room_number", room_number);

        Observable mObservable = mApiUser.bindwyhouse(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Same five fields as bindwy, with an extra sn put of the stored user ID, posted to the
     * posthomenum endpoint with the token.
     */
    public void posthomenum(ProgressSubscriber<? extends Result> mResultSubscriber,
                            String wuye_id, String building_number, String unit_number, String room_number) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("wuye_id", wuye_id);
        mRequestMap.put("building_number", building_number);
        mRequestMap.put("unit_number", unit_number);
        mRequestMap.put("room_number", room_number);
        Observable mObservable = mApiUser.posthomenum(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }


    //验证码登录
    public void loginByCode(ProgressSubscriber<? extends Result> mResultSubscriber, String phone, String code) {
        // Code-based sign-in: phone and the verification code are sent without a token argument,
        // in the same shape as loginAccount with code in place of password.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("phone", phone);
        mRequestMap.put("code", code);
        Observable mObservable = mApiUser.loginByCode(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取用户信息
    public void getUserInfo(ProgressSubscriber<? extends Result> mResultSubscriber, String sn) {
        // The caller's sn is put under the key that getRequestMap already filled with the stored
        // user ID, so the caller decides which user is looked up.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", sn);
        Observable mObservable = mApiUser.getUserInfo(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }


    //获取分组
    public void getHomeGroup(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Sends only the sn and uid from getRequestMap plus the token. There are no parameters, so
        // the result depends only on the stored user and session.
        RequestMap mRequestMap = getRequestMap();
        Observable mObservable = mApiUser.getHomeGroup(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //重置密码
    public void reSetAccount(ProgressSubscriber<? extends Result> mResultSubscriber, String phone, String code, String password) {
        // password is copied into repass, so the server's confirmation field always matches. With
        // password "abc123", both password and repass are "abc123". No token is passed.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("phone", phone);
        mRequestMap.put("code", code);
        mRequestMap.put("password", password);
        mRequestMap.put("repass", password);
        Observable mObservable = mApiUser.reSetAccount(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Builds the same body as reSetAccount, including the repass copy, and differs only in calling
     * the reSetAccount1 endpoint.
     */
    public void reSetAccount1(ProgressSubscriber<? extends Result> mResultSubscriber, String phone, String code, String password) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("phone", phone);
        mRequestMap.put("code", code);
        mRequestMap.put("password", password);
        mRequestMap.put("repass", password);
        Observable mObservable = mApiUser.reSetAccount1(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //修改密码
    public void setPassword(ProgressSubscriber<? extends Result> mResultSubscriber, String old_password, String password) {
        // password is copied into password2, so the confirmation always equals the new password.
        // No token argument is passed; the body identifies the account through sn, uid and
        // old_password.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("old_password", old_password);
        mRequestMap.put("password", password);
        mRequestMap.put("password2", password);
        Observable mObservable = mApiUser.setPassword(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //修改用户头像
    public void editNameAvatar(ProgressSubscriber<? extends Result> mResultSubscriber, String avatar, String nickname) {
        // avatar and nickname are sent as given. The log line is built from the map's toString
        // before the body is converted, so it shows the same fields that are sent.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("avatar", avatar);
        mRequestMap.put("nickname", nickname);
        AllUtil.GetLog(1, "json", "" + mRequestMap.getMap());
        Observable mObservable = mApiUser.editNameAvatar(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * phone is not a parameter. It is read from SpUtils.getAccountId at call time, so the KYC
     * request always carries the stored account's phone next to the caller's name and bank_no.
     */
    public void applyKyc(ProgressSubscriber<? extends Result> mResultSubscriber, String name, String bank_no) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("name", name);
        mRequestMap.put("phone", SpUtils.getInstance().getAccountId());
        mRequestMap.put("bank_no", bank_no);
        Observable mObservable = mApiUser.applyKyc(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //重新提交
    public void reSubmitKyc(ProgressSubscriber<? extends Result> mResultSubscriber, String name, String bank_no) {
        // Resubmission uses the same three fields and the same account-derived phone as applyKyc,
        // sent to the reSubmitKyc endpoint.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("name", name);
        mRequestMap.put("phone", SpUtils.getInstance().getAccountId());
        mRequestMap.put("bank_no", bank_no);
        Observable mObservable = mApiUser.reSubmitKyc(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Queries KYC state with only the base sn and uid fields. No token argument is passed.
     */
    public void indexKyc(ProgressSubscriber<? extends Result> mResultSubscriber) {
        RequestMap mRequestMap = getRequestMap();
        Observable mObservable = mApiUser.indexKyc(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 添加常用地址
     */
    public void addAddr(ProgressSubscriber<? extends Result> mResultSubscriber, String name, String phone, String pca,
                        String add, String tag) {
        // Saves an address. pca and add are passed through as strings with no parsing here, and
        // tag is sent as given.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("name", name);
        mRequestMap.put("phone", phone);
        mRequestMap.put("pca", pca);
        mRequestMap.put("add", add);
        mRequestMap.put("tag", tag);
        Observable mObservable = mApiUser.addAddr(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Same fields as addAddr plus id, which selects the address to overwrite on the server; the
     * endpoint is editAddr.
     */
    public void editAddr(ProgressSubscriber<? extends Result> mResultSubscriber, String id, String name, String phone, String pca,
                         String add, String tag) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("id", id);
        mRequestMap.put("name", name);
        mRequestMap.put("phone", phone);
        mRequestMap.put("pca", pca);
        mRequestMap.put("add", add);
        mRequestMap.put("tag", tag);
        Observable mObservable = mApiUser.editAddr(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Fetches the address list with only sn and uid; there are no paging keys.
     */
    public void getAddrs(ProgressSubscriber<? extends Result> mResultSubscriber) {
        RequestMap mRequestMap = getRequestMap();
        Observable mObservable = mApiUser.getAddrs(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 余额金币
     */
    public void getMoneys(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Reads balance data with the base fields only.
        RequestMap mRequestMap = getRequestMap();
        Observable mObservable = mApiUser.getMoneys(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * amount stays a String, so its formatting (for example "10.00" versus "10") reaches the
     * server unchanged. type is an int.
     */
    public void addMoney(ProgressSubscriber<? extends Result> mResultSubscriber, int type, String amount) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("type", type);
        mRequestMap.put("amount", amount);
        Observable mObservable = mApiUser.addMoney(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 注销账号
     */
    public void userOff(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Account deletion carries only sn, uid and the token, so the account affected is
        // whichever user ID and session SpUtils holds when this runs.
        RequestMap mRequestMap = getRequestMap();
        Observable mObservable = mApiUser.postUserOff(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 入驻
     */
    public void getStoreType(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Fetches store types with the base fields only.
        RequestMap mRequestMap = getRequestMap();
        Observable mObservable = mApiUser.getStoreType(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * The body is the whole StoreApplyEntity converted to JSON. getRequestMap is not used, so sn
     * and uid are sent only if the entity itself carries them.
     */
    public void addApplyStore(ProgressSubscriber<? extends Result> mResultSubscriber, StoreApplyEntity mStoreApplyEntity) {
        Observable mObservable = mApiUser.addApplyStore(new RequestJsonConverter<>().convert(mStoreApplyEntity));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Same conversion as addApplyStore, sent to editApplyStore, so the entity must already hold
     * whatever identifies the application being edited.
     */
    public void editApplyStore(ProgressSubscriber<? extends Result> mResultSubscriber, StoreApplyEntity mStoreApplyEntity) {
        Observable mObservable = mApiUser.editApplyStore(new RequestJsonConverter<>().convert(mStoreApplyEntity));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Reads the current store application with only sn and uid in the body.
     */
    public void getApplyStore(ProgressSubscriber<? extends Result> mResultSubscriber) {
        RequestMap mRequestMap = getRequestMap();
        Observable mObservable = mApiUser.getApplyStore(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 首页导航菜单
     */
    public void getMeunList(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Menu fetch with base fields only and no token argument.
        RequestMap mRequestMap = getRequestMap();
        Observable mObservable = mApiUser.getMeunList(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * sn is replaced by the caller's value under the key that already holds the stored user ID,
     * and cate_id narrows the menu. The token goes separately.
     */
    public void getMeunList3(ProgressSubscriber<? extends Result> mResultSubscriber, String sn, String cate_id) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", sn);
        mRequestMap.put("cate_id", cate_id);
        Observable mObservable = mApiUser.getMeunList3(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Location comes from static state: the coordinates stored in SpUtils.lat and SpUtils.log, or
     * the chosen city in Const, depending on Const.CITY_CHECK at call time.
     */
    public void getMeunList3Q(ProgressSubscriber<? extends Result> mResultSubscriber, double lng, double lat) {
        RequestMap mRequestMap = getRequestMap();
        // CITY_CHECK picks how location is expressed. When it is false, the coordinates go under
        // lat and lng (lng taken from SpUtils.log); when it is true, Const.CITY_LEVEL and
        // Const.CITY_ID go under level and area_id. The if/else means exactly one pair is sent.
        if (!Const.CITY_CHECK) {
            mRequestMap.put("lat", SpUtils.lat);
            mRequestMap.put("lng", SpUtils.log);
        } else {
            mRequestMap.put("level", Const.CITY_LEVEL);
            mRequestMap.put("area_id", Const.CITY_ID);
        }
        Observable mObservable = mApiUser.getStoreQ(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 签到
     */
    public void getMine_Sign(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Sign-in status for the current user: sn is written again with the stored user ID, and
        // the token goes separately.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        Observable mObservable = mApiUser.getMine_Sign(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * year and month are sent as ints without range checks, so a month of 13 reaches the server
     * unchanged. The map is logged as JSON before sending.
     */
    public void getMine_Sign_Calendar(ProgressSubscriber<? extends Result> mResultSubscriber, int year, int month) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("year", year);
        mRequestMap.put("month", month);
        AllUtil.GetLog(1, "签到日历", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getMine_Sign_Calendar(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Same body as getMine_Sign (sn and uid from the stored user ID), sent to the setMine_Sign
     * endpoint.
     */
    public void setMine_Sign(ProgressSubscriber<? extends Result> mResultSubscriber) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        Observable mObservable = mApiUser.setMine_Sign(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Same body again, sent to toMine_Sign. The JSON log line is written before the call, so it
     * appears even if the request later fails.
     */
    public void toMine_Sign(ProgressSubscriber<? extends Result> mResultSubscriber) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        AllUtil.GetLog(1, "立即签到", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.toMine_Sign(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 首页店铺分类
     */
    public void getTypeList(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Fetches store categories with base fields only and no token argument.
        RequestMap mRequestMap = getRequestMap();
        Observable mObservable = mApiUser.getTypeList(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 商店 首页 附近的店铺
     */
    public void getStoreList(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize,
                             Integer type, String sort, String dist, String a_sales, String a_profit,
                             String industry, String a_score, String bus_hours, String cate_id) {
        // All eleven filter values are put even when null, such as a null type Integer or a null
        // sort. Whether a null key survives in the JSON is up to RequestJsonConverter.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("type", type);
        mRequestMap.put("sort", sort);
        mRequestMap.put("dist", dist);
        mRequestMap.put("a_sales", a_sales);
        mRequestMap.put("a_profit", a_profit);
        mRequestMap.put("industry", industry);
        mRequestMap.put("a_score", a_score);
        mRequestMap.put("bus_hours", bus_hours);
        mRequestMap.put("cate_id", cate_id);
        Observable mObservable = mApiUser.getStoreList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //进入首页全部店铺
    public void getStoreList3(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String cate_id, int sort_order,
                              int is_gold, int is_return, boolean is_dis, int dis_id) {
        // Unlike getStoreList, this fills location itself from SpUtils or Const instead of taking
        // filter strings. sn and uid are written again with the stored user ID.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("is_gold", is_gold);
        mRequestMap.put("is_return", is_return);
        mRequestMap.put("sort_order", sort_order);
        mRequestMap.put("uid", SpUtils.getInstance().getUserID());
        mRequestMap.put("cate_id", cate_id);
        // dis_id is added only when is_dis is true. With is_dis false, a dis_id of 7 is dropped
        // and the key is absent from the body.
        if (is_dis) {
            mRequestMap.put("dis_id", dis_id);
        }
        // Same CITY_CHECK switch as getMeunList3Q: stored coordinates under lat and lng, or
        // Const's city level and area_id, never both.
        if (!Const.CITY_CHECK) {
            mRequestMap.put("lat", SpUtils.lat);
            mRequestMap.put("lng", SpUtils.log);
        } else {
            mRequestMap.put("level", Const.CITY_LEVEL);
            mRequestMap.put("area_id", Const.CITY_ID);
        }
        AllUtil.GetLog(1, "返回值", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getStoreList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //进入特色圈分类
    public void getStoreListQ(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String cate_id, int sort_order,
                              int dis_id, double lat, double lng, int is_gold, int is_return) {
        // Like getStoreList3, but dis_id is always sent, with no flag to leave it out. Location
        // follows the same CITY_CHECK switch, and all results come from the shared getStoreList
        // endpoint.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("is_gold", is_gold);
        mRequestMap.put("is_return", is_return);
        mRequestMap.put("sort_order", sort_order);
        mRequestMap.put("uid", SpUtils.getInstance().getUserID());
        if (!Const.CITY_CHECK) {
            mRequestMap.put("lat", SpUtils.lat);
            mRequestMap.put("lng", SpUtils.log);
        } else {
            mRequestMap.put("level", Const.CITY_LEVEL);
            mRequestMap.put("area_id", Const.CITY_ID);
        }
        mRequestMap.put("cate_id", cate_id);
        mRequestMap.put("dis_id", dis_id);
        Observable mObservable = mApiUser.getStoreList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //进入首页搜索
    public void getStoreListS(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String key_word, double lat,
                              double lng, Boolean init, String area_id, Boolean latlng, String level) {
        // init and latlng are boxed Booleans, so passing null for either throws
        // NullPointerException when it is unboxed in its if. The two flags are independent: both
        // true sends coordinates and area, both false sends neither.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("key_word", key_word);
        // When init is true, the caller's lat and lng are sent, not the SpUtils coordinates the
        // other list methods use.
        if (init) {
            mRequestMap.put("lat", lat);
            mRequestMap.put("lng", lng);
        }
        if (latlng) {
            mRequestMap.put("level", level);
            mRequestMap.put("area_id", area_id);
        }
        // is_gold and is_return are fixed at 0 for search, so those two filters are always
        // switched off here.
        mRequestMap.put("is_gold", 0);
        mRequestMap.put("is_return", 0);
        mRequestMap.put("uid", SpUtils.getInstance().getUserID());
        AllUtil.GetLog(1, "搜索列表", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getStoreList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //进入首页 共享
    public void getStoreListHome(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String cate_id, Boolean init,
                                 String area_id, Boolean latlng, String level, double lat, double lng) {
        // Home-page variant of the store list: indexPage is fixed at 1, and is_gold and is_return
        // at 0. The init and latlng Booleans gate location as in getStoreListS, including the
        // NullPointerException on null.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("is_gold", 0);
        mRequestMap.put("is_return", 0);
        mRequestMap.put("indexPage", 1);
        if (init) {
            mRequestMap.put("lat", lat);
            mRequestMap.put("lng", lng);
        }
        if (latlng) {
            mRequestMap.put("level", level);
            mRequestMap.put("area_id", area_id);
        }
        mRequestMap.put("uid", SpUtils.getInstance().getUserID());
        mRequestMap.put("cate_id", cate_id);
        Observable mObservable = mApiUser.getStoreList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //进入店铺详情推荐商家列表
    public void getStoreDesList(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // The caller's id is sent under store_id. The map is logged as JSON before the token call.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("store_id", id);
        AllUtil.GetLog(1, "推荐商家", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getStoreDesList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getStoreListBT(ProgressSubscriber<? extends Result> mResultSubscriber, String sn, int page, int pagesize, String
            uid, boolean is_city) {
        // is_city is supplied by the caller rather than read from Const.CITY_CHECK. When true,
        // Const's city level and area_id are sent; when false, the SpUtils coordinates. uid is
        // replaced by the caller's value.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", sn);
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("is_gold", 0);
        // is_gold 0 with is_return 1. getStoreListZK flips both, so the two methods differ only in
        // this pair of flags.
        mRequestMap.put("is_return", 1);
        mRequestMap.put("uid", uid);
        if (!is_city) {
            mRequestMap.put("lat", SpUtils.lat);
            mRequestMap.put("lng", SpUtils.log);
        } else {
            mRequestMap.put("level", Const.CITY_LEVEL);
            mRequestMap.put("area_id", Const.CITY_ID);
        }
        Observable mObservable = mApiUser.getStoreList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //折扣

    public void getStoreListZK(ProgressSubscriber<? extends Result> mResultSubscriber, String sn, int page, int pagesize, String
            uid, boolean is_city) {
        // The mirror of getStoreListBT with is_gold 1 and is_return 0. The caller's sn and uid go
        // under keys that already hold the stored user ID.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", sn);
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("is_gold", 1);
        mRequestMap.put("is_return", 0);
        mRequestMap.put("uid", uid);
        if (!is_city) {
            mRequestMap.put("lat", SpUtils.lat);
            mRequestMap.put("lng", SpUtils.log);
        } else {
            mRequestMap.put("level", Const.CITY_LEVEL);
            mRequestMap.put("area_id", Const.CITY_ID);
        }
        Observable mObservable = mApiUser.getStoreList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 轮播图
     */
    public void getBannerList(ProgressSubscriber<? extends Result> mResultSubscriber, String sn, int type) {
        // The caller's sn and an int type go to the getBanner endpoint with no token argument.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", sn);
        mRequestMap.put("type", type);
        Observable mObservable = mApiUser.getBanner(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * homeBanner
     */
    public void getHomeBannerList(ProgressSubscriber<? extends Result> mResultSubscriber, String code, String level) {
        // code and level go to getHome_banner with the token. The JSON is logged with a prefix
        // before sending.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("code", code);
        mRequestMap.put("level", level);
        AllUtil.GetLog(1, "getHomeBannerList", "getHomeBannerList=" + AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getHome_banner(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 获取店铺热门商品
     */
    public void getHotGoodsList(ProgressSubscriber<? extends Result> mResultSubscriber, int store_id) {
        // store_id is an int here, unlike the String store ids elsewhere, and it is sent as a
        // number. No token argument is passed.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("store_id", store_id);
        Observable mObservable = mApiUser.getHotgoods(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Same body as getHotGoodsList, sent to getOneHotgoods instead.
     */
    public void getHotGoodsLists(ProgressSubscriber<? extends Result> mResultSubscriber, int store_id) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("store_id", store_id);
        Observable mObservable = mApiUser.getOneHotgoods(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 进店领券
     */
    public void getToStore(ProgressSubscriber<? extends Result> mResultSubscriber, int store_id) {
        // Sends an int store_id to getToStore without a token argument.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("store_id", store_id);
        Observable mObservable = mApiUser.getToStore(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 好友历史
     */
    public void getFriendList(ProgressSubscriber<? extends Result> mResultSubscriber, String sn, int pagesize, int page, String
            is_today) {
        // is_today is a String passed through unchanged. page and pagesize come from the caller,
        // and the caller's sn goes under the key that already holds the stored user ID.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", sn);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("page", page);
        mRequestMap.put("is_today", is_today);
        Observable mObservable = mApiUser.getfriend(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 好友
     */
    public void post_Friend(ProgressSubscriber<? extends Result> mResultSubscriber, String phone) {
        // Sends phone for the friend endpoint together with sn written again as the stored user
        // ID.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("phone", phone);
        Observable mObservable = mApiUser.post_friend(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //处理好友邀请
    public void FriendInvite(ProgressSubscriber<? extends Result> mResultSubscriber, String id, String status) {
        // id and status are both Strings passed through unchanged. The request is logged as JSON
        // before the token call.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("id", id);
        mRequestMap.put("status", status);
        AllUtil.GetLog(1, "处理好友邀请", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.FriendInvite(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 获取好友
     */
    public void get_Friend(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Always asks for page 1 with pagesize 999, so this method never requests a second page of
        // friends.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("page", 1);
        mRequestMap.put("pagesize", 999);
        Observable mObservable = mApiUser.get_Friend(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 好友
     */
    public void code_Friend(ProgressSubscriber<? extends Result> mResultSubscriber, String code) {
        // The code is sent with sn set to the stored user ID and the session token.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("code", code);
        Observable mObservable = mApiUser.code_friend(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * The caller's sn goes under the key that already holds the stored user ID, and the token is
     * passed separately.
     */
    public void getMeunJR(ProgressSubscriber<? extends Result> mResultSubscriber, String sn) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", sn);
        Observable mObservable = mApiUser.getMeunJR(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Prints a fixed message to standard output before building a body with only the base fields
     * and the token.
     */
    public void getJYList(ProgressSubscriber<? extends Result> mResultSubscriber) {
        System.out.println("进入方法");
        RequestMap mRequestMap = getRequestMap();
        Observable mObservable = mApiUser.getJYList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //代付余额
    public void getUserGold(ProgressSubscriber<? extends Result> mResultSubscriber, String sn) {
        // The caller-supplied sn is sent to getUserGold with the token.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", sn);
        Observable mObservable = mApiUser.getUserGold(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Same shape as getUserGold, posted to getPostMoneyList.
     */
    public void getPostMoneyList(ProgressSubscriber<? extends Result> mResultSubscriber, String sn) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", sn);
        Observable mObservable = mApiUser.getPostMoneyList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Unlike getMeunJR, sn is the stored user ID rather than a parameter.
     */
    public void getMeunJRS(ProgressSubscriber<? extends Result> mResultSubscriber) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        Observable mObservable = mApiUser.getMeunJRS(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //消费记录
    public void getXfjl(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Only pagesize is set, at 9999, with no page key, so the request has the form of a single
        // large page.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("pagesize", 9999);
        Observable mObservable = mApiUser.getXfjl(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Sends only the base fields and the token. The JSON log line is written before the call.
     */
    public void getMineWY(ProgressSubscriber<? extends Result> mResultSubscriber) {
        RequestMap mRequestMap = getRequestMap();
        AllUtil.GetLog(1, "小区列表", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getMineWY(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * community_id picks the community, and page 1 with pagesize 999 is fixed, so only one page is
     * ever requested.
     */
    public void getMineHouse(ProgressSubscriber<? extends Result> mResultSubscriber, String community_id) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("community_id", community_id);
        mRequestMap.put("page", 1);
        mRequestMap.put("pagesize", 999);
        AllUtil.GetLog(1, "小区列表", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getMineHouse(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Deletes by id with the token. The id stays a String.
     */
    public void delWy(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("id", id);
        Observable mObservable = mApiUser.delWy(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //删除房屋
    public void delhouse(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // Same shape as delWy, sent to delhouse.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("id", id);
        Observable mObservable = mApiUser.delhouse(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * The invitation code goes under inv_code with the token. The map is logged first.
     */
    public void postCodeWy(ProgressSubscriber<? extends Result> mResultSubscriber, String inv_code) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("inv_code", inv_code);
        AllUtil.GetLog(1, "小区列表", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.postCodeWy(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Sends wuye_id to the getLouDong endpoint, with sn written again as the stored user ID.
     */
    public void byCodeloudong(ProgressSubscriber<? extends Result> mResultSubscriber, String wuye_id) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("wuye_id", wuye_id);
        AllUtil.GetLog(1, "小区楼栋", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getLouDong(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Adds building_number to byCodeloudong's fields, so this call is scoped to one building of
     * that wuye_id.
     */
    public void byCodedanyuan(ProgressSubscriber<? extends Result> mResultSubscriber, String wuye_id, String building_number) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("wuye_id", wuye_id);
        mRequestMap.put("building_number", building_number);
        AllUtil.GetLog(1, "小区楼栋", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.byCodedanyuan(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 店铺详情
     */

    public void getStoreInfo(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // The caller's id is sent as id. The map is printed to standard output before the token
        // call.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("id", id);
        System.out.println("店铺详情=" + mRequestMap.getMap());
        Observable mObservable = mApiUser.getStoreInfo(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 店铺商品重新加载
     */
    public void getStoreGroup_New(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // The caller's id goes under store_id, not id, for the getStoreGroup_New endpoint.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("store_id", id);
        System.out.println("店铺商品=" + mRequestMap.getMap());
        Observable mObservable = mApiUser.getStoreGroup_New(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //评论数量
    public void getComenttypeList(ProgressSubscriber<? extends Result> mResultSubscriber, String store_id) {
        // store_id only, printed to standard output first, then sent with the token.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("store_id", store_id);
        System.out.println("countmap=" + mRequestMap.getMap());
        Observable mObservable = mApiUser.getComenttypeList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Coupon list by store_id with no token argument.
     */
    public void getCouList(ProgressSubscriber<? extends Result> mResultSubscriber, String store_id) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("store_id", store_id);
        Observable mObservable = mApiUser.getCouList(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 商家详情
     */
    public void getGoodsByStore(ProgressSubscriber<? extends Result> mResultSubscriber, String store_id, String cate_id) {
        // store_id and cate_id are both sent as given. No token argument is passed.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("store_id", store_id);
        mRequestMap.put("cate_id", cate_id);
        Observable mObservable = mApiUser.getGoodsByStore(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 获取商品信息
     */
    public void getGoodsInfo(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // Goods lookup by id, with sn written again as the stored user ID, and the token.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("id", id);
        Observable mObservable = mApiUser.getGoodsInfo(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Base fields only, with the token.
     */
    public void geturllink(ProgressSubscriber<? extends Result> mResultSubscriber) {
        RequestMap mRequestMap = getRequestMap();
        Observable mObservable = mApiUser.geturllink(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 获取团购商品信息
     */
    public void getGoodsInfo_Group(ProgressSubscriber<? extends Result> mResultSubscriber, String id, double lng, double lat, String
            activityid) {
        // Unlike the store lists, the coordinates here come from the caller's lng and lat
        // arguments, and activityid is renamed to activity_id in the body. The map is logged
        // before sending.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("id", id);
        mRequestMap.put("activity_id", activityid);
        mRequestMap.put("lng", lng);
        mRequestMap.put("lat", lat);
        AllUtil.GetLog(1, "GroupGoodsDesEntity", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getGoodsInfo_Group(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 首页团购秒杀
     */

    public void getHome_Activity(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Base fields and the token only.
        RequestMap mRequestMap = getRequestMap();
        Observable mObservable = mApiUser.getHome_Activity(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 物业首页
     */

    public void getWYHomeType(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // sn is written again as the stored user ID; nothing else is added.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        Observable mObservable = mApiUser.getWYHomeType(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void gethomemanage(ProgressSubscriber<? extends Result> mResultSubscriber, String community_id) {
        // community_id selects the community, and sn is the stored user ID.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("community_id", community_id);
        Observable mObservable = mApiUser.gethomemanage(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 获取订单各个状态数量
     */
    public void getOrderNum(ProgressSubscriber<? extends Result> mResultSubscriber, int is_shopping) {
        // is_shopping is sent as an int with no check. No token argument is passed.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("is_shopping", is_shopping);
        Observable mObservable = mApiUser.getOrderNum(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 获取支付信息
     */
    public void getPay_info(ProgressSubscriber<? extends Result> mResultSubscriber, String no) {
        // The parameter no is sent under order_sn, the key the getPay_info endpoint reads.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("order_sn", no);
        Observable mObservable = mApiUser.getPay_info(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 获取订单当前状态
     */
    public void getPay_status(ProgressSubscriber<? extends Result> mResultSubscriber, String no) {
        // Same order_sn body as getPay_info. The map is printed as JSON before the call.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("order_sn", no);
        System.out.println("订单状态=" + AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getPay_status(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 订单列表
     */
    public void getOrderList(ProgressSubscriber<? extends Result> mResultSubscriber, Integer type, Integer status, int page,
                             int pagesize, int is_shopping) {
        // type and status are Integers, so a null for either is put as null rather than throwing.
        // page and pagesize are ints.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("uid", SpUtils.getInstance().getUserID());
        mRequestMap.put("type", type);
        mRequestMap.put("status", status);
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        System.out.println("订单列表=" + AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getOrderList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //查询
    public void getOrderList_query(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String start_time,
                                   String end_time, String query, String type) {
        // Goes to the same getOrderList endpoint as getOrderList, but status is fixed at 0 and
        // type is a String. The date range and query text are passed through unchanged.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("uid", SpUtils.getInstance().getUserID());
        mRequestMap.put("status", 0);
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("start_time", start_time);
        mRequestMap.put("end_time", end_time);
        mRequestMap.put("query", query);
        mRequestMap.put("type", type);
        System.out.println("订单列表=" + AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getOrderList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 优惠券下单
     */
    public void createOrder(ProgressSubscriber<? extends Result> mResultSubscriber, int type, String store_id, String goods_info, String
            address_id, String cou_id, double amount_aba, String remark, String check_time, int user_num,
                            Long res_str_time, Long res_end_time, String reserved_phone, int is_shopping, int shopping_type,
                            int is_cart) {
        // Fifteen order fields are put in one pass. res_str_time and res_end_time are Long, so
        // null is allowed and put as null, and amount_aba is a double. The map is printed before
        // sending, and no token argument is passed.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("type", type);
        mRequestMap.put("store_id", store_id);
        mRequestMap.put("goods_info", goods_info);
        mRequestMap.put("address_id", address_id);
        mRequestMap.put("cou_id", cou_id);
        mRequestMap.put("amount_aba", amount_aba);
        mRequestMap.put("remark", remark);
        mRequestMap.put("check_time", check_time);
        mRequestMap.put("user_num", user_num);
        mRequestMap.put("res_str_time", res_str_time);
        mRequestMap.put("res_end_time", res_end_time);
        mRequestMap.put("reserved_phone", reserved_phone);
        mRequestMap.put("is_shopping", is_shopping);
        mRequestMap.put("shopping_type", shopping_type);
        mRequestMap.put("is_cart", is_cart);
        System.out.println("createorder=" + mRequestMap.getMap());
        Observable mObservable = mApiUser.createOrder(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 团购下单
     */
    public void createOrderNew(ProgressSubscriber<? extends Result> mResultSubscriber, int type, String store_id, String goods_info, String
            remark, String check_time, String res_str_time, String res_end_time, String reserved_phone, int goods_num,
                               String goods_id, double amount_aba, String cou_id, int check, int is_cart, String activity_id) {
        // This overload sends goods_num, is_cart and activity_id, and takes amount_aba as a double
        // and check as an int. It goes to createOrderNew with the token after the JSON is logged.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("reserved_phone", reserved_phone);
        mRequestMap.put("goods_info", goods_info);

        // sn and uid are written again with the stored user ID, so the order is tied to the
        // signed-in user no matter what the caller passes.
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("uid", SpUtils.getInstance().getUserID());
        mRequestMap.put("store_id", store_id);
        mRequestMap.put("check_time", check_time);
        mRequestMap.put("res_str_time", res_str_time);

        mRequestMap.put("is_cart", is_cart);
        mRequestMap.put("type", type);
        mRequestMap.put("res_end_time", res_end_time);
        mRequestMap.put("remark", remark);
        mRequestMap.put("goods_id", goods_id);
        mRequestMap.put("goods_num", goods_num);
        mRequestMap.put("cou_id", cou_id);
        mRequestMap.put("amount_aba", amount_aba);
        mRequestMap.put("check", check);
        mRequestMap.put("activity_id", activity_id);
        AllUtil.GetLog(1, "团购下单", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.createOrderNew(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * This overload takes String amount_aba and check, omits goods_num and activity_id, and fixes
     * is_cart at 0. Java picks it by the argument types, so a call with a String amount lands
     * here.
     */
    public void createOrderNew(ProgressSubscriber<? extends Result> mResultSubscriber, int type, String store_id, String goods_info, String
            remark, String check_time, String res_str_time, String res_end_time, String reserved_phone,
                               String goods_id, String amount_aba, String cou_id, String check) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("reserved_phone", reserved_phone);
        mRequestMap.put("goods_info", goods_info);

        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("uid", SpUtils.getInstance().getUserID());
        mRequestMap.put("store_id", store_id);
        mRequestMap.put("check_time", check_time);
        mRequestMap.put("res_str_time", res_str_time);

        mRequestMap.put("is_cart", 0);
        mRequestMap.put("type", type);
        mRequestMap.put("res_end_time", res_end_time);
        mRequestMap.put("remark", remark);
        mRequestMap.put("goods_id", goods_id);
        mRequestMap.put("cou_id", cou_id);
        // Double.valueOf turns amount_aba into a number before it is put, so "12.50" is sent as
        // 12.5. A non-numeric string throws NumberFormatException and null throws
        // NullPointerException, both before any request is made.
        mRequestMap.put("amount_aba", Double.valueOf(amount_aba));
        mRequestMap.put("check", check);
        AllUtil.GetLog(1, "团购下单", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.createOrderNew(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 订单删除或者取消
     */
    public void cancelOrDelOrder(ProgressSubscriber<? extends Result> mResultSubscriber, String id, int type) {
        // id and an int type go to cancelOrDelOrder with no token argument. delOrder builds the
        // same two keys for a different endpoint.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("id", id);
        mRequestMap.put("type", type);
        Observable mObservable = mApiUser.cancelOrDelOrder(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 检查商品是否被收藏
     */
    public void checkCollect(ProgressSubscriber<? extends Result> mResultSubscriber, String goods_id) {
        // goods_id only, with no token argument.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("goods_id", goods_id);
        Observable mObservable = mApiUser.checkCollect(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 获取收藏列表
     */
    public void getCollectList(ProgressSubscriber<? extends Result> mResultSubscriber, int type, int page, int pagesize) {
        // sn and uid are written again with the stored user ID, and the paging values come from
        // the caller. The token goes separately.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("uid", SpUtils.getInstance().getUserID());
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        Observable mObservable = mApiUser.getCollectList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 获取消息列表
     */
    public void getMsgList(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize) {
        // Message list paging with sn set to the stored user ID.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        Observable mObservable = mApiUser.getMsgList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }


    /**
     * One message by id, with sn as the stored user ID and the token.
     */
    public void getMsgDes(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("id", id);
        Observable mObservable = mApiUser.getMsgDes(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * sn only, to getHomemsg with the token.
     */
    public void getHomemsg(ProgressSubscriber<? extends Result> mResultSubscriber) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        Observable mObservable = mApiUser.getHomemsg(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //清空信息
    public void getCleanmsg(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // sn only, to getCleanmsg. The body carries no id, so what gets cleared is decided by the
        // user and token alone.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        Observable mObservable = mApiUser.getCleanmsg(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * order_sn is taken from the caller and sent with the token.
     */
    public void getOrderDes(ProgressSubscriber<? extends Result> mResultSubscriber, String order_sn) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("order_sn", order_sn);
        Observable mObservable = mApiUser.getOrderDes(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 获取浏览记录
     */
    public void getLooksList(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize) {
        // type is fixed at the String "1" here, while the overload below sends an int type. This
        // one calls getLooksList, the other getLooksListsee.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("uid", SpUtils.getInstance().getUserID());
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("type", "1");
        AllUtil.GetLog(1, "getLooksList", "" + mRequestMap.getMap());
        Observable mObservable = mApiUser.getLooksList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Selected over the three-argument form when an int type is supplied. It sends sn but no
     * second uid put, and goes to getLooksListsee.
     */
    public void getLooksList(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, int type) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("type", type);
        AllUtil.GetLog(1, "getLooksList", "" + mRequestMap.getMap());
        Observable mObservable = mApiUser.getLooksListsee(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * Same body as the int-type getLooksList, sent to getLooksListsees.
     */
    public void getLooksLists(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, int type) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("type", type);
        AllUtil.GetLog(1, "getLooksList", "" + mRequestMap.getMap());
        Observable mObservable = mApiUser.getLooksListsees(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 取消收藏
     */
    public void canncelCollect(ProgressSubscriber<? extends Result> mResultSubscriber, int type, String store_id, int cobr_type) {
        // The single store_id parameter is sent under the plural key store_ids. type and cobr_type
        // are ints, and the map is logged before the call.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("uid", SpUtils.getInstance().getUserID());
        mRequestMap.put("type", type);
        mRequestMap.put("cobr_type", cobr_type);
        mRequestMap.put("store_ids", store_id);
        AllUtil.GetLog(1, "收藏", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.canncelCollect(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 浏览历史删除
     */
    public void canncelCollects(ProgressSubscriber<? extends Result> mResultSubscriber, String ids) {
        // ids is one String passed through unchanged; this method does no splitting or joining.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("ids", ids);
        AllUtil.GetLog(1, "批量删除浏览记录", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.canncelCollects(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void cleanCollects(ProgressSubscriber<? extends Result> mResultSubscriber, int type) {
        // Clears by type: sn and an int type are sent with the token after logging.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("type", type);
        AllUtil.GetLog(1, "批量删除浏览记录", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.cleanCollects(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 获取物业详情
     */
    public void getwuyeinfobycode(ProgressSubscriber<? extends Result> mResultSubscriber, String code) {
        // Looks up by code with the token. The JSON is logged first.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("code", code);
        AllUtil.GetLog(1, "获取物业信息", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getwuyeinfobycode(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void Addwuyeinfobycode(ProgressSubscriber<? extends Result> mResultSubscriber, String wuye_id) {
        // wuye_id only, with the token.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("wuye_id", wuye_id);
        Observable mObservable = mApiUser.Addwuyeinfobycode(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 检查消息是否全部已读
     */

    public void getMsgReadStatus(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Base fields only and no token argument.
        RequestMap mRequestMap = getRequestMap();
        Observable mObservable = mApiUser.getMsgReadStatus(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getZkMoneys(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Base fields only, sent to getZkMoneys.
        RequestMap mRequestMap = getRequestMap();
        Observable mObservable = mApiUser.getZkMoneys(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void addZkMoney(ProgressSubscriber<? extends Result> mResultSubscriber, int type, String id) {
        // type is an int and id a String, sent to addZkMoney without a token argument.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("type", type);
        mRequestMap.put("id", id);
        Observable mObservable = mApiUser.addZkMoney(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getZkMoneyRecord(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize) {
        // Paging values only, on top of the base fields.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        Observable mObservable = mApiUser.getZkMoneyRecord(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 秒杀商品列表
     */
    public void getActGoodsList(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String active, String
            price, String end_time) {
        // active, price and end_time are Strings passed unchanged next to the int paging values.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("active", active);
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("price", price);
        mRequestMap.put("end_time", end_time);
        Observable mObservable = mApiUser.getActGoodsList(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 获取秒杀商品详情
     */
    public void getActGoodsDes(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // One item by id, with no token argument.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("id", id);
        Observable mObservable = mApiUser.getActGoodsDes(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 获取秒杀商品收藏
     */
    public void checkActCollect(ProgressSubscriber<? extends Result> mResultSubscriber, String goods_id) {
        // goods_id only, sent to checkActCollect.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("goods_id", goods_id);
        Observable mObservable = mApiUser.checkActCollect(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 获取秒杀订单支付状态
     */
    public void orderPay(ProgressSubscriber<? extends Result> mResultSubscriber, String no) {
        // no goes under the key no, not order_sn, for the orderPay endpoint.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("no", no);
        Observable mObservable = mApiUser.orderPay(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void delOrder(ProgressSubscriber<? extends Result> mResultSubscriber, String id, int type) {
        // Same type and id keys as cancelOrDelOrder, sent to delOrder.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("type", type);
        mRequestMap.put("id", id);
        Observable mObservable = mApiUser.delOrder(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void addComment(ProgressSubscriber<? extends Result> mResultSubscriber, String no, float score, String content,
                           String lables, String images) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("no", no);
        mRequestMap.put("score", score);
        mRequestMap.put("content", content);
        mRequestMap.put("lables", lables);
        mRequestMap.put("images", images);
        Observable mObservable = mApiUser.addComment(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }


    public void addComment(ProgressSubscriber<? extends Result> mResultSubscriber, String no, float score, String content,
                           String lables, List<String> images) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("no", no);
        mRequestMap.put("score", score);
        mRequestMap.put("content", content);
        mRequestMap.put("lables", lables);
        mRequestMap.put("images", images);
        System.out.println("商家评论=" + mRequestMap.getMap());
        Observable mObservable = mApiUser.addComment(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void addComment(ProgressSubscriber<? extends Result> mResultSubscriber, String no, int score, String content,
                           String lables, String images) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("no", no);
        mRequestMap.put("score", score);
        mRequestMap.put("content", content);
        mRequestMap.put("lables", lables);
        mRequestMap.put("images", images);
        Observable mObservable = mApiUser.addComment(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //我的评论
    public void mineComment(ProgressSubscriber<? extends Result> mResultSubscriber, String phone, String content, List<String>
            images, String store_id, int type) {
        // store_id is added only when type is 3 or 5. For example, type 3 with store_id "9" sends
        // it, while type 4 leaves the key out. The content parameter is sent under msg.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("type", type);
        mRequestMap.put("phone", phone);
        mRequestMap.put("msg", content);
        mRequestMap.put("images", images);
        // The 3 and 5 checks are separate ifs with the same put, so either value includes store_id
        // and any other type omits it.
        if (type == 3) {
            mRequestMap.put("store_id", store_id);
        }
        if (type == 5) {
            mRequestMap.put("store_id", store_id);
        }
        System.out.println("commentpost=" + mRequestMap.getMap());
        Observable mObservable = mApiUser.mineComment(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //我的评论
    public void mineComment(ProgressSubscriber<? extends Result> mResultSubscriber, String phone, String content, List<String>
            images, String store_id, int type, String house_id) {
        // Same as the six-argument mineComment, with house_id always added after the
        // type-dependent store_id.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("type", type);
        mRequestMap.put("phone", phone);
        mRequestMap.put("msg", content);
        mRequestMap.put("images", images);
        if (type == 3) {
            mRequestMap.put("store_id", store_id);
        }
        if (type == 5) {
            mRequestMap.put("store_id", store_id);
        }
        mRequestMap.put("house_id", house_id);
        System.out.println("commentpost=" + mRequestMap.getMap());
        Observable mObservable = mApiUser.mineComment(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //论坛
    public void createForum(ProgressSubscriber<? extends Result> mResultSubscriber, String content, String images) {
        // content and a single images String are sent with sn as the stored user ID. The map is
        // printed first.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("content", content);
        mRequestMap.put("images", images);
        System.out.println("createForum=" + mRequestMap.getMap());
        Observable mObservable = mApiUser.createForum(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * The amount is sent under gold as a double and the recipient under to_uid, with type fixed at
     * 1.
     */
    public void postMoney(ProgressSubscriber<? extends Result> mResultSubscriber, double money, String id) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("gold", money);
        mRequestMap.put("to_uid", id);
        mRequestMap.put("type", 1);
        Observable mObservable = mApiUser.postMoney(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //代付
    public void postMoneys(ProgressSubscriber<? extends Result> mResultSubscriber, double money, String id) {
        // Identical to postMoney except that type is fixed at 2.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("gold", money);
        mRequestMap.put("to_uid", id);
        mRequestMap.put("type", 2);
        Observable mObservable = mApiUser.postMoney(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //金币转账
    public void postMoney1(ProgressSubscriber<? extends Result> mResultSubscriber, double money, String id) {
        // The recipient id is put under uid, a key getRequestMap already filled with the sender's
        // own user ID. The request goes to postMoney1, with no type.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("gold", money);
        mRequestMap.put("uid", id);
        Observable mObservable = mApiUser.postMoney1(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //验证验证码

    public void Get_code_true(ProgressSubscriber<? extends Result> mResultSubscriber, String phone, String code, String type) {
        // type is a String here, while sendMsg sends type as an int for the code it requests.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("phone", phone);
        mRequestMap.put("code", code);
        mRequestMap.put("type", type);
        Observable mObservable = mApiUser.Get_code_true(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 评论列表
     */
    public void getComments(ProgressSubscriber<? extends Result> mResultSubscriber, String store_id, String goods_id, int page, int
            pagesize, Integer type, Integer is_image) {
        // type and is_image are Integers, so null is accepted and put as null. A bare null literal
        // for type cannot compile, because it matches both this overload and the String one below;
        // a cast is needed to choose.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("store_id", store_id);
        mRequestMap.put("goods_id", goods_id);
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("type", type);
        mRequestMap.put("is_image", is_image);
        Observable mObservable = mApiUser.getComments(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 评论列表
     */
    public void getComments(ProgressSubscriber<? extends Result> mResultSubscriber, String store_id, String goods_id, int page, int
            pagesize, String type, Integer is_image) {
        // String-type overload. The map is printed before the same getComments call as the Integer
        // version.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("store_id", store_id);
        mRequestMap.put("goods_id", goods_id);
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("type", type);
        mRequestMap.put("is_image", is_image);
        System.out.println("评论列表=" + mRequestMap.getMap());
        Observable mObservable = mApiUser.getComments(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //我的邀请
    public void getInvites(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Base fields only, to getInvites.
        RequestMap mRequestMap = getRequestMap();
        Observable mObservable = mApiUser.getInvites(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 获取一级菜单商品
     */
    public void getGoodsByType(ProgressSubscriber<? extends Result> mResultSubscriber, String menu_id, int page, int
            pagesize) {
        // menu_id with caller paging, and no token argument.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("menu_id", menu_id);
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        Observable mObservable = mApiUser.getGoodsByType(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 搜索商品
     */
    public void getGoodsByKey(ProgressSubscriber<? extends Result> mResultSubscriber, String keys, int page,
                              int pagesize) {
        // The search text goes under keys, unmodified.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("keys", keys);
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        Observable mObservable = mApiUser.getGoodsByKey(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //店铺美图
    public void getStoreAds(ProgressSubscriber<? extends Result> mResultSubscriber, String store_id, int page, int pagesize) {
        // store_id with caller paging.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("store_id", store_id);
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        Observable mObservable = mApiUser.getStoreAds(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //店铺美图详情
    public void getStoreAdsDes(ProgressSubscriber<? extends Result> mResultSubscriber, String store_id, String id) {
        // store_id and id together select one entry.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("store_id", store_id);
        mRequestMap.put("id", id);
        Observable mObservable = mApiUser.getStoreAdsDes(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void pickCou(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // id only, sent to pickCou.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("id", id);
        Observable mObservable = mApiUser.pickCou(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取全部优惠券
    public void getAllCous(ProgressSubscriber<? extends Result> mResultSubscriber, String store_id, int page, int pagesize, int status) {
        // status is an int passed next to store_id and paging.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("store_id", store_id);
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("status", status);
        Observable mObservable = mApiUser.getAllCous(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取收益详情
    public void getProfitInfo(ProgressSubscriber<? extends Result> mResultSubscriber, String store_id) {
        // store_id only, to getProfitInfo.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("store_id", store_id);
        Observable mObservable = mApiUser.getProfitInfo(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取能用的优惠券
    public void getUser_Coupon(ProgressSubscriber<? extends Result> mResultSubscriber, String sn, String store_id, String money) {
        // money stays a String, and the caller's sn replaces the key holding the stored user ID.
        // The endpoint is getusercoupon, with no token argument.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", sn);
        mRequestMap.put("store_id", store_id);
        mRequestMap.put("money", money);
        Observable mObservable = mApiUser.getusercoupon(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //根据菜单获取商家列表
    public void getStoreListByType(ProgressSubscriber<? extends Result> mResultSubscriber, String menu_id) {
        // menu_id only, to getStoreListByType.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("menu_id", menu_id);
        Observable mObservable = mApiUser.getStoreListByType(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //根据菜单获取商家列表
    public void getStoreListByType3(ProgressSubscriber<? extends Result> mResultSubscriber, String menu_id) {
        // Builds the same body as getStoreListByType and calls the same ApiUser method.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("menu_id", menu_id);
        Observable mObservable = mApiUser.getStoreListByType(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 支付宝
     */
    public void alipay(ProgressSubscriber<? extends Result> mResultSubscriber, String no, int type) {
        // no identifies the order, and type is an int. sn and uid are written again as the stored
        // user ID, and the map is logged before the token call.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("no", no);
        mRequestMap.put("uid", SpUtils.getInstance().getUserID());
        mRequestMap.put("type", type);
        AllUtil.GetLog(1, "支付宝", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.alipay(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    // 添加购物车
    public void addCart(ProgressSubscriber<? extends Result> mResultSubscriber, String store_id) {
        // type is fixed at 1, and only store_id is supplied by the caller. addCarts uses the same
        // endpoint with goods fields instead.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("store_id", store_id);
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("type", 1);
        Observable mObservable = mApiUser.addCart(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 添加购物车
     */
    public void addCarts(ProgressSubscriber<? extends Result> mResultSubscriber, String store_id, String goods_id, String
            goods_num, String is_check) {
        // Posts to the same addCart endpoint as addCart, but with goods_id, goods_num and is_check
        // as Strings and no type key.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("uid", SpUtils.getInstance().getUserID());
        mRequestMap.put("store_id", store_id);
        mRequestMap.put("goods_id", goods_id);
        mRequestMap.put("goods_num", goods_num);
        mRequestMap.put("is_check", is_check);
        AllUtil.GetLog(1, "addCarts", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.addCart(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取购物车列表
    public void getCarts(ProgressSubscriber<? extends Result> mResultSubscriber, String store_id) {
        // uid is written again as the stored user ID, and store_id is put even when it is null.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("uid", SpUtils.getInstance().getUserID());
        mRequestMap.put("store_id", store_id);
        // Without a store the answer is every store's cart (MineCartActivity, MineFragment).
        RequestBody body = new RequestJsonConverter<>().convert(mRequestMap.getMap());
        // The body is built once before the branch, so both endpoints receive identical fields;
        // only the choice of ApiUser method depends on store_id being null.
        Observable mObservable = store_id == null ? mApiUser.getAllCarts(SpUtils.getInstance().getUserToken(), body)
                : mApiUser.getCarts(SpUtils.getInstance().getUserToken(), body);
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //首页公告
    public void homeDialog(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Passes three arguments: the token, a version string and the JSON body with sn.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        // The version string is rebuilt on each call from Const.versioncode and Const.versionname.
        // With versioncode 12 and versionname "1.2", it reads
        // app_name=wlwm&version_code=12&version_name=1.2&device_type=1.
        Observable mObservable = mApiUser.homeDialog(SpUtils.getInstance().getUserToken(), "app_name=wlwm&version_code="
                + Const.versioncode + "&version_name=" + Const.versionname + "&device_type=1",
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //充值
    public void addMoney2(ProgressSubscriber<? extends Result> mResultSubscriber, String phone, String amount) {
        // a and c are fixed selector fields. The map itself, not a JSON body, is handed to
        // addMoney2, so its encoding follows the ApiUser declaration.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "upAmount");
        mRequestMap.put("c", "Member");
        mRequestMap.put("phone", phone);
        mRequestMap.put("amount", amount);
        Observable mObservable = mApiUser.addMoney2(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //我的余额
    public void getMoneyInfo(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Only the a and c selectors are added to the base fields, and the plain map is passed on.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "selectUserAmount");
        mRequestMap.put("c", "Member");
        Observable mObservable = mApiUser.getMoneyInfo(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //检查支付密码
    public void checkPayPwd(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Same plain-map pattern with a set to checkUserPayPassword and c to User.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "checkUserPayPassword");
        mRequestMap.put("c", "User");
        Observable mObservable = mApiUser.checkPayPwd(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //设置支付密码
    public void setPayPwd(ProgressSubscriber<? extends Result> mResultSubscriber, String pay_password, String sms_code) {
        // phone comes from SpUtils.getAccountId, not from a parameter. pay_password and sms_code
        // are put as given into the plain map.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "setupUserPayPassword");
        mRequestMap.put("c", "User");
        mRequestMap.put("pay_password", pay_password);
        mRequestMap.put("phone", SpUtils.getInstance().getAccountId());
        mRequestMap.put("sms_code", sms_code);
        Observable mObservable = mApiUser.setPayPwd(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //校验支付密码
    public void verifyPayPwd(ProgressSubscriber<? extends Result> mResultSubscriber, String pay_password) {
        // pay_password is put as given, next to the a and c selectors, and the plain map is passed
        // on.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "verifyUserPayPassword");
        mRequestMap.put("c", "User");
        mRequestMap.put("pay_password", pay_password);
        Observable mObservable = mApiUser.verifyPayPwd(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //余额支付
    public void amountPay(ProgressSubscriber<? extends Result> mResultSubscriber, String no) {
        // A JSON body with the token; uid and sn are written again as the stored user ID, and no
        // names the order.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("uid", SpUtils.getInstance().getUserID());
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("no", no);
        Observable mObservable = mApiUser.amountPay(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getPtShops(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String cate_id) {
        // Plain map with a=groupBookingList and c=Memberstore, plus paging and cate_id.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "groupBookingList");
        mRequestMap.put("c", "Memberstore");
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("cate_id", cate_id);
        Observable mObservable = mApiUser.getPtShops(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getPtShopDes(ProgressSubscriber<? extends Result> mResultSubscriber, String active_id) {
        // Plain map selecting groupBookingInfo for one active_id.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "groupBookingInfo");
        mRequestMap.put("c", "Memberstore");
        mRequestMap.put("active_id", active_id);
        Observable mObservable = mApiUser.getPtShopDes(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getActShops(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String cate_id,
                            long str_time) {
        // str_time is a long and is sent as a number. a selects rushList.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "rushList");
        mRequestMap.put("c", "Memberstore");
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("cate_id", cate_id);
        mRequestMap.put("str_time", str_time);
        Observable mObservable = mApiUser.getActShops(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getActShopDes(ProgressSubscriber<? extends Result> mResultSubscriber, String active_id) {
        // Plain map selecting rushInfo for active_id.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "rushInfo");
        mRequestMap.put("c", "Memberstore");
        mRequestMap.put("active_id", active_id);
        Observable mObservable = mApiUser.getActShopDes(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void createOrder2(ProgressSubscriber<? extends Result> mResultSubscriber, String store_id, int type, String active_id,
                             int pay_count, double
                                     amount_dis, double amount_aba, String cou_id, String address_id, String remark, String
                                     check_time, int user_num, Long res_str_time, Long res_end_time, String reserved_phone, int is_shopping) {
        // Plain-map order creation with a=createGroupOrPushOrder. res_str_time and res_end_time
        // are Longs and may be null; amount_dis and amount_aba are doubles.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "createGroupOrPushOrder");
        mRequestMap.put("c", "Memberorder");
        mRequestMap.put("store_id", store_id);
        mRequestMap.put("type", type);
        mRequestMap.put("active_id", active_id);
        mRequestMap.put("pay_count", pay_count);
        mRequestMap.put("amount_dis", amount_dis);
        mRequestMap.put("amount_aba", amount_aba);
        mRequestMap.put("cou_id", cou_id);
        mRequestMap.put("address_id", address_id);
        mRequestMap.put("remark", remark);
        mRequestMap.put("check_time", check_time);
        mRequestMap.put("user_num", user_num);
        mRequestMap.put("res_str_time", res_str_time);
        mRequestMap.put("res_end_time", res_end_time);
        mRequestMap.put("reserved_phone", reserved_phone);
        mRequestMap.put("is_shopping", is_shopping);
        Observable mObservable = mApiUser.createOrder2(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getActOrders(ProgressSubscriber<? extends Result> mResultSubscriber, int active_type, int status) {
        // active_type and status are ints, sent in a plain map selecting activeOrderList.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "activeOrderList");
        mRequestMap.put("c", "Memberorder");
        mRequestMap.put("active_type", active_type);
        mRequestMap.put("status", status);
        Observable mObservable = mApiUser.getActOrders(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getActOrderDes(ProgressSubscriber<? extends Result> mResultSubscriber, String sn) {
        // The caller's sn goes under the key already holding the stored user ID, in a plain map
        // selecting activeOrderInfo.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "activeOrderInfo");
        mRequestMap.put("c", "Memberorder");
        mRequestMap.put("sn", sn);
        Observable mObservable = mApiUser.getActOrderDes(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getSystemTime(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Only the a and c selectors are added.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "returnSystemTime");
        mRequestMap.put("c", "Memberstore");
        Observable mObservable = mApiUser.getSystemTime(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //商家团购秒杀
    public void getStorePtShops(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String store_id,
                                int active) {
        // Plain-map overload taking paging, store_id and active. The String-plus-coordinates
        // overload further down sends JSON to the same method name.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "storeGroupList");
        mRequestMap.put("c", "Memberstore");
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("store_id", store_id);
        mRequestMap.put("active", active);
        Observable mObservable = mApiUser.getStorePtShops(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getNearPtShop(ProgressSubscriber<? extends Result> mResultSubscriber, String city, double lat, double
            lng) {
        // Plain map with a=translateGroupList; city, lat and lng come from the caller.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "translateGroupList");
        mRequestMap.put("c", "Memberstore");
        mRequestMap.put("city", city);
        mRequestMap.put("lat", lat);
        mRequestMap.put("lng", lng);
        Observable mObservable = mApiUser.getNearPtShop(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getNearPtShops(ProgressSubscriber<? extends Result> mResultSubscriber, String city, double lat, double
            lng) {
        // Same fields as getNearPtShop, with a=translateGroupInfo, sent to getNearPtShops.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "translateGroupInfo");
        mRequestMap.put("c", "Memberstore");
        mRequestMap.put("city", city);
        mRequestMap.put("lat", lat);
        mRequestMap.put("lng", lng);
        Observable mObservable = mApiUser.getNearPtShops(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getMoneyRecord(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize) {
        // Paging in a plain map selecting financialDetails. The JSON view of the map is logged
        // first.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "financialDetails");
        mRequestMap.put("c", "User");
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        AllUtil.GetLog(1, "余额", "json=" + AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getMoneyRecord(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getActType(ProgressSubscriber<? extends Result> mResultSubscriber, int type) {
        // An int type in a plain map selecting activeCateList1.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "activeCateList1");
        mRequestMap.put("c", "Merchstorecate");
        mRequestMap.put("type", type);
        Observable mObservable = mApiUser.getActType(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getCommentCount(ProgressSubscriber<? extends Result> mResultSubscriber, String store_id, String goods_id) {
        // store_id and goods_id in a plain map selecting commentTypeCount.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "commentTypeCount");
        mRequestMap.put("c", "Memberactive");
        mRequestMap.put("store_id", store_id);
        mRequestMap.put("goods_id", goods_id);
        Observable mObservable = mApiUser.getCommentCount(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void checkCollect2(ProgressSubscriber<? extends Result> mResultSubscriber, int type, String store_id, String cobr_type) {
        // Carries the a and c selectors but, unlike the other selector calls, is sent as a JSON
        // body with the token. cobr_type is a String here and an int in canncelCollect.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "checkCollect");
        mRequestMap.put("c", "Memberactive");
        mRequestMap.put("type", type);
        mRequestMap.put("store_id", store_id);
        mRequestMap.put("cobr_type", cobr_type);
        AllUtil.GetLog(1, "收藏", "json=" + AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.checkCollect2(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void refundOrder(ProgressSubscriber<? extends Result> mResultSubscriber, String order_id) {
        // The token is passed with the plain map rather than a JSON body. order_id comes from the
        // caller.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "initiateOrderRefund");
        mRequestMap.put("c", "Memberorder");
        mRequestMap.put("order_id", order_id);
        AllUtil.GetLog(1, "退款", "json=" + AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.refundOrder(SpUtils.getInstance().getUserToken(), mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void createCzOrder(ProgressSubscriber<? extends Result> mResultSubscriber, String money) {
        // money is a String in a plain map selecting createWalletRecharge.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "createWalletRecharge");
        mRequestMap.put("c", "Memberorder");
        mRequestMap.put("money", money);
        Observable mObservable = mApiUser.createCzOrder(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void czOrderOk(ProgressSubscriber<? extends Result> mResultSubscriber, String orderNo) {
        // orderNo is sent under the camel-case key orderNo, selecting rechargeBalance.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "rechargeBalance");
        mRequestMap.put("c", "Memberorder");
        mRequestMap.put("orderNo", orderNo);
        Observable mObservable = mApiUser.czOrderOk(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void czOrderNo(ProgressSubscriber<? extends Result> mResultSubscriber, String orderNo) {
        // Same orderNo key, selecting cancelRecharge.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "cancelRecharge");
        mRequestMap.put("c", "Memberorder");
        mRequestMap.put("orderNo", orderNo);
        Observable mObservable = mApiUser.czOrderNo(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getMarketShops(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String order,
                               Double lat, Double lng, String cate_id) {
        // lat and lng are boxed Doubles, so null coordinates are accepted and put as null. order
        // sets the sorting and is passed unchanged.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("a", "getShoppingGoodsList");
        mRequestMap.put("c", "Memberorder");
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("order", order);
        mRequestMap.put("lat", lat);
        mRequestMap.put("lng", lng);
        mRequestMap.put("cate_id", cate_id);
        Observable mObservable = mApiUser.getMarketShops(mRequestMap.getMap());
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void delAddr(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // Deletes by id with a JSON body and no token argument.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("id", id);
        Observable mObservable = mApiUser.delAddr(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取可用钱包
    public void getWalletRecord(ProgressSubscriber<? extends Result> mResultSubscriber, int currency, int page, int pagesize) {
        // currency is an int passed next to paging. The map is logged before the token call.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("currency", currency);
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        AllUtil.GetLog(1, "流水", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getWalletRecord(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取社区列表
    public void getMySheQu(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // is_huawei is fixed at 1, and sn is written again as the stored user ID.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("is_huawei", 1);
        AllUtil.GetLog(1, "流水", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getMySheQu(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取账户
    public void getHomeList(ProgressSubscriber<? extends Result> mResultSubscriber, String type) {
        // is_check is fixed at the String "1", and type is passed through.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("type", type);
        mRequestMap.put("is_check", "1");
        AllUtil.GetLog(1, "流水", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getHomeList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取爱尚列表
    public void getHomeAyList(ProgressSubscriber<? extends Result> mResultSubscriber, String code, String level) {
        // page 1 and pagesize 999 are fixed, and code and level come from the caller.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("code", code);
        mRequestMap.put("level", level);
        mRequestMap.put("page", 1);
        mRequestMap.put("pagesize", 999);
        AllUtil.GetLog(1, "流水", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getHomeAyList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getHomePlayList(ProgressSubscriber<? extends Result> mResultSubscriber, String doings_id) {
        // doings_id selects the activity, and sn is the stored user ID.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("doings_id", doings_id);
        AllUtil.GetLog(1, "报名房间", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getHomePlayList(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getmycar(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // sn only, logged, then sent to getmycar with the token.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        AllUtil.GetLog(1, "我的车辆", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getmycar(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //删除我的车辆
    public void del_mycar(ProgressSubscriber<? extends Result> mResultSubscriber, String car_id) {
        // car_id selects the vehicle to delete.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("car_id", car_id);
        AllUtil.GetLog(1, "删除我的车辆", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.del_mycar(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getBXtime(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // sn only, to getBXtime.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        Observable mObservable = mApiUser.getBXtime(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取物业首页配置
    public void getwyhomemsg(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // sn only, to getwyhomemsg.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        Observable mObservable = mApiUser.getwyhomemsg(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void gethomeplay(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // sn only, to gethomeplay.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        Observable mObservable = mApiUser.gethomeplay(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取物业首页报修列表
    public void getwyhomelistmsg(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String query) {
        // query is passed as given, next to caller paging.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("query", query);
        Observable mObservable = mApiUser.getwyhomelistmsg(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getplaylistmsg(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String query) {
        // Same fields as getwyhomelistmsg, sent to getplaylistmsg.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("query", query);
        Observable mObservable = mApiUser.getplaylistmsg(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getjfinfo(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // id plus sn as the stored user ID.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("id", id);
        Observable mObservable = mApiUser.getjfinfo(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getpostinfo(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // Same shape as getjfinfo, sent to getpostinfo.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("id", id);
        Observable mObservable = mApiUser.getpostinfo(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getcarjfinfo(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // The id parameter goes under log_id for getcarjfinfo.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("log_id", id);
        Observable mObservable = mApiUser.getcarjfinfo(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取交易记录
    public void getpayjl(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String date) {
        // date is a String passed unchanged, next to paging.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("date", date);
        Observable mObservable = mApiUser.getpayjl(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取缴费记录
    public void getcarpayjl(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String date) {
        // The date parameter is sent under month, not date, and the map is logged first.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("month", date);
        AllUtil.GetLog(1, "缴费记录", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getcarpayjl(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //报修评价
    public void postwxcomment(ProgressSubscriber<? extends Result> mResultSubscriber, String id, String come_speed, String service_speed,
                              String attitude, String content) {
        // The three ratings are Strings sent unchanged with content and the record id.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("id", id);
        mRequestMap.put("come_speed", come_speed);
        mRequestMap.put("service_speed", service_speed);
        mRequestMap.put("attitude", attitude);
        mRequestMap.put("content", content);
        AllUtil.GetLog(1, "报修评价", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.postwxcomment(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void postplaycomment(ProgressSubscriber<? extends Result> mResultSubscriber, String enroll_no, String attitude, String quality,
                                String notice, String commit) {
        // enroll_no picks the sign-up being rated, and commit carries the text.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("enroll_no", enroll_no);
        mRequestMap.put("attitude", attitude);
        mRequestMap.put("quality", quality);
        mRequestMap.put("notice", notice);
        mRequestMap.put("commit", commit);
        AllUtil.GetLog(1, "活动评价", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.postplaycomment(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void postcomment(ProgressSubscriber<? extends Result> mResultSubscriber, String id, String dispose_speed, String dispose_attitude,
                            String appraise_content) {
        // id, the two rating Strings and appraise_content go to postcomment after logging.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("id", id);
        mRequestMap.put("dispose_speed", dispose_speed);
        mRequestMap.put("dispose_attitude", dispose_attitude);
        mRequestMap.put("appraise_content", appraise_content);
        AllUtil.GetLog(1, "报修评价", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.postcomment(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //切换小区
    public void post_xq_qh(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // id picks the community to switch to, and sn is the stored user ID.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("id", id);
        AllUtil.GetLog(1, "切换", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.post_xq_qh(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取报修详情
    public void getwyhomelistmsginfo(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // id selects one repair record.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("id", id);
        Observable mObservable = mApiUser.getwyhomelistmsginfo(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取活动详情
    public void getplayinfo(ProgressSubscriber<? extends Result> mResultSubscriber, String doings_id) {
        // doings_id selects one activity.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("doings_id", doings_id);
        Observable mObservable = mApiUser.getplayinfo(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void postplay(ProgressSubscriber<? extends Result> mResultSubscriber, String house_id, String doings_id, String number) {
        // house_id, doings_id and number are all Strings sent unchanged.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("house_id", house_id);
        mRequestMap.put("doings_id", doings_id);
        mRequestMap.put("number", number);
        Observable mObservable = mApiUser.postplay(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取物业首页列表
    public void getwxlist(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String status) {
        // status is a String filter next to paging.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("status", status);
        Observable mObservable = mApiUser.getwxlist(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取访客列表
    public void getpostlist(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String status, String community_id) {
        // The status parameter is sent under accept, not status, together with community_id.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("community_id", community_id);
        mRequestMap.put("accept", status);
        AllUtil.GetLog(1, "getpostlist", "" + AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getpostlist(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取长租列表
    public void getzllist(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String status) {
        // status filter with paging, sent to getzllist.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("status", status);
        Observable mObservable = mApiUser.getzllist(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取物业巡检列表
    public void getwxzxlist(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String status) {
        // Same shape, sent to getwxzxlist.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("status", status);
        Observable mObservable = mApiUser.getwxzxlist(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取论坛
    public void getltlist(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String query, String
            sort, String status, String uid) {
        // The caller's uid is put under the key already holding the stored user ID, so the list
        // can be scoped to another user. query, sort and status are Strings.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("query", query);
        mRequestMap.put("sort", sort);
        mRequestMap.put("status", status);
        mRequestMap.put("uid", uid);
        AllUtil.GetLog(1, "论坛list", "" + AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getltlist(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * forum_id picks the post, and commit_id is passed as given next to paging.
     */
    public void getLunTanComment(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String forum_id,
                                 String commit_id) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("forum_id", forum_id);
        mRequestMap.put("commit_id", commit_id);
        AllUtil.GetLog(1, "论坛评论", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getLunTanComment(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取点赞详情
    public void getLunTanLike(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String forum_id) {
        // forum_id with paging, logged, then sent to getLunTanLike.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("forum_id", forum_id);
        AllUtil.GetLog(1, "论坛评论", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getLunTanLike(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取反馈列表
    public void getfkzxlist(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String status) {
        // status filter with paging, sent to getfkzxlist.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("status", status);
        Observable mObservable = mApiUser.getfkzxlist(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取活动列表
    public void getplaylist(ProgressSubscriber<? extends Result> mResultSubscriber, int page, int pagesize, String status) {
        // The ApiUser method called is named geplaylist, and the fields match getfkzxlist.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("page", page);
        mRequestMap.put("pagesize", pagesize);
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("status", status);
        Observable mObservable = mApiUser.geplaylist(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * id only, with a JSON body and no token argument.
     */
    public void confirmShopRevice(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("id", id);
        Observable mObservable = mApiUser.confirmShopRevice(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * An int type is the only added field.
     */
    public void getCategorys(ProgressSubscriber<? extends Result> mResultSubscriber, int type) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("type", type);
        Observable mObservable = mApiUser.getCategorys(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //提交报修
    public void postupkeep(ProgressSubscriber<? extends Result> mResultSubscriber, String house_id, String username, String region,
                           String mobile, String reserve_status_time, String reserve_end_time, String describe, String images) {
        // Eight String fields for a repair request, including one images String. The visitor
        // overload further down shares this method name and differs only in its argument count.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("house_id", house_id);
        mRequestMap.put("username", username);
        mRequestMap.put("region", region);
        mRequestMap.put("mobile", mobile);
        mRequestMap.put("reserve_status_time", reserve_status_time);
        mRequestMap.put("reserve_end_time", reserve_end_time);
        mRequestMap.put("describe", describe);
        mRequestMap.put("images", images);
        AllUtil.GetLog(1, "提交", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.postupkeep(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //提交车位
    public void postzuche(ProgressSubscriber<? extends Result> mResultSubscriber, String car_id, String start_time, String months,
                          String name, String code, String mobile, String type, String place_number) {
        // Nine Strings for a parking request, all sent unchanged. months stays a String here,
        // while getcarglinfoyucun sends an int.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("car_id", car_id);
        mRequestMap.put("start_time", start_time);
        mRequestMap.put("months", months);
        mRequestMap.put("name", name);
        mRequestMap.put("code", code);
        mRequestMap.put("mobile", mobile);
        mRequestMap.put("type", type);
        mRequestMap.put("place_number", place_number);
        AllUtil.GetLog(1, "租赁车位", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.postzuche(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void postzucheinfo(ProgressSubscriber<? extends Result> mResultSubscriber, String type, String user_park_id) {
        // type and user_park_id select the record.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("type", type);
        mRequestMap.put("user_park_id", user_park_id);
        AllUtil.GetLog(1, "租赁车位", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.postzucheinfo(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //装修
    public void postzhuangxiu(ProgressSubscriber<? extends Result> mResultSubscriber, String house_id, String community_id, String start_time,
                              String end_time, String type, String head_name, String head_mobile, String head_firm, String mobile,
                              String order_no, String license, String legal_person, String design_drawing, String hydropower,
                              String waterproof) {
        // Fifteen String fields for a renovation request, all sent unchanged with sn as the stored
        // user ID.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("house_id", house_id);
        mRequestMap.put("community_id", community_id);
        mRequestMap.put("start_time", start_time);
        mRequestMap.put("end_time", end_time);
        mRequestMap.put("type", type);
        mRequestMap.put("head_name", head_name);
        mRequestMap.put("head_mobile", head_mobile);
        mRequestMap.put("head_firm", head_firm);
        mRequestMap.put("mobile", mobile);
        mRequestMap.put("order_no", order_no);
        mRequestMap.put("license", license);
        mRequestMap.put("legal_person", legal_person);
        mRequestMap.put("design_drawing", design_drawing);
        mRequestMap.put("hydropower", hydropower);
        mRequestMap.put("waterproof", waterproof);
        AllUtil.GetLog(1, "提交装修", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.postzhuangxiu(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getusercarlocation(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // sn only, logged, then sent to getusercarlocation.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        AllUtil.GetLog(1, "用户车位", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getusercarlocation(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //提交访客预约
    public void postupkeep(ProgressSubscriber<? extends Result> mResultSubscriber, String house_id, String name, String reason, String
            start_time, String end_time, String reason_text, String mobile) {
        // Seven Strings after the subscriber select this overload over the eight-String repair
        // version. It posts to postupkeeps.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("house_id", house_id);
        mRequestMap.put("name", name);
        mRequestMap.put("reason", reason);
        mRequestMap.put("end_time", end_time);
        mRequestMap.put("start_time", start_time);
        mRequestMap.put("reason_text", reason_text);
        mRequestMap.put("mobile", mobile);
        AllUtil.GetLog(1, "提交访客", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.postupkeeps(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void closekeep(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // id plus sn, sent to closekeep.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("id", id);
        AllUtil.GetLog(1, "提交", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.closekeep(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void closezulin(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // Same body as closekeep, sent to closezulin.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("id", id);
        AllUtil.GetLog(1, "提交", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.closezulin(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void closezhuangxiu(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // Same body again, sent to closezhuangxiu.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("id", id);
        AllUtil.GetLog(1, "提交", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.closezhuangxiu(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }


    //添加车辆
    public void addmycar(ProgressSubscriber<? extends Result> mResultSubscriber, String province, String region, String number) {
        // province, region and number are sent as separate Strings, and no formatting of the plate
        // is done here.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("province", province);
        mRequestMap.put("region", region);
        mRequestMap.put("number", number);
        AllUtil.GetLog(1, "添加车辆", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.addcar(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //论坛点赞
    public void wenzhanglike(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // The id parameter is sent as forum_id.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("forum_id", id);
        AllUtil.GetLog(1, "提交", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.wenzhanglike(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }


    //论坛评论
    public void wenzhangcomment(ProgressSubscriber<? extends Result> mResultSubscriber, String id, String commit_id, String content) {
        // forum_id, commit_id and content together; commit_id is passed unchanged.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("forum_id", id);
        mRequestMap.put("commit_id", commit_id);
        mRequestMap.put("content", content);
        AllUtil.GetLog(1, "提交", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.wenzhangcomment(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //论坛评论点赞
    public void wenzhangcommentlike(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // Here the id parameter is sent as commit_id.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("commit_id", id);
        AllUtil.GetLog(1, "提交", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.wenzhangcommentlike(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void closeluntan(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // The id is sent as forum_id to closeluntan.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("forum_id", id);
        AllUtil.GetLog(1, "提交", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.closeluntan(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void setcardefault(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // The id is sent as car_id to setcardefault.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("car_id", id);
        AllUtil.GetLog(1, "提交", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.setcardefault(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }


    //关闭访客
    public void closefangke(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // The id is sent as order_no.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("order_no", id);
        AllUtil.GetLog(1, "提交", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.closefangke(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //关闭活动
    public void closehd(ProgressSubscriber<? extends Result> mResultSubscriber, String enroll_no) {
        // enroll_no selects the sign-up to close.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("enroll_no", enroll_no);
        AllUtil.GetLog(1, "提交", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.closehd(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //报修详情
    public void keepinfo(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // id plus sn, to keepinfo.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("id", id);
        AllUtil.GetLog(1, "提交", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.keepinfo(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //装修详情
    public void zhuangxiuinfo(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // id plus sn, to zhuangxiuinfo.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("id", id);
        AllUtil.GetLog(1, "提交", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.zhuangxiuinfo(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }


    //论坛详情
    public void luntaninfo(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // The id is sent as forum_id to luntaninfo.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("forum_id", id);
        AllUtil.GetLog(1, "提交", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.luntaninfo(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }


    //访客详情
    public void fangkeinfo(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // The id is sent as order_no to fangkeinfo.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("order_no", id);
        AllUtil.GetLog(1, "提交", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.fangkeinfo(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //活动报名详情
    public void HDBMinfo(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // The id is sent as enroll_no to HDBMinfo.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("enroll_no", id);
        AllUtil.GetLog(1, "提交", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.HDBMinfo(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //租赁详情
    public void zujininfo(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // The id is sent as log_id to zujininfo.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("log_id", id);
        AllUtil.GetLog(1, "提交", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.zujininfo(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getwuyepayinfo(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // id plus sn, to getwuyepayinfo.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("id", id);
        Observable mObservable = mApiUser.getwuyepayinfo(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getcarglinfo(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // The id is sent as user_park_id, and the map is logged first.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("user_park_id", id);
        AllUtil.GetLog(1, "管理费详情", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getcarglinfo(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getcarglinfoyucun(ProgressSubscriber<? extends Result> mResultSubscriber, String id, int months) {
        // months is an int here, sent next to user_park_id.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("user_park_id", id);
        mRequestMap.put("months", months);
        Observable mObservable = mApiUser.getcarglinfoyucun(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getzxpayinfo(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // id plus sn, to getzxpayinfo.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        mRequestMap.put("id", id);
        Observable mObservable = mApiUser.getzxpayinfo(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getHomeNearbys(ProgressSubscriber<? extends Result> mResultSubscriber, double lat, double lng) {
        // Longitude is sent under lon, not lng, for this endpoint, and no token argument is
        // passed.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("lat", lat);
        mRequestMap.put("lon", lng);
        Observable mObservable = mApiUser.getHomeNearbys(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getActShopsNew(ProgressSubscriber<? extends Result> mResultSubscriber, String cate_id, double lat, double lng, int
            type, String start, String end) {
        // cate_id, the coordinates (longitude as lon), an int type, and start and end as Strings.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("cate_id", cate_id);
        mRequestMap.put("lat", lat);
        mRequestMap.put("lon", lng);
        mRequestMap.put("type", type);
        mRequestMap.put("start", start);
        mRequestMap.put("end", end);
        Observable mObservable = mApiUser.getActShopsNew(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getHomeNearbyPts(ProgressSubscriber<? extends Result> mResultSubscriber, double lat, double lng) {
        // Same lat and lon body as getHomeNearbys, sent to getHomeNearbyPts.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("lat", lat);
        mRequestMap.put("lon", lng);
        Observable mObservable = mApiUser.getHomeNearbyPts(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getActShopDesNew(ProgressSubscriber<? extends Result> mResultSubscriber, String id) {
        // id only, to getActShopDesNew.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("id", id);
        Observable mObservable = mApiUser.getActShopDesNew(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getStore_Group(ProgressSubscriber<? extends Result> mResultSubscriber, String Store_id) {
        // Store_id goes under store_id, and the map is logged before the token call.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("store_id", Store_id);
        AllUtil.GetLog(1, "Response1", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getStore_Group(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }


    public void getHome_Group(ProgressSubscriber<? extends Result> mResultSubscriber, double user_lat, double user_lng, String menu_pid, String
            menu_id, String area_id, String query, String sort_type, int page, int page_size, String distance,
                              String district_id) {
        // The coordinates are sent as user_lat and user_lng, and paging uses page_size rather than
        // pagesize. All filters are put as given, null included.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("user_lat", user_lat);
        mRequestMap.put("user_lng", user_lng);
        mRequestMap.put("menu_pid", menu_pid);
        mRequestMap.put("menu_id", menu_id);
        mRequestMap.put("area_id", area_id);
        mRequestMap.put("query", query);
        mRequestMap.put("sort_type", sort_type);
        mRequestMap.put("page", page);
        mRequestMap.put("page_size", page_size);
        mRequestMap.put("distance", distance);
        mRequestMap.put("district_id", district_id);
        AllUtil.GetLog(1, "HomeGroupEntity", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getHome_Group(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getGroup_Menu(ProgressSubscriber<? extends Result> mResultSubscriber) {
        RequestMap mRequestMap = getRequestMap();
        // pid is fixed at an empty string. getGroup_Menu_Sun calls the same endpoint with the
        // caller's pid.
        mRequestMap.put("pid", "");
        AllUtil.GetLog(1, "团购", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getGroup_Menu(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    public void getGroup_Menu_Sun(ProgressSubscriber<? extends Result> mResultSubscriber, String pid) {
        RequestMap mRequestMap = getRequestMap();
        // Same as getGroup_Menu except that the caller's pid is sent in place of the empty one.
        mRequestMap.put("pid", pid);
        AllUtil.GetLog(1, "团购", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.getGroup_Menu(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取距离
    public void getDistance(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Base fields plus the token only.
        RequestMap mRequestMap = getRequestMap();
        Observable mObservable = mApiUser.getDistance(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取时间
    public void getActKillTime(ProgressSubscriber<? extends Result> mResultSubscriber) {
        // Base fields only, with no token argument.
        RequestMap mRequestMap = getRequestMap();
        Observable mObservable = mApiUser.getActKillTime(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取店铺团购活动和秒杀活动
    public void getStorePtShops(ProgressSubscriber<? extends Result> mResultSubscriber, String order_id, double lat, double lng) {
        // JSON overload of getStorePtShops: order_id and coordinates, with longitude under lon.
        // Java tells it apart from the plain-map overload by the argument types.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("order_id", order_id);
        mRequestMap.put("lat", lat);
        mRequestMap.put("lon", lng);
        Observable mObservable = mApiUser.getStorePtShops(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    //获取店铺拼团秒杀
    public void getStoreActShops(ProgressSubscriber<? extends Result> mResultSubscriber, String store_id, double lat, double lng, int
            type) {
        // store_id, coordinates with lon, and an int type, sent to getStoreActShops.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("store_id", store_id);
        mRequestMap.put("lat", lat);
        mRequestMap.put("lon", lng);
        mRequestMap.put("type", type);
        Observable mObservable = mApiUser.getStoreActShops(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * 微信
     */
    public void weChatPay(ProgressSubscriber<? extends Result> mResultSubscriber, String no) {
        // type is fixed at 1, and no identifies the order. The map is logged before the token
        // call.
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("no", no);
        mRequestMap.put("type", 1);
        mRequestMap.put("sn", SpUtils.getInstance().getUserID());
        AllUtil.GetLog(1, "微信", AllUtil.ToBeJson(mRequestMap.getMap()));
        Observable mObservable = mApiUser.weChatPay(SpUtils.getInstance().getUserToken(),
                new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }

    /**
     * type 2 and platform 1 are fixed ints, and no token argument is passed.
     */
    public void getAppInfo(ProgressSubscriber<? extends Result> mResultSubscriber) {
        RequestMap mRequestMap = getRequestMap();
        mRequestMap.put("type", 2);
        mRequestMap.put("platform", 1);
        Observable mObservable = mApiUser.getAppInfo(new RequestJsonConverter<>().convert(mRequestMap.getMap()));
        RXJavaUtil.toSubscribe(mObservable, mResultSubscriber);
    }
}
