/*
 * Lets a user register a new merchant under their account and lists the merchants already
 * registered. On start it loads the list from getMeunJRS and starts a one-second countdown ticker
 * for the code button. The confirm button toggles between the list and an entry form, and it
 * submits only when the form is open and the name field has text. The flags is_add (form open) and
 * is_update (name filled) drive that button, and a successful submit clears the form and reloads
 * the list.
 */
package com.cynono.storelm.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.JRSEntity;
import com.cynono.storelm.entity.JRSModel;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

import java.util.ArrayList;
import java.util.List;

public class MineStoreAddsActivity extends FragmentActivity {
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.add_store_line)
    LinearLayout add_store_line;
    @BindView(R.id.hy_listview)
    ListView hy_listview;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    private int parentType;
    private String strName, strTel, strCode;
    private int time = 0;
    private Handler handler = new Handler();
    /**
     * Reposts itself every second for as long as the activity lives. time starts at 0, so the
     * first tick drops it to -1 and leaves the button enabled. After a send sets it to 60, the
     * label reads 59s on the next tick and counts down to 0s. The tick after that reaches -1 and
     * re-enables the button.
     */
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposting at the start of run keeps the ticker going even when time is already
            // negative. Only onDestroy stops it.
            handler.postDelayed(myRunnable, 1000);
            time = time - 1;
            if (time < 0) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            } else {
                tvGetCode.setText(time + "s可重新发送");
            }
        }
    };

    protected int getLayoutId() {
        return R.layout.activity_mine_storeadds;
    }

    protected void initView() {
        // Keeps is_update and the confirm label in step with the name field. While the name is
        // empty the button offers to cancel. Once it has text the button offers to submit.
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
                    is_update = false;
                    tvOk.setText("取消");
                } else {
                    is_update = true;
                    tvOk.setText("立即入驻");
                }
            }
        });
    }

    protected void initData() {
        // Starts the ticker loop that drives the code button's countdown. onDestroy removes it.
        handler.post(myRunnable);
        add_store_line.setVisibility(View.GONE);
        requestGetInvites(this);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending callback stops the self-reposting runnable from touching views
        // after the activity is gone.
        handler.removeCallbacks(myRunnable);
        super.onDestroy();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        // Views must be bound before initView and initData, because both use the annotated fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick({R.id.tv_ok, R.id.back_title, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Uses is_add and is_update as a small state machine. With (false,false) it opens the
            // form. With (true,false) it closes the form and shows the list or the placeholder.
            // With (true,true) it only falls through to checkStep1. With (false,true) this method
            // does nothing.
            case R.id.tv_ok://加盟商户，取消，立即入驻
                if (!is_add && !is_update) {
                    is_add = !is_add;
                    tvOk.setText("取消");
                    add_store_line.setVisibility(View.VISIBLE);
                    hy_listview.setVisibility(View.GONE);
                    zhanwei.setVisibility(View.GONE);
                } else {
                    if (is_add && !is_update) {
                        is_add = !is_add;
                        tvOk.setText("立即入驻");
                        add_store_line.setVisibility(View.GONE);

                        hy_listview.setVisibility(View.VISIBLE);
                        // Shows the placeholder when the last loaded list was empty, matching what
                        // requestGetInvites would show.
                        if (lists.size() == 0) {
                            zhanwei.setVisibility(View.VISIBLE);
                        } else {
                            zhanwei.setVisibility(View.GONE);
                        }
                    }
                }
                if (is_add && is_update) {
                    checkStep1();
                }
                break;
            case R.id.back_title://返回
                finish();
                break;
            case R.id.tv_get_code:
                requestSendMsg();
                break;
        }
    }

    private void requestSendMsg() {
        String strTel = etTel.getText().toString();
        if (TextUtils.isEmpty(strTel)) {
            AllUtil.SetToast(this, "手机号不能为空", 0);
        } else {
            // Sets the countdown and disables the button before the request returns, so repeated
            // taps cannot send twice. onError undoes both.
            time = 60;
            tvGetCode.setEnabled(false);
            HttpHelperUser.getInstance().sendMsg(new ProgressSubscriber<Result<String>>(this, new IOnNextListener<Result<String>>() {
                @Override
                public void onNext(Result<String> result) {
                }

                @Override
                public void onError(Throwable e) {
                    AllUtil.SetToast(MineStoreAddsActivity.this, e.getMessage(), 0);
                    time = 0;
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText("获取验证码");
                }
            }), strTel, 1);
        }
    }

    /**
     * Checks the name, phone and code in that order and toasts only the first empty one. When all
     * three are filled it submits them through add_jr_https.
     */
    private void checkStep1() {
        strName = et_pwd.getText().toString();
        if (TextUtils.isEmpty(strName)) {
            AllUtil.SetToast(this, "请输入商户名", 0);
        } else {
            strTel = etTel.getText().toString();
            if (TextUtils.isEmpty(strTel)) {
                AllUtil.SetToast(this, "手机号不能为空", 0);
            } else {
                strCode = etCode.getText().toString();
                if (TextUtils.isEmpty(strCode)) {
                    AllUtil.SetToast(this, "验证码不能为空", 0);
                } else {
                    HttpHelperUser.getInstance().add_jr_https(new ProgressSubscriber<Result<String>>(this, new IOnNextListener<Result<String>>() {
                        @Override
                        public void onNext(Result<String> result) {
                            is_add = false;
                            is_update = false;
                            add_store_line.setVisibility(View.GONE);
                            hy_listview.setVisibility(View.VISIBLE);
                            zhanwei.setVisibility(View.VISIBLE);

                            // Clearing the name field fires the text watcher, which sets is_update
                            // to false and the label to cancel. That is why the label is set again
                            // on the next lines.
                            et_pwd.setText("");
                            etTel.setText("");
                            etCode.setText("");
                            tvOk.setText("立即入驻");

                            strName = "";
                            strTel = "";
                            strCode = "";
                            // The placeholder shown above is only provisional. This reload sets
                            // the list and placeholder visibility from the fresh data.
                            requestGetInvites(MineStoreAddsActivity.this);
                        }

                        @Override
                        public void onError(Throwable e) {
                            String error = e.getMessage() + "";
                            AllUtil.SetToast(MineStoreAddsActivity.this, error, 0);

                            // Clearing the name here also fires the watcher, so is_update becomes
                            // false while is_add stays true. The form stays open with a cancel
                            // label.
                            et_pwd.setText("");
                            etTel.setText("");
                            etCode.setText("");

                            strName = "";
                            strTel = "";
                            strCode = "";

                        }
                    }), strName, strTel, strCode);

                }
            }
        }
    }

    /**
     * Replaces lists in place with the server's list and builds a new adapter over the same list
     * object. It shows the placeholder instead when the result is empty or the request fails.
     */
    private void requestGetInvites(final Context context) {
        HttpHelperUser.getInstance().getMeunJRS(new ProgressSubscriber<Result<JRSEntity>>(context, new IOnNextListener<Result<JRSEntity>>() {
            @Override
            public void onNext(Result<JRSEntity> result) {
                lists.clear();
                lists.addAll(result.data.list);
                if (lists.size() > 0) {
                    CustomAdapter customAdapter = new CustomAdapter(lists);
                    hy_listview.setAdapter(customAdapter);
                    zhanwei.setVisibility(View.GONE);
                    hy_listview.setVisibility(View.VISIBLE);
                } else {
                    zhanwei.setVisibility(View.VISIBLE);
                    hy_listview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(context, e.getMessage(), 0);
                zhanwei.setVisibility(View.VISIBLE);
                hy_listview.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * is_add is true while the entry form is shown. is_update is true while the name field is
     * non-blank.
     */
    boolean is_add = false;
    boolean is_update = false;
    int user_num = 0;
    /**
     * The adapter holds this same list object, so clearing and refilling it here is what the
     * adapter later reads.
     */
    private List<JRSModel> lists = new ArrayList<>();

    /**
     * Renders each merchant as a row with its name, registration time and phone number. Rows reuse
     * any convertView the ListView passes back.
     */
    class CustomAdapter extends BaseAdapter {
        private List<JRSModel> data;

        public CustomAdapter(List<JRSModel> data) {
            this.data = data;
        }

        @Override
        public int getCount() {//ListView item的条数
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // 返回具体的一个view 相当于adapter里面的getview
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_mine_jrs, parent, false);
            }
            TextView tv_name = convertView.findViewById(R.id.tv_name);
            TextView tv_phone = convertView.findViewById(R.id.tv_phone);
            TextView tv_phones = convertView.findViewById(R.id.tv_phones);

            tv_name.setText("商户名称：" + data.get(position).name);
            tv_phones.setText("入驻时间：" + data.get(position).create_time_text);
            tv_phone.setText("手机号码：" + data.get(position).username);
            return convertView;
        }
    }

}
