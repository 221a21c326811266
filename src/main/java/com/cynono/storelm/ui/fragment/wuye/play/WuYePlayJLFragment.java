/*
 * Shows one tab of enrollment records as a paged, pull-to-refresh list, with a status filter sent
 * to the server that comes from the "type" argument. initData turns that argument into status,
 * builds the RefreshUtil and adapter in initRv, then starts the first refresh. Refresh and
 * load-more both go through requestGetRecords, which replaces or extends the shared list and
 * notifies the adapter. The page counter, the list and init_view are the state these paths share.
 * Each row's buttons depend on its status: a confirm dialog that calls closehd, the comment
 * screen, or the detail screen.
 */
package com.cynono.storelm.ui.fragment.wuye.play;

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
import com.cynono.storelm.entity.play.PlayBMEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.wuye.play.WuYeHDInfoActivity;
import com.cynono.storelm.ui.activity.wuye.play.WuYePlayCommentActivity;
import com.cynono.storelm.utils.AllUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WuYePlayJLFragment extends BaseFragment {

    @BindView(R.id.jrv)
    JRecyclerView jrv;

    private CommonAdapter<PlayBMEntity> adapter;
    /**
     * Stays false until the first page arrives, so onResume reloads only after an initial load has
     * succeeded.
     */
    private boolean init_view = false;
    /**
     * Backing list handed to the adapter by reference; requestGetRecords edits it in place and
     * then notifies the adapter.
     */
    private List<PlayBMEntity> list = new ArrayList<>();
    private RefreshUtil refreshUtil;
    Unbinder unbinder;
    TextView zhanwei_text;

    /**
     * One-based page number; onLoad raises it before requesting, and onError lowers it again when
     * a later page fails.
     */
    private int page = 1;
    private int pagesize = 10;
    private int type;

    /**
     * Status filter chosen in initData and sent with every request.
     */
    String status;
    String reason_str;
    /**
     * Holds the last confirmation dialog shown, so its two buttons can dismiss it.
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
        // Needs arguments to be set; a bundle without "type" yields 0 and therefore status -1.
        type = getArguments().getInt("type");
        // map the tab index to the status filter sent to the server
        switch (type) {
            // Tab order differs from status order: tab 2 sends status 2 and tab 3 sends status 1.
            // Any other index leaves status null, which is sent as the text "null".
            case 0:
                status = "-1";
                break;
            case 1:
                status = "0";
                break;
            case 2:
                status = "2";
                break;
            case 3:
                status = "1";
                break;
            case 4:
                status = "3";
                break;
        }
        // initRv must run first because it creates refreshUtil, which the next call uses.
        initRv();
        refreshUtil.showRcListRefresh2();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 makes a return from the detail or comment screens reload from the
        // top instead of appending.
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
                // Refresh restarts at page 1, so the response replaces the list.
                page = 1;
                requestGetRecords(status);
            }
            @Override
            public void onLoad() {
                // Example: after two pages, page becomes 3; if that request fails, onError sets it
                // back to 2, so the next load asks for page 3 again.
                page++;
                requestGetRecords(status);
            }
        });
        refreshUtil.setHDivider(10, R.color.text_gray_F2F2F2);
        // Rows are bound straight from list, so changes made in requestGetRecords appear after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<PlayBMEntity>(context, R.layout.item_wy_playjl, list) {
            @Override
            protected void convert(ViewHolder holder, PlayBMEntity playBMEntity, int position) {

                holder.setText(R.id.tv_name, "报名号:"+playBMEntity.enroll_no);
                holder.setText(R.id.item_je, playBMEntity.doings_title);
                holder.setText(R.id.item_zkj, playBMEntity.enroll_time);
                holder.setText(R.id.item_djq, playBMEntity.doings_time);
                holder.setText(R.id.item_sf, playBMEntity.house);
                holder.setText(R.id.item_cg, playBMEntity.create_time);
                holder.setText(R.id.tv_status, playBMEntity.status_text);
                // The info button is shown for all four handled statuses; the close button only
                // for 0 and 1, whose click actions differ below.
                if (playBMEntity.status == 0){
                    holder.setText(R.id.close,"取消");
                    holder.setTextColorRes(R.id.tv_status, R.color.wx_status2);
                    holder.setVisible(R.id.info, true);
                    holder.setVisible(R.id.close, true);
                }else if (playBMEntity.status == 1){
                    // Status 1 relabels the close button; status 0 sets the layout's text back.
                    holder.setText(R.id.close,"评论");
                    holder.setTextColorRes(R.id.tv_status, R.color.wx_status3);
                    holder.setVisible(R.id.info, true);
                    holder.setVisible(R.id.close, true);
                }else if (playBMEntity.status == 2){
                    holder.setTextColorRes(R.id.tv_status, R.color.text_red_FE5921);
                    holder.setVisible(R.id.info, true);
                    holder.setVisible(R.id.close, false);
                }else if (playBMEntity.status == 3){
                    holder.setTextColorRes(R.id.tv_status, R.color.text_all_look);
                    holder.setVisible(R.id.info, true);
                    holder.setVisible(R.id.close, false);
                }


                // Listeners are replaced on each bind, so a recycled view acts on the entity of
                // its current row.
                holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status 0 asks for confirmation before calling closehd; status 1 opens
                        // the comment screen with the enrollment number, event time, and community
                        // picture and name.
                        if (playBMEntity.status == 0){
                            initToStoreDialog("","是否确认取消",playBMEntity.enroll_no);
                        }if (playBMEntity.status == 1){
                            Intent toinfo = new Intent(getActivity(), WuYePlayCommentActivity.class);
                            toinfo.putExtra("ids",playBMEntity.enroll_no);
                            toinfo.putExtra("end_time",playBMEntity.doings_time);
                            toinfo.putExtra("community_head",playBMEntity.community_image);
                            toinfo.putExtra("community_name",playBMEntity.community_title);
                            startActivity(toinfo);
                        }
                    }
                });
                holder.setOnClickListener(R.id.info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toinfo = new Intent(getActivity(), WuYeHDInfoActivity.class);
                        toinfo.putExtra("id",playBMEntity.enroll_no);
                        startActivity(toinfo);
                    }
                });
                // Tapping anywhere on the row opens the same detail screen as the info button,
                // keyed by the enrollment number.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toinfos = new Intent(getActivity(), WuYeHDInfoActivity.class);
                        toinfos.putExtra("id",playBMEntity.enroll_no);
                        startActivity(toinfos);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
        // Built once and registered as the list's empty view with a fixed message.
        View vHead = View.inflate(context, R.layout.activity_wuye_error_zxjl, null);
        zhanwei_text = vHead.findViewById(R.id.zhanwei_text);
        zhanwei_text.setText("暂无报名记录");
        jrv.setEmptyView(vHead);
    }
    /**
     * Shows a centered confirmation dialog with the given title and message. The close button only
     * dismisses it; the ok button dismisses it and calls closehd with id. On success a toast is
     * shown and the list is refreshed through refreshUtil; on failure the error's message is
     * shown.
     */
    public void initToStoreDialog(String dialog_title1,String dialog_tv_msg1,String id) {
        View view = View.inflate(getActivity(), R.layout.dialog_center_wuye, null);
        RelativeLayout dialog_rela_close = view
                .findViewById(R.id.dialog_rela_close);
        TextView view1 = view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = view
                .findViewById(R.id.dialog_rela_ok);
        TextView view2 = view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);
        // Overwrites any earlier reference; both buttons dismiss whatever dialog this field holds
        // when they are clicked.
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
                HttpHelperUser.getInstance().closehd(new ProgressSubscriber<>(getActivity(), new IOnNextListener<Result<String>>() {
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
        // Binds the ButterKnife fields to the view that the base class returns; the Unbinder is
        // kept so onDestroyView can clear them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Requests one page of records for the given status, using the current page and pagesize; the
     * status is sent as text. The callbacks keep page consistent with what the list holds.
     */
    private void requestGetRecords(String types) {
        HttpHelperUser.getInstance().getplaylist(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<PlayBMEntity>>>() {
            @Override
            public void onNext(Result<List<PlayBMEntity>> result) {
                // Page 1 replaces the contents and any later page appends, so a refresh drops the
                // old rows.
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
                // Page 1 is never lowered, which keeps page at 1 or more.
                if (page > 1) {
                    page--;
                }
            }
        }), page, pagesize,""+types);
    }
}
