/*
 * Shows a bottom-sheet cart for one store. The cart is loaded from the server and the user can
 * step item quantities up or down; confirming passes the cart to the order screen. Each plus or
 * minus tap sends the item's new absolute quantity to the server and then refetches the whole
 * cart, so the screen redraws from the server's answer and not from the local edit. The fetched
 * goods fill `list`, which backs the adapter, while the raw response kept in `carlListtEntity`
 * supplies the badge count and the total price. `setStoreEntity` must run first, because every
 * request is skipped while no store is set, and the three-argument `showDialog` supplies the store
 * details that confirm forwards.
 */
package com.cynono.storelm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gclibrary.base.BaseActivity;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.SDUtils;
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CarlListEntity;
import com.cynono.storelm.entity.CarlListsEntity;
import com.cynono.storelm.entity.CarlListtEntity;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.home.HomeShopOrderActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CartDialog {

    private JRecyclerView jrvd;
    private TextView tvDCartCount;
    private TextView tvDPrice;
    private TextView list_num;
    private Dialog dialog;

    private Context context;
    private String store_id;
    private String store_title;
    private String store_address = "";
    /**
     * Backs the adapter; `requestGetCarts` clears and refills this same instance, so the adapter
     * needs no new reference.
     */
    private List<CarlListsEntity> list = new ArrayList<>();
    private CommonAdapter<CarlListsEntity> adapter;
    private RefreshUtil refreshUtil;
    private StoreEntity storeEntity;
    /**
     * Last server cart response, null until a fetch returns data; `getCount` and `getTotalPrice`
     * read it.
     */
    CarlListtEntity carlListtEntity;
    /**
     * All groups from the last response; only the first group's goods are shown.
     */
    List<CarlListEntity> commonEntity = new ArrayList<>();
    /**
     * Copied onto every item's `is_shopping` before launching the order screen; no code here
     * assigns it, so it stays 0.
     */
    private int isShopping = 0;

    /**
     * Reassigned in each row bind, so it ends up pointing at the view of whichever row was bound
     * last.
     */
    private TextView tv_price_old;
    private ImageView close_dialog;
    public CartDialog(Context context) {
        this.context = context;
        initDialog();
    }

    public void initDialog() {
        View view = View.inflate(context, R.layout.dialog_shop_cart, null);
        jrvd = view.findViewById(R.id.jrv_d);
        tvDCartCount = view.findViewById(R.id.tv_d_cart_count);
        list_num = view.findViewById(R.id.list_num);
        Tools.setBgCircle(tvDCartCount, 6, R.color.title_bg);
        tvDPrice = view.findViewById(R.id.tv_d_price);

        close_dialog = view.findViewById(R.id.close_dialog);

        TextView tvDOk = view.findViewById(R.id.tv_d_ok);

        initRv();

        // Built once; `showDialog` and `dimssDialog` only show and hide this same instance.
        dialog = DialogUtils.dialogBottom(context, view, true);

        tvDOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the store details from the three-argument `showDialog`; after the
                // no-argument overload the title and id are null and the address is "".
                dimssDialog();
                gotoCreateOrder(store_address,store_title,store_id);
            }
        });


        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dimssDialog();

            }
        });
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrvd);
        // Pulling is disabled; the list is filled only by `requestGetCarts`, which also passes
        // `refreshUtil` to its subscriber.
        refreshUtil.enableRefresh(false);
        refreshUtil.enableLoad(false);
        refreshUtil.setHDivider(0, R.color.view_bg);
        adapter = new CommonAdapter<CarlListsEntity>(context, R.layout.item_mine_cart, list) {
            @Override
            protected void convert(ViewHolder holder, CarlListsEntity cartEntity, int position) {
                LinearLayout cart_view =  (LinearLayout) holder.getView(R.id.cart_view);
                // The selection checkbox of the shared row layout is hidden here.
                holder.setVisible(R.id.iv_select, false);
                GlideUtil.loadCircle(context, cartEntity.goods_pic, (ImageView) holder.getView(R.id.iv_shop), R.mipmap.shop_default, 8);
                holder.setText(R.id.tv_name, cartEntity.goods_name);
                holder.setText(R.id.tv_price, "￥" + cartEntity.goods_price);
                tv_price_old = (TextView) holder.getView(R.id.tv_price_old);
                tv_price_old.setText("￥" + cartEntity.old_price);
                // ORs in the strike-through flag so the other paint flags are kept.
                tv_price_old.setPaintFlags(tv_price_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.setText(R.id.tv_count, cartEntity.goods_num + "");
                ImageView ivMin = holder.getView(R.id.iv_min);
                ImageView ivMax = holder.getView(R.id.iv_max);
                cart_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AllUtil.GetLog(1,"goods_ids",cartEntity.id+"");
                    }
                });
                // The local count is raised, capped at 99 (99 stays 99), and sent as an absolute
                // value; the row redraws only after the refetch that follows the add request.
                ivMax.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cartEntity.goods_num++;
                        if (cartEntity.goods_num > 99) {
                            cartEntity.goods_num = 99;
                        }

                        ShopEntity shopEntity = new ShopEntity();
                        shopEntity.id = cartEntity.goods_id;
                        shopEntity.count = cartEntity.goods_num;
                        requestAddCart(shopEntity);

                    }
                });
                ivMin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clamped at 0, so a count of 1 becomes 0 and is sent; see
                        // `requestAddCart` for how 0 is encoded.
                        cartEntity.goods_num--;
                        if (cartEntity.goods_num < 0) {
                            cartEntity.goods_num = 0;
                        }

                        ShopEntity shopEntity = new ShopEntity();
                        shopEntity.id = cartEntity.goods_id;
                        shopEntity.count = cartEntity.goods_num;
                        requestAddCart(shopEntity);

                    }
                });
            }
        };
        jrvd.setAdapter(adapter);
        View vHead = View.inflate(context, R.layout.activity_store_shop_error, null);
        // Shown in place of the rows when `list` is empty.
        jrvd.setEmptyView(vHead);
    }

    public void showDialog() {
        Tools.showDialog(dialog);
    }
    /**
     * Shows the dialog and records the store details that the confirm button forwards to
     * `gotoCreateOrder`.
     */
    public void showDialog(String store_title,String store_address,String store_id) {
        Tools.showDialog(dialog);
        this.store_title = store_title;
        this.store_address = store_address;
        this.store_id = store_id;
    }


    public void dimssDialog() {
        Tools.dimssDialog(dialog);
    }

    public void setStoreEntity(StoreEntity storeEntity) {
        this.storeEntity = storeEntity;

        // Setting the store immediately starts a cart fetch.
        requestGetCarts();
    }

    public void requestGetCarts() {
        if (storeEntity != null) {
            HttpHelperUser.getInstance().getCarts(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<CarlListtEntity>>() {
                @Override
                public void onNext(Result<CarlListtEntity> listResult) {
                    // Clearing first means a response with no data or no groups leaves an empty
                    // list.
                    list.clear();

                    // Only group 0 is used: a response with two groups shows group 0's goods
                    // alone.
                    if (listResult.data != null && listResult.data.list.size() > 0){
                        commonEntity = listResult.data.list;
                        if (commonEntity.get(0).goods.size() > 0){
                            list.addAll(commonEntity.get(0).goods);
                        }
                    }



                    adapter.notifyDataSetChanged();
                    // Reset before reassigning, so a response with null data makes the count and
                    // price read 0.
                    carlListtEntity = null;
                    if (listResult.data != null) {
                        carlListtEntity = listResult.data;
                    }
                    int count = getCount();
                    String price = getTotalPrice() + "";
                    tvDCartCount.setText(count + "");
                    list_num.setText("(共"+ count + "件商品)");
                    // The badge is hidden when the count is 0.
                    tvDCartCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    tvDPrice.setText("￥" + price);
                    // The listener fires after the views are updated, so it sees the new count and
                    // price.
                    if (onDataChangeLinstener != null) {
                        onDataChangeLinstener.onChange();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            }), storeEntity.id);
        }
    }


    public void requestAddCart(ShopEntity shopEntity) {
        requestAddCart(shopEntity, false);
    }

    /**
     * 商品加入购物车
     */
    public void requestAddCart(ShopEntity shopEntity, boolean showToast) {
        if (storeEntity != null) {
            String goodInfos = "";
            String good_num = "";
            if (list.size() > 0) {
                boolean isAdd = false;
                for (CarlListsEntity cartEntity : list) {
                    if (cartEntity.id.equals(shopEntity.id)) {
                    }
                }
                if (!isAdd && shopEntity.count > 0) {
                    good_num = shopEntity.count + "";
                }
                if (!TextUtils.isEmpty(goodInfos)) {
                }
            } else {
                good_num = shopEntity.count + "";
            }
            HttpHelperUser.getInstance().addCarts(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<String>>() {
                @Override
                public void onNext(Result<String> listResult) {
                    AllUtil.GetLog(1,"addCarts",""+listResult.data);
                    if (showToast) {
                        AllUtil.SetToast(context, "加入购物车成功", 0);
                    }
                    requestGetCarts();
                }

                @Override
                public void onError(Throwable e) {
                    AllUtil.GetLog(1,"addCarts","error="+e.getMessage());
                    AllUtil.SetToast(context,e.getMessage(),0);
                }
            }), storeEntity.id,shopEntity.id, good_num, "1");
        }
    }

    /**
     * Returns the quantity of the first cart item whose `goods_id` equals the shop item's id, or 0
     * when it is absent or the cart is empty.
     */
    public int getCartEntityByShop(ShopEntity shopEntity) {
        if (list.size() > 0) {
            for (int i = 0;i < list.size();i++) {
                if (list.get(i).goods_id.equals(shopEntity.id)) {
                    return list.get(i).goods_num;
                }
            }
        }
        return 0;
    }

    /**
     * Takes the count from the server response rather than summing the rows; it is 0 before any
     * response with data.
     */
    public int getCount() {
        int count = 0;
        if (carlListtEntity != null) {

            count = carlListtEntity.count;

        }
        return count;
    }

    /**
     * The server's total, or 0 without a response, passed through `SDUtils.floatTo` with 2.
     */
    public float getTotalPrice() {
        float totalPrice = 0;
        if (carlListtEntity != null) {

            totalPrice = carlListtEntity.price;
        }
        return SDUtils.floatTo(totalPrice, 2);
    }





    /**
     * Optional; when set it is called after each successful cart fetch.
     */
    private OnDataChangeLinstener onDataChangeLinstener;

    public void setOnDataChangeLinstener(OnDataChangeLinstener onDataChangeLinstener) {
        this.onDataChangeLinstener = onDataChangeLinstener;
    }

    public interface OnDataChangeLinstener {
        void onChange();
    }


    /**
     * Does nothing with an empty cart. `address` fills both "address" and "store_address", and the
     * third argument is put under "store_id". `context` must be a `BaseActivity`, or the cast
     * throws.
     */
    public void gotoCreateOrder(String address,String store_title,String storeEntity) {

        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).is_shopping = isShopping;
            }
            Bundle bundle = new Bundle();
            bundle.putString("cartJson", JSON.toJSONString(list));
            bundle.putString("address",address);
            bundle.putString("store_name",store_title);
            bundle.putString("store_address",address);
            bundle.putString("store_id",storeEntity);
            ((BaseActivity) context).launch(HomeShopOrderActivity.class, bundle);
        }
    }
    /**
     * Same as the three-argument version, but the store name and store address are separate
     * arguments.
     */
    public void gotoCreateOrder(String address ,String storeEntity,String store_name,String store_address) {

        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).is_shopping = isShopping;
            }
            Bundle bundle = new Bundle();
            bundle.putString("cartJson", JSON.toJSONString(list));
            bundle.putString("address",address);
            bundle.putString("store_name",store_name);
            bundle.putString("store_address",store_address);
            bundle.putString("store_id",storeEntity);
            ((BaseActivity) context).launch(HomeShopOrderActivity.class, bundle);
        }
    }


}
