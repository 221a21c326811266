package com.cynono.storelm.ui.activity.wuye;

import android.support.v4.app.Fragment;

import com.cynono.storelm.ui.fragment.wuye.WuYeLTCentereFragment;

import java.util.Arrays;

/**
 * My forum posts (论坛中心), opened after a post is published: the forum list screen with one
 * WuYeLTCentereFragment page per entry in titles; the page's "type" (its index) picks the review
 * status listed.
 */
public class WuYeLTCenterActivity extends WuYeLTListActivity {

    public WuYeLTCenterActivity() {
        titles = Arrays.asList("全部", "待审核", "审核失败", "已发布");
    }

    @Override
    protected Fragment newPage() {
        return new WuYeLTCentereFragment();
    }
}
