/*
 * Discount-fund page. It loads the recharge packages into a grid and lets the user pick one.
 * Confirm opens the payment screen for the chosen package. selectPos is shared by the grid
 * highlight, the summary texts and the confirm handler. The balance is fetched again on every
 * onResume, so it shows up to date when the user comes back from another screen.
 */
package com.cynono.storelm.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseActivity;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.UserManager;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.UserEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

//折扣基金
public class HomeActZkjjActivity extends BaseActivity {


    @BindView(R.id.gv)
    GridView gv;
    private CommonAdapter<CommonEntity> adapter;
    private List<CommonEntity> list = new ArrayList<>();
    /**
     * Defaults to 0, so the first package counts as selected once the list arrives. Each reader
     * checks it against list.size(), because the list is empty until the response comes.
     */
    private int selectPos;


    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_buy_price)
    TextView tvBuyPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_act_zkjj;
    }

    @Override
    protected void initView() {
        baseTitle.setTvLeft("折扣基金");
        baseTitle.setTvRight("充值记录");
        baseTitle.getTvRight().setTextSize(15);
        baseTitle.getTvRight().setTextColor(getResources().getColor(R.color.text_gray_1F1613));
        baseTitle.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(HomeActZkjjRecordActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        initGv();
        // initGv runs first because the response handler calls adapter.notifyDataSetChanged, which
        // needs the adapter to exist.
        requestGetZkMoneys();


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, for example after the payment or
        // record screen closes, so tvPrice shows the current gold.
        requestGetUserInfo();
    }

    private void initGv() {
        adapter = new CommonAdapter<CommonEntity>(context, R.layout.item_home_act_zkjj, list) {
            @Override
            protected void convert(final ViewHolder holder, CommonEntity commonEntity, final int position) {
                // Each cell shows gold as the price, amount as the original price, and profit
                // followed by "折".
                holder.setText(R.id.tv_price, "" + commonEntity.gold);
                holder.setText(R.id.tv_old_price, "" + commonEntity.amount);
                holder.setText(R.id.tv_zk, commonEntity.profit + "折");
                // Both branches set every background and colour, because cells are reused and
                // would otherwise keep the previous cell's highlight.
                if (selectPos == position) {
                    holder.setBackgroundRes(R.id.tv_zk, R.mipmap.zkjj_zk_red);
                    Tools.setBgCircleBox(holder.getView(R.id.ll_bg), 4, 0.5F, R.color.title_bg, R.color.text_red_FAEAE4);
                    holder.setTextColorRes(R.id.tv_price, R.color.title_bg);
                    holder.setTextColorRes(R.id.tv_old_price, R.color.title_bg);
                } else {
                    Tools.setBgCircle(holder.getView(R.id.ll_bg), 4, R.color.white);
                    holder.setBackgroundRes(R.id.tv_zk, R.mipmap.zkjj_zk_gray);
                    holder.setTextColorRes(R.id.tv_price, R.color.text_gray_1F1613);
                    holder.setTextColorRes(R.id.tv_old_price, R.color.text_gray_D6D6D6);
                }
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the tapped position and redraws every cell, which clears the old
                        // highlight, then updates the summary below the grid.
                        selectPos = position;
                        adapter.notifyDataSetChanged();
                        changeMoneyUI();
                    }
                });
            }
        };

        gv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Prevents an out-of-range get while the list is empty. The package is passed as a
                // Serializable under "commonEntity", the key HomeActZkjjPayActivity reads.
                if (selectPos < list.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("commonEntity", list.get(selectPos));
                    launch(HomeActZkjjPayActivity.class, bundle);
                }
                break;
        }
    }

    private void requestGetUserInfo() {
        HttpHelperUser.getInstance().getUserInfo(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<UserEntity>>() {
            @Override
            public void onNext(Result<UserEntity> result) {
                // The user cache is updated before the balance is shown.
                UserManager.getUserManager().saveUserEntity(result.data);
                tvPrice.setText("" + result.data.gold);
            }

            @Override
            public void onError(Throwable e) {

            }
        }), SpUtils.getInstance().getUserID());
    }


    private void requestGetZkMoneys() {
        HttpHelperUser.getInstance().getZkMoneys(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<List<CommonEntity>>>() {
            @Override
            public void onNext(Result<List<CommonEntity>> result) {
                // The list is refilled in place because the adapter was built around this same
                // list instance.
                list.clear();
                list.addAll(result.data);
                adapter.notifyDataSetChanged();
                // selectPos is kept across reloads. changeMoneyUI writes only while the position
                // is still inside the new list.
                changeMoneyUI();
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }


    private void changeMoneyUI() {
        // With three packages and selectPos 0, this shows the first package's gold and "￥" plus
        // its amount.
        if (selectPos < list.size()) {
            tvBuyPrice.setText("" + list.get(selectPos).gold);
            tvOldPrice.setText("￥" + list.get(selectPos).amount);
        }
    }


}
