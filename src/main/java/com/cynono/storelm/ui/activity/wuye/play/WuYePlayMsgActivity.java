/*
 * Shows one community activity's details and lets the user sign up for it. initData reads the
 * activity id from the launching intent, and requestGetInvites loads the title, image, times,
 * address, HTML body and the is_can flag that controls the sign-up button. When is_can is set,
 * tapping the button fetches entries for the dialog's CustomsAdapter, opens the sign-up dialog,
 * and the confirm callback calls postplay. Whether posting succeeds or fails, the details are
 * fetched again so the button reflects the server's state.
 */
package com.cynono.storelm.ui.activity.wuye.play;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.play.HomePlayListEntity;
import com.cynono.storelm.entity.play.PlayInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * 小区活动详情
 */
public class WuYePlayMsgActivity extends FragmentActivity {

    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.huodong_item_icon)
    RoundedImageView huodong_item_icon;
    @BindView(R.id.huodong_name)
    TextView huodong_name;
    @BindView(R.id.huodong_time)
    TextView huodong_time;
    @BindView(R.id.huodong_location)
    TextView huodong_location;
    @BindView(R.id.huodong_locations)
    TextView huodong_locations;
    @BindView(R.id.dialog_rela_ok)
    RelativeLayout dialog_rela_ok;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.to_play)
    RelativeLayout to_play;

    /**
     * Activity id taken from the intent's "id" extra; used both to load the details and as the
     * doings id when posting a sign-up.
     */
    private String id;
    AllDialogPlay allDialogPlay = new AllDialogPlay();
    /**
     * Shared by reference with CustomsAdapter; getHomePlayList refills it in place so the adapter
     * sees the new rows.
     */
    List<HomePlayListEntity> lists = new ArrayList<>();
    /**
     * Set only from the details response, where it becomes true when is_can equals 1. Until that
     * response arrives it stays false, so a tap on the button shows the cannot-sign-up toast.
     */
    boolean is_can = false;
    /**
     * Empty until the details load; the icon tap checks it to choose between opening the photo
     * viewer and showing a loading toast.
     */
    String huodong_item_icon_str = "";
    String msg_title = "";
    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    protected void initView() {
        // JavaScript is enabled so the script injected after each page load can run.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) { // 页面加载完毕
                super.onPageFinished(view, url);
                // Forces every img in the loaded HTML to full width with automatic height, so
                // images fit the screen.
                view.loadUrl("javascript:(function(){var imgs = document.getElementsByTagName('img');for(var i=0;i<imgs.length;i++){   imgs[i].style.width='100%';   imgs[i].style.height='auto';}})()");
            }

            // Both overloads return true, claiming every navigation without loading it, so taps on
            // links inside the content do nothing.
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) { // 拦截url
                return true;
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) { // 拦截url
                return true;
            }
        });

        // Returns true only for ACTION_MOVE, so taps and other touch actions still reach the
        // WebView.
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //屏蔽滑动事件
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
    }

    protected void initData() {
        id = getIntent().getStringExtra("id");
        requestGetInvites(WuYePlayMsgActivity.this,id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_wuye_play_msgcontent);
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title,this);
    }
    @OnClick({R.id.back_title,R.id.huodong_item_icon,R.id.dialog_rela_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;

            case R.id.huodong_item_icon:
                if(!TextUtils.isEmpty(huodong_item_icon_str)){
                    PhotoPickerUtils.showPhoto(WuYePlayMsgActivity.this,huodong_item_icon_str);
                }else {
                    AllUtil.SetToast(WuYePlayMsgActivity.this,"正在加载中",0);
                }
                break;


            case R.id.dialog_rela_ok:
                if(is_can){
                    // The request starts first and the adapter is built over the same lists
                    // object. When the response arrives, onNext refills lists and notifies this
                    // adapter, which updates a dialog that is already open.
                    getHomePlayList(WuYePlayMsgActivity.this);
                    customsAdapter = new CustomsAdapter(lists);
                    AllDialogPlay.showplay_window(WuYePlayMsgActivity.this,customsAdapter,lists,msg_title);
                    allDialogPlay.setPostOkListener(new AllDialogPlay.onPostOk() {
                        @Override
                        public void onPostPlayOk(String get_house_id, String get_house_name, int num) {
                            // The confirmed choice is posted as the house id, this activity's id
                            // and the count turned into a String.
                            postplay(WuYePlayMsgActivity.this,get_house_id,id,""+num);
                        }
                    });
                }else {
                    AllUtil.SetToast(WuYePlayMsgActivity.this,"该活动已无法报名",0);
                }
                break;
        }
    }

    CustomsAdapter customsAdapter;
    class CustomsAdapter extends BaseAdapter{
        private List<HomePlayListEntity> data;
        public CustomsAdapter(List<HomePlayListEntity> data) {
            this.data = data;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is given; in either case the title is
            // set from the entry at this position.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_mine_wy_xiaoqus, parent, false);
            }
            TextView xiaoqu_title = (TextView) convertView.findViewById(R.id.xiaoqu_title);
            TextView view = (TextView) convertView.findViewById(R.id.wy_qu);
            xiaoqu_title.setText(data.get(position).title);
            return convertView;
        }
    }

    private void requestGetInvites(Context context,String id) {
        HttpHelperUser.getInstance().getplayinfo(new ProgressSubscriber<>(context, new IOnNextListener<Result<PlayInfoEntity>>() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onNext(Result<PlayInfoEntity> result) {
                AllUtil.GetLog(1,"homeplay","homeplay="+ String.valueOf(result.data));
                // The body is the server's HTML, loaded with a null base URL and UTF-8 encoding.
                webview.loadDataWithBaseURL(null, result.data.content, "text/html", "UTF-8", null);

                huodong_item_icon_str = result.data.image_url;
                GlideUtil.loadCircle(WuYePlayMsgActivity.this,result.data.image_url,huodong_item_icon,R.mipmap.icon_lodin,8);
                msg_title = result.data.title;
                huodong_name.setText(result.data.title);
                huodong_time.setText(result.data.enroll_time);
                huodong_location.setText(result.data.doings_time);
                huodong_locations.setText(result.data.address);

                // is_can equal to 1 enables sign-up with a blue button background and to_play
                // shown. Any other value greys the button, hides to_play and makes taps show a
                // toast.
                if(result.data.is_can==1){
                    dialog_rela_ok.setBackgroundResource(R.drawable.backgroud_blue_radius25s);
                    is_can= true;
                    to_play.setVisibility(View.VISIBLE);
                }else {
                    dialog_rela_ok.setBackgroundResource(R.drawable.backgroud_huilan_radius25);
                    is_can= false;
                    to_play.setVisibility(View.GONE);
                }
            }
            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1,"totime","error="+e);
            }
        }), id);
    }

    private void postplay(Context context,String house_id,String doings_id,String number) {
        HttpHelperUser.getInstance().postplay(new ProgressSubscriber<>(context, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                // Success and failure both re-request the details, so is_can and the button
                // update; the button turns grey if the server now reports a value other than 1.
                AllUtil.SetToast(context,"已报名",0);
                requestGetInvites(context,id);
            }
            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(context,e.getMessage(),0);
                requestGetInvites(context,id);
            }
        }), house_id,doings_id,number);
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    public String get_createtime(final Long time){
        // Takes a time in seconds. Multiplying by 1000 gives milliseconds, which are converted in
        // the device's default zone and formatted as yyyy-MM-dd; e.g. 86400 becomes 1970-01-02
        // when the zone is UTC. A null argument throws when it is unboxed.
        long timestamp =time*1000;
        Instant instant = Instant.ofEpochMilli(timestamp);
        LocalDateTime dateTime = instant.atZone(ZoneId.systemDefault()).toLocalDateTime();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        String formattedDate = dateTime.format(formatter);
        return formattedDate;
    }

    private void getHomePlayList(Context context){
        HttpHelperUser.getInstance().getHomePlayList(new ProgressSubscriber<>(context, new IOnNextListener<Result<List<HomePlayListEntity>>>() {
            @Override
            public void onNext(Result<List<HomePlayListEntity>> result) {
                // The list is replaced rather than appended, so repeated taps don't duplicate
                // entries.
                lists.clear();
                lists.addAll(result.data);
                customsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(context,e.getMessage(),0);
            }
        }), id);
    }
}
