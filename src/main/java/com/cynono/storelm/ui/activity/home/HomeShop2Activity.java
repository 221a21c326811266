/*
 * Shows a paged list of goods for one category, which the launching intent passes as a serialized
 * TypeEntity, and opens a detail screen when a row is tapped. initData reads the category, builds
 * the list through initRv and then starts the first refresh. The refresh and load-more callbacks
 * both change the shared page counter before calling requestGetGoodsByType. The response handler
 * reads the same counter to decide whether to replace the rows or append to them, so page must be
 * set before each request.
 */
package com.cynono.storelm.ui.activity.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gclibrary.base.BaseActivity;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.entity.TypeEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeShop2Activity extends BaseActivity {

    @BindView(R.id.jrv)
    JRecyclerView jrv;

    /**
     * Backing list shared by reference with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<ShopEntity> list = new ArrayList<>();
    private CommonAdapter<ShopEntity> adapter;

    private TypeEntity typeEntity;

    /**
     * 1-based page index sent to the server; set to 1 on pull-to-refresh, incremented on load-more
     * and rolled back when a load-more fails.
     */
    private int page = 1;
    private int pageSize = 10;
    private RefreshUtil refreshUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_shop2;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Needs extras holding a "typeEntity" Serializable; getExtras returns null when the intent
        // has no extras, and this line would then throw.
        typeEntity= (TypeEntity) getIntent().getExtras().getSerializable("typeEntity");
        baseTitle.setTvLeft(typeEntity.title);

        initRv();
        // refreshUtil is only created inside initRv, so this call has to come after it.
        refreshUtil.showRcListRefresh2();
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setHDivider(12, R.color.view_bg);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                requestGetGoodsByType();
            }

            @Override
            public void onLoad() {
                page++;
                requestGetGoodsByType();
            }
        });
        adapter = new CommonAdapter<ShopEntity>(context, R.layout.item_home_search_des, list) {
            @Override
            protected void convert(ViewHolder holder, final ShopEntity shopEntity, int position) {
                Const.loadImage(shopEntity.logo, (ImageView) holder.getView(R.id.iv_shop), R.mipmap.shop_default);
                holder.setText(R.id.tv_name, shopEntity.title);
                holder.setText(R.id.tv_price, "￥" + shopEntity.price);
                holder.setText(R.id.tv_old_price, "￥" + shopEntity.oprice);
                TextView tv_old_price= (TextView) holder.getView(R.id.tv_old_price);
                // OR-ing keeps the view's other paint flags; rows are recycled, so the
                // strike-through is applied again on every bind.
                tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The detail screen gets the goods id under "id" and the store id under
                        // "storeid".
                        bundle.putString("id", shopEntity.id);
                        bundle.putString("storeid", shopEntity.store_id);
                        launch(HomeShopDes2Activity.class,bundle);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView field jrv through HomeShop2Activity_ViewBinding.
        ButterKnife.bind(this);
    }
    private void requestGetGoodsByType() {
        HttpHelperUser.getInstance().getGoodsByType(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<ShopEntity>>>() {
            @Override
            public void onNext(Result<List<ShopEntity>> result) {
                // Page 1 means a fresh load, so old rows are dropped and later pages append. For
                // example, after pages 1 and 2 with pageSize 10 the list holds up to 20 items; a
                // refresh sets page to 1 and its response replaces them all.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(result.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more undoes the increment from onLoad, so the next attempt asks
                // for the same page. For example, page 3 fails, page drops back to 2, and the next
                // onLoad requests 3 again; a failed page 1 is left as it is, keeping the index at
                // least 1.
                if (page > 1) {
                    page--;
                }
            }
        }),typeEntity.id,page,pageSize);
    }
}
