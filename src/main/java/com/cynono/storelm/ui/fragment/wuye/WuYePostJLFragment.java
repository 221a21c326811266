/*
 * Shows a paged list of submitted records. Each row has an order number, an address built from
 * community, building, unit and room, and a status driven by its accept value. initData maps the
 * tab type to a status filter and reads wuye_id, and every request sends both. The refresh
 * listener, onResume and requestGetRecords share the page counter and the list: page 1 replaces,
 * later pages append, and a failed later page rolls back. Rows open the detail screen, and handled
 * rows also open the comment screen. get_createtime formats epoch-second timestamps in the
 * device's time zone.
 */
package com.cynono.storelm.ui.fragment.wuye;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gclibrary.base.BaseFragment;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.PostJLEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.wuye.WuYeCommentsActivity;
import com.cynono.storelm.ui.activity.wuye.WuYePostInfoActivity;
import com.cynono.storelm.utils.AllUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;


public class WuYePostJLFragment extends BaseFragment {


    @BindView(R.id.jrv)
    JRecyclerView jrv;
    private int wuye_id;

    /**
     * Set after the first successful response. onResume reloads only after that.
     */
    private boolean init_view = false;
    private int type;

    private RefreshUtil refreshUtil;
    private List<PostJLEntity> list = new ArrayList<>();
    private CommonAdapter<PostJLEntity> adapter;
    Unbinder unbinder;
    /**
     * Status filter sent with each request. It is derived from type in initData and defaults to 0.
     */
    int status = 0;

    private int page = 1;
    private int pagesize = 10;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wuye_wxjl;
    }


    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        type = getArguments().getInt("type");
        wuye_id = getArguments().getInt("wuye_id");
        // Maps the tab to a status: type 0 sends 3, 1 sends 0, 2 sends 1 and 3 sends 2. A type
        // outside 0 to 3 keeps the default 0, the same as type 1.
        switch (type) {
            case 0:
                status = 3;
                break;
            case 1:
                status = 0;
                break;
            case 2:
                status = 1;
                break;
            case 3:
                status = 2;
                break;
        }



        initRv();
        refreshUtil.showRcListRefresh2();
    }

    @Override
    public void onResume() {
        super.onResume();
        AllUtil.GetLog(1,"onResume()","onResume");
        if(init_view) {
            page = 1;
            requestGetRecords(status);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public String get_createtime(Long time) {


        long timestamp = time*1000;

        Instant instant = Instant.ofEpochMilli( timestamp );

        LocalDateTime dateTime = instant.atZone( ZoneId.systemDefault() ).toLocalDateTime();

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern( "yyyy-MM-dd HH:mm:ss" );

        return dateTime.format( formatter );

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
                // Advances the page before requesting. onError steps it back on failure.
                page++;
                requestGetRecords(status);
            }
        });
        refreshUtil.setHDivider(10, R.color.text_gray_F2F2F2);

        // Rows use item_wy_comment. Each bind sets the texts, visibility and click handlers from
        // the record's accept value.
        adapter = new CommonAdapter<PostJLEntity>(context, R.layout.item_wy_comment, list) {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            protected void convert(ViewHolder holder, final PostJLEntity postJLEntity, final int position) {

                holder.setText(R.id.tv_name, "单号:"+postJLEntity.order_sn);
                holder.setText(R.id.item_je,postJLEntity.community_name+"/"+postJLEntity.building_number+"号楼/"+postJLEntity.unit_number+"单元/"+postJLEntity.room_number);

                // accept 0 shows the detail button and create_time. accept 1 adds the comment
                // button and shows dispose_time. accept 2 shows detail only with update_time. Any
                // other value sets none of these views.
                if(postJLEntity.accept==0){
                    holder.setTextColorRes(R.id.tv_status, R.color.text_all_look);
                    holder.setVisible(R.id.close,false);
                    holder.setVisible(R.id.info,true);
                    holder.setText(R.id.tv_status, "未处理");
                    holder.setText(R.id.posttime_tv,"提交时间：");
                    holder.setText(R.id.item_zkj,get_createtime(postJLEntity.create_time));

                }else if(postJLEntity.accept==1){
                    holder.setTextColorRes(R.id.tv_status, R.color.wx_status3);
                    holder.setVisible(R.id.close,true);
                    holder.setVisible(R.id.info,true);
                    holder.setText(R.id.tv_status, "已处理");
                    holder.setText(R.id.posttime_tv,"处理时间：");
                    holder.setText(R.id.item_zkj,get_createtime(postJLEntity.dispose_time));

                } else if(postJLEntity.accept==2){
                    holder.setTextColorRes(R.id.tv_status, R.color.tv_ok);
                    holder.setVisible(R.id.close,false);
                    holder.setVisible(R.id.info,true);
                    holder.setText(R.id.tv_status, "已评价");
                    holder.setText(R.id.posttime_tv,"评价时间：");
                    holder.setText(R.id.item_zkj,get_createtime(postJLEntity.update_time));

                }
                holder.setOnClickListener(R.id.info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toinfo = new Intent(getActivity(), WuYePostInfoActivity.class);
                        toinfo.putExtra("id", postJLEntity.id);
                        startActivity(toinfo);

                    }
                });
                // Opens the comment screen with the formatted handling time as end_time, the
                // community name and head, and the record id under ids.
                holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent tocomment = new Intent(getActivity(), WuYeCommentsActivity.class);
                        tocomment.putExtra("end_time","处理完成时间："+get_createtime(Long.valueOf(postJLEntity.dispose_time)));
                        tocomment.putExtra("community_name",postJLEntity.community_name);
                        tocomment.putExtra("community_head",postJLEntity.community_head);
                        tocomment.putExtra("ids", postJLEntity.id);
                        startActivity(tocomment);
                    }
                });

                // A row tap opens the same detail screen as the info button.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                                Intent toinfos = new Intent(getActivity(), WuYePostInfoActivity.class);
                        toinfos.putExtra("id", postJLEntity.id);
                                startActivity(toinfos);
                    }
                });
            }
        };

        jrv.setAdapter(adapter);

        // Empty view shown when list has no rows.
        View vHead = View.inflate(context, R.layout.activity_wuye_comment_error, null);

        jrv.setEmptyView(vHead);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void requestGetRecords(final  int types) {


        // Sends the page, the page size of ten, and the status and wuye_id as strings.
        HttpHelperUser.getInstance().getpostlist(new ProgressSubscriber<Result<List<PostJLEntity>>>(context, refreshUtil, new IOnNextListener<Result<List<PostJLEntity>>>() {
            @Override
            public void onNext(Result<List<PostJLEntity>> result) {

                AllUtil.GetLog(1,"postlist", String.valueOf(result.data));

                // Page 1 replaces the list, and later pages append.
                if (page == 1) {

                    list.clear();
                }
                list.addAll(result.data);

                adapter.notifyDataSetChanged();
                if(!init_view){
                    init_view=true;
                }

            }

            @Override
            public void onError(Throwable e) {
                // Rolls back the increment from onLoad so the next load retries the same page.
                // Page 1 stays 1.
                if (page > 1) {
                    page--;
                }
            }
        }), page, pagesize, ""+types,""+wuye_id);

    }
}
