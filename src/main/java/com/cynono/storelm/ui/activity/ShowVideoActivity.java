/*
 * Plays one video whose location arrives in the "Video_path" intent extra, using the layout's
 * aspect-ratio video view. onCreate binds the views, reads the extra and hands it to initData,
 * which parses it as a Uri and wires the listeners. Preparation starts playback and hides the
 * loading bar, a tap on the video toggles pause and play along with the start button overlay, and
 * completion shows the overlay again.
 */
package com.cynono.storelm.ui.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynono.storelm.R;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.view.AspectRatioVideoView;

public class ShowVideoActivity extends FragmentActivity {
    public String Video_path;

    @BindView(R.id.video_view)
    AspectRatioVideoView video_view;
    @BindView(R.id.start_btn)
    ImageView start_btn;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.jindu)
    ProgressBar jindu;

    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;



    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    protected void initView() {

    }

    /**
     * Parses the passed location into a Uri and gives it to the video view, which prepares it and
     * reports back through the listeners set below.
     */
    protected void initData(String paths) {
        Uri uri = Uri.parse(paths);
        video_view.setVideoURI(uri);
        video_view.requestFocus();
        MediaPlayer.OnCompletionListener OnCompletionListeners = new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                start_btn.setVisibility(View.VISIBLE);
            }
        };
        video_view.setOnClickListener(new View.OnClickListener() {  //暂停或播放
            @Override
            public void onClick(View view) {
                // The start button overlay mirrors playback: visible while paused, hidden while
                // playing.
                if (video_view.isPlaying()) {
                    video_view.pause();
                    start_btn.setVisibility(View.VISIBLE);
                } else {
                    video_view.start();
                    start_btn.setVisibility(View.GONE);
                }
            }

        });

        // 准备监听
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback begins automatically once prepared, and the loading bar is hidden at
                // the same moment.
                video_view.start();//开始播放
                jindu.setVisibility(View.GONE);
            }
        });

        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end of the video the overlay returns; a tap then restarts playback
                // through the click listener's start branch.
                start_btn.setVisibility(View.VISIBLE);
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            //设置透明状态栏，这样才能让 ContentView 向上
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            View decorView = getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();

            decorView.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // The layout must be set and bound before initData uses video_view, start_btn and jindu.
        setContentView(R.layout.activity_showvideo);
        ButterKnife.bind(this);
        // Read once at creation; a later intent does not change the playing video.
        Video_path = getIntent().getStringExtra("Video_path");
        initData(Video_path);
        AllUtil.getStatusBarHeight(title, this);

    }

    @OnClick(R.id.back_title)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
          finish();
                break;
        }
    }


}
