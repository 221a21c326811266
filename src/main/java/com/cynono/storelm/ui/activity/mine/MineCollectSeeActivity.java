/*
 * Shows store and group-buy records in two tabs, each a JRecyclerView. The first tab lists stores
 * from looklist through adapters, the second lists goods from looklist1 through adapters1, and
 * post_type (3 or 1) says which tab is live. Loading runs through RefreshUtil listeners that reset
 * page and call HttpHelperUser; their callbacks refill a list, rebuild its parallel Boolean list
 * (listb or listb1) and clear every selection. A 管理 toggle turns on edit mode, where row taps mark
 * rows, the select-all row flips all of them and allnum counts the marks for the 删除 button.
 * Deleting selected rows or clearing a whole tab goes through a confirm dialog, then a request
 * whose success reloads the current tab and flips isEdit.
 */
package com.cynono.storelm.ui.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.SpUtils;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.Tools;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CobrStoreListEntity;
import com.cynono.storelm.entity.MineStoreLooks1Entity;
import com.cynono.storelm.entity.MineStoreLooksDataEntity;
import com.cynono.storelm.entity.MineStoreLooksDatasEntity;
import com.cynono.storelm.entity.MineStoreLooksEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.group.GroupGoodsActivity;
import com.cynono.storelm.ui.activity.home.HomeStoreActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 我的收藏  收藏和浏览记录
 */

public class MineCollectSeeActivity extends FragmentActivity {

    /**
     * Header action text; its click toggles edit mode, and requestGetCollectList hides it when
     * that list comes back empty.
     */
    @BindView(R.id.title_right)
    TextView title_right;
    /**
     * Change_tab sets this to 3 for the first tab and 1 for the second. Click handlers and request
     * callbacks read it to decide which list, adapter and refresh helper to act on.
     */
    int post_type =0;//1 团购 3 商户
    /**
     * Store list, shown for the first tab and fed by adapters.
     */
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    /**
     * Goods list, shown for the second tab and fed by adapters1.
     */
    @BindView(R.id.jrv1)
    JRecyclerView jrv1;
    @BindView(R.id.title_name)
    TextView title_name;
    /**
     * Select-all state for the current tab. The ll_all row toggles it, every reload clears it, and
     * it decides the icon drawn in ivAll.
     */
    private boolean isAll;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Used only by requestGetCollectList and changeAllSelect; the tabbed lists use adapters and
     * adapters1 instead.
     */
    private CommonAdapter<CobrStoreListEntity> adapter;
    private List<CobrStoreListEntity> list = new ArrayList<>();
    private List<MineStoreLooksEntity> looklist = new ArrayList<>();
    /**
     * Parallel to looklist: entry i mirrors looklist.get(i).isSelect, and allnum is counted from
     * it. It must hold at least as many entries as looklist before any set(i) call.
     */
    private List<Boolean> listb = new ArrayList<>();
    /**
     * Parallel to looklist1 in the same way that listb is parallel to looklist; changeAllSelects1
     * and goods-row taps write it by index.
     */
    private List<Boolean> listb1 = new ArrayList<>();
    /**
     * While true, rows show their check icons and taps select rows instead of opening pages;
     * changeEditUI keeps the header, bottom bar and tab strip in step with it.
     */
    private boolean isEdit;
    /**
     * refreshUtil drives jrv and refreshUtil1 drives jrv1. Both are created in initRv, so they are
     * null until initRv has run.
     */
    private RefreshUtil refreshUtil;
    private RefreshUtil refreshUtil1;
    @BindView(R.id.title_size)
    TextView title_size;
    /**
     * Number of selected rows in the current tab, shown as 删除(n); tv_ok opens the delete dialog
     * only when this is above zero.
     */
    private int allnum = 0;
    //0 ：收藏  1 浏览
    private int type;
    private CommonAdapter<MineStoreLooksEntity> adapters;
    /**
     * dialog holds the clear-all confirmation and dialog1 the delete-selected one, so each button
     * listener dismisses the dialog it belongs to.
     */
    protected Dialog dialog;
    protected Dialog dialog1;
    /**
     * Tab name inserted into the clear-all prompt; the clean click sets it.
     */
    String titlename = "";
    /**
     * Shared by both tabs. A refresh on either list resets it to 1 and a load on either increments
     * it, so it reflects whichever list was requested last.
     */
    private int page = 1;
    /**
     * Rows asked for per request; with load-more turned off in initRv, a refresh asks for page 1
     * with up to 100 rows.
     */
    private int pageSize = 100;
    private CommonAdapter<MineStoreLooks1Entity> adapters1;
    private List<MineStoreLooks1Entity> looklist1 = new ArrayList<>();
    /**
     * The indicator under the active tab is shown and the other is hidden by Change_tab.
     */
    @BindView(R.id.tab1_view)
    View tab1_view;
    @BindView(R.id.tab2_view)
    View tab2_view;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    /**
     * Header container handed to AllUtil.getStatusBarHeight in onCreate.
     */
    @BindView(R.id.title)
    RelativeLayout title;
    /**
     * Hidden while in edit mode by changeEditUI.
     */
    @BindView(R.id.tab_line)
    LinearLayout tab_line;

