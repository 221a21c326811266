/*
 * Shows one store's goods as two linked lists: categories on the left and the selected category's
 * goods on the right, loaded from the server by store id and category id. setStoreEntity supplies
 * the store and the shared CartDialog, setTypeData fills the categories, and a category tap or
 * setTypeData starts the goods load through ruRight. Each goods row reads its quantity from
 * CartDialog when drawn. Its plus and minus buttons change that quantity and send it back through
 * requestAddCart, and the plus button also reports the image's screen centre to the host for an
 * animation. The Butter Knife views are only usable between onCreateView and onDestroyView.
 */
package com.cynono.storelm.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseFragment;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.SpannableStringUtils;
import com.gclibrary.util.Tools;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CarlListEntity;
import com.cynono.storelm.entity.CarlListsEntity;
import com.cynono.storelm.entity.CarlListtEntity;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.group.GroupGoodsActivity;
import com.cynono.storelm.ui.dialog.CartDialog;
import com.cynono.storelm.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeStoreShopFragment extends BaseFragment {

    @BindView(R.id.jrv_left)
    JRecyclerView jrvLeft;
    @BindView(R.id.jrv_right)
    JRecyclerView jrvRight;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_cart_count)
    TextView tvCartCount;
    @BindView(R.id.fl_cart)
    FrameLayout flCart;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private RefreshUtil ruRight;
    private CommonAdapter<CommonEntity> leftAdapter;
    /**
     * Index into lLeft of the highlighted category; requestGetGoodsByStore reads
     * lLeft.get(leftPos), so it must be a valid index whenever goods are requested.
     */
    private int leftPos;
    private CommonAdapter<ShopEntity> rightAdapter;

    private List<CommonEntity> lLeft = new ArrayList<>();
    private List<ShopEntity> lRight = new ArrayList<>();

    /**
     * Set by setStoreEntity; its id is sent with every goods, cart and collect request.
     */
    private StoreEntity storeEntity;
    private CartDialog cartDialog;

    // 添加商品到购物车时的回调
    private OnAddToCartListener addToCartListener;
    /**
     * The host gets the tapped image view, the image's visible centre in window coordinates, the
     * row's card layout and the goods logo URL.
     */
    public interface OnAddToCartListener {
         void onAddToCart(View view, int[] startPosition, RelativeLayout cardLayout, String logo);
    }

    public void setAddToCartListener(OnAddToCartListener addToCartListener) {
        this.addToCartListener = addToCartListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_store_shop;
    }

    @Override
    protected void initView() {
        Tools.setBgCircle(tvCartCount, 6, R.color.title_bg);
    }

    @Override
    protected void initData() {
        // Bundle.getInt returns 0 for a missing key, so absent "X", "Y" or "width" arguments leave
        // these at 0; the arguments bundle itself must be set.
        X = getArguments().getInt("X");
        Y = getArguments().getInt("Y");
        width_card = getArguments().getInt("width");
        initRvLeft();
        initRvRight();

    }

    private void initRvLeft() {
        final RefreshUtil ruLeft = new RefreshUtil(context, jrvLeft);
        ruLeft.enableLoad(false);
        ruLeft.enableRefresh(false);
        leftAdapter = new CommonAdapter<CommonEntity>(context, R.layout.item_home_store_shop_type, lLeft) {
            @Override
            protected void convert(ViewHolder holder, CommonEntity commonEntity, final int position) {
                holder.setText(R.id.tv, commonEntity.title);
                // Selected row: white background, title-coloured text and visible v_line; every
                // other row is grey with small gray text.
                holder.setBackgroundRes(R.id.tv, leftPos == position ? R.color.white : R.color.view_bg_F7F7F7);
                holder.setTextColorRes(R.id.tv, leftPos == position ? R.color.title_bg : R.color.text_gray_small);
                holder.setVisible(R.id.v_line, leftPos == position);

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting a category only stores the index and redraws the highlight;
                        // the goods list is then reloaded through ruRight, so the right side
                        // follows the new leftPos.
                        leftPos = position;
                        leftAdapter.notifyDataSetChanged();
                        ruRight.showRcListRefresh2();
                    }
                });
            }
        };
        jrvLeft.setAdapter(leftAdapter);
    }

    private void initRvRight() {
        ruRight = new RefreshUtil(context, jrvRight);
        // Pull-to-refresh and load-more are off, so goods load only when code asks ruRight or
        // calls setRefrshData.
        ruRight.enableRefresh(false);
        ruRight.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGetGoodsByStore();
            }

            @Override
            public void onLoad() {

            }
        });
        ruRight.enableLoad(false);
        rightAdapter = new CommonAdapter<ShopEntity>(context, R.layout.item_home_store_shop, lRight) {
            @Override
            protected void convert(final ViewHolder holder, final ShopEntity shopEntity, final int position) {
                // Every bind overwrites count with the cart dialog's number for this item, so the
                // shown quantity follows the cart. cartDialog is used here without a null check,
                // so setStoreEntity must run before rows are drawn.
                int num = cartDialog.getCartEntityByShop(shopEntity);
                shopEntity.count = num;
                GlideUtil.loadCircle(getActivity(), shopEntity.logo, holder.<ImageView>getView(R.id.iv_shop), R.mipmap.icon_lodin, 8);
                holder.setText(R.id.tv_name, shopEntity.title);
                holder.setText(R.id.tv_tip, "浏览" + shopEntity.product_views + "次");
                holder.setText(R.id.tv_price, "￥" + shopEntity.price);

                TextView tv_old_price_list = holder.<TextView>getView(R.id.tv_old_price);
                String strOldPrice = "￥" + shopEntity.oprice;
                // Strikes through the whole old-price string, from index 0 to its length.
                tv_old_price_list.setText(new SpannableStringUtils(context, strOldPrice).setDelLine(true, 0, strOldPrice.length()).getSpannableString());

                holder.setText(R.id.tv_count, shopEntity.count + "");

                final ImageView ivMin = holder.<ImageView>getView(R.id.iv_min);
                final ImageView ivMax = holder.<ImageView>getView(R.id.iv_max);
                // Minus button and count are hidden at zero, so a row with nothing in the cart
                // shows only the plus button.
                holder.setVisible(R.id.iv_min, shopEntity.count > 0);
                holder.setVisible(R.id.tv_count, shopEntity.count > 0);

                holder.setOnClickListener(R.id.group_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent to_group = new Intent(getActivity(), GroupGoodsActivity.class);
                        to_group.putExtra("id",shopEntity.id);

                        // Location is passed only when Const.CITY_CHECK is false.
                        if (!Const.CITY_CHECK) {
                            to_group.putExtra("lat", SpUtils.lat);
                            to_group.putExtra("lng", SpUtils.log);
                        }

                        startActivity(to_group);
                    }
                });

                ivMax.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shopEntity.count++;
                        // Quantity is capped at 99: a row at 99 goes to 100 and is set back to 99,
                        // yet requestAddCart still runs with 99.
                        if (shopEntity.count > 99){
                            shopEntity.count = 99;
                        }

                        rightAdapter.notifyDataSetChanged();

                        cartDialog.requestAddCart(shopEntity);

                        //添加商品到购物车动画效果：

                        int[] start_location = new int[2];
                        holder.getView(R.id.iv_shop).getLocationOnScreen(start_location);

                        // 以商品图片可见区域的中心作为动画起点
                        Rect rect = new Rect();
                        holder.getView(R.id.iv_shop).getGlobalVisibleRect(rect);
                        // Uses the centre of the image's visible rectangle, not its full bounds;
                        // for a rect at left 100, top 400, 200 wide and 160 high the start point
                        // is (200, 480).
                        int[] startPosition  = new int[]{rect.left + rect.width() / 2, rect.top + rect.height() / 2};

                        // addToCartListener is called without a null check, so
                        // setAddToCartListener must be called before any plus tap.
                        addToCartListener.onAddToCart(holder.getView(R.id.iv_shop), startPosition, (RelativeLayout) holder.getView(R.id.card_rl), shopEntity.logo);
                        // end.添加商品到购物车动画效果

                    }
                });

                ivMin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shopEntity.count--;
                        // Floor at zero: a tap at 0 gives -1, which is reset to 0 and sent to the
                        // cart as 0.
                        if (shopEntity.count < 0){
                            shopEntity.count = 0;
                        }

                        rightAdapter.notifyDataSetChanged();

                        cartDialog.requestAddCart(shopEntity);
                    }
                });
            }
        };

        jrvRight.setAdapter(rightAdapter);
        // This view with its "no goods" text is set as the right list's empty view.
        View vHead = View.inflate(context, R.layout.activity_wuye_error_zxjl, null);
        zhanwei_text = (TextView) vHead.findViewById(R.id.zhanwei_text);
        zhanwei_text.setText("暂无商品");
        jrvRight.setEmptyView(vHead);
    }

    /**
     * Returns the left edge at the default display's full height, for example (0, 1920) on a 1080
     * by 1920 display.
     */
    public Point getScreenBottomLeft(Context context) {
        // 获取屏幕底部（左下角坐标）
        WindowManager windowManager =
                (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int screenWidth = point.x; // 屏幕宽度
        int y = point.y; // 屏幕高度
        return new Point(0, y);
    }

    Unbinder unbinder;
    public TextView zhanwei_text;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    @BindView(R.id.goods_item_list)
    LinearLayout goods_item_list;

    int X = 0;
    int Y = 0;
    int width_card = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, because the annotated views are looked up in the
        // view it returns.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings; the bound view fields are not usable after this.
        unbinder.unbind();
    }

    public void setStoreEntity(StoreEntity storeEntity, CartDialog cartDialog) {
        this.storeEntity = storeEntity;
        this.cartDialog = cartDialog;

        // Any positive is_cobr counts as collected.
        ivCollect.setImageResource(storeEntity.is_cobr > 0 ? R.mipmap.collect_yes : R.mipmap.collect_no);

        // The cart dialog keeps its own reference to the store, so cart actions use the same store
        // as this fragment.
        cartDialog.setStoreEntity(storeEntity);
    }

    public void setTypeData(List<CommonEntity> commonEntities) {
        lLeft.clear();
        lLeft.addAll(commonEntities);

        // An empty category list shows the zhanwei placeholder instead of the list container and
        // starts no goods request, so lLeft.get(leftPos) is never read on an empty list from here.
        if(lLeft.size()>0){
            zhanwei.setVisibility(View.GONE);
            goods_item_list.setVisibility(View.VISIBLE);
        }else{
            zhanwei.setVisibility(View.VISIBLE);
            goods_item_list.setVisibility(View.GONE);
        }

        leftAdapter.notifyDataSetChanged();

        if (lLeft.size() > 0){
            ruRight.showRcListRefresh2();
        }
    }

    private void requestGetGoodsByStore() {
        // Replaces the goods with the server's list for the current store and the category at
        // leftPos. On error the list is cleared so the previous category's goods are not left on
        // screen, and the empty view shows.
        HttpHelperUser.getInstance().getGoodsByStore(new ProgressSubscriber(context, ruRight, new IOnNextListener<Result<List<ShopEntity>>>() {
            @Override
            public void onNext(Result<List<ShopEntity>> result) {
                lRight.clear();
                lRight.addAll(result.data);
                rightAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                lRight.clear();
                rightAdapter.notifyDataSetChanged();
            }
        }), storeEntity.id, lLeft.get(leftPos).id);
    }

    List<CarlListEntity> commonEntity = new ArrayList<>();
    private List<CarlListsEntity> list = new ArrayList<>();
    CarlListtEntity carlListtEntity;
    public void requestGetCarts() {
        if (storeEntity != null) {
            // Does nothing until setStoreEntity has supplied a store.
            HttpHelperUser.getInstance().getCarts(new ProgressSubscriber<Result<CarlListtEntity>>(context, ruRight, new IOnNextListener<Result<CarlListtEntity>>() {
                @Override
                public void onNext(Result<CarlListtEntity> result) {
                    // Cleared at the start of a successful response only; onError leaves list as
                    // it was.
                    list.clear();
                    if (result.data != null) {
                        if (result.data.list.size() > 0) {
                            // Only the first cart entry's goods are copied into list.
                            // result.data.list is read without a null check.
                            commonEntity = result.data.list;
                            if (commonEntity.get(0).goods.size() > 0) {
                                list.addAll(commonEntity.get(0).goods);
                            }
                        }
                    }


                }

                @Override
                public void onError(Throwable e) {

                }
            }), storeEntity.id);
        }
    }

    @OnClick({R.id.ll_collect, R.id.tv_ok, R.id.fl_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_collect:
                requestCheckCollect2();
                break;
            case R.id.tv_ok:
                // Order creation is handed to the cart dialog with fixed arguments.
                cartDialog.gotoCreateOrder("重庆", "", "");
                break;
            case R.id.fl_cart:
                cartDialog.showDialog();
                break;
        }
    }

    private void requestCheckCollect2() {
        HttpHelperUser.getInstance().checkCollect2(new ProgressSubscriber(context, false, false, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                // Flips the local flag only after the server call succeeds: any positive value
                // becomes 0 and 0 becomes 1, so is_cobr 2 becomes 0 and the icon shows not
                // collected.
                storeEntity.is_cobr = storeEntity.is_cobr > 0 ? 0 : 1;
                ivCollect.setImageResource(storeEntity.is_cobr == 1 ? R.mipmap.collect_yes : R.mipmap.collect_no);
            }

            @Override
            public void onError(Throwable e) {

            }
        }), 1, storeEntity.id, null);
    }

    /**
     * 设置商品信息的刷新
     */
    public void setRefrshData() {
        // Lets the host reload the goods for the current category, for example after the store or
        // cart changes.
        requestGetGoodsByStore();
    }
    public void rightNotifyDataSetChanged(){
        // Rebinding makes each row read its count from the cart dialog again, so the host can call
        // this after changing the cart elsewhere.
        rightAdapter.notifyDataSetChanged();
    }
}
