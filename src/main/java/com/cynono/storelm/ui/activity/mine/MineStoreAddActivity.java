/*
 * Shows the linked-account list for the user ID held in SpUtils and lets the user add, remove or
 * open an entry. The `lists` object is shared by reference with CustomAdapter, so each reload
 * clears and refills that same list and then notifies the adapter. A header toggle flips `is_gl`,
 * and getView reads it to show each row's delete icon or its transfer link. Adding happens in
 * MineStoreAddaActivity, started for a result. A successful add or delete calls requestGetInvites
 * again, and that reload also leaves manage mode.
 */
package com.cynono.storelm.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.JREntity;
import com.cynono.storelm.entity.JRModel;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.view.PullListView;

import java.util.ArrayList;
import java.util.List;

public class MineStoreAddActivity extends BaseActivity {
    @BindView(R.id.hy_listview)
    PullListView hy_listview;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.qq_back)
    ImageView qq_back;
    @BindView(R.id.qq_user_center)
    TextView qq_user_center;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    private int parentType;
    private static final int TO_BACK = 10081;
    boolean is_add = false;
    boolean is_update = false;
    int user_num = 0;
    /**
     * Manage-mode flag read by CustomAdapter.getView: when true, rows show the delete icon instead
     * of the transfer link; every successful reload sets it back to false.
     */
    public boolean is_gl = false;
    public List<String> is_gl_str = new ArrayList<>();
    public boolean init_not = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_storeadd;
    }

    @Override
    protected void initView() {
        baseTitle.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter gets the `lists` object itself, so requestGetInvites can refill it in place;
        // onNext also relies on this adapter already existing when a response arrives.
        customAdapter = new CustomAdapter(lists, is_gl_str);
        hy_listview.setAdapter(customAdapter);
    }

    @Override
    protected void initData() {
        baseTitle.setTvLeft("亲情账号");
        baseTitle.setVisibility(View.GONE);
        // Loads the list once on entry; later reloads come from onActivityResult and from a
        // successful delete.
        requestGetInvites(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_ok, R.id.qq_back, R.id.qq_user_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Started for a result so onActivityResult can reload the list when the add screen
                // finishes with TO_BACK.
                Intent intent = new Intent(this, MineStoreAddaActivity.class);
                startActivityForResult(intent, TO_BACK);
                break;
            case R.id.qq_back:
                finish();
                break;
            case R.id.qq_user_center:
                // Both branches flip is_gl. If it was on, it turns off and the label goes back to
                // "管理"; if it was off, it turns on and the label becomes "取消".
                // notifyDataSetChanged makes visible rows rerun getView, which picks icon or link
                // from is_gl.
                if (is_gl) {
                    is_gl = is_gl ? false : true;
                    qq_user_center.setText("管理");
                    if (customAdapter != null) {
                        customAdapter.notifyDataSetChanged();
                    }
                } else {
                    is_gl = is_gl ? false : true;
                    qq_user_center.setText("取消");
                    if (customAdapter != null) {
                        customAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    private List<JRModel> lists = new ArrayList<>();
    private CustomAdapter customAdapter;

    /**
     * Replaces the list contents with the server's entries, leaves manage mode and picks list or
     * zhanwei placeholder by size: 0 entries shows only the placeholder, 3 entries shows only the
     * list. On error the old entries stay in `lists` but the list view is hidden behind the
     * placeholder.
     */
    private void requestGetInvites(Context context) {
        HttpHelperUser.getInstance().getMeunJR(
                new ProgressSubscriber<Result<JREntity>>(context, false, new IOnNextListener<Result<JREntity>>() {
                    @Override
                    public void onNext(Result<JREntity> result) {
                        System.out.println("result=" + result.data);
                        // Clearing before addAll makes a reload replace the rows instead of
                        // appending to them; result.data.list must be non-null or addAll throws.
                        lists.clear();
                        is_gl_str.clear();
                        lists.addAll(result.data.list);
                        customAdapter.notifyDataSetChanged();
                        is_gl = false;
                        qq_user_center.setText("管理");
                        if (lists.size() > 0) {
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
                }), SpUtils.getInstance().getUserID());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode: MineStoreAddaActivity calls
        // setResult(TO_BACK) only after a successful add, so a back press (RESULT_CANCELED, 0)
        // skips the reload. The notify here only redraws current data; fresh entries arrive later
        // through onNext.
        if (resultCode == TO_BACK) {
            requestGetInvites(this);
            customAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each entry of the shared list to an item_mine_jr row and chooses that row's controls
     * from the activity's is_gl.
     */
    class CustomAdapter extends BaseAdapter {

        private List<JRModel> data;
        private List<String> datas;

        public CustomAdapter(List<JRModel> data, List<String> datas) {
            this.data = data;
            this.datas = datas;
        }

        @Override
        public int getCount() {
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, but their child views are looked up again and both click
            // listeners replaced on every call, so each listener captures the current position,
            // not the one the row was first built for.
            if (convertView == null) {
                convertView = getLayoutInflater()
                        .inflate(R.layout.item_mine_jr, parent, false);
            }
            TextView tv_name = convertView.findViewById(R.id.tv_name);
            TextView tv_phone = convertView.findViewById(R.id.tv_phone);
            ImageView iv_hy = convertView.findViewById(R.id.iv_hy);
            TextView zhuanzeng_text = convertView.findViewById(R.id.zhuanzeng_text);
            tv_name.setText(data.get(position).phone);
            tv_phone.setText(data.get(position).remark);
            iv_hy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry id must parse as a decimal int, or parseInt throws
                    // NumberFormatException.
                    initToStoreDialog("温馨提示", "确认删除吗？", Integer.parseInt(data.get(position).id),position);
                }
            });
            zhuanzeng_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands phone, remark and phone_uid to MineStoreZzActivity under the keys
                    // phone, des and id.
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", data.get(position).phone);
                    bundle.putString("des", data.get(position).remark);
                    bundle.putString("id", data.get(position).phone_uid);
                    launch(MineStoreZzActivity.class, bundle);
                }
            });

            // Both visibilities are set on every bind because a recycled row may still carry the
            // other mode's state.
            if (is_gl) {
                iv_hy.setVisibility(View.VISIBLE);
                zhuanzeng_text.setVisibility(View.GONE);
            } else {
                iv_hy.setVisibility(View.GONE);
                zhuanzeng_text.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }


    /**
     * Builds a confirmation dialog from dialog_center with the given title and message. Cancel
     * only dismisses. Confirm dismisses first, then sends del_jr with the id, and on success
     * reloads the list and shows a toast. A failed delete only shows the error message and leaves
     * the list unchanged.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, final int id, final int position) {
        View view = View.inflate(context, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView dialog_tv_close = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView dialog_tv_ok = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);

        dialog = DialogUtils.dialogCenter(context, view, true);
        Tools.showDialog(dialog);
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
                HttpHelperUser.getInstance().del_jr(
                        new ProgressSubscriber<Result<String>>(context, false, new IOnNextListener<Result<String>>() {
                            @Override
                            public void onNext(Result<String> result) {
                                requestGetInvites(MineStoreAddActivity.this);
                                AllUtil.SetToast(MineStoreAddActivity.this, "删除成功", 0);
                                // Redraws current rows at once; the removed row disappears only
                                // when the reload's onNext refills `lists`.
                                customAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                                AllUtil.SetToast(context, e.getMessage(), 0);
                            }
                        }), id);

            }
        });
    }
}
