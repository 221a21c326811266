/*
 * Shows a paged, pull-to-refresh list of the user's records, filtered by a status that depends on
 * the "type" fragment argument. initData maps the type to a status string, builds the adapter in
 * initRv and then starts the refresh helper. Every refresh, load-more and resume goes through
 * requestGetRecords, which fills the shared list and keeps the page number. Each row's buttons
 * depend on the record status and lead to a cancel (a confirmation dialog, then a server call),
 * the payment screen, the re-edit form or the detail screen. init_view is set after the first
 * successful response and gates the reload in onResume.
 */
package com.cynono.storelm.ui.fragment.wuye;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gclibrary.base.BaseFragment;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.ZXJLEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.wuye.WuYeZXPayMoneyActivity;
import com.cynono.storelm.ui.activity.wuye.WuYeZhuangXiuActivity;
import com.cynono.storelm.ui.activity.wuye.WuYeZhuangXiuInfoActivity;
import com.cynono.storelm.utils.AllUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WuYeZXJLFragment extends BaseFragment {


    @BindView(R.id.jrv)
    JRecyclerView jrv;
    /**
     * Wraps jrv and calls back onRefresh and onLoad; it is also handed to the request subscriber.
     */
    private RefreshUtil refreshUtil;
    /**
     * Built in initRv over list, so every change to list is followed by a notifyDataSetChanged
     * call.
     */
    private CommonAdapter<ZXJLEntity> adapter;
    /**
     * False until the first successful response; onResume reloads only when it is true.
     */
    private boolean init_view = false;
    private List<ZXJLEntity> list = new ArrayList<>();
    /**
     * Page number starting at 1. Refresh and resume reset it to 1, load-more raises it, and a
     * failed load lowers it again.
     */
    private int page = 1;
    /**
     * Number of records asked for per request.
     */
    private int pagesize = 10;
    private int type;
    /**
     * Holds the most recent cancel-confirmation dialog so its two buttons can dismiss it; each
     * call to initToStoreDialog replaces it.
     */
    private Dialog dialogs;

    Unbinder unbinder;
    TextView zhanwei_text;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wuye_wxjl;
    }

    @Override
    protected void initView() {

    }

    /**
     * Status filter chosen in initData and passed to every request. It stays null when type is not
     * 0 to 4, and is then sent as the text "null".
     */
    String  status;
    @Override
    protected void initData() {
        type = getArguments().getInt("type");

        // maps the tab index to the status filter sent to the server
        switch (type) {
            case 0:
                status="-1";
                break;
            case 1:
                status="0";
                break;
            case 2:
                status="2";
                break;
            case 3:
                status="1";
                break;
            case 4:
                status="4";
                break;
        }

        // The adapter and the refresh listener must exist before the refresh starts, because the
        // callbacks reach requestGetRecords, which uses adapter and status.
        initRv();
        refreshUtil.showRcListRefresh2();
    }

    @Override
    public void onResume() {
        super.onResume();

        AllUtil.GetLog(1, "onResume()", "onResume");
        // Only after the first load has succeeded, so a resume while the initial request is still
        // pending does not fire a second one. Coming back from a screen opened by a row reloads
        // from page 1.
        if (init_view) {
            page = 1;
            requestGetRecords(status);
        }
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestGetRecords(status);
            }

            @Override
            public void onLoad() {
                // Asks for the next page. If that request fails, onError steps page back, so the
                // next load-more asks for the same page again.
                page += 1;
                requestGetRecords(status);
            }
        });
        refreshUtil.setHDivider(10, R.color.text_gray_F2F2F2);


        adapter = new CommonAdapter<ZXJLEntity>(context, R.layout.item_wy_zxjl, list) {
            @Override
            protected void convert(ViewHolder holder, final ZXJLEntity zxjlEntity, int position) {
                holder.setText(R.id.tv_name, "单号:" + zxjlEntity.order_no);
                holder.setText(R.id.item_je, zxjlEntity.type_text);
                holder.setText(R.id.item_zkj, zxjlEntity.house);
                holder.setText(R.id.item_djq, zxjlEntity.time);
                holder.setText(R.id.item_sf, zxjlEntity.unit);
                holder.setText(R.id.tv_status, zxjlEntity.status_text);
                // The wx_phone view is hidden only for records whose type equals 1.
                if (zxjlEntity.type==1){
                    holder.setVisible(R.id.wx_phone,false);
                }else {
                    holder.setVisible(R.id.wx_phone,true);
                }

                // The status picks the status colour, the timestamp label and value, and the
                // action button. 0 shows close as cancel with create_time, 1 shows close as pay
                // with process_time, 2 shows commit with process_time, 3 shows no button with
                // create_time, and 4 shows no button with pay_time. Any other status sets none of
                // these views here.
                switch (list.get(position).status) {
                    case 0:
                        holder.setTextColorRes(R.id.tv_status, R.color.wx_status2);
                        holder.setText(R.id.pay_time, "提交时间：");
                        holder.setText(R.id.item_cg, zxjlEntity.create_time);
                        // The same close button acts as cancel here and as pay for status 1; its
                        // click handler below checks the status again.
                        holder.setText(R.id.close, "取消");
                        holder.setVisible(R.id.commit, false);
                        holder.setVisible(R.id.close, true);
                        break;
                    case 1:
                        holder.setTextColorRes(R.id.tv_status, R.color.wx_status3);
                        holder.setText(R.id.pay_time, "审核时间：");
                        holder.setText(R.id.item_cg, zxjlEntity.process_time);
                        holder.setText(R.id.close, "缴费");
                        holder.setVisible(R.id.commit, false);
                        holder.setVisible(R.id.close, true);
                        break;
                    case 2:
                        holder.setTextColorRes(R.id.tv_status, R.color.wx_status4);
                        holder.setText(R.id.pay_time, "审核时间：");
                        holder.setText(R.id.item_cg, zxjlEntity.process_time);
                        holder.setVisible(R.id.close, false);
                        holder.setVisible(R.id.commit, true);
                        break;
                    case 3:
                        holder.setTextColorRes(R.id.tv_status, R.color.text_gray_big);
                        holder.setText(R.id.pay_time, "提交时间：");
                        holder.setText(R.id.item_cg, zxjlEntity.create_time);
                        holder.setVisible(R.id.commit, false);
                        holder.setVisible(R.id.close, false);
                        break;
                    case 4:
                        holder.setTextColorRes(R.id.tv_status, R.color.tv_ok);
                        holder.setText(R.id.pay_time, "支付时间：");
                        holder.setText(R.id.item_cg, zxjlEntity.pay_time);
                        holder.setVisible(R.id.commit, false);
                        holder.setVisible(R.id.close, false);
                        break;

                }
                // Acts only for status 0 (confirm, then cancel by id) and status 1 (open payment
                // with the id). Other statuses do nothing, and the button is hidden for them
                // anyway.
                holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (zxjlEntity.status==0){
                            initToStoreDialog("", "是否确认取消该订单", zxjlEntity.id);
                        }else if(zxjlEntity.status==1){
                            Intent topay_money = new Intent(getActivity(), WuYeZXPayMoneyActivity.class);
                            topay_money.putExtra("id",zxjlEntity.id);
                            // Starts with a scene-transition bundle taken from the host activity.
                            startActivity(topay_money, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                        }

                    }
                });
                holder.setOnClickListener(R.id.info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toinfo = new Intent(getActivity(), WuYeZhuangXiuInfoActivity.class);
                        toinfo.putExtra("id", zxjlEntity.id);
                        startActivity(toinfo);
                    }
                });
                // Visible only for status 2. It reopens the form with this record's house, user
                // name, house id, id and order number, plus a fixed are_id value.
                holder.setOnClickListener(R.id.commit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent to_bx = new Intent(getActivity(), WuYeZhuangXiuActivity.class);
                        to_bx.putExtra("home_title", zxjlEntity.house);
                        to_bx.putExtra("home_wuye_name", zxjlEntity.user_name);
                        to_bx.putExtra("house_id", zxjlEntity.house_id);
                        to_bx.putExtra("are_id", "重新编辑");
                        to_bx.putExtra("id", zxjlEntity.id);
                        to_bx.putExtra("order_no", zxjlEntity.order_no);
                        startActivity(to_bx);
                    }
                });
                // Tapping anywhere on the row opens the same detail screen as the info view, keyed
                // by the record id.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent toinfos = new Intent(getActivity(), WuYeZhuangXiuInfoActivity.class);
                        toinfos.putExtra("id", zxjlEntity.id);
                        startActivity(toinfos);
                    }
                });

            }
        };
        jrv.setAdapter(adapter);


        /**
         * 自定义显示空layout
         */
        View vHead = View.inflate(context, R.layout.activity_wuye_error_zxjl, null);
        jrv.setEmptyView(vHead);
    }

    /**
     * Shows a centred dialog with the given title and message. The close area only dismisses it.
     * The ok area dismisses it and then asks the server to close the record with this id. On
     * success it shows a toast and starts the list refresh again; on failure it shows the
     * exception message. The only caller passes an empty title.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, final String id) {
        View view = View.inflate(getActivity(), R.layout.dialog_center_wuye, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView view1 = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView view2 = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);

        dialogs = DialogUtils.dialogCenter(getActivity(), view, true);
        Tools.showDialog(dialogs);

        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialogs);
            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialogs);

                HttpHelperUser.getInstance().closezhuangxiu(
                        new ProgressSubscriber<>(getActivity(), new IOnNextListener<Result<String>>() {
                            @Override
                            public void onNext(Result<String> result) {
                                AllUtil.SetToast(getActivity(), "取消成功！", 0);
                                refreshUtil.showRcListRefresh2();
                            }

                            @Override
                            public void onError(Throwable e) {
                                AllUtil.SetToast(getActivity(), e.getMessage(), 0);
                            }
                        }), id);

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView field jrv against the inflated root; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls jrv once the view is gone; the binding class throws if unbind runs twice.
        unbinder.unbind();
    }

    /**
     * Reads page and pagesize when the call is made, so callers set page first. refreshUtil goes
     * into the subscriber with the listener below.
     */
    private void requestGetRecords(String types) {
        HttpHelperUser.getInstance().getwxzxlist(
                new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<ZXJLEntity>>>() {
                    @Override
                    public void onNext(Result<List<ZXJLEntity>> result) {
                        // Page 1 replaces the list, and later pages are appended to it.
                        if (page == 1) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                        list.addAll(result.data);
                        adapter.notifyDataSetChanged();

                        // Set only once, which enables the reload in onResume.
                        if (!init_view)
                            init_view = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment from onLoad; page 1 stays at 1. For example, if
                        // page 3 fails, page drops to 2 and the next load-more asks for 3 again.
                        if (page > 1) {
                            page--;
                        }
                    }
                }), page, pagesize,"" + types);
    }
}
