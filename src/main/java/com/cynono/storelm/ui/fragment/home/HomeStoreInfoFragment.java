/*
 * Shows a store's profile: opening hours, star score, sales count, address, notice text, name, an
 * optional video with a thumbnail, one service image and a business-license image. The caller
 * supplies data through setStoreEntity, which keeps both entities and calls initStoreData to fill
 * the views. Those views are bound in onCreateView, so data must arrive only after the view
 * exists. initStoreData fills imgstrlist, and the image rows' click listeners read it to open the
 * photo viewer at the tapped image. A background task downloads the video to extract its first
 * frame, and the is_destroy flag decides whether its result still reaches the views.
 */
package com.cynono.storelm.ui.fragment.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ethanhua.skeleton.SkeletonScreen;
import com.gclibrary.base.BaseFragment;
import com.gclibrary.util.Tools;
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.StoreEntity;
import com.cynono.storelm.entity.StoreKycEntity;
import com.cynono.storelm.ui.activity.ShowVideoActivity;
import com.cynono.storelm.ui.activity.mine.HomeStoreImgsActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class HomeStoreInfoFragment extends BaseFragment {
    @BindView(R.id.ll_jcxx)
    LinearLayout llJcxx;
    @BindView(R.id.ll_sjfw)
    LinearLayout llSjfw;
    @BindView(R.id.ll_sjzz)
    LinearLayout llSjzz;
    @BindView(R.id.ll_content_store)
    RelativeLayout ll_content_store;
    @BindView(R.id.ll_video)
    RelativeLayout ll_video;

    @BindView(R.id.video_title)
    TextView video_title;
    @BindView(R.id.video_img)
    RoundedImageView video_img;
    @BindView(R.id.video_btn)
    ImageView video_btn;
    @BindView(R.id.video_loading)
    ProgressBar video_loading;

    @BindView(R.id.ll_sjfw_title)
    TextView ll_sjfw_title;

    @BindView(R.id.store_content)
    TextView store_content;
    @BindView(R.id.store_name)
    TextView store_name;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_sell_count)
    TextView tvSellCount;
    @BindView(R.id.tv_address_)
    TextView tv_address_;
    @BindView(R.id.tuwenline)
    LinearLayout tuwenline;
    @BindView(R.id.videoline)
    LinearLayout videoline;
    @BindView(R.id.zizhiline)
    LinearLayout zizhiline;
    SkeletonScreen skeletonScreen;
    private StoreEntity storeEntity;
    private StoreKycEntity storeKycEntity;
    Unbinder unbinder;
    /**
     * Every image URL the photo viewer can page through: all content_arr images in order, then the
     * license if present. The list is only ever appended to, never cleared.
     */
    ArrayList<String> imgstrlist = new ArrayList<>();
    ArrayList<String> imgstrlist1 = new ArrayList<>();
    /**
     * Passed to HomeStoreImgsActivity when the license row is tapped, and stays empty when the
     * store has no license.
     */
    private String licenses = "";
    // Cleared in onDestroy so the thumbnail task stops touching the views
    boolean is_destroy = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_store_info;
    }

    @Override
    protected void initView() {
        // Shows a full five-star score until setStoreEntity supplies the real a_score.
        Const.setStarCount(tvStar, 5.00);


    }

    @Override
    protected void initData() {

    }

    /**
     * 添加普通item
     *
     * @param linearLayout
     * @param type         0：text_content-更多为隐藏 1：img_content-姓名为隐藏
     * @param name
     * @param content
     */
    private void addCommonView(final LinearLayout linearLayout, int type, String name, final String content, String contenttext, int types) {
        View view = Tools.inflate(context, R.layout.item_home_store_info);
        LinearLayout llContent = view.findViewById(R.id.ll_content);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvContent = view.findViewById(R.id.tv_content);
        ImageView ivCall = view.findViewById(R.id.iv_call);
        LinearLayout llContent2 = view.findViewById(R.id.ll_content2);
        RoundedImageView ivContent = view.findViewById(R.id.iv_content);
        TextView content_tv_top = view.findViewById(R.id.content_tv_top);

        tvName.setText(name);
        llContent.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        llContent2.setVisibility(type != 0 ? View.VISIBLE : View.GONE);
        if (type == 0) {
            tvContent.setText(content);
            if (name.equals("联系商家")) {
                ivCall.setVisibility(View.VISIBLE);
                tvContent.setText(Const.hideMiddle(content));
                ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tools.callPhone(context, content);
                    }
                });
            }
        } else {
            content_tv_top.setText(contenttext);
            GlideUtil.loadCircle(context, content, ivContent, R.mipmap.shop_des_default, 8);


            ivContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the tapped image's index in imgstrlist, using the first match, so the
                    // viewer opens on it. For example, with imgstrlist [a, b, lic], tapping lic
                    // gives 2. A URL not in the list falls back to 0.
                    int postion = 0;
                    for (int i = 0; i < imgstrlist.size(); i++) {
                        if (imgstrlist.get(i).equals(content)) {
                            postion = i;
                            break;
                        }
                    }
                    PhotoPickerUtils.showPhoto(context, imgstrlist, postion);
                }
            });


        }


        linearLayout.addView(view);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen here, before any setStoreEntity call, because initStoreData writes
        // straight into these fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, after which the bound view fields must not be used.
        unbinder.unbind();
    }

    @OnClick(R.id.zizhiline)
    public void onViewClicked(View view) {
        // Only zizhiline is routed here, and it opens the license image screen with the stored
        // license URL.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.zizhiline:
                Intent toIM = new Intent(getActivity(), HomeStoreImgsActivity.class);
                toIM.putExtra("license", licenses);
                startActivity(toIM);
                break;
        }
    }


    /**
     * 初始化店铺数据
     */
    private void initStoreData() {
        // Fills the header views from storeEntity. A null entity leaves the views as they are and
        // skips the image rows too.
        if (storeEntity != null) {
            tvName.setText(storeEntity.bus_hours);
            Const.setStarCount(tvStar, storeEntity.a_score);
            tvSellCount.setText("销量" + storeEntity.a_sales);
            tv_address_.setText(storeEntity.address);
            if (storeEntity.description != null) {
                store_content.setText(storeEntity.tips);
            } else {
                store_content.setText("暂无公告");
            }
            store_name.setText(storeEntity.title);


            // A non-empty video URL starts the thumbnail task and makes the thumbnail open
            // ShowVideoActivity. An empty one hides the video title, area and divider.
            if (!storeEntity.video.equals("")) {

                // 加载视频缩略图
                new VideoThumbnailTask().execute(storeEntity.video);


                AllUtil.GetLog(1, "video_path", "video_path=" + storeEntity.video);
                Uri uri = Uri.parse(storeEntity.video);
                video_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent topj = new Intent(getActivity(), ShowVideoActivity.class);
                        topj.putExtra("Video_path", storeEntity.video);
                        startActivity(topj);
                    }
                });

            } else {
                video_title.setVisibility(View.GONE);
                ll_video.setVisibility(View.GONE);
                videoline.setVisibility(View.GONE);
            }
        }


        if (storeEntity != null) {
            if (storeEntity.content_arr != null && storeEntity.content_arr.size() > 0) {
                // Only the first content_arr image gets a row, but every image is added to
                // imgstrlist so the viewer can swipe through all of them from that row.
                addCommonView(llSjfw, 1, "", storeEntity.content_arr != null && storeEntity.content_arr.size() > 0 ? storeEntity.content_arr.get(0).image : "", "", 0);
                for (int i = 0; i < storeEntity.content_arr.size(); i++) {
                    imgstrlist.add(storeEntity.content_arr.get(i).image);
                }
            } else {
                ll_sjfw_title.setVisibility(View.GONE);
                tuwenline.setVisibility(View.GONE);
            }


            // The license is appended after the service images, so its viewer index equals
            // content_arr.size(). For example, 3 service images put the license at index 3.
            if (storeKycEntity.license.length() > 0) {
                imgstrlist.add(storeKycEntity.license);
                licenses = storeKycEntity.license;
                addCommonView(llSjzz, 1, "", storeKycEntity.license, "营业执照", 1);
            } else {
                zizhiline.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Both entities are stored before initStoreData runs, because it reads both.
     */
    public void setStoreEntity(StoreEntity storeEntity, StoreKycEntity storeKycEntity) {
        this.storeEntity = storeEntity;
        this.storeKycEntity = storeKycEntity;
        initStoreData();
    }


    /**
     * Downloads the video and extracts a frame on a worker thread, then updates the video views on
     * the main thread in onPostExecute.
     */
    private class VideoThumbnailTask extends android.os.AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {
            String videoUrl = strings[0]; // 视频URL
            Bitmap thumbnail = null;
            File tempFile = null;
            HttpURLConnection connection = null;
            MediaMetadataRetriever retriever = null;
            try {
                // The whole file is copied into the cache directory because MediaMetadataRetriever
                // is given a local path here, not the URL.
                tempFile = File.createTempFile("video", ".mp4", getActivity().getCacheDir());
                URL url = new URL(videoUrl); // 视频URL
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                try (InputStream input = connection.getInputStream();
                     FileOutputStream output = new FileOutputStream(tempFile)) {
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    // Copies in 4 KB chunks until read returns -1 at end of stream. The
                    // try-with-resources closes both streams before the retriever opens the file.
                    while ((bytesRead = input.read(buffer)) != -1) {
                        output.write(buffer, 0, bytesRead);
                    }
                }
                // 获取缩略图
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(tempFile.getAbsolutePath());
                // Takes the frame at time 0 as the thumbnail.
                thumbnail = retriever.getFrameAtTime(0L);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleanup runs on both success and failure: it releases the retriever, closes the
                // connection and deletes the temp file once created, so no video copies pile up in
                // the cache.
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
                if (tempFile != null) {
                    tempFile.delete(); // 删除临时文件
                }
            }
            return thumbnail;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Both branches hide the spinner and show the play button, and only the image differs.
            // Nothing is touched once is_destroy has turned false.
            if (bitmap != null) {
                if (is_destroy) {
                    video_img.setImageBitmap(bitmap);
                    video_loading.setVisibility(View.GONE);
                    video_btn.setVisibility(View.VISIBLE);
                }
            } else {
                if (is_destroy) {
                    video_img.setImageResource(R.mipmap.icon_lodin);
                    video_loading.setVisibility(View.GONE);
                    video_btn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells a still-running thumbnail task that the fragment is gone, so onPostExecute leaves
        // the views alone.
        is_destroy = false;
    }
}
