/*
 * Hosts a StoreFramgment for one category, taken from the intent's serialized "typeEntity", under
 * a custom title bar drawn beneath a light status bar. onCreate sets the window flags, then the
 * content view, binds views and calls initData, which sets the title and places the fragment with
 * the category in its arguments. The title bar is adjusted for the status bar height only after
 * that. The back button closes the screen, and the search bar opens HomeSearchActivity with a
 * shared-element transition.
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
import com.cynono.storelm.R;
import com.cynono.storelm.entity.TypeEntity;
import com.cynono.storelm.ui.fragment.StoreFramgment;
import com.cynono.storelm.utils.AllUtil;

public class HomeShop3Activity extends FragmentActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.title)
    LinearLayout title;
    private TypeEntity typeEntity;

    protected int getLayoutId() {
        return R.layout.activity_home_shop3;
    }

    protected void initView() {

    }

    protected void initData() {
        // Converts the category's toString with AllUtil.ToBeJson and logs it; this line already
        // needs the extras and the "typeEntity" entry to be present.
        AllUtil.GetLog(1, "typeEntity", AllUtil.ToBeJson(getIntent().getExtras().getSerializable("typeEntity").toString()));
        typeEntity= (TypeEntity) getIntent().getExtras().getSerializable("typeEntity");
        title_text.setText(typeEntity.title);
        StoreFramgment storeFramgment = new StoreFramgment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("typeEntity", typeEntity);
        // The category reaches the fragment through its arguments under the same "typeEntity" key.
        storeFramgment.setArguments(bundle);
        Tools.switchFragmentContent(this, R.id.fl_content, storeFramgment);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which this order keeps.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets the layout extend under the
            // status bar; the title bar is adjusted for that later through
            // AllUtil.getStatusBarHeight.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }
            //设置状态栏文字颜色及图标为深色
            View decorView = getWindow().getDecorView();
            // Reads the current flags back and ORs in LIGHT_STATUS_BAR, so the two layout flags
            // set above are kept. LIGHT_STATUS_BAR only takes effect from API 23, although this
            // block runs from 19.
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }

        setContentView(R.layout.activity_home_shop3);
        ButterKnife.bind(this);
        // initData writes to the bound title_text, so it must follow ButterKnife.bind.
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }

    @OnClick({R.id.back_title, R.id.ll_search})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.ll_search:
                intent = new Intent(HomeShop3Activity.this, HomeSearchActivity.class);
                // llSearch is the shared element under the transition name "search"; the target
                // screen's view needs the same name for the animation to connect.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(HomeShop3Activity.this, llSearch, "search");
                startActivity(intent, options.toBundle());
                break;
        }
    }

}
