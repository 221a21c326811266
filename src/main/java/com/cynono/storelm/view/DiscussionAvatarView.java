package com.cynono.storelm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynono.storelm.utils.GlideUtil;
import com.gclibrary.util.ScrUtils;

/**
 * 拼团头像: a row of round avatars, each one partly over the one before.
 */
public class DiscussionAvatarView extends LinearLayout {
    private static final int SIZE_DP = 28;
    private static final int OVERLAP_DP = 8;

    public DiscussionAvatarView(Context context) {
        super(context);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An avatar from its url.
     */
    public void addData(String url) {
        GlideUtil.loadCircle(getContext(), url, addAvatar());
    }

    /**
     * A local picture (R.mipmap), e.g. the place still free.
     */
    public void addData(int resId) {
        addAvatar().setImageResource(resId);
    }

    private ImageView addAvatar() {
        ImageView avatar = new ImageView(getContext());
        int size = ScrUtils.dpToPx(getContext(), SIZE_DP);
        LayoutParams params = new LayoutParams(size, size);
        if (getChildCount() > 0) {
            params.leftMargin = -ScrUtils.dpToPx(getContext(), OVERLAP_DP);
        }
        addView(avatar, params);
        return avatar;
    }
}
