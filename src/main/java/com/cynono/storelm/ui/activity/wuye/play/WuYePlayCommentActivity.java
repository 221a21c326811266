/*
 * Collects three star ratings and an optional text for an activity, then posts them as a comment.
 * onCreate styles the status bar, inflates the layout and binds views, then calls initData and
 * initView; initView reads the activity id, end time and community header from the intent extras.
 * Rating listeners store scores in ratings, ratings1 and ratings2 and show a word label, and the
 * text watcher keeps the current text length in index. Tapping the confirm button runs
 * requestAddComment, which checks those fields, sends them through HttpHelperUser and closes the
 * screen on success.
 */
package com.cynono.storelm.ui.activity.wuye.play;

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

public class WuYePlayCommentActivity extends FragmentActivity {

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.ratingbar)
    RatingBar ratingBar;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.rating_bar)
    SimpleRatingBar rating_bar;//服务质量
    @BindView(R.id.rating_bar1)
    SimpleRatingBar rating_bar1;//活动质量
    @BindView(R.id.rating_bar2)
    SimpleRatingBar rating_bar2;//宣传通知
    @BindView(R.id.tv_star1)
    TextView tvStar1;
    @BindView(R.id.tv_star2)
    TextView tvStar2;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.text_num)
    TextView text_num;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.wuye_name)
    TextView wuye_name;
    @BindView(R.id.end_time)
    TextView end_time;

    String store_id = "";
    String store_sn = "";
    String type = "";
    String id = "";
    String end_times = "";
    String head_url = "";
    String head_name = "";
    /**
     * Current length of etContent, refreshed by the text watcher; requestAddComment rejects any
     * value above 300.
     */
    int index = 0;
    private CommonAdapter<String> adapter;
    private List<String> list = new ArrayList<>();
    private List<String> lists1 = new ArrayList<>();
    private CommonAdapter<String> tagAdapter;
    private List<String> lTag = Arrays.asList("挺不错的", "很好吃哦", "达人推荐", "强烈推荐");
    /**
     * A score of 0 means not yet rated, which requestAddComment rejects. The values are floats but
     * are cut to int when sent, so a 3.5 goes out as "3".
     */
    private float ratings = 0;
    private float ratings1 = 0;
    private float ratings2 = 0;
    private int selectTag;
    private int startCount;

    private List<HotGoodsEntity> lists = new ArrayList<>();

    protected int getLayoutId() {
        return R.layout.activity_wuye_comment;
    }

    protected void initView() {

        // id is read once here and later sent as the first field of the comment request.
        id = getIntent().getStringExtra("ids");
        AllUtil.GetLog(1, "ids", "ids=" + id);


        end_times = getIntent().getStringExtra("end_time");
        // If the extra is absent, getStringExtra returns null and the concatenation shows the text
        // "null" after the label.
        end_time.setText("活动时间：" + end_times);

        head_url = getIntent().getStringExtra("community_head");
        head_name = getIntent().getStringExtra("community_name");
        GlideUtil.loadCircle(this, head_url, iv_head);
        wuye_name.setText(head_name);
    }

    protected void initData() {
        // While store_id is empty, initRv runs instead of the network request, so no parsing of
        // store_id happens on this path.
        if (!TextUtils.isEmpty(store_id)) {
            requestGetInvites();
        } else {
            initRv();
        }
        initTagRv();
    }

    private void initRv() {
        // Seeds list with a single empty entry.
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
        // On API 19 and above the content is laid out under the status bar, and LAYOUT_STABLE
        // keeps the insets fixed when system bars change.
        if (Build.VERSION.SDK_INT >= 19) {
            // 获取窗口对象
            Window window = getWindow();
            // 内容延伸到状态栏下方并保持布局稳定
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 设置状态栏颜色为白色
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decor = getWindow().getDecorView();
            // Reads the current flags and ORs in the light-status-bar flag, so the fullscreen
            // flags set above are kept rather than overwritten.
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;    //设置状态栏中字体的颜色为黑色
            decor.setSystemUiVisibility(ui);
        }

        setContentView(R.layout.activity_wuye_playcomment);
        // Binding must follow setContentView because it looks up the @BindView ids in the inflated
        // layout; initView and the listeners below use those fields.
        ButterKnife.bind(this);
        initData();
        initView();
        AllUtil.getStatusBarHeight(title, this);


        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The plain RatingBar shows its raw value as text, so a rating of 3.5 displays
                // "3.5".
                ratings = rating;
                tvStar.setText(rating + "");
            }
        });
        //服务
        rating_bar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                ratings = rating;
                // The comparisons are exact, so only whole values 1 to 5 get a label; any other
                // value, such as 2.5 or 0, leaves the previous text in place.
                if (ratings == 1) {
                    tvStar.setText("非常差");
                } else if (ratings == 2) {
                    tvStar.setText("差");
                } else if (ratings == 3) {
                    tvStar.setText("一般");
                } else if (ratings == 4) {
                    tvStar.setText("满意");
                } else if (ratings == 5) {
                    tvStar.setText("很棒");
                }
            }
        });
        //活动
        rating_bar1.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                ratings1 = rating;
                // Same mapping as the service bar, but for the activity score and its own label
                // tvStar1.
                if (ratings1 == 1) {
                    tvStar1.setText("非常差");
                } else if (ratings1 == 2) {
                    tvStar1.setText("差");
                } else if (ratings1 == 3) {
                    tvStar1.setText("一般");
                } else if (ratings1 == 4) {
                    tvStar1.setText("满意");
                } else if (ratings1 == 5) {
                    tvStar1.setText("很棒");
                }
            }
        });
        //宣传通知
        rating_bar2.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                ratings2 = rating;
                // Same mapping again for the notice score, written to tvStar2.
                if (ratings2 == 1) {
                    tvStar2.setText("非常差");
                } else if (ratings2 == 2) {
                    tvStar2.setText("差");
                } else if (ratings2 == 3) {
                    tvStar2.setText("一般");
                } else if (ratings2 == 4) {
                    tvStar2.setText("满意");
                } else if (ratings2 == 5) {
                    tvStar2.setText("很棒");
                }
            }
        });

