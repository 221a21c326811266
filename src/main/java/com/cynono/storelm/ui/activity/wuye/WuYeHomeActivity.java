/*
 * Builds the property-service home screen: a banner grid of service shortcuts, fixed service
 * buttons, the latest notice, a short notice list, an activity card and a draggable manager
 * button. onCreate binds the views and calls initData, which starts the house, community, notice,
 * notice-list and activity requests; the community reply then triggers the banner, house-list and
 * manager requests. Each reply writes shared fields (lists, homeindex, the first-house strings,
 * wuye_id, are_id, id, HomePlayID). Click handlers read those fields to choose a screen and its
 * extras. Reloads happen after a community switch returns with "qh" equal to "1", and in onRestart
 * when to_getsq or zhuangxiu_shuaxin is set.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.Tools;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.HomelistEntity;
import com.cynono.storelm.entity.MyHomeMsgEntity;
import com.cynono.storelm.entity.MySheQuEntity;
import com.cynono.storelm.entity.WuYeMsgListEntity;
import com.cynono.storelm.entity.WuYeTypeEntity;
import com.cynono.storelm.entity.WyManageEntity;
import com.cynono.storelm.entity.play.HomePlayEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.mine.MineCommentActivity;
import com.cynono.storelm.ui.activity.mine.MineWyAddsActivity;
import com.cynono.storelm.ui.activity.wuye.car.WuYeCarHomeActivity;
import com.cynono.storelm.ui.activity.wuye.play.AllDialogPlay;
import com.cynono.storelm.ui.activity.wuye.play.WuYePlayListActivity;
import com.cynono.storelm.ui.activity.wuye.play.WuYePlayMsgActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class WuYeHomeActivity extends FragmentActivity {

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.my_manage)
    View my_manage;
    @BindView(R.id.cb)
    ConvenientBanner cb;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    @BindView(R.id.hy_listview)
    RecyclerView hy_listview;
    @BindView(R.id.huodong_time)
    TextView huodong_time;
    @BindView(R.id.huodong_name)
    TextView huodong_name;
    @BindView(R.id.huodong_location)
    TextView huodong_location;
    @BindView(R.id.huodong_ppnum)
    TextView huodong_ppnum;
    @BindView(R.id.kapian)
    LinearLayout kapian;
    @BindView(R.id.user_head1)
    RoundedImageView user_head1;
    @BindView(R.id.user_head2)
    RoundedImageView user_head2;
    @BindView(R.id.user_head3)
    RoundedImageView user_head3;
    @BindView(R.id.user_head4)
    RoundedImageView user_head4;
    @BindView(R.id.wy_qu)
    TextView wy_qu;
    @BindView(R.id.xiaoqu_title)
    TextView xiaoqu_title;
    @BindView(R.id.wy_home_title)
    TextView wy_home_title;
    @BindView(R.id.list_item_icon)
    RoundedImageView list_item_icon;
    @BindView(R.id.huodong_item_icon)
    RoundedImageView huodong_item_icon;
    @BindView(R.id.msg_more)
    TextView msg_more;
    @BindView(R.id.huodong_rela)
    LinearLayout huodong_rela;
    @BindView(R.id.msg_rela)
    RelativeLayout msg_rela;

    CustomsAdapter customsAdapter;
    /**
     * Used as the request code when opening the community-switch screen. onActivityResult compares
     * it with the result code, not the request code, so that screen must finish with 0xBD (189) as
     * its result code for a reload to happen.
     */
    private final static int TO_BACK = 0xBD;
    public static boolean shuaxin = false;
    /**
     * Static so other screens can raise it. onRestart re-fetches the house list when it is true
     * and then resets it to false, so each raise causes one reload.
     */
    public static boolean zhuangxiu_shuaxin = false;
    /**
     * Offset between the finger's raw position and the view's top-left corner, taken on
     * ACTION_DOWN. ACTION_MOVE subtracts it so the view keeps the same grip point under the
     * finger. Example: rawX 300 with view x 260 gives dX 40; a move to rawX 500 puts the view at x
     * 460.
     */
    float dX;
    float dY;
    /**
     * Screen size in pixels from the display metrics, read once in initData. It is the clamp range
     * while dragging and, halved, the boundary that decides which edge the button snaps to.
     */
    int screenWidth;
    int screenHeight;
    float lastX;
    float lastY;
    /**
     * Records the edge the floating button last snapped to, true for the left; it is set on each
     * ACTION_UP.
     */
    boolean isLeftSide = true;
    /**
     * Manager contact details shown in the contact dialog. They start empty and are filled only
     * when the manager reply has status 1. An empty phone makes callphone show its empty-number
     * toast instead of dialing.
     */
    String phonenum="";
    String wechatnum="";
    String managename="";

    /**
     * All shortcut entries from the latest banner reply. lBanners holds this same list object as
     * its only element, so the banner shows a single page that contains every entry in one grid.
     */
    private List<WuYeTypeEntity> lBanners1 = new ArrayList<>();
    private List<List<WuYeTypeEntity>> lBanners = new ArrayList<>();
    /**
     * Id of the latest notice. It is set on success and set to "" on failure, and the notice panel
     * click opens the detail screen only when it is non-empty.
     */
    String id="";
    /**
     * Details of the only house, used as extras for the repair, visitor and renovation forms. Each
     * house-list reply first sets them to "" and refills them only when exactly one house is
     * returned.
     */
    String home_title="";
    String home_wuye_name="";
    String house_id="";
    String are_id="";
    /**
     * Renovation plan of the only house, passed to the renovation form as "plan".
     */
    String plan="";
    AllDialogPlay allDialogPlay=new AllDialogPlay();
    /**
     * Number of houses in the last house-list reply, and 0 until the first reply arrives. Click
     * routing depends on it: 0 shows the no-house toast or opens a blank payment screen, 1 opens
     * the single-house screens with first-house extras, and more than 1 opens the multi-house list
     * screens.
     */
    int  homeindex=0;
    /**
     * is_can of the only house. In the renovation route, 0 opens the existing order through
     * zhuangxiuinfo_id, and any other value opens a new renovation form. Unlike the string fields,
     * it is not reset when the house count changes.
     */
    int  is_cans=0;
    /**
     * order_id of the only house, opened by the renovation-info screen when is_cans is 0.
     */
    String zhuangxiuinfo_id="";
    /**
     * community_id of the default community. It is passed as store_id or are_id to feedback, car
     * and comment screens and to the manager request. It stays "" until a community reply contains
     * a default entry.
     */
    private String wuye_id="";
    /**
     * House list, cleared and refilled on each reply. The payment and prepay paths read element 0
     * whenever homeindex is at least 1.
     */
    private  List<HomelistEntity> lists =new ArrayList<>();
    /**
     * month_price of the only house, passed as "one_money". It is written only when exactly one
     * house is returned and is never reset, so it keeps an earlier value after the count changes.
     */
    private String one_money;
    /**
     * Id of the activity shown on the card, passed to the activity detail screen.
     */
    String HomePlayID="";
    /**
     * Fixed paging arguments for the notice-list request. The reply is also cut to six items in
     * code, so at most six notices appear.
     */
    private int  page=1;
    private  int  pagesize=6;
    /**
     * Backing list for simpleAdapter, shared by reference. The notice-list reply clears and
     * refills this same list and then notifies the adapter. Replacing the list object would
     * disconnect it from the adapter.
     */
    private List<WuYeMsgListEntity> wymlist = new ArrayList<>();
    SimpleAdapter simpleAdapter;

    protected int getLayoutId() {
        return R.layout.activity_wuye_home;
    }


    protected void initView() {

    }

    /**
     * Must run after ButterKnife.bind because it touches bound views. It starts the five initial
     * requests first and then wires the notice list and the floating manager button.
     */
    protected void initData() {
        requestGetInvites(this);
        requestGetWalletRecord();
        requestGetHomeMsg();
        requestGetHomeMsgList();
        getHomePlay();
        // Notices are shown in a vertical list. Clicking a row opens the notice detail with that
        // row's id.
        hy_listview.setLayoutManager(new LinearLayoutManager(this));
        simpleAdapter = new SimpleAdapter(wymlist,this);
        hy_listview.setAdapter(simpleAdapter);
        simpleAdapter.setOnItemClickListener(new SimpleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent to_msginfo=new Intent(WuYeHomeActivity.this,WuYeGGMsgActivity.class);
                to_msginfo.putExtra("id",wymlist.get(position).id);
                startActivity(to_msginfo);
            }
        });
        // 获取屏幕的宽高
        final DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Opens the manager contact dialog. Because the touch listener below consumes every event,
        // this runs only through the performClick call on ACTION_UP.
        my_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initToStoreDialog(managename,phonenum,wechatnum);
            }
        });
        // Makes the manager button draggable. DOWN records start time, raw position and grip
        // offset, MOVE follows the finger within the screen, and UP snaps the view to the nearer
        // side edge and treats a short, still touch as a click.
        my_manage.setOnTouchListener(new View.OnTouchListener() {
            private long downTime;
            private float downX;
            private float downY;
            // Largest finger movement in pixels that the platform still counts as a tap rather
            // than a drag.
            private final int TOUCH_SLOP = ViewConfiguration.get(WuYeHomeActivity.this).getScaledTouchSlop();

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    // Returning true here is required; otherwise the view would not receive the
                    // MOVE and UP events of this gesture.
                    case MotionEvent.ACTION_DOWN:
                        // 记录点击的时间
                        downTime = System.currentTimeMillis();
                        // 记录初始的坐标
                        downX = event.getRawX();
                        downY = event.getRawY();
                        dX = event.getRawX() - view.getX();
                        dY = event.getRawY() - view.getY();
                        // 记录初始的位置
                        lastX = view.getX();
                        lastY = view.getY();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // 让控件靠着侧边滑动
                        float centerX = view.getX() + view.getWidth() / 2f;
                        float centerXBoundary = screenWidth / 2f;
                        if (centerX < centerXBoundary) {
                            view.animate().x(0).y(view.getY()).setDuration(150).start();
                            isLeftSide = true;
                        } else {
                            view.animate().x(screenWidth - view.getWidth()).y(view.getY()).setDuration(150).start();
                            isLeftSide = false;
                        }
                        // 判断是点击还是拖动
                        long duration = System.currentTimeMillis() - downTime;
                        float deltaX = Math.abs(event.getRawX() - downX);
                        float deltaY = Math.abs(event.getRawY() - downY);
                        if (duration < ViewConfiguration.getLongPressTimeout() && deltaX < TOUCH_SLOP && deltaY < TOUCH_SLOP) {
                            // 判断为点击，执行点击事件
                            my_manage.performClick();
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // 拖动控件
                        float newX = event.getRawX() - dX;
                        float newY = event.getRawY() - dY;
                        // 限制控件的移动范围在屏幕范围内
                        newX = Math.max(0, Math.min(newX, screenWidth - view.getWidth()));
                        newY = Math.max(0, Math.min(newY, screenHeight - view.getHeight()));
                        view.setX(newX);
                        view.setY(newY);
                        return true;
                }
                // Actions not handled above, such as cancel, are not consumed.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 适配顶部状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_wuye_home);
        // Binding has to happen before initView and initData because both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, WuYeHomeActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==TO_BACK) {
            if (data.getStringExtra("qh").equals("1")){
                requestGetWalletRecord();
                requestGetHomeMsg();
                requestGetHomeMsgList();
            }
        }
    }

    /**
     * wuyeid is not sent with the request. The result replaces lBanners1, the banner's one page,
     * before the banner is rebuilt, so a reload after a switch shows each entry once.
     */
    public void getHome_Activity(String wuyeid){
        HttpHelperUser.getInstance().getWYHomeType(new ProgressSubscriber<>(WuYeHomeActivity.this, new IOnNextListener<Result<List<WuYeTypeEntity>>>() {
            @Override
            public void onNext(Result<List<WuYeTypeEntity>> result) {
                // Both lists are cleared before refilling, so the banner is rebuilt from scratch
                // on each reply.
                lBanners1.clear();
                lBanners.clear();
                lBanners1.addAll(result.data);
                lBanners.add(lBanners1);
                initBanner();
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(WuYeHomeActivity.this, e.getMessage(), 0);
            }
        }));
    }
    /**
     * Builds the sign-up count label, capped at 999. Example: 42 gives "42人已报名", 999 gives
     * "999人已报名", and 1200 gives "999+人已报名".
     */
    public  String get_nummax(int usernum){
        String usernum_str;
            if (usernum>999){
                usernum_str="999+人已报名";
            }else {
                usernum_str=""+usernum+"人已报名";
            }
        return  usernum_str;
    }
    /**
     * Asks for the manager of the given community. Status 1 shows the floating button and stores
     * the name, phone and WeChat id for the dialog; any other status hides the button. Older
     * contact values are left in place but cannot be reached while the button is hidden.
     */
    public void getHome_Manage(String community_id){
        HttpHelperUser.getInstance().gethomemanage(new ProgressSubscriber<>(WuYeHomeActivity.this, new IOnNextListener<Result<WyManageEntity>>() {
            @Override
            public void onNext(Result<WyManageEntity> result) {
                AllUtil.GetLog(1,"WyManageEntity","WyManageEntity="+String.valueOf(result.data));
                if (result.data.status==1){
                    my_manage.setVisibility(View.VISIBLE);
                    phonenum=result.data.mobile;
                    wechatnum=result.data.wx_number;
                    managename=result.data.name;
                }else {
                    my_manage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(WuYeHomeActivity.this, e.getMessage(), 0);
            }
        }),community_id);
    }

    /**
     * Hands lBanners to the banner, one page per inner list, with a new LocalImageHolderView for
     * each page. The two drawables are the unselected and selected indicator dots, centred
     * horizontally.
     */
    private void initBanner() {
        cb.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, lBanners)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /**
     * Page view for the banner. createView inflates the grid layout and keeps its GridView, and
     * UpdateUI fills that grid with the page's entries through initGvType2.
     */
    public class LocalImageHolderView implements Holder<List<WuYeTypeEntity>> {
        private GridView gvBanner;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.item_wuye_home_banner, null);
            gvBanner = (GridView) view.findViewById(R.id.gv_banner);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, List<WuYeTypeEntity> typeEntities) {
            initGvType2(gvBanner, typeEntities);
        }
    }


    /**
     * Puts one shortcut per entry into the grid, with its title and image. Each cell's click
     * switches on the entry's route string. Routes that need a house follow the homeindex rule:
     * more than 1 opens a list screen, 1 opens a form with first-house extras, and 0 shows the
     * no-house toast. A route matching no case does nothing.
     */
    private void initGvType2(GridView gv, List<WuYeTypeEntity> lTemps) {
        CommonAdapter<WuYeTypeEntity> tempAdapter = new CommonAdapter<WuYeTypeEntity>(this, R.layout.item_wuye_home_type, lTemps) {

            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, final WuYeTypeEntity typeEntity, int position) {
                holder.setText(R.id.tv, typeEntity.title);
                Const.loadImage(typeEntity.image, (ImageView) holder.getView(R.id.iv), 0);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (typeEntity.route){
                            // Feedback: several houses open the house comment list for the
                            // community. One house opens the comment form, type 5, with community
                            // and house ids.
                            case "wlwm://feedback":
                                if (homeindex>1){
                                    Intent to_zx=new Intent(WuYeHomeActivity.this,WuYeGetHouseCommentActivity.class);
                                    to_zx.putExtra("are_id",wuye_id);
                                    startActivity(to_zx);
                                }else {
                                    if (homeindex!=0){
                                        Intent jubao = new Intent(WuYeHomeActivity.this, MineCommentActivity.class);
                                        jubao.putExtra("type",5);
                                        jubao.putExtra("store_id",wuye_id);
                                        jubao.putExtra("house_id",house_id);
                                        startActivity(jubao);
                                    }else {
                                        AllUtil.SetToast(WuYeHomeActivity.this, "您还没有任何房屋信息哦!", 0);
                                    }
                                }
                             break;
                             case "wlwm://propertyNoticeList":
                                 startActivity(new Intent(WuYeHomeActivity.this,WuYeMsgSearchActivity.class));
                             break;
                            // Visitor registration: several houses open the visitor list screen.
                            // One house opens the visitor form with the house name, owner name and
                            // house id.
                            case "wlwm://visitorForm":
                                if (homeindex>1){
                                    Intent to_zx=new Intent(WuYeHomeActivity.this,WuYeBXSFKActivity.class);
                                    startActivity(to_zx);
                                }else {
                                    if (homeindex!=0){
                                        Intent to_bx=new Intent(WuYeHomeActivity.this,WuYeFangKeActivity.class);
                                        to_bx.putExtra("home_title",home_title);
                                        to_bx.putExtra("home_wuye_name",home_wuye_name);
                                        to_bx.putExtra("house_id",house_id);
                                        startActivity(to_bx);
                                    }else {
                                        AllUtil.SetToast(WuYeHomeActivity.this, "您还没有任何房屋信息哦!", 0);
                                    }
                                }
                                break;
                            case "wlwm://forumList":
                                startActivity(new Intent(WuYeHomeActivity.this,WuYeLTListActivity.class));
                                break;
                            // Renovation: several houses open the renovation list with are_id. For
                            // one house, is_cans 0 opens the existing order through
                            // zhuangxiuinfo_id, and any other value opens a new form whose id and
                            // order_no are both "0".
                            case "wlwm://propertyDecorate":
                                if (homeindex>1){
                                    Intent to_zx=new Intent(WuYeHomeActivity.this,WuYeBXSSActivity.class);
                                    to_zx.putExtra("are_id",are_id);
                                    startActivity(to_zx);
                                }else {
                                    if (homeindex!=0){
                                        if (is_cans==0){
                                            Intent toinfo=new Intent(WuYeHomeActivity.this,WuYeZhuangXiuInfoActivity.class);
                                            toinfo.putExtra("id",zhuangxiuinfo_id);
                                            startActivity(toinfo);
                                        }else {
                                            Intent to_bx=new Intent(WuYeHomeActivity.this,WuYeZhuangXiuActivity.class);
                                            to_bx.putExtra("home_title",home_title);
                                            to_bx.putExtra("home_wuye_name",home_wuye_name);
                                            to_bx.putExtra("house_id",house_id);
                                            to_bx.putExtra("plan",plan);
                                            to_bx.putExtra("are_id",are_id);
                                            to_bx.putExtra("id","0");
                                            to_bx.putExtra("order_no","0");
                                            startActivity(to_bx);
                                        }

                                    }else {
                                        AllUtil.SetToast(WuYeHomeActivity.this, "您还没有任何房屋信息哦!", 0);
                                    }
                                }
                                break;
                            // Repair: several houses open the repair list. One house opens the
                            // repair form with the first-house extras.
                            case "wlwm://propertyRepairForm":
                                if (homeindex>1){
                                    startActivity(new Intent(WuYeHomeActivity.this,WuYeBXActivity.class));
                                }else {
                                    if (homeindex!=0){
                                        Intent to_bx=new Intent(WuYeHomeActivity.this,WuYeBaoXiuActivity.class);
                                        to_bx.putExtra("home_title",home_title);
                                        to_bx.putExtra("home_wuye_name",home_wuye_name);
                                        to_bx.putExtra("house_id",house_id);
                                        startActivity(to_bx);
                                    }else {
                                        AllUtil.SetToast(WuYeHomeActivity.this, "您还没有任何房屋信息哦!", 0);
                                    }
                                  }
                                break;
                            // Property fee: with houses, the first house's details are sent and
                            // "is" is "false" for one house or "true" for several. With no houses
                            // the payment screen still opens, with every extra "" and "is"
                            // "false".
                            case "wlwm://propertyFee":
                                if (homeindex>0){
                                    if (homeindex==1){
                                        Intent payinfo = new Intent(WuYeHomeActivity.this, WuYePayActivity.class);
                                        payinfo.putExtra("id", lists.get(0).id);
                                        payinfo.putExtra("one_money", one_money);
                                        payinfo.putExtra("house", lists.get(0).house);
                                        payinfo.putExtra("area", lists.get(0).area);
                                        payinfo.putExtra("price", lists.get(0).price);
                                        payinfo.putExtra("date", lists.get(0).new_fees_time);
                                        payinfo.putExtra("sn", lists.get(0).sn);
                                        payinfo.putExtra("is", "false");
                                        payinfo.putExtra("house_id", lists.get(0).house_id);
                                        startActivity(payinfo);
                                    }else if (homeindex>1) {
                                        Intent payinfo = new Intent(WuYeHomeActivity.this, WuYePayActivity.class);
                                        payinfo.putExtra("id", lists.get(0).id);
                                        payinfo.putExtra("one_money", one_money);
                                        payinfo.putExtra("house", lists.get(0).house);
                                        payinfo.putExtra("area", lists.get(0).area);
                                        payinfo.putExtra("price", lists.get(0).price);
                                        payinfo.putExtra("date", lists.get(0).new_fees_time);
                                        payinfo.putExtra("sn", lists.get(0).sn);
                                        payinfo.putExtra("is", "true");
                                        payinfo.putExtra("house_id", lists.get(0).house_id);
                                        startActivity(payinfo);
                                    }
                                }else {
                                    Intent payinfo = new Intent(WuYeHomeActivity.this, WuYePayActivity.class);
                                    payinfo.putExtra("id", "");
                                    payinfo.putExtra("one_money", "");
                                    payinfo.putExtra("house", "");
                                    payinfo.putExtra("area", "");
                                    payinfo.putExtra("price", "");
                                    payinfo.putExtra("date", "");
                                    payinfo.putExtra("sn", "");
                                    payinfo.putExtra("is", "false");
                                    payinfo.putExtra("house_id", "");
                                    startActivity(payinfo);
                                }
                                break;
                            // Car management receives the community title currently on screen and
                            // the community id, with no house check.
                            case "wlwm://carManager":
                                 Intent car=new Intent(WuYeHomeActivity.this,WuYeCarHomeActivity.class);
                                 car.putExtra("wy_cartitle",wy_home_title.getText().toString());
                                 car.putExtra("store_id",wuye_id);
                                 startActivity(car);
                                break;
                        }
                    }
                });
            }
        };
        gv.setAdapter(tempAdapter);
    }

    /**
     * ButterKnife routes clicks on each listed id here. The fixed buttons share the homeindex
     * routing used by the banner routes.
     */
    @OnClick({R.id.back_title,R.id.rukou,R.id.wy_home_title_line,
             R.id.wy_home_img1, R.id.wy_home_img2, R.id.wy_home_img3, R.id.wy_home_img4, R.id.home_yujiao,
             R.id.msg_rela,R.id.huodong_rela,R.id.huodong_more,R.id.msg_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title://后退
               finish();
                break;
            case R.id.rukou:
               startActivity(new Intent(WuYeHomeActivity.this,WuYeLTListActivity.class));
                break;
            case R.id.wy_home_title_line://切换小区
             // Opened for a result. onActivityResult reloads only when this screen returns TO_BACK
             // with "qh" equal to "1".
             startActivityForResult(new Intent(WuYeHomeActivity.this,WuYeQieHuanSQActivity.class),TO_BACK);
                break;
            case R.id.wy_home_img1://物业缴费
                if (homeindex>0){
                    if (homeindex==1){
                        Intent payinfo = new Intent(WuYeHomeActivity.this, WuYePayActivity.class);
                        payinfo.putExtra("id", lists.get(0).id);
                        payinfo.putExtra("one_money", one_money);
                        payinfo.putExtra("house", lists.get(0).house);
                        payinfo.putExtra("area", lists.get(0).area);
                        payinfo.putExtra("price", lists.get(0).price);
                        payinfo.putExtra("date", lists.get(0).new_fees_time);
                        payinfo.putExtra("sn", lists.get(0).sn);
                        payinfo.putExtra("is", "false");
                        payinfo.putExtra("house_id", lists.get(0).house_id);
                        startActivity(payinfo);
                    }else if (homeindex>1) {
                        Intent payinfo = new Intent(WuYeHomeActivity.this, WuYePayActivity.class);
                        payinfo.putExtra("id", lists.get(0).id);
                        payinfo.putExtra("one_money", one_money);
                        payinfo.putExtra("house", lists.get(0).house);
                        payinfo.putExtra("area", lists.get(0).area);
                        payinfo.putExtra("price", lists.get(0).price);
                        payinfo.putExtra("date", lists.get(0).new_fees_time);
                        payinfo.putExtra("sn", lists.get(0).sn);
                        payinfo.putExtra("is", "true");
                        payinfo.putExtra("house_id", lists.get(0).house_id);
                        startActivity(payinfo);
                    }
                }else {
                    Intent payinfo = new Intent(WuYeHomeActivity.this, WuYePayActivity.class);
                    payinfo.putExtra("id", "");
                    payinfo.putExtra("one_money", "");
                    payinfo.putExtra("house", "");
                    payinfo.putExtra("area", "");
                    payinfo.putExtra("price", "");
                    payinfo.putExtra("date", "");
                    payinfo.putExtra("sn", "");
                    payinfo.putExtra("is", "false");
                    payinfo.putExtra("house_id", "");
                    startActivity(payinfo);
                }
                break;
            case R.id.wy_home_img2://- 报修管理 -
                if (homeindex>1){
                    startActivity(new Intent(WuYeHomeActivity.this,WuYeBXActivity.class));
                }else {
                    if (homeindex!=0){
                        Intent to_bx=new Intent(WuYeHomeActivity.this,WuYeBaoXiuActivity.class);
                        to_bx.putExtra("home_title",home_title);
                        to_bx.putExtra("home_wuye_name",home_wuye_name);
                        to_bx.putExtra("house_id",house_id);
                        startActivity(to_bx);
                    }else {
                        AllUtil.SetToast(WuYeHomeActivity.this, "您还没有任何房屋信息哦!", 0);
                    }
                }
                break;
            case R.id.wy_home_img3://- 公告管理 -

                startActivity(new Intent(WuYeHomeActivity.this,WuYeMsgSearchActivity.class));

                break;
            case R.id.wy_home_img4://问题反馈

                // Unlike the feedback banner route, this opens the comment form with no
                // house-count check and no house_id extra.
                Intent jubao = new Intent(WuYeHomeActivity.this, MineCommentActivity.class);
                jubao.putExtra("type",5);
                jubao.putExtra("store_id",wuye_id);
                startActivity(jubao);
                break;
            // Prepayment: several houses open the multi-house screen. One house opens the prepay
            // detail with the first house's details and monthly price. No houses shows the toast.
            case R.id.home_yujiao://费用预缴
                  if (homeindex>1){
                    startActivity(new Intent(WuYeHomeActivity.this,WuYeBXSActivity.class));
                }else {
                      if (homeindex!=0){
                          Intent topayinfo=new Intent(WuYeHomeActivity.this,WuYeYuJiaoPayInfoActivity.class);
                          topayinfo.putExtra("id", lists.get(0).id);
                          topayinfo.putExtra("one_money", one_money);
                          topayinfo.putExtra("house", lists.get(0).house);
                          topayinfo.putExtra("area", lists.get(0).area);
                          topayinfo.putExtra("price", lists.get(0).price);
                          topayinfo.putExtra("date", lists.get(0).new_fees_time);
                          topayinfo.putExtra("sn", lists.get(0).sn);
                          topayinfo.putExtra("house_id", lists.get(0).house_id);
                          startActivity(topayinfo);
                      }else {
                          AllUtil.SetToast(WuYeHomeActivity.this, "您还没有任何房屋信息哦!", 0);
                      }

                }
              break;
            case R.id.msg_rela:
                // Does nothing while no notice is loaded, since requestGetHomeMsg sets id to "" on
                // failure.
                if (!TextUtils.isEmpty(id)){
                    Intent to_msginfo=new Intent(WuYeHomeActivity.this,WuYeGGMsgActivity.class);
                    to_msginfo.putExtra("id",id);
                    startActivity(to_msginfo);
                }
                break;
            case R.id.huodong_rela://活动首页
                // HomePlayID holds the activity from the last successful activity reply. On
                // failure the whole card is hidden.
                Intent toplay=new Intent(WuYeHomeActivity.this,WuYePlayMsgActivity.class);
                toplay.putExtra("id",HomePlayID);
                startActivity(toplay);
                break;
            case R.id.huodong_more:
                startActivity(new Intent(WuYeHomeActivity.this,WuYePlayListActivity.class));
                break;
            case R.id.msg_more://更多公告
                startActivity(new Intent(WuYeHomeActivity.this,WuYeMsgSearchActivity.class));
                break;

        }
    }
  /**
   * Set to true just before opening the bind-community screen from the bind prompt. This stops the
   * prompt's dismiss listener from finishing the activity and makes onRestart reload the community
   * list. The community reply sets it back to false.
   */
  public boolean  to_getsq=false;
    @Override
    protected void onRestart() {
        super.onRestart();
        if (to_getsq){
            requestGetWalletRecord();
        }
        if (zhuangxiu_shuaxin){
            requestGetInvites(this);
            zhuangxiu_shuaxin=false;
        }
    }

    /**
     * Fetches the user's communities. An empty list shows the bind prompt. Otherwise each entry
     * with is_default 1 sets the title, wuye_id and are_id and requests the banner, so with
     * several defaults the last one wins. The house list and manager are then requested with
     * whatever wuye_id holds.
     */
    private void requestGetWalletRecord() {
        HttpHelperUser.getInstance().getMySheQu(new ProgressSubscriber<>(WuYeHomeActivity.this, new IOnNextListener<Result<List<MySheQuEntity>>>() {
            @Override
            public void onNext(Result<List<MySheQuEntity>> result) {
             AllUtil.GetLog(1,"小区","result="+result);
                if (result.data.size()==0){
                    initToStoreDialog("","暂未绑定小区");
                }else {
                    for (int i=0;i<result.data.size();i++){
                        if (result.data.get(i).is_default==1){
                            wy_home_title.setText(result.data.get(i).title);
                            wuye_id=result.data.get(i).community_id;
                            are_id=result.data.get(i).id;
                            getHome_Activity(wuye_id);
                        }
                    }
                    // The house list is refreshed after every non-empty community reply, in
                    // addition to the request made in initData.
                    requestGetInvites(WuYeHomeActivity.this);
                    getHome_Manage(wuye_id);
                }
                to_getsq=false;
            }

            @Override
            public void onError(Throwable e) {
                // A failure message about review in progress closes the screen. A failure saying
                // no house is bound shows the same bind prompt as an empty list.
                fetchData( e.getMessage());
                AllUtil.GetLog(1,"homeplay5",""+e.getMessage());
                if ("暂未绑定房屋！".equals(e.getMessage())){
                    initToStoreDialog("","暂未绑定小区");
                }
            }
        }));
    }
    /**
     * Reacts only to the exact review-in-progress message. It shows that message, then finishes
     * the activity 1000 ms later through a posted Runnable; any other message is ignored.
     */
    private void fetchData(String msg_str) {
        if("社区正在审核中！".equals(msg_str)){
            AllUtil.SetToast(WuYeHomeActivity.this, "提示", msg_str);
          new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }
    /**
     * Fetches the user's houses, with "0" as the request argument. homeindex is set to the list
     * size, and the four string fields are reset before anything else. Example: 3 houses give
     * homeindex 3 with empty strings, so house-dependent clicks open the multi-house screens.
     * Exactly one house copies that house's name, owner, ids, monthly price, plan, is_can and
     * order id.
     */
    private  void requestGetInvites(final Context context) {
        HttpHelperUser.getInstance().getHomeList(new ProgressSubscriber<>(context, new IOnNextListener<Result<List<HomelistEntity>>>() {
            @Override
            public void onNext(Result<List<HomelistEntity>> result) {
                lists.clear();;
                lists.addAll(result.data);
                homeindex=lists.size();
                home_title="";
                home_wuye_name="";
                house_id="";
                plan="";
                if (homeindex==1){
                    home_title=lists.get(0).house;
                    home_wuye_name=lists.get(0).nickname;
                    house_id=lists.get(0).house_id;
                    one_money=lists.get(0).month_price;
                    plan=lists.get(0).plan;
                    is_cans=lists.get(0).is_can;
                    zhuangxiuinfo_id=lists.get(0).order_id;
                }
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1,"homeplay1",""+e.getMessage());
                // Errors are reported through the context passed in, which is this activity in
                // every shown call.
                AllUtil.SetToast(context, e.getMessage(), 0);
            }
        }),"0");
    }
    /**
     * Fills the activity card with title, sign-up time, image, address and id. A sign-up count of
     * 0 hides the avatar row and the count. Otherwise the count label comes from get_nummax, and
     * users of length 1, 2 or 3 fill that many avatars and hide the rest. Any other length loads
     * four avatars from indexes 0 to 3. On error the whole card is hidden.
     */
    private void getHomePlay() {
        HttpHelperUser.getInstance().gethomeplay(new ProgressSubscriber<>(WuYeHomeActivity.this, new IOnNextListener<Result<HomePlayEntity>>() {
            @Override
            public void onNext(Result<HomePlayEntity> result) {
             AllUtil.GetLog(1,"homeplay",""+String.valueOf(result.data));
               huodong_name.setText(result.data.title);
                huodong_time.setText(result.data.enroll_time);
               GlideUtil.loadCircle(WuYeHomeActivity.this, result.data.image_url, huodong_item_icon, R.mipmap.msg_logo,8);
               huodong_location.setText(result.data.address);
                HomePlayID=result.data.id;
                if (result.data.number==0){
                    kapian.setVisibility(View.GONE);
                    huodong_ppnum.setVisibility(View.GONE);
                }else {
                    huodong_ppnum.setText(get_nummax(result.data.number));
                    if (result.data.users.length==1){
                        GlideUtil.loadCircle(WuYeHomeActivity.this, result.data.users[0], user_head1, R.mipmap.head_default,20);
                        user_head2.setVisibility(View.GONE);
                        user_head3.setVisibility(View.GONE);
                        user_head4.setVisibility(View.GONE);
                    }else if (result.data.users.length==2){
                        GlideUtil.loadCircle(WuYeHomeActivity.this, result.data.users[0], user_head1, R.mipmap.head_default,20);
                        GlideUtil.loadCircle(WuYeHomeActivity.this, result.data.users[1], user_head2, R.mipmap.head_default,20);
                        user_head3.setVisibility(View.GONE);
                        user_head4.setVisibility(View.GONE);

                    }else  if (result.data.users.length==3){
                        GlideUtil.loadCircle(WuYeHomeActivity.this, result.data.users[0], user_head1, R.mipmap.head_default,20);
                        GlideUtil.loadCircle(WuYeHomeActivity.this, result.data.users[1], user_head2, R.mipmap.head_default,20);
                        GlideUtil.loadCircle(WuYeHomeActivity.this, result.data.users[2], user_head3, R.mipmap.head_default,20);
                        user_head4.setVisibility(View.GONE);
                    }else {
                        GlideUtil.loadCircle(WuYeHomeActivity.this, result.data.users[0], user_head1, R.mipmap.head_default,20);
                        GlideUtil.loadCircle(WuYeHomeActivity.this, result.data.users[1], user_head2, R.mipmap.head_default,20);
                        GlideUtil.loadCircle(WuYeHomeActivity.this, result.data.users[2], user_head3, R.mipmap.head_default,20);
                        GlideUtil.loadCircle(WuYeHomeActivity.this, result.data.users[3], user_head4, R.mipmap.head_default,20);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1,"homeplay",""+e.getMessage());
                huodong_rela.setVisibility(View.GONE);
            }
        }));
    }
    /**
     * Loads the latest notice into the notice panel and stores its id for the panel click. On
     * error it shows placeholder text and clears id, which turns the panel click into a no-op.
     */
    private  void requestGetHomeMsg() {
        HttpHelperUser.getInstance().getwyhomemsg(new ProgressSubscriber<>(WuYeHomeActivity.this, new IOnNextListener<Result<MyHomeMsgEntity>>() {
            @Override
            public void onNext(Result<MyHomeMsgEntity> result) {
                xiaoqu_title.setText(result.data.title);
                wy_qu.setText(result.data.synopsis);
                GlideUtil.loadCircle(WuYeHomeActivity.this, result.data.image, list_item_icon,R.mipmap.msg_logo,8);
                id=result.data.id;
            }

            @Override
            public void onError(Throwable e) {
                xiaoqu_title.setText("无公告");
                wy_qu.setText("暂无公告");
                id="";
                AllUtil.GetLog(1,"homeplay2",""+e.getMessage());
            }
        }));
    }
    /**
     * Requests page 1 of six notices with an empty third argument. The reply is cut to its first
     * six items; for example 9 items leave 6. A non-empty result shows the list, the more link and
     * the notice panel and hides the zhanwei placeholder. An empty result does the reverse. On
     * error only a log line is written and the list keeps its content.
     */
    private  void requestGetHomeMsgList() {
        HttpHelperUser.getInstance().getwyhomelistmsg(new ProgressSubscriber<>(WuYeHomeActivity.this, new IOnNextListener<Result<List<WuYeMsgListEntity>>>() {
            @Override
            public void onNext(Result<List<WuYeMsgListEntity>> result) {
                wymlist.clear();
                if (result.data.size()>6){
                    for (int i=0;i<6;i++){
                        wymlist.add(result.data.get(i));
                    }
                }else {
                    wymlist.addAll(result.data);
                }
              simpleAdapter.notifyDataSetChanged();
                  if (wymlist.size()>0){
                      zhanwei.setVisibility(View.GONE);
                      hy_listview.setVisibility(View.VISIBLE);
                      msg_more.setVisibility(View.VISIBLE);
                      msg_rela.setVisibility(View.VISIBLE);
                  }else {
                      zhanwei.setVisibility(View.VISIBLE);
                      hy_listview.setVisibility(View.GONE);
                      msg_more.setVisibility(View.GONE);
                      msg_rela.setVisibility(View.GONE);
                  }
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1,"homeplay4",""+e.getMessage());
            }
        }),page,pagesize,"");

    }


    /**
     * The bind-community prompt most recently created by the two-argument initToStoreDialog.
     */
    private Dialog dialogs;

    /**
     * Shows the bind-community prompt with a "去绑定" button. Closing it dismisses and finishes the
     * activity. The OK button opens the bind screen and keeps the activity open. Any other
     * dismissal while to_getsq is false finishes the activity through the dismiss listener.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1) {
        final View view = View.inflate(this, R.layout.dialog_center_wuye, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView dialog_tv_close = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView dialog_tv_ok = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        dialog_tv_ok.setText("去绑定");
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);
        dialogs = DialogUtils.dialogCenter(this, view, true);
        Tools.showDialog(dialogs);
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialogs);
                finish();
            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the dismiss call because dismissing runs the listener
                // below, which finishes the activity unless to_getsq is already true.
                to_getsq=true;
                startActivity(new Intent(WuYeHomeActivity.this, MineWyAddsActivity.class));
                Tools.dimssDialog(dialogs);
            }
        });
        // Covers every dismissal path, so leaving the prompt without choosing bind always ends on
        // finish.
        dialogs.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!to_getsq){
                     finish();
                }
            }
        });
    }
    /**
     * The manager contact dialog most recently created by the three-argument overload.
     */
    private Dialog dialogs1;
    /**
     * Shows the manager contact dialog with the name as message, the phone number as title and the
     * WeChat id. The parameters shadow the fields of the same names. Each action dismisses the
     * dialog first. Call opens the dialer and copy puts the WeChat id on the clipboard through
     * AllUtil.textcopy.
     */
    public void initToStoreDialog(String dialog_tv_msg1,final String phonenum,final String wechatnum) {
        final View view = View.inflate(this, R.layout.dialog_center_wymanage, null);
        ImageView dialog_close = (ImageView) view.findViewById(R.id.dialog_close);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView wechat_title = (TextView) view.findViewById(R.id.wechat_title);
        TextView copy_text = (TextView) view.findViewById(R.id.copy_text);
        TextView call_phone = (TextView) view.findViewById(R.id.call_phone);
        wechat_title.setText(wechatnum);
        dialog_title.setText(phonenum);
        dialog_tv_msg.setText(dialog_tv_msg1);
        dialogs1 = DialogUtils.dialogCenter(this, view, true);
        Tools.showDialog(dialogs1);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialogs1);
            }
        });
        call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialogs1);
                callphone(phonenum);
            }
        });
        copy_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialogs1);
              AllUtil.textcopy(WuYeHomeActivity.this,wechatnum);
            }
        });
    }

    /**
     * Uses the dial action, which opens the dialer with the number filled in and places no call
     * itself. An empty or null number shows a toast instead. If starting the intent throws, for
     * example when no app handles it, a can't-dial toast is shown.
     */
    public void callphone(String tel) {
        if (!TextUtils.isEmpty(tel)) {
            try {
                Intent intent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + tel));
                startActivity(intent);
            } catch (Exception e) {
                AllUtil.SetToast(WuYeHomeActivity.this, "电话不能拨打", 0);
            }
        } else {
            AllUtil.SetToast(WuYeHomeActivity.this, "电话为空哦", 0);
        }
    }

    /**
     * List adapter over house entries that shows each house name in item_mine_wy_xiaoqu rows. A
     * row view is inflated only when convertView is null, so recycled rows are reused.
     */
    class CustomsAdapter extends BaseAdapter {

        private List<HomelistEntity> data;

        public CustomsAdapter(List<HomelistEntity> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_mine_wy_xiaoqu, parent, false);
            }
            TextView xiaoqu_title = (TextView) convertView.findViewById(R.id.xiaoqu_title);
            TextView wy_qu = (TextView) convertView.findViewById(R.id.wy_qu);
            xiaoqu_title.setText(data.get(position).house);
            return convertView;
        }
    }

    /**
     * RecyclerView adapter for the notice list. It holds the caller's list by reference, so it
     * shows whatever wymlist contains after notifyDataSetChanged. Each row shows the title and
     * create_time, and a row click passes the holder's position to the registered listener.
     */
    private static class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.ViewHolder> {
        List<WuYeMsgListEntity> data;
        Context context;

        SimpleAdapter(List<WuYeMsgListEntity> data, Context context) {
            this.data = data;
            this.context = context;
        }

        @Override
        public SimpleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_wy_msg, parent, false);
            return new SimpleAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SimpleAdapter.ViewHolder holder, int position) {
            holder.tv_price_hint.setText(data.get(position).title);
            holder.item_je.setText(data.get(position).create_time);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_price_hint;
            TextView item_je;

            ViewHolder(View itemView) {
                super(itemView);
                tv_price_hint = (TextView) itemView.findViewById(R.id.tv_price_hint);
                item_je = (TextView) itemView.findViewById(R.id.item_je);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, so it reflects the row's
                        // current place in the adapter rather than its place when bound.
                        int position = getAdapterPosition();
                        listener.onItemClick(position);
                    }
                });
            }
        }
        /**
         * Callback the activity registers to receive the clicked row position.
         */
        public interface OnItemClickListener {
            void onItemClick(int position);
        }
        /**
         * Each SimpleAdapter keeps its own listener, and the last setOnItemClickListener call
         * wins.
         */
        private OnItemClickListener listener;
        public void setOnItemClickListener(OnItemClickListener listener){
         this.listener=listener;
        }



}
    /**
     * List adapter over notice entries, using the same row layout and fields as SimpleAdapter. It
     * inflates a row only when convertView is null and otherwise reuses the recycled view.
     */
    class CustomAdapter extends BaseAdapter {

        private List<WuYeMsgListEntity> data;

        public CustomAdapter(List<WuYeMsgListEntity> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_wy_msg, parent, false);
            }
            TextView tv_price_hint = (TextView) convertView.findViewById(R.id.tv_price_hint);
            TextView item_je = (TextView) convertView.findViewById(R.id.item_je);
            tv_price_hint.setText(data.get(position).title);
            item_je.setText(data.get(position).create_time);
            return convertView;
        }
    }

}
