/*
 * Uses the same layout and window setup as HomeShop3Activity but has no search entry. It builds
 * the category itself from the intent's "id" and "title" string extras instead of receiving a
 * serialized TypeEntity. initData fills a new TypeEntity, sets the title and hands the entity to a
 * StoreFramgment through its arguments. onCreate prepares the window, sets the content, binds
 * views, runs initData and then adjusts the title bar for the status bar.
 */
package com.cynono.storelm.ui.activity.home;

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

public class HomeShop3sActivity extends FragmentActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.title)
    LinearLayout title;
    private TypeEntity typeEntity;

    protected int getLayoutId() {
        return R.layout.activity_home_shop3;
    }

    protected void initView() {

    }

    protected void initData() {
        // Only id and title come from the intent; pid, image, sort and son are fixed here, so
        // every category opened this way carries the same values for them.
        typeEntity=new TypeEntity();
        // getStringExtra returns null when an extra is absent, so id and title can be null.
        typeEntity.setId(getIntent().getStringExtra("id"));
        typeEntity.setPid("20");
        typeEntity.setTitle(getIntent().getStringExtra("title"));
        typeEntity.setImage("http://test.admin.shop.example/upload/c2/ca93eef6a251dc0fa650a051cd0345.png");
        typeEntity.setSort(1);
        typeEntity.setSon(null);
        title_text.setText(typeEntity.title);
        StoreFramgment storeFramgment = new StoreFramgment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("typeEntity", typeEntity);
        storeFramgment.setArguments(bundle);
        Tools.switchFragmentContent(this, R.id.fl_content, storeFramgment);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Same window setup as HomeShop3Activity: the layout extends under the status bar, the
        // status bar is white from API 23, and its icons are dark.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }
            //设置状态栏文字颜色及图标为深色
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }

        setContentView(R.layout.activity_home_shop3);
        ButterKnife.bind(this);
        // initData writes to title_text, so it must follow ButterKnife.bind.
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }

    /**
     * Only the back button is bound, so the switch has a single case.
     */
    @OnClick(R.id.back_title)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
        }
    }
}
