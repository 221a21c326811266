/*
 * Shows a paged list of ZLJLEntity rental records from HttpHelperUser.getzllist, filtered by a
 * status chosen from the fragment's "type" argument. initData sets status and builds the adapter,
 * and refreshUtil's refresh and load callbacks move page and call requestGetRecords, whose success
 * callback clears or appends the shared list. Depending on the record's status, a row's close
 * button opens either a confirm dialog that calls closezulin or the payment screen. The info
 * button and the row itself open the rental detail screen. onResume reloads page one once a first
 * load has succeeded.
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
import com.cynono.storelm.entity.ZLJLEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.wuye.car.WuYePayCarMoneyActivity;
import com.cynono.storelm.ui.activity.wuye.car.WuYeZuLinInfoActivity;
import com.cynono.storelm.utils.AllUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WuYeZLJLFragment extends BaseFragment {
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    private RefreshUtil refreshUtil;
    private CommonAdapter<ZLJLEntity> adapter;
    private int type;
    /**
     * Set true by the first successful onNext and never reset; until then onResume sends no
     * request and leaves the first load to refreshUtil.
     */
    private boolean init_view = false;
    /**
     * The list handed to the adapter; onNext clears it for page 1 or appends to it, then notifies
     * the adapter.
     */
    private List<ZLJLEntity> list = new ArrayList<>();
    int status = 0;
    /**
     * Page number starting at 1; onLoad raises it before requesting and onError lowers it again
     * after a failure.
     */
    private int page = 1;//第几页
    private int pagesize = 10;//条数
    Unbinder unbinder;

    /**
     * Latest confirm dialog; the dialog's button listeners read this field to dismiss it.
     */
    private Dialog dialogs;
    TextView zhanwei_img;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wuye_wxjl;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Needs an arguments Bundle; getInt returns 0 when "type" is missing, which requests "-1".
        type = getArguments().getInt("type");
        // Maps 0 to -1, 1 to 0, 2 to 2, 3 to 1 and 4 to 4. Any other type keeps status at 0, the
        // same request as type 1. Example: type 3 requests "1".
        switch (type) {
            case 0:
                status = -1;
                break;
            case 1:
                status = 0;
                break;
            case 2:
                status = 2;
                break;
            case 3:
                status = 1;
                break;
            case 4:
                status = 4;
                break;
        }
        // The first page comes only through refreshUtil, so initRv must create it before
        // showRcListRefresh2 is called.
        initRv();
        refreshUtil.showRcListRefresh2();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (init_view) {
            // Reset so the reload replaces the list instead of appending to the pages already
            // loaded.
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
                // Raised before the request; if page 3 fails, onError sets it back to 2, and the
                // next load asks for 3 again.
                page++;
                requestGetRecords(status);
            }
        });
        refreshUtil.setHDivider(10, R.color.text_gray_F2F2F2);

        // Binds the record texts, then adjusts the close and info buttons and the status color by
        // status.
        adapter = new CommonAdapter<ZLJLEntity>(context, R.layout.item_wy_zljl, list) {
            @Override
            protected void convert(ViewHolder holder, final ZLJLEntity zljlEntity, int position) {
                holder.setText(R.id.tv_name, "单号:" + zljlEntity.order_no);
                holder.setText(R.id.item_je, zljlEntity.start_time);
                holder.setText(R.id.item_zkj, zljlEntity.car_number);
                holder.setText(R.id.item_djq, "￥" + zljlEntity.pay_money);
                holder.setText(R.id.item_sf, zljlEntity.process_time);
                // Cleared on every bind so a recycled row does not keep the label that status 0
                // sets.
                holder.setText(R.id.tjsj, "");
                holder.setText(R.id.tv_status, zljlEntity.status_text);

                // Status 0 shows close as the cancel action and shows create_time in item_sf
                // instead of process_time; status 1 shows close as the payment action; statuses 2,
                // 3 and 4 hide close and only recolor the status text. Each of these five statuses
                // shows info.
                if (zljlEntity.status == 0) {
                    holder.setTextColorRes(R.id.tv_status, R.color.wx_status2);
                    holder.setText(R.id.close, "取消");
                    holder.setText(R.id.item_sf, zljlEntity.create_time);
                    holder.setText(R.id.tjsj, "提交时间：");
                    holder.setVisible(R.id.close, true);
                    holder.setVisible(R.id.info, true);
                } else if (zljlEntity.status == 2) {
                    holder.setTextColorRes(R.id.tv_status, R.color.wx_status4);
                    holder.setVisible(R.id.close, false);
                    holder.setVisible(R.id.info, true);
                } else if (zljlEntity.status == 1) {
                    holder.setTextColorRes(R.id.tv_status, R.color.title_bg2);
                    holder.setText(R.id.close, "去缴费");
                    holder.setVisible(R.id.close, true);
                    holder.setVisible(R.id.info, true);

                } else if (zljlEntity.status == 4) {
                    holder.setTextColorRes(R.id.tv_status, R.color.title_bg2);
                    holder.setVisible(R.id.close, false);
                    holder.setVisible(R.id.info, true);


                } else if (zljlEntity.status == 3) {
                    holder.setTextColorRes(R.id.tv_status, R.color.tv_ok);
                    holder.setVisible(R.id.close, false);
                    holder.setVisible(R.id.info, true);

                }

                // One button serves two actions, so the click checks status again; any other
                // status does nothing.
                holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (zljlEntity.status == 0) {
                            initToStoreDialog("", "是否确认取消租赁", zljlEntity.log_id);
                        } else if (zljlEntity.status == 1) {
                            // Only pay_type "1", car_id (the record's user_park_id), month_num 0
                            // and View_type "0" carry values; the other extras are empty strings.
                            Intent topay_money = new Intent(getActivity(), WuYePayCarMoneyActivity.class);
                            topay_money.putExtra("money", "");
                            topay_money.putExtra("pay_type", "1");
                            topay_money.putExtra("house", "");
                            topay_money.putExtra("date", "");
                            topay_money.putExtra("price", "");
                            topay_money.putExtra("car_id",zljlEntity.user_park_id);
                            topay_money.putExtra("area", "");
                            topay_money.putExtra("car_num", "");
                            topay_money.putExtra("sn", "");
                            topay_money.putExtra("month_num", 0);
                            topay_money.putExtra("house_id", "");
                            topay_money.putExtra("View_type", "0");
                            // makeSceneTransitionAnimation needs API level 21 or higher.
                            startActivity(topay_money, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
                        }
                    }
                });

                holder.setOnClickListener(R.id.info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toinfo = new Intent(getActivity(), WuYeZuLinInfoActivity.class);
                        toinfo.putExtra("id", zljlEntity.log_id);
                        startActivity(toinfo);
                    }
                });
                // A tap elsewhere on the row opens the same rental detail screen as the info
                // button, keyed by log_id.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toinfos = new Intent(getActivity(), WuYeZuLinInfoActivity.class);
                        toinfos.putExtra("id", zljlEntity.log_id);
                        startActivity(toinfos);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
        View vHead = View.inflate(context, R.layout.activity_wuye_error_zljl, null);
        jrv.setEmptyView(vHead);
    }

    /**
     * Builds and shows a centered dialog with the given title and message. Cancelling only
     * dismisses it. Confirming dismisses it and calls closezulin with the log id, then toasts and
     * starts a new refresh on success or toasts the error message on failure.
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
                // Dismissed before the request, so the dialog is gone whether the call succeeds or
                // fails.
                Tools.dimssDialog(dialogs);
                HttpHelperUser.getInstance().closezulin(new ProgressSubscriber<>(getActivity(),
                        new IOnNextListener<Result<String>>() {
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
        // Binds jrv from the view built by the base class and keeps the unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears jrv and throws IllegalStateException on a second call.
        unbinder.unbind();
    }

    /**
     * Sends the current page, pagesize rows and the filter as a string; for example, status -1 is
     * sent as "-1".
     */
    private void requestGetRecords(int types) {
        HttpHelperUser.getInstance().getzllist(new ProgressSubscriber<>(context, refreshUtil,
                new IOnNextListener<Result<List<ZLJLEntity>>>() {
                    @Override
                    public void onNext(Result<List<ZLJLEntity>> result) {
                        // String.valueOf logs "null" for a missing data list instead of throwing.
                        AllUtil.GetLog(1, "ZLJLEntity", "" + String.valueOf(result.data));
                        // Page 1 replaces the list and later pages append to it.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(result.data);
                        adapter.notifyDataSetChanged();
                        if (init_view == false) {
                            init_view = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes onLoad's increment; page 1 is left alone because refresh sets it
                        // directly.
                        if (page > 1) {
                            page--;
                        }
                    }
                }), page, pagesize, types + "");
    }
}
