/*
 * Shows the stores that match a keyword and lets the user search again without leaving the screen.
 * onCreate binds the views and calls initData, which reads the "keyword" extra, installs the text
 * and keyboard listeners, builds the store list in initRv/initRv0 and asks refreshUtil for the
 * first load. The refresh and load-more callbacks set the shared page counter and call
 * requestGetStoreListS. Its results collect in storelist: page 1 replaces the contents and later
 * pages append. Each store row contains a horizontal list of that store's goods, and taps open
 * store or goods detail screens. A bottom dialog can open a payment mini program in WeChat or
 * Alipay for a store number.
 */
package com.cynono.storelm.ui.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.cynono.storelm.UserManager;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.group.GroupGoodsActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends FragmentActivity, so getLayoutId and initView below override nothing; onCreate sets the
 * layout and calls initData itself.
 */
public class HomeSearchDesActivity extends FragmentActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.jrv_rela)
    RelativeLayout jrv_rela;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    @BindView(R.id.search_del)
    ImageView search_del;
    /**
     * list and adapter belong only to requestGetGoodsByKey; what jrv displays is storelist through
     * storeadapter.
     */
    private List<ShopEntity> list = new ArrayList<>();
    private CommonAdapter<ShopEntity> adapter;
    private RefreshUtil refreshUtil;
    /**
     * One-based page counter shared by the refresh callbacks and the response handlers. It is
     * moved before a request and stepped back if a later page fails.
     */
    private int page = 1;
    private int pageSize = 10;
    private String keyword;
    private List<StoreEntity> storelist = new ArrayList<>();
    private CommonAdapter<StoreEntity> storeadapter;
    private Dialog dialog;

    protected int getLayoutId() {
        return R.layout.activity_home_search_des;
    }

    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            //设置透明状态栏,这样才能让 ContentView 向上
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            // Reads the current visibility first so the layout flags set above are kept when the
            // light-status-bar flag is added.
            View decorView = getWindow().getDecorView();
            int option =decorView. getSystemUiVisibility();
                  option  |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
          decorView.  setSystemUiVisibility(option);

        }
        // The layout is set and ButterKnife binds before initData, because initData uses etSearch,
        // jrv and the other bound views straight away.
        setContentView(R.layout.activity_home_search_des);
        ButterKnife.bind(this);
        initData();
        AllUtil.getStatusBarHeight(title,HomeSearchDesActivity.this);
    }

    protected  void initData() {
        // Filled by HomeSearchActivity.gotoDes. The same field is later overwritten by each new
        // search and read by the refresh listener.
        keyword = getIntent().getExtras().getString("keyword");
        etSearch.setText(keyword);
        initListener();
        // initRv must come before showRcListRefresh2 because it is what creates refreshUtil.
        initRv();
        refreshUtil.showRcListRefresh2();
        // Sets the clear button's first state for the starting text; the watcher below keeps it in
        // step afterwards.
        if (etSearch.getText().length() == 0) {
            search_del.setVisibility(View.GONE);
        }
        etSearch .addTextChangedListener(new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

             }
         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {

     }
                 @Override
                public void afterTextChanged(Editable s) {
                        // Runs after every edit, including setText("") from the search_del click,
                        // so clearing the box also hides its clear button.
                        if (etSearch.getText().length() == 0) {
                                search_del.setVisibility(View.GONE);
                              } else {
                         search_del.setVisibility(View.VISIBLE);
                            }

                             }
                  });

    }

    private void initListener() {

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the keyboard before validating, so it closes even when the toast is
                    // shown.
                    showKeyboard(false);
                    String strContent = etSearch.getText().toString();
                    // With empty input only the toast appears; keyword and the current results
                    // stay as they were.
                    if (TextUtils.isEmpty(strContent)) {
                        AllUtil.SetToast(HomeSearchDesActivity.this, "内容不能为空", 0);
                    } else {
                        // keyword is updated before the reload because the refresh listener reads
                        // this field, not the text box.
                        keyword = strContent;
                        UserManager.getUserManager().addHistoryWord(strContent);
                        refreshUtil.showRcListRefresh2();
                    }
                }
                return false;
            }
        });
    }

    /**
     * 隐藏或显示键盘
     *
     * @param isShow
     */
    public void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            // With no focused view there is nothing to attach the keyboard to, so it is forced
            // open through toggleSoftInput instead.
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(getCurrentFocus(), 0);
            }

        } else {
            // Hiding needs a window token from the focused view; with nothing focused, nothing is
            // done.
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(HomeSearchDesActivity.this, jrv);
        // Refresh resets page to 1 so onNext clears storelist before adding. Load increments page
        // and appends. For example, after two load-mores page is 3; a failing third one moves it
        // to 4 and onError brings it back to 3.
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestGetStoreListS(keyword);
            }

            @Override
            public void onLoad() {
                page++;
                requestGetStoreListS(keyword);
            }
        });
        initRv0();
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.search_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.search_del:
                // Only clears the text; the watcher hides this button, and the shown results stay
                // until a new search is made.
                etSearch.setText("");
                break;
            case R.id.tv_search:
                showKeyboard(false);
                String strContent = etSearch.getText().toString();
                if (TextUtils.isEmpty(strContent)) {
                    AllUtil.SetToast(HomeSearchDesActivity.this, "内容不能为空", 0);
                } else {
                    // Same checks and steps as the keyboard search action, so both entry points
                    // behave alike.
                    UserManager.getUserManager().addHistoryWord(strContent);
                    keyword = strContent;
                    refreshUtil.showRcListRefresh2();
                }

                break;
        }
    }

    private void requestGetGoodsByKey() {
        // Loads goods matching keyword into list with the same paging. onError does nothing here,
        // so page is not rolled back.
        HttpHelperUser.getInstance().getGoodsByKey(new ProgressSubscriber<Result<List<ShopEntity>>>(this, refreshUtil, new IOnNextListener<Result<List<ShopEntity>>>() {
            @Override
            public void onNext(Result<List<ShopEntity>> result) {
                if (page == 1) {
                    list.clear();
                }
                // Appends the page's goods after the page-1 clear, then redraws through the goods
                // adapter.
                list.addAll(result.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), keyword, page, pageSize);
    }

    /**
     * Searches stores by keyword, near the current location unless a city is selected.
     *
     * @param key_word
     */
    private void requestGetStoreListS(String key_word) {
         // When Const.CITY_CHECK is false the search uses the stored coordinates SpUtils.lat/log.
         // Otherwise it sends 0.0 coordinates plus the stored Const address values. The boolean
         // and string arguments also differ between the two branches exactly as passed.
         if(!Const.CITY_CHECK) {
             HttpHelperUser.getInstance().getStoreListS(new ProgressSubscriber<Result<List<StoreEntity>>>(this, refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
                 @Override
                 public void onNext(Result<List<StoreEntity>> result) {
                     if (page == 1) {
                         storelist.clear();
                     }
                     storelist.addAll(result.data);
                     storeadapter.notifyDataSetChanged();
                     // The check runs after appending, so the placeholder zhanwei replaces the
                     // list only when the total is empty. An empty later page with earlier results
                     // still shows the list.
                     if (storelist.size() <= 0) {
                         jrv_rela.setVisibility(View.GONE);
                         zhanwei.setVisibility(View.VISIBLE);
                     } else {
                         jrv_rela.setVisibility(View.VISIBLE);
                         zhanwei.setVisibility(View.GONE);
                     }
                 }

                 @Override
                 public void onError(Throwable e) {
                     // Undoes the load-more increment so the next load asks for the same page
                     // again; page never drops below 1.
                     if (page > 1) {
                         page--;
                     }
                 }
             }), page, pageSize, key_word,
                     SpUtils.lat, SpUtils.log, true, "", false, "");
         }else{
             // Same handlers as the branch above; only the arguments of the request differ.
             HttpHelperUser.getInstance().getStoreListS(new ProgressSubscriber<Result<List<StoreEntity>>>(this, refreshUtil, new IOnNextListener<Result<List<StoreEntity>>>() {
                 @Override
                 public void onNext(Result<List<StoreEntity>> result) {
                     if (page == 1) {
                         storelist.clear();
                     }
                     storelist.addAll(result.data);
                     storeadapter.notifyDataSetChanged();
                     if (storelist.size() <= 0) {
                         jrv_rela.setVisibility(View.GONE);
                         zhanwei.setVisibility(View.VISIBLE);
                     } else {
                         jrv_rela.setVisibility(View.VISIBLE);
                         zhanwei.setVisibility(View.GONE);
                     }
                 }

                 @Override
                 public void onError(Throwable e) {
                     if (page > 1) {
                         page--;
                     }
                 }
             }), page, pageSize, key_word,
                     0.0, 0.0, false, Const.get_address2s, true, Const.get_address1);
         }
    }

    public void OpenWXMiniObj(Context context, String appId, String userNmme, String StoreNum) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userNmme;
        // The store number goes in as the sn query parameter of the mini program page, and the
        // release build of the mini program is opened.
        req.path = "pages/index/pay?sn=" + StoreNum;                  //拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    public void OpenALiMiniObj(String StoreNum) {
        Intent intent = new Intent();
        // Opens the alipays: URI with a VIEW intent, passing the store number in the query as sn.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/index/index&query=sn=" + StoreNum);
        intent.setData(content_url);
        startActivity(intent);
    }

    public void initDialog(String sn) {
        // Reuses the bottom dialog layout and relabels its baidu and gaode text views as the
        // WeChat and Alipay payment choices.
        View view = View.inflate(this, R.layout.dialog_result_bottomlocation, null);
        TextView baidu = (TextView) view.findViewById(R.id.baidu);
        TextView gaode = (TextView) view.findViewById(R.id.gaode);
        TextView close = (TextView) view.findViewById(R.id.close);
        baidu.setText("微信支付");
        gaode.setText("支付宝支付");
        // The dialog field holds the most recent dialog so dimssDialog can close it; calling
        // initDialog again replaces that reference.
        dialog = DialogUtils.dialogBottom(this, view, true);
        baidu.setOnClickListener(new View.OnClickListener() {   //微信支付
            @Override
            public void onClick(View v) {
                // WeChat closes the dialog before launching, while the Alipay option below
                // launches first and then closes.
                dimssDialog();
                OpenWXMiniObj(HomeSearchDesActivity.this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_MINI_PROGRAM_ID", sn);
            }
        });
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenALiMiniObj(sn);
                dimssDialog();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimssDialog();
            }
        });
        dialog.show();
    }

    public void dimssDialog() {
        Tools.dimssDialog(dialog);
    }

    private void initRv0() {
        storeadapter = new CommonAdapter<StoreEntity>(HomeSearchDesActivity.this, R.layout.item_home_store_search, storelist) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final StoreEntity storeEntity, int position) {
                Tools.setBgCircle(holder.getView(R.id.tv_zk), 3, R.color.title_dec_red);
                Tools.setBgCircle(holder.getView(R.id.tv_bt), 3, R.color.title_dec_green);
                GlideUtil.loadCircle(HomeSearchDesActivity.this, storeEntity.logo, (ImageView) holder.getView(R.id.iv_store), R.mipmap.icon_lodin, 4);
                holder.setText(R.id.tv_name, storeEntity.title);
                // These four views are hidden on every row, so the texts set later on
                // tv_sell_count and tv_distance are not seen.
                holder.setVisible(R.id.item_loaction, false);
                holder.setVisible(R.id.tv_distance, false);
                holder.setVisible(R.id.tv_sell_count, false);
                holder.setVisible(R.id.fenge, false);
                holder.setText(R.id.tv_star, storeEntity.a_score + "分");
                holder.setText(R.id.tv_sell_count, storeEntity.a_score + "分");
                holder.setText(R.id.tv_addr, storeEntity.address);
                final TextView tv_sh_msg = ((TextView) holder.getView(R.id.tv_sh_msg));
                tv_sh_msg.setText(storeEntity.tips + "");
                tv_sh_msg.setSelected(true);
                // a_profit is parsed as an integer. For example, "15" shows the badge as 折扣金抵扣15%,
                // while "0" hides it. Both branches set visibility because rows are reused.
                if (Integer.parseInt(storeEntity.a_profit) > 0) {
                    holder.setVisible(R.id.tv_zk, true);
                    holder.setText(R.id.tv_zk, "折扣金抵扣" + storeEntity.a_profit + "%");
                } else {
                    holder.setVisible(R.id.tv_zk, false);
                }
                // is_return_gold only decides visibility; the percentage shown comes from
                // return_gold_percent.
                if (Integer.parseInt(storeEntity.is_return_gold) > 0) {
                    holder.setVisible(R.id.tv_bt, true);
                    holder.setText(R.id.tv_bt, "消费补贴" + storeEntity.return_gold_percent + "%");
                } else {
                    holder.setVisible(R.id.tv_bt, false);
                }
                holder.setText(R.id.tv_distance, storeEntity.distance);

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toact = new Intent(HomeSearchDesActivity.this, HomeStoreCopyActivity.class);
                        toact.putExtra("id", storeEntity.id);
                        toact.putExtra("store_id", storeEntity.id);
                        // Saves the tapped store's distance to the shared Const.STORE_LOCATION
                        // before opening it; the store id is sent under both "id" and "store_id".
                        Const.STORE_LOCATION = storeEntity.distance;
                        startActivity(toact);
                    }
                });
                holder.setVisible(R.id.rv_shop, true);
                // Every bind gives the nested RecyclerView a new layout manager and adapter for
                // that store's goods_lists.
                initRvShop((RecyclerView) holder.getView(R.id.rv_shop), storeEntity.goods_lists);
            }
        };
        jrv.setAdapter(storeadapter);
    }

    private void initRvShop(RecyclerView rvShop, final List<ShopEntity> lTemps) {
        rvShop.setLayoutManager(new LinearLayoutManager(HomeSearchDesActivity.this, LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<ShopEntity> tempAdapter = new CommonAdapter<ShopEntity>(HomeSearchDesActivity.this, R.layout.item_home_shop, lTemps) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final ShopEntity shopEntity, int position) {
                GlideUtil.loadCircle(HomeSearchDesActivity.this, shopEntity.logo, (ImageView) holder.getView(R.id.iv_shop), R.mipmap.icon_lodin, 4);
                holder.setText(R.id.tv, shopEntity.title);
                holder.setText(R.id.tv_price, "￥" + shopEntity.price);
                holder.setText(R.id.tv_old_price, "￥" + shopEntity.oprice);
                TextView tvOldPrice = (TextView) holder.getView(R.id.tv_old_price);
                // OR-ing the flag keeps the paint flags already set while adding the strikethrough
                // on the old price.
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent to_group = new Intent(HomeSearchDesActivity.this, GroupGoodsActivity.class);
                        to_group.putExtra("id", shopEntity.id);
                        // Coordinates are added only outside city mode, which matches the branch
                        // used in requestGetStoreListS.
                        if (!Const.CITY_CHECK) {
                            to_group.putExtra("lat", SpUtils.lat);
                            to_group.putExtra("lng", SpUtils.log);
                        }
                        startActivity(to_group);
                    }
                });
            }
        };
        rvShop.setAdapter(tempAdapter);
    }
}
