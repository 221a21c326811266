/*
 * Asks for the payment password in a bottom dialog. On confirm, a non-empty password is checked by
 * the server; on success the dialog closes and a balance payment for `orderNo` is requested. Only
 * a successful payment is reported, through the `OnPayResult` callback, and failures only show a
 * toast. `setOrderNo` must be called before confirming; otherwise a correct password closes the
 * dialog without paying.
 */
package com.cynono.storelm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.BaseTitle;
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.pay.PayUtils;
import com.cynono.storelm.utils.AllUtil;

/**
 * 身份验证dialog
 */

public class VerifyDialog {
    private Dialog dialog;
    private Context context;
    /**
     * Null or empty means `requestAmountPay` sends nothing.
     */
    private String orderNo;

    public VerifyDialog(Context context) {
        this.context = context;

        initDialog();
    }

    public void initDialog() {
        View view = View.inflate(context, R.layout.dialog_verify, null);
        BaseTitle btd = view.findViewById(R.id.bt_d);
        // The title's status-bar spacer is hidden inside the dialog.
        btd.getvStatusBar().setVisibility(View.GONE);
        final EditText etDPwd = view.findViewById(R.id.et_d_pwd);
        TextView tvDOk = view.findViewById(R.id.tv_d_ok);
        btd.setTvLeft("支付密码");
        dialog = DialogUtils.dialogBottom(context, view, true);

        tvDOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strPwd = etDPwd.getText().toString();
                // Only a truly empty field is rejected; spaces are not trimmed and are sent as
                // typed.
                if (TextUtils.isEmpty(strPwd)) {
                    AllUtil.SetToast(context,"密码不能为空！",0);
                } else {
                    requestVerifyPayPwd(strPwd);
                }

            }
        });

        // 关闭支付框
        btd.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dimssDialog();
            }
        });
    }

    public void showDialog() {
        Tools.showDialog(dialog);
    }

    public void dimssDialog() {
        Tools.dimssDialog(dialog);
    }

    private void requestVerifyPayPwd(String strPwd) {
        // On error the message is toasted and the dialog stays open, so the user can retry.
        HttpHelperUser.getInstance().verifyPayPwd(new ProgressSubscriber<Result<String>>(context, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> stringResult) {
                // Closed before the payment request, so a payment error toast appears with the
                // dialog already gone.
                dimssDialog();
                requestAmountPay();

            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(context,e.getMessage(),0);
            }
        }), strPwd);
    }

    private PayUtils.OnPayResult onPayResult;

    public void setOrderNo(String orderNo, PayUtils.OnPayResult onPayResult) {
        this.orderNo = orderNo;
        this.onPayResult = onPayResult;
    }

    private void requestAmountPay() {
        if (!TextUtils.isEmpty(orderNo)) {
            HttpHelperUser.getInstance().amountPay(new ProgressSubscriber<Result<String>>(context, new IOnNextListener<Result<String>>() {
                @Override
                public void onNext(Result<String> stringResult) {
                    AllUtil.SetToast(context,"支付成功！",0);
                    if (onPayResult != null) {
                        // The callback is only ever called with true; a failed payment toasts and
                        // does not call it.
                        onPayResult.onResult(true);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    AllUtil.SetToast(context,e.getMessage(),0);
                }
            }), orderNo);
        }
    }
}
