package com.cynono.storelm.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.gclibrary.ui.adapter.BaseViewPagerAdatper;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.fragment.splash.Guide3Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页: the launcher. It shows the guide pager; the last page's button opens the main screen or
 * login and then closes this screen through close.
 */
public class SplashActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new Guide3Fragment());
        List<String> titles = new ArrayList<>();
        titles.add("");
        ViewPager vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        vpGuide.setAdapter(new BaseViewPagerAdatper(getSupportFragmentManager(), fragments, titles));
    }

    /**
     * Ends the splash flow; activity is the screen the guide page is shown in.
     */
    public static void close(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }
}
