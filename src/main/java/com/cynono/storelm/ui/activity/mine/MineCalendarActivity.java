/*
 * Shows the server's sign-in calendar for the current month and lets the user sign in for today.
 * It also switches a sign-in reminder on or off and shows a rules page in a web dialog. onCreate
 * binds the views and calls initUserData, which sets the month title and requests the calendar.
 * Each response builds a new adapter on a seven-column grid and sets the sign-in button and the
 * reminder switch. Signing in calls the server, flips today's cell when it is on screen, shows a
 * reward dialog and reloads the calendar. Code that sets the switch raises the shared on_init flag
 * first, so its own setChecked calls send no reminder request.
 */
package com.cynono.storelm.ui.activity.mine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.Tools;
import com.gclibrary.util.WebUilts;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.mine.Mine_SignSuccessEntity;
import com.cynono.storelm.entity.mine.Mine_signList_CalendarEntity;
import com.cynono.storelm.entity.mine.Mine_sign_CalendarEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllAnimators;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.MineCaLenDarSignInAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 签到
 */
public class MineCalendarActivity extends FragmentActivity {
    /**
     * These views are bound by ButterKnife.bind in onCreate and are null before it, so
     * initUserData and every response handler depend on that call having run first.
     */
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.everday_sign_in_list)
    RecyclerView everday_sign_in_list;
    @BindView(R.id.calendar_title)
    TextView calendar_title;
    @BindView(R.id.now_signin_tv)
    TextView now_signin_tv;
    @BindView(R.id.now_signin)
    RelativeLayout now_signin;
    @BindView(R.id.notice_switch)
    Switch notice_switch;
    @BindView(R.id.signin_num)
    TextView signin_num;
    /**
     * A new adapter is built on every calendar response and is null before the first one arrives;
     * Init_calendar_List only attaches whatever instance is set here.
     */
    MineCaLenDarSignInAdapter adapters;
    /**
     * Holds the last calendar response and stays null until a load succeeds; requesttoMine_Sign
     * checks it before choosing which cell to animate.
     */
    Mine_sign_CalendarEntity mine_signEntity;
    /**
     * Set from the device clock in initUserData and sent with every calendar request; month is
     * 1-based here.
     */
    public int year = 0;
    public int month = 0;
    /**
     * True when today's entry in the last loaded calendar is signed; a tap on the sign-in button
     * then shows a toast instead of calling the server.
     */
    private boolean is_signin = false;
    /**
     * Updated from the result of each reminder request, holding the state the server accepted or
     * the restored state after an error.
     */
    private boolean is_signin_notice = false;
    //每日签到数据是存在网络的数据，不是存在本地哪里可以查出来
    private List<Mine_signList_CalendarEntity> lTypeQ = new ArrayList<>();
    /**
     * Holds the rules dialog, replaced each time initToStoreDialog runs.
     */
    private Dialog dialog1;
    public WebUilts webUilts;
    /**
     * 是否在初始化
     */
    public boolean on_init = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on, content is drawn behind the status bar; from M on the bar is made
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(0);
            }
            View decorView = getWindow().getDecorView();
            // Reads the current flags and ORs in the light-status-bar flag, so the fullscreen and
            // stable flags set above are kept rather than replaced.
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_mine_calendar);
        ButterKnife.bind(this);
        getid();
        initUserData();
        AllUtil.getStatusBarHeight(title, this);
    }

    public void getid() {

    }

    protected int getLayoutId() {
        return R.layout.activity_mine_calendar;
    }

    protected void initView() {
    }

    protected void initData() {
        initUserData();
    }

    private void initUserData() {
        // Calendar.MONTH is 0-based, so a reading of 2 becomes month 3 here, and the title shows
        // the year followed by 3月.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = (calendar.get(Calendar.MONTH)) + 1;
        calendar_title.setText(year + "年" + month + "月");
        //从网络获取每日签到数据
        requestGetSign_in();
        notice_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Changes made by code while on_init is true are skipped; only user toggles reach
                // the server.
                if (!on_init) {

                    // Turning the reminder on sends the request at once; turning it off first asks
                    // the user to confirm.
                    if (b) {
                        requestSetSign_in(b);
                    } else {
                        AllUtil.ShowAllDialog(MineCalendarActivity.this, "关闭后可能会忘记签到,\n错过更多奖励~", "",
                                "否", "是", new AllUtil.All_DiaLog_Center() {
                                    @Override
                                    public void onSure_btn() {
                                        // Confirmed: the off request is sent, and the switch keeps
                                        // its new unchecked state unless that request fails.
                                        requestSetSign_in(b);
                                    }

                                    @Override
                                    public void onClose_btn() {
                                        // Declined: the switch is put back to its previous state
                                        // under on_init, so this setChecked does not re-enter the
                                        // listener and send a request.
                                        on_init = true;
                                        notice_switch.setChecked(!b);
                                        on_init = false;
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * 初始化已签到数据
     *
     * @param mT      获取的已签到数据
     * @param context
     */
    public void Init_calendar_List(List<Mine_signList_CalendarEntity> mT, Context context) {

        // Seven columns lay the days out one week per row; the adapter must already have been
        // created by requestGetSign_in, which calls this right after building it.
        everday_sign_in_list.setLayoutManager(new GridLayoutManager(this, 7, GridLayoutManager.VERTICAL, false));
        everday_sign_in_list.setAdapter(adapters);
        adapters.setOnItemClickListener(new MineCaLenDarSignInAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

    }

    /**
     * One handler serves the back button, the rules button and the sign-in button.
     */
    @OnClick({R.id.back_title, R.id.rule_btn, R.id.now_signin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.rule_btn:
                initToStoreDialog("https://h5.signin.example/suggestion_rule.html");
                break;
            case R.id.now_signin:
                // is_signin reflects the last calendar load, so a sign-in made elsewhere is not
                // seen until the calendar reloads.
                if (is_signin) {
                    AllUtil.SetToast(this, "今天已经签到了哦~", 0);
                } else {
                    requesttoMine_Sign();
                }
                break;
        }
    }

    /**
     * 设置消息提醒
     */
    private void requestSetSign_in(boolean b) {
        HttpHelperUser.getInstance().setMine_Sign(new ProgressSubscriber<>(this, true, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> mResult) {
                // Both branches store b and set the switch to b, which it already shows, so
                // CompoundButton reports no change and the listener does not fire again.
                if (b) {
                    is_signin_notice = b;
                    notice_switch.setChecked(b);
                } else {
                    is_signin_notice = b;
                    notice_switch.setChecked(b);
                }

            }

            @Override
            public void onError(Throwable e) {
                // On failure the switch reverts to the opposite of b under on_init, so the revert
                // does not send another request, and the error message is shown as a toast.
                on_init = true;
                if (b) {
                    is_signin_notice = false;
                    notice_switch.setChecked(false);
                } else {
                    is_signin_notice = true;
                    notice_switch.setChecked(true);
                }
                on_init = false;
                AllUtil.SetToast(MineCalendarActivity.this, "" + e.getMessage(), 0);
            }
        }));
    }

    /**
     * 获取每日签到
     */
    final void requestGetSign_in() {
        HttpHelperUser.getInstance().getMine_Sign_Calendar(new ProgressSubscriber<>(this, false,
                new IOnNextListener<Result<Mine_sign_CalendarEntity>>() {
                    @Override
                    public void onNext(Result<Mine_sign_CalendarEntity> mResult) {
                        AllUtil.GetLog(1, "getMine_Sign_Calendar1", "" + mResult.data + "");

                        // The shared list is refilled before the adapter is built so the adapter
                        // sees this month's days.
                        lTypeQ.clear();
                        lTypeQ.addAll(mResult.data.days);
                        mine_signEntity = mResult.data;
                        adapters = new MineCaLenDarSignInAdapter(lTypeQ, MineCalendarActivity.this, mResult.data);
                        Init_calendar_List(lTypeQ, MineCalendarActivity.this);
                        // An empty days list counts as a failed load: a toast is shown and the
                        // activity closes.
                        if (mResult.data.days.size() <= 0) {
                            AllUtil.SetToast(MineCalendarActivity.this, "数据加载失败", 0);
                            finish();
                            return;
                        }
                        // Entry total_days - 1 is today's cell, so days must hold at least
                        // total_days entries; total_days 15 reads index 14, and its is_sign
                        // decides the button text, image and is_signin.
                        if ((mResult.data.days.get(mResult.data.total_days - 1)).is_sign == 1) {//已签到
                            now_signin_tv.setText("明日再来");
                            now_signin.setBackgroundResource(R.mipmap.now_sign_in_no);
                            is_signin = true;
                        } else {//未签到
                            now_signin_tv.setText("立即签到");
                            now_signin.setBackgroundResource(R.mipmap.now_sign_in);
                            is_signin = false;
                        }
                        // The response's number field is shown as plain text in the count view.
                        signin_num.setText("" + mResult.data.number);
                        //签到成功显示今天签到
                        everday_sign_in_list.smoothScrollToPosition(mResult.data.total_days - 1);
                        // The reminder switch follows the response's top-level is_sign, separate
                        // from each day's is_sign, and is set under on_init so loading sends no
                        // reminder request.
                        on_init = true;
                        if (mResult.data.is_sign == 1) {
                            notice_switch.setChecked(true);
                        } else {
                            notice_switch.setChecked(false);
                        }
                        on_init = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any load error is logged and closes the activity, since the page has
                        // nothing to show without the calendar.
                        AllUtil.GetLog(1, "getMine_Sign_Calendar", e.getMessage() + "？");
                        finish();
                    }
                }), year, month);
    }

    /**
     * 签到
     */
    private void requesttoMine_Sign() {
        HttpHelperUser.getInstance().toMine_Sign(new ProgressSubscriber<>(this, false, new IOnNextListener<Result<Mine_SignSuccessEntity>>() {
            @Override
            public void onNext(Result<Mine_SignSuccessEntity> mResult) {
                // The animated cell is today's position from the last calendar load; before that
                // load there is no cell, so only the dialog shows and the calendar loads. The reward
                // and count come from the sign-in response, not the calendar.
                if (mine_signEntity == null) {
                    AllUtil.ShowSignDialog(MineCalendarActivity.this, (mResult.data.reward + ""), mResult.data.number);
                    requestGetSign_in();
                    return;
                }
                // total_days - 1 from the last calendar load picks today's cell in the grid.
                flipTargetItem(mine_signEntity.total_days - 1, (mResult.data.reward + ""), mResult.data.number);
            }

            @Override
            public void onError(Throwable e) {
                // A failed sign-in only shows the error; is_signin and the calendar stay as they
                // were.
                AllUtil.SetToast(MineCalendarActivity.this, "" + e.getMessage(), 0);
            }
        }));
    }

    /**
     * 签到成功动画
     */
    private void flipTargetItem(int postion, String money, String day) {
        // 获取目标项的 ViewHolder
        RecyclerView.ViewHolder viewHolder = everday_sign_in_list.findViewHolderForAdapterPosition(postion);
        // Only a cell currently on screen is animated. When it is off screen the list scrolls to
        // it, and the dialog and refresh follow without the flip.
        if (viewHolder != null) {
            // Only the adapter's get_sign_today image turns; the rest of the cell stays still.
            final ImageView container = ((MineCaLenDarSignInAdapter.ViewHolder) viewHolder).get_sign_today;
            // Every callback of the ball animation is empty, so nothing waits for it; the flip
            // below starts in the same pass.
            AllAnimators.startBallAnimation(container, new AllAnimators.BallAnimation() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // 设置摄像机距离，避免动画时边缘变形
            container.setCameraDistance(20 * container.getResources().getDisplayMetrics().density * container.getResources().getDisplayMetrics().densityDpi);
            // 第一个翻转动画
            final ObjectAnimator flipOut = ObjectAnimator.ofFloat(container, "rotationY", 0f, 90f);
            // Each turn is two 200 ms quarter turns: 0 to 90 degrees leaves the image edge-on,
            // then -90 to 0 brings it back facing the user.
            flipOut.setDuration(200);
            // 第二个翻转动画
            final ObjectAnimator flipIn = ObjectAnimator.ofFloat(container, "rotationY", -90f, 0f);
            flipIn.setDuration(200);
            // 第一个动画结束后启动第二个动画
            flipOut.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // 启动第二个动画
                    flipIn.start();
                }
            });

            // 第二个动画结束后弹出对话框
            flipIn.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // 在第二个动画结束后执行第三个动画和显示对话框
                    container.postDelayed(() -> {
                        // 第三个翻转动画
                        final ObjectAnimator flipBackOut = ObjectAnimator.ofFloat(container, "rotationY", 0f, 90f);
                        flipBackOut.setDuration(200);
                        // 第四个翻转动画
                        final ObjectAnimator flipBackIn = ObjectAnimator.ofFloat(container, "rotationY", -90f, 0f);
                        flipBackIn.setDuration(200);
                        // 第三个动画结束后启动第四个动画
                        flipBackOut.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // 启动第四个动画
                                flipBackIn.start();
                                //弹出签到窗口
                                AllUtil.ShowSignDialog(MineCalendarActivity.this, money, day);
                                //刷新签到
                                requestGetSign_in();

                            }
                        });
                        flipBackOut.start();
                    }, 0);
                }
            });
            // 启动第一个动画
            flipOut.start();
        } else {
            // 项未在视图中，可能需要滚动
            everday_sign_in_list.smoothScrollToPosition(postion);
            AllUtil.ShowSignDialog(MineCalendarActivity.this, money, day);
            requestGetSign_in();
        }
    }

    public void initToStoreDialog(String url) {

        // A new view and WebView are inflated on every call, so each rules dialog loads its page
        // from the start.
        View view = View.inflate(this, R.layout.dialog_calendar, null);

        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        WebView dialog_wv = view.findViewById(R.id.dialog_wv);
        // webUilts is replaced on every call and wraps this new WebView; setWb relies on that
        // pairing.
        webUilts = new WebUilts(dialog_wv);

        dialog1 = DialogUtils.dialogCenter(this, view, true);
        Tools.showDialog(dialog1);

        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialog1);
                // Closing dismisses the dialog and destroys the WebView.
                dialog_wv.destroy();
            }
        });
        dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The dismiss listener also destroys the WebView, covering dismissals that do not
                // go through the close button.
                dialog_wv.destroy();
            }
        });
        //设置webview
        setWb(url, dialog_wv);

    }

    public void setWb(String Url, WebView webView) {
        webUilts.setUrl(Url);

        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the rules page.
        webSettings.setJavaScriptEnabled(true);

        //根据html中的meta-viewport标签的属性进行缩放，viewport中没有设置缩放属性则没办法双击放大或缩小
        webSettings.setUseWideViewPort(true);
        //设置是否缩放以适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 缩小网页以适合屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        webUilts.setWebViewClientListener(new WebUilts.WebViewClientListener() {
            @Override
            public void onPageStarted() {
                // The page callbacks return early once the activity is finishing and otherwise do
                // no work.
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
            // 进度条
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
