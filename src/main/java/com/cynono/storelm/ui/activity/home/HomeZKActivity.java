/*
 * Hosts a store list fragment under a title bar. onCreate removes the window title, styles the
 * status bar, then inflates and binds the layout. initData then parses the "typeEntity" extra as
 * JSON into a ZKModel, shows its title and places a StoreZkBTFramgment into fl_content. Tapping
 * the search bar opens the search screen with a shared-element transition, and the back button
 * finishes.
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
import com.cynono.storelm.ui.fragment.StoreZkBTFramgment;
import com.cynono.storelm.utils.AllUtil;

public class HomeZKActivity extends FragmentActivity {
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    ZKModel zkmodel;
    private TypeEntity typeEntity;

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * 获取ConLayout视图
     */
    protected int getLayoutId() {
        return R.layout.activity_home_shop3;
    }

    /**
     * 初始化View
     */
    protected void initView() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {
        Gson gson=new Gson();
        // The extra is read through toString and parsed with Gson, so it is expected to hold the
        // JSON text of a ZKModel.
        zkmodel = gson.fromJson(getIntent().getExtras().get("typeEntity").toString(), ZKModel.class);
        title_text.setText(zkmodel.getTitle());
        // The fragment gets its arguments in a Bundle under the "typeEntity" key before it is
        // swapped into fl_content.
        StoreZkBTFramgment storeFramgment = new StoreZkBTFramgment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("typeEntity", typeEntity);
        storeFramgment.setArguments(bundle);
        Tools.switchFragmentContent(this, R.id.fl_content, storeFramgment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 19) {

            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decorView = getWindow().getDecorView();

            int option = decorView.getSystemUiVisibility();

            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_home_shop3);
        ButterKnife.bind(this);
        // initData runs after ButterKnife.bind because it writes to title_text.
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }


    @OnClick({R.id.back_title, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.ll_search:
                Intent intent1 = new Intent(this, HomeSearchActivity.class);

                // The search bar is the shared element named "search", so the search screen
                // animates from it when one of its views has the same transition name.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, llSearch, "search");

                startActivity(intent1, options.toBundle());
                break;
        }
    }
}
