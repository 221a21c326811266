/*
 * Lets the user give part of their gold balance to another account. The screen reads the
 * recipient's phone, description and id from the launching Intent, fetches the current balance to
 * show how much can be given, and posts the typed amount with that id. The balance request stores
 * the value in the shared static Const.USER_ZK_MONEY before formatting it into zk_text_num, so
 * other code reading that field sees the latest fetched value. A text watcher trims the amount
 * field to two decimal places, and ok_post checks the amount before sending. The list button opens
 * MineStoreZzListActivity, which shows past gifts.
 */
package com.cynono.storelm.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * 转赠
 */

public class MineStoreZzActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_zengsong;
    }

    @Override
    protected void initView() {

    }

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.ed_money_num)
    EditText ed_money_num;

    /**
     * Recipient values read from the Intent extras "phone", "des" and "id"; only id is sent with
     * the gift request, while phone and des are just displayed.
     */
    public String phone;
    public String des;
    public String id;
    @BindView(R.id.zk_text_num)
    TextView zk_text_num;

    @Override
    protected void initData() {
        baseTitle.setTvLeft("亲情账号");
        baseTitle.setVisibility(View.GONE);
        phone=getIntent().getStringExtra("phone");
        des=getIntent().getStringExtra("des");
        id=getIntent().getStringExtra("id");



        //请求折扣金额
        requestGetInvites(this);


        tv_des.setText(des);
        tv_phone.setText(phone);


        // 金额最多保留两位小数
        ed_money_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims the fraction to two digits: "12.345" splits into "12" and "345" and
                // becomes "12.34". Input ending in a dot, such as "12.", splits into a single
                // part, so it is left alone until a digit follows.
                String input = s.toString();
                if (input.contains(".")) {
                    String[] split = input.split("\\.");
                    if (split.length > 1) {
                        if (split[1].length() > 2) {
                            input = split[0] + "." + split[1].substring(0, 2);
                            // The watcher is detached while setText runs, because setText would
                            // otherwise call afterTextChanged again on the new text; setSelection
                            // then moves the cursor to the end of the shortened text.
                            ed_money_num.removeTextChangedListener(this);
                            ed_money_num.setText(input);
                            ed_money_num.setSelection(input.length());
                            ed_money_num.addTextChangedListener(this);
                        }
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
    /**
     * 请求折扣金额
     */

    private void requestGetInvites(final Context context) {
        HttpHelperUser.getInstance().getUserGold(new ProgressSubscriber<>(context, new IOnNextListener<Result<GZEntity>>() {
            @Override
            public void onNext(Result<GZEntity> result) {
                System.out.println("GZEntity="+ result.data);
                // The fetched balance is stored in the shared static field first, and the label is
                // formatted from it with two decimals, e.g. 7.5 shows as "7.50"; the decimal
                // separator follows the device locale.
                Const.USER_ZK_MONEY = result.data.gold;
                String zkjj = String.format(Locale.getDefault(), "%.2f", Const.USER_ZK_MONEY);
                zk_text_num.setText("可转增数量:"+ zkjj);
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(context, e.getMessage(), Toast.LENGTH_SHORT);

            }
        }), SpUtils.getInstance().getUserID());

    }


    @OnClick({R.id.tv_ok, R.id.qq_back, R.id.qq_money_center})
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

    /**
     * 馈赠
     */

    public void ok_post() {
        // Empty or non-numeric text throws NumberFormatException and only a toast is shown; a
        // parsed value of zero or below gets a second toast, so only positive amounts reach
        // postMoney.
        double zz_money ;
        try {
            zz_money= Double.parseDouble(ed_money_num.getText().toString());
        }
        catch (NumberFormatException e)
        {
            AllUtil.SetToast(context, "请填写正确的转增金额！", Toast.LENGTH_SHORT);
            return;
        }
        if (zz_money <= 0) {
            AllUtil.SetToast(context, "请填写需要转增的金额！", Toast.LENGTH_SHORT);
        } else {

            // Sends the amount together with the recipient id from the Intent; on success the
            // screen closes, and on error the message is toasted and the entered amount stays for
            // another try.
            HttpHelperUser.getInstance().postMoney(new ProgressSubscriber<>(context, new IOnNextListener<Result<String>>() {
                @Override
                public void onNext(Result<String> result) {
                    AllUtil.SetToast(context, "赠送成功！", Toast.LENGTH_SHORT);
                    MineStoreZzActivity.this.finish();
                }

                @Override
                public void onError(Throwable e) {
                    AllUtil.SetToast(context, e.getMessage(), Toast.LENGTH_SHORT);
                }
            }), zz_money,id);
        }
    }
}
