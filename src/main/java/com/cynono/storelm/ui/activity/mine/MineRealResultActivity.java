/*
 * Shows the outcome of a real-name verification or a merchant application, choosing the title,
 * text and icon from the type and status extras. Tapping the button closes the page.
 */
package com.cynono.storelm.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.base.BaseActivity;
import com.cynono.storelm.R;

/**
 * 个人中心 / 实名认证页面 / 认证结果页面 /  商家入驻结果页面
 */

public class MineRealResultActivity extends BaseActivity {

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    /**
     * Both arrays are indexed by status: 0 means data incomplete, 1 means uploaded and waiting,
     * and 2 means passed.
     */
    private int[] icons = {R.mipmap.result_check, R.mipmap.result_check, R.mipmap.result_ok, R.mipmap.result_fail};
    private String[] strs = {"不好意思，资料不全", "资料已上传，请等待", "恭喜您，通过认证"};
    private int type;
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_real_real;
    }

    @Override
    protected void initView() {
        baseTitle.setTvLeft("实名认证");
    }

    @Override
    protected void initData() {
        // If there are no extras, the exception is caught and both values stay 0, which gives the
        // real-name title and the status-0 text and icon.
        try {
            type = getIntent().getExtras().getInt("type");
            status = getIntent().getExtras().getInt("status");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Type 0 gives the real-name title; any other value gives the merchant-application title.
        baseTitle.setTvLeft(type == 0 ? "实名认证" : "商家入驻");
        tvResult.setText(strs[status]);
        ivResult.setImageResource(icons[status]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                finish();
                break;
            default:
                break;
        }
    }


}
