/*
 * Shows a paged list of users who liked a forum post. Pages come from HttpHelperUser.getLunTanLike
 * into the shared list that the CommonAdapter renders as name, time and round avatar. initData
 * reads forum_id and commit_id from the arguments, builds the list in initRv and starts a refresh.
 * Pull-to-refresh resets page to 1, load-more advances it, and onResume reloads page 1 once a load
 * has succeeded. onAttach requires the host to implement FragmentRefreshListeners.
 * initToStoreDialog shows a centered dialog whose buttons only dismiss it.
 */
package com.cynono.storelm.ui.fragment.wuye;

import android.app.Dialog;
import android.content.Context;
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
import com.cynono.storelm.entity.LTCommentEntity;
import com.cynono.storelm.entity.LtContentLikeEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WuYeLTLikesFragment extends BaseFragment {


    /**
     * ButterKnife fills this in onCreateView and sets it back to null in onDestroyView.
     */
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    private CommonAdapter<LtContentLikeEntity> adapter;
    private RefreshUtil refreshUtil;

    /**
     * Becomes true after the first successful load and gates the reload in onResume.
     */
    private boolean init_view = false;
    /**
     * The adapter renders this same list, so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<LtContentLikeEntity> list = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Page numbers start at 1, and pagesize is sent with each request.
     */
    private int page = 1;
    private int pagesize = 10;
    private int forum_id;
    private LTCommentEntity ltEntities;
    private int commit_id;
    private Dialog dialogs;
    TextView zhanwei_text;
    String getTypes;

    private FragmentRefreshListeners refreshListener;

    //供Activity调用，刷新列表
    public void refreshFragments(String str) {
        // refreshUtil is created in initRv, so this method must not be called before initData has
        // run.
        refreshUtil.showRcListRefresh2();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FragmentRefreshListeners makes the attach fail with
        // ClassCastException.
        if (!(context instanceof FragmentRefreshListeners)) {
            throw new ClassCastException(context + " must implement FragmentRefreshListener");
        }
        refreshListener = (FragmentRefreshListeners) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wuye_wxjl;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The arguments bundle must be set. A missing key reads as 0.
        forum_id = getArguments().getInt("forum_id");
        commit_id = getArguments().getInt("commit_id");
            initRv();
            refreshUtil.showRcListRefresh2();
    }

    @Override
    public void onResume() {
        super.onResume();
        AllUtil.GetLog(1, "onResume()", "onResume");
        // Reloading page 1 replaces the list on return instead of appending the same likes again.
        if (init_view) {
            page = 1;
            requestGetLikes(forum_id);
        }
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestGetLikes(forum_id);
            }

            @Override
            public void onLoad() {
                // A failed load-more steps page back in onError, so the same page is requested
                // next time.
                page++;
                requestGetLikes(forum_id);
            }
        });
        refreshUtil.setHDivider(0, R.color.text_gray_F2F2F2);
        // Each row shows only the liker's nickname, time and avatar and has no click handling.
        adapter = new CommonAdapter<LtContentLikeEntity>(context, R.layout.item_wy_lt_likes, list) {
            @Override
            protected void convert(ViewHolder holder, final LtContentLikeEntity likeEntity, final int position) {
                holder.setText(R.id.tv_name, likeEntity.nickname);
                holder.setText(R.id.tv_time, likeEntity.create_time);
                Const.loadImageCircle(likeEntity.avatar,(ImageView) holder.getView(R.id.iv_head));

            }
        };
        jrv.setAdapter(adapter);

        // This layout is registered as the empty view, showing "暂无点赞" when no likes are loaded.
        View vHead = View.inflate(context, R.layout.activity_wuye_error_ltlike, null);
        zhanwei_text= (TextView) vHead.findViewById(R.id.zhanwei_text);
        zhanwei_text.setText("暂无点赞");
        jrv.setEmptyView(vHead);


    }

    /**
     * Both buttons only dismiss the dialog. The dialog is kept in dialogs so the listeners close
     * this instance.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, String id) {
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
                                                 public void onClick(View view) {
                                                     Tools.dimssDialog(dialogs);
                                                 }
                                             }
        );
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  Tools.dimssDialog(dialogs);


                                              }
                                          }
        );

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds jrv to the root view that BaseFragment returns.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets jrv to null. A second unbind throws.
        unbinder.unbind();
    }

    /**
     * The first page replaces the list and later pages append to it. Errors are logged, leave the
     * list unchanged and step a failed load-more page back, so the next load asks for it again.
     */
    private void requestGetLikes(int forum_id) {
        HttpHelperUser.getInstance()
                .getLunTanLike(
                        new ProgressSubscriber(context, refreshUtil, new IOnNextListener<Result<List<LtContentLikeEntity>>>() {
                            @Override
                            public void onNext(Result<List<LtContentLikeEntity>> result) {
                                AllUtil.GetLog(1, "论坛评论", "" + String.valueOf(result.data));
                                if (page == 1) {
                                    list.clear();
                                }
                                list.addAll(result.data);
                                adapter.notifyDataSetChanged();
                                // Once set, this flag stays true for this fragment instance.
                                if (!init_view)
                                    init_view = true;
                            }

                            @Override
                            public void onError(Throwable e) {

                                AllUtil.GetLog(1, "论坛", e.getMessage());
                                if (page > 1) {
                                    page--;
                                }
                            }
                        }),page, pagesize,""+forum_id);
    }

    //定义要通信的接口
    public interface FragmentRefreshListeners {
        /**
         * onAttach checks for this interface and keeps the host as refreshListener.
         */
        public void onRefreshNeededs(String result);
    }


}
