/*
 * Hosts StoreZkBT1Framgment in fl_content under a title read from a ZKModel passed as a JSON
 * string in the "typeEntity" extra. onCreate sets up the status bar and binds views, then initData
 * parses the extra with Gson, sets the title and puts the fragment in place. The search bar opens
 * HomeSearchActivity with a shared-element transition.
 */
package com.cynono.storelm.ui.activity.home;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.util.Tools;
import com.google.gson.Gson;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.TypeEntity;
import com.cynono.storelm.model.ZKModel;
import com.cynono.storelm.ui.fragment.StoreZkBT1Framgment;
import com.cynono.storelm.utils.AllUtil;

public class HomeBTActivity extends FragmentActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private TypeEntity typeEntity;
    ZKModel zkmodel;

    protected int getLayoutId() {
        return R.layout.activity_home_shop3;
    }

    protected void initView() {

    }

    protected void initData() {
        Gson gson = new Gson();
        // The extras must exist, and the "typeEntity" value's toString must be valid ZKModel JSON.
        // Missing extras throw a NullPointerException, and malformed JSON makes Gson throw.
        zkmodel = gson.fromJson(getIntent().getExtras().get("typeEntity").toString(), ZKModel.class);
        title_text.setText(zkmodel.getTitle());

        StoreZkBT1Framgment storeFramgment = new StoreZkBT1Framgment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("typeEntity", typeEntity);
        storeFramgment.setArguments(bundle);
        Tools.switchFragmentContent(this, R.id.fl_content, storeFramgment);
    }

    /**
     * 1. Activity的生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which the window requires for feature requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decorView = this.getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_home_shop3);
        ButterKnife.bind(this);
        initData();
        // Called after binding because it is given the bound title view.
        AllUtil.getStatusBarHeight(title, this);

    }

    @OnClick({R.id.back_title, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.ll_search:
                Intent intent = new Intent(this, HomeSearchActivity.class);
                // llSearch is shared under the transition name "search", so the search screen must
                // use the same name for the animation to connect.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, llSearch, "search");
                startActivity(intent, options.toBundle());
                break;
        }

    }

}
