/*
 * Collects a name and an ID number for real-name verification and submits both with applyKyc. A
 * clear icon sits beside each field and is shown only while that field has text. On success it
 * opens MineRealResultActivity with type 0 and status 2, then closes itself. Errors are ignored,
 * so the form stays as it was.
 */
package com.cynono.storelm.ui.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.base.BaseActivity;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.RealEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

/**
 * 个人中心 / 实名认证页面
 */

public class MineRealActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_name_clear)
    ImageView ivNameClear;
    @BindView(R.id.et_no)
    EditText etNo;
    @BindView(R.id.iv_no_clear)
    ImageView ivNoClear;
    @BindView(R.id.tv_ok)
    TextView tvOk;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_real;
    }

    @Override
    protected void initView() {
        baseTitle.setTvLeft("实名认证");
    }

    @Override
    protected void initData() {
        initListener();
    }


    /**
     * 监听EditText文本变化
     */
    private void initListener() {

        // Type 0 drives the name field's clear icon and type 1 drives the ID field's, so each
        // watcher toggles only its own icon.
        etName.addTextChangedListener(new CusTextWatcher(0));
        etNo.addTextChangedListener(new CusTextWatcher(1));

    }


    /**
     * One watcher class serves both fields. Type 0 toggles ivNameClear, type 1 toggles ivNoClear,
     * and any other value toggles nothing.
     */
    public class CusTextWatcher implements TextWatcher {

        private int type;

        public CusTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            if (type == 0) {

                // Typing "A" gives length 1, so the icon becomes VISIBLE. Deleting back to empty
                // gives length 0, so it becomes GONE and takes no space.
                ivNameClear.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
            }

            if (type == 1) {

                ivNoClear.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_name_clear, R.id.iv_no_clear, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_name_clear:
                // Setting empty text fires onTextChanged with length 0, which hides this clear
                // icon.
                etName.setText( "");
                break;
            case R.id.iv_no_clear:
                etNo.setText( "");
                break;
            case R.id.tv_ok:

                checkData();

                break;
            default:
                break;
        }
    }

    /**
     * Kept as fields so that requestApplyKyc sends exactly the values read in checkData.
     */
    private String strName;
    private String strNo;

    /**
     * The name is checked before the ID number, and only the first empty one is toasted. Only
     * emptiness is checked, so text made of spaces passes.
     */
    private void checkData() {

        strName = etName.getText().toString();
        strNo = etNo.getText().toString();

        if (TextUtils.isEmpty(strName)) {
            AllUtil.SetToast(context, "姓名不能为空", 0);
        } else if (TextUtils.isEmpty(strNo)) {
            AllUtil.SetToast(context, "身份证号不能为空", 0);
        } else {

            requestApplyKyc();
        }
    }

    private void requestApplyKyc() {

        // The subscriber comes first, followed by the name and the ID number read in checkData.
        HttpHelperUser.getInstance().applyKyc(
                new ProgressSubscriber<>(context, new IOnNextListener<Result<RealEntity>>() {
                    @Override
                    public void onNext(Result<RealEntity> result) {

                        Bundle bundle = new Bundle();
                        // Type 0 gives the result page the real-name title, and status 2 selects
                        // its third text and the result_ok icon.
                        bundle.putInt("type", 0);
                        bundle.putInt("status", 2);
                        launch(MineRealResultActivity.class, bundle);
                        // Finishing here means going back from the result page does not return to
                        // this form.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }), strName, strNo);
    }

}
