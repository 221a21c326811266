/*
 * Shows a recipient's phone and description from the intent extras, loads the user's transferable
 * balance, and sends an entered amount to the recipient's id. The amount field keeps at most two
 * decimal places. The confirm button parses the amount and calls postMoneys, and the activity
 * finishes on success.
 */
package com.cynono.storelm.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseActivity;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.GZEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

import java.util.Locale;

public class MineStoreZz1Activity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.ed_money_num)
    EditText ed_money_num;
    @BindView(R.id.zk_text_num)
    TextView zk_text_num;
    public String phone, des, id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_zengsong1;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        baseTitle.setTvLeft("亲情账号");
        baseTitle.setVisibility(View.GONE);
        // phone, des and id come from the launching intent. id is later sent with the amount in
        // postMoneys.
        phone = getIntent().getStringExtra("phone");
        des = getIntent().getStringExtra("des");
        id = getIntent().getStringExtra("id");
        requestGetInvites(this);
        tv_phone.setText(phone);
        tv_des.setText(des);
        ed_money_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override    //s为用户实时输入的值
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override   // s显示的是最终输入的值
            public void afterTextChanged(Editable s) {
                // Trims the fraction to two digits. For example, "12.345" splits into "12" and
                // "345" and becomes "12.34". "12." splits into one part and is left alone.
                String temp = s.toString();
                //用字符串分割，判断是否超过两位数字
                if (temp.contains(".")) {
                    String[] temp1 = temp.split("\\.");

                    if (temp1.length > 1 && temp1[1].length() > 2) {
                        temp = temp1[0] + "." + temp1[1].substring(0, 2);
                        // The listener is removed around setText because setText would otherwise
                        // call afterTextChanged again. The cursor is then moved to the end of the
                        // shortened text.
                        ed_money_num.removeTextChangedListener(this);
                        ed_money_num.setText(temp);
                        ed_money_num.setSelection(temp.length());
                        ed_money_num.addTextChangedListener(this);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_ok, R.id.qq_money_center, R.id.qq_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                ok_post();
                break;
            case R.id.qq_back:
                finish();
                break;
            case R.id.qq_money_center:
                launch(MineStoreZzListActivity.class);
                break;
        }
    }

    public void ok_post() {
        // An empty or malformed field makes parseDouble throw. That shows the format toast and
        // returns without sending.
        double money_num = 0;
        try {
            money_num = Double.parseDouble(ed_money_num.getText() + "");
        } catch (NumberFormatException e) {
            AllUtil.SetToast(context, "请填写正确的转赠金额！", 0);
            return;
        }
        // Zero or negative amounts get a prompt instead of a request. Any positive value is sent
        // as parsed.
        if (money_num <= 0) {
            AllUtil.SetToast(context, "请填写需要转赠的金额！", 0);
        } else {
            HttpHelperUser.getInstance().postMoneys(new ProgressSubscriber<Result<String>>(context, new IOnNextListener<Result<String>>() {
                @Override
                public void onNext(Result<String> result) {
                    AllUtil.SetToast(context, "赠送成功！", 0);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    AllUtil.SetToast(context, e.getMessage(), 0);

                }
            }), money_num, id);
        }
    }

    /**
     * Stores the fetched gold in Const.USER_ZK_MONEY and shows it with two decimals in the default
     * locale. For example, 5.5 is shown as "5.50".
     */
    private void requestGetInvites(final Context context) {
        HttpHelperUser.getInstance().getUserGold(
                new ProgressSubscriber<Result<GZEntity>>(context, new IOnNextListener<Result<GZEntity>>() {
                    @Override
                    public void onNext(Result<GZEntity> result) {
                        Const.USER_ZK_MONEY = result.data.gold;
                        String zkjj = String.format(Locale.getDefault(), "%.2f", Double.valueOf(Const.USER_ZK_MONEY));
                        zk_text_num.setText("可转赠数量:" + zkjj);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AllUtil.SetToast(context, e.getMessage(), 0);
                    }
                }), SpUtils.getInstance().getUserID());

    }
}
