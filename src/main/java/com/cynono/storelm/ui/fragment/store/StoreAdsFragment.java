/*
 * Shows the first store notice. initData asks for one item for the host activity's id, and the
 * response fills the title, tips and image views. The time text is set but then hidden. When the
 * item has an image, it is loaded as a bitmap, scaled to 311 dp wide, and the view gets layout
 * params matching the scaled size.
 */
package com.cynono.storelm.ui.fragment.store;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gclibrary.base.BaseFragment;
import com.gclibrary.glide.GlideUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.BitmapUtils;
import com.gclibrary.util.ScrUtils;
import com.gclibrary.util.TimeUtils;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.MsgEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.home.HomeStoreActivity;

import java.util.List;

public class StoreAdsFragment extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_ads)
    ImageView ivAds;

    Unbinder unbinder;
    /**
     * Holds the first item of the most recent non-empty response.
     */
    private MsgEntity msgEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_ads;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        requestGetStoreAds();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void requestGetStoreAds() {
        // After the subscriber come the id of the host HomeStoreActivity, page 1 and size 1. The
        // cast means this fragment must be hosted by that activity.
        HttpHelperUser.getInstance().getStoreAds(new ProgressSubscriber<>(context, false,
                new IOnNextListener<Result<List<MsgEntity>>>() {
                    @Override
                    public void onNext(Result<List<MsgEntity>> result) {
                        // An empty response leaves every view as it is.
                        if (result.data.size() > 0) {
                            msgEntity = result.data.get(0);
                            tvName.setText(msgEntity.title);
                            tvContent.setText(msgEntity.tips);
                            tvTime.setText(TimeUtils.convertTimeMRSF(msgEntity.create_time));
                            tvTime.setVisibility(View.GONE);
                            // A null or empty images value hides the view and starts no load.
                            ivAds.setVisibility(TextUtils.isEmpty(msgEntity.images) ? View.GONE : View.VISIBLE);
                            if (!TextUtils.isEmpty(msgEntity.images))
                                GlideUtils.loadImage(context, msgEntity.images, new GlideUtils.GildeSuccess() {
                                            @Override
                                            public void getGildeBitmap(Bitmap bitmap) {
                                                // The target width is 311 dp in pixels, for example
                                                // 933 px on a screen with density 3.0.
                                                Bitmap bitmap1 = BitmapUtils.scaleBitmapWidth(bitmap, ScrUtils.Dp2Px(context, 311));
                                                ivAds.setImageBitmap(bitmap1);
                                                // Sizes the view to the scaled bitmap's pixel width
                                                // and height, so it shows the image at exactly that
                                                // size instead of the layout's original size.
                                                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(bitmap1.getWidth(), bitmap1.getHeight());
                                                ivAds.setLayoutParams(linearParams);
                                            }
                                        }
                                );
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }), ((HomeStoreActivity) context).id, 1, 1);
    }
}
