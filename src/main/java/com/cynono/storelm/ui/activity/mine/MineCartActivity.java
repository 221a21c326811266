/*
 * Shows the user's cart grouped by store in a refreshable list, with each store row holding a
 * nested list of its items, and keeps one selected store whose checked items feed the price total
 * and the order. selectPos is the shared state: store-row taps, item taps, quantity buttons and
 * the server reload all move it, and each of these is followed by notifyDataSetChanged and a fresh
 * getTotalPrice into tvPrice. The title's right button flips isEdit, which switches the bottom
 * button between requestClearCart and gotoCreateOrder. An optional "id" extra names a store to
 * preselect once the carts load.
 */
package com.cynono.storelm.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gclibrary.base.BaseActivity;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.SDUtils;
import com.gclibrary.util.Tools;
import com.gclibrary.view.NoScrollListView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CartEntity;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.home.HomeShopOrderActivity;
import com.cynono.storelm.utils.AllUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineCartActivity extends BaseActivity {


    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_cart_count)
    TextView tvCartCount;
    @BindView(R.id.fl_cart)
    FrameLayout flCart;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.jrv)
    JRecyclerView jrv;
    private RefreshUtil refreshUtil;

    private CommonAdapter<CommonEntity> adapter;
    private List<CommonEntity> list = new ArrayList<>();
    /**
     * Index into list of the one store whose items may be checked, or -1 for none; getTotalPrice,
     * gotoCreateOrder and requestClearCart read only this store.
     */
    private int selectPos=-1;
    /**
     * isAll only drives the select-all icon and label in onViewClicked; isEdit picks what tv_ok
     * does and is flipped by the title's right button.
     */
    private boolean isAll, isEdit;//是否编辑
    /**
     * Store id from the launch extras; requestGetCarts compares it with each store_id to preselect
     * that store, and it stays null when the extra is absent.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_cart;
    }

    @Override
    protected void initView() {
        baseTitle.setTvLeft("购物车");
        baseTitle.setTvRight("管理");
        baseTitle.getTvRight().setTextColor(getResources().getColor(R.color.text_gray_big));
        Tools.setBgCircle(tvCartCount, 6, R.color.title_bg);
        baseTitle.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit = !isEdit;
                changeEditUI();
            }
        });
    }

    @Override
    protected void initData() {
        try {
            // getExtras() returns null when the activity starts without extras, so the catch lets
            // the screen open with id left null.
            id = getIntent().getExtras().getString("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initRv has to run before the next line because it creates refreshUtil.
        initRv();
        refreshUtil.showRcListRefresh2();
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGetCarts();
            }

            @Override
            public void onLoad() {

            }
        });
        // The whole cart comes back in one response, so loading more is off and onLoad stays
        // empty.
        refreshUtil.enableLoad(false);
        refreshUtil.setHDivider(8,R.color.view_bg);
        adapter=new CommonAdapter<CommonEntity>(context,R.layout.item_mine_cart_store,list) {


            // Each bind rebuilds the store's nested item list and reattaches its click handlers,
            // so every notifyDataSetChanged on the outer adapter also refreshes all item rows.
            protected void convert(ViewHolder holder, final CommonEntity commonEntity, final int position) {
                holder.setImageResource(R.id.iv_select,selectPos==position?R.mipmap.choose_yes2:R.mipmap.choose_no2);
                holder.setText(R.id.tv_store,commonEntity.store_name);
                initShopLv((NoScrollListView) holder.getView(R.id.lv_shop),commonEntity.cart_list,position);
                holder.setOnClickListener(R.id.ll_store, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a store that is not yet selected unchecks every item of the
                        // previously selected store, then checks every item of this one; tapping
                        // the selected store again does nothing. Example: with selectPos 0, a tap
                        // on store 2 leaves store 0 unchecked, store 2 fully checked and selectPos
                        // 2.
                        if(selectPos!=position){
                            if(selectPos!=-1){
                                for(CartEntity cartEntity:list.get(selectPos).cart_list){
                                    cartEntity.isSelect=false;
                                }
                            }
                            selectPos=position;
                            for(CartEntity cartEntity:commonEntity.cart_list){
                                cartEntity.isSelect=true;
                            }
                            adapter.notifyDataSetChanged();
                            tvPrice.setText("￥"+getTotalPrice());
                        }
                    }
                });

            }


        };
        jrv.setAdapter(adapter);
    }

    /**
     * Binds one store's items into a non-scrolling list; parentPos is that store's index in list,
     * captured by every handler and used to index list when they fire. A null item list leaves the
     * view untouched.
     */
    private void initShopLv(NoScrollListView lvShop, final List<CartEntity> lTemp, final int parentPos) {
        if(lTemp!=null){
            lvShop.setFocusable(false);
            final com.zhy.adapter.abslistview.CommonAdapter<CartEntity> tempAdapter=new com.zhy.adapter.abslistview.CommonAdapter<CartEntity>(context,R.layout.item_mine_cart,lTemp) {
                @Override
                protected void convert(com.zhy.adapter.abslistview.ViewHolder holder,final CartEntity cartEntity, final int position) {
                    holder.setImageResource(R.id.iv_select,cartEntity.isSelect?R.mipmap.choose_yes2:R.mipmap.choose_no2);
                    Const.loadImage(cartEntity.logo,(ImageView) holder.getView(R.id.iv_shop), R.mipmap.shop_default);
                    // Copies the parent store's id onto the item each time it binds.
                    cartEntity.store_id=list.get(parentPos).store_id;

                    holder.setText(R.id.tv_name, cartEntity.title);
                    holder.setText(R.id.tv_price, "￥" + cartEntity.price);
                    holder.setText(R.id.tv_count, cartEntity.count + "");
                    ImageView ivMin = (ImageView) holder.getView(R.id.iv_min);
                    ImageView ivMax = (ImageView) holder.getView(R.id.iv_max);
                    ivMax.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cartEntity.count++;
                            // Quantity is capped at 99: a tap at 99 goes to 100 and is set back,
                            // yet requestAddCart and the redraw still run.
                            if (cartEntity.count > 99) {
                                cartEntity.count = 99;
                            }
                            requestAddCart(parentPos,cartEntity);
                            adapter.notifyDataSetChanged();
                            tvPrice.setText("￥" + getTotalPrice());
                        }
                    });
                    ivMin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cartEntity.count--;
                            // Count never drops below 0. Every count goes on to requestAddCart,
                            // which drops items that reach zero, and a redraw.
                            if (cartEntity.count < 0) {
                                cartEntity.count = 0;
                            }
                            if(cartEntity.count>=0){
                                requestAddCart(parentPos,cartEntity);
                                adapter.notifyDataSetChanged();
                                tvPrice.setText("￥" + getTotalPrice());
                            }
                        }
                    });
                    // With no store selected, tapping an item only makes its store the selected
                    // one and leaves the item's own check as it was; inside the selected store it
                    // toggles the item; in any other store it only shows a toast asking to pick
                    // that store first.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(selectPos==-1){
                                selectPos=parentPos;
                            }else{
                                if(parentPos==selectPos){
                                    cartEntity.isSelect=!cartEntity.isSelect?true:false;
                                }else{
                                    AllUtil.SetToast(context,"请先勾选该商家",0);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            tvPrice.setText("￥"+getTotalPrice());
                        }
                    });
                }
            };
            lvShop.setAdapter(tempAdapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        butterknife.ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_ok, R.id.ll_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // In edit mode the bottom button deletes, otherwise it builds the order;
                // changeEditUI relabels the button to match.
                if (isEdit) {//删除商品
                    requestClearCart();
                } else {
                    gotoCreateOrder();
                }
                break;
            case R.id.ll_select:
                // Select-all flips only its own icon and label here; no item's isSelect changes.
                isAll = !isAll;
                ivSelect.setImageResource(isAll ? R.mipmap.choose_yes2:R.mipmap.choose_no2);
                tvSelect.setText(isAll ? "取消全选" : "全选");
                break;
        }
    }

    /**
     * request
     */

    public void requestGetCarts() {
        HttpHelperUser.getInstance().getCarts(new ProgressSubscriber<Result<List<CommonEntity>>>(context, refreshUtil,new IOnNextListener<Result<List<CommonEntity>>>() {
            @Override
            public void onNext(Result<List<CommonEntity>> result) {
                // The list is rebuilt and the selection reset on every load, so checks made before
                // a reload are lost unless the store matches id.
                list.clear();
                selectPos=-1;
                for(int i=0;i<result.data.size();i++){
                    CommonEntity commonEntity=result.data.get(i);
                    // Every store whose store_id equals id gets all its items checked, but
                    // selectPos ends on the last match.
                    if(id!=null&&commonEntity.store_id.equals(id)){
                        selectPos=i;
                        for(CartEntity cartEntity : commonEntity.cart_list){
                            cartEntity.isSelect=true;
                        }
                    }
                    list.add(commonEntity);
                }
                adapter.notifyDataSetChanged();
                tvPrice.setText("￥"+getTotalPrice());
            }

            @Override
            public void onError(Throwable e) {

            }
        }),null);
    }

    /**
     * Joins every nonzero quantity in store pos as id-count pairs separated by semicolons, then,
     * if temp reached zero, removes it and also removes the store once it is empty. Example: item
     * 7 with count 2 and item 9 with count 0 give "7-2".
     */
    public void requestAddCart(int pos,CartEntity temp) {
        String goodInfos="";
        for(CartEntity cartEntity:list.get(pos).cart_list){
            if(cartEntity.count!=0){
                goodInfos+=cartEntity.id+"-"+cartEntity.count+";";
            }
        }
        if(!TextUtils.isEmpty(goodInfos)){
            // Trims the trailing semicolon; the empty check keeps substring(0, -1) from running
            // when no item has a count.
            goodInfos=goodInfos.substring(0,goodInfos.length()-1);
        }
        if(temp.count==0){
            list.get(pos).cart_list.remove(temp);
            if(list.get(pos).cart_list.size()==0){
                list.remove(pos);
                // Removing a store shifts later indexes down by one, so selectPos is cleared if it
                // was the removed store and decremented if it came after. Example: selectPos 3
                // with store 1 removed becomes 2.
                if(selectPos==pos){
                    selectPos=-1;
                }else if(selectPos>pos){
                    selectPos--;
                }
            }
        }
    }

    /**
     * Collects the selected store's checked items, copies the store's store_id and is_shopping
     * onto each, and sends them as JSON under "cartJson" to the order screen; with nothing checked
     * it only toasts, and with no store selected it does nothing.
     */
    public void gotoCreateOrder(){
        if(selectPos>=0){
            List<CartEntity> cartEntities=new ArrayList<>();
            for(CartEntity cartEntity:list.get(selectPos).cart_list){
                if(cartEntity.isSelect){
                    cartEntity.store_id=list.get(selectPos).store_id;
                    cartEntity.is_shopping=list.get(selectPos).is_shopping;
                    cartEntities.add(cartEntity);
                }
            }
            if(cartEntities.size()==0){
                AllUtil.SetToast(context,"请先选择商品",0);
            }else{
                Bundle bundle = new Bundle();
                bundle.putString("cartJson", JSON.toJSONString(cartEntities));
                (( BaseActivity ) context).launch (HomeShopOrderActivity.class, bundle);
            }
        }
    }

    /**
     * Sums price times count over checked items of the selected store, then passes the sum to
     * SDUtils.floatTo with 2. Example: 12.5 × 2 plus 3 × 1 gives 28.0; unchecked items and other
     * stores add nothing, and no selection returns 0.
     */
    public float getTotalPrice(){
        if(selectPos<0){
            return 0;
        }else {
            float temp=0;
            for(CartEntity cartEntity:list.get(selectPos).cart_list){
                if(cartEntity.isSelect){
                    temp+=cartEntity.price*cartEntity.count;
                }
            }
            return SDUtils.floatTo(temp, 2);
        }
    }

    /**
     * 改变编辑和非编辑的界面
     */
    private void changeEditUI() {
        baseTitle.setTvRight(isEdit ? "退出管理" : "管理");
        tvOk.setText(isEdit ? "删除" : "创建订单");
        tvPrice.setVisibility(isEdit ? View.GONE : View.VISIBLE);
    }

    /**
     * 清空购物车
     */
    public void requestClearCart() {
        // Builds the same id-count string as requestAddCart, but from the unchecked items of the
        // selected store, the ones that would remain after deleting the checked ones.
        if(selectPos>=0){
            CommonEntity commonEntity=list.get(selectPos);
            String goodInfos="";
            for(CartEntity cartEntity:commonEntity.cart_list){
                if(!cartEntity.isSelect){
                    goodInfos+=cartEntity.id+"-"+cartEntity.count+";";
                }
            }
            if(!TextUtils.isEmpty(goodInfos)){
                goodInfos=goodInfos.substring(0,goodInfos.length()-1);
            }
        }
    }
}
