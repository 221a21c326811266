/*
 * Shows a form where the user rates a service on three star bars, writes a comment of up to 300
 * characters and submits it. onCreate styles the status bar, inflates and binds the layout, fills
 * the header from Intent extras, and attaches listeners. Those listeners copy each bar's value
 * into ratings, ratings1 and ratings2 and keep the text length in index, and they are the only
 * writers of those fields. Tapping the confirm view runs requestAddComment, which checks the
 * fields and then posts them. On success the activity closes.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.HotGoodsEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WuYeCommentActivity extends FragmentActivity {

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ratingbar)
    RatingBar ratingBar;
    @BindView(R.id.rating_bar)
    SimpleRatingBar rating_bar;

    @BindView(R.id.rating_bar1)
    SimpleRatingBar rating_bar1;
    @BindView(R.id.rating_bar2)
    SimpleRatingBar rating_bar2;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tv_star)
    TextView tvStar;

    @BindView(R.id.tv_star1)
    TextView tvStar1;
    @BindView(R.id.tv_star2)
    TextView tvStar2;
    @BindView(R.id.text_num)
    TextView text_num;
    @BindView(R.id.wuye_name)
    TextView wuye_name;
    @BindView(R.id.end_time)
    TextView end_time;

    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    /**
     * Decides in initData whether requestGetInvites runs. A non-empty value is passed to
     * Integer.parseInt, so it must be a decimal integer or a NumberFormatException is thrown.
     */
    String store_id = "";
    String store_sn = "";
    String type = "";
    String id = "";
    String end_times = "";
    String head_url = "";
    String head_name = "";
    /**
     * Holds the current character count of etContent, updated after every edit. requestAddComment
     * refuses to submit while it exceeds 300.
     */
    int index=0;

    private int startCount;
    private CommonAdapter<String> adapter;
    private List<String> list = new ArrayList<>();
    private List<String> lists1 = new ArrayList<>();

    private int selectTag;

    private CommonAdapter<String> tagAdapter;
    private List<String> lTag = Arrays.asList(
            "挺不错的", "很好吃哦", "达人推荐", "强烈推荐");

    /**
     * Latest value of each bar. 0.0f means not yet rated, which requestAddComment treats as a
     * missing score.
     */
    private float ratings=0.0f;
    private float ratings1=0.0f;
    private float ratings2=0.0f;
    /**
     * Filled only by requestGetInvites, whose result replaces the whole contents.
     */
    private List<HotGoodsEntity> lists = new ArrayList<>();

    protected int getLayoutId() {
        return R.layout.activity_wuye_comment;
    }

    /**
     * Reads the target id, end time, avatar URL and display name from Intent extras and shows
     * them. It writes to bound views, so it must run after ButterKnife.bind. An absent extra comes
     * back as null from getStringExtra.
     */
    protected void initView() {
        id=getIntent().getStringExtra("ids");
        AllUtil.GetLog(1,"ids","ids="+id);
        end_times=getIntent().getStringExtra("end_time");
        end_time.setText(end_times);
        head_url=getIntent().getStringExtra("community_head");
        head_name=getIntent().getStringExtra("community_name");

        GlideUtil.loadCircle(this,head_url,iv_head);
        wuye_name.setText(head_name);
    }

    /**
     * With a non-empty store_id it loads the list from the server; otherwise it seeds list with
     * one empty entry. initTagRv runs in both cases.
     */
    protected void initData() {
        if (!TextUtils.isEmpty(store_id)){
            requestGetInvites();
        }else {
            initRv();
        }
        initTagRv();
    }



    private void initRv() {
        list.add("");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initTagRv() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on API 19 and up. On API 23 and up the status bar is also painted white.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();

            View decorView = window.getDecorView();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }

            View decor = this.getWindow().getDecorView();
            // Reads the current flags back and ORs in the light-status-bar flag, so the fullscreen
            // and stable flags set just above survive. Assigning the light flag alone would clear
            // them.
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
        // Binding must follow the inflate, and initView and the listeners below all need the bound
        // views.
        setContentView(R.layout.activity_wuye_comment);
        ButterKnife.bind(this);
        initData();
        initView();
        // title is a bound view, so this call has to come after ButterKnife.bind.
        AllUtil.getStatusBarHeight(title, this);
        // Both this bar and rating_bar write ratings and tvStar, so whichever changed last decides
        // the submitted value. This one shows the raw number, e.g. "3.5".
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                ratings=rating;
                tvStar.setText(rating + "");
            }
        });
        // Maps the whole-star values 1 to 5 to word labels. Any other value, such as 3.5 or 0,
        // still updates ratings but leaves the previous label showing.
        rating_bar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                ratings=rating;
                if (ratings==1.0f){
                    tvStar.setText("非常差");
                }else if (ratings==2.0f){
                    tvStar.setText("差");
                }else if (ratings==3.0f){
                    tvStar.setText("一般");
                }else if (ratings==4.0f){
                    tvStar.setText("满意");
                }else if (ratings==5.0f){
                    tvStar.setText("很棒");
                }
            }
        });

        // Same mapping for the second bar, feeding ratings1 and tvStar1.
        rating_bar1.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                ratings1=rating;
                if (ratings1==1.0f){
                    tvStar1.setText("非常差");
                }else if (ratings1==2.0f){
                    tvStar1.setText("差");
                }else if (ratings1==3.0f){
                    tvStar1.setText("一般");
                }else if (ratings1==4.0f){
                    tvStar1.setText("满意");
                }else if (ratings1==5.0f){
                    tvStar1.setText("很棒");
                }
            }
        });

        // Same mapping for the third bar, feeding ratings2 and tvStar2.
        rating_bar2.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                ratings2 =rating;
                if (ratings2==1.0f){
                    tvStar2.setText("非常差");
                }else if (ratings2==2.0f){
                    tvStar2.setText("差");
                }else if (ratings2==3.0f){
                    tvStar2.setText("一般");
                }else if (ratings2==4.0f){
                    tvStar2.setText("满意");
                }else if (ratings2==5.0f){
                    tvStar2.setText("很棒");
                }
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // With 301 characters the counter reads "301/300" and index becomes 301, which
                // blocks submission.
                index = etContent.getText().length();
                text_num.setText(etContent.getText().length()+"/300");
            }
        });

    }

    @OnClick({R.id.tv_ok, R.id.back_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                requestAddComment();
                break;
            case R.id.back_title:
                finish();
                break;
        }
    }

    private void requestAddComment() {
        String strContent = etContent.getText().toString();
        // Checks run in order and stop at the first failure with a toast: arrival-speed bar,
        // repair-speed bar, service-attitude bar, then text length. E.g. ratings 4 and ratings1 0
        // shows only the repair-speed message, and nothing is sent.
        if (ratings<=0){
            AllUtil.SetToast(this, "请为上门速度打分！", 0);
        }else if (ratings1<=0){
            AllUtil.SetToast(this, "请为维修速度打分！", 0);
        }
        else if (ratings2<=0){
                AllUtil.SetToast(this, "请为服务态度打分！", 0);
            }else if (index>300){
            AllUtil.SetToast(this,"描述文字超出限制！",0);
        }
        else {
            // Ratings are sent as strings built by concatenation, so 4.0f becomes "4.0". On
            // success it toasts and closes the activity; on error it shows the exception message
            // and keeps the form open.
            HttpHelperUser.getInstance().postwxcomment(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
                @Override
                public void onNext(Result<String> result) {
                    AllUtil.SetToast(WuYeCommentActivity.this, "评论成功！", 0);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    AllUtil.SetToast(WuYeCommentActivity.this, e.getMessage(), 0);
                }
            }), id, ""+ratings, ""+ratings1,""+ratings2,strContent);
        }

    }

    private void requestGetInvites() {
        // On success the response data replaces lists; errors are silently dropped.
        HttpHelperUser.getInstance().getHotGoodsLists(new ProgressSubscriber<>(this, new IOnNextListener<Result<List<HotGoodsEntity>>>() {
            @Override
            public void onNext(Result<List<HotGoodsEntity>> result) {
                lists.clear();
                lists.addAll(result.data);
            }

            @Override
            public void onError(Throwable e) {
            }
        }), Integer.parseInt(store_id));
    }
}
