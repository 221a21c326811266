/*
 * Declares the Retrofit service contract through which the app calls its backend, with each
 * abstract method standing for one HTTP POST that a Retrofit instance built elsewhere turns into a
 * live call. Most methods send a caller-built OkHttp RequestBody, often with an Authtoken header.
 * A second group puts every parameter into the query string of the shared /public path and sends
 * no body of their own. Each method returns an RxJava 1 Observable of Result, and the declared
 * type argument tells the configured converter what to build from the reply. Several paths are
 * declared more than once with different reply types, such as memberhome_secMenuList.html, read
 * both as StoreEntity and as Type3Entity lists, so the method chosen decides how the same server
 * reply is decoded.
 */
package com.cynono.storelm.http;

import com.gclibrary.http.model.Result;
import com.cynono.storelm.entity.ActivityListEntity;
import com.cynono.storelm.entity.AddressEntity;
import com.cynono.storelm.entity.BXtimeEntity;
import com.cynono.storelm.entity.BannerEntity;
import com.cynono.storelm.entity.CarJfInfoEntity;
import com.cynono.storelm.entity.CarListEntity;
import com.cynono.storelm.entity.CarlListtEntity;
import com.cynono.storelm.entity.CobrStoreListEntity;
import com.cynono.storelm.entity.CodeFriendEntity;
import com.cynono.storelm.entity.CommentEntity;
import com.cynono.storelm.entity.CommentTypeEntity;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.CouponEntity;
import com.cynono.storelm.entity.DistanceEntity;
import com.cynono.storelm.entity.FKJLEntity;
import com.cynono.storelm.entity.FangKeInfoEntity;
import com.cynono.storelm.entity.FriendEntity;
import com.cynono.storelm.entity.FriendListEntity;
import com.cynono.storelm.entity.GZEntity;
import com.cynono.storelm.entity.Get_UrlEntity;
import com.cynono.storelm.entity.GroupEntity;
import com.cynono.storelm.entity.GroupGoodsDesEntity;
import com.cynono.storelm.entity.GroupMenuEntity;
import com.cynono.storelm.entity.HomeActivityEntity;
import com.cynono.storelm.entity.HomeBannerEntity;
import com.cynono.storelm.entity.HomeDialogEntity;
import com.cynono.storelm.entity.HomeGroupEntity;
import com.cynono.storelm.entity.HomeMsgEntity;
import com.cynono.storelm.entity.HomeWuYeEntity;
import com.cynono.storelm.entity.Home_Group_forEntity;
import com.cynono.storelm.entity.HomelistEntity;
import com.cynono.storelm.entity.HotGoodsEntity;
import com.cynono.storelm.entity.HouseDataEntity;
import com.cynono.storelm.entity.InviteEntity;
import com.cynono.storelm.entity.JREntity;
import com.cynono.storelm.entity.JRSEntity;
import com.cynono.storelm.entity.JfInfoEntity;
import com.cynono.storelm.entity.JianYiEntity;
import com.cynono.storelm.entity.KeepInfoEntity;
import com.cynono.storelm.entity.LTCommentEntity;
import com.cynono.storelm.entity.LTEntity;
import com.cynono.storelm.entity.LTInfoEntity;
import com.cynono.storelm.entity.LooksEntity;
import com.cynono.storelm.entity.LtContentLikeEntity;
import com.cynono.storelm.entity.MineStoreLooksDataEntity;
import com.cynono.storelm.entity.MineStoreLooksDatasEntity;
import com.cynono.storelm.entity.MoneyRecordEntity;
import com.cynono.storelm.entity.MsgDesEntity;
import com.cynono.storelm.entity.MsgEntity;
import com.cynono.storelm.entity.MsgListEntity;
import com.cynono.storelm.entity.MyHomeMsgEntity;
import com.cynono.storelm.entity.MySheQuEntity;
import com.cynono.storelm.entity.OrderDesEntity;
import com.cynono.storelm.entity.OrderEntity;
import com.cynono.storelm.entity.OrderPtEntity;
import com.cynono.storelm.entity.PayInfoEntity;
import com.cynono.storelm.entity.PayRecordEntity;
import com.cynono.storelm.entity.PayStatusEntity;
import com.cynono.storelm.entity.PostInfoEntity;
import com.cynono.storelm.entity.PostJLEntity;
import com.cynono.storelm.entity.RealEntity;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.entity.StoreApplyEntity;
import com.cynono.storelm.entity.StoreDesShopEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.entity.StoreGroupNewEntity;
import com.cynono.storelm.entity.StoreQEntity;
import com.cynono.storelm.entity.StoreTimeEntity;
import com.cynono.storelm.entity.Type3Entity;
import com.cynono.storelm.entity.TypeEntity;
import com.cynono.storelm.entity.UpdateEntity;
import com.cynono.storelm.entity.UserCarLocationEntity;
import com.cynono.storelm.entity.UserEntity;
import com.cynono.storelm.entity.WXJLEntity;
import com.cynono.storelm.entity.WeChatPayEntity;
import com.cynono.storelm.entity.WuYeCarPayInfoEntity;
import com.cynono.storelm.entity.WuYeCarYuCunPayInfoEntity;
import com.cynono.storelm.entity.WuYeMsgInfoEntity;
import com.cynono.storelm.entity.WuYeMsgListEntity;
import com.cynono.storelm.entity.WuYePayInfoEntity;
import com.cynono.storelm.entity.WuYeTypeEntity;
import com.cynono.storelm.entity.WyDYEntity;
import com.cynono.storelm.entity.WyEntity;
import com.cynono.storelm.entity.WyGlfJfjlEntity;
import com.cynono.storelm.entity.WyJfjlEntity;
import com.cynono.storelm.entity.WyLDEntity;
import com.cynono.storelm.entity.WyListEntity;
import com.cynono.storelm.entity.WyManageEntity;
import com.cynono.storelm.entity.XFJLEntity;
import com.cynono.storelm.entity.YHQEntity;
import com.cynono.storelm.entity.ZLJLEntity;
import com.cynono.storelm.entity.ZLJLInfoEntity;
import com.cynono.storelm.entity.ZSEntity;
import com.cynono.storelm.entity.ZXJLEntity;
import com.cynono.storelm.entity.ZhuangXiuInfoEntity;
import com.cynono.storelm.entity.ZhuangXiuPayInfoEntity;
import com.cynono.storelm.entity.ZuLinInfoEntity;
import com.cynono.storelm.entity.mine.Mine_SignSuccessEntity;
import com.cynono.storelm.entity.mine.Mine_signEntity;
import com.cynono.storelm.entity.mine.Mine_sign_CalendarEntity;
import com.cynono.storelm.entity.play.HDBMInfoEntity;
import com.cynono.storelm.entity.play.HomePlayEntity;
import com.cynono.storelm.entity.play.HomePlayListEntity;
import com.cynono.storelm.entity.play.PlayBMEntity;
import com.cynono.storelm.entity.play.PlayInfoEntity;
import com.cynono.storelm.entity.play.PlayListEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiUser {
    //登录账号
    @POST("/memberlogin_loginAccount.html")
    Observable<Result<String>> loginAccount(@Body RequestBody body);
    //新用户注册
    @POST("/memberlogin_createAccount.html")
    Observable<Result<String>> createAccount(@Body RequestBody body);
    //重置密码
    @POST("/member_reSetAccount.html")
    Observable<Result<String>> reSetAccount(@Body RequestBody body);
    //重置密码
    @POST("/member_reSetAccount.html")
    Observable<Result<String>> reSetAccount1(@Body RequestBody body);
    //修改密码
    @POST("/member_setPassword.html")
    Observable<Result<String>> setPassword(@Body RequestBody body);
    //注销账号
    @POST("member_offAccount.html")
    Observable<Result<String>> postUserOff(@Header("Authtoken") String token, @Body RequestBody body);
    //验证手机验证码是否正确
    @POST("/sms_checkSmsCode.html")
    Observable<Result<String>> Get_code_true(@Header("Authtoken") String currentlogintoken, @Body RequestBody body);
    //下载二维码数据
    @POST("/membernot_getInitData.html")
    Observable<Result<Get_UrlEntity>> geturllink(@Header("Authtoken") String currentlogintoken, @Body RequestBody body);
    // 发送短信(无需加入token)
    @POST("/sms_sendText.html")
    Observable<Result<String>> sendMsg(@Body RequestBody body);
    // 验证码登录(无需加入token)
    @POST("/Membernotlogin_loginByCodeNew.html")
    Observable<Result<String>> loginByCode(@Body RequestBody body);

    // 获取app更新信息
    @POST("/member_getAppInfo.html")
    Observable<Result<UpdateEntity>> getAppInfo(@Body RequestBody body);

    // 首页广告
    @POST("/index_indexPop.html")
    Observable<Result<HomeDialogEntity>> homeDialog(@Header("Authtoken") String currentlogintoken,
                                                    @Header("AppInfoHeader") String AppInfoHeader, @Body RequestBody body);

    // 首页轮播图
    @POST("/memberhome_bannerList.html")
    Observable<Result<List<BannerEntity>>> getBanner(@Body RequestBody body);

    //首页活动列表
    @POST("/memberhome_getActivityBannerList.html")
    Observable<Result<List<HomeBannerEntity>>> getHome_banner(@Header("Authtoken") String token, @Body RequestBody body);

    //首页活动，大图展示
    @POST("/Activity_getActivityList.html")
    Observable<Result<List<ActivityListEntity>>> getHomeAyList(@Header("Authtoken") String token, @Body RequestBody body);

    //首页团购
    @POST("/memberstore_groupBuyList.html")
    Observable<Result<HomeGroupEntity>> getHome_Group(@Header("Authtoken") String token, @Body RequestBody body);

    //推荐团购商品
    @POST("/property_recommendGroupGoods.html")
    Observable<Result<List<Home_Group_forEntity>>> getHomeGroup(@Header("Authtoken") String token, @Body RequestBody body);

    //店铺团购
    @POST("/memberstore_storeGroupBuyList.html")
    Observable<Result<GroupEntity>> getStore_Group(@Header("Authtoken") String token, @Body RequestBody body);

    //发现_店铺活动
    @POST("/memberstore_indexActivityList.html")
    Observable<Result<HomeActivityEntity>> getHome_Activity(@Header("Authtoken") String token, @Body RequestBody body);

    // 首页服务
    @POST("/memberhome_menuIndex.html")
    Observable<Result<List<TypeEntity>>> getMeunList(@Body RequestBody body);
    // 首页附近的团购
    @POST("/memberactive_getHomeNearby.html")
    Observable<Result<CommonEntity<StoreEntity>>> getHomeNearbys(@Body RequestBody body);
    // 发现中的附近信息
    @POST("/memberactive_getNearbyLists.html")
    Observable<Result<CommonEntity<StoreEntity>>> getHomeNearbyPts(@Body RequestBody body);
    // 查批店铺
    @POST("/memberhome_storeIndex.html")
    Observable<Result<List<StoreEntity>>> getStoreList(@Header("Authtoken") String token, @Body RequestBody body);

    // 查批店铺
    @POST("/memberhome_storeIndex.html")
    Observable<Result<List<StoreEntity>>> getStoreList(@Body RequestBody body);

    // 获取所有父级店铺分类
    @POST("/memberhome_industDesk.html")
    Observable<Result<List<CommonEntity>>> getTypeList(@Body RequestBody body);

    //距离列表
    @POST("/memberstore_getDistanceList.html")
    Observable<Result<List<DistanceEntity>>> getDistance(@Header("Authtoken") String token,@Body RequestBody body);

    // 按区域获取位置
    @POST("/memberhome_getLocationBySite.html")
    Observable<Result<List<StoreQEntity>>> getStoreQ(@Header("Authtoken") String token, @Body RequestBody body);

    // 按区域获取位置
    @POST("/memberhome_getLocationBySite.html")
    Observable<Result<List<StoreQEntity>>> getStoreQ(@Body RequestBody body);

    // 查批店铺
    @POST("/memberhome_storeIndexByMenu.html")
    Observable<Result<List<StoreEntity>>> getStoreListByType(@Body RequestBody body);

    // 查批店铺
    @POST("/memberhome_secMenuList.html")
    Observable<Result<List<StoreEntity>>> getStoreListByType3(@Body RequestBody body);

    // 首页3级分类
    @POST("/memberhome_secMenuList.html")
    Observable<Result<List<Type3Entity>>> getMeunList3(@Header("Authtoken") String token, @Body RequestBody body);

    // 首页3级分类
    @POST("/memberhome_secMenuList.html")
    Observable<Result<List<Type3Entity>>> getMeunList3(@Body RequestBody body);

    //店铺详情
    @POST("/memberstore_index.html")
    Observable<Result<CommonEntity<String>>> getStoreInfo(@Header("Authtoken") String token, @Body RequestBody body);

    //店铺详情
    @POST("/memberstore_index.html")
    Observable<Result<CommonEntity<String>>> getStoreInfo(@Body RequestBody body);

    //店铺商品分类
    @POST("/memberstore_cateList.html")
    Observable<Result<List<GroupMenuEntity>>> getGroup_Menu(@Header("Authtoken") String token, @Body RequestBody body);

    //店铺评价数量
    @POST("/memberhome_storeEvaCount.html")
    Observable<Result<CommentTypeEntity>> getComenttypeList(@Header("Authtoken") String token, @Body RequestBody body);

    // 购物车列表
    @POST("/memberstore_cartList.html")
    Observable<Result<CarlListtEntity>> getCarts(@Header("Authtoken") String token, @Body RequestBody body);

    // 购物车列表（全部店铺，不传store_id）
    @POST("/memberstore_cartList.html")
    Observable<Result<List<CommonEntity>>> getAllCarts(@Header("Authtoken") String token, @Body RequestBody body);

    /**
     * 添加数量
     * @param token
     * @param body
     * @return
     */
    @POST("/memberstore_editCart.html")
    Observable<Result<String>> addCart(@Header("Authtoken") String token, @Body RequestBody body);

    // 活动店铺商品
    @POST("/memberactive_getStoreGoodsList.html")
    Observable<Result<CommonEntity<ShopEntity>>> getStoreActShops(@Body RequestBody body);

    // 查批店铺商品
    @POST("/memberstore_goodsListsByCate.html")
    Observable<Result<List<ShopEntity>>> getGoodsByStore(@Body RequestBody body);

    // 查批店铺商品通过关键字
    @POST("/memberhome_goodsListsByKeys.html")
    Observable<Result<List<ShopEntity>>> getGoodsByKey(@Body RequestBody body);

    // 热门商品
    @POST("/memberstore_getStoreRecommend.html")
    Observable<Result<List<HotGoodsEntity>>> getHotgoods(@Body RequestBody body);

    // 分类推荐商品
    @POST("/memberstore_getCateRecommend.html")
    Observable<Result<List<HotGoodsEntity>>> getOneHotgoods(@Body RequestBody body);

    // 查批店铺商品通过首页服务分类
    @POST("/memberhome_goodsListsByMenu.html")
    Observable<Result<List<ShopEntity>>> getGoodsByType(@Body RequestBody body);

    // 商品详情
    @POST("/memberstore_goodsIndex.html")
    Observable<Result<ShopEntity>> getGoodsInfo(@Header("Authtoken") String token, @Body RequestBody body);

    // 商品详情
    @POST("/memberstore_goodsIndex.html")
    Observable<Result<ShopEntity>> getGoodsInfo(@Body RequestBody body);

    // 团购商品详情
    @POST("/memberstore_goodsIndex.html")
    Observable<Result<GroupGoodsDesEntity>> getGoodsInfo_Group(@Header("Authtoken") String token, @Body RequestBody body);


    // 检查是否收藏
    @POST("/memberstore_checkCollect.html")
    Observable<Result<String>> checkCollect(@Body RequestBody body);

    // 检查活动店铺是否收藏
    @POST("/Memberactive_checkCollect.html")
    Observable<Result<String>> checkCollect2(@Header("Authtoken") String token, @Body RequestBody body);

    //删除浏览商品
    @POST("/Memberactive_deleteBrows.html")
    Observable<Result<String>> canncelCollects(@Header("Authtoken") String token, @Body RequestBody body);

    //清空浏览商品
    @POST("/Memberactive_deleteAllBrows.html")
    Observable<Result<String>> cleanCollects(@Header("Authtoken") String token, @Body RequestBody body);

    // 推荐店铺列表
    @POST("/Memberstore_getRecommendStoreList.html")
    Observable<Result<StoreDesShopEntity>> getStoreDesList(@Header("Authtoken") String token, @Body RequestBody body);

    // 店铺商品列表
    @POST("/Memberstore_getStoreGoodsList.html")
    Observable<Result<List<StoreGroupNewEntity>>> getStoreGroup_New(@Header("Authtoken") String token, @Body RequestBody body);

    // 取消收藏商户/店铺
    @POST("/Memberactive_closeCollect.html")
    Observable<Result<String>> canncelCollect(@Header("Authtoken") String token, @Body RequestBody body);

    // 用户登陆后获取用户信息
    @POST("/member_infoAccount.html")
    Observable<Result<UserEntity>> getUserInfo(@Header("Authtoken") String token, @Body RequestBody body);

    // 用户登陆后获取用户信息
    @POST("/member_infoAccount.html")
    Observable<Result<UserEntity>> getUserInfo(@Body RequestBody body);

    // 收货地址列表
    @POST("/memberaddr_listsAddr.html")
    Observable<Result<List<AddressEntity>>> getAddrs(@Body RequestBody body);

    // 删除地址
    @POST("/Memberaddr_delAddr.html")
    Observable<Result<String>> delAddr(@Body RequestBody body);

    // 添加地址
    @POST("/memberaddr_addAddr.html")
    Observable<Result<String>> addAddr(@Body RequestBody body);
    // 编辑地址
    @POST("/memberaddr_editAddr.html")
    Observable<Result<String>> editAddr(@Body RequestBody body);

    // 获取所有优惠券
    @POST("/memberstore_couLists.html")
    Observable<Result<List<CouponEntity>>> getCouList(@Body RequestBody body);
    // 获取所有优惠券
    @POST("/memberstore_couListsByUser.html")
    Observable<Result<List<CouponEntity>>> getAllCous(@Body RequestBody body);
    // 领取优惠券
    @POST("/memberstore_couReceive.html")
    Observable<Result<String>> pickCou(@Body RequestBody body);
    //充值类型
    @POST("/memberech_indexSet.html")
    Observable<Result<List<CommonEntity>>> getMoneys(@Body RequestBody body);

    // 添加充值
    @POST("/memberech_addRech.html")
    Observable<Result<String>> addMoney(@Body RequestBody body);

    // 订单评价
    @POST("/memberorder_orderEva.html")
    Observable<Result<String>> addComment(@Body RequestBody body);

    // 评价列表
    @POST("/memberstore_evaLists.html")
    Observable<Result<List<CommentEntity>>> getComments(@Body RequestBody body);

    //转账充值类型
    @POST("/memberdisco_indexSet.html")
    Observable<Result<List<CommonEntity>>> getZkMoneys(@Body RequestBody body);

    // 添加转账充值
    @POST("/memberdisco_addRech.html")
    Observable<Result<String>> addZkMoney(@Body RequestBody body);

    // 添加相互交流
    @POST("/user_addMsg.html")
    Observable<Result<String>> mineComment(@Body RequestBody body);

    // 添加相互交流
    @POST("/user_addMsg.html")
    Observable<Result<String>> mineComment(@Header("Authtoken") String token, @Body RequestBody body);


    // 直接创建订单
    @POST("/memberorder_createOrderDirect.html")
    Observable<Result<String>> createOrder(@Body RequestBody body);

    // 商家提供的订单数量
    @POST("/memberorder_orderNums.html")
    Observable<Result<CommonEntity>> getOrderNum(@Body RequestBody body);

    // 线下消费记录
    @POST("/memberorder_unlineOrderList.html")
    Observable<Result<List<XFJLEntity>>> getXfjl(@Header("Authtoken") String token, @Body RequestBody body);

    // 确认收货
    @POST("/memberorder_sureOrder.html")
    Observable<Result<String>> confirmShopRevice(@Body RequestBody body);

    // 用户后获取用户余额
    @POST("/member_getUserBalance.html")
    Observable<Result<GZEntity>> getUserGold(@Header("Authtoken") String token, @Body RequestBody body);

    // 用户后获取用户余额
    @POST("/member_getUserBalance.html")
    Observable<Result<GZEntity>> getUserGold(@Body RequestBody body);

    //余额记录
    @POST("/member_getWalletLogList.html")
    Observable<Result<CommonEntity<MoneyRecordEntity>>> getWalletRecord(@Header("Authtoken") String token, @Body RequestBody body);

    // 用户后调用第三方余额支付
    @POST("/Memberorder_amountPay.html")
    Observable<Result<String>> amountPay(@Header("Authtoken") String token, @Body RequestBody body);

    // 查看订单
    @POST("/memberorder_orderListsNew.html")
    Observable<Result<List<OrderEntity>>> getOrderList(@Header("Authtoken") String token, @Body RequestBody body);

    // 订单详情
    @POST("/memberorder_orderDetail.html")
    Observable<Result<OrderDesEntity>> getOrderDes(@Header("Authtoken") String token, @Body RequestBody body);

    // 删除订单
    @POST("/memberorder_cancelOrDelete.html")
    Observable<Result<String>> delOrder(@Body RequestBody body);

    // 取消订单
    @POST("/memberorder_cancelOrDelete.html")
    Observable<Result<String>> cancelOrDelOrder(@Body RequestBody body);

    // 消息列表
    @POST("/membernews_newsLists.html")
    Observable<Result<List<MsgEntity>>> getMsgList(@Body RequestBody body);

    // 消息是否已读
    @POST("/membernews_newsNums.html")
    Observable<Result<Integer>> getMsgReadStatus(@Body RequestBody body);

    // 消息列表
    @POST("/Membernews_newsLists.html")
    Observable<Result<List<MsgListEntity>>> getMsgList(@Header("Authtoken") String token, @Body RequestBody body);

    // 工单回复
    @POST("/Membermessageboard_appraise.html")
    Observable<Result<String>> postcomment(@Header("Authtoken") String token, @Body RequestBody body);

    // 读取消息
    @POST("/membernews_newsDetail.html")
    Observable<Result<MsgEntity>> getMsgDes(@Body RequestBody body);

    // 读取消息
    @POST("/Membernews_newsDetail.html")
    Observable<Result<MsgDesEntity>> getMsgDes(@Header("Authtoken") String token, @Body RequestBody body);

    // 检查活动是否收藏
    @POST("/memberactive_checkCollect.html")
    Observable<Result<String>> checkActCollect(@Body RequestBody body);

    // 文章评论
    @POST("/propertyforum_forumCommitList.html")
    Observable<Result<List<LTCommentEntity>>> getLunTanComment(@Header("Authtoken") String token, @Body RequestBody body);

    // 文章点赞
    @POST("/propertyforum_forumLikesList.html")
    Observable<Result<List<LtContentLikeEntity>>> getLunTanLike(@Header("Authtoken") String token, @Body RequestBody body);



    // 活动分类
    @POST("/memberactive_getCategory.html")
    Observable<Result<List<TypeEntity>>> getCategorys(@Body RequestBody body);
    // 活动商品列表
    @POST("/memberactive_getGoodsList.html")
    Observable<Result<List<ShopEntity>>> getActShopsNew(@Body RequestBody body);

    /**
     * 获取所有活动商品
     *
     * @param body
     * @return
     */
    @POST("/memberactive_goodsLists.html")
    Observable<Result<List<ShopEntity>>> getActGoodsList(@Body RequestBody body);

    // 获取所有活动商品的时间和id
    @POST("/memberactive_getKillTime.html")
    Observable<Result<List<CommonEntity>>> getActKillTime(@Body RequestBody body);

    /**
     * 获取活动商品详情
     *
     * @param body
     * @return
     */
    @POST("/memberactive_goodsIndex.html")
    Observable<Result<ShopEntity>> getActGoodsDes(@Body RequestBody body);

    /**
     * 直接创建活动订单
     *
     * @param body
     * @return
     */
    @POST("/memberorder_createOrderDirectNew.html")
    Observable<Result<String>> createOrderNew(@Header("Authtoken") String token, @Body RequestBody body);

    /**
     * 活动订单详情
     *
     * @param apiType
     * @return
     */
    @POST("/public")
    Observable<Result<OrderPtEntity>> getActOrderDes(@QueryMap Map<String, Object> apiType);

    /**
     * 活动订单列表
     *
     * @param apiType
     * @return
     */
    @POST("/public")
    Observable<Result<List<OrderPtEntity>>> getActOrders(@QueryMap Map<String, Object> apiType);

    /**
     * 分享后客户获得金额
     *
     * @param body
     * @return
     */
    @POST("/memberorder_getProfitInfo.html")
    Observable<Result<CommonEntity>> getProfitInfo(@Body RequestBody body);

    /**
     * 上传图片
     *
     * @param file
     * @return
     */
    @POST("/upload_upload.html")
    Observable<Result<CommonEntity>> uploadImage(@Body MultipartBody file);

    /**
     * 编辑个人信息
     *
     * @param body
     * @return
     */
    @POST("/member_setData.html")
    Observable<Result<String>> editNameAvatar(@Body RequestBody body);

    /**
     * 金币赠送记录
     *
     * @param body
     * @return
     */
    @POST("/member_goldSendList.html")
    Observable<Result<ZSEntity>> getPostMoneyList(@Body RequestBody body);

    /**
     * 金币赠送记录
     *
     * @param body
     * @return
     */
    @POST("/member_goldSendList.html")
    Observable<Result<ZSEntity>> getPostMoneyList(@Header("Authtoken") String token, @Body RequestBody body);


    /**
     * 申请店铺
     *
     * @param body
     * @return
     */
    @POST("/merchkyc_createKyc.html")
    Observable<Result<String>> addApplyStore(@Body RequestBody body);

    /**
     * 实名认证信息
     *
     * @param body
     * @return
     */
    @POST("/memberkyc_indexKyc.html")
    Observable<Result<String>> indexKyc(@Body RequestBody body);

    /**
     * 重新提交实名认证
     *
     * @param body
     * @return
     */
    @POST("/memberkyc_reSubmitKyc.html")
    Observable<Result<String>> reSubmitKyc(@Body RequestBody body);

    /**
     * 通过邀请码获取用户信息
     *
     * @param body
     * @return
     */
    @POST("/member_nameByInvCode.html")
    Observable<Result<WyEntity>> postCodeWy(@Header("Authtoken") String token, @Body RequestBody body);

    /**
     * 赠送keke
     *
     * @param body
     * @return
     */
    @POST("/member_sendGold.html")
    Observable<Result<String>> postMoney(@Header("Authtoken") String token, @Body RequestBody body);

    /**
     * 赠送keke
     *
     * @param body
     * @return
     */
    @POST("/member_sendGold.html")
    Observable<Result<String>> postMoney(@Body RequestBody body);

    /**
     * 赠送金币
     *
     * @param body
     * @return
     */
    @POST("/member_giveGold.html")
    Observable<Result<String>> postMoney1(@Header("Authtoken") String token, @Body RequestBody body);

    /**
     * 支付
     *
     * @param body
     * @return
     */
    @POST("/memberorder_simPayment.html")
    Observable<Result<String>> orderPay(@Body RequestBody body);

    /**
     * 编辑申请店铺
     *
     * @param body
     * @return
     */
    @POST("/merchkyc_reSubmitKyc.html")
    Observable<Result<String>> editApplyStore(@Body RequestBody body);

    /**
     * 行业类别
     *
     * @param body
     * @return
     */
    @POST("/merchkyc_industDesk.html")
    Observable<Result<List<CommonEntity>>> getStoreType(@Body RequestBody body);

    /**
     * 查看店铺是否认证接口
     *
     * @param body
     * @return
     */
    @POST("/merchkyc_indexKyc.html")
    Observable<Result<StoreApplyEntity>> getApplyStore(@Body RequestBody body);

    /**
     * 提交店铺
     *
     * @param body
     * @return
     */
    @POST("/memberkyc_applyKyc.html")
    Observable<Result<RealEntity>> applyKyc(@Body RequestBody body);

    /**
     * 店铺收藏列表
     *
     * @param body
     * @return
     */
    @POST("/Memberactive_cobrStoreList.html")
    Observable<Result<List<CobrStoreListEntity>>> getCollectList(@Header("Authtoken") String token, @Body RequestBody body);

    /**
     * 浏览记录
     *
     * @param body
     * @return
     */
    @POST("/Memberactive_getBrowsList.html")
    Observable<Result<MineStoreLooksDataEntity>> getLooksListsee(@Header("Authtoken") String token, @Body RequestBody body);

    /**
     * 浏览记录
     *
     * @param body
     * @return
     */
    @POST("/Memberactive_getBrowsList.html")
    Observable<Result<MineStoreLooksDatasEntity>> getLooksListsees(@Header("Authtoken") String token, @Body RequestBody body);

    /**
     * 查看纪录店铺
     *
     * @param body
     * @return
     */
    @POST("/memberstore_bcLists.html")
    Observable<Result<List<LooksEntity>>> getLooksList(@Header("Authtoken") String token, @Body RequestBody body);

    /**
     * 检查支付密码
     *
     * @param api_type
     * @return
     */
    @POST("/public")
    Observable<Result<String>> checkPayPwd(@QueryMap Map<String, Object> api_type);

    /**
     * 设置支付密码
     *
     * @param api_type
     * @return
     */
    @POST("/public")
    Observable<Result<String>> setPayPwd(@QueryMap Map<String, Object> api_type);

    /**
     * 验证支付密码
     *
     * @param api_type
     * @return
     */
    @POST("/public")
    Observable<Result<String>> verifyPayPwd(@QueryMap Map<String, Object> api_type);

    /**
     * 粉丝信息
     *
     * @param
     * @return
     */
    @POST("/member_invLists.html")
    Observable<Result<InviteEntity<UserEntity>>> getInvites(@Body RequestBody body);


    /**
     * 查看公告信息
     *
     * @param body
     * @return
     */
    @POST("/membernotice_listsNotice.html")
    Observable<Result<List<MsgEntity>>> getStoreAds(@Body RequestBody body);

    /**
     * 查看公告详情
     *
     * @param body
     * @return
     */
    @POST("/membernotice_indexNotice.html")
    Observable<Result<String>> getStoreAdsDes(@Body RequestBody body);

    /**
     * 文章评论
     *
     * @param body
     * @return
     */
    @POST("/propertyforum_releaseCommit.html")
    Observable<Result<String>> wenzhangcomment(@Header("Authtoken") String token, @Body RequestBody body);

    /**
     * 文章点赞
     *
     * @param body
     * @return
     */
    @POST("/propertyforum_forumLike.html")
    Observable<Result<String>> wenzhanglike(@Header("Authtoken") String token, @Body RequestBody body);

    /**
     * 文章中评论点赞和取消点赞
     *
     * @param body
     * @return
     */
    @POST("/propertyforum_commitLike.html")
    Observable<Result<String>> wenzhangcommentlike(@Header("Authtoken") String token, @Body RequestBody body);

    //首页获取未读消息
    @POST("/Membernews_newsNums.html")
    Observable<Result<HomeMsgEntity>> getHomemsg(@Header("Authtoken") String token, @Body RequestBody body);

    //添加好友
    @POST("/member_addFriend.html")
    Observable<Result<String>> post_friend(@Header("Authtoken") String token, @Body RequestBody body);
    //消息全部已读
    @POST("/Membernews_allRead.html")
    Observable<Result<HomeMsgEntity>> getCleanmsg(@Header("Authtoken") String token, @Body RequestBody body);
    @POST("/user_getUidByToken.html")
    Observable<Result<String>> get_user(@Header("Authtoken") String token,@Body RequestBody body);
    //签到天数
    @POST("/SignIn_getDays.html")
    Observable<Result<Mine_signEntity>> getMine_Sign(@Header("Authtoken") String token, @Body RequestBody body);
    //签到日历
    @POST("/SignIn_getCalendar.html")
    Observable<Result<Mine_sign_CalendarEntity>> getMine_Sign_Calendar(@Header("Authtoken") String token, @Body RequestBody body);
    //修改签到
    @POST("/SignIn_changeSign.html")
    Observable<Result<String>> setMine_Sign(@Header("Authtoken") String token, @Body RequestBody body);
    //签到
    @POST("/Signin_signIn.html")
    Observable<Result<Mine_SignSuccessEntity>> toMine_Sign(@Header("Authtoken") String token, @Body RequestBody body);
    //添加家人
    @POST("/member_addFamily.html")
    Observable<Result<String>> add_jr(@Header("Authtoken") String token, @Body RequestBody body);
    //删除家人
    @POST("/member_delFamily.html")
    Observable<Result<String>> del_jr(@Header("Authtoken") String token, @Body RequestBody body);
    //添加家人
    @POST("/member_addFamily.html")
    Observable<Result<String>> add_jr(@Body RequestBody body);
    //删除家人
    @POST("/member_delFamily.html")
    Observable<Result<String>> del_jr(@Body RequestBody body);
    //注册账号与店铺
    @POST("/member_createMerchAccount.html")
    Observable<Result<String>> add_jrs(@Header("Authtoken") String token, @Body RequestBody body);
    //注册账号与店铺
    @POST("/member_createMerchAccount.html")
    Observable<Result<String>> add_jrs(@Body RequestBody body);
    //添加车辆
    @POST("/propertycar_addCar.html")
    Observable<Result<String>> addcar(@Header("Authtoken") String token, @Body RequestBody body);
    //删除车辆
    @POST("/propertycar_delCar.html")
    Observable<Result<String>> del_mycar(@Header("Authtoken") String token, @Body RequestBody body);
    //设置默认车牌
    @POST("/propertycar_checkDefault.html")
    Observable<Result<String>> setcardefault(@Header("Authtoken") String token, @Body RequestBody body);
    //车辆列表
    @POST("/propertycar_carList.html")
    Observable<Result<List<CarListEntity>>> getmycar(@Header("Authtoken") String token, @Body RequestBody body);

    //家人列表
    @POST("/member_familyList.html")
    Observable<Result<JREntity>> getMeunJR(@Header("Authtoken") String token, @Body RequestBody body);
    //家人列表
    @POST("/member_familyList.html")
    Observable<Result<JREntity>> getMeunJR(@Body RequestBody body);
    //商家账号列表
    @POST("/member_merchList.html")
    Observable<Result<JRSEntity>> getMeunJRS(@Header("Authtoken") String token, @Body RequestBody body);
    //商家账号列表
    @POST("/member_merchList.html")
    Observable<Result<JRSEntity>> getMeunJRS(@Body RequestBody body);
    //物业车辆缴费信息
    @POST("/propertycar_prePayInfo.html")
    Observable<Result<WuYeCarPayInfoEntity>> getcarglinfo(@Header("Authtoken") String token, @Body RequestBody body);
    //物业车辆缴费信息
    @POST("/propertycar_parkPayInfo.html")
    Observable<Result<WuYeCarYuCunPayInfoEntity>> getcarglinfoyucun(@Header("Authtoken") String token, @Body RequestBody body);
    //物业缴费详情
    @POST("/property_LogInfo.html")
    Observable<Result<JfInfoEntity>> getjfinfo(@Header("Authtoken") String token, @Body RequestBody body);
    //车辆缴费详情
    @POST("/propertycar_payLogInfo.html")
    Observable<Result<CarJfInfoEntity>> getcarjfinfo(@Header("Authtoken") String token, @Body RequestBody body);
    //车辆缴费记录
    @POST("/propertycar_payLogList.html")
    Observable<Result<List<WyGlfJfjlEntity>>> getcarpayjl(@Header("Authtoken") String token, @Body RequestBody body);
    /**
     * This method pairs with getcarpayjl just above. Both take the same header-plus-body shape,
     * but they post to different paths and decode into different element types: WyJfjlEntity here,
     * WyGlfJfjlEntity there. Swapping one call for the other therefore changes both the server
     * route and the class each list element becomes, and code that reads the list fields has to
     * change with it. Neither signature carries paging parameters of its own, so any page or
     * filter values must already be inside the RequestBody the caller builds.
     */
    @POST("/property_payLogList.html")
    Observable<Result<List<WyJfjlEntity>>> getpayjl(@Header("Authtoken") String token, @Body RequestBody body);

    //获取物业消息列表
    @POST("/property_indexNotice.html")
    Observable<Result<MyHomeMsgEntity>> getwyhomemsg(@Header("Authtoken") String token, @Body RequestBody body);
    //获取楼栋信息
    @POST("/Memberhousebind_getBuildInfo.html")
    Observable<Result<WyLDEntity>> getLouDong(@Header("Authtoken") String token, @Body RequestBody body);
    //获取单元列表
    @POST("/Memberhousebind_getUnitByBuild.html")
    Observable<Result<WyDYEntity>> byCodedanyuan(@Header("Authtoken") String token, @Body RequestBody body);

    //删除房屋
    @POST("/Memberhousebind_deleteHouse.html")
    Observable<Result<String>> delhouse(@Header("Authtoken") String token, @Body RequestBody body);
    //获取房屋列表
    @POST("/Memberhousebind_getHouseList.html")
    Observable<Result<HouseDataEntity>> getMineHouse(@Header("Authtoken") String token, @Body RequestBody body);
    //绑定物业
    @POST("/member_bindProperty.html")
    Observable<Result<String>> bindwy(@Header("Authtoken") String token, @Body RequestBody body);
    //绑定物业
    @POST("/Member_userBindProperty.html")
    Observable<Result<String>> Addwuyeinfobycode(@Header("Authtoken") String token, @Body RequestBody body);
    //绑定物业
    @POST("/Memberhousebind_bindHouse.html")
    Observable<Result<String>> bindwyhouse(@Header("Authtoken") String token, @Body RequestBody body);
    //绑定物业输入code获取物业信息
    @POST("/Member_getPropertyInfo.html")
    Observable<Result<HomeWuYeEntity>> getwuyeinfobycode(@Header("Authtoken") String token, @Body RequestBody body);
    //物业消息列表
    @POST("/property_noticeList.html")
    Observable<Result<List<WuYeMsgListEntity>>> getwyhomelistmsg(@Header("Authtoken") String token, @Body RequestBody body);
    //物业消息详情
    @POST("/property_noticeInfo.html")
    Observable<Result<WuYeMsgInfoEntity>> getwyhomelistmsginfo(@Header("Authtoken") String token, @Body RequestBody body);
    //获取物业缴费须知
    @POST("/property_oweMoneyInfo.html")
    Observable<Result<WuYePayInfoEntity>> getwuyepayinfo(@Header("Authtoken") String token, @Body RequestBody body);
    //删除绑定的物业
    @POST("/member_propertyDel.html")
    Observable<Result<String>> delWy(@Header("Authtoken") String token, @Body RequestBody body);
    //获取自己的物业
    @POST("/member_propertyList.html")
    Observable<Result<List<WyListEntity>>> getMineWY(@Header("Authtoken") String token, @Body RequestBody body);
    //物业服务菜单列表
    @POST("/property_menuList.html")
    Observable<Result<List<WuYeTypeEntity>>> getWYHomeType(@Header("Authtoken") String token, @Body RequestBody body);
    //在线支付途径
    @POST("/wechatpay_index.html")
    Observable<Result<WeChatPayEntity>> weChatPay(@Header("Authtoken") String token, @Body RequestBody body);
    //在线支付途径
    @POST("/alipay_index.html")
    Observable<Result<String>> alipay(@Header("Authtoken") String token, @Body RequestBody body);

    /**
     * This is the first of a run of /public calls that take only a query map. Every map entry
     * becomes a query parameter, with each value turned to text by Retrofit's string conversion.
     * Because POST needs a body and none is given, Retrofit attaches an empty one. Since the path
     * is shared, the map's entries alone tell the server which operation is meant, and the Java
     * method only decides how the reply is typed, here as a String. A null map, or a null key or
     * value in it, makes Retrofit throw IllegalArgumentException when the request is assembled.
     */
    @POST("/public")
    Observable<Result<String>> getMoneyInfo(@QueryMap Map<String, Object> params);

    /**
     * This method shares the /public path but expects a list of CommonEntity rather than a
     * confirmation string. The map must therefore select an operation whose reply the converter
     * can read as a list. It is separate from addMoney, which posts a RequestBody to
     * memberech_addRech.html and reads a String, so the two names share a stem but differ in
     * transport, path and reply type. Choosing one over the other changes how the caller builds
     * parameters as well as what it gets back.
     */
    @POST("/public")
    Observable<Result<List<CommonEntity>>> addMoney2(@QueryMap Map<String, Object> params);

    /**
     * The records come back as a flat List of MoneyRecordEntity. By contrast, getWalletRecord
     * posts a RequestBody to its own path and wraps the same entity type inside CommonEntity. Code
     * that handles both replies cannot treat them alike without unwrapping the CommonEntity first.
     * Any paging or date filter for this call must travel as entries of the map, because the
     * signature has no other parameter to hold it.
     */
    @POST("/public")
    Observable<Result<List<MoneyRecordEntity>>> getMoneyRecord(@QueryMap Map<String, Object> params);

    /**
     * The reply is typed as Result of Long, so the server value is read as a 64-bit integer.
     * Nothing in this declaration fixes its unit, so a caller that compares it with device time
     * must know which unit the server uses. A fractional or non-numeric value cannot be held by
     * this type. Like the other /public calls, the request carries no Authtoken header, so the map
     * alone describes it.
     */
    @POST("/public")
    Observable<Result<Long>> getSystemTime(@QueryMap Map<String, Object> params);

    /**
     * This method and czOrderOk below use the same path, the same parameter type and the same
     * String reply type. At the Java level they are therefore interchangeable, and only the
     * entries the caller places in the map make the server treat them differently. Calling one
     * with a map meant for the other still compiles, and it still produces a String reply.
     */
    @POST("/public")
    Observable<Result<String>> czOrderNo(@QueryMap Map<String, Object> params);

    /**
     * Like czOrderNo above, this method returns a String over /public. A successful Result tells
     * the caller only that the server accepted the parameters. Any structured outcome would have
     * to be parsed from the string itself, because the declared reply type gives the converter
     * nothing richer to build.
     */
    @POST("/public")
    Observable<Result<String>> czOrderOk(@QueryMap Map<String, Object> params);

    /**
     * This method reads the same kind of reply as createOrder, a Result of String, but uses a
     * different transport. createOrder posts a RequestBody to memberorder_createOrderDirect.html,
     * while this method sends query parameters to /public with an empty body. Callers switching
     * between the two must therefore move their parameters from the request body into map entries.
     */
    @POST("/public")
    Observable<Result<String>> createOrder2(@QueryMap Map<String, Object> params);

    /**
     * This is the last of the consecutive String-returning /public methods. Like them, it declares
     * no Authtoken header, so any credential the server needs for this call has to be supplied as
     * one of the map entries. The map is the whole request apart from the fixed path.
     */
    @POST("/public")
    Observable<Result<String>> createCzOrder(@QueryMap Map<String, Object> params);

    /**
     * This method fetches payment details from memberorder_getOrderPayInfo.html and decodes the
     * reply into PayInfoEntity. The token goes in the header, and whatever fields the caller puts
     * in the RequestBody select the record. Unlike orderPay and amountPay, which return plain
     * strings, this call yields a structured entity. Callers read what they need from its fields
     * instead of parsing text.
     */
    @POST("/memberorder_getOrderPayInfo.html")
    Observable<Result<PayInfoEntity>> getPay_info(@Header("Authtoken") String token, @Body RequestBody body);

    /**
     * This method queries pay_getPayStatus.html and reads the reply as PayStatusEntity. The
     * interface keeps no state between calls, so each request carries the token and body afresh.
     * With Retrofit's RxJava adapter, resubscribing to a returned Observable issues a new POST, so
     * repeated checks can either resubscribe or call the method again. There is no built-in wait
     * or retry.
     */
    @POST("/pay_getPayStatus.html")
    Observable<Result<PayStatusEntity>> getPay_status(@Header("Authtoken") String token, @Body RequestBody body);

    //获取楼栋管家信息
    @POST("/Memberhousebind_getBuildingbutlerInfo.html")
    Observable<Result<WyManageEntity>> gethomemanage(@Header("Authtoken") String token, @Body RequestBody body);
    /**
     * This method posts to member_handleFriendInvite.html with the token header and reads only a
     * String back. Whatever choice the body carries is not reflected in a structured reply beyond
     * the Result wrapper. Any list of pending invites held by the caller, such as one loaded
     * through get_Friend, is not updated by this declaration.
     */
    @POST("/member_handleFriendInvite.html")
    Observable<Result<String>> FriendInvite(@Header("Authtoken") String token, @Body RequestBody body);

    //好友列表
    @POST("/member_friendLists.html")
    Observable<Result<FriendEntity>> getfriend(@Header("Authtoken") String token, @Body RequestBody body);
    //好友邀请列表
    @POST("/member_friendInviteList.html")
    Observable<Result<List<FriendListEntity>>> get_Friend(@Header("Authtoken") String token, @Body RequestBody body);
    //好友列表
    @POST("/member_friendLists.html")
    Observable<Result<FriendEntity>> getfriend(@Body RequestBody body);
    //转账充值记录
    @POST("/memberdisco_listsRech.html")
    Observable<Result<List<PayRecordEntity>>> getZkMoneyRecord(@Body RequestBody body);

    //建议详情
    @POST("/Membermessageboard_getSuggestInfo.html")
    Observable<Result<PostInfoEntity>> getpostinfo(@Header("Authtoken") String token, @Body RequestBody body);
    //建议/投诉/意见
    @POST("/membermessageboard_getSuggestList.html")
    Observable<Result<List<JianYiEntity>>> getJYList(@Header("Authtoken") String token, @Body RequestBody body);
    //房屋列表
    @POST("/property_houseList.html")
    Observable<Result<List<HomelistEntity>>> getHomeList(@Header("Authtoken") String token, @Body RequestBody body);
    //报修详情
    @POST("/property_upkeepInfo.html")
    Observable<Result<KeepInfoEntity>> keepinfo(@Header("Authtoken") String token, @Body RequestBody body);
    //物业留言列表
    @POST("/Membermessageboard_getcomplaintList.html")
    Observable<Result<List<PostJLEntity>>> getpostlist(@Header("Authtoken") String token, @Body RequestBody body);
    /**
     * The reply of Memberhousebind_getHouseNumberList.html is read as a String even though the
     * path names a list. The caller therefore receives the payload as text and must parse any
     * entries from it itself. Other lookups in the same group, such as getLouDong and
     * byCodedanyuan, decode straight into entity types instead.
     */
    @POST("/Memberhousebind_getHouseNumberList.html")
    Observable<Result<String>> posthomenum(@Header("Authtoken") String token, @Body RequestBody body);
    //添加报修
    @POST("/property_submitUpkeep.html")
    Observable<Result<String>> postupkeep(@Header("Authtoken") String token, @Body RequestBody body);

    //追加报修
    @POST("/property_upkeepCommit.html")
    Observable<Result<String>> postwxcomment(@Header("Authtoken") String token, @Body RequestBody body);
    //活动列表
    @POST("/propertydoings_doingsList.html")
    Observable<Result<List<PlayListEntity>>> getplaylistmsg(@Header("Authtoken") String token, @Body RequestBody body);
    //活动首页
    @POST("/propertydoings_indexPage.html")
    Observable<Result<HomePlayEntity>> gethomeplay(@Header("Authtoken") String token, @Body RequestBody body);
    //小区活动列表
    @POST("/propertydoings_houseList.html")
    Observable<Result<List<HomePlayListEntity>>> getHomePlayList(@Header("Authtoken") String token, @Body RequestBody body);
    //活动详情
    @POST("/propertydoings_doingsInfo.html")
    Observable<Result<PlayInfoEntity>> getplayinfo(@Header("Authtoken") String token, @Body RequestBody body);
    //活动报名评论
    @POST("/propertydoings_enrollCommit.html")
    Observable<Result<String>> postplaycomment(@Header("Authtoken") String token, @Body RequestBody body);
    //活动报名
    @POST("/propertydoings_enroll.html")
    Observable<Result<String>> postplay(@Header("Authtoken") String token, @Body RequestBody body);
    //活动报名记录
    @POST("/propertydoings_enrollLog.html")
    Observable<Result<List<PlayBMEntity>>> geplaylist(@Header("Authtoken") String token, @Body RequestBody body);
    //活动报名详情
    @POST("/propertydoings_enrollInfo.html")
    Observable<Result<HDBMInfoEntity>> HDBMinfo(@Header("Authtoken") String token, @Body RequestBody body);
    //取消报修
    @POST("/property_cancelUpkeep.html")
    Observable<Result<String>> closekeep(@Header("Authtoken") String token, @Body RequestBody body);
    //取消活动报名
    @POST("/propertydoings_cancelEnroll.html")
    Observable<Result<String>> closehd(@Header("Authtoken") String token, @Body RequestBody body);
    //取消论坛
    @POST("/propertyforum_delForum.html")
    Observable<Result<String>> closeluntan(@Header("Authtoken") String token, @Body RequestBody body);
    //报修记录
    @POST("/property_upkeepList.html")
    Observable<Result<List<WXJLEntity>>> getwxlist(@Header("Authtoken") String token, @Body RequestBody body);
    //店铺地址
    @POST("/memberstore_getStoreAddr.html")
    Observable<Result<StoreTimeEntity>> getToStore(@Body RequestBody body);
    //店铺可用优惠券
    @POST("/memberstore_getStoreUseCoupon.html")
    Observable<Result<YHQEntity>> getusercoupon(@Body RequestBody body);
    //论坛列表
    @POST("/propertyforum_forumList.html")
    Observable<Result<List<LTEntity>>> getltlist(@Header("Authtoken") String token, @Body RequestBody body);
    //发帖子
    @POST("/propertyforum_createForum.html")
    Observable<Result<String>> createForum(@Header("Authtoken") String token, @Body RequestBody body);
    //帖子详情
    @POST("/propertyforum_forumInfo.html")
    Observable<Result<LTInfoEntity>> luntaninfo(@Header("Authtoken") String token, @Body RequestBody body);
    //用户社区列表
    @POST("/property_userCommunityList.html")
    Observable<Result<List<MySheQuEntity>>> getMySheQu(@Header("Authtoken") String token, @Body RequestBody body);
    //附近商家
    @POST("/public")
    Observable<Result<List<StoreEntity>>> getNearPtShops(@QueryMap Map<String, Object> api_type);

    /**
     * This method returns CommonEntity of ShopEntity, the same wrapper that getStoreActShops uses
     * for its body-based path. Code that reads one reply can read the other the same way. The two
     * differ only in transport: query parameters on /public here, against a RequestBody posted to
     * memberactive_getStoreGoodsList.html there.
     */
    @POST("/public")
    Observable<Result<CommonEntity<ShopEntity>>> getActShops(@QueryMap Map<String, Object> api_type);

    /**
     * This is another /public read, typed as a list of TypeEntity. The same element type is used
     * by getCategorys and getMeunList, which post RequestBodies to their own paths. The three
     * calls differ in path and transport but not in the class each element becomes.
     */
    @POST("/public")
    Observable<Result<List<TypeEntity>>> getActType(@QueryMap Map<String, Object> api_type);

    /**
     * This is a detail lookup over /public, and its body-based counterpart, getActShopDesNew,
     * follows on the next declaration. Both decode into a single ShopEntity, so a caller can move
     * from one to the other without changing how it reads the result. It only has to change how it
     * builds the request.
     */
    @POST("/public")
    Observable<Result<ShopEntity>> getActShopDes(@QueryMap Map<String, Object> api_type);

    /**
     * This body-based detail call posts to memberactive_goodsDetail.html. That path is separate
     * from memberactive_goodsIndex.html, which getActGoodsDes uses, even though both replies
     * decode into ShopEntity. No token header is declared here, so any user context the server
     * needs must be placed inside the RequestBody by the caller.
     */
    @POST("/memberactive_goodsDetail.html")
    Observable<Result<ShopEntity>> getActShopDesNew(@Body RequestBody body);

    /**
     * This method posts to property_checkoutCommunity.html with the token in the header and reads
     * only a String back. The declaration has no parameter beyond the token and the body, so every
     * value the server expects for this request must be encoded in the RequestBody the caller
     * builds.
     */
    @POST("/property_checkoutCommunity.html")
    Observable<Result<String>> post_xq_qh(@Header("Authtoken") String token, @Body RequestBody body);

    /**
     * This method is overloaded with the /public variant declared further down. Java picks this
     * one when the argument's declared type is RequestBody and the other when it is a Map. The two
     * also differ in reply type: CommonEntity of CommonEntity here, StoreEntity there. Retrofit
     * keeps a separate configuration for each overload, so sharing a name does not merge their
     * paths or reply types.
     */
    @POST("/memberactive_getGroupInfo.html")
    Observable<Result<CommonEntity<CommonEntity>>> getStorePtShops(@Body RequestBody body);

    /**
     * This method returns a bare List of ShopEntity from /public, so the reply has no wrapper
     * object of its own, unlike the CommonEntity-wrapped shop lists in this interface. Page
     * selection, if the server supports it, can only be expressed through entries of the map.
     * Totals or similar metadata have no field here to arrive in.
     */
    @POST("/public")
    Observable<Result<List<ShopEntity>>> getMarketShops(@QueryMap Map<String, Object> api_type);

    /**
     * This is the only /public call that also takes a token header, so Retrofit applies the
     * Authtoken value and the query map to the same request. A null token drops the header while
     * the map is still sent. Because the path is shared, the map chooses the operation, and the
     * String reply is all the caller gets back beyond the Result wrapper.
     */
    @POST("/public")
    Observable<Result<String>> refundOrder(@Header("Authtoken") String token, @QueryMap Map<String, Object> api_type);

    /**
     * This method returns a single CommonEntity rather than a number, so any count is read from
     * fields of that entity. Compare getComenttypeList, which posts a RequestBody with a token to
     * memberhome_storeEvaCount.html and decodes into CommentTypeEntity. Screens that use both
     * cannot read the two results the same way.
     */
    @POST("/public")
    Observable<Result<CommonEntity>> getCommentCount(@QueryMap Map<String, Object> api_type);

    /**
     * This is the singular twin of getNearPtShops, with the same /public path and parameter type.
     * The reply is read as one StoreEntity instead of a list, so the map must select an operation
     * whose reply is a single object. A list reply here would not match the declared type.
     */
    @POST("/public")
    Observable<Result<StoreEntity>> getNearPtShop(@QueryMap Map<String, Object> api_type);

    /**
     * This method decodes one ShopEntity from /public, as getActShopDes does. The two share path,
     * parameter type and return type, so nothing in the signatures stops a caller from passing one
     * method's map to the other. Only the map's contents decide which product data comes back.
     */
    @POST("/public")
    Observable<Result<ShopEntity>> getPtShopDes(@QueryMap Map<String, Object> api_type);

    /**
     * This is the Map-taking overload of getStorePtShops. It returns one StoreEntity, where the
     * RequestBody overload returns a CommonEntity wrapper. Passing a bare null literal to
     * getStorePtShops does not compile without a cast, because both overloads accept a reference
     * and neither is more specific.
     */
    @POST("/public")
    Observable<Result<StoreEntity>> getStorePtShops(@QueryMap Map<String, Object> api_type);

    /**
     * This is the final /public declaration, returning a list of ShopEntity like getMarketShops
     * and getActShopsNew. The three are told apart only by path or by map contents. The element
     * type therefore cannot show which endpoint produced a given list, so callers keep track of
     * that themselves.
     */
    @POST("/public")
    Observable<Result<List<ShopEntity>>> getPtShops(@QueryMap Map<String, Object> api_type);

    //停车场信息
    @POST("/propertycar_userParkList.html")
    Observable<Result<List<UserCarLocationEntity>>> getusercarlocation(@Header("Authtoken") String token,@Body RequestBody body);
    //租赁车记录
    @POST("/propertycar_hireLogList.html")
    Observable<Result<List<ZLJLEntity>>> getzllist(@Header("Authtoken") String token,@Body RequestBody body);
    //租赁车信息
    @POST("/propertycar_hireInfo.html")
    Observable<Result<ZLJLInfoEntity>> zujininfo(@Header("Authtoken") String token,@Body RequestBody body);
    //租赁车支付信息
    @POST("/propertycar_hirePageInfo.html")
    Observable<Result<ZuLinInfoEntity>> postzucheinfo(@Header("Authtoken") String token,@Body RequestBody body);
    //租赁车确认支付
    @POST("/propertycar_hireParking.html")
    Observable<Result<String>> postzuche(@Header("Authtoken") String token,@Body RequestBody body);
    //取消租赁
    @POST("/propertycar_cancelHire.html")
    Observable<Result<String>> closezulin(@Header("Authtoken") String token,@Body RequestBody body);
    //装修记录
    @POST("/propertytrim_trimList.html")
    Observable<Result<List<ZXJLEntity>>> getwxzxlist(@Header("Authtoken") String token,@Body RequestBody body);
    //装修支付信息
    @POST("/propertytrim_prePayPage.html")
    Observable<Result<ZhuangXiuPayInfoEntity>> getzxpayinfo(@Header("Authtoken") String token,@Body RequestBody body);
    //报修服务时间
    @POST("/property_getServiceTimes.html")
    Observable<Result<List<BXtimeEntity>>> getBXtime(@Header("Authtoken") String token,@Body RequestBody body);
    //查询装修信息
    @POST("/propertytrim_trimInfo.html")
    Observable<Result<ZhuangXiuInfoEntity>> zhuangxiuinfo(@Header("Authtoken") String token,@Body RequestBody body);
    //提交订单
    @POST("/propertytrim_submitOrder.html")
    Observable<Result<String>> postzhuangxiu(@Header("Authtoken") String token,@Body RequestBody body);
    //取消装修
    @POST("/propertytrim_cancelTrim.html")
    Observable<Result<String>> closezhuangxiu(@Header("Authtoken") String token,@Body RequestBody body);
    //访客记录
    @POST("/propertyvisit_visitList.html")
    Observable<Result<List<FKJLEntity>>> getfkzxlist(@Header("Authtoken") String token,@Body RequestBody body);
    //创建访客
    @POST("/propertyvisit_createVisit.html")
    Observable<Result<String>> postupkeeps(@Header("Authtoken") String token,@Body RequestBody body);
    //访客信息
    @POST("/propertyvisit_visitInfo.html")
    Observable<Result<FangKeInfoEntity>> fangkeinfo(@Header("Authtoken") String token,@Body RequestBody body);
    //关闭访客
    @POST("/propertyvisit_cancelVisit.html")
    Observable<Result<String>> closefangke(@Header("Authtoken") String token,@Body RequestBody body);
    //邀请码好友
    @POST("/member_inviteCodeGetUser.html")
    Observable<Result<CodeFriendEntity>> code_friend(@Header("Authtoken") String token,@Body RequestBody body);

}
