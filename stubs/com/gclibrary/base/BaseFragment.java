/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gclibrary.ui.BaseTitle;
import com.hwangjr.rxbus.RxBus;

/**
 * The fragments' base: onCreateView gives getLayoutId() under a title bar (hidden until a title
 * is set) in llRoot; initView() and initData() run once the subclass's onCreateView (where it
 * binds its views) has returned. The fragment receives RxBus events while it exists.
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity context;
    protected BaseTitle baseTitle;
    protected Dialog dialog;
    protected LinearLayout llRoot;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        llRoot = new LinearLayout(context);
        llRoot.setOrientation(LinearLayout.VERTICAL);
        baseTitle = new BaseTitle(context);
        baseTitle.setVisibility(View.GONE);
        llRoot.addView(baseTitle, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View content = inflater.inflate(getLayoutId(), llRoot, false);
        llRoot.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return llRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    public void launch(Class<?> cls) {
        launch(cls, null);
    }

    public void launch(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
