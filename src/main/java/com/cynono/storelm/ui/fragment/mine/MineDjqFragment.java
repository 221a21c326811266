/*
 * Shows a paged, pull-to-refresh list of coupons for one category picked by the "type" argument.
 * initData reads the type, builds the list in initRv, then calls showRcListRefresh2 on the
 * RefreshUtil. RefreshUtil's refresh and load callbacks set page and call requestGetAllCous. Its
 * response fills the list that backs the adapter, and the type also picks each row's colours and
 * status text.
 */
package com.cynono.storelm.ui.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gclibrary.base.BaseFragment;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineDjqFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    /**
     * Backing list shared with the adapter; it is changed in place, and the adapter shows changes
     * after notifyDataSetChanged.
     */
    private List<CouponEntity> list = new ArrayList<>();
    private CommonAdapter<CouponEntity> adapter;
    /**
     * One-based page index: onRefresh resets it to 1, onLoad adds 1, and a failed load steps it
     * back.
     */
    private int page = 1;
    private int pagesize = 10;
    private RefreshUtil refreshUtil;
    TextView zhanwei_text;

    /**
     * Category from the arguments: 0 picks the highlighted row style and the end-time text, and
     * type + 1 is sent with each request.
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills jrv from the inflated view; the Unbinder is kept so onDestroyView can clear the
        // binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_djq;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Bundle.getInt returns 0 when the key is absent, so a missing argument behaves like type
        // 0.
        type = getArguments().getInt("type");
        initRv();
        // Must come after initRv, which is where refreshUtil is created.
        refreshUtil.showRcListRefresh2();
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from the first page, and onNext then replaces the
                // whole list.
                page = 1;
                requestGetAllCous();
            }

            @Override
            public void onLoad() {
                // Asks for the next page; if that request fails, onError undoes this increment.
                page++;
                requestGetAllCous();
            }
        });
        refreshUtil.setHDivider(12, R.color.view_bg);
        adapter = new CommonAdapter<CouponEntity>(context, R.layout.item_mine_djq, list) {
            @Override
            protected void convert(ViewHolder holder, CouponEntity couponEntity, int position) {
                // Rows are reused, so every style is set on each bind for both branches, not only
                // for type 0.
                Tools.setBgCircle(holder.getView(R.id.ll_bg), 8, type == 0 ? R.color.text_red_FEEEE8 : R.color.white);
                holder.setTextColorRes(R.id.tv_price, type == 0 ? R.color.title_bg : R.color.text_gray_big);
                holder.setTextColorRes(R.id.tv_type, type == 0 ? R.color.title_bg : R.color.text_gray_big);
                holder.setBackgroundRes(R.id.v_line, type == 0 ? R.color.title_bg : R.color.text_gray_big);
                holder.setTextColorRes(R.id.tv_name, type == 0 ? R.color.text_gray_1F1613 : R.color.text_gray_big);

                holder.setText(R.id.tv_price, "￥" + couponEntity.red_price);
                holder.setText(R.id.tv_type, "满" + couponEntity.rule_price + "可用");
                holder.setText(R.id.tv_name, couponEntity.title);
                // The L suffix makes the multiplication long, so a seconds value such as
                // 1700000000 becomes 1700000000000 ms instead of overflowing int; type 1 and every
                // other non-zero type show fixed labels.
                holder.setText(R.id.tv_time, type == 0 ? "有效期至" + TimeUtils.getLongToStringAll(couponEntity.end_time * 1000L)
                        : type == 1 ? "已使用" : "已过期");
                // The selection icon is always hidden in this list.
                holder.setVisible(R.id.iv_select, false);
            }
        };
        jrv.setAdapter(adapter);

        // A placeholder layout with its own text, registered as jrv's empty view.
        View layout = View.inflate(context, R.layout.activity_wuye_error_zxjl, null);
        zhanwei_text = (TextView) layout.findViewById(R.id.zhanwei_text);
        zhanwei_text.setText("暂无优惠券");
        jrv.setEmptyView(layout);
    }

    private void requestGetAllCous() {
        // After the subscriber come null, the current page, pagesize 10 and type + 1, so type 0 is
        // sent as 1.
        HttpHelperUser.getInstance().getAllCous(new ProgressSubscriber<Result<List<CouponEntity>>>(context, refreshUtil,
                new IOnNextListener<Result<List<CouponEntity>>>() {
                    @Override
                    public void onNext(Result<List<CouponEntity>> result) {
                        // Page 1 replaces the contents; later pages append, so after pages 1 and 2
                        // the list holds up to 20 items.
                        if (page == 1)
                            list.clear();
                        list.addAll(result.data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back a failed load so the next onLoad asks for the same page
                        // again: page 3 fails, page goes back to 2, and the next load asks for 3
                        // again. Page never goes below 1 here.
                        if (page > 1)
                            page--;
                    }
                }), null, page, pagesize, type + 1);
    }
}
