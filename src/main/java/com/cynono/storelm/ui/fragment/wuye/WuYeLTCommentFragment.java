/*
 * Shows a paged list of comments for a forum post. Pages are loaded through
 * HttpHelperUser.getLunTanComment into the shared list that the CommonAdapter renders. initData
 * reads forum_id and commit_id from the arguments, builds the list in initRv and starts a refresh;
 * pull-to-refresh resets page to 1, load-more advances it, and onResume reloads page 1 once a load
 * has succeeded. A like tap sends a server request and then flips the item's like state and count
 * locally, while refresh_like applies the same flip without a request. Row taps and reply-summary
 * taps pass the comment to the host activity through OnActionListener, which onAttach requires
 * along with FragmentRefreshListener.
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
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WuYeLTCommentFragment extends BaseFragment {


    /**
     * ButterKnife fills this in onCreateView and sets it back to null in onDestroyView.
     */
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    private CommonAdapter<LTCommentEntity> adapter;
    private RefreshUtil refreshUtil;

    /**
     * Becomes true after the first successful page load, so onResume reloads only once data has
     * been shown.
     */
    private boolean init_view = false;
    /**
     * The adapter holds this same list, so every change must be followed by notifyDataSetChanged
     * to reach the screen.
     */
    private List<LTCommentEntity> list = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Page numbers start at 1, and pagesize (10) is sent with every request.
     */
    private int page = 1;
    private int pagesize = 10;
    private int forum_id;
    private int commit_id;
    private Dialog dialogs;
    TextView zhanwei_text;
    /**
     * Holds the item at the tapped position. like_click and refresh_like both overwrite it on each
     * call.
     */
    private LTCommentEntity likedComment;

    private FragmentRefreshListener refreshListener;
    //供Activity调用，刷新列表
    public void refreshFragment(String str) {
        // refreshUtil is created in initRv, so this method must not be called before initData has
        // run.
        refreshUtil.showRcListRefresh2();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement both callback interfaces. If it lacks either one, an exception
        // is thrown and the attach fails.
        if (!(context instanceof FragmentRefreshListener)) {
            throw new ClassCastException(context + " must implement FragmentRefreshListener");
        }
        refreshListener = (FragmentRefreshListener) context;
        //Activity未实现此接口则抛出异常
        if (context instanceof OnActionListener) {
            listener = (OnActionListener) context;
        } else {
            throw new RuntimeException(context
                    + "必须实现 OnActionListener");
        }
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
        // The arguments bundle must be set. Bundle.getInt returns 0 for a missing key.
        forum_id = getArguments().getInt("forum_id");
        commit_id = getArguments().getInt("commit_id");
        initRv();
        // Starts the first load.
        refreshUtil.showRcListRefresh2();
    }

    @Override
    public void onResume() {
        super.onResume();
        AllUtil.GetLog(1, "onResume()", "onResume");
        //每次返回这个界面的时候都需要重新请求接口
        if (init_view) {
            page = 1;
            requestGetComments(forum_id,0);
        }
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestGetComments(forum_id,0);
            }

            @Override
            public void onLoad() {
                // If this page fails, onError steps page back so that the next load-more requests
                // it again.
                page++;
                requestGetComments(forum_id,0);
            }
        });
        refreshUtil.setHDivider(0, R.color.text_gray_F2F2F2);
        adapter = new CommonAdapter<LTCommentEntity>(context, R.layout.item_wy_lt_comment, list) {
            @Override
            protected void convert(ViewHolder holder, final LTCommentEntity commentEntity, final int position) {
                holder.setText(R.id.tv_name, commentEntity.nickname);
                Const.loadImageCircle(commentEntity.avatar, (ImageView) holder.getView(R.id.iv_head));
                holder.setText(R.id.tv_content, commentEntity.content);

                holder.setText(R.id.tv_time, commentEntity.create_time);
                // The count is concatenated into a String so it is set as text.
                holder.setText(R.id.like_num, ""+commentEntity.likes);
                //判断点赞状态，显示不同图标
                if (commentEntity.is_like==1){//已点赞
                    holder.setBackgroundRes(R.id.like, R.mipmap.like_check);
                }else{//未点赞
                    holder.setBackgroundRes(R.id.like, R.mipmap.like_nocheck);
                }
                holder.setOnClickListener(R.id.like_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the like state and count captured when the row was bound.
                        // like_click derives the new values from these, not from the item's
                        // current fields.
                        like_click(commentEntity.id,position,commentEntity.likes,commentEntity.is_like);

                    }
                });

                //评论的回复信息
                if(commentEntity.commits>0){
                    holder.setVisible(R.id.wx_bottom, true);
                    holder.setText(R.id.close, "共"+commentEntity.commits+"条回复");
                }else{
                    holder.setVisible(R.id.wx_bottom, false);
                }

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // A row tap asks the host for reply input with is_insert set to true
                            // and empty parent details. Integer.parseInt throws if the comment id
                            // is not numeric.
                            listener.onUpdateText(getActivity(), holder.getView(R.id.like), forum_id,Integer.parseInt(commentEntity.id),"回复@"+commentEntity.nickname, true, "", "","","","","",0,0);
                        }
                    }
                });
                holder.setOnClickListener(R.id.wx_bottom, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // A summary tap passes is_insert = false together with the parent
                            // comment's text, counts, like state and list position, so the host
                            // has everything it needs to show the thread.
                            listener.onUpdateText(getActivity(), holder.getView(R.id.like), forum_id,Integer.parseInt(commentEntity.id),"回复@"+commentEntity.nickname,false,commentEntity.nickname,commentEntity.avatar,commentEntity.content,commentEntity.create_time,""+commentEntity.likes,commentEntity.commits+"条回复",commentEntity.is_like,position);
                        }
                    }
                });
            }
        };
        jrv.setAdapter(adapter);

        // This layout is registered as the list's empty view, with the text "暂无评论".
        View vHead = View.inflate(context, R.layout.activity_wuye_error_ltcomment, null);
        zhanwei_text= (TextView) vHead.findViewById(R.id.zhanwei_text);
        zhanwei_text.setText("暂无评论");
        jrv.setEmptyView(vHead);


    }

    /**
     * Builds a centered dialog with the given title and message. Both the close area and the OK
     * area only dismiss it.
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
        // The dialog is kept in the field dialogs so the click listeners dismiss this instance.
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


    public void like_click(final String id, final int position, final int like, final int is_like) {
        // The item is read before the request is sent, so position must still index this list when
        // like_click is called.
        likedComment = list.get(position);
        HttpHelperUser.getInstance().wenzhangcommentlike(new ProgressSubscriber<Result<String>>(getActivity(), new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> zanresult) {
                // Flips the state from the values passed in. For example, like = 5 with is_like =
                // 0 becomes 6 likes and liked; like = 5 with is_like = 1 becomes 4 likes and not
                // liked.
                if(is_like==0){
                    likedComment.setLikes(like + 1);
                    likedComment.setIs_likes(1);
                    // The item is changed in place, and set stores the same reference back.
                    list.set(position, likedComment);

                }else{
                    likedComment.setLikes(like - 1);
                    likedComment.setIs_likes(0);
                    list.set(position, likedComment);
                }


                // Redraws every row, so the icon and count are updated from the changed item.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // On failure only a toast is shown, and the item keeps its previous state.
                AllUtil.SetToast(getActivity(), e.getMessage(), 0);

            }
        }), id);
    }


    /**
     * Applies the same flip as a successful like_click, without a request. is_like and like are
     * the state before the flip, and position must index this list.
     */
    public void refresh_like(int is_like, int position, int like) {
        likedComment = list.get(position);
        if(is_like==0){
            likedComment.setLikes(like + 1);
            likedComment.setIs_likes(1);
            list.set(position, likedComment);

        }else{
            likedComment.setLikes(like - 1);
            likedComment.setIs_likes(0);
            list.set(position, likedComment);
        }

        adapter.notifyDataSetChanged();
    }




    /**
     * Set in onAttach and cleared in onDetach. The click handlers check it for null before using
     * it.
     */
    private OnActionListener listener;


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
        // Sets jrv to null. Calling unbind a second time throws.
        unbinder.unbind();
    }

    /**
     * Sends page, pagesize, forum_id and commit_id as strings. Page 1 replaces the list and later
     * pages append to it. On error the page is stepped back, so a failed page 3 becomes 2 and the
     * next load-more asks for page 3 again.
     */
    private void requestGetComments(int forum_id,int commit_id) {
        HttpHelperUser.getInstance()
                .getLunTanComment(
                        new ProgressSubscriber(context, refreshUtil, new IOnNextListener<Result<List<LTCommentEntity>>>() {
                            @Override
                            public void onNext(Result<List<LTCommentEntity>> result) {
                                AllUtil.GetLog(1, "论坛评论", "" + String.valueOf(result.data));
                                if (page == 1) {
                                    list.clear();
                                }
                                list.addAll(result.data);
                                adapter.notifyDataSetChanged();
                                // Once set, this flag stays true for the life of the fragment
                                // instance.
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
                        }),page, pagesize,""+forum_id,""+commit_id);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener stops the click handlers from calling into an activity that is no
        // longer attached.
        listener = null;
    }

    //定义要通信的接口
    public interface OnActionListener {
        void onUpdateText(Context context, View anchor, int forum_id, int commit_id, String hint_text, boolean is_insert,
                          String fu_name, String fu_face,String fu_text, String fu_time,
                          String fu_like_num,String fu_children_num,int is_like,int is_id);
    }
    //里面的参数块必须和Activity对应
    public interface FragmentRefreshListener {
        /**
         * onAttach requires the host to implement this and keeps it in refreshListener.
         */
        public void onRefreshNeeded(String result,int position,int like,int is_like);
    }
}
