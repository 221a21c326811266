/*
 * Shows the user's coupons for one store as a refreshable, paged list and lets them pick at most
 * one coupon that the current price qualifies for, then returns the choice to the caller. onCreate
 * sets up the status bar and binds views, then initData reads storeId and price from the launching
 * intent, builds the list, and starts an automatic refresh. Refresh and load-more both call
 * requestGetAllCous, which sets the page number. Replies then replace or extend the shared list,
 * and selectPos indexes into that list. The back key, tv_ok and back_title all finish with result
 * code 10011. The result carries is_check, plus couponEntity when something is chosen.
 */
package com.cynono.storelm.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.TimeUtils;
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CouponEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeCouSelectActivity extends FragmentActivity {

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.jrv)
    JRecyclerView jrv;

    private RefreshUtil refreshUtil;

    private CommonAdapter<CouponEntity> adapter;
    private List<CouponEntity> list =new ArrayList<>();
    /**
     * Index into list of the chosen coupon, or -1 for none; every path that reads
     * list.get(selectPos) first checks selectPos > -1.
     */
    private int selectPos=-1;

    private String storeId;
    /**
     * Order amount from the caller; a coupon is selectable only when this is strictly above its
     * rule_price.
     */
    private double price;

    @BindView(R.id.title)
    LinearLayout title;

    protected int getLayoutId() {
        return R.layout.activity_home_cou_select;
    }

    protected void initView() {

    }

    /**
     * page is 1-based; onRefresh resets it to 1 and onLoad advances it, and a failed load rolls it
     * back.
     */
    private int page = 1, pagesize = 10;

    /**
     * Must run after ButterKnife.bind, since initRv needs jrv, and initRv must precede the auto
     * refresh because it creates refreshUtil.
     */
    protected void initData() {
        storeId = getIntent().getExtras().getString("storeId");
        price = getIntent().getExtras().getDouble("price");//商品价格
        initRv();

        refreshUtil.showRcListRefresh2();//自动刷新
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(this, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from the first page; onNext sees page == 1 and replaces the
                // list instead of appending.
                page = 1;
                requestGetAllCous();
            }

            @Override
            public void onLoad() {
                // Page is advanced before the request so the call carries the next page number.
                page++;
                requestGetAllCous();
            }
        });

        refreshUtil.setHDivider(12, R.color.view_bg);


        adapter = new CommonAdapter<CouponEntity>(this, R.layout.item_mine_djq, list) {
            @Override
            protected void convert(ViewHolder holder, CouponEntity couponEntity, int position) {

                // Strict comparison: with price 50 and rule_price 50 the coupon is dimmed, its
                // check icon hidden and taps on it ignored; price 50.01 would make it selectable.
                boolean canSelect = price > couponEntity.rule_price;


                Tools.setBgCircle(holder.getView(R.id.ll_bg), 8, R.color.text_red_FEEEE8);
                holder.setAlpha(R.id.ll_bg, canSelect ? 1f : 0.7f);
                holder.setVisible(R.id.iv_select, canSelect);

                holder.setText(R.id.tv_price, "￥" + couponEntity.red_price);
                holder.setText(R.id.tv_type, "满" + couponEntity.rule_price + "可用");
                holder.setText(R.id.tv_name, couponEntity.title);

                // end_time is scaled by 1000 with a long literal, so the product is computed as
                // long and a large end_time cannot overflow int.
                holder.setText(R.id.tv_time,"有效期至"+ TimeUtils.getLongToStringYearAndMonthAndDay(couponEntity.end_time*1000L));

                // Only the row whose position equals selectPos shows the checked image; all others
                // show the unchecked one.
                holder.setImageResource(R.id.iv_select,
                        selectPos == position ? R.mipmap.choose_yes2 : R.mipmap.choose_no22);

                // A new listener is set on every bind because recycled row views are reused for
                // other positions and coupons.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping the selected coupon clears the choice; tapping another
                        // selectable one moves the choice to it, so at most one is chosen.
                        if (canSelect) {
                            if (selectPos == position) {
                                selectPos = -1;
                            } else {
                                selectPos = position;
                            }
                            // A full refresh is needed because both the previously checked row and
                            // the newly checked row must redraw.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 the content is laid out under the status bar, from 23 the bar is made
        // transparent, and the light-status-bar flag is OR-ed into the existing flags so the
        // fullscreen flags set above stay in place.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT);//状态栏设置透明
            }

            //将状态栏设置为黑色字体
            View decorView = getWindow().getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
            uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(uiOptions);
        }
        setContentView(R.layout.activity_home_cou_select);
        // Binding must happen after setContentView and before the status-bar padding on title and
        // initData, both of which use bound views.
        ButterKnife.bind(this);
        AllUtil.getStatusBarHeight(title, this);

        initData();
    }


    /**
     * Loads one page of coupons for storeId with the current page and pagesize; the trailing 1 is
     * passed through unchanged. ProgressSubscriber is given refreshUtil, and the callbacks below
     * update the list or the page number.
     */
    private void requestGetAllCous() {
        HttpHelperUser.getInstance().getAllCous(new ProgressSubscriber<Result<List<CouponEntity>>>(HomeCouSelectActivity.this, refreshUtil, new IOnNextListener<Result<List<CouponEntity>>>() {
            @Override
            public void onNext(Result<List<CouponEntity>> result) {
                // On a first-page reply the old rows are dropped and the selection reset, since
                // selectPos would otherwise point at a row from the previous list.
                if (page == 1) {
                    list.clear();
                    selectPos = -1;
                }

                // Later pages are appended, so existing positions, including selectPos, stay
                // valid.
                list.addAll(result.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the increment from onLoad so the next load asks for the same page again:
                // if page 3 fails, page returns to 2 and the next onLoad requests 3. A failed
                // first page leaves page at 1.
                if (page > 1) {
                    page--;
                }
            }
        }), storeId,page,pagesize,1);
    }


    /**
     * The back key does not fall through to the default behaviour; it always reports the current
     * choice with result code 10011 before finishing.
     */
    @Override
    public void onBackPressed() {
        Intent go_back = new Intent();
        if (selectPos > -1) {
            go_back.putExtra("is_check", true);
            go_back.putExtra("couponEntity", list.get(selectPos));
            AllUtil.GetLog(1,"优惠券","优惠券="+list.get(selectPos)+"");
        } else {
            go_back.putExtra("is_check", false);
        }
        setResult(10011, go_back);
        finish();
    }

    /**
     * Both the confirm button and the title back control return the same result as the back key:
     * is_check, the chosen coupon when selectPos is set, and code 10011.
     */
    @OnClick({R.id.tv_ok, R.id.back_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                Intent go_back = new Intent();
                if (selectPos > -1) {
                    go_back.putExtra("is_check", true);
                    go_back.putExtra("couponEntity", list.get(selectPos));
                    AllUtil.GetLog(1,"优惠券","优惠券="+list.get(selectPos)+"");
                } else {
                    go_back.putExtra("is_check", false);
                }
                setResult(10011, go_back);
                finish();
                break;
            case R.id.back_title:
                Intent go_back1 = new Intent();
                if (selectPos > -1) {
                    go_back1.putExtra("is_check", true);
                    go_back1.putExtra("couponEntity", list.get(selectPos));
                    AllUtil.GetLog(1,"优惠券","优惠券="+list.get(selectPos)+"");
                } else {
                    go_back1.putExtra("is_check", false);
                }
                setResult(10011, go_back1);
                finish();
                break;
        }
    }

}
