/*
 * Final guide page. It binds the guide image, and when now_start is tapped it opens MainActivity
 * if a user ID is stored, or LoginActivity if not, then closes the splash activity. initView,
 * initData and initRv are empty, so all the work happens in onCreateView and the click handler.
 */
package com.cynono.storelm.ui.fragment.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gclibrary.SpUtils;
import com.gclibrary.base.BaseFragment;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.LoginActivity;
import com.cynono.storelm.ui.activity.MainActivity;
import com.cynono.storelm.ui.activity.SplashActivity;
import com.cynono.storelm.utils.AllUtil;

public class Guide3Fragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.guide)
    ImageView guide;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide3;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    private void initRv() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, so guide is already assigned when it is passed with the host
        // activity.
        AllUtil.getStatusBarHeight(guide, getActivity());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.now_start)
    public void onViewClicked(View view) {
        Intent intent;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.now_start:
                // TextUtils.isEmpty is true for both null and "", so a null or empty user ID leads
                // to LoginActivity.
                if (!TextUtils.isEmpty(SpUtils.getInstance().getUserID())) {
                    intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                // Runs on both branches, after the next activity has been started.
                SplashActivity.close(getActivity());
                break;
        }
    }
}
