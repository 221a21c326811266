/*
 * Shows a paged list of WXJLEntity records fetched through HttpHelperUser.getwxlist, filtered by a
 * status derived from the fragment's "type" argument. initData maps the argument to status and
 * builds the adapter. refreshUtil's refresh and load callbacks set page and call
 * requestGetRecords, whose success callback clears or appends the shared list and redraws it. Each
 * row offers a cancel button that opens a confirm dialog calling closekeep, plus links to the
 * detail and comment screens. onResume reloads page one only after a first load has succeeded, so
 * records changed on those screens show up when the user returns.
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
import com.cynono.storelm.entity.WXJLEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.wuye.WuYeBaoXiuInfoActivity;
import com.cynono.storelm.ui.activity.wuye.WuYeCommentActivity;
import com.cynono.storelm.utils.AllUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WuYeWXJLFragment extends BaseFragment {
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    private RefreshUtil refreshUtil;
    private CommonAdapter<WXJLEntity> adapter;
    /**
     * Read from the arguments in initData and used only there, to derive status.
     */
    private int type;
    /**
     * Set true by the first successful onNext and never reset; until then onResume sends no
     * request, so the first load is left to refreshUtil.
     */
    private boolean init_view = false;
    /**
     * The list handed to the adapter; onNext clears it for page 1 or appends to it, then notifies
     * the adapter.
     */
    private List<WXJLEntity> list = new ArrayList<>();
    /**
     * Filter sent as a string with every request; it does not change after initData.
     */
    int status = 0;
    /**
     * Page number starting at 1; onLoad raises it before requesting and onError lowers it again,
     * so after a failure it points back at the last page that arrived.
     */
    private int page = 1;//第几页
    private int pagesize = 10;//条数
    Unbinder unbinder;
    /**
     * Latest confirm dialog; the dialog's button listeners read this field to dismiss it.
     */
    private Dialog dialogs;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wuye_wxjl;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Needs an arguments Bundle; getInt returns 0 when "type" is missing, which gives status
        // 1.
        type = getArguments().getInt("type");
        // Types 0, 1 and 2 become status 1, 2 and 3, and type 3 becomes 5; for example type 2
        // requests "3". Any other type also takes type + 1.
        if (type != 3) {
            status = type + 1;
        } else {
            status = 5;
        }
        // initData never calls requestGetRecords itself, so the first page comes through
        // refreshUtil, which initRv must create before showRcListRefresh2 is called.
        initRv();
        refreshUtil.showRcListRefresh2();
    }

    @Override
    public void onResume() {
        super.onResume();

        AllUtil.GetLog(1, "onResume()", "onResume");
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
                // Raised before the request so requestGetRecords asks for the next page. Example:
                // with pages 1 and 2 shown, page becomes 3; if that request fails, onError sets it
                // back to 2, and the next load asks for 3 again.
                page++;
                requestGetRecords(status);
            }
        });
        refreshUtil.setHDivider(10, R.color.text_gray_F2F2F2);

        // Each bind sets the texts, then shows or hides controls by status: 1 hides the status
        // label, phone, both later rows, cancel and commit and shows info; 2 colors the label and
        // hides the two later rows, cancel and commit; 3 hides the last row and cancel and shows
        // commit; 5 hides only cancel and commit. Other status values change no visibility.
        adapter = new CommonAdapter<WXJLEntity>(context, R.layout.item_wy_wxjl, list) {
            @Override
            protected void convert(ViewHolder holder, final WXJLEntity wxjlEntity, int position) {
                holder.setText(R.id.tv_name, "工单号:" + wxjlEntity.order_no);
                holder.setText(R.id.item_je, wxjlEntity.house);
                holder.setText(R.id.item_zkj, wxjlEntity.describe);
                holder.setText(R.id.item_djq, wxjlEntity.service_time);
                holder.setText(R.id.item_sf, wxjlEntity.service_mobile);
                holder.setText(R.id.item_cg, wxjlEntity.end_time);
                holder.setText(R.id.item_pj, wxjlEntity.commit_time);
                holder.setText(R.id.tv_status, wxjlEntity.status_text);
                if (wxjlEntity.status == 1) {
                    holder.setVisible(R.id.tv_status, false);
                    holder.setVisible(R.id.wx_phone, false);
                    holder.setVisible(R.id.wx_cg, false);
                    holder.setVisible(R.id.wx_pj, false);
                    holder.setVisible(R.id.close, false);
                    holder.setVisible(R.id.info, true);
                    holder.setVisible(R.id.commit, false);
                } else if (wxjlEntity.status == 2) {
                    holder.setTextColorRes(R.id.tv_status, R.color.wx_status2);
                    holder.setVisible(R.id.wx_cg, false);
                    holder.setVisible(R.id.wx_pj, false);
                    holder.setVisible(R.id.close, false);
                    holder.setVisible(R.id.info, true);
                    holder.setVisible(R.id.commit, false);
                } else if (wxjlEntity.status == 3) {
                    holder.setTextColorRes(R.id.tv_status, R.color.wx_status3);
                    holder.setVisible(R.id.wx_pj, false);
                    holder.setVisible(R.id.close, false);
                    holder.setVisible(R.id.info, true);
                    holder.setVisible(R.id.commit, true);
                } else if (wxjlEntity.status == 5) {
                    holder.setTextColorRes(R.id.tv_status, R.color.wx_status3);
                    holder.setVisible(R.id.close, false);
                    holder.setVisible(R.id.info, true);
                    holder.setVisible(R.id.commit, false);
                }

                // Cancelling passes the record id to the confirm dialog; the request goes out only
                // if the user confirms there.
                holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initToStoreDialog("", "是否确认取消报修", wxjlEntity.id);
                    }
                });

                holder.setOnClickListener(R.id.info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toinfo = new Intent(getActivity(), WuYeBaoXiuInfoActivity.class);
                        toinfo.putExtra("id", wxjlEntity.id);
                        startActivity(toinfo);
                    }
                });

                // The comment screen receives the record id under "ids", not "id" as the detail
                // screen does.
                holder.setOnClickListener(R.id.commit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent tocomment = new Intent(getActivity(), WuYeCommentActivity.class);
                        tocomment.putExtra("end_time", wxjlEntity.end_time);
                        tocomment.putExtra("community_name", wxjlEntity.community_name);
                        tocomment.putExtra("community_head", wxjlEntity.community_head);
                        tocomment.putExtra("ids", wxjlEntity.id);
                        startActivity(tocomment);
                    }
                });
                // A tap elsewhere on the row opens the same detail screen as the info button.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toinfos = new Intent(getActivity(), WuYeBaoXiuInfoActivity.class);
                        toinfos.putExtra("id", wxjlEntity.id);
                        startActivity(toinfos);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
        View vHead = View.inflate(context, R.layout.activity_wuye_error, null);
        jrv.setEmptyView(vHead);
    }

    /**
     * Builds and shows a centered dialog with the given title and message. Cancelling only
     * dismisses it. Confirming dismisses it and calls closekeep with id. Success toasts and starts
     * a new refresh through refreshUtil, and failure toasts the error message.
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
                HttpHelperUser.getInstance().closekeep(new ProgressSubscriber<>(getActivity(),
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
        // unbind clears jrv and throws IllegalStateException if called a second time, so it must
        // run once per bound view.
        unbinder.unbind();
    }

    /**
     * Sends the current page, pagesize rows and the filter as a string; for example, status 5 is
     * sent as "5". The filter comes from the parameter and the page comes from the field.
     */
    private void requestGetRecords(int types) {
        HttpHelperUser.getInstance().getwxlist(new ProgressSubscriber<>(context, refreshUtil,
                new IOnNextListener<Result<List<WXJLEntity>>>() {
                    @Override
                    public void onNext(Result<List<WXJLEntity>> result) {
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
                        // rather than raising it.
                        if (page > 1) {
                            page--;
                        }
                    }
                }), page, pagesize, types + "");
    }
}
