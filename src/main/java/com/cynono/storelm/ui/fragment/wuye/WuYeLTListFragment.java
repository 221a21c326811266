/*
 * Shows a paged list of forum posts in a pull-to-refresh recycler and keeps it in step with the
 * server. initData turns the tab type into a sort value and builds the list through initRv. The
 * refresh listener, onResume and requestGetPosts share the page counter and the backing list: page
 * 1 replaces the list and later pages append to it. Each row shows the author, the text, the
 * counts and up to three thumbnails. Tapping a row opens the post detail, a thumbnail opens the
 * photo viewer, and the like button calls like_click. like_click changes the row's like count and
 * flag only after the server call succeeds.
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
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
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


/**
 * Forum list tab. The "type" argument picks the sort order to fetch. Results come ten per page, and
 * the list reloads from page one on resume once the first page has arrived.
 */
public class WuYeLTListFragment extends BaseFragment {
    /**
     * Placeholder text inside the empty view. initRv sets this field, not the view binding.
     */
    TextView zhanwei_text;
    @BindView(R.id.jrv)
    JRecyclerView jrv;

 /**
  * Becomes true after the first page arrives. Until then onResume does not reload, so before that
  * point only the refresh listener calls requestGetPosts.
  */
 private boolean init_view = false;
/**
 * Scratch list shared by the thumbnail click handlers. Each tap clears it and refills it with the
 * tapped post's image URLs before opening the viewer.
 */
private ArrayList<String> imglist=new ArrayList<>();
    private int type;

    private RefreshUtil refreshUtil;
    /**
     * Backing list handed to the adapter. It is changed in place and never replaced, so the
     * adapter keeps reading the same object.
     */
    private List<LTEntity> list = new ArrayList<>();
    private CommonAdapter<LTEntity> adapter;
    Unbinder unbinder;


    /**
     * Current page. At 1 the next response replaces the list, and higher values append. It is
     * rolled back by one when a later page fails.
     */
    private int page = 1;
    private int pagesize = 10;