//字数提示
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows, for example, "120/300". Input is not cut at 300 characters,
                // so longer text is only caught when submitting.
                index = etContent.getText().length();
                text_num.setText(etContent.getText().length() + "/" + 300);
            }
        });
    }

    @OnClick({R.id.back_title, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Confirm only sends a request; the screen stays open until the server reports
                // success.
                requestAddComment();
                break;
            case R.id.back_title:
                finish();
                break;
        }
    }

    private void requestAddComment() {

        String strContent = etContent.getText().toString();

        // The checks run in a fixed order and stop at the first failure, so the user sees one
        // toast at a time: service, activity, notice, then length.
        if (ratings <= 0) {
            AllUtil.SetToast(this, "请为服务质量打分！", 0);
            return;
        }
        if (ratings1 <= 0) {
            AllUtil.SetToast(this, "请为活动质量打分！", 0);
            return;
        }
        if (ratings2 <= 0) {
            AllUtil.SetToast(this, "请为宣传通知打分！", 0);
            return;
        }
        // A length of exactly 300 passes; 301 is rejected.
        if (index > 300) {
            AllUtil.SetToast(this, "描述文字超出限制！", 0);
            return;
        }
        // onNext shows a success toast and closes the activity; onError shows the exception
        // message and leaves the form filled in so the user can resend.
        HttpHelperUser.getInstance().postplaycomment(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                AllUtil.SetToast(WuYePlayCommentActivity.this, "评论成功！", 0);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(WuYePlayCommentActivity.this, e.getMessage(), 0);
            }
        }), id, (int) ratings + "", (int) ratings1 + "", (int) ratings2 + "", strContent);
    }

    private void requestGetInvites() {
        // Fetches the goods list for the store; store_id must hold a decimal integer here, because
        // Integer.parseInt throws NumberFormatException on anything else.
        HttpHelperUser.getInstance().getHotGoodsLists(new ProgressSubscriber<>(this, new IOnNextListener<Result<List<HotGoodsEntity>>>() {
            @Override
            public void onNext(Result<List<HotGoodsEntity>> result) {
                // Clearing before adding means a repeated call replaces the list instead of
                // appending duplicates.
                lists.clear();
                lists.addAll(result.data);
            }

            @Override
            public void onError(Throwable e) {
            }
        }), Integer.parseInt(store_id));

    }

}
