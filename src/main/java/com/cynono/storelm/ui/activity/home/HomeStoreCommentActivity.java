package com.cynono.storelm.ui.activity.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.fragment.home.HomeStorePjFragment;
import com.cynono.storelm.utils.AllUtil;
import com.cynono.storelm.utils.ModelManager;

/**
 * All reviews of a store, with the tabs and list of HomeStoreActivity's review page
 * (HomeStorePjFragment). HomeStoreCopyActivity opens it without extras: the store is the one that
 * screen keeps in ModelManager while it is shown.
 */
public class HomeStoreCommentActivity extends FragmentActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title)
    LinearLayout title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_shop);
        ButterKnife.bind(this);
        AllUtil.getStatusBarHeight(title, this);
        title_text.setText("评价");
        HomeStorePjFragment pjFragment = new HomeStorePjFragment();
        // The fragment reads the store when it first requests, so it is set before it is shown.
        pjFragment.setStoreEntity(ModelManager.getInstance().getLargeModel());
        Tools.switchFragmentContent(this, R.id.fl_content, pjFragment);
    }

    @OnClick(R.id.back_title)
    public void onViewClicked(View view) {
        finish();
    }
}
