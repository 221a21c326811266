/*
 * Runs a one-to-one chat screen with a single peer through the Tencent IM SDK (V2TIM). The peer ID
 * from the "uid" extra is used as the receiver of every send, the key for the history query and
 * the filter for incoming messages. On create it registers a message listener and loads up to 200
 * history messages, and each message becomes an inflated row appended to im_msg_line; text, image
 * and video sends add their own rows only in the send success callbacks. The rows share state with
 * the activity: image and video rows keep an index into imgstrlist or viderlist for their click
 * handlers, and is_bottoms is a one-shot scroll request that to_bottom consumes. Picking media
 * runs in this order: permission check, system chooser, onActivityResult, a path from
 * getPathFromUri, then post_photo or post_video.
 */
package com.cynono.storelm.ui.activity.mine;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.SpUtils;
import com.gclibrary.util.Tools;
import com.gclibrary.view.imagepicker.PhotoPickerUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.ShowVideoActivity;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.GlideUtil;
import com.cynono.storelm.utils.TopPopup;
import com.cynono.storelm.view.BounceScrollView;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMVideoElem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MineImOneActivity extends Activity {

    /**
     * Shows the raw peer ID at first; the user info callbacks later replace it with the peer's
     * nickname.
     */
    @BindView(R.id.title_text)
    TextView title_text;
    /**
     * The scrolling container whose last child is measured by is_bottom and which to_bottom
     * scrolls to the end.
     */
    @BindView(R.id.msg_scroll)
    BounceScrollView msg_scroll;
    /**
     * Every chat row, whether history, incoming or sent, is appended here in the order its render
     * call runs.
     */
    @BindView(R.id.im_msg_line)
    LinearLayout im_msg_line;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.send_msg)
    EditText send_msg;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.one_im_add)
    ImageView one_im_add;
    /**
     * The attachment panel with the photo and video buttons; is_show tracks whether it is open.
     */
    @BindView(R.id.one_im_add_bottom)
    LinearLayout one_im_add_bottom;
    @BindView(R.id.quote_msg)
    TextView quote_msg;
    @BindView(R.id.quote_name)
    TextView quote_name;
    /**
     * The quote bar filled by show_quote and hidden again by the quote_del button.
     */
    @BindView(R.id.line_quote)
    LinearLayout line_quote;
    /**
     * Only dismissed in the permission result and never shown by the code here, so both dismiss
     * calls are guarded by a null check.
     */
    TopPopup topPopup;
    /**
     * True while the attachment panel is visible. The one_im_add click toggles it and focus on the
     * input resets it to false.
     */
    boolean is_show = false;
    /**
     * Holds the peer's user ID, not an image URL. It is the receiver in every sendMessage call,
     * the user for the history query and unread clearing, and the sender that incoming messages
     * must match to be shown.
     */
    String logo_img_url = "";
    String conversationID = "";
    /**
     * Set true in onCreate and false in onBackPressed and onDestroy. Listener and download
     * callbacks check it before adding rows, so work that finishes after the screen is left adds
     * nothing.
     */
    boolean is_createview = false;
    /**
     * Set by show_quote and cleared by the quote_del button.
     */
    boolean is_quote = false;
    /**
     * Kept so onDestroy can remove exactly the listener instance that createIm registered.
     */
    V2TIMAdvancedMsgListener msgListener;

    /**
     * Sets up a white status bar with dark icons, binds the views, registers the listener and then
     * loads history. is_createview must be true before createIm, or the listener would drop every
     * incoming message.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout flags let content draw under the status bar; the status bar color can only be
        // set from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//需要更改状态栏
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            {
                View decorView = getWindow().getDecorView();
                int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;//设置状态栏图标为深色
                decorView.setSystemUiVisibility(option);
            }
        }
        setContentView(R.layout.activity_mine_one_im);
        // Must run after setContentView, because binding looks the ids up in the layout that was
        // just set.
        ButterKnife.bind(this);
        logo_img_url = getIntent().getStringExtra("uid");
        is_createview = true;
        createIm();
        title_text.setText(logo_img_url);
        // Passes the title bar to AllUtil.getStatusBarHeight, presumably to make room for the
        // status bar the layout now draws under.
        AllUtil.getStatusBarHeight(title, this);
        send_msg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only the IME send action is consumed by returning true; any other action returns
                // false and keeps the default handling. An empty input shows a toast instead of
                // sending.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //发送消息
                    if (TextUtils.isEmpty(send_msg.getText().toString())) {
                        AllUtil.SetToast(MineImOneActivity.this, "不能发送空消息哦！", Toast.LENGTH_SHORT);
                    } else {
                        msg_send(send_msg.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        send_msg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the input closes the attachment panel and asks for one scroll to the
                // newest row.
                if (hasFocus) {
                    is_show = false;
                    one_im_add_bottom.setVisibility(View.GONE);
                    is_bottoms = true;
                    to_bottom();
                }
            }
        });
        // View.setOnScrollChangeListener exists only from API 23, so older devices never run the
        // bottom check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            msg_scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > oldScrollY) {//手指向上滑
                        is_bottom();
                    } else if (scrollY < oldScrollY) {//手指向下滑
                        is_bottom();
                    }
                }
            });
        }
        get_old_sendmsg();
    }

    /**
     * Measures how far the content still extends below the visible area. For example, with the
     * last child's bottom at 2000, a view height of 800 and scrollY at 1200, d is 2000 - (800 +
     * 1200) = 0, so the end is reached. It only logs when d is zero.
     */
    public void is_bottom() {
        View contentView = msg_scroll.getChildAt(msg_scroll.getChildCount() - 1);
        //拿到scrollView里布局撑开的高度减去scrollView的高度
        int d = contentView.getBottom() - (msg_scroll.getHeight() + msg_scroll.getScrollY());
        if (d == 0) {//到底部
            AllUtil.GetLog(1, "滑动监听", "底部");
        }

    }

    /**
     * One ButterKnife handler for all clickable ids. The photo and video cases set chcek_type
     * before asking for permission, because both the granted path and the permission result read
     * it to choose the picker.
     */
    @OnClick({R.id.back_title, R.id.one_im_add, R.id.send, R.id.quote_del, R.id.photo, R.id.video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                // Clears the unread count for this peer before leaving, so the conversation no
                // longer shows unread messages.
                clean_msg_c2c(logo_img_url);
                finish();
                break;
            case R.id.one_im_add:
                // The keyboard is hidden before the panel is toggled. Opening the panel also
                // clears focus on the input, so the next tap on the input fires the focus listener
                // again, which closes the panel.
                AllUtil.hideKeyboard(this);
                if (is_show) {
                    is_show = false;
                    one_im_add_bottom.setVisibility(View.GONE);
                } else {
                    is_show = true;
                    one_im_add_bottom.setVisibility(View.VISIBLE);
                    send_msg.clearFocus();
                }
                break;
            case R.id.send:
                if (TextUtils.isEmpty(send_msg.getText().toString())) {
                    AllUtil.SetToast(this, "不能发送空消息哦！", Toast.LENGTH_SHORT);
                } else {
                    msg_send(send_msg.getText().toString());
                }
                break;
            case R.id.quote_del:
                line_quote.setVisibility(View.GONE);
                is_quote = false;
                break;
            case R.id.photo:
                chcek_type = 0;
                get_user_Permission(this);//申请权限
                break;
            case R.id.video:
                chcek_type = 1;
                get_user_Permission(this);//申请权限
                break;
        }
    }

    /**
     * Runs a 500 ms upward move from 0 to -100 px together with a visibility change from VISIBLE
     * to INVISIBLE, so the view ends offset and hidden.
     */
    public void animateView(View view) {
        // 创建动画对象
        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, -100);
        moveAnimator.setDuration(500);
        moveAnimator.setInterpolator(new LinearInterpolator());

        // 创建隐藏动画
        ObjectAnimator visibilityAnimator = ObjectAnimator.ofInt(view, "visibility", View.VISIBLE, View.INVISIBLE);
        visibilityAnimator.setDuration(500);

        // 合并动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(moveAnimator, visibilityAnimator);
        animatorSet.start();
    }

    /**
     * Creates a text message and sends it to the peer at normal priority, without online-only mode
     * and with no push info. The row is added only in onSuccess, from the text the SDK returns, so
     * a failed send leaves the input text in place and shows a toast with the SDK code and
     * description.
     */
    public void msg_send(String msg) {
        V2TIMMessage c2c_sendmsg = V2TIMManager.getMessageManager().createTextMessage(msg);
        V2TIMManager.getMessageManager().sendMessage(c2c_sendmsg, logo_img_url, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                switch (v2TIMMessage.getElemType()) {
                    case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                        is_bottoms = true;
                        V2TIMTextElem test_msg_c2c = v2TIMMessage.getTextElem();
                        String text = test_msg_c2c.getText();
                        // The avatar argument is whatever getmy_userinfo returns at this moment;
                        // its lookup fills my_userinfo and my_username when its callback runs.
                        addCommonView_me(MineImOneActivity.this, im_msg_line, text, getmy_userinfo());
                        break;

                }
                send_msg.setText("");
            }

            @Override
            public void onError(int code, String desc) {
                AllUtil.SetToast(MineImOneActivity.this, "发送失败=" + code + ",desc=" + desc, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Registers an advanced message listener on the SDK message manager. New messages go to
     * onRecvNewMessage_high only while is_createview is true. The read receipt and revoke
     * overrides only call super, and modified messages are only logged by element type.
     */
    public void createIm() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                if (is_createview) {
                    onRecvNewMessage_high(msg);
                }
            }

            @Override
            public void onRecvMessageReadReceipts(List<V2TIMMessageReceipt> receiptList) {
                super.onRecvMessageReadReceipts(receiptList);
            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                super.onRecvC2CReadReceipt(receiptList);
            }

            @Override
            public void onRecvMessageRevoked(String msgID, V2TIMUserFullInfo operateUser, String reason) {
                super.onRecvMessageRevoked(msgID, operateUser, reason);
            }

            @Override
            public void onRecvMessageModified(V2TIMMessage msg) {
                super.onRecvMessageModified(msg);
                AllUtil.GetLog(1, "消息变更", "msg=" + (msg.getTextElem() != null ? msg.getTextElem().getText() : msg.getElemType()));
                if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    AllUtil.GetLog(1, "消息变更", "msg=" + msg.getTextElem().getText());
                } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                    AllUtil.GetLog(1, "消息变更", "image=" + msg.getImageElem().getPath());
                } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                    AllUtil.GetLog(1, "消息变更", "video=" + msg.getVideoElem().getVideoPath());
                }
            }
        });
    }

    /**
     * Renders an incoming text, image or video only when its sender equals the peer ID; messages
     * from any other sender and other element types are ignored. Each rendered case sets
     * is_bottoms first so that the row it adds scrolls the view.
     */
    public void onRecvNewMessage_high(V2TIMMessage msg) {
        String c2c_uid = msg.getGroupID();
        String tim_uid = msg.getUserID();
        String sendid = msg.getSender();//sender
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT://文本消息
                V2TIMTextElem test_msg_c2c = msg.getTextElem();
                String text = test_msg_c2c.getText();
                if (sendid.equals(logo_img_url)) {
                    is_bottoms = true;
                    addCommonView(MineImOneActivity.this, im_msg_line, text, getuserinfo(sendid));
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE://图片消息
                if (sendid.equals(logo_img_url)) {
                    is_bottoms = true;
                    get_img_send(msg, getuserinfo(sendid));
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO://视频消息
                if (sendid.equals(logo_img_url)) {
                    is_bottoms = true;
                    // This is the activity's two-argument onRecvNewMessage, not the listener
                    // callback; false chooses the peer layout and the peer avatar.
                    onRecvNewMessage(msg, false);
                }
                break;
        }
    }

    /**
     * Image URLs in the order they were rendered. Each image row stores its index here, and
     * tapping it opens the viewer on this list at that position.
     */
    ArrayList<String> imgstrlist = new ArrayList<>();
    /**
     * Local paths of downloaded videos. Each video row keeps the index it got when its path was
     * added and looks the path up again on click.
     */
    ArrayList<String> viderlist = new ArrayList<>();

    /**
     * Goes through the image variants of an incoming message and renders only the entry of type 1,
     * the thumbnail, adding its URL to imgstrlist first so the row's index is imgstrlist.size() -
     * 1.
     */
    public void get_img_send(V2TIMMessage msg, String head_img) {
        V2TIMImageElem img_msg_c2c = msg.getImageElem();
        List<V2TIMImageElem.V2TIMImage> imageList = img_msg_c2c.getImageList();//获取消息里的图片列表
        for (V2TIMImageElem.V2TIMImage image : imageList) {
            String uuid = image.getUUID();
            int type = image.getType();
            long imageSize = image.getSize();
            int width = image.getWidth();
            int height = image.getHeight();
            String imageUrl = image.getUrl();
            if (type == 1) {//缩略图
                imgstrlist.add(imageUrl);
                addCommonView_img(MineImOneActivity.this, im_msg_line, imageUrl, false, imgstrlist.size() - 1, head_img);
            }
        }
    }

    /**
     * The history loop uses this field as its counter, so the last-row check inside that loop
     * reads the field.
     */
    int i = 0;
    /**
     * A one-shot scroll request: to_bottom scrolls only while it is true and resets it to false,
     * so each true value scrolls the view once at most.
     */
    boolean is_bottoms = false;

    /**
     * Fetches up to 200 messages with the peer from the start, since the last message is null, and
     * renders them after reversing the returned list in place. An error is ignored, leaving the
     * list empty. The title is refreshed from the peer's nickname before any row is drawn.
     */
    public void get_old_sendmsg() {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(logo_img_url, 200, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                Collections.reverse(v2TIMMessages);
                getusername(logo_img_url);
                for (i = 0; i < v2TIMMessages.size(); i++) {
                    if (v2TIMMessages.get(i).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {//文本消息
                        // Messages whose sender is not the logged-in ID stored in SpUtils get the
                        // peer layout and the peer's avatar; the rest get the own layout.
                        if (!v2TIMMessages.get(i).getSender().equals(SpUtils.getInstance().getTIMUID())) {
                            V2TIMTextElem test_msg_c2c = v2TIMMessages.get(i).getTextElem();
                            String text = test_msg_c2c.getText();
                            addCommonView(MineImOneActivity.this, im_msg_line, text, getuserinfo(logo_img_url));
                        } else {
                            V2TIMTextElem test_msg_c2c = v2TIMMessages.get(i).getTextElem();
                            String text = test_msg_c2c.getText();
                            addCommonView_me(MineImOneActivity.this, im_msg_line, text, getmy_userinfo());
                        }
                    } else if (v2TIMMessages.get(i).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                        V2TIMImageElem img_msg_c2c = v2TIMMessages.get(i).getImageElem();
                        List<V2TIMImageElem.V2TIMImage> imageList = img_msg_c2c.getImageList();//获取消息里的图片列表
                        String img_head = v2TIMMessages.get(i).getFaceUrl();//获取消息里的userimg
                        for (V2TIMImageElem.V2TIMImage image : imageList) {
                            String uuid = image.getUUID();
                            int type = image.getType();
                            long imageSize = image.getSize();
                            int width = image.getWidth();
                            int height = image.getHeight();
                            String imageUrl = image.getUrl();
                            // Type 0 (original) URLs are collected for the viewer, and type 2
                            // (large) entries draw the row. The row's index is imgstrlist.size() -
                            // 1 when the large entry is reached, so if the original comes earlier
                            // in the list, the viewer opens on that original.
                            if (type == 0) {//原图
                                imgstrlist.add(imageUrl);
                            }
                            if (type == 2) {//大图
                                if (!v2TIMMessages.get(i).getSender().equals(SpUtils.getInstance().getTIMUID())) {
                                    addCommonView_img(MineImOneActivity.this, im_msg_line, imageUrl, false, imgstrlist.size() - 1, getuserinfo(logo_img_url));
                                } else {
                                    addCommonView_img(MineImOneActivity.this, im_msg_line, imageUrl, true, imgstrlist.size() - 1, getmy_userinfo());
                                }
                            }
                        }
                    } else if (v2TIMMessages.get(i).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                        if (!v2TIMMessages.get(i).getSender().equals(SpUtils.getInstance().getTIMUID())) {
                            onRecvNewMessage(v2TIMMessages.get(i), false);
                        } else {
                            onRecvNewMessage(v2TIMMessages.get(i), true);
                        }
                    }
                    // After the last message is handled, a scroll to the end is posted 1000 ms
                    // later, which leaves time for the rows just added to be laid out. With an
                    // empty history the loop body never runs and no scroll is posted.
                    if (i == v2TIMMessages.size() - 1) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                is_bottoms = true;
                                to_bottom();
                            }
                        }, 1000);

                    }
                }
            }
        });
    }

    /**
     * Inflates a peer text row, loads the avatar and text, appends it and runs to_bottom, which
     * scrolls only if is_bottoms was set. A long press opens the copy and quote menu; the username
     * field is read when the press happens, so it holds whatever nickname has been fetched by
     * then.
     */
    private void addCommonView(Context context, LinearLayout llInfo, String sendmsg, String head_img) {
        View view = Tools.inflate(context, R.layout.item_mine_im_one_info);
        RoundedImageView iv_head = view.findViewById(R.id.iv_head);
        TextView frd_text = view.findViewById(R.id.frd_text);
        GlideUtil.loadCircle(context, head_img, iv_head);
        LinearLayout text_view = view.findViewById(R.id.text_view);
        frd_text.setText(sendmsg);
        llInfo.addView(view);
        to_bottom();
        text_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                initToStoreDialog(text_view, context, frd_text, 0, sendmsg, username);
                return true;
            }
        });
    }

    /**
     * frg picks the own layout (true) or the peer layout (false). The image and the avatar both go
     * through GlideUtil.loadCircle, and tapping the image opens PhotoPickerUtils.showPhoto on the
     * shared imgstrlist at postion.
     */
    private void addCommonView_img(Context context, LinearLayout llInfo, String sendmsg, boolean frg, int postion, String head_img) {
        View view = null;
        if (!frg) {
            view = Tools.inflate(context, R.layout.item_mine_im_one_info_img);
        } else {
            view = Tools.inflate(context, R.layout.item_mine_im_one_info_me_img);
        }
        RelativeLayout layout = view.findViewById(R.id.img_view);
        RoundedImageView iv_head = view.findViewById(R.id.iv_head);
        RoundedImageView frd_text = view.findViewById(R.id.send_img);
        GlideUtil.loadCircle(context, sendmsg, frd_text, R.mipmap.icon_lodin, 8);
        GlideUtil.loadCircle(context, head_img, iv_head);
        llInfo.addView(view);
        to_bottom();
        frd_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoPickerUtils.showPhoto(context, imgstrlist, postion);
            }
        });
    }

    /**
     * Same pattern as the image row, but the cover is loaded with the h and w values passed by
     * lodin_video. A tap starts ShowVideoActivity with the stored local path under the
     * "Video_path" extra. The filename argument is not read here.
     */
    private void addCommonView_video(Context context, LinearLayout llInfo, String sendmsg, boolean frg, int postion, int h, int w, String filename, String head_img) {
        View view = null;
        if (!frg) {
            view = Tools.inflate(context, R.layout.item_mine_im_one_info_video);
        } else {
            view = Tools.inflate(context, R.layout.item_mine_im_one_info_me_video);
        }
        RelativeLayout layout = view.findViewById(R.id.video_view);//video_view
        RoundedImageView iv_head = view.findViewById(R.id.iv_head);
        RoundedImageView frd_text = view.findViewById(R.id.send_img);
        GlideUtil.loadCircle(context, sendmsg, frd_text, R.mipmap.icon_lodin, 8, h, w);
        GlideUtil.loadCircle(context, head_img, iv_head);
        llInfo.addView(view);
        to_bottom();
        frd_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent topj = new Intent(MineImOneActivity.this, ShowVideoActivity.class);
                topj.putExtra("Video_path", viderlist.get(postion));
                startActivity(topj);
            }
        });
    }

    /**
     * Builds the own text row the same way as addCommonView, with the quote name taken from
     * my_username. Any exception while building the row is caught and logged, so a failure adds no
     * row and does not stop the caller.
     */
    private void addCommonView_me(Context context, LinearLayout llInfo, String sendmsg, String headimg) {
        try {
            View view = Tools.inflate(context, R.layout.item_mine_im_one_info_me_text);
            RoundedImageView iv_head = view.findViewById(R.id.iv_head);
            LinearLayout text_view = view.findViewById(R.id.text_view);
            GlideUtil.loadCircle(context, headimg, iv_head);
            TextView frd_text = view.findViewById(R.id.frd_text);
            frd_text.setText(sendmsg);
            llInfo.addView(view);
            text_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    initToStoreDialog(text_view, context, frd_text, 0, sendmsg, my_username);
                    return true;
                }
            });
            to_bottom();
        } catch (Exception e) {
            AllUtil.GetLog(5, "addCommonView_me", "MediaStore query error: " + e.getMessage());
        }
    }

    /**
     * The scroll is posted 500 ms later so the row just added has been laid out before fullScroll
     * measures the content. Clearing the flag right away means that further rows added in the same
     * pass do not post more scrolls.
     */
    public void to_bottom() {
        if (is_bottoms) {
            msg_scroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    msg_scroll.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 500);
            is_bottoms = false;
        }
    }

    /**
     * Builds the one-to-one conversation ID by prefixing the user ID with "c2c_" and asks the SDK
     * to clear its unread count. Both outcomes are only logged.
     */
    public void clean_msg_c2c(String c2c_userID) {
        String conversationID = "c2c_" + c2c_userID;
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(conversationID, 0, 0, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                AllUtil.GetLog(1, "消息清空:", "success");
            }

            @Override
            public void onError(int code, String desc) {
                AllUtil.GetLog(1, "消息清空:", "failure, code:" + code + ", desc:" + desc);
            }
        });
    }


    /**
     * Clears is_createview before anything else reacts, so downloads still running stop adding
     * rows, then clears unread messages for the peer.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        is_createview = false;
        clean_msg_c2c(logo_img_url);
        finish();
    }

    /**
     * Removes the listener registered in createIm, so the SDK stops calling back into this
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        is_createview = false;
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
    }

    /**
     * The permission result and activity results are matched against these codes: 11085 for the
     * permission request, 1013 for the image picker and 1014 for the video picker.
     */
    private int REQUEST_CAMERA_PERMISSION1 = 11085;// 相册和相机权限的请求码
    private int REQUEST_CODE_PHOTO = 1013; // 选择图片的请求码
    private int REQUEST_CODE_VIDEO = 1014; // 选择视频的请求码

    /**
     * Only READ_EXTERNAL_STORAGE is checked. If it is granted, the picker chosen by chcek_type
     * opens right away, and values other than 0 and 1 open nothing. Otherwise, when Android
     * reports that no rationale is needed, which is the case on a first request and after a
     * permanent denial, the three permissions are requested; when a rationale is expected, the
     * user is sent to the app settings page instead.
     */
    public void get_user_Permission(Activity context) {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            AllUtil.GetLog(1, "权限", "已获得权限");
            if (chcek_type == 0) {
                photo_check();
            }
            if (chcek_type == 1) {
                video_check();
            }

        } else {
            AllUtil.GetLog(1, "权限", "未获得权限");
            if (!ActivityCompat.shouldShowRequestPermissionRationale(context, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION1);
            } else {
                UserOpen("请手动打开相册和相机权限");
            }
        }
    }

    /**
     * Shows the given text as a toast and opens this app's system details page through a
     * "package:" URI built from its package name.
     */
    public void UserOpen(String name) {
        AllUtil.SetToast(MineImOneActivity.this, name, Toast.LENGTH_SHORT);
        //跳转到应用详情(具体到应用)
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 0 selects the image picker and 1 the video picker. The permission result treats any value
     * other than 1 as an image.
     */
    int chcek_type = 0;//选择类型 0 选择图片 1 选择视频
    /**
     * Only the first result is examined, and it belongs to WRITE_EXTERNAL_STORAGE, the first
     * permission requested. If it is denied, a toast is shown and the app settings page is opened.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (topPopup != null) {
                    topPopup.dismissPopup();
                }
                if (chcek_type == 1) {
                    video_check();
                } else {
                    photo_check();
                }
            } else {
                if (topPopup != null) {
                    topPopup.dismissPopup();
                }
                AllUtil.SetToast(this, "请将相机权限手动打开", Toast.LENGTH_SHORT);
                //跳转到应用详情(具体到应用)
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    public void photo_check() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                    REQUEST_CODE_PHOTO);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a file manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void video_check() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                    REQUEST_CODE_VIDEO);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a file manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo results check getData before the clip list, so a result that carries both sends
        // only the single URI. Each chosen image is resolved to a path and sent on its own.
        if (requestCode == REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK && null != data) {
            if (data.getData() != null) {
                // Single image selected
                Uri selectedImage = data.getData();
                String imagePath = getPathFromUri(selectedImage);
                post_photo(imagePath);
            } else if (data.getClipData() != null) {
                ClipData clipData = data.getClipData();
                ArrayList<Uri> imageUris = new ArrayList<>();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    imageUris.add(uri);
                    String imagePath = getPathFromUri(uri);
                    post_photo(imagePath);
                }
            }
        } else if (requestCode == REQUEST_CODE_VIDEO && resultCode == Activity.RESULT_OK && null != data) {
            // Video results check the clip list first and fall back to getData, and each URI is
            // resolved to a path and sent as its own video message.
            if (data.getClipData() != null) {
                // 处理多选情况
                int count = data.getClipData().getItemCount();
                for (int i = 0; i < count; i++) {
                    // 获取每个选择的视频Uri
                    Uri videoUri = data.getClipData().getItemAt(i).getUri();
                    post_video(getPathFromUri(videoUri));
                }
            } else if (data.getData() != null) {
                // 处理单选情况
                Uri videoUri = data.getData();
                post_video(getPathFromUri(videoUri));
            }
        }


    }

    private String getPathFromUri(Uri uri) {
        // The file path is read from the media _data column of the first row, or else the content
        // is copied to a cache file. The path is then handed to the IM SDK as a local file.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        String imagePath = null;
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            try {
                // getColumnIndex returns -1 when the provider has no _data column, and the >= 0
                // check keeps that case from reaching getString. An exception while reading also
                // leaves the path null, so the copy fallback runs.
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    imagePath = cursor.getString(columnIndex);
                }
            } catch (Exception e) {
                imagePath = null;
            } finally {
                cursor.close();
            }
        }
        if (imagePath == null) {
            imagePath = copyUriToCache(uri);
        }
        return imagePath;
    }

    /**
     * Streams the content into a new cache file named "pick_" plus System.nanoTime(), so each call
     * gets its own name, copying 8192 bytes at a time. Both streams close through
     * try-with-resources. Any exception while opening or copying returns null, and the caller
     * passes that null on.
     */
    private String copyUriToCache(Uri uri) {
        File out = new File(getCacheDir(), "pick_" + System.nanoTime());
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Peer nickname written by getusername's callback; the peer text rows use it for quoting.
     */
    String username = "";
    /**
     * Own nickname written by getmy_userinfo's callback; the own text rows use it for quoting.
     */
    String my_username = "";
    String faceurl = "";//对方头像

    /**
     * Own avatar URL written by getmy_userinfo's callback.
     */
    String my_userinfo = "";

    /**
     * Starts a profile lookup for the logged-in user and returns the current value of my_userinfo.
     * The callback stores the fetched face URL and nickname in the fields, so a call made before
     * any lookup has completed returns the initial empty string.
     */
    public String getmy_userinfo() {
        //userID为用户的uid
        String userID = V2TIMManager.getInstance().getLoginUser();//获取我的id
        List<String> userIDList = new ArrayList<>();
        userIDList.add(userID);
        V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                my_userinfo = v2TIMUserFullInfos.get(0).getFaceUrl();
                my_username = v2TIMUserFullInfos.get(0).getNickName();
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        return my_userinfo;
    }

    /**
     * Like getmy_userinfo but for the given user: it returns the current faceurl, and on success
     * the callback stores the new face URL and also sets the title to that user's nickname. Errors
     * are ignored.
     */
    public String getuserinfo(String userid) {
        List<String> userIDList = new ArrayList<>();
        userIDList.add(userid);
        V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                faceurl = v2TIMUserFullInfos.get(0).getFaceUrl();
                title_text.setText(v2TIMUserFullInfos.get(0).getNickName());
                AllUtil.GetLog(1, "用户信息", "name1=" + v2TIMUserFullInfos.get(0).getNickName());
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        return faceurl;
    }

    /**
     * Starts a nickname lookup for the user and returns the current username field. On success the
     * callback stores the nickname and shows it as the title; on error it logs the code and
     * description.
     */
    public String getusername(String userid) {
        List<String> userIDList = new ArrayList<>();
        userIDList.add(userid);
        V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                username = v2TIMUserFullInfos.get(0).getNickName();
                title_text.setText(username);
                AllUtil.GetLog(1, "用户信息", "name2=" + v2TIMUserFullInfos.get(0).getNickName());
            }

            @Override
            public void onError(int code, String desc) {
                AllUtil.GetLog(1, "用户信息", "code=" + code + ",desc=" + desc);
            }
        });
        return username;
    }

    /**
     * Sends the file as an image message to the peer. The row is drawn only on success, from the
     * type 1 (thumbnail) URL that the SDK returns, and is_bottoms is set so the row scrolls into
     * view. Upload progress is only logged.
     */
    public void post_photo(String imagepath) {
        V2TIMMessage mesg = V2TIMManager.getMessageManager().createImageMessage(imagepath);
        V2TIMManager.getMessageManager().sendMessage(mesg, logo_img_url, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {
                AllUtil.GetLog(1, "onProgress", "" + i);
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                V2TIMImageElem img_msg_c2c = v2TIMMessage.getImageElem();
                List<V2TIMImageElem.V2TIMImage> imageList = img_msg_c2c.getImageList();//获取消息里的图片列表
                for (V2TIMImageElem.V2TIMImage image : imageList) {
                    String uuid = image.getUUID();
                    int type = image.getType();
                    long imageSize = image.getSize();
                    int width = image.getWidth();
                    int height = image.getHeight();
                    String imageUrl = image.getUrl();
                    if (type == 1) {//缩略图
                        is_bottoms = true;
                        imgstrlist.add(imageUrl);
                        addCommonView_img(MineImOneActivity.this, im_msg_line, imageUrl, true, imgstrlist.size() - 1, getmy_userinfo());
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                AllUtil.SetToast(MineImOneActivity.this, "图片发送失败code:" + code + ",desc=" + desc, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Sends a video message with the format fixed to "mp4", the duration in whole seconds from
     * getVideoDuration and a thumbnail path from AllUtil.saveVideoThumbnail. On success the sent
     * message goes through the same download and render path as incoming videos, with true
     * choosing the own layout.
     */
    public void post_video(String imagepath) {
        V2TIMMessage mesg = V2TIMManager.getMessageManager().createVideoMessage(imagepath, "mp4", getVideoDuration(imagepath), AllUtil.saveVideoThumbnail(imagepath));
        V2TIMManager.getMessageManager().sendMessage(mesg, logo_img_url, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                is_bottoms = true;
                onRecvNewMessage(v2TIMMessage, true);
            }

            @Override
            public void onError(int code, String desc) {
                AllUtil.SetToast(MineImOneActivity.this, "视频消息发送失败:" + code + ",desc=" + desc, Toast.LENGTH_SHORT);
            }
        });
    }

    int snapshotWidths = 0;
    int snapshotHeights = 0;
    /**
     * Halved cover size for own videos, computed in lodin_video just before it is passed to the
     * own video row.
     */
    int snapshotWidths1 = 0;
    int snapshotHeights1 = 0;
    /**
     * Reads the duration metadata in milliseconds and truncates it to seconds: 12999 ms becomes
     * 12. A missing value or any failure gives 0. The retriever is released in finally inside its
     * own try.
     */
    public int getVideoDuration(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (durationStr != null) {
                return (int) (Long.parseLong(durationStr) / 1000); // 毫秒转换为秒
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    String videourls = "";

    /**
     * The is_show parameter here hides the panel field: true means the video is the local user's
     * and chooses the own layout. The cover is cached under the app's external files dir as
     * snapshot/snapshot_<msgID>.jpg and is downloaded only when that file is missing. Rendering
     * continues in lodin_video, either after the download succeeds or at once for a cached cover,
     * and only while is_createview is true. A failed download renders nothing.
     */
    public void onRecvNewMessage(V2TIMMessage v2TIMMessage, boolean is_show) {
        V2TIMVideoElem videoElem = v2TIMMessage.getVideoElem(); // 获取视频消息元素
        File videoDir = new File(getExternalFilesDir(null), "snapshot");
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        // 保存视频
        File videoDirs = new File(getExternalFilesDir(null), "video");
        if (!videoDirs.exists()) {
            videoDirs.mkdirs();
        }
        //视频预览图封面
        String snapshotUUID = videoElem.getSnapshotUUID(); // 获取视频封面的 UUID
        long snapshotSize = videoElem.getSnapshotSize(); // 获取视频封面的大小
        int snapshotWidth = videoElem.getSnapshotWidth(); // 获取视频封面的宽度
        int snapshotHeight = videoElem.getSnapshotHeight(); // 获取视频封面的高度
        String videoUUID = videoElem.getVideoUUID(); // 获取视频的 UUID
        long videoSize = videoElem.getVideoSize(); // 获取视频的大小
        int videoDuration = videoElem.getDuration(); // 获取视频的时长
        String videoPath = videoElem.getVideoPath(); // 获取视频的本地保存路径
        String snapshotPath = videoElem.getSnapshotPath(); // 获取视频封面的本地保存路径
        String snapshotPath1 = "snapshot" + "_" + v2TIMMessage.getMsgID() + ".jpg";
        String save_image_url = new File(videoDir, snapshotPath1).getAbsolutePath();
        // A cover wider than tall sets width 128 and height 212. Otherwise it is 212 and 128.
        // lodin_video works out the same pairs from each message's own cover size and passes them
        // in the h, w slots of addCommonView_video.
        if (snapshotWidth > snapshotHeight) {
            snapshotWidths = 128;
            snapshotHeights = 212;
        } else {
            snapshotWidths = 212;
            snapshotHeights = 128;
        }
        if (!new File(save_image_url).exists()) {
            videoElem.downloadSnapshot(save_image_url, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {
                    if (is_createview) {
                        lodin_video(videoDirs, videoUUID, save_image_url, videoElem, v2TIMMessage, is_show);
                    }
                }
            });
        } else {
            if (is_createview) {
                lodin_video(videoDirs, videoUUID, save_image_url, videoElem, v2TIMMessage, is_show);
            }
        }
    }

    /**
     * Caches the video under the video directory as "videos_" plus its UUID and downloads it only
     * when that file is missing. After the video is available, the path is added to viderlist and
     * the row gets index viderlist.size() - 1. A failed download adds no row.
     */
    public void lodin_video(File videoDirs, String videoUUID, String save_image_url, V2TIMVideoElem videoElem, V2TIMMessage v2TIMMessage, boolean is_show) {
        String videoFileName = "videos_" + videoUUID;
        // A landscape cover gives sizeH 212 and sizeW 128; a portrait or square cover gives 128
        // and 212. For own videos both values are halved, so a 640x360 cover gives 106 and 64.
        final int sizeH = videoElem.getSnapshotWidth() > videoElem.getSnapshotHeight() ? 212 : 128;
        final int sizeW = videoElem.getSnapshotWidth() > videoElem.getSnapshotHeight() ? 128 : 212;
        String save_vide_url = new File(videoDirs, videoFileName).getAbsolutePath();
        File videoFile = new File(save_vide_url);
        if (!videoFile.exists()) {
            videoElem.downloadVideo(save_vide_url, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                }

                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess() {
                    if (is_createview) {
                        viderlist.add(save_vide_url);
                        if (is_show) {
                            snapshotHeights1 = sizeH / 2;
                            snapshotWidths1 = sizeW / 2;
                        }
                        if (is_show) {
                            // Own rows use the halved size and the own avatar; peer rows use the
                            // full size and call getuserinfo, which also refreshes the title.
                            addCommonView_video(MineImOneActivity.this, im_msg_line, save_image_url, is_show, viderlist.size() - 1, snapshotHeights1, snapshotWidths1, v2TIMMessage.getMsgID() + ".mp4", getmy_userinfo());
                        } else {
                            addCommonView_video(MineImOneActivity.this, im_msg_line, save_image_url, is_show, viderlist.size() - 1, sizeH, sizeW, v2TIMMessage.getMsgID() + ".mp4", getuserinfo(logo_img_url));
                        }
                    }
                }
            });
        } else {
            if (is_createview) {
                viderlist.add(save_vide_url);
                if (is_show) {
                    snapshotHeights1 = sizeH / 2;
                    snapshotWidths1 = sizeW / 2;
                }
                if (is_show) {
                    addCommonView_video(MineImOneActivity.this, im_msg_line, save_image_url, is_show, viderlist.size() - 1, snapshotHeights1, snapshotWidths1, v2TIMMessage.getMsgID() + ".mp4", getmy_userinfo());
                } else {
                    addCommonView_video(MineImOneActivity.this, im_msg_line, save_image_url, is_show, viderlist.size() - 1, sizeH, sizeW, v2TIMMessage.getMsgID() + ".mp4", getuserinfo(logo_img_url));
                }
            }
        }
    }

    /**
     * Type 0 shows a menu with copy and quote, and any other type shows a menu with quote only;
     * every caller here passes 0. The popup takes focus, ignores outside touches and is anchored
     * below the pressed view with no offset. Copy uses the TextView's current text, while quote
     * uses copy_msg and name as they were passed in.
     */
    public void initToStoreDialog(View view, Context context, TextView msg_view_text, int type, String copy_msg, String name) {
        if (type == 0) {
            View menuView = View.inflate(context, R.layout.dialog_menu, null);
            final PopupWindow popupWindow = new PopupWindow(menuView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.showAsDropDown(view, 0, 0);
            TextView dialog_copy = menuView.findViewById(R.id.dialog_copy);
            TextView dialog_quote = menuView.findViewById(R.id.dialog_quote);
            dialog_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    AllUtil.textcopy(context, msg_view_text.getText().toString());
                }
            });
            dialog_quote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    show_quote(name, copy_msg);
                }
            });

        } else {
            View menuView = View.inflate(context, R.layout.dialog_menu1, null);
            final PopupWindow popupWindow = new PopupWindow(menuView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.showAsDropDown(view, 0, 0);
            TextView dialog_quote = menuView.findViewById(R.id.dialog_quote);
            dialog_quote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    show_quote(name, copy_msg);
                }
            });
        }


    }

    /**
     * Fills and shows the quote bar, adding a colon after the name, so the nickname abc is shown
     * as "abc:". It also sets is_quote, which the quote_del button clears.
     */
    public void show_quote(String name, String copy_msg) {
        is_quote = true;
        line_quote.setVisibility(View.VISIBLE);
        quote_msg.setText(copy_msg);
        quote_name.setText(name + ":");
    }
}
