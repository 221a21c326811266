/*
 * Shows a paged, searchable list of community activities and opens the detail screen for a tapped
 * row. onCreate binds the views, then initView wires the search box, builds the RefreshUtil and
 * adapter, and fetches page one. Pull-to-refresh resets page to 1 and load-more increments it;
 * both then call requestGetHomeMsgList. That request sends page, pagesize and keyword, and its
 * callback either replaces or appends to wymlist, the list the adapter renders. The keyword
 * changes only when the keyboard search action fires, and the header button opens the sign-up
 * records screen.
 */
package com.cynono.storelm.ui.activity.wuye.play;

import android.content.Context;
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.cynono.storelm.entity.play.PlayListEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区活动列表
 */
public class WuYePlayListActivity extends FragmentActivity {

    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.search_del)
    ImageView search_del;
    @BindView(R.id.jrv)
    JRecyclerView jrv;
    @BindView(R.id.zhanwei)
    RelativeLayout zhanwei;
    /**
     * Search text sent with every list request; only the keyboard search action updates it, so
     * typing in or clearing the box alone leaves it unchanged.
     */
    String keyword = "";

    private CommonAdapter<PlayListEntity> storeadapter;

    /**
     * One-based page index sent to the server; onRefresh sets it back to 1, onLoad adds 1, and
     * onError undoes a failed increment.
     */
    private int page = 1;
    private int pagesize = 10;
    private RefreshUtil refreshUtil;
    /**
     * Backing list shared by reference with storeadapter, so it is changed in place with clear and
     * addAll; reassigning it would leave the adapter rendering the old list.
     */
    private List<PlayListEntity> wymlist = new ArrayList<>();


    protected int getLayoutId() {
        return R.layout.activity_wuye_baoxiu_post;
    }

    /**
     * Needs ButterKnife.bind to have run, since it reads etSearch and search_del. The first
     * request is issued last because its callback uses refreshUtil and storeadapter, which initRv
     * creates.
     */
    protected void initView() {

        // The clear button starts hidden when the box is empty; afterwards the watcher shows it on
        // the first typed character and hides it again when the text is deleted.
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
        requestGetHomeMsgList();
    }
    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled: the box text becomes keyword and
                // refreshUtil.showRcListRefresh2 is called, so later requests carry it. Returning
                // false lets the editor's default handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showKeyboard(false);
                    String strContent = etSearch.getText().toString();
                    keyword = strContent;
                    refreshUtil.showRcListRefresh2();
                }
                return false;
            }
        });
    }

    /**
     * Shows or hides the soft keyboard. Showing forces the IME up when nothing has focus and
     * otherwise targets the focused view; hiding needs a focused view's window token, so with no
     * focus it does nothing.
     */
    public void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    private void initRv(){
        refreshUtil = new RefreshUtil(this, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, which makes onNext clear wymlist before adding the
                // new rows.
                page=1;
                requestGetHomeMsgList();
            }

            @Override
            public void onLoad() {
                // Load-more asks for the next page; e.g. with page 1 shown at pagesize 10, page 2
                // is requested and its rows are appended.
                page++;
                requestGetHomeMsgList();
            }
        });
        initRv0();
    }

    /**
     * Builds the sign-up count label with a cap: 999 gives "999人已报名", 1000 gives "999+人已报名". Only
     * values above 999 are capped.
     */
    public String get_nummax(int usernum){
        String usernum_str;
        if(usernum>999){
            usernum_str = "999+人已报名";
        }else {
            usernum_str = usernum+"人已报名";
        }
        return  usernum_str;
    }

    private void initRv0() {
       storeadapter = new CommonAdapter<PlayListEntity>(this, R.layout.item_wuye_playlist, wymlist) {
           @Override
           protected void convert(ViewHolder holder, final PlayListEntity storeEntity, int position) {
               GlideUtil.loadCircle(WuYePlayListActivity.this,storeEntity.image_url,(ImageView) holder.getView(R.id.huodong_item_icon), R.mipmap.icon_lodin,8);
               holder.setText(R.id.huodong_name,storeEntity.title);
               holder.setText(R.id.huodong_time,storeEntity.doings_time);
               holder.setText(R.id.huodong_location,storeEntity.address);

               // A zero count hides the label and the else branch shows it again, so a recycled
               // row whose label was hidden becomes visible when its new entity has sign-ups.
               if(storeEntity.number==0){
                   holder.setVisible(R.id.huodong_ppnum, false);
               }else {
                   holder.setVisible(R.id.huodong_ppnum, true);
                   holder.setText(R.id.huodong_ppnum,get_nummax(storeEntity.number));
               }

               // At most four avatar slots. Unused slots are hidden, and with more than four users
               // only users[0] to users[3] are shown. A recycled row may have them hidden.
               holder.setVisible(R.id.kapian, true);
               holder.setVisible(R.id.user_head2,true);
               holder.setVisible(R.id.user_head3,true);
               holder.setVisible(R.id.user_head4,true);
               // users is read with .length directly, so it has to be non-null. For example, 2
               // users load user_head1 and user_head2 and hide slots 3 and 4.
               if(storeEntity.users.length==0){
                   holder.setVisible(R.id.kapian, false);
               }else if (storeEntity.users.length==1){
                   GlideUtil.loadCircle(WuYePlayListActivity.this,storeEntity.users[0],(ImageView) holder.getView(R.id.user_head1),R.mipmap.head_default,20);
                   holder.setVisible(R.id.user_head2,false);
                   holder.setVisible(R.id.user_head3,false);
                   holder.setVisible(R.id.user_head4,false);
               }else if(storeEntity.users.length==2){
                   GlideUtil.loadCircle(WuYePlayListActivity.this,storeEntity.users[0],(ImageView) holder.getView(R.id.user_head1),R.mipmap.head_default,20);
                   GlideUtil.loadCircle(WuYePlayListActivity.this,storeEntity.users[1],(ImageView) holder.getView(R.id.user_head2),R.mipmap.head_default,20);
                   holder.setVisible(R.id.user_head3,false);
                   holder.setVisible(R.id.user_head4,false);
               }else if (storeEntity.users.length==3){
                   GlideUtil.loadCircle(WuYePlayListActivity.this,storeEntity.users[0],(ImageView) holder.getView(R.id.user_head1),R.mipmap.head_default,20);
                   GlideUtil.loadCircle(WuYePlayListActivity.this,storeEntity.users[1],(ImageView) holder.getView(R.id.user_head2),R.mipmap.head_default,20);
                   GlideUtil.loadCircle(WuYePlayListActivity.this,storeEntity.users[2],(ImageView) holder.getView(R.id.user_head3),R.mipmap.head_default,20);
                   holder.setVisible(R.id.user_head4,false);
               }else {
                   GlideUtil.loadCircle(WuYePlayListActivity.this,storeEntity.users[0],(ImageView) holder.getView(R.id.user_head1),R.mipmap.head_default,20);
                   GlideUtil.loadCircle(WuYePlayListActivity.this,storeEntity.users[1],(ImageView) holder.getView(R.id.user_head2),R.mipmap.head_default,20);
                   GlideUtil.loadCircle(WuYePlayListActivity.this,storeEntity.users[2],(ImageView) holder.getView(R.id.user_head3),R.mipmap.head_default,20);
                   GlideUtil.loadCircle(WuYePlayListActivity.this,storeEntity.users[3],(ImageView) holder.getView(R.id.user_head4),R.mipmap.head_default,20);
               }

               holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The detail screen reads this extra with getStringExtra("id"), so the id
                       // must travel as a String for it to be found.
                       Intent toplay = new Intent(WuYePlayListActivity.this,WuYePlayMsgActivity.class);
                       toplay.putExtra("id",storeEntity.id);
                       startActivity(toplay);
                   }
               });

           }
       };
        jrv.setAdapter(storeadapter);
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is why it runs ahead of
        // the layout being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On KitKat and later the content is laid out behind the status bar. From Marshmallow the
        // bar is painted white, and the light-status-bar flag is OR-ed into the current flags so
        // the fullscreen flags set just above are kept.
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
        setContentView(R.layout.activity_wuye_playlist);
        // Binding must happen before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        AllUtil.getStatusBarHeight(title,this);
    }
    @OnClick({R.id.back_title, R.id.search_del,R.id.postlist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.search_del:
                // Clearing the text fires the watcher, which hides this button; keyword keeps its
                // old value until the next search action.
                etSearch.setText("");
                break;
            case R.id.postlist:
                startActivity(new Intent(WuYePlayListActivity.this,WuYePlayJLActivity.class));
                break;
        }
    }

    private void requestGetHomeMsgList(){
        HttpHelperUser.getInstance().getplaylistmsg(new ProgressSubscriber<>(this, refreshUtil, new IOnNextListener<Result<List<PlayListEntity>>>() {
            @Override
            public void onNext(Result<List<PlayListEntity>> result) {
                AllUtil.GetLog(1,"requestGetHomeMsgList",""+String.valueOf(result.data));
                // Page 1 replaces the list and any later page appends: after a refresh the old
                // rows are dropped for the new ones, while page 2 adds its rows after those of
                // page 1.
                if(page==1){
                    wymlist.clear();
                }
                wymlist.addAll(result.data);
                storeadapter.notifyDataSetChanged();

                // With no rows at all the placeholder is shown instead of the list; one or more
                // rows shows the list.
                if(wymlist.size()>0){
                    zhanwei.setVisibility(View.GONE);
                    jrv.setVisibility(View.VISIBLE);
                }else {
                    zhanwei.setVisibility(View.VISIBLE);
                    jrv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are logged, a failed load-more page is retried next time, and the
                // current rows stay on screen.
                AllUtil.GetLog(1,"requestGetHomeMsgList",""+ e.getMessage());
                // Example: if load-more moved page from 2 to 3 and that request fails, page goes
                // back to 2, so the next load-more asks for 3 again. Page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
            }
        }), page, pagesize, keyword);
    }
}
