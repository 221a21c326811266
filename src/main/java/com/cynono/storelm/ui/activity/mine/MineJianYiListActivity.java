/*
 * Shows the user's submitted suggestions in a pull list, each with its text, an adopted or
 * not-adopted badge, a formatted time and up to five image thumbnails. requestGetInvites fetches
 * the whole list through HttpHelperUser and refills the activity's lists in place. CustomAdapter
 * reads those same lists by reference, and the callback then swaps between the list and the
 * zhanwei placeholder. The list is loaded from initData and reloaded on restart when the static
 * shuaxin flag is set, or when a returning activity reports result TO_BACK. Buttons open
 * MineCommentActivity or show a rule page in a WebView dialog, and a second dialog confirms
 * deleting an entry by id before reloading.
 */
package com.cynono.storelm.ui.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.base.BaseActivity;
import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.Tools;
import com.gclibrary.util.WebUilts;
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.JianYiEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.cynono.storelm.view.PullListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MineJianYiListActivity extends BaseActivity {


    @BindView(R.id.hy_listview)
    PullListView hy_listview;

    /**
     * Backing list shared by reference with CustomAdapter; loads must clear and refill this same
     * object rather than assign a new list, or the adapter keeps showing the old rows.
     */
    private List<JianYiEntity> lists = new ArrayList<>();
    private int parentType;
    /**
     * Checked as a result code, not a request code, in onActivityResult to trigger a reload.
     */
    private static final int TO_BACK = 10081;
    /**
     * Public and static so any code can ask for a reload; onRestart consumes it and resets it to
     * false.
     */
    public static boolean shuaxin = false;
    boolean is_add = false;
    boolean is_update = false;
    int user_num = 0;
    public boolean is_gl = false;
    @BindView(R.id.qq_user_center)
    TextView qq_user_center;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    /**
     * Handed to CustomAdapter as its second list and cleared on every successful load together
     * with lists.
     */
    public List<String> is_gl_str = new ArrayList<>();
    public boolean init_not = true;
    private Dialog dialog1;
    public WebUilts webUilts;

    @BindView(R.id.qq_back)
    ImageView qq_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_jianyi;
    }

    @Override
    protected void initView() {
        baseTitle.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter wraps the same list objects that requestGetInvites later fills in place.
        customAdapter = new CustomAdapter(lists, is_gl_str);
        hy_listview.setAdapter(customAdapter);
    }

    @Override
    protected void initData() {
        baseTitle.setTvLeft("亲情账号");
        // The title text is set but the base title bar is then hidden; back navigation comes from
        // qq_back in onViewClicked instead.
        baseTitle.setVisibility(View.GONE);
        requestGetInvites(MineJianYiListActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; they stay
        // null until this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_ok, R.id.rule_btn, R.id.qq_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_ok:
                // Started with startActivity rather than startActivityForResult, so
                // onActivityResult is not called on return; a reload then depends on shuaxin in
                // onRestart.
                Intent jubao1 = new Intent(MineJianYiListActivity.this, MineCommentActivity.class);
                jubao1.putExtra("type", 4);
                jubao1.putExtra("store_id","");
                startActivity(jubao1);
                break;
            case R.id.rule_btn:
                // Opens the fixed suggestion rule page in the WebView dialog built by
                // initToStoreDialog(String).
                initToStoreDialog("https://h5.app.example/suggestion_rule.html");
                break;
            case R.id.qq_back:
                finish();
                break;
        }
    }

    /**
     * Fetches all suggestions in one request, with no paging, and replaces the displayed rows;
     * both success and failure leave exactly one of hy_listview and zhanwei visible.
     */
    private void requestGetInvites(final Context context) {
        HttpHelperUser.getInstance().getJYList(new ProgressSubscriber<>(context, new IOnNextListener<Result<List<JianYiEntity>>>() {
            @Override
            public void onNext(Result<List<JianYiEntity>> result) {
                System.out.println("resultdata=" + result.data);
                // Clearing before addAll makes each load a full replacement rather than an append;
                // result.data must be non-null or addAll throws.
                lists.clear();
                is_gl_str.clear();
                lists.addAll(result.data);
                customAdapter.notifyDataSetChanged();
                // An empty result, for example zero entries, shows the zhanwei placeholder and
                // hides the list.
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
                // On failure the error message is toasted and the placeholder shown, while lists
                // keeps whatever rows it held before.
                AllUtil.SetToast(context, e.getMessage(), 0);
                zhanwei.setVisibility(View.VISIBLE);
                hy_listview.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Holds the activity's lists by reference and copies no rows, so after notifyDataSetChanged it
     * shows whatever requestGetInvites put there.
     */
    class CustomAdapter extends BaseAdapter {
        private List<JianYiEntity> data;
        private List<String> datas;

        public CustomAdapter(List<JianYiEntity> data, List<String> datas) {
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
            // Inflates only when no recycled row is given; a recycled row still shows an earlier
            // position, so every view below has to be reset.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_mine_jy, parent, false);
            }

            TextView tv_name = (TextView) convertView
                    .findViewById(R.id.tv_name);
            TextView shenhe_title = (TextView) convertView
                    .findViewById(R.id.shenhe_title);
            TextView shenhe_title_time = (TextView) convertView
                    .findViewById(R.id.shenhe_title_time);
            TextView all_img = (TextView) convertView
                    .findViewById(R.id.all_img);

            RoundedImageView iv1 = (RoundedImageView) convertView
                    .findViewById(R.id.iv1);
            RoundedImageView iv2 = (RoundedImageView) convertView
                    .findViewById(R.id.iv2);
            RoundedImageView iv3 = (RoundedImageView) convertView
                    .findViewById(R.id.iv3);
            RoundedImageView iv4 = (RoundedImageView) convertView
                    .findViewById(R.id.iv4);
            RoundedImageView iv5 = (RoundedImageView) convertView
                    .findViewById(R.id.iv5);
            RelativeLayout layout = (RelativeLayout) convertView
                    .findViewById(R.id.ll_pic);
            // Hides all five thumbnails first so a recycled row that showed more images does not
            // keep stale ones visible.
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
            iv5.setVisibility(View.GONE);
            tv_name.setText(data.get(position).msg);
            // accept equal to "0" shows the not-adopted badge in gray; any other value shows
            // adopted in green. accept must not be null, since equals is called on it.
            if (data.get(position).accept.equals("0")) {
                shenhe_title.setText("未采纳");
                shenhe_title.setTextColor(getResources().getColor(R.color.text_gray_big));
                shenhe_title.setBackground(getResources().getDrawable(R.drawable.backgroud_hui_radius21));
            } else {
                shenhe_title.setText("已采纳");
                shenhe_title.setTextColor(getResources().getColor(R.color.white));
                shenhe_title.setBackground(getResources().getDrawable(R.drawable.backgroud_green_radius21));
            }
            // The count label is hidden on every bind and shown below only for six or more images.
            all_img.setVisibility(View.GONE);
            // create_time is in seconds and is converted by timestampToDate.
            shenhe_title_time.setText(timestampToDate(data.get(position).create_time));
            // Null or empty images leaves every thumbnail hidden and sets no click listeners.
            if (data.get(position).images == null || data.get(position).images.length <= 0) {
            } else {
                // Holds every image URL, including those past the fifth, so the viewer can page
                // through the full set.
                final ArrayList<String> imgstrlist = new ArrayList<>();
                String[] strs = data.get(position).images;
                for (int i = 0; i < strs.length; i++) {
                    imgstrlist.add(strs[i]);
                }
                // Slot k, from 0 to 4, shows strs[k] only when the array has more than k entries;
                // three images, for example, fill iv1 to iv3 and leave iv4 and iv5 hidden.
                if (strs.length > 0) {
                    GlideUtil.loadCircle(MineJianYiListActivity.this, strs[0], iv1, R.mipmap.shop_des_default, 8);
                    iv1.setVisibility(View.VISIBLE);
                }
                if (strs.length > 1) {
                    GlideUtil.loadCircle(MineJianYiListActivity.this, strs[1], iv2, R.mipmap.shop_des_default, 8);
                    iv2.setVisibility(View.VISIBLE);
                }
                if (strs.length > 2) {
                    GlideUtil.loadCircle(MineJianYiListActivity.this, strs[2], iv3, R.mipmap.shop_des_default, 8);
                    iv3.setVisibility(View.VISIBLE);
                }
                if (strs.length > 3) {
                    GlideUtil.loadCircle(MineJianYiListActivity.this, strs[3], iv4, R.mipmap.shop_des_default, 8);
                    iv4.setVisibility(View.VISIBLE);
                }
                if (strs.length > 4) {
                    GlideUtil.loadCircle(MineJianYiListActivity.this, strs[4], iv5, R.mipmap.shop_des_default, 8);
                    iv5.setVisibility(View.VISIBLE);
                }

                // With six or more images only the first five are shown, so the label reports the
                // total; for example, 7 images gives 共7张 (7 in total), while exactly 5 shows no
                // label.
                if (strs.length >= 6) {
                    all_img.setText("共" + strs.length + "张");
                    all_img.setVisibility(View.VISIBLE);
                }
                // Each thumbnail opens the photo viewer over imgstrlist at its own index, 0 to 4.
                iv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoPickerUtils.showPhoto(context, imgstrlist, 0);
                    }
                });
                iv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoPickerUtils.showPhoto(context, imgstrlist, 1);
                    }
                });
                iv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoPickerUtils.showPhoto(context, imgstrlist, 2);
                    }
                });
                iv4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoPickerUtils.showPhoto(context, imgstrlist, 3);
                    }
                });
                iv5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoPickerUtils.showPhoto(context, imgstrlist, 4);
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Assigned in initView; requestGetInvites and the delete callback call notifyDataSetChanged on
     * it.
     */
    private CustomAdapter customAdapter;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads once for each time the flag is set, then clears it so later restarts do not
        // fetch again.
        if (shuaxin) {
            requestGetInvites(MineJianYiListActivity.this);
            shuaxin = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only result code 10081 causes a reload.
        if (resultCode == TO_BACK) {
            requestGetInvites(MineJianYiListActivity.this);
        }
    }

    /**
     * Converts Unix seconds to a local date string; the long multiply gives milliseconds without
     * int overflow, e.g. 86400 becomes 86400000 ms, one day after the epoch, shown in the device
     * time zone. A new formatter on each call means no SimpleDateFormat is shared, since it is not
     * thread-safe.
     */
    public static String timestampToDate(long timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
        String formattedDate = dateFormat.format(timestamp * 1000);
        return formattedDate;
    }

    /**
     * Confirm dialog for deleting the entry with the given id: cancel only dismisses, while
     * confirm dismisses and then calls del_jr(id); on success the list is reloaded and 删除成功
     * (deleted) is toasted.
     */
    public void initToStoreDialog(final String dialog_title1, final String dialog_tv_msg1, final int id, final int position) {
        View view = View.inflate(context, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view
                .findViewById(R.id.dialog_rela_close);
        TextView dialog_tv_close = (TextView) view
                .findViewById(R.id.dialog_tv_close);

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

                // The dialog closes before the request is sent, so a failure only shows a toast
                // and leaves no dialog to retry from.
                Tools.dimssDialog(dialog);
                HttpHelperUser.getInstance().del_jr(new ProgressSubscriber<>(context, new IOnNextListener<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {
                        // requestGetInvites answers asynchronously, so the notify below runs on
                        // the old rows and the fresh list is applied by that request's own
                        // callback.
                        requestGetInvites(MineJianYiListActivity.this);
                        AllUtil.SetToast(MineJianYiListActivity.this, "删除成功", 0);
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

    /**
     * Shows the page at url in a WebView inside a centered dialog; dialog1 and webUilts are
     * replaced on each call.
     */
    public void initToStoreDialog(final String url) {
        View view = View.inflate(MineJianYiListActivity.this, R.layout.dialog_comment, null);
        ImageView dialog_close = (ImageView) view.findViewById(R.id.dialog_close);
        final WebView dialog_wv = (WebView) view.findViewById(R.id.dialog_wv);

        webUilts = new WebUilts(dialog_wv);
        dialog1 = DialogUtils.dialogCenter(MineJianYiListActivity.this, view, true);
        Tools.showDialog(dialog1);

        // Both the close button and any other dismissal destroy the WebView, so its resources are
        // released however the dialog closes, and the view cannot be reused afterwards.
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog1);
                dialog_wv.destroy();
            }
        });
        dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog_wv.destroy();
            }
        });
        // Loading is configured after the dialog is shown; setWb needs webUilts, which is created
        // above.
        setWb(url, dialog_wv);
    }

    /**
     * Hands the URL to webUilts, then enables JavaScript, wide viewport and overview mode so the
     * page is scaled to the dialog width, with text autosizing.
     */
    public void setWb(String Url, WebView webView) {
        webUilts.setUrl(Url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webUilts.setWebViewClientListener(new WebUilts.WebViewClientListener() {
            @Override
            public void onPageStarted() {
                // Returns early once the activity is finishing; this callback and the others below
                // have no further effect.
                if (isFinishing()) {
                    return;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading() {
                return true;
            }

            @Override
            public void onPageFinished() {
                if (isFinishing()) {
                    return;
                }

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (isFinishing()) {
                    return;
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
    }
}
