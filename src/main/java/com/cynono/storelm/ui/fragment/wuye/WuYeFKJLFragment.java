/*
 * Shows a paged, pull-to-refresh list of FKJLEntity records fetched through
 * HttpHelperUser.getfkzxlist and filtered by a status string chosen from the "type" argument.
 * initData sets that status, builds the RefreshUtil and adapter in initRv, then starts the first
 * load. Refresh sets page to 1 and load-more increments it; both go through requestGetRecords,
 * which replaces list on page 1 and appends on later pages. The list field is the adapter's
 * backing data, so every change is made there and followed by notifyDataSetChanged. Rows with
 * status 1 have a cancel button that opens a confirm dialog and reloads the list after a
 * successful cancel.
 */
package com.cynono.storelm.ui.fragment.wuye;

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
import com.cynono.storelm.entity.FKJLEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.wuye.WuYeFangKeInfoActivity;
import com.cynono.storelm.ui.activity.wuye.WuYePingZhengInfoActivity;
import com.cynono.storelm.utils.AllUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WuYeFKJLFragment extends BaseFragment {

    /**
     * Filter value sent with every request. It is set once in initData and reused by refresh,
     * load-more and resume.
     */
    String status;
    TextView zhanwei_text;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    /**
     * Built over the list field itself, so rows change only when list is changed and
     * notifyDataSetChanged is called.
     */
    private CommonAdapter<FKJLEntity> adapter;
    /**
     * Created in initRv. Both initData and the cancel success callback call showRcListRefresh2 on
     * it, so it must exist before either runs.
     */
    private RefreshUtil refreshUtil;
    /**
     * Holds the confirm dialog opened most recently. The close and ok handlers dismiss whatever
     * this field refers to when they are clicked.
     */
    private Dialog dialogs;
    private int type;
    Unbinder unbinder;
    /**
     * Stays false until the first successful response arrives. onResume checks it so that it
     * reloads only after the initial load, not alongside it.
     */
    private boolean init_view = false;
    private List<FKJLEntity> list = new ArrayList<>();
    /**
     * One-based page number. It is sent with pagesize, and a failed load-more decrements it back.
     */
    private int page = 1;
    private int pagesize = 10;
    String reason_str;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wuye_wxjl;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A fragment created without arguments makes getArguments() return null, and this line
        // then throws. For example, type 0 sends "-1" and type 3 sends "2".
        type = getArguments().getInt("type");
        switch (type) {
            case 0:
                status = "-1";
                break;
            case 1:
                status = "1";
                break;
            case 2:
                status = "3";
                break;
            case 3:
                status = "2";
                break;
        }
        // initRv must run first because it creates the refreshUtil that the next line uses.
        initRv();
        refreshUtil.showRcListRefresh2();
    }

    /**
     * On the first resume init_view is still false, so nothing is requested. Later resumes, such
     * as returning from a detail screen, reload page 1 so that changes made elsewhere appear.
     */
    @Override
    public void onResume() {
        super.onResume();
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
                // The page is incremented before the request. onError undoes the increment, so a
                // failed load-more retries the same page next time.
                page++;
                requestGetRecords(status);
            }
        });

        refreshUtil.setHDivider(10, R.color.text_gray_F2F2F2);
        adapter = new CommonAdapter<FKJLEntity>(context, R.layout.item_wy_fkjl, list) {

            @Override
            protected void convert(ViewHolder holder, final FKJLEntity fkjlEntity, int position) {
                holder.setText(R.id.tv_name, "访客ID:" + fkjlEntity.order_no);
                holder.setText(R.id.item_je, fkjlEntity.house);
                holder.setText(R.id.item_zkj,fkjlEntity.name);
                holder.setText(R.id.item_djq,fkjlEntity.reason_text);
                holder.setText(R.id.item_sf,fkjlEntity.visit_time);
                holder.setText(R.id.tv_status, fkjlEntity.status_text);

                // Each branch sets both button visibilities explicitly: status 1 shows only close,
                // status 2 shows only commit, and statuses 3 and 4 hide both. A status outside 1–4
                // leaves the recycled holder's previous state.
                if (fkjlEntity.status==1){
                    holder.setTextColorRes(R.id.tv_status, R.color.wx_status2);
                    holder.setText(R.id.pay_time,"提交时间：");
                    holder.setText(R.id.item_cg,fkjlEntity.create_time);
                    holder.setText(R.id.close,"取消");
                    holder.setVisible(R.id.commit,false);
                    holder.setVisible(R.id.close,true);
                }else if (fkjlEntity.status==2){
                    holder.setTextColorRes(R.id.tv_status, R.color.wx_status3);
                    holder.setText(R.id.pay_time,"审核时间：");
                    holder.setText(R.id.item_cg,fkjlEntity.process_time);
                    holder.setVisible(R.id.close,false);
                    holder.setVisible(R.id.commit,true);
                }else if (fkjlEntity.status==3){
                    holder.setTextColorRes(R.id.tv_status, R.color.wx_status4);
                    holder.setText(R.id.pay_time,"审核时间：");
                    holder.setText(R.id.item_cg,fkjlEntity.process_time);
                    holder.setVisible(R.id.commit,false);
                    holder.setVisible(R.id.close,false);
                }else if (fkjlEntity.status==4){
                    holder.setText(R.id.pay_time,"提交时间：");
                    holder.setText(R.id.item_cg,fkjlEntity.create_time);
                    holder.setVisible(R.id.commit,false);
                    holder.setVisible(R.id.close,false);
                }

                // Opens a confirmation for cancelling this row. Its order_no is the id sent by
                // initToStoreDialog.
                holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initToStoreDialog("", "是否确认取消该订单",fkjlEntity.order_no);
                    }
                });
                holder.setOnClickListener(R.id.info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toinfo = new Intent(getActivity(), WuYeFangKeInfoActivity.class);
                        toinfo.putExtra("id",fkjlEntity.order_no);
                        startActivity(toinfo);
                    }
                });
                holder.setOnClickListener(R.id.commit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent to_bx = new Intent(getActivity(), WuYePingZhengInfoActivity.class);
                        to_bx.putExtra("id",fkjlEntity.order_no);
                        startActivity(to_bx);
                    }
                });

                // Tapping anywhere on the row opens the same detail activity as the info button,
                // with order_no as "id".
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toinfos = new Intent(getActivity(), WuYeFangKeInfoActivity.class);
                        toinfos.putExtra("id",fkjlEntity.order_no);
                        startActivity(toinfos );
                    }
                });
            }
        };

        jrv.setAdapter(adapter);
        // Shown by jrv when the list is empty, with its placeholder text replaced.
        View vHead = View.inflate(context, R.layout.activity_wuye_error_zxjl, null);
        zhanwei_text = (TextView) vHead.findViewById(R.id.zhanwei_text);
        zhanwei_text.setText("暂无登记记录");
        jrv.setEmptyView(vHead);
    }


    /**
     * Builds a centered confirm dialog from the given title and message. The ok button dismisses
     * the dialog and calls closefangke with id.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, final String id) {
        View view = View.inflate(getActivity(), R.layout.dialog_center_wuye, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView dialog_tv_close = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView dialog_tv_ok = (TextView) view.findViewById(R.id.dialog_tv_ok);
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
                // The dialog closes before the request is sent. On success a toast is shown and
                // the list refresh is triggered again, as in initData. On error the exception
                // message is shown.
                Tools.dimssDialog(dialogs);
                HttpHelperUser.getInstance().closefangke(new ProgressSubscriber<>(getActivity(), new IOnNextListener<Result<String>>() {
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
        // Binds jrv to the root view that BaseFragment inflated. The Unbinder kept here is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the jrv reference after the view is gone. Callbacks arriving later can no longer
        // reach it through this field.
        unbinder.unbind();
    }

    /**
     * Both the success and failure paths use the page value current when the response arrives. On
     * page 1 the list is cleared first; otherwise rows are appended. For example, a second page of
     * 10 rows grows the list from 10 to 20.
     */
    private void requestGetRecords(String types) {
        HttpHelperUser.getInstance().getfkzxlist(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<FKJLEntity>>>() {
            @Override
            public void onNext(Result<List<FKJLEntity>> result) {
                if (page == 1) {
                    list.clear();
                }
                list.addAll(result.data);
                adapter.notifyDataSetChanged();

                if (!init_view) {
                    init_view = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only load-more failures roll the page back. A failed page-1 refresh keeps page
                // at 1 and leaves the old rows in place.
                if (page > 1) {
                    page--;
                }
            }
        }), page, pagesize, "" + types);
    }
}
