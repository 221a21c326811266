/*
 * Shows the detail page of a group-buy package, as a screen that loads its data once on creation
 * and again on every pull-to-refresh. onCreate reads the goods id, optional activity id and
 * coordinates from the launching Intent and calls getGoodsInfo_Group. Its success callback stores
 * the response and caches the store id, user id, distance and map coordinates, then hands every
 * display value to TextView_go, which fills the text views, the star row, the menu and description
 * lists and the banner. The click handler reads those cached fields to open the store, map, chat
 * and order screens; the map and order taps do nothing until a response has arrived.
 */
package com.cynono.storelm.ui.activity.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.transition.Slide;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.SpannableStringUtils;
import com.gclibrary.util.Tools;
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.GroupGoodsDesEntity;
import com.cynono.storelm.entity.GroupGoodsMenuinfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.home.HomeGroupOrderActivity;
import com.cynono.storelm.ui.activity.home.HomeStoreActivity;
import com.cynono.storelm.ui.activity.mine.MineImOneActivity;
import com.cynono.storelm.ui.activity.store.StoreMapActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐详情
 */
public class GroupGoodsActivity extends Activity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.cb)
    ConvenientBanner cb;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.prgbar)
    ProgressBar prgbar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.yyz_text)
    TextView yyz_text;
    @BindView(R.id.yyz_text_time)
    TextView yyz_text_time;
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.tv_star)
    TextView tv_star;
    @BindView(R.id.star_num)
    TextView star_num;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_sh_msg)
    TextView tv_sh_msg;
    @BindView(R.id.yxq_tv)
    TextView yxq_tv;
    @BindView(R.id.sysj_tv)
    TextView sysj_tv;
    @BindView(R.id.sygz_tv)
    TextView sygz_tv;
    @BindView(R.id.sysj_tv_line)
    LinearLayout sysj_tv_line;
    @BindView(R.id.top_group)
    RelativeLayout top_group;

    @BindView(R.id.tv_group_num)
    TextView tv_group_num;
    @BindView(R.id.group_title)
    TextView group_title;
    @BindView(R.id.group_server)
    TextView group_server;
    @BindView(R.id.group_yuyue)
    TextView group_yuyue;
    @BindView(R.id.group_days)
    TextView group_days;
    @BindView(R.id.price_group)
    TextView price_group;
    @BindView(R.id.oprice_group)
    TextView oprice_group;
    /**
     * Price field that no code in this class reads; the struck-through price in TextView_go comes
     * from its oprice parameter.
     */
    public float oprice;

    public boolean top_group_bln = true;

    @BindView(R.id.gmxz_line)
    LinearLayout gmxz_line;

    @BindView(R.id.iv_store)
    ImageView iv_store;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;

    //分享
    @BindView(R.id.goods_share)
    ImageView goods_share;

    /**
     * Goods id from the "id" extra; it is kept in a field so that pull-to-refresh can repeat the
     * same request.
     */
    public String id = "";
    //活动ID
    public String activityid = "";
    //经度
    public double lng = 0;
    //纬度
    public double lat = 0;
    /**
     * Store id copied from the response; it stays empty until the first load completes, so a store
     * tap made before then passes an empty id.
     */
    private String storeid = "";

    /**
     * Id copied from the response's uid and sent to the chat screen; the chat entry is shown only
     * when it is non-null.
     */
    private String uid = "";

    /**
     * Store distance text from the response, written to Const.STORE_LOCATION each time the store
     * screen is opened.
     */
    private String distance = "";

    //地图经纬度
    public double tomap_lng = 0;
    /**
     * Store coordinates from the response; the map screen receives these, not the lat and lng from
     * the Intent.
     */
    public double tomap_lat = 0;

    //banner集合
    private ArrayList<String> lBanners = new ArrayList<>();

    //商品详情
    @BindView(R.id.group_goods_des)
    LinearLayout group_goods_des;
    @BindView(R.id.group_goods_des_tv)
    TextView group_goods_des_tv;

    /**
     * Latest loaded response; it is null until the first successful onNext, and the map and order
     * taps test for that.
     */
    private GroupGoodsDesEntity groupGoodsDesEntity;

    //套餐详情
    @BindView(R.id.group_des_line)
    LinearLayout group_des_line;
    @BindView(R.id.group_des_line_tv)
    TextView group_des_line_tv;
    @BindView(R.id.group_des_tv_title)
    TextView group_des_tv_title;
    @BindView(R.id.group_des_tv)
    TextView group_des_tv;
    @BindView(R.id.group_des_tv_line)
    LinearLayout group_des_tv_line;

    @BindView(R.id.group_storedes_line)
    RelativeLayout group_storedes_line;

    /**
     * URLs of the description pictures, in the same order as the views added to group_goods_des,
     * so that a picture's index is also its position in this list for the photo viewer.
     */
    ArrayList<String> imgary=new ArrayList<>();

    /**
     * Builds the screen, binds the views and starts the first load; the spinner is switched on
     * here and switched off by either request callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 the content is laid out behind the status bar; the status bar is made
        // transparent only from API 23, and the light-status-bar flag is added on every version
        // from 19.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }

            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        // The layout must be set before ButterKnife.bind, otherwise the @BindView lookups find no
        // views.
        setContentView(R.layout.activity_group_goods);
        ButterKnife.bind(this);
        AllUtil.getStatusBarHeight(iv_back,this);
        AllUtil.getStatusBarHeight(goods_share, this);

        //这是转场动画
        getWindow().setEnterTransition(new Slide().setDuration(200));

        // Registers the refresh listener before the id is read; this is fine because the listener
        // reads the fields only when it fires.
        initview();

        // getStringExtra returns null for a missing extra, so id and activityid can be null, and
        // lat and lng fall back to 0.
        id = getIntent().getStringExtra("id");
        activityid = getIntent().getStringExtra("activity_id");
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        // The spinner shows until onNext or onError turns it off.
        swipe_refresh_layout.setRefreshing(true);
        if (TextUtils.isEmpty(activityid)){

        }
        // Sends the request with the coordinates taken from the Intent.
        getGoodsInfo_Group(id, lng, lat);
    }

    //下拉刷新
    public void swiperefresh() {
        //设置下拉刷新的颜色
        swipe_refresh_layout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_item_color),
                ContextCompat.getColor(this, R.color.home_item_color50), ContextCompat.getColor(this, R.color.home_item_color70));
    }

    /**
     * Sets the spinner colours and then attaches the pull-to-refresh listener.
     */
    public void initview() {
        swiperefresh();
        refresh();
    }

    /**
     * One handler for the back, store, map, chat, order and share taps; share has no case, so
     * tapping it does nothing here.
     */
    @OnClick({R.id.iv_back, R.id.ll_store, R.id.store_des, R.id.to_map,
            R.id.ll_collect, R.id.tv_ok,R.id.goods_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // The ll_store and store_des views both open the same store page.
            case R.id.ll_store:
                open_store(this,storeid);
                break;
            case R.id.store_des:
                open_store(this, storeid);
                break;
            case R.id.to_map:
                // Before any response has arrived there is no store title, address or logo to
                // send, so the tap is ignored.
                if (groupGoodsDesEntity == null) {
                    break;
                }
                // Only Error subclasses thrown while the map Intent is built or started are
                // caught; they show a toast instead of ending the screen.
                try {
                    Intent intents = new Intent(this, StoreMapActivity.class);
                    intents.putExtra("Title", groupGoodsDesEntity.store.title);
                    intents.putExtra("address", groupGoodsDesEntity.store.address);
                    intents.putExtra("lat", tomap_lat);
                    intents.putExtra("lng", tomap_lng);
                    intents.putExtra("icon", groupGoodsDesEntity.logo);
                    startActivity(intents);
                } catch (Error e) {
                    AllUtil.SetToast(this, "地图初始化出错", 0);
                }

                break;
            case R.id.ll_collect://进入IM
                one_im(this, uid);
                break;
            case R.id.tv_ok:
                // Same guard as the map: ordering needs the loaded store and goods fields.
                if (groupGoodsDesEntity == null) {
                    break;
                }
                // Passes the store and goods details to the order screen; store.title is sent
                // under both "store_title" and "store_name".
                Intent to_groud_order = new Intent(this, HomeGroupOrderActivity.class);
                to_groud_order.putExtra("store_id", groupGoodsDesEntity.store.id);
                to_groud_order.putExtra("store_goodid", groupGoodsDesEntity.id);
                to_groud_order.putExtra("store_price", groupGoodsDesEntity.price);
                to_groud_order.putExtra("store_oprice", groupGoodsDesEntity.oprice);
                to_groud_order.putExtra("store_title", groupGoodsDesEntity.store.title);
                to_groud_order.putExtra("store_logo", groupGoodsDesEntity.logo);
                to_groud_order.putExtra("store_name", groupGoodsDesEntity.store.title);
                to_groud_order.putExtra("store_address", groupGoodsDesEntity.store.address);
                to_groud_order.putExtra("store_logourl", groupGoodsDesEntity.store.logo);
                // The activity id is passed on as received, so it is null or empty for a package
                // with no activity.
                to_groud_order.putExtra("activity_id", activityid);
                startActivity(to_groud_order);
                break;
        }
    }

    //商家主页方法
    public void open_store(Context context, String id) {
        // Puts the same id under both "id" and "store_id" for the store screen.
        Intent collect = new Intent(context, HomeStoreActivity.class);
        collect.putExtra("id", id);
        collect.putExtra("store_id", id);
        // Sets a static field on Const before the new screen starts, which lets the distance reach
        // that screen outside the Intent.
        Const.STORE_LOCATION = distance;
        startActivity(collect);
    }

    //个人留言方法
    public void one_im(Context context, String uid) {
        // Opens the one-to-one message screen for the given user id.
        Intent toIM = new Intent(this, MineImOneActivity.class);
        toIM.putExtra("uid", uid);
        startActivity(toIM);
    }

    //套餐
    private void getGoodsInfo_Group(String id, double lng, double lat) {

        // Handles the package request's response; both callbacks stop the refresh spinner.
        ProgressSubscriber<Result<GroupGoodsDesEntity>> subscriber = new ProgressSubscriber<>(this, false, new IOnNextListener<Result<GroupGoodsDesEntity>>() {
            @Override
            public void onNext(Result<GroupGoodsDesEntity> result) {
                swipe_refresh_layout.setRefreshing(false);
                AllUtil.GetLog(1, "GroupGoodsDesEntity", result.data + ",code=" + result.code);
                groupGoodsDesEntity = result.data;
                // The store's log field supplies the longitude kept for the map.
                tomap_lng = groupGoodsDesEntity.store.log;
                tomap_lat = groupGoodsDesEntity.store.lat;
                // Builds the service line by putting a dot after each pre entry and before every
                // back entry except the first; for example, pre {"A","B"} and back {"C","D"} give
                // "A·B·C·D".
                String assure="";
                for (int i=0;i<groupGoodsDesEntity.gbuy.assure.pre.length;i++){
                    assure+=groupGoodsDesEntity.gbuy.assure.pre[i]+"·";
                }
                for (int i=0;i<groupGoodsDesEntity.gbuy.assure.back.length;i++){
                    if (i==0){
                        assure+=groupGoodsDesEntity.gbuy.assure.back[i];
                    }else {
                        assure+="·"+groupGoodsDesEntity.gbuy.assure.back[i];
                    }

                }
                // Caches the ids and distance used later by the click handlers and open_store.
                storeid=groupGoodsDesEntity.store.id;
                uid=groupGoodsDesEntity.uid;
                distance=groupGoodsDesEntity.store.distance;
                // Valid and use times are joined as start + "-" + end before being passed, and the
                // entity's fields are passed out one by one.
                TextView_go(groupGoodsDesEntity.title,groupGoodsDesEntity.price,groupGoodsDesEntity.oprice,assure,
                        groupGoodsDesEntity.store.a_score,groupGoodsDesEntity.store.title,groupGoodsDesEntity.store.logo,
                        groupGoodsDesEntity.store.tips,groupGoodsDesEntity.store.address,groupGoodsDesEntity.store.distance,
                        groupGoodsDesEntity.store.bus_hours,
                        groupGoodsDesEntity.gbuy.valid_time.start+"-"+groupGoodsDesEntity.gbuy.valid_time.end,
                        groupGoodsDesEntity.sales,groupGoodsDesEntity.images_ary,groupGoodsDesEntity.describe,groupGoodsDesEntity.pics_ary,
                        groupGoodsDesEntity.gbuy.menu_info,groupGoodsDesEntity.guide,groupGoodsDesEntity.store.is_business,
                        groupGoodsDesEntity.gbuy.use_rule,groupGoodsDesEntity.gbuy.use_time.start+"-"
                        +groupGoodsDesEntity.gbuy.use_time.end,groupGoodsDesEntity.evalable);

                // The chat entry is visible only when the response carries a uid.
                if (groupGoodsDesEntity.uid != null){
                    ll_collect.setVisibility(View.VISIBLE);

                }else {
                    ll_collect.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure message is passed to fetchData, which closes the screen only for the
                // delisted-goods message.
                AllUtil.GetLog(1, "goodserror", "goodserror=" + e.getMessage());
                fetchData(e.getMessage());
                swipe_refresh_layout.setRefreshing(false);
            }
        });
        // Sends the request; activityid is included so the server can answer for the activity
        // version of the package.
        HttpHelperUser.getInstance().getGoodsInfo_Group(subscriber, id, lng, lat, activityid);
    }

    /**
     * Writes one response into the views. It only adds rows to group_des_line and group_goods_des
     * and never removes any, so callers must clear those containers first, as remvoe_view does
     * before a refresh. use_rule, menu_info and pics_ary must be non-null because they are
     * dereferenced without checks.
     */
    public void TextView_go(String title,float price,float oprice,String assure,double a_score,String storetitle,String logo
            ,String tips,String address,String distance,String bus_hours,String valid_time,int sales,String[] images_ary,
                            String describe,String[] pics_ary,final List<GroupGoodsMenuinfoEntity> menu_info,String guide,
                            int is_business,String use_rule,String use_time,String evalable){
        AllUtil.GetLog(1,"logo","logo="+logo);
        yxq_tv.setText(valid_time);
        // A non-empty rule is shown; an empty rule hides both the text and its row.
        if (!use_rule.equals("")){
            sysj_tv.setText(use_rule);
        }else {
            sysj_tv.setVisibility(View.GONE);
            sysj_tv_line.setVisibility(View.GONE);
        }
        sygz_tv.setText(use_time);
        price_group.setText(""+price);
        // Without an activity id the page uses the regular price label and header background; with
        // one it uses the activity label and background. The section title is the same in both
        // cases.
        if (TextUtils.isEmpty(activityid)){
            group_des_line_tv.setText("套餐详情");
            tv_group_num.setText("惊爆价 · 已售"+sales);
            top_group.setBackgroundResource(R.mipmap.group_top_jbj);
        }else {
            group_des_line_tv.setText("套餐详情");
            tv_group_num.setText("活动价 · 已售"+sales);
            top_group.setBackgroundResource(R.mipmap.group_top_activity);
        }
        group_title.setText(title);
        group_server.setText(assure);
        group_yuyue.setText(guide);
        group_days.setText(valid_time);
        tv_name.setText(storetitle);
        tv_sh_msg.setText(tips);
        tv_sh_msg.setSelected(true);
        // When evalable is null or empty, the purchase-notes block is hidden and gmxz_line gets a
        // large bottom margin; otherwise the text is shown and that margin is 0.
        if (evalable!=null){
            if (!evalable.equals("")){
                group_des_tv.setText(evalable);
                setViewMargin(gmxz_line,false);
            }else {
                group_des_tv.setVisibility(View.GONE);
                group_des_tv_title.setVisibility(View.GONE);
                group_des_tv_line.setVisibility(View.GONE);
                setViewMargin(gmxz_line,true);
            }
        }else {
            group_des_tv.setVisibility(View.GONE);
            group_des_tv_title.setVisibility(View.GONE);
            group_des_tv_line.setVisibility(View.GONE);
            setViewMargin(gmxz_line,true);
        }

        star_num.setText(""+ a_score);
        // Each star is picked by half-point bands of a_score. For example, 3.2 falls in (3, 3.5],
        // giving three home_item_star_all images, one home_item_star_ban and one
        // home_item_star_full.
        if (a_score>0&&a_score<=0.5){
            GlideUtil.home_item_loadCircle(this, star1, R.mipmap.home_item_star_ban);
            GlideUtil.home_item_loadCircle(this, star2, R.mipmap.home_item_star_full);
            GlideUtil.home_item_loadCircle(this, star3, R.mipmap.home_item_star_full);
            GlideUtil.home_item_loadCircle(this, star4, R.mipmap.home_item_star_full);
            GlideUtil.home_item_loadCircle(this, star5, R.mipmap.home_item_star_full);
        }else if (a_score>0.5&&a_score<=1){
            GlideUtil.home_item_loadCircle(this, star1, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star2, R.mipmap.home_item_star_full);
            GlideUtil.home_item_loadCircle(this, star3, R.mipmap.home_item_star_full);
            GlideUtil.home_item_loadCircle(this, star4, R.mipmap.home_item_star_full);
            GlideUtil.home_item_loadCircle(this, star5, R.mipmap.home_item_star_full);
        }else if (a_score>1&&a_score<=1.5){
            GlideUtil.home_item_loadCircle(this, star1, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star2, R.mipmap.home_item_star_ban);
            GlideUtil.home_item_loadCircle(this, star3, R.mipmap.home_item_star_full);
            GlideUtil.home_item_loadCircle(this, star4, R.mipmap.home_item_star_full);
            GlideUtil.home_item_loadCircle(this, star5, R.mipmap.home_item_star_full);
        }else if (a_score>1.5&&a_score<=2){
            GlideUtil.home_item_loadCircle(this, star1, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star2, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star3, R.mipmap.home_item_star_full);
            GlideUtil.home_item_loadCircle(this, star4, R.mipmap.home_item_star_full);
            GlideUtil.home_item_loadCircle(this, star5, R.mipmap.home_item_star_full);
        }else if (a_score>2&&a_score<=2.5){
            GlideUtil.home_item_loadCircle(this, star1, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star2, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star3, R.mipmap.home_item_star_ban);
            GlideUtil.home_item_loadCircle(this, star4, R.mipmap.home_item_star_full);
            GlideUtil.home_item_loadCircle(this, star5, R.mipmap.home_item_star_full);
        }else if (a_score>2.5&&a_score<=3){
            GlideUtil.home_item_loadCircle(this, star1, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star2, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star3, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star4, R.mipmap.home_item_star_full);
            GlideUtil.home_item_loadCircle(this, star5, R.mipmap.home_item_star_full);
        }else if (a_score>3&&a_score<=3.5){
            GlideUtil.home_item_loadCircle(this, star1, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star2, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star3, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star4, R.mipmap.home_item_star_ban);
            GlideUtil.home_item_loadCircle(this, star5, R.mipmap.home_item_star_full);
        }else if (a_score>3.5&&a_score<=4){
            GlideUtil.home_item_loadCircle(this, star1, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star2, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star3, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star4, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star5, R.mipmap.home_item_star_full);
        }else if (a_score>4&&a_score<=4.5){
            GlideUtil.home_item_loadCircle(this, star1, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star2, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star3, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star4, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star5, R.mipmap.home_item_star_ban);
        }else if (a_score>4.5&&a_score<=5){
            GlideUtil.home_item_loadCircle(this, star1, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star2, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star3, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star4, R.mipmap.home_item_star_all);
            GlideUtil.home_item_loadCircle(this, star5, R.mipmap.home_item_star_all);
        }else {
            GlideUtil.home_item_loadCircle(this, star1, R.mipmap.home_item_star_full);
            GlideUtil.home_item_loadCircle(this, star2, R.mipmap.home_item_star_full);
            GlideUtil.home_item_loadCircle(this, star3, R.mipmap.home_item_star_full);
            GlideUtil.home_item_loadCircle(this, star4, R.mipmap.home_item_star_full);
            GlideUtil.home_item_loadCircle(this, star5, R.mipmap.home_item_star_full);
        }
        Const.setStarCount(tv_star, a_score);
        // Only is_business == 1 counts as open; any other value shows the closed text in gray.
        if (is_business==1){
            yyz_text.setText("营业中");
            yyz_text.setTextColor(getResources().getColor(R.color.green));
        }else {
            yyz_text.setText("未营业");
            yyz_text.setTextColor(getResources().getColor(R.color.gray_9));
        }
        yyz_text_time.setText(bus_hours);
        tv_addr.setText(address);
        tv_location.setText(distance);
        // The distance view is hidden only when distance is null; an empty string still leaves it
        // visible.
        if (distance!=null){
            tv_location.setVisibility(View.VISIBLE);
        }else {
            tv_location.setVisibility(View.GONE);
        }

        // An empty menu hides the section and its title; the loop below then adds nothing.
        if (menu_info.size()<=0){
            group_des_line.setVisibility(View.GONE);
            group_des_line_tv.setVisibility(View.GONE);
        }

        // Adds each menu group's title row followed by one row per item. For example, groups with
        // 2 and 3 items add 2 + 2 + 3 = 7 rows.
        for (int i=0;i<menu_info.size();i++){
            addCommonView(group_des_line,menu_info.get(i).title);
            for (int is=0;is<menu_info.get(i).list.length;is++){
                addCommonView_des(group_des_line,menu_info.get(i).list[is]);
            }
        }
        GlideUtil.loadCircle(this, logo, iv_store, R.mipmap.store_default, 8);
        // Emptied before refilling, so the indexes in imgary match only the pictures added in this
        // call.
        imgary.clear();
        // The description block is hidden only when describe is null and there are no pictures;
        // otherwise the text header is added first and then one view per picture, with index i
        // used as that view's viewer position.
        if (describe==null&&pics_ary.length<=0){
            group_goods_des.setVisibility(View.GONE);
            group_goods_des_tv.setVisibility(View.GONE);
        }else {
            addCommonViewdes1(group_goods_des,describe);
            for (int i=0;i<pics_ary.length;i++){
                imgary.add(pics_ary[i]);
                addCommonViewdes(group_goods_des,i,"",pics_ary[i],"");
            }
        }
        // Replaces the banner list and rebuilds the carousel from images_ary.
        add_banner_imgs(images_ary);

        // The original price gets a strike-through twice: once through a span and once through the
        // TextView paint flag.
        oprice_group.setText("￥"+new SpannableStringUtils(this,String.valueOf(oprice)).setDelLine(true,0,String.valueOf(oprice).length()).getSpannableString());
        oprice_group.setPaintFlags(oprice_group.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 设置控件margin
     * @param viewMargin
     * @param is_margin
     */
    private void setViewMargin(View viewMargin,boolean is_margin){
        // The cast assumes the parent layout gives this view MarginLayoutParams; the values are
        // pixels, not dp.
        ViewGroup.MarginLayoutParams params= (ViewGroup.MarginLayoutParams) viewMargin.getLayoutParams();
        if (is_margin){
            // The extra 166 px of bottom margin is used when the purchase-notes block above is
            // hidden.
            params.setMargins(30, 20, 30, 166);
        }else {
            params.setMargins(30, 20, 30, 0);
        }
        // Changing the params object alone does not move the view; requestLayout applies the new
        // margins.
        viewMargin.requestLayout();
    }

    /**
     * Banner page holder for the carousel; it is an inner class so that UpdateUI can update
     * tv_count and read cb and lBanners.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView iv;
        private JzvdStd jzvdstd;

        @Override
        public View createView(Context context) {
            // The item layout holds both an image and a video player; this holder uses only the
            // image.
            View view = View.inflate(context, R.layout.item_home_shop_des, null);
            iv = (ImageView) view.findViewById(R.id.iv);
            jzvdstd = (JzvdStd) view.findViewById(R.id.jsd);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // Every page shows the image and hides the player, so banner entries are treated as
            // images only.
            iv.setVisibility(View.VISIBLE);
            jzvdstd.setVisibility(View.INVISIBLE);
            Const.loadImage(data, iv, 0);
            // The counter shows the carousel's current item, not the bound position; with four
            // banners and the second one current it reads "2/4".
            tv_count.setText((cb.getCurrentItem() + 1) + "/"
                    + lBanners.size());
        }
    }

    /**
     * Gives the carousel the current lBanners list, starts automatic paging every 2000 ms and
     * opens the full-screen viewer on tap.
     */
    private void initBanner() {
        cb.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, lBanners);
        //开始自动翻页
        cb.startTurning(2000);
        // The tapped position indexes lBanners, the same list the pages were built from.
        cb.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //点击查看大图
                PhotoPickerUtils.showPhoto(GroupGoodsActivity.this, lBanners, position);
            }
        });
        // The loading bar is hidden once the pages are set, whether or not any banner exists.
        prgbar.setVisibility(View.GONE);
    }

    /**
     * Each pull clears the page and repeats the request with the id and coordinates kept from the
     * Intent.
     */
    public void refresh() {
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing must come before the reload because TextView_go appends rows; without
                // it every refresh would duplicate the menu and description lists.
                remvoe_view();
                getGoodsInfo_Group(id, lng, lat);
            }
        });
    }

    /**
     * Acts only on an exact match of the delisted-goods message; any other error is only logged by
     * the caller.
     */
    private void fetchData(String msg_str) {
        if ("商品已下架！".equals(msg_str)) {
            AllUtil.SetToast(this, "商品已下架！", 0);
            // Closing is delayed by 1000 ms so that the toast is seen before the screen goes away.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    /**
     * Blanks the text fields and empties the two containers that TextView_go fills by appending.
     * Views hidden by an earlier load stay hidden.
     */
    public void remvoe_view() {
        top_group.setBackgroundResource(0);
        yxq_tv.setText("");
        sysj_tv.setText("");
        sygz_tv.setText("");
        price_group.setText("");
        tv_group_num.setText("");
        group_title.setText("");
        group_server.setText("");
        group_yuyue.setText("");
        group_days.setText("");
        tv_name.setText("");
        tv_sh_msg.setText("");
        yyz_text.setText("");
        yyz_text_time.setText("");
        tv_addr.setText("");
        tv_location.setText("");
        group_des_tv.setText("");
        // These two containers receive added rows, so they need removeAllViews instead of
        // setText("").
        group_des_line.removeAllViews();
        group_goods_des.removeAllViews();
        oprice_group.setText("");
        // The star images are not reset here; only tv_star is passed a score of 0.
        Const.setStarCount(tv_star, 0);
    }

    /**
     * 将banner数据放置到集合里
     */
    public void add_banner_imgs(String[] url) {
        // Clears the list before copying the URLs in order; the carousel and its tap handler share
        // this same list object.
        lBanners.clear();
        for (int i = 0; i < url.length; i++) {
            lBanners.add(url[i]);
        }

        // Rebuilding happens on every load, so each refresh sets the pages again and restarts
        // paging.
        initBanner();
    }

    /**
     * type1添加
     */
    public void addCommonView(LinearLayout llInfo,String title) {
        // Appends a menu-group title row inflated from item_group_des_title.
        View view = Tools.inflate(this, R.layout.item_group_des_title);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvName.setText(title);
        llInfo.addView(view);
    }
    public void addCommonView_des(LinearLayout llInfo,String des) {
        // Appends one menu-item row inflated from item_group_des_titles.
        View view = Tools.inflate(this, R.layout.item_group_des_titles);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvName.setText(des);
        llInfo.addView(view);
    }

    /**
     * 添加图片和文字。
     * @param llInfo
     * @param type
     * @param name
     * @param content
     */
    private void addCommonViewdes(LinearLayout llInfo,final int type, String name, String content,String contenttext) {
        // Appends a picture view; the type argument is the picture's index, and callers pass empty
        // strings for the name and text.
        View view = Tools.inflate(this, R.layout.item_group_goods_info);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        RoundedImageView ivContent = (RoundedImageView) view.findViewById(R.id.iv_content);
        TextView content_tv_top= (TextView) view.findViewById(R.id.content_tv_top);
        tvName.setText(name);
        content_tv_top.setText(contenttext);
        GlideUtil.loadCircle(this, content, ivContent, R.mipmap.shop_des_default, 8);
        // A tap opens the viewer over imgary at this picture's index; for example, the third
        // picture (type 2) opens at position 2.
        ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickerUtils.showPhoto(GroupGoodsActivity.this, imgary, type);
            }
        });
        llInfo.addView(view);
    }
    private void addCommonViewdes1(LinearLayout llInfo,String contenttext) {
        // Appends the description text header that goes above the pictures.
        View view = Tools.inflate(this, R.layout.item_group_goods_info_title);
        TextView content_tv_top= (TextView) view.findViewById(R.id.content_tv_top);
        content_tv_top.setText(contenttext);
        llInfo.addView(view);
    }
}