    /**
     * Returns the same layout that onCreate sets directly.
     */
    protected int getLayoutId() {
        return R.layout.activity_mine_collect;
    }

    /**
     * Labels the header action 管理. Each tap flips isEdit and redraws the current tab's adapter so
     * rows show or hide their check icons. It then updates the header, bottom bar and tab strip
     * through changeEditUI.
     */
    protected void initView() {
        title_right.setText("管理");

        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (post_type==3){
                    isEdit = !isEdit;
                    adapters.notifyDataSetChanged();
                    changeEditUI();
                }else {
                    isEdit = !isEdit;
                    adapters1.notifyDataSetChanged();
                    changeEditUI();
                }
            }
        });
    }

    /**
     * Reads the type extra, builds the lists and starts the first refresh of both tabs.
     * getExtras() must be non-null here, or the call throws. Change_tab(0) at the end sets
     * post_type to 3 and shows the store tab, so the value chosen from type is replaced before any
     * user input.
     */
    protected void initData() {
        type = getIntent().getExtras().getInt("type");
        title_name.setText(type == 0 ? "收藏列表" : "浏览记录");

        // Must come before the refresh calls, since it creates refreshUtil and refreshUtil1.
        initRv();

        if (type == 1){
            post_type = 3;
        }else {
            post_type = 1;
        }
        // Both tabs refresh at start, each through its own listener, which resets page to 1.
        refreshUtil.showRcListRefresh2();
        refreshUtil1.showRcListRefresh2();
        Change_tab(0);
    }
    /**
     * When the activity comes back to the front, this builds new refresh helpers and adapters over
     * the same lists and reloads both tabs. post_type and the visible tab keep their current
     * values.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initRv();
        refreshUtil.showRcListRefresh2();
        refreshUtil1.showRcListRefresh2();
    }

    /**
     * Sets up the window before the content view, then binds views with ButterKnife. initView,
     * initData and the status bar call all use bound fields, so they must follow bind.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView; calling it after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On API 19 and up the layout extends under the status bar, and the transparent colour is
        // applied only on API 23 and up. The light-status-bar flag is OR-ed into the current
        // flags, so the fullscreen and stable flags set just above are kept.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            //内容延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏为透明
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            View decor = getWindow().getDecorView();
            int option = decor.getSystemUiVisibility();
            //将状态栏文字颜色及图标颜色设置为深色
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_mine_collect);
        ButterKnife.bind(this);
        initView();
        initData();
        // Runs after binding because it receives the bound title view.
        AllUtil.getStatusBarHeight(title, this);
    }


    /**
     * Creates both refresh helpers and both adapters. refreshUtil's listener reloads the store tab
     * through requestGetCollectList when type is 0 and through requestGetLooksList otherwise.
     * refreshUtil1's listener always reloads the goods tab. Each listener sets page before it
     * calls, so a request reads the page that triggered it.
     */
    private void initRv() {
        //下拉刷新，上拉加载
        refreshUtil = new RefreshUtil(this, jrv);
        refreshUtil1 = new RefreshUtil(this, jrv1);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() { @Override public void onRefresh() {
            page = 1;
            if (type==0){
                requestGetCollectList();
            }else {
                requestGetLooksList();
            }
        }
            @Override public void onLoad() {
                page++;
                if (type==0){
                    requestGetCollectList();
                }else {
                    requestGetLooksList();
                }
            }
        });
        refreshUtil1.setOnRefreshListener(new IOnRefreshListener() { @Override public void onRefresh() {
            page = 1;

            requestGetLooksgoodsList();
        }
            @Override public void onLoad() {
                page++;

                requestGetLooksgoodsList();

            }
        });
        // Turns off load-more on both lists, so reloads go through onRefresh, which resets page to
        // 1.
        refreshUtil1.enableLoad(false);
        refreshUtil.enableLoad(false);
        // Goods rows over looklist1, each with a date header, an optional check icon, a tap action
        // and a link to its store.
        adapters1 = new CommonAdapter<MineStoreLooks1Entity>(this, R.layout.item_mine_collects_goods, looklist1) {
            @Override
            protected void convert(ViewHolder holder, MineStoreLooks1Entity commonEntity, int position) {
                // A date header shows on the first row and on any row whose time differs from the
                // row above. For times A, A, B it appears on rows 0 and 2. Rows with one time must
                // be adjacent for this grouping to work, and visibility is set in every branch
                // because row views are recycled.
                if (position != 0) {
                    if (!looklist1.get(position).time.equals(looklist1.get(position - 1).time)) {
                        holder.setText(R.id.tv_store_time, commonEntity.time);
                        holder.setVisible(R.id.tv_store_time, true);
                    } else {
                        holder.setVisible(R.id.tv_store_time, false);
                    }
                } else {
                    holder.setText(R.id.tv_store_time, commonEntity.time);
                    holder.setVisible(R.id.tv_store_time, true);
                }

                // Check icons appear only in edit mode; the image set below reflects the row's
                // isSelect.
                holder.setVisible(R.id.iv_select, isEdit);
                if (commonEntity != null) {
                    //商品图片
                    GlideUtil.loadCircle(MineCollectSeeActivity.this, commonEntity.goodsData.logo, (ImageView) holder.getView(R.id.iv_store), R.mipmap.icon_lodin, 8);
                    //商品名称
                    holder.setText(R.id.tv_name, commonEntity.goodsData.title);
                    //原价
                    holder.setText(R.id.tv_star, commonEntity.goodsData.oprice);
                    //商户名称
                    holder.setText(R.id.tv_addr, commonEntity.goodsData.store_title);
                }
                holder.setImageResource(R.id.iv_select, commonEntity.isSelect ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
                // Outside edit mode a tap opens the group-buy page for goods_id. In edit mode it
                // toggles the row and recounts the selection.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (commonEntity != null) {
                            Bundle bundle = new Bundle();
                            if (post_type == 1&&!isEdit){
                                //团购
                                Intent intent_group = new Intent(MineCollectSeeActivity.this, GroupGoodsActivity.class);
                                intent_group.putExtra("id",commonEntity.goods_id);
                                // SpUtils.lat and SpUtils.log are passed as lat and lng only when
                                // Const.CITY_CHECK is false.
                                if (!Const.CITY_CHECK){
                                    intent_group.putExtra("lat",SpUtils.lat);
                                    intent_group.putExtra("lng",SpUtils.log);
                                }
                                startActivity(intent_group);
                            }else if (post_type == 1&&isEdit){
                                // Toggles the row and mirrors the flag into listb1 at the same
                                // position. allnum is then recounted from listb1 instead of
                                // adjusted, so it always matches the flags.
                                commonEntity.isSelect = !commonEntity.isSelect;
                                adapters1.notifyDataSetChanged();
                                listb1.set(position, commonEntity.isSelect);
                                boolean any_unselected = listb1.contains(false);
                                allnum = 0;
                                for (int i = 0; i < listb1.size(); i++) {
                                    if (listb1.get(i)) {
                                        allnum++;
                                    }
                                }
                                tvOk.setText("删除(" + allnum + ")");
                                // If any row is still unselected, select-all shows as off.
                                // Otherwise isAll flips and changeAllSelects1 reapplies it.
                                // Selecting the last of three rows gives listb1 [true, true,
                                // true]; isAll goes from false to true, the icon turns on and the
                                // label reads 删除(3).
                                if (any_unselected) {
                                    isAll = false;
                                    ivAll.setImageResource(R.mipmap.choose_no2);
                                } else {
                                    isAll = !isAll;
                                    changeAllSelects1();
                                }
                            }
                        }
                    }
                });
                // Opens the shop page outside edit mode, passing store_id under both the id and
                // store_id keys; in edit mode the tap does nothing.
                holder.setOnClickListener(R.id.to_store, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isEdit) {
                            Intent collect = new Intent(MineCollectSeeActivity.this, HomeStoreActivity.class);
                            collect.putExtra("id", commonEntity.store_id);
                            collect.putExtra("store_id", commonEntity.store_id);
                            startActivity(collect);
                        }
                    }
                });
            }
        };
        jrv1.setAdapter(adapters1);
        // Both lists get the same placeholder layout with the text 暂无浏览记录, shown when their list
        // is empty; its TextViews are kept in zhanwei_text1 and zhanwei_text.
        View vHead1=View.inflate(MineCollectSeeActivity.this, R.layout.activity_wuye_error_zxjl, null);
        zhanwei_text1=(TextView)vHead1.findViewById(R.id.zhanwei_text);
        zhanwei_text1.setText("暂无浏览记录");
        jrv1.setEmptyView(vHead1);

       //商户样式
       adapters = new CommonAdapter<MineStoreLooksEntity>(this, R.layout.item_mine_collects, looklist) {
           // Store rows over looklist, drawn with the same date-header and check-icon rules as the
           // goods rows.
           @Override
           protected void convert(ViewHolder holder, MineStoreLooksEntity commonEntity, int position) {
               if (position != 0) {
                   if (!looklist.get(position).time.equals(looklist.get(position - 1).time)) {
                       holder.setText(R.id.tv_store_time, commonEntity.time);
                       holder.setVisible(R.id.tv_store_time, true);
                   } else {
                       holder.setVisible(R.id.tv_store_time, false);
                   }
               } else {
                   holder.setText(R.id.tv_store_time, commonEntity.time);
                   holder.setVisible(R.id.tv_store_time, true);
               }
               // Gives the discount badge a rounded red background and the subsidy badge a green
               // one; whether each shows is decided below.
               Tools.setBgCircle(holder.getView(R.id.tv_zk), 3, R.color.title_dec_red);
               Tools.setBgCircle(holder.getView(R.id.tv_bt), 3, R.color.title_dec_green);
               holder.setVisible(R.id.iv_select, isEdit);
               if (commonEntity != null) {
                   //商户头像
                   if (commonEntity.goodsData.logo != null && !TextUtils.isEmpty(commonEntity.goodsData.logo)) {
                       // The logo loads only when the string is non-empty.
                       GlideUtil.loadCircle(MineCollectSeeActivity.this, commonEntity.goodsData.logo, (ImageView) holder.getView(R.id.iv_store), R.mipmap.icon_lodin, 8);
                   }
                   //商户名称
                   holder.setText(R.id.tv_name, commonEntity.goodsData.title);
                   //地址
                   holder.setText(R.id.tv_star, commonEntity.goodsData.address);
                   //提示信息
                   TextView tv_sh_msg=  (TextView)holder.getView(R.id.tv_addr);
                   tv_sh_msg.setText(commonEntity.goodsData.tips + "");
                   tv_sh_msg.setSelected(true);
               }

               // a_profit and return_gold_percent must be integer strings. Integer.parseInt throws
               // NumberFormatException for null, empty or non-numeric text, and a value of 0 or
               // less hides the badge. For an a_profit of 5 the badge reads 折扣金抵扣5%.
               if (Integer.parseInt(commonEntity.goodsData.a_profit) > 0) {
                   holder.setVisible(R.id.tv_zk, true);
                   holder.setText(R.id.tv_zk, "折扣金抵扣" + commonEntity.goodsData.a_profit + "%");
               } else {
                   holder.setVisible(R.id.tv_zk, false);
               }
               if (Integer.parseInt(commonEntity.goodsData.return_gold_percent) > 0) {
                   holder.setVisible(R.id.tv_bt, true);
                   holder.setText(R.id.tv_bt, "消费补贴" + commonEntity.goodsData.return_gold_percent + "%");
               } else {
                   holder.setVisible(R.id.tv_bt, false);
               }

                              holder.setImageResource(R.id.iv_select, commonEntity.isSelect ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
                              // Outside edit mode a tap opens the shop page for store_id. In edit
                              // mode it toggles the row, mirrors it into listb, recounts allnum
                              // and sets select-all the same way the goods list does.
                              holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      if (commonEntity != null) {
                          Bundle bundle = new Bundle();
                          if (post_type == 3&&!isEdit){
                              //店铺
                              Intent collect = new Intent(MineCollectSeeActivity.this, HomeStoreActivity.class);
                              collect.putExtra("id", commonEntity.store_id);
                              collect.putExtra("store_id", commonEntity.store_id);
                              startActivity(collect);
                          }else if (post_type == 3&&isEdit){
                              commonEntity.isSelect = !commonEntity.isSelect;
                              adapters.notifyDataSetChanged();
                              listb.set(position, commonEntity.isSelect);
                              boolean any_unselected = listb.contains(false);
                              allnum = 0;
                              for (int i = 0; i < listb.size(); i++) {
                                  if (listb.get(i)) {
                                      allnum++;
                                  }
                              }
                              tvOk.setText("删除(" + allnum + ")");
                              if (any_unselected) {
                                  isAll = false;
                                  ivAll.setImageResource(R.mipmap.choose_no2);
                              } else {
                                  isAll = !isAll;
                                  changeAllSelects();
                              }
                          }
                      }
                  }
              });
               holder.setOnClickListener(R.id.iv_select, new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {

                   }
               });
           }
        };
       jrv.setAdapter(adapters);
        // Same placeholder and text as the goods list.
        View vHead=View.inflate(MineCollectSeeActivity.this, R.layout.activity_wuye_error_zxjl, null);
        zhanwei_text=(TextView)vHead.findViewById(R.id.zhanwei_text);
        zhanwei_text.setText("暂无浏览记录");
        jrv.setEmptyView(vHead);
    }

    TextView  zhanwei_text,zhanwei_text1;
    /**
     * Shows lTemps as a horizontal row of text chips, each with a rounded view_bg background.
     */
    private void initRvPj(RecyclerView rvPj, List<String> lTemps) {
        rvPj.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<String> tempAdapter = new CommonAdapter<String>(this, R.layout.item_home_pj, lTemps) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                Tools.setBgCircle(holder.getView(R.id.tv), 4, R.color.view_bg);
                holder.setText(R.id.tv, s);
            }
        };
        rvPj.setAdapter(tempAdapter);
    }

    /**
     * Switches the visible tab: it enlarges the chosen label, shows that tab's indicator and list,
     * sets post_type and resets that tab's Boolean list to one false per row. allnum is zeroed and
     * the button label loses its count. isAll, ivAll and isEdit keep their values.
     */
    public void Change_tab(int index){
        allnum = 0;
        tvOk.setText("删除");
        switch (index){
            case 0:
                tab1.setTextSize(16);
                tab2.setTextSize(14);
                tab1_view.setVisibility(View.VISIBLE);
                tab2_view.setVisibility(View.GONE);
                jrv.setVisibility(View.VISIBLE);
                jrv1.setVisibility(View.GONE);
                post_type=3;
                listb.clear();
                for (int i = 0; i < looklist.size(); i++) {
                    listb.add(false);
                }
                adapters.notifyDataSetChanged();
                break;
            case 1:
                tab2.setTextSize(16);
                tab1.setTextSize(14);
                tab2_view.setVisibility(View.VISIBLE);
                tab1_view.setVisibility(View.GONE);
                jrv.setVisibility(View.GONE);
                jrv1.setVisibility(View.VISIBLE);
                post_type=1;
                listb1.clear();
                for (int i = 0; i < looklist1.size(); i++) {
                    listb1.add(false);
                }adapters1.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * One handler for the delete, back, tab, select-all and clear controls.
     */
    @OnClick({R.id.clean,R.id.tv_ok, R.id.back_title, R.id.tab1_rela, R.id.tab2_rela, R.id.ll_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // The delete dialog opens only when at least one row is selected; its confirm
                // button calls requestCanncelCollect with the current post_type.
                if (allnum > 0) {
                    initToStoreDialog("", post_type);
                } else {
                    AllUtil.SetToast(MineCollectSeeActivity.this, "请选择要删除的记录", 0);
                }
                break;
            case R.id.back_title:
                finish();
                break;
            case R.id.tab1_rela:
                Change_tab(0);
                post_type=3;
                break;
            case R.id.tab2_rela:
                Change_tab(1);
                post_type=1;
                break;
            case R.id.ll_all:
                // Flips select-all and applies it to the current tab's rows, which also updates
                // allnum and the label.
                isAll = !isAll;
                if (post_type==3){
                    changeAllSelects();
                }else {
                    changeAllSelects1();
                }
                break;
            case R.id.clean:
                // Clear-all names the current tab in its prompt (团购 for post_type 1, otherwise 商户)
                // and, on confirm, calls clean_all with post_type.
                if (post_type==1){
                    titlename = "团购";
                }else {
                    titlename = "商户";
                }
                initToStoreDialog("", titlename,post_type);
                break;
        }
    }

    /**
     * Applies isAll to every row in list, sets the select-all icon and redraws through adapter.
     */
    private void changeAllSelect() {
        ivAll.setImageResource(isAll ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
        for (CobrStoreListEntity commonEntity : list) {
            commonEntity.isSelect = isAll;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies isAll to every store row, copies the flags into listb by index and recounts allnum
     * from listb for the 删除(n) label. listb must have at least looklist.size() entries, or set
     * throws IndexOutOfBoundsException.
     */
    private void changeAllSelects() {
        ivAll.setImageResource(isAll ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
        for (MineStoreLooksEntity commonEntity : looklist) {
            commonEntity.isSelect = isAll;
        }
        for (int i = 0; i < looklist.size(); i++) {
            listb.set(i, looklist.get(i).isSelect);
        }
        allnum = 0;
        for (int i = 0; i < listb.size(); i++) {
            if (listb.get(i)) {
                allnum++;
            }
        }
        tvOk.setText("删除(" + allnum + ")");
        adapters.notifyDataSetChanged();
    }
    /**
     * Does the same for the goods tab, using looklist1, listb1 and adapters1.
     */
    private void changeAllSelects1() {
        ivAll.setImageResource(isAll ? R.mipmap.choose_yes2 : R.mipmap.choose_no2);
        for (MineStoreLooks1Entity commonEntity : looklist1) {
            commonEntity.isSelect = isAll;
        }
        for (int i = 0; i < looklist1.size(); i++) {
            listb1.set(i, looklist1.get(i).isSelect);
        }
        allnum = 0;
        for (int i = 0; i < listb1.size(); i++) {
            if (listb1.get(i)) {
                allnum++;
            }
        }
        tvOk.setText("删除(" + allnum + ")");
        adapters1.notifyDataSetChanged();
    }

    /**
     * Edit mode shows 完成 and the bottom bar and hides tab_line. Leaving edit mode restores 管理 and
     * the tab strip.
     */
    private void changeEditUI() {
        title_right.setText(isEdit ? "完成" : "管理");
        llBottom.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        tab_line.setVisibility(isEdit ?View.GONE :View.VISIBLE );
    }

    /**
     * Fills list from getCollectList using page and pageSize. Page 1 replaces the rows; any other
     * page appends to them. Only the type 0 refresh path calls this, so the first argument it
     * passes is 2. After loading, changeAllSelect clears the selection. The header count and the
     * 管理 action show only when rows exist.
     */
    private void requestGetCollectList() {
        HttpHelperUser.getInstance()
                .getCollectList(new ProgressSubscriber<Result<List<CobrStoreListEntity>>>(this, refreshUtil, new IOnNextListener<Result<List<CobrStoreListEntity>>>() {
                    @Override
                    public void onNext(Result<List<CobrStoreListEntity>> result) {
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(result.data);
                        for (int i = 0; i < list.size(); i++) {
                            listb.add(false);
                        }
                        isAll = false;
                        changeAllSelect();
                        adapter.notifyDataSetChanged();
                        // For 4 rows the header shows (4).
                        title_size.setText("(" + list.size() + ")");
                        if (list.size() > 0) {
                            title_size.setVisibility(View.VISIBLE);
                            title_right.setVisibility(View.VISIBLE);
                        } else {
                            title_size.setVisibility(View.GONE);
                            title_right.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }), type == 0 ? 2 : 1, page, pageSize);
    }

    //浏览列表
    private void requestGetLooksList() {
        // Loads store records into looklist, passing 3 after page and pageSize. Page 1 clears
        // looklist and listb first, and one false per row is then appended to listb so the two
        // lists match. Each successful load clears the selection through changeAllSelects, which
        // also resets allnum and the label to 删除(0). Failures are only logged.
        HttpHelperUser.getInstance().
                getLooksList(new ProgressSubscriber(this, refreshUtil, new IOnNextListener<Result<MineStoreLooksDataEntity>>() { @Override public void onNext(Result<MineStoreLooksDataEntity> result) {
                    if (page == 1) {
                        looklist.clear();
                        listb.clear();
                    }
                    looklist.addAll(result.data.data);
                    for (int i = 0; i < looklist.size(); i++) {
                        listb.add(false);
                    }
                    isAll = false;
                    changeAllSelects();
                    adapters.notifyDataSetChanged();
                }
                    @Override public void onError(Throwable e) {
                        AllUtil.GetLog(1, "LooksEntity", "LooksEntity=" + e.getMessage());
                    }
                }), page, pageSize, 3);
    }

    //浏览商品列表
    private void requestGetLooksgoodsList() {
        // Loads goods records into looklist1 the same way, through refreshUtil1, passing 1 after
        // page and pageSize. It keeps listb1 parallel to looklist1 and clears the selection with
        // changeAllSelects1.
        HttpHelperUser.getInstance().
                getLooksLists(new ProgressSubscriber<>(this, refreshUtil1,
                        new IOnNextListener<Result<MineStoreLooksDatasEntity>>() {
                            @Override
                            public void onNext(Result<MineStoreLooksDatasEntity> result) {
                                AllUtil.GetLog(1, "MineStoreLooksDatasEntity", "MineStoreLooksDatasEntity=" + String.valueOf(result.data));
                                if (page == 1) {
                                    looklist1.clear();
                                    listb1.clear();
                                }
                                looklist1.addAll(result.data.data);
                                for (int i = 0; i < looklist1.size(); i++) {
                                    listb1.add(false);
                                }
                                isAll = false;
                                changeAllSelects1();
                                adapters1.notifyDataSetChanged();
                            }
                            @Override
                            public void onError(Throwable e) {
                                AllUtil.GetLog(1, "LooksEntity", "LooksEntity=" + e.getMessage());
                            }
                        }), page, pageSize, 1);
    }
    /**
     * Collects the ids of selected rows, from looklist1 when type is 1 and from looklist
     * otherwise. It joins them into id_s with a comma after each, so ids 7 and 9 give "7,9,", and
     * passes that through Const.getNoneDh before sending. The success callback chooses the list to
     * reload from the field post_type, zeroes allnum and flips isEdit.
     */
    private void requestCanncelCollect(int type) {
        ArrayList<String> idList = new ArrayList<>();
        String id_s = "";
        String[] ids;
        if (type==1){
            for (int i = 0; i < looklist1.size(); i++) {
                if (looklist1.get(i).isSelect) {
                    idList.add(looklist1.get(i).id);
                    id_s = id_s + looklist1.get(i).id + ",";
                }
            }
            ids = idList.toArray(new String[0]);
        }else{
            for (int i = 0; i < looklist.size(); i++) {
                if (looklist.get(i).isSelect) {
                    idList.add(looklist.get(i).id);
                    id_s = id_s + looklist.get(i).id + ",";
                }
            }

            ids = idList.toArray(new String[0]);
        }
        // idList serves only this emptiness check; with nothing selected the user sees 请选择 and no
        // request is sent.
        if (ids.length <= 0) {
            AllUtil.SetToast(MineCollectSeeActivity.this, "请选择", 0);
            return;
        }
        id_s = Const.getNoneDh(id_s);
        HttpHelperUser.getInstance().
                canncelCollects(new ProgressSubscriber<>(this, new
                        IOnNextListener<Result<String>>() {
                    @Override public void onNext(Result<String> result) {
                        AllUtil.GetLog(1, "canncelCollects", "canncelCollects=" + result.data); allnum = 0;
                        if(post_type==1){
                            refreshUtil1.showRcListRefresh2();
                            // Flipping isEdit ends edit mode when the delete began there, and
                            // changeEditUI redraws the controls to match.
                            isEdit = !isEdit;
                            changeEditUI();
                        }else {
                            refreshUtil.showRcListRefresh2();
                            isEdit = !isEdit;
                            changeEditUI();
                        }

                    }

                    @Override public void onError(Throwable e) {
                        AllUtil.GetLog(1, "canncelCollects", "canncelCollectserror=" + e.getMessage());
                    }
                }), id_s);
    }

    /**
     * Asks the server to clear every record for the given type, which callers pass as post_type.
     * On success it reloads the current tab and flips isEdit with changeEditUI, the same follow-up
     * as a delete. Failures are only logged.
     */
    public void clean_all(int type) {
        HttpHelperUser.getInstance()
                .cleanCollects(new ProgressSubscriber<>(this, new
                        IOnNextListener<Result<String>>() {
                    @Override public void onNext(Result<String> result) {
                        AllUtil.GetLog(1, "canncelCollects", "canncelCollects=" + result.data);
                        if(post_type==1){
                            refreshUtil1.showRcListRefresh2();
                            isEdit = !isEdit;
                            changeEditUI();
                        }else {
                            refreshUtil.showRcListRefresh2();
                            isEdit = !isEdit;
                            changeEditUI();
                        }
                    }
                    @Override public void onError(Throwable e) {
                        AllUtil.GetLog(1, "canncelCollects", "canncelCollectserror=" + e.getMessage());
                    }
                }), type);
    }

    /**
     * Builds the clear-all confirmation from dialog_center and names the tab in its message.
     * Cancel only dismisses the dialog; confirm dismisses it and calls clean_all with the
     * post_type captured when the dialog was built.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1,int post_type) {
        View view = View.inflate(MineCollectSeeActivity.this, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView tvClose = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView tvConfirm = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText("是否清空“" + dialog_tv_msg1 + "”中的所有记录");
        dialog = DialogUtils.dialogCenter(this, view, true);
        Tools.showDialog(dialog);
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialog);
            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialog);
                clean_all(post_type);
            }
        });
    }
    /**
     * Builds the delete-selected confirmation from the same layout with a fixed message. Confirm
     * dismisses dialog1 and calls requestCanncelCollect with the post_type captured when the
     * dialog was built.
     */
    public void initToStoreDialog(String dialog_title1,int post_type) {
        View view = View.inflate(MineCollectSeeActivity.this, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView tvClose = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView tvConfirm = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText("是否删除选中的所有记录");
        dialog1 = DialogUtils.dialogCenter(this, view, true);
        Tools.showDialog(dialog1);
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialog1);
            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialog1);
                requestCanncelCollect(post_type);
            }
        });
    }
}
