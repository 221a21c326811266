/*
 * Shows a store's customer reviews under four filter tabs and draws the same review list in two
 * views, the RecyclerView jrv and the ListView hy_listview. Half a second after initData, it loads
 * the per-tab counts for the tab labels and builds the RecyclerView adapter. Each tab click sets
 * is_image, type and currentPos, restyles the tabs and refetches. requestGetComments refills the
 * shared list in place, sets a new CustomAdapter on the ListView and notifies the RecyclerView
 * adapter, so both views read that one list. setStoreEntity must be called before either request
 * runs, since both read storeEntity.id.
 */
package com.cynono.storelm.ui.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gclibrary.base.BaseFragment;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.ScrUtils;
import com.gclibrary.util.Tools;
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommentEntity;
import com.cynono.storelm.entity.CommentTypeEntity;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class HomeStorePjFragment extends BaseFragment {

    /**
     * The four tab labels in the order all, with images, bad, good; onViewClicked sets currentPos
     * to these indices and requestGetCommenttype writes each count to the same index.
     */
    @BindViews({R.id.all_count, R.id.youtu, R.id.chaping, R.id.haoping})
    TextView[] tvTypes;
    /**
     * Tab containers in the same order as tvTypes, so changeTag can style a label and its
     * container with one index.
     */
    @BindViews({R.id.all_count_line, R.id.youtu_line, R.id.chaping_line, R.id.haoping_line})
    LinearLayout[] linearLayouts;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_score2)
    TextView tvScore2;
    @BindView(R.id.tv_score3)
    TextView tvScore3;
    /**
     * Set in onCreateView and released in onDestroyView; ButterKnife nulls the bound fields on
     * unbind, which the null checks on hy_listview rely on.
     */
    Unbinder unbinder;
    private RefreshUtil refreshUtil;
    private CommonAdapter<CommentEntity> adapter;
    private StoreEntity storeEntity;
    /**
     * Shared by both adapters; requestGetComments clears and refills this same object rather than
     * replacing it, so every adapter holding the reference sees the new rows.
     */
    private List<CommentEntity> list = new ArrayList<>();
    /**
     * Index of the selected tab, 0 to 3; it starts at 0, so the first changeTag call highlights
     * the all-reviews tab.
     */
    private int currentPos = 0;
    //    1代表有图，9 全部
    public int is_image = 9;
    //    为null时查询全部，否则只查询该类型的评论
    public String type = null;
    //    当前页
    private int page = 1, pageSize = 9999;
    /**
     * Second view of the same reviews; it gets a brand new CustomAdapter after every successful
     * fetch.
     */
    @BindView(R.id.hy_listview)
    ListView hy_listview;
    /**
     * Placeholder that takes the place of jrv when a fetch returns no reviews.
     */
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_store_pj;
    }

    @Override
    protected void initView() {
        Tools.setBgCircle(llScore, 8, R.color.title_bg_10);
    }

    @Override
    protected void initData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the view was destroyed during the 500 ms wait, unbind has already nulled
                // hy_listview, and the task stops before it touches any view.
                if (hy_listview == null) {
                    return;
                }
                requestGetCommenttype();
                hy_listview.setDivider(null);
                hy_listview.setDividerHeight(0);
                // initRv has to run before any review fetch returns, because onNext calls
                // adapter.notifyDataSetChanged and would throw on a null adapter.
                initRv();
                refreshUtil.showRcListRefresh2();

            }
        }, 500);

    }

    private void changeTag() {
        // Only the tab at currentPos gets red text and the highlighted background; every other tab
        // is reset, so after any change to currentPos exactly one tab looks selected.
        for (int i = 0; i < tvTypes.length; i++) {
            if (currentPos == i) {
                tvTypes[i].setTextColor(getResources().getColor(R.color.text_red_FE5921));
                linearLayouts[i].setBackground(getResources().getDrawable(R.drawable.backgroud_red_10_radius8));
            } else {
                tvTypes[i].setTextColor(getResources().getColor(R.color.back_null_text));
                linearLayouts[i].setBackground(getResources().getDrawable(R.drawable.youhuiquan_bai_oncheck));
            }
        }
    }

    @OnClick({R.id.all_count_line, R.id.youtu_line, R.id.chaping_line, R.id.haoping_line})
    public void onViewClicked(View view) {
        // Each branch sets both query filters and the tab index, restyles the tabs, then
        // refetches. is_image 9 with type null asks for everything. The with-images tab changes
        // only is_image, to 1. The bad and good tabs keep is_image at 9 and send type "1" or "3".
        switch (view.getId()) {
            case R.id.all_count_line:
                is_image = 9;
                type = null;
                currentPos = 0;
                changeTag();
                requestGetComments();
                break;
            case R.id.youtu_line:
                is_image = 1;
                type = null;
                currentPos = 1;
                changeTag();
                requestGetComments();
                break;
            case R.id.chaping_line:
                is_image = 9;
                type = "1";
                currentPos = 2;
                changeTag();
                requestGetComments();
                break;
            case R.id.haoping_line:
                is_image = 9;
                type = "3";
                currentPos = 3;
                changeTag();
                requestGetComments();
                break;
        }
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.enableRefresh(false);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            // Refresh and load both reset page to 1 and fetch again. Because pageSize is 9999, one
            // page carries the whole list, so a load re-requests the first page instead of
            // appending a second.
            @Override
            public void onRefresh() {
                page = 1;
                requestGetComments();
            }

            @Override
            public void onLoad() {
                page = 1;
                requestGetComments();
            }
        });
        refreshUtil.setHDivider(1, R.color.view_bg);
        adapter = new CommonAdapter<CommentEntity>(context, R.layout.item_home_shop_comment, list) {
            @Override
            protected void convert(ViewHolder holder, final CommentEntity commentEntity, final int position) {
                LinearLayout llBg = holder.getView(R.id.ll_bg);
                // Padding and the rounded white background are applied again on every bind; 12 dp
                // is converted to pixels for the screen's density.
                int padding = ScrUtils.Dp2Px(context, 12);
                llBg.setPadding(padding, padding, padding, padding);
                Tools.setBgCircle(llBg, 8, R.color.white);
                Const.loadImageCircle(list.get(position).avatar,
                        (ImageView) holder.getView(R.id.iv_head));
                Const.setStarCount((TextView) holder.getView(R.id.tv_star),
                        list.get(position).score);
                holder.setText(R.id.tv_name, list.get(position).nickname);
                holder.setText(R.id.tv_content, list.get(position).content);
                holder.setText(R.id.tv_time, timestampToDate(list.get(position).create_time));
                LinearLayout reply_line = holder.getView(R.id.reply_line);
                RatingBar ratingbar = holder.getView(R.id.ratingbar);
                // The score goes through getfloat, which rounds it to one decimal before it
                // reaches the RatingBar.
                ratingbar.setRating(getfloat(list.get(position).score));
                RoundedImageView iv1 = holder.getView(R.id.iv1);
                RoundedImageView iv2 = holder.getView(R.id.iv2);
                RoundedImageView iv3 = holder.getView(R.id.iv3);
                // All three thumbnails are hidden first, so a recycled row that last showed a
                // comment with more pictures keeps no stale images; only the slots that have a URL
                // are shown again below.
                holder.setVisible(R.id.iv1, false);
                holder.setVisible(R.id.iv2, false);
                holder.setVisible(R.id.iv3, false);
                holder.setVisible(R.id.ll_pic, !TextUtils.isEmpty(list.get(position).images));
                TextView tv_reply = holder.getView(R.id.tv_reply);
                // The reply row is hidden by default and shown only for non-empty reply text; the
                // else branch still writes the reply, so a recycled text view drops any old reply.
                reply_line.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(list.get(position).reply)) {
                    tv_reply.setText(list.get(position).reply);
                    reply_line.setVisibility(View.VISIBLE);
                } else {
                    tv_reply.setText(list.get(position).reply);
                }
                if (!TextUtils.isEmpty(list.get(position).images)) {
                    final ArrayList<String> imgstrlist = new ArrayList<>();
                    // images holds URLs separated by '|', escaped because split takes a regex. For
                    // example, "a|b|c|d" gives four entries: the first three fill iv1 to iv3,
                    // while all four go into imgstrlist, so the viewer opened from a thumbnail can
                    // page through every picture.
                    String[] strs = list.get(position).images.split("\\|");
                    for (int i = 0; i < strs.length; i++) {
                        imgstrlist.add(strs[i]);
                    }
                    if (strs.length > 0) {
                        GlideUtil.loadCircle(getActivity(), strs[0], (ImageView) holder.getView(R.id.iv1), R.mipmap.shop_des_default, 8);
                        holder.setVisible(R.id.iv1, true);
                    }
                    if (strs.length > 1) {
                        GlideUtil.loadCircle(getActivity(), strs[1], (ImageView) holder.getView(R.id.iv2), R.mipmap.shop_des_default, 8);
                        holder.setVisible(R.id.iv2, true);
                    }
                    if (strs.length > 2) {
                        GlideUtil.loadCircle(getActivity(), strs[2], (ImageView) holder.getView(R.id.iv3), R.mipmap.shop_des_default, 8);
                        holder.setVisible(R.id.iv3, true);
                    }
                    // Each thumbnail opens the photo viewer at its own index within the full
                    // picture list.
                    iv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoPickerUtils.showPhoto(context, imgstrlist, 0);
                        }
                    });
                    iv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoPickerUtils.showPhoto(context, imgstrlist, 1);
                        }
                    });
                    iv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoPickerUtils.showPhoto(context, imgstrlist, 2);
                        }
                    });
                }
            }
        };
        jrv.setAdapter(adapter);
    }

    /**
     * Turns a timestamp in seconds into yyyy.MM.dd text. It multiplies by 1000 for milliseconds,
     * so 90 becomes 90000. SimpleDateFormat formats in the device's default zone, so the printed
     * day follows the local zone.
     */
    public static String timestampToDate(long timestamp) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(timestamp * 1000);
        calendar.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        return dateFormat.format(calendar.getTime());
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

    public void setStoreEntity(StoreEntity storeEntity) {
        this.storeEntity = storeEntity;
    }
    /**
     * ArrayAdapter that binds each ListView row with the same layout as the RecyclerView rows,
     * inflating a row only when the ListView hands back no convertView to reuse.
     */
    public class CustomAdapter extends ArrayAdapter<CommentEntity> {

        private LayoutInflater inflater;
        private List<CommentEntity> data;

        public CustomAdapter(Context context, List<CommentEntity> data) {
            // The layout id passed up is 0 because getView is overridden and inflates the row
            // layout itself.
            super(context, 0, data);
            this.data = data;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_home_shop_comment, parent, false);
            }

            LinearLayout llBg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            int padding = ScrUtils.Dp2Px(context, 12);
            llBg.setPadding(padding, padding, padding, padding);
            Tools.setBgCircle(llBg, 8, R.color.white);


            Const.loadImageCircle(data.get(position).avatar, (ImageView) convertView.findViewById(R.id.iv_head));
            Const.setStarCount((TextView) convertView.findViewById(R.id.tv_star),
                    data.get(position).score);
            RatingBar ratingbar = (RatingBar) convertView.findViewById(R.id.ratingbar);
            ratingbar.setRating(getfloat(data.get(position).score));
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_name.setText(data.get(position).nickname);
            tv_content.setText(data.get(position).content);

            tv_time.setText(timestampToDate(data.get(position).create_time));
            RoundedImageView iv1 = (RoundedImageView) convertView.findViewById(R.id.iv1);
            RoundedImageView iv2 = (RoundedImageView) convertView.findViewById(R.id.iv2);
            RoundedImageView iv3 = (RoundedImageView) convertView.findViewById(R.id.iv3);
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.reply_line);
            TextView tv_reply = (TextView) convertView.findViewById(R.id.tv_reply);
            LinearLayout ll_pic = (LinearLayout) convertView.findViewById(R.id.ll_pic);
            // Thumbnails are hidden first for the same reason as in the RecyclerView adapter: a
            // reused convertView may still show a previous comment's pictures.
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.get(position).images)) {
                ll_pic.setVisibility(View.VISIBLE);
            } else {
                ll_pic.setVisibility(View.GONE);
            }
            // Here the reply row is shown whenever reply is non-null, so an empty string still
            // shows the row, while the RecyclerView adapter needs non-empty text.
            layout.setVisibility(View.GONE);
            if (data.get(position).reply != null) {
                tv_reply.setText(data.get(position).reply);
            }
            if (list.get(position).reply != null) {
                tv_reply.setVisibility(View.VISIBLE);
                tv_reply.setText(list.get(position).reply);
                layout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(data.get(position).images)) {
                final ArrayList<String> imgstrlist = new ArrayList<>();
                // Same '|' split as in the RecyclerView adapter: up to three thumbnails are shown
                // and the viewer gets every URL.
                String[] strs = data.get(position).images.split("\\|");
                for (int i = 0; i < strs.length; i++) {
                    imgstrlist.add(strs[i]);
                }
                if (strs.length > 0) {
                    GlideUtil.loadCircle(getActivity(), strs[0], iv1, R.mipmap.shop_des_default, 8);
                    iv1.setVisibility(View.VISIBLE);
                }
                if (strs.length > 1) {
                    GlideUtil.loadCircle(getActivity(), strs[1], iv2, R.mipmap.shop_des_default, 8);
                    iv2.setVisibility(View.VISIBLE);
                }
                if (strs.length > 2) {
                    GlideUtil.loadCircle(getActivity(), strs[2], iv3, R.mipmap.shop_des_default, 8);
                    iv3.setVisibility(View.VISIBLE);
                }
                iv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoPickerUtils.showPhoto(context, imgstrlist, 0);
                    }
                });
                iv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoPickerUtils.showPhoto(context, imgstrlist, 1);
                    }
                });
                iv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoPickerUtils.showPhoto(context, imgstrlist, 2);
                    }
                });
            }
            return convertView;
        }
    }


    private void requestGetComments() {
        // Sends the store id, then null, then page, pageSize, type and is_image, so the current
        // tab's filters decide which reviews come back.
        HttpHelperUser.getInstance().getComments(new ProgressSubscriber<Result>(context, refreshUtil, new IOnNextListener<Result<List<CommentEntity>>>() {

            @Override
            public void onNext(Result<List<CommentEntity>> result) {
                // Clearing and refilling in place keeps the list that both adapters reference. If
                // a new list were assigned here, jrv's adapter would keep showing the old one.
                list.clear();
                list.addAll(result.data);
                // The ListView receives a new adapter on each fetch instead of a notify call; it
                // wraps the same list.
                CustomAdapter customAdapter = new CustomAdapter(getActivity(), list);
                hy_listview.setAdapter(customAdapter);

                adapter.notifyDataSetChanged();
                // An empty result hides jrv and shows the placeholder. hy_listview stays visible
                // with an adapter over the empty list.
                if (list.size() <= 0) {
                    jrv.setVisibility(View.GONE);
                    zhanwei.setVisibility(View.VISIBLE);

                } else {
                    jrv.setVisibility(View.VISIBLE);
                    zhanwei.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failed answer empties the list, so a tab just chosen shows none of the last one's
                // reviews.
                if (hy_listview != null) {
                    hy_listview.setAdapter(null);
                }
            }
        }), storeEntity.id, null, page, pageSize, type, is_image);
    }

    private void requestGetCommenttype() {
        HttpHelperUser.getInstance().getComenttypeList(new ProgressSubscriber<>(context, false, new IOnNextListener<Result<CommentTypeEntity>>() {
            @Override
            public void onNext(Result<CommentTypeEntity> result) {
                System.out.println("countdata=" + result.data);
                // Applies the tab styling once the counts arrive; before this, the tabs keep the
                // look from the layout.
                changeTag();
                // Each label joins its fixed tab text with the server count, for example all
                // reviews with a count of 12 reads 全部评论(12).
                tvTypes[0].setText("全部评论(" + result.data.all_count + ")");
                tvTypes[1].setText("有图(" + result.data.youtu + ")");
                tvTypes[2].setText("差评(" + result.data.chaping + ")");
                tvTypes[3].setText("好评(" + result.data.haoping + ")");
            }

            @Override
            public void onError(Throwable e) {
                // A failed count request only logs, and the tab labels keep the text from the
                // layout.
                System.out.println("评论分类error=" + e.getMessage());

            }
        }), storeEntity.id);
    }

    /**
     * Lets outside code reload the reviews from page 1, keeping the selected tab's filters.
     */
    public void setRefrshData() {
        page = 1;
        requestGetComments();
    }
    /**
     * Rounds half up to one decimal for the RatingBar. new BigDecimal(double) takes the exact
     * binary value, so 4.25 (exact in binary) becomes 4.3, while 4.35 is stored just below 4.35
     * and becomes 4.3 as well.
     */
    public float getfloat(double number_of_decimal_places) {
        BigDecimal bd = new BigDecimal(number_of_decimal_places);
        BigDecimal df = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return df.floatValue();
    }
}
