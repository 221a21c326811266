/*
 * Creates, edits or deletes one shipping address. initData reads an optional AddressEntity from
 * the "addressEntity" extra. If one is there, the form is prefilled, the title reads edit and a
 * delete action is added; otherwise the screen runs as a new address. The tag row, city picker and
 * text fields feed checkData, which validates them and then sends either an edit or an add
 * request. Every successful request finishes the screen. The tag is kept as a zero-based index
 * into Const.addressTypes and sent as the one-based string the server uses.
 */
package com.cynono.storelm.ui.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.base.BaseActivity;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.Tools;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.AddressEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineAddrAddActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_name_clear)
    ImageView ivNameClear;
    @BindView(R.id.et_no)
    EditText etNo;
    @BindView(R.id.iv_no_clear)
    ImageView ivNoClear;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_addr)
    EditText etAddr;
    @BindView(R.id.iv_addr_clear)
    ImageView ivAddrClear;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;

    private List<String> list = new ArrayList<>();
    private CommonAdapter<String> adapter;
    private CityPickerView cityPickerView = new CityPickerView();
    private AddressEntity addressEntity;

    /**
     * Zero-based index of the chosen tag in Const.addressTypes; it starts at 0, so a new address
     * defaults to the first tag.
     */
    private int selectTag;

    private String strName, strNo, strCity, strAddr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_addr_add;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // When no address is passed, the lookup yields null or throws, and the catch leaves
        // addressEntity null, so the screen stays in new-address mode. A tag that fails
        // Integer.parseInt also lands here, after the fields were already filled, leaving
        // selectTag unchanged.
        try {
            addressEntity = (AddressEntity) getIntent().getExtras().getSerializable("addressEntity");
            initAddrData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        baseTitle.setTvLeft(addressEntity == null ? "新建收货地址" : "编辑收货地址");
        // The delete action exists only in edit mode, so requestDelAddr can always read
        // addressEntity.id.
        if (addressEntity != null) {
            baseTitle.setTvRight("删除");
            baseTitle.getTvRight().setTextColor(getResources().getColor(R.color.title_bg));
            baseTitle.getTvRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestDelAddr();
                }
            });
        }
        initRv();
        initCityDialog();
    }

    private void initRv() {
        rvTag.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
        // Arrays.asList gives a fixed-size view of Const.addressTypes, replacing the empty list
        // created with the field.
        list = Arrays.asList(Const.addressTypes);
        adapter = new CommonAdapter<String>(context, R.layout.item_mine_addr_tag, list) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                holder.setText(R.id.tv, s);
                // The selected tag is drawn filled with white text, and the others are outlined
                // with title-coloured text.
                if (selectTag == position) {
                    Tools.setBgCircle(holder.getView(R.id.tv), 4, R.color.title_bg);
                    holder.setTextColorRes(R.id.tv, R.color.white);
                } else {
                    Tools.setBgCircleBox(holder.getView(R.id.tv), 4, 1, R.color.title_bg, R.color.view_bg);
                    holder.setTextColorRes(R.id.tv, R.color.title_bg);
                }
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Redrawing every row moves the highlight from the old tag to the new one.
                        selectTag = position;
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvTag.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_ok, R.id.ll_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                checkData();
                break;
            case R.id.ll_city:
                showKeyboard(false);
                cityPickerView.showCityPicker();
                break;
        }
    }


    private void initCityDialog() {
        cityPickerView.init(this);
        // The picker opens preset to Chongqing city, Yubei district.
        CityConfig cityConfig = new CityConfig.Builder().province("重庆市").city("重庆市").district("渝北区").build();
        cityPickerView.setConfig(cityConfig);
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The region is stored as the three names joined with no separators, the same text
                // form shown from addressEntity.pca in edit mode.
                tvCity.setText(province.getName() + city.getName() + district.getName());
            }
        });
    }

    private void initAddrData() {
        if (addressEntity != null) {
            etName.setText(addressEntity.name);
            etNo.setText(addressEntity.phone);
            tvCity.setText(addressEntity.pca);
            etAddr.setText(addressEntity.add);
            // The server tag is one-based, so tag "3" becomes index 2; a tag of "0" or below gives
            // a negative value that is clamped to 0.
            selectTag = Integer.parseInt(addressEntity.tag) - 1;
            if (selectTag <= 0) {
                selectTag = 0;
            }
        }
    }

    private void checkData() {
        strName = etName.getText().toString();
        strNo = etNo.getText().toString();
        strCity = tvCity.getText().toString();
        strAddr = etAddr.getText().toString();
        // Fields are checked in order: name, phone, city, detailed address. The first empty one
        // shows its toast and nothing is sent.
        if (TextUtils.isEmpty(strName)) {
            AllUtil.SetToast(context, "收货人不能为空", 0);
        } else if (TextUtils.isEmpty(strNo)) {
            AllUtil.SetToast(context, "手机号码不能为空", 0);
        } else if (TextUtils.isEmpty(strCity)) {
            AllUtil.SetToast(context, "城市不能为空", 0);
        } else if (TextUtils.isEmpty(strAddr)) {
            AllUtil.SetToast(context, "详细地址不能为空", 0);
        } else {
            // Edit versus add depends only on whether an address was passed in.
            if (addressEntity != null) {
                requestEditAddr();
            } else {
                requestAddAddr();
            }
        }
    }

    /**
     * 新增地址
     */
    private void requestAddAddr() {
        // Sends the fields gathered by checkData with the tag turned back to one-based, so index 0
        // goes out as "1"; on success setBundleBack(null) runs before finish.
        HttpHelperUser.getInstance().addAddr(new ProgressSubscriber<>(context, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                setBundleBack(null);
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), strName, strNo, strCity, strAddr, String.valueOf(selectTag + 1));
    }

    /**
     * 编辑地址
     */
    private void requestEditAddr() {
        // Same payload as the add request plus the address id; on success it finishes without
        // calling setBundleBack.
        HttpHelperUser.getInstance().editAddr(new ProgressSubscriber<>(context, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), addressEntity.id, strName, strNo, strCity, strAddr, String.valueOf(selectTag + 1));
    }

    /**
     * 删除地址
     */
    private void requestDelAddr() {
        // Deletes by the id of the address being edited, then shows a confirmation toast and
        // closes.
        HttpHelperUser.getInstance().delAddr(new ProgressSubscriber<>(context, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                AllUtil.SetToast(context, "删除成功", 0);
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), addressEntity.id);
    }
}
