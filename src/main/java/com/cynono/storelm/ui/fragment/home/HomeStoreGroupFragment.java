/*
 * Shows a store's group-buy deals as rows inflated into group_des_line. setGroupEntity stores the
 * store id and name and requests getStore_Group. The response is appended to group_ary, and
 * initRvRight adds one row per entry and leaves the shared name, price and index fields holding
 * the last entry. The count label and the placeholder or list visibility then follow the response
 * size. The loading_more click runs initmore, which appends more rows built from those shared
 * fields. Each row's buttons read group_ary at that row's position when tapped and open
 * HomeGroupOrderActivity or GroupGoodsActivity.
 */
package com.cynono.storelm.ui.fragment.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.gclibrary.util.SpannableStringUtils;
import com.gclibrary.util.Tools;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.GroupEntity;
import com.cynono.storelm.entity.GroupListEntity;
import com.cynono.storelm.entity.ShopEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.group.GroupGoodsActivity;
import com.cynono.storelm.ui.activity.home.HomeGroupOrderActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeStoreGroupFragment extends BaseFragment {
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    @BindView(R.id.group_des_line)
    LinearLayout group_des_line;
    @BindView(R.id.loading_more)
    RelativeLayout loading_more;
    @BindView(R.id.more_prb)
    ProgressBar more_prb;
    @BindView(R.id.more_tv)
    TextView more_tv;
    @BindView(R.id.group_num)
    TextView group_num;
    @BindView(R.id.groud_text_title)
    LinearLayout groud_text_title;

    private CommonAdapter<CommonEntity> leftAdapter;
    private CommonAdapter<ShopEntity> rightAdapter;

    private List<CommonEntity> lLeft = new ArrayList<>();
    private List<ShopEntity> lRight = new ArrayList<>();
    private int leftPos;
    /**
     * Set by setGroupEntity; each row's order button sends them with its intent.
     */
    public String store_id = "";
    public String store_name = "";
    /**
     * These fields hold the values of the most recently added row. initRvRight overwrites them for
     * each entry, and initmore builds its extra rows from them.
     */
    public String name = "2人餐上新|24宫格盖碗菜（不含锅底油碟餐位费）";
    public String logourl = "https://bkimg.cdn.bcebos.com/pic/0823dd54564e9258d109edabb1c8c658ccbf6c81e016?x-bce-process=image/format,f_auto/watermark,image_d2F0ZXIvYmFpa2UyNzI,g_7,xp_5,yp_5,P_20/resize,m_lfit,limit_1,h_1080";
    public String tv_count = "周一至周日 |  免预约 | 随时退";
    public String tv_old_price_list = "售出3.9万+";
    public float price_group = 100, oprice_group = 300;
    /**
     * Rows look up their entry here by position when clicked, so positions must stay valid for
     * every row already added.
     */
    ArrayList<GroupListEntity> group_ary = new ArrayList<>();
    /**
     * Set while initmore runs and cleared at the end of its second pass, so a click during that
     * time does nothing.
     */
    boolean is_lodin = false;
    /**
     * Position of the last row added; the count label shows index + 1.
     */
    public int index = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_store_group;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        initRvLeft();
        // index is still 0 here, so the label starts as "(1)".
        group_num.setText("(" + (index + 1) + ")");
    }

    private void initRvLeft() {

    }


    /**
     * For 3 entries, this adds rows tied to positions 0, 1 and 2, and leaves index at 2 and the
     * shared fields holding entry 2.
     */
    private void initRvRight(ArrayList<GroupListEntity> group_ary) {
        for (int i = 0; i < group_ary.size(); i++) {
            index = i;
            name = group_ary.get(i).title;
            logourl = group_ary.get(i).logo;
            price_group = group_ary.get(i).price;
            oprice_group = group_ary.get(i).oprice;
            tv_count = group_ary.get(i).condition;
            // For example, sales "3.9万+" gives "售出3.9万+".
            tv_old_price_list = "售出" + group_ary.get(i).sales;
            addCommonViewdes(group_des_line, name, logourl, tv_count, tv_old_price_list, price_group, oprice_group, index);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    Unbinder unbinder;

    /**
     * The response handler writes to the bound views, so call this only after onCreateView has
     * bound them.
     */
    public void setGroupEntity(String store_id, String store_name) {
        this.store_id = store_id;
        this.store_name = store_name;
        getStore_Group(store_id);
    }


    private void getStore_Group(String store_id) {
        HttpHelperUser.getInstance().getStore_Group(new ProgressSubscriber<>(context, new IOnNextListener<Result<GroupEntity>>() {
            @Override
            public void onNext(Result<GroupEntity> result) {
                // Rows are added before the count and visibility are updated, so the list is
                // already filled when it becomes visible.
                group_ary.addAll(result.data.list);
                initRvRight(group_ary);
                AllUtil.GetLog(1, "Response1", "" + result.data);
                // The label uses the response size, e.g. "(3)" for 3 deals; an empty list blanks
                // the label and shows the zhanwei placeholder in place of the list and title.
                if (result.data.list.size() > 0) {
                    group_num.setText("(" + result.data.list.size() + ")");
                    zhanwei.setVisibility(View.GONE);
                    group_des_line.setVisibility(View.VISIBLE);
                    groud_text_title.setVisibility(View.VISIBLE);
                } else {
                    group_num.setText("");
                    zhanwei.setVisibility(View.VISIBLE);
                    group_des_line.setVisibility(View.GONE);
                    groud_text_title.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure is only logged; the views keep their current state.
                AllUtil.GetLog(1, "Response1", "" + e.getMessage());
            }
        }), store_id);
    }

    public void setTypeData(List<CommonEntity> commonEntities) {
        // The list is replaced in place, and the placeholder is shown only when the new list is
        // empty.
        lLeft.clear();
        lLeft.addAll(commonEntities);
        if (lLeft.size() > 0) {
            zhanwei.setVisibility(View.GONE);
        } else {
            zhanwei.setVisibility(View.VISIBLE);
        }
        leftAdapter.notifyDataSetChanged();

        if (lLeft.size() > 0) {
        }
    }


    /**
     * Called through the binding class's debounced listener on loading_more.
     */
    @OnClick(R.id.loading_more)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loading_more:
                // The flag stops a second click from running initmore again while it is still
                // running.
                if (!is_lodin) {
                    is_lodin = true;
                    more_prb.setVisibility(View.VISIBLE);
                    more_tv.setVisibility(View.GONE);
                    initmore();
                    // initmore has already raised index by two, so from index 2 this shows "(5)".
                    group_num.setText("(" + (index + 1) + ")");
                }
                break;
        }
    }


    public void initmore() {
        // Each click adds two more rows with the last item's content and position in group_ary, and
        // moves index up by 2. From index 2 that gives 4, and the label shows "(5)".
        for (int i = 0; i < 2; i++) {
            index++;
            addCommonViewdes(group_des_line, name, logourl, tv_count, tv_old_price_list, price_group, oprice_group, group_ary.size() - 1);
            if (i == 1) {
                is_lodin = false;
                more_prb.setVisibility(View.GONE);
                more_tv.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Inflates one item_group_des_goods row, fills its texts and image, attaches two click
     * handlers and appends the row to llInfo. index1 is a position in group_ary that is read at
     * click time, so the extras reflect the list as it is when the row is tapped. content is the
     * image URL; it is loaded here and also sent as store_logourl.
     */
    private void addCommonViewdes(LinearLayout llInfo, String name, String content, String contenttext, String tv_old_price, float price_group_str, float oprice_group_str, int index1) {
        View view = Tools.inflate(getActivity(), R.layout.item_group_des_goods);
        LinearLayout group_item = view.findViewById(R.id.group_item);
        TextView tvName = view.findViewById(R.id.tv_name);
        RoundedImageView iv_shop = view.findViewById(R.id.iv_shop);
        TextView tv_count = view.findViewById(R.id.tv_count);
        TextView tv_old_price_list = view.findViewById(R.id.tv_old_price_list);
        TextView price_group = view.findViewById(R.id.price_group);
        TextView oprice_group = view.findViewById(R.id.oprice_group);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tvName.setText(name);
        tv_count.setText(contenttext);
        tv_old_price_list.setText(tv_old_price);
        // The float is shown as plain text with no currency sign, e.g. 100 becomes "100.0".
        price_group.setText("" + price_group_str);
        // Joining the text with "￥" produces a plain String, so the strike-through you see comes
        // from the paint flag on the next line. That flag covers the whole text, e.g. "￥300.0".
        oprice_group.setText("￥" + new SpannableStringUtils(getActivity(), String.valueOf(oprice_group_str)).setDelLine(true, 0, String.valueOf(oprice_group_str).length()).getSpannableString());
        oprice_group.setPaintFlags(oprice_group.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        GlideUtil.loadCircle(getActivity(), content, iv_shop, R.mipmap.shop_des_default, 8);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent to_groud_order = new Intent(context, HomeGroupOrderActivity.class);
                to_groud_order.putExtra("store_id", store_id);
                to_groud_order.putExtra("store_goodid", group_ary.get(index1).id);
                to_groud_order.putExtra("store_price", group_ary.get(index1).price);
                to_groud_order.putExtra("store_oprice", group_ary.get(index1).oprice);
                to_groud_order.putExtra("store_title", group_ary.get(index1).title);
                to_groud_order.putExtra("store_logo", group_ary.get(index1).logo);
                to_groud_order.putExtra("store_name", store_name);
                to_groud_order.putExtra("store_address", group_ary.get(index1).address);
                to_groud_order.putExtra("store_logourl", content);
                to_groud_order.putExtra("activity_id", "");
                startActivity(to_groud_order);
            }
        });
        group_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent to_group = new Intent(getActivity(), GroupGoodsActivity.class);
                to_group.putExtra("id", group_ary.get(index1).id);
                // Location extras are added only when Const.CITY_CHECK is false, using the
                // coordinates stored in SpUtils.
                if (!Const.CITY_CHECK) {
                    to_group.putExtra("lat", SpUtils.lat);
                    to_group.putExtra("lng", SpUtils.log);
                }
                startActivity(to_group);
            }
        });


        // Each row goes at the end, so rows keep the order in which they were added.
        llInfo.addView(view);

    }
}