    /**
     * Entity of the row most recently liked. like_click sets it and its success callback updates
     * it.
     */
    private LTEntity likedPost;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wuye_wxjl;
    }


    private Dialog dialogs;

    @Override
    protected void initView() {
    }

    /**
     * Sort order sent to getltlist: type 0 sends "1" and type 1 sends "2". Any other type leaves
     * this null.
     */
    String sort;

    @Override
    protected void initData() {
        // Bundle.getInt returns 0 for a missing "type" key, which selects sort order "1".
        type = getArguments().getInt("type");
        switch (type) {
            case 0:
                sort = "1";
                break;
            case 1:
                sort = "2";
                break;
        }



        initRv();
        // The refresh listener's onRefresh is the only path that requests page 1 before init_view
        // is set, so the first fetch depends on this refresh.
        refreshUtil.showRcListRefresh2();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, but only after a first response has
        // set init_view.
        if(init_view) {
            page = 1;
            requestGetPosts(sort);
        }
    }

    private void initRv() {

        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets to page 1 so the response replaces the list.
                page = 1;
                requestGetPosts(sort);
            }

            @Override
            public void onLoad() {
                // Loading more advances the page before the request. requestGetPosts steps it back
                // if the request fails.
                page++;
                requestGetPosts(sort);
            }
        });

        refreshUtil.setHDivider(4, R.color.text_gray_F2F2F2);

        // Binds each post to item_wy_lt. The adapter reads from list, so notifyDataSetChanged
        // after any change to list redraws the rows.
        adapter = new CommonAdapter<LTEntity>(context, R.layout.item_wy_lt, list) {

            @Override
            protected void convert(ViewHolder holder, final LTEntity ltEntity, final int position) {
                holder.setText(R.id.tv_name, ltEntity.nickname);

                Const.loadImageCircle(list.get(position).avatar, (ImageView) holder.getView(R.id.iv_head));


                holder.setText(R.id.tv_time, ltEntity.create_time);
                holder.setText(R.id.tv_content,  ltEntity.content);
                holder.setText(R.id.comment_num,"" +  ltEntity.commits);
                holder.setText(R.id.like_num,"" +  ltEntity.likes);
                holder.setText(R.id.look_num,"" + ltEntity.browse);

                // The thumbnail strip is hidden when there are no images, and iv2 and iv3 appear
                // only when a second or third image exists. With 2 images, iv1 gets images[0], iv2
                // gets images[1] and iv3 is hidden. Images past the third never get a thumbnail.
                if (ltEntity.images.length>0) {
                    holder.setVisible(R.id.ll_pic, true);
                    holder.setVisible(R.id.iv2, ltEntity.images.length > 1);
                    holder.setVisible(R.id.iv3, ltEntity.images.length > 2);

                    if (ltEntity.images.length==1) {
                        GlideUtil.loadCircle(
                                getActivity(),
                                ltEntity.images[0],
                                (ImageView) holder.getView(R.id.iv1),
                                R.mipmap.shop_des_default,8);
                    }

                    if (ltEntity.images.length==2) {
                        GlideUtil.loadCircle(
                                getActivity(),
                                ltEntity.images[1],
                                (ImageView) holder.getView(R.id.iv2),
                                R.mipmap.shop_des_default,8);

                        GlideUtil.loadCircle(
                                getActivity(),
                                ltEntity.images[0],
                                (ImageView) holder.getView(R.id.iv1),
                                R.mipmap.shop_des_default,8);
                    }

                    if (ltEntity.images.length>=3) {
                        GlideUtil.loadCircle(
                                getActivity(),
                                ltEntity.images[2],
                                (ImageView) holder.getView(R.id.iv3),
                                R.mipmap.shop_des_default,8);

                        GlideUtil.loadCircle(
                                getActivity(),
                                ltEntity.images[1],
                                (ImageView) holder.getView(R.id.iv2),
                                R.mipmap.shop_des_default,8);

                        GlideUtil.loadCircle(
                                getActivity(),
                                ltEntity.images[0],
                                (ImageView) holder.getView(R.id.iv1),
                                R.mipmap.shop_des_default,8);
                    }
                } else {
                    holder.setVisible(R.id.ll_pic, false);
                }

                // More than three images adds a total count label. For example, 5 images show the
                // count 5 while only three thumbnails appear.
                if (ltEntity.images.length>3) {
                        holder.setVisible(R.id.photo_num, true);
                                     holder.setText(R.id.photo_num,"共"+ltEntity.images.length+"张");

                } else {
                    holder.setVisible(R.id.photo_num, false);
                }
               // is_likes 1 shows the liked icon, and any other value shows the unliked one.
               if(ltEntity.is_likes==1){
                   holder.setBackgroundRes(R.id.like, R.mipmap.like_check);

               }else{
                   holder.setBackgroundRes(R.id.like, R.mipmap.like_nocheck);
               }
                holder.setOnClickListener(R.id.like_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the count and flag as they were at bind time. like_click computes
                        // the new values from these arguments.
                        like_click(ltEntity.id,position,ltEntity.likes,ltEntity.is_likes,ltEntity.content);
                    }
                });


                // Each thumbnail opens the viewer at its own index (0, 1 or 2) over all of the
                // post's images. The size check ignores a tap when that index has no image.
                holder.setOnClickListener(R.id.iv1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         imglist.clear();
                        for (int i = 0;i<ltEntity.images.length;i++){
                            imglist.add(ltEntity.images[i]);
                             }

                        if(imglist.size()>=1) {
                            PhotoPickerUtils.showPhoto(getActivity(), imglist, 0);
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imglist.clear();
                        for (int i = 0;i<ltEntity.images.length;i++){
                            imglist.add(ltEntity.images[i]);
                        }

                        if(imglist.size()>=2) {
                            PhotoPickerUtils.showPhoto(getActivity(), imglist, 1);
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imglist.clear();
                        for (int i = 0;i<ltEntity.images.length;i++){
                            imglist.add(ltEntity.images[i]);
                        }

                        if(imglist.size()>=3) {
                            PhotoPickerUtils.showPhoto(getActivity(), imglist, 2);
                        }
                    }
                });

                // A tap elsewhere on the row opens the detail screen with is_me "false", the
                // post's status text and its id.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toinfos = new Intent(getActivity(), WuYeLTinfoActivity.class);
                            toinfos.putExtra("is_me","false");
                            toinfos.putExtra("is_status",ltEntity.status_text);
                            toinfos.putExtra("id",ltEntity.id);
                        startActivity(toinfos);

                    }
                });
            }
        };

        jrv.setAdapter(adapter);

        // Empty view that the recycler shows when list has no rows.
        View vHead = View.inflate(context, R.layout.activity_wuye_error_ltcomment, null);
        zhanwei_text = (TextView) vHead.findViewById(R.id.zhanwei_text);
        zhanwei_text.setText("还没有内容哦");
        jrv.setEmptyView(vHead);

    }


    /**
     * Builds and shows a centered dialog with the given title and message. Close and OK both just
     * dismiss it. The dialog is kept in dialogs so both handlers reach the same instance.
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
            }
        });

    }
    /**
     * Sends the like request for id. On success it flips the row locally: is_like 0 sets likes to
     * like+1 and the flag to 1, and any other value sets likes to like-1 and the flag to 0. For
     * example, like 4 with is_like 0 becomes 5 and liked. On failure it only shows the error
     * message in a toast.
     */
    public void like_click(String id,final int position,final  int like,final int is_like,final String content) {
        // The entity is captured before the request. The callback mutates this same object, so
        // list.set puts back the entity already at position.
        likedPost=list.get(position);
        HttpHelperUser.getInstance().wenzhanglike(new ProgressSubscriber<Result<String>>(getActivity(), new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {

                if(is_like==0) {
                    likedPost.setLikes(like+1);
                    likedPost.setIs_likes(1);
                    list.set(position, likedPost);
                }else{
                    likedPost.setLikes(like-1);
                    likedPost.setIs_likes(0);
                    list.set(position, likedPost);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(getActivity(), e.getMessage(), 0);
            }
        }), id);

    }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = super.onCreateView(inflater, container, savedInstanceState);

            // Binds jrv to the inflated root. The Unbinder is kept so onDestroyView can release
            // the binding.
            unbinder = ButterKnife.bind(this, rootView);

            return rootView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clears the bound view reference. A second unbind on the same binding throws.
            unbinder.unbind();
        }

        /**
         * Fetches the current page for the given sort order. The page number and page size of ten
         * are sent along with fixed values that the request always passes unchanged.
         */
        private void requestGetPosts(String types) {

        // Sends the page, the page size of ten and the sort value. ProgressSubscriber also
        // receives refreshUtil.
        HttpHelperUser.getInstance().getltlist(new ProgressSubscriber<Result<List<LTEntity>>>(context, refreshUtil, new IOnNextListener<Result<List<LTEntity>>>() {
            @Override
            public void onNext(Result<List<LTEntity>> result) {

                AllUtil.GetLog(1,"论坛", String.valueOf(result.data));

                // Page 1 replaces the list, and any later page appends, so rows from earlier pages
                // stay in order.
                if (page == 1) {

                    list.clear();
                }

                list.addAll(result.data);

                adapter.notifyDataSetChanged();
                // Marks the first success so onResume reloads from then on.
                if(!init_view){
                    init_view=true;
                }

            }

            @Override
            public void onError(Throwable e) {

                AllUtil.GetLog(1,"论坛",e.getMessage());
                // Undoes the increment from onLoad so the next load asks for the same page again.
                // For example, a failed page 3 leaves page at 2, and the next onLoad retries 3. A
                // failure on page 1 leaves it at 1.
                if (page > 1) {
                    page--;
                }

            }
        }), page, pagesize, "", types, "-1", "0");

    }
    }
