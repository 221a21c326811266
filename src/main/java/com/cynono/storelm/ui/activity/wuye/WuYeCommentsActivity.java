/*
 * Shows a form where the user rates a service on star bars, writes a comment of up to 300
 * characters and posts it. onCreate styles the status bar, inflates and binds the layout, fills
 * the header from Intent extras, and attaches listeners that store each bar's value in a float
 * field and track the text length in index. Tapping the confirm view runs requestAddComment, which
 * checks those fields and then posts them. The request carries only ratings1, ratings2, the text
 * and the id taken from the extras.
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

public class WuYeCommentsActivity extends FragmentActivity {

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
     * Decides in initData whether requestGetInvites runs. A non-empty value goes through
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
     * Current character count of etContent, refreshed after each edit. Submission is refused while
     * it is above 300.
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
     * Latest value of each bar. 0.0f means unrated, and requestAddComment rejects that for
     * ratings1 and ratings2.
     */
    private float ratings=0.0f;
    private float ratings1=0.0f;
    private float ratings2=0.0f;
    /**
     * Written only by requestGetInvites, which swaps in the full response list.
     */
    private List<HotGoodsEntity> lists = new ArrayList<>();

    protected int getLayoutId() {
        return R.layout.activity_wuye_comments;
    }

    /**
     * Pulls the id, end time, avatar URL and name from Intent extras into fields and views. It
     * uses bound views, so it must run after ButterKnife.bind. A missing extra yields null.
     */
    protected void initView() {
        id=getIntent().getStringExtra("ids");
        end_times=getIntent().getStringExtra("end_time");
        end_time.setText(end_times);
        head_url=getIntent().getStringExtra("community_head");
        head_name=getIntent().getStringExtra("community_name");
        AllUtil.GetLog(1,"head_url","head_url="+head_url);
        // Loads the avatar with R.mipmap.head_default passed as the fallback image.
        GlideUtil.loadCircle(this,head_url,iv_head,R.mipmap.head_default,20);
        wuye_name.setText(head_name);
    }

    /**
     * A non-empty store_id triggers the server request; otherwise list gets a single empty entry.
     * initTagRv runs either way.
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
        // Only on API 19 and up. The white status bar colour needs API 23 and up.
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
            // ORs the light-status-bar flag into the flags already set, so the fullscreen and
            // stable flags above are kept rather than overwritten.
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
        // The layout must be inflated before binding, and everything after this point uses bound
        // views.
        setContentView(R.layout.activity_wuye_comments);
        ButterKnife.bind(this);
        initData();
        initView();
        AllUtil.getStatusBarHeight(title, this);
        // This bar and rating_bar both write ratings and tvStar, so the last one changed wins.
        // This one prints the raw value, e.g. "4.5".
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                ratings=rating;
                tvStar.setText(rating + "");
            }
        });
        // Whole-star values 1 to 5 get a word label. Any other value, e.g. 2.5, updates ratings
        // but keeps the old label.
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

        // Same label mapping, storing into ratings1 and tvStar1.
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

        // Same label mapping, storing into ratings2 and tvStar2.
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
                // E.g. after typing 305 characters the counter shows "305/300" and index is 305,
                // so the next submit only shows the length toast.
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
        // Checks run in order and stop at the first failure: repair-speed bar, service-attitude
        // bar, then length. E.g. ratings1 3 and ratings2 0 gives only the service-attitude
        // message, and no request is made.
        if (ratings1<=0){
            AllUtil.SetToast(this, "请为维修速度打分！", 0);
        }
        else if (ratings2<=0){
            AllUtil.SetToast(this, "请为服务态度打分！", 0);
        }else if (index>300){
            AllUtil.SetToast(this,"描述文字超出限制！",0);
        }
        else {
            // Scores are sent as concatenated strings, so 5.0f is sent as "5.0". Success shows a
            // toast and finishes the activity; failure shows the exception message and leaves the
            // form for another try.
            HttpHelperUser.getInstance().postcomment(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
                @Override
                public void onNext(Result<String> result) {
                    AllUtil.SetToast(WuYeCommentsActivity.this, "评论成功！", 0);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    AllUtil.SetToast(WuYeCommentsActivity.this, e.getMessage(), 0);
                }
            }), id, ""+ratings1,""+ratings2,strContent);
        }

    }

    private void requestGetInvites() {
        // On success the list is cleared and refilled from result.data; failures are ignored.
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
