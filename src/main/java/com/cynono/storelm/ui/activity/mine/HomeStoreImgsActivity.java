/*
 * Shows the store's business licence image, passed in the "license" intent extra, under a title
 * bar with a back button. onCreate styles the status bar, inflates and binds the layout, then
 * calls addCommonView once to append an image row to ll_sjzz. addCommonView builds one row from
 * item_home_store_info: a text row when type is 0, an image row otherwise. Image rows record their
 * URL in imgstrlist, so tapping one opens a photo viewer over every image added so far.
 */
package com.cynono.storelm.ui.activity.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.util.Tools;
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;

import java.util.ArrayList;

public class HomeStoreImgsActivity extends FragmentActivity {

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.ll_sjzz)
    LinearLayout llSjzz;
    private String license;
    /**
     * URLs of all image rows added by addCommonView, in the order they were added; the photo
     * viewer pages through this list.
     */
    ArrayList<String> imgstrlist = new ArrayList<>();
    /**
     * 获取ConLayout视图
     */
    protected int getLayoutId() {
        return R.layout.activity_home_store_info;
    }

    /**
     * 初始化View
     */
    protected void initView() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    @OnClick({R.id.back_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 19) {

            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decorView = getWindow().getDecorView();

            int option = decorView.getSystemUiVisibility();

            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_home_store_info);
        ButterKnife.bind(this);
        AllUtil.getStatusBarHeight(title, this);

        // The licence URL becomes the content and "营业执照" (business licence) the caption; type 1
        // picks the image row, and the empty showType leaves the label blank.
        license = getIntent().getStringExtra("license");
        addCommonView(llSjzz, 1, "", license, "营业执照", 1);
    }

    /**
     * type chooses the row form: 0 shows showType as the label and content as text, and any other
     * value shows contenttext above an image loaded from the content URL.
     */
    private void addCommonView(LinearLayout llInfo, int type, String showType, String content, String contenttext,int types) {
        View view = Tools.inflate(this, R.layout.item_home_store_info);
        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        ImageView ivCall = (ImageView) view.findViewById(R.id.iv_call);

        LinearLayout llContent2 = (LinearLayout) view.findViewById(R.id.ll_content2);
        RoundedImageView ivContent = (RoundedImageView) view.findViewById(R.id.iv_content);

        TextView content_tv_top = (TextView) view.findViewById(R.id.content_tv_top);


        tvName.setText(showType);

        // The two containers are exclusive, so exactly one of ll_content and ll_content2 is
        // visible in each row.
        llContent.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        llContent2.setVisibility(type == 0 ? View.GONE : View.VISIBLE);

        if (type == 0) {

            tvContent.setText(content);


            // For the contact row the number is shown masked by Const.hideMiddle, but the call
            // icon dials the unmasked content.
            if (showType.equals("联系商家")) {
                ivCall.setVisibility(View.VISIBLE);
                tvContent.setText(Const.hideMiddle(content));
                ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Tools.callPhone(HomeStoreImgsActivity.this, content);

                    }
                });
            }
        } else {

            content_tv_top.setText(contenttext);

            GlideUtil.loadCircle(HomeStoreImgsActivity.this, content, ivContent, R.mipmap.shop_des_default, 8);

            imgstrlist.add(content);

            ivContent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Scans the whole list and keeps the last matching index, so with URLs [a, b,
                    // a] tapping either "a" row opens the viewer at position 2; with no match it
                    // stays 0.
                    int postion = 0;
                    for (int i = 0; i < imgstrlist.size(); i++) {
                        if (imgstrlist.get(i).equals(content)) {
                            postion = i;
                        }
                    }
                    PhotoPickerUtils.showPhoto(HomeStoreImgsActivity.this, imgstrlist, postion);
                }


            });

        }
        llInfo.addView(view);
    }
}
