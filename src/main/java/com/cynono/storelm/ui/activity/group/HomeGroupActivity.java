/*
 * Hosts a GroupStoreFramgment below a title bar and hands it the TypeEntity received from the
 * launching intent. onCreate styles the status bar, sets the layout and binds views with
 * ButterKnife, then calls initData, which relies on the bound title_text. A click on back_title
 * finishes the activity.
 */
package com.cynono.storelm.ui.activity.group;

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
import com.cynono.storelm.utils.AllUtil;

public class HomeGroupActivity extends FragmentActivity {

  @BindView(R.id.title_text) TextView title_text;
  @BindView(R.id.fl_content) FrameLayout flContent;
  @BindView(R.id.title) LinearLayout title;
  private TypeEntity typeEntity;

  protected int getLayoutId() {
    return R.layout.activity_group_shop;
  }

  protected void initView() {

  }

  protected void initData() {
    // Expects the starting intent to carry a serializable TypeEntity under the key "typeEntity".
    // The same key is reused for the fragment's arguments.
    typeEntity = (TypeEntity) getIntent().getExtras().getSerializable("typeEntity");
    title_text.setText(typeEntity.title);
    GroupStoreFramgment storeFramgment = new GroupStoreFramgment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("typeEntity", typeEntity);
    storeFramgment.setArguments(bundle);
    Tools.switchFragmentContent(this, R.id.fl_content, storeFramgment);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature has to come before setContentView, which is called further down in this
    // method.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Window window = getWindow();
      // LAYOUT_FULLSCREEN combined with LAYOUT_STABLE lets the layout extend beneath the status
      // bar.
      window.getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      // The white status bar background is set only from Android M upward.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          window.setStatusBarColor(Color.WHITE);
      }
      View decorView = getWindow().getDecorView();
      int option = decorView.getSystemUiVisibility();
      //设置状态栏字体为黑色
      option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      decorView.setSystemUiVisibility(option);
    }
    setContentView(R.layout.activity_home_shop3);
    ButterKnife.bind(this);
    // Runs after ButterKnife.bind because it writes to title_text, which is null until it is
    // bound.
    initData();
    AllUtil.getStatusBarHeight(title, this);
  }

  /**
   * Only back_title is handled here. Any other id falls through the switch with no effect.
   */
  @OnClick(R.id.back_title) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_title:
        this.finish();
        break;
    }
  }
}
