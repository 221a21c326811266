/*
 * Shows an order's code as text and as a barcode image for in-store redemption and, when a store
 * id is supplied, loads that store's hot goods into a two-column grid. onCreate sets up a
 * see-through status bar, inflates the layout and binds views. initData then reads the intent
 * extras, fills the views and either requests the hot goods or hides their section. Each
 * successful response refills the shared lists field and rebuilds the grid, and tapping an item
 * opens the goods detail screen.
 */
package com.cynono.storelm.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.HotGoodsEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.home.HomeShopDes2CopyActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.BarcodeGenerator;
import com.cynono.storelm.utils.HotGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderCodeActivity extends FragmentActivity {


    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.iv_ewm)
    ImageView ivEwm;
    @BindView(R.id.iv_txm)
    ImageView ivTxm;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_statue)
    TextView tvStatue;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Both values come from the launching intent's extras in initData; a null store_id hides the
     * hot goods section instead of requesting it.
     */
    private String code, store_id;
    @BindView(R.id.hot_goods_list)
    RecyclerView hot_goods_list;
    @BindView(R.id.qt_line)
    LinearLayout qt_line;
    /**
     * Backing list for the grid, cleared and refilled on each successful response and handed to
     * the adapter built in Init_Goods_List.
     */
    private List<HotGoodsEntity> lists = new ArrayList<HotGoodsEntity>();


    protected int getLayoutId() {
        return R.layout.activity_order_code;
    }

    protected void initView() {
    }

    /**
     * Requires the intent to carry extras, since getExtras() returning null would throw here; it
     * runs after ButterKnife.bind because it writes into bound views.
     */
    protected void initData() {
        code = getIntent().getExtras().getString("code");
        store_id = getIntent().getExtras().getString("store_id");
        tvTime.setText("请到店核销");
        tvNo.setText(code);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The barcode spans the full display width in pixels with a fixed height of 140, so a
        // 1080-pixel-wide screen gives a 1080x140 image.
        int ScreenWidth = size.x;
        // Generation failures, such as a null code, are only logged, leaving the image empty while
        // the number text still shows.
        try {
            ivEwm.setImageBitmap(BarcodeGenerator.generateBarcode(code, ScreenWidth, 140));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (store_id != null) {
            requestGetInvites();
        } else {
            qt_line.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // Lets the layout draw underneath the status bar, so the bar shows over the page
            // content.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            //设置图标颜色
            View decor = getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            // OR-ing into the current flags keeps the fullscreen flags set above while switching
            // the status bar icons to dark.
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
        setContentView(R.layout.activity_order_code);
        ButterKnife.bind(this);
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }


    @OnClick({R.id.back_title, R.id.tv_no, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            // The number text and the copy button both copy the same code to the clipboard.
            case R.id.tv_no:
                Tools.copyToClipboard(this, code);
                break;
            case R.id.tv_copy:
                Tools.copyToClipboard(this, code);
                break;
        }
    }


    //-----------------------------获取热门商品
    private void requestGetInvites() {
        HttpHelperUser.getInstance().getHotGoodsLists(new ProgressSubscriber<>(this, new IOnNextListener<Result<List<HotGoodsEntity>>>() {
            @Override
            public void onNext(Result<List<HotGoodsEntity>> retMessage) {
                lists.clear();
                // retMessage.data is added as it comes; a null data list would make addAll throw.
                lists.addAll(retMessage.data);
                Init_Goods_List(lists, OrderCodeActivity.this);
            }

            @Override
            public void onError(Throwable e) {
            }
        }), Integer.parseInt(store_id));
    }

    //------------------热门商品展示列表-----------------
    public void Init_Goods_List(final List<HotGoodsEntity> list, final Context context) {
        // Every response builds a new layout manager and adapter, replacing any previous ones.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        hot_goods_list.setLayoutManager(layoutManager);
        HotGridAdapter adapter = new HotGridAdapter(list, context);
        hot_goods_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // 设置item的点击事件
        adapter.setOnItemClickListener(new HotGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the same list given to the adapter, so the tapped item's id and
                // store_id reach the detail screen under the keys "id" and "storeid".
                bundle.putString("id", list.get(position).id);
                bundle.putString("storeid", list.get(position).store_id);
                Intent intent = new Intent(context, HomeShopDes2CopyActivity.class);
                intent.putExtras(bundle);
                startActivity(intent, bundle);
            }

        });
    }
}
