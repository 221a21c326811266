/*
 * Form for a merchant application. It collects a store name, an industry type from a list fetched
 * at start, a contact, a phone number, an average spend, an address picked on a map, and up to
 * four uploaded images. An existing application can be passed in as the storeApplyEntity extra;
 * otherwise a new entity is used. Each image is uploaded as soon as it is picked, and imgType
 * records which slot the returning URL fills. checkData validates the form, copies the values into
 * the entity, adds or edits the application, and then opens MineRealResultActivity with type 1 and
 * status 1.
 */
package com.cynono.storelm.ui.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseActivity;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.PermisssionUtils;
import com.gclibrary.util.Tools;
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.CommonEntity;
import com.cynono.storelm.entity.StoreApplyEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.BDMapActivity;
import com.cynono.storelm.utils.AllUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心 / 商家入驻页面
 */

public class MineSjrzActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.et_lxr)
    EditText etLxr;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_rjxf)
    EditText etRjxf;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.iv_card_zm)
    ImageView ivCardZm;
    @BindView(R.id.iv_card_fm)
    ImageView ivCardFm;
    @BindView(R.id.iv_yezz)
    ImageView ivYezz;
    @BindView(R.id.iv_hyxkz)
    ImageView ivHyxkz;

    /**
     * Filled by requestGetStoreType. Until that returns it is empty, so the type dialog shows no
     * items.
     */
    private List<CommonEntity> lTypes = new ArrayList<>();
    /**
     * Replaced in initData by the passed-in application, or by a new entity.
     */
    private StoreApplyEntity storeApplyEntity = new StoreApplyEntity();
    /**
     * Set only from the map result with request code 100. Until then they stay 0.0, and address
     * stays null.
     */
    private double latitude;
    private double longitude;
    private String address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_sjrz;
    }

    @Override
    protected void initView() {
        baseTitle.setTvLeft("商家入驻");
    }

    @Override
    protected void initData() {

        try {
            // If there are no extras the exception is caught, and the null check below supplies a
            // new entity.
            storeApplyEntity = (StoreApplyEntity) getIntent().getExtras().getSerializable("storeApplyEntity");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (storeApplyEntity == null) {
            storeApplyEntity = new StoreApplyEntity();
        }

        // Types are fetched again each time initData runs.
        requestGetStoreType();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_addr, R.id.tv_ok, R.id.ll_type, R.id.iv_card_zm, R.id.iv_card_fm, R.id.iv_yezz, R.id.iv_hyxkz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                checkData();
                break;
            case R.id.ll_addr:

                // The map opens only if the location permission check returns true; otherwise
                // nothing happens here.
                if (PermisssionUtils.checkLocationPermission(this)) {
                    // Request code 100 is matched in onActivityResult to read the location.
                    launchResult(BDMapActivity.class, 100);
                }
                break;
            case R.id.ll_type:

                initTypeDialog();
                break;
            case R.id.iv_card_zm:

                // imgType is set before the picker opens. Values 0 to 3 map to ivCardZm, ivCardFm,
                // ivYezz and ivHyxkz, and to imgUrl1 through imgUrl4.
                imgType = 0;
                PhotoPickerUtils.openPhoto(this, 1);
                break;
            case R.id.iv_card_fm:

                imgType = 1;
                PhotoPickerUtils.openPhoto(this, 1);
                break;
            case R.id.iv_yezz:

                imgType = 2;
                PhotoPickerUtils.openPhoto(this, 1);
                break;
            case R.id.iv_hyxkz:

                imgType = 3;
                PhotoPickerUtils.openPhoto(this, 1);
                break;
            default:
                break;
        }
    }


    /**
     * Titles are built in lTypes order, so the position the dialog returns indexes this same list.
     */
    private void initTypeDialog() {

        // 标题
        List<String> lTemps = new ArrayList<>();
        for (CommonEntity commonEntity : lTypes) {

            lTemps.add(commonEntity.title);
        }

        Dialog dialog = DialogUtils.dialogBottom(context, new DialogUtils.OnDialogResult() {
            @Override
            public void onDialogOk(int position) {

                // Only the title text is set, and checkData later sends this text as industry.
                tvType.setText(lTemps.get(position));
            }
        });

        DialogUtils.setDialogContent(context, "行业类型", dialog, lTemps, 10);
        Tools.showDialog(dialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result passes through both the picker check and the map check below.
        ArrayList<String> lTemps = PhotoPickerUtils.onActivityResult(context, requestCode, resultCode, data);
        if (lTemps != null && lTemps.size() > 0) {

            requestUploadImage(lTemps);
        }


        // The location is read only when the result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 100:

                    // Missing extras default to 0.
                    latitude = data.getDoubleExtra("latitude", 0);
                    longitude = data.getDoubleExtra("longitude", 0);
                    address = data.getStringExtra("address");

                    tvAddr.setText(address);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each holds the URL uploaded for its slot and stays null until an upload succeeds. checkData
     * requires the first three.
     */
    private String imgUrl1, imgUrl2, imgUrl3, imgUrl4;
    /**
     * Read when an upload returns rather than when it starts, so the URL goes to the slot of the
     * most recently opened picker.
     */
    private int imgType;

    // 上传图片
    private void requestUploadImage(List<String> lTemps) {

        HttpHelperUser.getInstance().uploadImage(
                new ProgressSubscriber<>(context, new IOnNextListener<Result<CommonEntity>>() {
                    @Override
                    public void onNext(Result<CommonEntity> result) {

                        // With imgType 2 the URL goes to imgUrl3 and appears in ivYezz. Uploading
                        // to the same slot again replaces the earlier URL.
                        if (imgType == 0) {

                            imgUrl1 = result.data.url;
                            Const.loadImage(imgUrl1, ivCardZm, 0);
                        }

                        if (imgType == 1) {

                            imgUrl2 = result.data.url;
                            Const.loadImage(imgUrl2, ivCardFm, 0);
                        }

                        if (imgType == 2) {

                            imgUrl3 = result.data.url;
                            Const.loadImage(imgUrl3, ivYezz, 0);
                        }

                        if (imgType == 3) {

                            imgUrl4 = result.data.url;
                            Const.loadImage(imgUrl4, ivHyxkz, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }), lTemps.get(0));
    }


    private void requestGetStoreType() {

        HttpHelperUser.getInstance().getStoreType(
                new ProgressSubscriber<>(context, false, new IOnNextListener<Result<List<CommonEntity>>>() {
                    @Override
                    public void onNext(Result<List<CommonEntity>> result) {

                        // Clearing first means a refetch replaces the list instead of adding
                        // duplicates.
                        lTypes.clear();
                        lTypes.addAll(result.data);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }


    /**
     * Fields are checked in order, and only the first empty one is toasted. Images 1 to 3 are
     * required and image 4 is optional. Latitude and longitude are not checked and stay 0.0 if no
     * map result came back. A new application (no id) is then sent with addApplyStore, one handed
     * in with the intent with editApplyStore.
     */
    private void checkData() {

        String strName = etName.getText().toString();
        String strType = tvType.getText().toString();
        String strLxr = etLxr.getText().toString();
        String strTel = etTel.getText().toString();
        String strRjxf = etRjxf.getText().toString();
        String strAddr = tvAddr.getText().toString();

        if (TextUtils.isEmpty(strName)) {

            AllUtil.SetToast(context, "商家名称不能为空", 0);
        } else if (TextUtils.isEmpty(strType)) {

            AllUtil.SetToast(context, "请选择类型", 0);
        } else if (TextUtils.isEmpty(strLxr)) {

            AllUtil.SetToast(context, "联系人不能为空", 0);
        } else if (TextUtils.isEmpty(strTel)) {

            AllUtil.SetToast(context, "联系电话不能为空", 0);
        } else if (TextUtils.isEmpty(strRjxf)) {

            AllUtil.SetToast(context, "人均消费不能为空", 0);
        } else if (TextUtils.isEmpty(strAddr)) {

            AllUtil.SetToast(context, "门店地址不能为空", 0);
        } else if (imgUrl1 == null || imgUrl2 == null || imgUrl3 == null) {

            AllUtil.SetToast(context, "图片不能为空", 0);
        } else {

            // sn is taken from the user ID stored in SpUtils.
            storeApplyEntity.sn = SpUtils.getInstance().getUserID();
            storeApplyEntity.title = strName;
            storeApplyEntity.industry = strType;
            storeApplyEntity.name = strLxr;
            storeApplyEntity.phone = strTel;
            // log holds the longitude and lat holds the latitude.
            storeApplyEntity.log = longitude;
            storeApplyEntity.lat = latitude;
            storeApplyEntity.address = strAddr;
            storeApplyEntity.avg_amount = strRjxf;
            // image, idno and license take imgUrl1, imgUrl2 and imgUrl3 in that order.
            storeApplyEntity.image = imgUrl1;
            storeApplyEntity.idno = imgUrl2;
            storeApplyEntity.license = imgUrl3;
            if (TextUtils.isEmpty(storeApplyEntity.id)) {
                requestAddApplyStore();
            } else {
                requestEditApplyStore();
            }
        }
    }


    /**
     * Creates a new application. On success it opens the result page with the merchant title and
     * the waiting text, and this form stays open underneath.
     */
    private void requestAddApplyStore() {

        HttpHelperUser.getInstance().addApplyStore(
                new ProgressSubscriber<>(context, new IOnNextListener<Result<List<CommonEntity>>>() {
                    @Override
                    public void onNext(Result<List<CommonEntity>> result) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putInt("status", 1);
                        launch(MineRealResultActivity.class, bundle);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }), storeApplyEntity);
    }

    /**
     * Updates the passed-in application. On success it opens the same result page as
     * requestAddApplyStore.
     */
    private void requestEditApplyStore() {

        HttpHelperUser.getInstance().editApplyStore(
                new ProgressSubscriber<>(context, new IOnNextListener<Result<List<CommonEntity>>>() {
                    @Override
                    public void onNext(Result<List<CommonEntity>> result) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putInt("status", 1);
                        launch(MineRealResultActivity.class, bundle);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }), storeApplyEntity);
    }
}
