/*
 * Shows a paged, pull-to-refresh list of LTEntity posts fetched through HttpHelperUser.getltlist
 * and filtered by a status string chosen from the "type" argument. initData sets that status,
 * builds the RefreshUtil and adapter in initRv, then starts the first load. Refresh and load-more
 * adjust page and go through requestGetPosts, which replaces list on page 1 and appends on later
 * pages. Each row shows the author, counts, up to three image thumbnails and a status label. The
 * close button opens a delete confirmation that calls closeluntan and reloads the list after
 * success.
 */
package com.cynono.storelm.ui.fragment.wuye;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.LTEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.wuye.WuYeLTinfoActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WuYeLTCentereFragment extends BaseFragment {

    /**
     * Filter value passed as the types argument of every getltlist call. It is set once in
     * initData.
     */
    String status;
    TextView zhanwei_text;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    private CommonAdapter<LTEntity> adapter;
    private RefreshUtil refreshUtil;
    private Dialog dialogs;
    private int type;
    Unbinder unbinder;
    /**
     * Becomes true after the first successful response. Until then onResume does not request, so
     * the first load is not duplicated.
     */
    private boolean init_view = false;
    private List<LTEntity> list = new ArrayList<>();
    /**
     * One-based page number. It is incremented by load-more and rolled back when that load fails.
     */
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
        // Requires a "type" argument. For example, type 1 sends "1" and type 2 sends "3".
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
        // Must come before showRcListRefresh2 because refreshUtil is created inside initRv.
        initRv();
        refreshUtil.showRcListRefresh2();
    }

    /**
     * After the first load has succeeded, every resume reloads page 1, so posts changed in the
     * detail screen are refreshed.
     */
    @Override
    public void onResume() {
        super.onResume();
        AllUtil.GetLog(1,"onResume()","onResume");
        if (init_view) {
            page = 1;
            requestGetPosts(status);
        }
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestGetPosts(status);
            }

            @Override
            public void onLoad() {
                page++;
                requestGetPosts(status);
            }
        });

        refreshUtil.setHDivider(4, R.color.text_gray_F2F2F2);
        // The adapter is backed directly by the list field, which requestGetPosts fills before
        // calling notifyDataSetChanged.
        adapter = new CommonAdapter<LTEntity>(context, R.layout.item_wy_lt, list) {
            @Override
            protected void convert(ViewHolder holder, final LTEntity ltEntity, int position) {
                holder.setText(R.id.tv_name, ltEntity.nickname);
                // list.get(position) is the same item as ltEntity, because list backs the
                // adapter.
                Const.loadImageCircle(list.get(position).avatar, (ImageView) holder.getView(R.id.iv_head));
                holder.setText(R.id.tv_time, ltEntity.create_time);
                holder.setText(R.id.tv_content, ltEntity.content);

                // Appending "" turns each count into a String before it is passed to setText.
                holder.setText(R.id.comment_num, ltEntity.commits+"");
                holder.setText(R.id.like_num, ltEntity.likes+"");
                holder.setText(R.id.look_num, ltEntity.browse+"");

                // Every case sets the color, text and the three visibilities, so a recycled holder
                // takes its look from the current item. wx_bottom is hidden in all four cases, and
                // bottom_tree is shown only for status 2. A status outside 1–4 changes none of
                // these views.
                switch (ltEntity.status) {
                    case 1:
                        holder.setTextColorRes(R.id.tv_status, R.color.text_all_look);
                        holder.setText(R.id.tv_status, "待审核");
                        holder.setVisible(R.id.bottom_tree, false);
                        holder.setVisible(R.id.tv_status, true);
                        holder.setVisible(R.id.wx_bottom, false);
                        break;
                    case 2:
                        holder.setTextColorRes(R.id.tv_status, R.color.tv_ok);
                        holder.setText(R.id.tv_status, "已发布");
                        holder.setVisible(R.id.bottom_tree, true);
                        holder.setVisible(R.id.tv_status, true);
                        holder.setVisible(R.id.wx_bottom, false);
                        break;
                    case 3:
                        holder.setTextColorRes(R.id.tv_status, R.color.wx_status4);
                        holder.setText(R.id.tv_status, "审核失败");
                        holder.setVisible(R.id.bottom_tree, false);
                        holder.setVisible(R.id.tv_status, true);
                        holder.setVisible(R.id.wx_bottom, false);
                        break;
                    case 4:
                        holder.setTextColorRes(R.id.tv_status, R.color.wx_status4);
                        holder.setText(R.id.tv_status, "已删除");
                        holder.setVisible(R.id.bottom_tree, false);
                        holder.setVisible(R.id.tv_status, true);
                        holder.setVisible(R.id.wx_bottom, false);
                        break;
                }

                // Asks for confirmation before deleting the post identified by ltEntity.id.
                holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initToStoreDialog("", "是否删除该文章", ltEntity.id);
                    }
                });

                // images must be non-null, because its length is read here. Thumbnail visibility
                // follows the count. For example, 2 images show ll_pic, iv1 and iv2 and hide iv3,
                // and 0 images hide the whole ll_pic block.
                if (ltEntity.images.length > 0 ) {
                    holder.setVisible(R.id.ll_pic,true);
                    holder.setVisible(R.id.iv2, ltEntity.images.length > 1);
                    holder.setVisible(R.id.iv3, ltEntity.images.length > 2);
                    if (ltEntity.images.length > 0 ) {
                        GlideUtil.loadCircle(getActivity(), ltEntity.images[0], (ImageView) holder.getView(R.id.iv1), R.mipmap.shop_des_default, 8);
                    }
                    if (ltEntity.images.length > 1 ) {
                        GlideUtil.loadCircle(getActivity(), ltEntity.images[0], (ImageView) holder.getView(R.id.iv1), R.mipmap.shop_des_default, 8);
                        GlideUtil.loadCircle(getActivity(), ltEntity.images[1], (ImageView) holder.getView(R.id.iv2), R.mipmap.shop_des_default, 8);
                    }

                    if (ltEntity.images.length > 2 ) {
                        GlideUtil.loadCircle(getActivity(), ltEntity.images[0], (ImageView) holder.getView(R.id.iv1), R.mipmap.shop_des_default, 8);
                        GlideUtil.loadCircle(getActivity(), ltEntity.images[1], (ImageView) holder.getView(R.id.iv2), R.mipmap.shop_des_default, 8);
                        GlideUtil.loadCircle(getActivity(), ltEntity.images[2], (ImageView) holder.getView(R.id.iv3), R.mipmap.shop_des_default, 8);
                    }
                }else{
                    holder.setVisible(R.id.ll_pic,false);
                }
                // The total count is shown only when there are more thumbnails than the three
                // slots. For example, 5 images fill iv1–iv3, and photo_num shows a label with 5.
                if (ltEntity.images.length > 3 ) {
                    holder.setVisible(R.id.photo_num,true);
                    holder.setText(R.id.photo_num,"共"+ltEntity.images.length+"张");
                } else {
                    holder.setVisible(R.id.photo_num,false);
                }
                // Only the value 1 selects the checked like background. Any other value selects
                // the unchecked one, set on every bind so recycled rows do not keep a stale state.
                if (ltEntity.is_likes==1){
                    holder.setBackgroundRes(R.id.like, R.mipmap.like_check);
                }else{
                    holder.setBackgroundRes(R.id.like, R.mipmap.like_nocheck);
                }

                // Opens the post detail with "is_me" set to "true", the status text and the post
                // id.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toinfos = new Intent(getActivity(), WuYeLTinfoActivity.class);
                        toinfos.putExtra("is_me", "true");
                        toinfos.putExtra("is_status", ltEntity.status_text);
                        toinfos.putExtra("id", ltEntity.id);
                        startActivity(toinfos);
                    }
                });


            }
        };

        jrv.setAdapter(adapter);
        // Shown by jrv when the list is empty, with its own placeholder text.
        View vHead = View.inflate(context, R.layout.activity_wuye_error_zxjl, null);
        zhanwei_text = (TextView) vHead.findViewById(R.id.zhanwei_text);
        zhanwei_text.setText("还没有内容哦");
        jrv.setEmptyView(vHead);
    }


    /**
     * Builds a centered confirm dialog from the given title and message. The ok button dismisses
     * it and then calls closeluntan with id.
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
                Tools.dimssDialog(dialogs);
                HttpHelperUser.getInstance().closeluntan(new ProgressSubscriber<>(getActivity(), new IOnNextListener<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {
                        // After a successful delete a toast is shown and the list refresh is
                        // triggered again, as in initData.
                        AllUtil.SetToast(getActivity(), "删除成功！", 0);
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
        // Binds jrv to the root view from BaseFragment. The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void requestGetPosts(String types) {
        HttpHelperUser.getInstance().getltlist(new ProgressSubscriber<>(context, refreshUtil, new IOnNextListener<Result<List<LTEntity>>>() {
            @Override
            public void onNext(Result<List<LTEntity>> result) {
                // Logs the received data before the list is changed.
                AllUtil.GetLog(1,"论坛",""+result.data);
                // Page 1 replaces the rows and later pages append. The page checked is the value
                // current when the response arrives.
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
                // Only load-more failures roll the page back, so the next onLoad asks for the same
                // page again.
                if (page > 1) {
                    page--;
                }
            }
        }), page, pagesize, "", "1", types, "1");
    }
}
