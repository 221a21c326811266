/*
 * Shows one forum post in detail and lets the user like it, comment on it, reply to comments and,
 * on their own post, delete it. onCreate binds the views and calls initData, which reads the post
 * id and flags from the intent and requests the post. When the post arrives, its success callback
 * fills the header, loads the image grid and builds the two pager pages: a comment list and a like
 * list. Those pages call back through the listener interfaces this activity implements, to open
 * the comment popup or the reply dialog, and this activity in turn asks them to reload after a
 * like or comment succeeds. The reply dialog keeps its own paged list, adapter and like counters
 * in fields that are replaced each time the dialog is opened.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.ui.adapter.BaseViewPagerAdatper;
import com.gclibrary.ui.rvlist.IOnRefreshListener;
import com.gclibrary.ui.rvlist.RefreshUtil;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.gclibrary.util.Tools;
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.cynono.storelm.Const;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.LTCommentEntity;
import com.cynono.storelm.entity.LTInfoEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.fragment.wuye.WuYeLTCommentFragment;
import com.cynono.storelm.ui.fragment.wuye.WuYeLTLikesFragment;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the page-change listener of its own ViewPager and as the callback target of both pager
 * fragments, so the fragments never talk to each other directly.
 */
public class WuYeLTinfoActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, WuYeLTCommentFragment.FragmentRefreshListener, WuYeLTCommentFragment.OnActionListener, WuYeLTLikesFragment.FragmentRefreshListeners {
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.like)
    ImageView like;
    @BindViews({R.id.tv_type_view2, R.id.tv_type_view3})
    ImageView[] tv_type_view;
    @BindViews({R.id.tv_type2, R.id.tv_type3})
    TextView[] tvTypes;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.baoxiujilu)
    LinearLayout baoxiujilu;
    @BindView(R.id.ltinfo_comment)
    RelativeLayout ltinfo_comment;
    @BindView(R.id.ltinfo_view)
    RelativeLayout ltinfo_view;
    @BindView(R.id.mc)
    RelativeLayout mc;
    @BindView(R.id.title)
    LinearLayout title;
    /**
     * Both fragment fields stay null until the post detail loads, which is why every refresh
     * method checks them before use.
     */
    WuYeLTCommentFragment wuYeLTCommentFragment;
    /**
     * Holds the like-list page, the second page of the pager.
     */
    WuYeLTLikesFragment wuYeLTCentereFragment;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.bottom_tree)
    LinearLayout bottom_tree;
    @BindView(R.id.like_click)
    RelativeLayout like_click;
    @BindView(R.id.info_error_line)
    LinearLayout info_error_line;
    @BindView(R.id.info_error_tv)
    TextView info_error_tv;
    /**
     * Raised by one after each successful comment so the tab label changes without reloading the
     * post.
     */
    private int commentis = 0;//评论数量
    /**
     * Image URLs of the post, filled in the detail callback; the same list backs the grid adapter
     * and is handed to the photo viewer.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * One empty title for each of the two pages; the tabs are separate TextViews driven by
     * changeTag.
     */
    private List<String> titles = Arrays.asList("", "");
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Post id as a string from the intent; it is passed to Integer.parseInt in several places, so
     * it has to hold a decimal integer.
     */
    String id;
    /**
     * Set from the loaded post's id and placed in both fragments' arguments.
     */
    private int commit_id = 0;
    LTInfoEntity ltInfoEntity;
    private Dialog dialogs;
    /**
     * Compared with "true" to decide whether the viewer owns the post.
     */
    String is_me = "";
    /**
     * Compared with the failed-review status text to decide whether the rejection remark is shown.
     */
    String is_status = "";
    /**
     * Like count shown on the likes tab; changed locally by one per like or unlike.
     */
    private int like_num;
    /**
     * Current like state of the post, 1 liked and 0 not; like_click receives it as the state
     * before the tap.
     */
    private int likes;
    private CommonAdapter<String> adapter;

    protected int getLayoutId() {
        return R.layout.activity_mine_djq;
    }

    protected void initView() {

    }

    /**
     * Runs from onCreate after ButterKnife.bind, because the request callback and the next line
     * write to bound views.
     */
    protected void initData() {
        id = getIntent().getStringExtra("id");
        is_me = getIntent().getStringExtra("is_me");
        is_status = getIntent().getStringExtra("is_status");
        AllUtil.GetLog(1, "is_status", "" + is_status);
        requestGetInvites(this,id);
        // Pull-to-refresh is turned off; the page loads only once.
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * Requests the post by id; on success it fills the screen and builds the pages, and on failure
     * it logs and shows the error text as a toast.
     */
    private void requestGetInvites(Context context, String id) {
        HttpHelperUser.getInstance().luntaninfo(new ProgressSubscriber<>(context, new IOnNextListener<Result<LTInfoEntity>>() {
            @Override
            public void onNext(Result<LTInfoEntity> result) {
                AllUtil.GetLog(1, "论坛详情", "" + String.valueOf(result.data));
                ltInfoEntity = result.data;
                Const.loadImageCircle(result.data.avatar, iv_head);
                tv_name.setText(result.data.nickname);
                tv_time.setText(result.data.create_time);
                tv_content.setText(result.data.content);
                // Must be set before intFragment below, which copies it into both fragments'
                // arguments.
                commit_id = result.data.id;
                tvTypes[0].setText("评论 " + result.data.commits);
                commentis = result.data.commits;
                like_num = result.data.likes;
                tvTypes[1].setText("赞 " + result.data.likes);
                // The remark row and its container appear only for the owner, and only when the
                // remark is non-empty and the status is the failed-review text.
                if(is_me.equals("true")){
                    if(!TextUtils.isEmpty(result.data.remark) && is_status.equals("审核失败")){
                        info_error_line.setVisibility(View.VISIBLE);
                        info_error_tv.setText(result.data.remark);
                        ltinfo_view.setVisibility(View.VISIBLE);
                    }else{
                        info_error_line.setVisibility(View.GONE);
                        ltinfo_view.setVisibility(View.GONE);
                    }
                }

                // Appends each image URL, so a post with no images leaves the grid empty.
                for (int i = 0; i < result.data.images.length; i++) {
                    list.add(result.data.images[i]);
                }
                likes = result.data.is_like;
                // The pager, then the image grid, are built only after the post has arrived, so
                // the tabs and grid stay empty until then.
                intFragment();
                initRv();
                if (result.data.is_like == 1) {
                    like.setBackgroundResource(R.mipmap.like_check);
                } else {
                    like.setBackgroundResource(R.mipmap.like_nocheck);
                }
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.GetLog(1, "论坛详情", "" + e.getMessage());
                AllUtil.SetToast(WuYeLTinfoActivity.this, e.getMessage(), 0);
            }
        }), id);
    }

    /**
     * Lays the images out in three columns; each cell shows the URL with a placeholder image and
     * rounded corners.
     */
    private void initRv() {
        rvPic.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        adapter = new CommonAdapter<String>(this, R.layout.item_wuye_luntan_info, list) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                GlideUtil.loadCircle(WuYeLTinfoActivity.this, s, (ImageView) holder.getView(R.id.iv), R.mipmap.luntan_img_error, 8);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full viewer with the whole list, starting at the tapped index.
                        PhotoPickerUtils.showPhoto(WuYeLTinfoActivity.this, list, position);
                    }
                });
            }
        };
        rvPic.setAdapter(adapter);
    }

    /**
     * Creates the comment page and the like page, gives both the same forum and commit ids,
     * attaches them to the pager and selects page 0.
     */
    private void intFragment() {
        wuYeLTCommentFragment = new WuYeLTCommentFragment();
        wuYeLTCentereFragment = new WuYeLTLikesFragment();
        fragments.add(wuYeLTCommentFragment);
        fragments.add(wuYeLTCentereFragment);
        // Runs exactly twice, once for each fragment added just above.
        for (int i = 0; i <= 1; i++) {
            Bundle bundle = new Bundle();
            // Throws NumberFormatException if the intent id is not numeric.
            bundle.putInt("forum_id", Integer.parseInt(id));
            bundle.putInt("commit_id", commit_id);
            fragments.get(i).setArguments(bundle);
        }
        BaseViewPagerAdatper baseViewPagerAdatper = new BaseViewPagerAdatper(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(baseViewPagerAdatper);
        vp.setOnPageChangeListener(this);
        // A limit of 2 keeps both pages alive, so refresh calls from this activity always reach a
        // fragment that exists.
        vp.setOffscreenPageLimit(fragments.size());
        currentPos = 0;
        changeTag();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Index of the selected page: 0 is comments and 1 is likes; changed by swipes and by the two
     * tab buttons.
     */
    private int currentPos = 0;

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab styling in step when the user swipes instead of tapping a tab.
        currentPos = position;
        changeTag();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();

            // Lets content draw under the status bar, which is then painted white.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decor = getWindow().getDecorView();
            int option = decor.getSystemUiVisibility();
            // Adds the light-status-bar flag to the flags already set, so the status bar icons
            // turn dark on the white bar.
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(option);
        }
        // The layout is set and bound before initData, because initData touches bound views.
        setContentView(R.layout.activity_wy_ltinfo);
        ButterKnife.bind(this);
        initData();
        AllUtil.getStatusBarHeight(title, this);
        // Owners see the delete entry and no bottom comment and like bar; everyone else sees the
        // reverse.
        if(is_me.equals("true")){
            AllUtil.GetLog(1,"is_me_true",is_me);
            baoxiujilu.setVisibility(View.VISIBLE);
            bottom_tree.setVisibility(View.GONE);
            info_error_line.setVisibility(View.VISIBLE);
        }else{
            AllUtil.GetLog(1,"is_me_false",is_me);
            baoxiujilu.setVisibility(View.GONE);
            bottom_tree.setVisibility(View.VISIBLE);
            info_error_line.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for back, delete, the two tab buttons, the comment bar and the like button.
     */
    @OnClick({R.id.back_title, R.id.baoxiujilu, R.id.pager_bottom, R.id.pager_bottom1, R.id.ltinfo_comment,R.id.like_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.baoxiujilu:
                initToStoreDialog("","是否删除该文章",id);
                break;
            case R.id.pager_bottom:
                currentPos = 0;
                changeTag();
                break;
            case R.id.pager_bottom1:
                currentPos = 1;
                changeTag();
                break;
            case R.id.ltinfo_comment:
                // A top-level comment on the post uses commit id 0 and is not a reply, so the
                // reply list is not reloaded after it is sent.
                initChooseDialog(this, ltinfo_comment, Integer.parseInt(id), 0, "发表你的评论吧~", false);
                // Shows the dim overlay; the popup's dismiss listener hides it again.
                mc.setVisibility(View.VISIBLE);
                break;
            case R.id.like_click:
                // The post is null until the detail loads, so taps before that do nothing.
                if (ltInfoEntity != null) {
                    like_click(id, likes);
                }
                break;
        }
    }

    /**
     * Builds and shows an input popup at the bottom of the given anchor. Both the send button and
     * the keyboard's Done action send the text through LtComment with the given post id, target
     * comment id and reply flag.
     */
    private void initChooseDialog(Context context, View views, int id, int commit_id, String hint, boolean is_re) {
        View view = Tools.inflate(context, R.layout.dialog_wuye_comment);
        EditText editText = view.findViewById(R.id.et_content);
        TextView tvDOk1 = view.findViewById(R.id.tv_d_ok1);
        editText.setHint(hint);
        // The send button starts in its grey, empty-input style; the text watcher below switches
        // it.
        Tools.setBgCircleBox(tvDOk1, 30, 0.5f, R.color.text_gray_big, R.color.white);
        tvDOk1.setTextColor(getResources().getColor(R.color.text_gray_D6D6D6));
        pChoose = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup is needed for the EditText to receive keyboard input.
        pChoose.setFocusable(true);
        pChoose.setOutsideTouchable(true);
        pChoose.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pChoose.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pChoose.setOnDismissListener(() -> getWindow().getDecorView().setPadding(0, 0, 0, 0));
            pChoose.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The 100 ms delay lets the popup attach before focus is taken and the keyboard is shown;
        // flag 1 is SHOW_IMPLICIT.
        editText.postDelayed(() -> {
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 1);
        }, 100);
        pChoose.showAtLocation(views, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Runs after showAtLocation because the popup's container window only exists once the
        // popup is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            updatePopupLayoutForOldDevices();
        }
        // This listener replaces any set earlier, since a PopupWindow keeps only one dismiss
        // listener.
        pChoose.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mc.setVisibility(View.GONE);
            }
        });
        tvDOk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text only shows a toast; nothing is sent.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    AllUtil.SetToast(WuYeLTinfoActivity.this, "请输入评论内容", 0);
                } else {
                    LtComment(id, editText.getText().toString(), commit_id, is_re);
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Grey style when the box is empty and highlighted style otherwise, so the button
                // always shows whether sending is possible.
                if (editText.getText().length() == 0) {
                    Tools.setBgCircleBox(tvDOk1, 30, 0.5f, R.color.text_gray_big, R.color.white);
                    tvDOk1.setTextColor(getResources().getColor(R.color.text_gray_D6D6D6));
                } else {
                    Tools.setBgCircleBox(tvDOk1, 30, 0.5f, R.color.tv_ok, R.color.tv_ok);
                    tvDOk1.setTextColor(getResources().getColor(R.color.white));
                }

            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String strContent = editText.getText().toString();
                    if (TextUtils.isEmpty(strContent)) {
                        AllUtil.SetToast(WuYeLTinfoActivity.this, "内容不能为空", 0);
                    } else {
                        LtComment(id, editText.getText().toString(), commit_id, is_re);
                    }
                }
                // Returning false leaves the Done key's default handling in place.
                return false;
            }
        });
    }

    /**
     * The popup currently shown, replaced each time a comment box opens; LtComment dismisses it
     * once sending succeeds.
     */
    private PopupWindow pChoose;

    @SuppressLint("ObsoleteSdkInt")
    private void updatePopupLayoutForOldDevices() {
        View container = (View) pChoose.getContentView().getParent();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //  获取容器 PopContentFrameLayout 的布局属性，并且设置 flag
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        p.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        p.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        wm.updateViewLayout(container, p);
    }

    /**
     * Toggles the like on the post. The server call takes only the id; is_like, the state before
     * the tap, decides the local update. For example, with like_num 5 and is_like 0, the tab shows
     * "赞 6" and the state becomes 1.
     */
    public void like_click(String id, int is_like) {
        HttpHelperUser.getInstance().wenzhanglike(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                if (is_like == 0) {
                    like_num = like_num + 1;
                    tvTypes[1].setText("赞 " + like_num);
                    ltInfoEntity.setIs_like(1);
                    likes = 1;
                    like.setBackgroundResource(R.mipmap.like_check);
                } else if (is_like == 1) {
                    like_num = like_num - 1;
                    tvTypes[1].setText("赞 " + like_num);
                    likes = 0;
                    ltInfoEntity.setIs_like(0);
                    like.setBackgroundResource(R.mipmap.like_nocheck);
                }
                // Redraws the image grid and then asks the like page to reload, so the new like
                // appears in the list.
                adapter.notifyDataSetChanged();
                onRefreshNeededs("");
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(WuYeLTinfoActivity.this, e.getMessage(), 0);
            }
        }), id);
    }

    /**
     * Sends a comment or reply. On success it closes the popup, raises the comment count, reloads
     * the comment page, and for replies also reloads the reply list in the open dialog.
     */
    public void LtComment(int id, String content, int commit_id, boolean is_re) {
        HttpHelperUser.getInstance().wenzhangcomment(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                AllUtil.SetToast(WuYeLTinfoActivity.this, "评论成功", 0);
                if (pChoose != null && pChoose.isShowing()) {
                    pChoose.dismiss();
                }
                commentis = commentis + 1;
                tvTypes[0].setText("评论 " + commentis);
                // "0" routes onRefreshNeeded to the full comment reload; the other arguments are
                // ignored on that path.
                onRefreshNeeded("0", 0, 0, 0);
                if (is_re) {
                    // refreshUtil exists only after a reply dialog has been built; the reply paths
                    // that pass is_re true are reached from inside that dialog.
                    refreshUtil.showRcListRefresh2();
                }
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(WuYeLTinfoActivity.this, e.getMessage(), 0);
            }
        }), id + "", commit_id + "", content);
    }

    /**
     * 随着ViewPager 滑动，修改 每个条目中的 tab
     */
    private void changeTag() {
        // Both arrays hold two views indexed like the pages, so index i is styled as selected only
        // when it matches currentPos.
        vp.setCurrentItem(currentPos);
        for (int i = 0; i < tvTypes.length; i++) {
            if (currentPos == i) {
                // Both branches set the same size; only the color and the underline view differ.
                tvTypes[i].setTextSize(14);
                tvTypes[i].setTextColor(getResources().getColor(R.color.text_gray_1F1613));
                tv_type_view[i].setVisibility(View.VISIBLE);
            } else {
                tv_type_view[i].setVisibility(View.GONE);
                tvTypes[i].setTextSize(14);
                tvTypes[i].setTextColor(getResources().getColor(R.color.text_all_look));
            }
        }
    }

    /**
     * Called by the comment page and by this activity: the string "0" reloads the comment page,
     * and any other value updates one item's like state at the given position.
     */
    @Override
    public void onRefreshNeeded(String newData, int is_like, int position, int like) {
        if (newData.equals("0")) {
            if (wuYeLTCommentFragment != null) {
                wuYeLTCommentFragment.refreshFragment(newData);
            }
        } else {
            if (wuYeLTCommentFragment != null) {
                wuYeLTCommentFragment.refresh_like(is_like, position, like);
            }
        }
    }

    /**
     * Called by the comment page: is_comment opens the input popup to reply to a comment,
     * otherwise the comment's reply dialog opens; the comment id is passed both as the like target
     * and as the reply target.
     */
    @Override
    public void onUpdateText(Context context, View views, int id, int commit_id, String hint, boolean is_comment, String name, String head, String content, String time, String likenum, String title, int is_like, int position) {

        if (is_comment) {
            mc.setVisibility(View.VISIBLE);
            initChooseDialog(context, views, id, commit_id, hint, false);
        } else {
            initPayDialog(name, head, content, time, likenum, title, is_like, commit_id, position, commit_id);
        }
    }

    /**
     * Forwards a reload request to the like page once it exists.
     */
    @Override
    public void onRefreshNeededs(String newData) {
        if (wuYeLTCentereFragment != null) {
            wuYeLTCentereFragment.refreshFragments(newData);
        }
    }

    /**
     * Shows a centred confirmation dialog; cancel only closes it, while confirm closes it, asks
     * the server to delete the post and finishes the activity on success.
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, String id) {
        // 拿到Dialog的view
        View view = View.inflate(this, R.layout.dialog_center_wuye, null);
        // 获取控件id，对控件进行赋值
        RelativeLayout dialog_rela_close = view.findViewById(R.id.dialog_rela_close);
        TextView view1 = view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = view.findViewById(R.id.dialog_rela_ok);
        TextView view2 = view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);
        //得到加载view的布局
        dialogs = DialogUtils.dialogCenter(this, view, true);
        Tools.showDialog(dialogs);
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialogs);
            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialogs);
                HttpHelperUser.getInstance().closeluntan(new ProgressSubscriber<>(WuYeLTinfoActivity.this, new IOnNextListener<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {
                        AllUtil.SetToast(WuYeLTinfoActivity.this, "删除成功！", 0);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AllUtil.SetToast(WuYeLTinfoActivity.this, e.getMessage(), 0);
                    }
                }), id);
            }
        });
    }

    /**
     * Like state and count of the comment shown at the top of the open reply dialog, changed
     * locally by the five-argument like_click.
     */
    int dialog_is_like = 0;
    int dialog_likes = 0;
    /**
     * Count label in the open reply dialog, replaced each time the dialog is built.
     */
    TextView dialog_likenum;
    /**
     * Paging helper for the reply list, created in initRvs each time a reply dialog opens.
     */
    RefreshUtil refreshUtil;

    /**
     * Builds the bottom dialog for one comment: its header, a like button and the paged reply
     * list. likenum must be a decimal integer, since it goes through Integer.parseInt.
     */
    private void initPayDialog(String name, String head, String content, String time, String likenum, String title, int is_like, int commit_id, int position, int ids) {
        dialog_is_like = is_like;
        dialog_likes = Integer.parseInt(likenum);
        View view = View.inflate(this, R.layout.dialog_wuye_ltinfo_comment, null);
        ImageView close = view.findViewById(R.id.close);
        ImageView refresh = view.findViewById(R.id.refresh);
        Dialog dialog = DialogUtils.dialogBottom(this, view, true);
        Tools.showDialog(dialog);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spins the icon once as feedback, then asks the paging helper to refresh the
                // reply list.
                xuanzhuan(refresh);
                refreshUtil.showRcListRefresh2();
            }
        });
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_title = view.findViewById(R.id.tv_title);
        ImageView iv_head = view.findViewById(R.id.iv_head);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_time = view.findViewById(R.id.tv_time);
        dialog_likenum = view.findViewById(R.id.like_num);
        ImageView like = view.findViewById(R.id.like);
        JRecyclerView jrv = view.findViewById(R.id.jrv);
        TextView et_content = view.findViewById(R.id.et_content);
        et_content.setHint("回复@" + name);
        tv_name.setText(name);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_time.setText(time);
        dialog_likenum.setText(likenum);
        Const.loadImageCircle(head, iv_head);
        RelativeLayout like_click = view.findViewById(R.id.like_click);
        RelativeLayout content_to_top = view.findViewById(R.id.content_to_top);
        content_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replying to the top comment targets ids and passes true, so the reply list
                // reloads after sending.
                initChooseDialog(WuYeLTinfoActivity.this, content_to_top, Integer.parseInt(id), ids, "回复@" + name, true);
            }
        });
        like_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the five-argument overload, which updates the dialog header and not an item
                // in the reply list.
                like_click(commit_id, position, dialog_likes, dialog_is_like, like);
            }
        });
        if (is_like == 1) {
            like.setBackgroundResource(R.mipmap.like_check);
        } else {
            like.setBackgroundResource(R.mipmap.like_nocheck);
        }
        // initRvs must run first, because it creates the refreshUtil used on the next line.
        initRvs(this, jrv, commit_id);
        refreshUtil.showRcListRefresh2();
    }

    /**
     * Turns the view one full circle about its own centre in one second.
     */
    public void xuanzhuan(View v) {
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        v.startAnimation(rotateAnimation);
    }

    /**
     * Paging state shared by every reply-list load; page starts at 1 and each request asks for 10
     * items.
     */
    private int page = 1;
    private int pagesize = 10;

    /**
     * Loads one page of replies for the given comment. Page 1 replaces the list and later pages
     * append to it.
     */
    private void requestGetAllCous(int forum_id, int commit_id) {
        HttpHelperUser.getInstance().getLunTanComment(new ProgressSubscriber<>(this, refreshUtil, new IOnNextListener<Result<List<LTCommentEntity>>>() {
            @Override
            public void onNext(Result<List<LTCommentEntity>> result) {
                AllUtil.GetLog(1, "论坛评论", "" + String.valueOf(result.data));
                // A refresh starts a new list, so old entries are dropped before the first page is
                // added.
                if (page == 1) {
                    lists.clear();
                }
                lists.addAll(result.data);
                adapters.notifyDataSetChanged();
            }


            @Override
            public void onError(Throwable e) {
                // A failed load-more page is asked for again by the next load.
                if (page > 1) {
                    page--;
                }
                AllUtil.GetLog(1, "论坛", e.getMessage());
            }
        }), page, pagesize, forum_id + "", commit_id + "");
    }

    /**
     * Adapter and backing list of the reply list in the open dialog, rebuilt by initRvs.
     */
    private CommonAdapter<LTCommentEntity> adapters;
    private List<LTCommentEntity> lists = new ArrayList<>();
    /**
     * Reply entry captured when its like button is tapped; the response then updates that same
     * entry.
     */
    LTCommentEntity ltEntities;

    /**
     * Creates the paging helper and adapter for the reply list. Refresh resets to page 1 and
     * load-more moves to the next page before requesting, with onError stepping back. It also sets
     * a "no comments" view for an empty list.
     */
    private void initRvs(Context context, JRecyclerView jrv, int commit_id) {
        refreshUtil = new RefreshUtil(context, jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestGetAllCous(Integer.parseInt(id), commit_id);
            }

            @Override
            public void onLoad() {
                // Raised before the request, so a failed load-more relies on onError to step back.
                page++;
                requestGetAllCous(Integer.parseInt(id), commit_id);
            }
        });
        refreshUtil.setHDivider(0, R.color.text_gray_F2F2F2);
        adapters = new CommonAdapter<LTCommentEntity>(context, R.layout.item_wy_lt_comment_dialog, lists) {
            @Override
            protected void convert(ViewHolder holder, LTCommentEntity couponEntity, int position) {
                holder.setText(R.id.tv_name, couponEntity.nickname);
                Const.loadImageCircle(couponEntity.avatar, holder.getView(R.id.iv_head));
                holder.setText(R.id.tv_content, couponEntity.content);
                holder.setText(R.id.tv_time, couponEntity.create_time);
                holder.setText(R.id.like_num, couponEntity.likes + "");
                // The quoted parent line is filled in for every item but shown only when
                // parent_name is non-empty.
                holder.setText(R.id.tv_content_huifu, "回复@" + couponEntity.parent_name + ":" + couponEntity.parent_content);
                holder.setVisible(R.id.tv_content_huifu, !TextUtils.isEmpty(couponEntity.parent_name));
                if (couponEntity.is_like == 1) {
                    holder.setBackgroundRes(R.id.like, R.mipmap.like_check);
                } else {
                    holder.setBackgroundRes(R.id.like, R.mipmap.like_nocheck);
                }
                holder.setOnClickListener(R.id.like_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the item's current count and state, which the response handler
                        // uses to compute the new values.
                        like_click(couponEntity.id, position, couponEntity.likes, couponEntity.is_like);
                    }
                });
                holder.setVisible(R.id.wx_bottom, false);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a reply opens the popup aimed at that reply's id; the id must
                        // parse as an integer.
                        initChooseDialog(WuYeLTinfoActivity.this, holder.getView(R.id.tv_content), Integer.parseInt(id), Integer.parseInt(couponEntity.id), "回复@" + couponEntity.nickname, true);
                    }
                });
                holder.setOnClickListener(R.id.wx_bottom, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
        jrv.setAdapter(adapters);
        View vHead = View.inflate(context, R.layout.activity_wuye_error_ltcomment, null);
        TextView tv = vHead.findViewById(R.id.zhanwei_text);
        tv.setText("暂无评论");
        jrv.setEmptyView(vHead);
    }

    /**
     * Toggles a like on one reply. The entry is read by position before the request, and on
     * success its count moves by one from the value passed in. For example, likes 3 and is_like 0
     * become 4 and liked, and then the list redraws.
     */
    public void like_click(String id, int position, int like, int is_like) {
        ltEntities = lists.get(position);
        HttpHelperUser.getInstance().wenzhangcommentlike(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                if (is_like == 0) {
                    ltEntities.setLikes(like + 1);
                    ltEntities.setIs_likes(1);
                    lists.set(position, ltEntities);
                } else {
                    ltEntities.setLikes(like - 1);
                    ltEntities.setIs_likes(0);
                    lists.set(position, ltEntities);
                }
                adapters.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(WuYeLTinfoActivity.this, e.getMessage(), 0);
            }
        }), id);
    }

    /**
     * Toggles a like on the comment shown in the reply dialog's header. On success it reloads the
     * comment page and moves the dialog counters and icon by one. For example, dialog_likes 7 with
     * is_like 1 becomes 6 and unliked.
     */
    public void like_click(int id, int position, int like, int is_like, View view) {
        HttpHelperUser.getInstance().wenzhangcommentlike(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {

                // Because the first argument is "0", this reloads the whole comment page rather
                // than patching one item.
                onRefreshNeeded("0", is_like, position, like);
                if (is_like == 0) {
                    dialog_is_like = 1;
                    dialog_likes++;
                    view.setBackgroundResource(R.mipmap.like_check);
                    dialog_likenum.setText(dialog_likes + "");
                } else {
                    dialog_is_like = 0;
                    dialog_likes--;
                    view.setBackgroundResource(R.mipmap.like_nocheck);
                    dialog_likenum.setText(dialog_likes + "");
                }
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(WuYeLTinfoActivity.this, e.getMessage(), 0);
            }
        }), id + "");
    }
}
