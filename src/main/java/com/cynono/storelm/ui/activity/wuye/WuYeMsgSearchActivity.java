/*
 * Lets the user search property announcements and shows the matches in a paged, pull-to-refresh
 * list. onCreate binds the views, then initView wires the search box, builds the list and loads
 * page 1 with the empty keyword. Submitting the search box stores the text in keyword and hands
 * off to the refresh helper, whose onRefresh and onLoad set page and call requestGetHomeMsgList.
 * Each response is checked against the current page and keyword, then replaces or extends wymlist,
 * which the adapter renders directly.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.WuYeMsgListEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

//物业公告搜索
public class WuYeMsgSearchActivity extends FragmentActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.search_del)
    ImageView search_del;
    /**
     * Holds the last submitted search text, not the live box text; refresh and load-more both read
     * it, so paging continues the same search.
     */
    String keyword = "";
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    private CommonAdapter<WuYeMsgListEntity> storeadapter;
    /**
     * One-based page number sent with every request; onRefresh resets it to 1, onLoad advances it,
     * and a failed load-more rolls it back.
     */
    private int page = 1;
    private int pagesize = 10;
    private RefreshUtil refreshUtil;
    TextView zhanwei_text;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    /**
     * Shared by the adapter and the response handler: page 1 results replace its contents, later
     * pages append to it, and the adapter is notified after each change.
     */
    private List<WuYeMsgListEntity> wymlist = new ArrayList<>();

    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    protected void initView() {
        // Hides the delete icon at start, because the text watcher only reacts to edits.
        if (etSearch.getText().length() == 0) {
            search_del.setVisibility(View.GONE);
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etSearch.getText().length() == 0) {
                    search_del.setVisibility(View.GONE);
                } else {
                    search_del.setVisibility(View.VISIBLE);
                }
            }
        });

        initListener();

        initRv();
        requestGetHomeMsgList(keyword);
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only action id 3 runs a search; other editor actions fall through untouched.
                if (actionId == 3) {

                    showKeyboard(false);
                    String strContent = etSearch.getText().toString();
                    // The keyword is stored before the refresh starts, so the request made from
                    // onRefresh uses the new text.
                    keyword = strContent;
                    refreshUtil.showRcListRefresh2();
                }
                // Returning false leaves the event unconsumed, so the system's default handling
                // still runs.
                return false;
            }
        });
    }

    public void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 根据 isShow 显示或隐藏软键盘
        if (isShow) {
            // With no focused view there is nothing to pass to showSoftInput, so the keyboard is
            // toggled instead.
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            }else{
                //显示软键盘
                imm.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            // Hiding needs a window token, taken from the focused view; with nothing focused the
            // call is skipped.
            if (getCurrentFocus()!=null) {
                //隐藏软键盘
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(this, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 1, which makes the response handler clear the list
                // before adding rows.
                page = 1;
                requestGetHomeMsgList(keyword);
            }

            @Override
            public void onLoad() {
                // Load-more asks for the next page; if it fails, onError steps page back so the
                // same page is asked for again.
                page += 1;
                requestGetHomeMsgList(keyword);
            }
        });
        initRv0();
    }

    private void initRv0() {
        storeadapter = new CommonAdapter<WuYeMsgListEntity>(this, R.layout.item_wuye_msglist, wymlist) {
            @Override
            protected void convert(ViewHolder holder, final WuYeMsgListEntity storeEntity, final int position) {
                // Draws the item image rounded, showing the placeholder until it loads.
                GlideUtil.loadCircle(WuYeMsgSearchActivity.this, storeEntity.image, (ImageView) holder.getView(R.id.list_item_icon), R.mipmap.icon_lodin, 8);
                holder.setText(R.id.xiaoqu_title, storeEntity.title);
                holder.setText(R.id.wy_qu, storeEntity.synopsis);
                holder.setText(R.id.msg_time, storeEntity.create_time);

                // The click listener is set on every bind so a recycled row opens the entry it
                // currently shows, passing that entry's id.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent to_msginfo = new Intent(WuYeMsgSearchActivity.this, WuYeGGMsgActivity.class);
                        to_msginfo.putExtra("id", storeEntity.id);
                        startActivity(to_msginfo);
                    }
                });
            }

        };
        jrv.setAdapter(storeadapter);

        final View vHead = View.inflate(this, R.layout.activity_wuye_error_msg, null);
        zhanwei_text = (TextView) vHead.findViewById(R.id.zhanwei_text);
        zhanwei_text.setText("暂无物业公告内容");

        // The header view is set as the list's empty view with a fixed no-announcements message.
        jrv.setEmptyView(vHead);
    }

    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            //状态栏使用浅色模式（深色图标）
            View decorView = getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
        setContentView(R.layout.activity_wuye_msglist);
        // Binding has to precede initView, which reads etSearch, jrv and the other bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }


    @OnClick({R.id.back_title, R.id.search_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.search_del:
                // Clearing the text only hides the delete icon through the watcher; keyword and
                // the shown results stay until the next search.
                etSearch.setText("");

                break;
        }
    }


    private void requestGetHomeMsgList(String query) {
        // Page and query are captured at request time so the callbacks can tell whether this
        // response is still the current one.
        final int requestPage = page;
        final String requestQuery = query;
        HttpHelperUser.getInstance().getwyhomelistmsg(new ProgressSubscriber<Result<List<WuYeMsgListEntity>>>(this, refreshUtil, new IOnNextListener<Result<List<WuYeMsgListEntity>>>() {
            @Override
            public void onNext(Result<List<WuYeMsgListEntity>> result) {
                // Drops stale responses: if the user searched again or paged on before this reply
                // arrived, page or keyword no longer match. For example, a page 2 reply for "a"
                // that arrives after a search for "b" is ignored.
                if (requestPage != page || !requestQuery.equals(keyword)) {
                    return;
                }
                // 加载更多时保留已加载的数据
                if (page == 1) {
                    wymlist.clear();
                }
                wymlist.addAll(result.data);
                storeadapter.notifyDataSetChanged();
                // Toggles between the list and the placeholder layout based on the total row count
                // after the merge, not just this page.
                if (wymlist.size() > 0) {
                    zhanwei.setVisibility(View.GONE);
                    jrv.setVisibility(View.VISIBLE);
                } else {
                    zhanwei.setVisibility(View.VISIBLE);
                    jrv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are logged, a failed load-more page is retried next time, and the list
                // keeps its rows. Appending "" turns a null message into the text "null".
                if (requestPage == page && requestQuery.equals(keyword) && page > 1) {
                    // The rollback is limited to a request that is still current, so a late
                    // failure from an abandoned search cannot move the page of a newer one.
                    page -= 1;
                }
                AllUtil.GetLog(1, "requestGetHomeMsgList", e.getMessage() + "");
            }
        }), page, pagesize, query);
    }
}
