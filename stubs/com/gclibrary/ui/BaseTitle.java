/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gclibrary.util.ScrUtils;

/**
 * A title bar: a spacer as tall as the status bar, then a row with the back arrow, the title in
 * the middle and an action text on the right. The back arrow finishes the activity unless the
 * caller gives it another listener.
 */
public class BaseTitle extends LinearLayout {

    private static final int TEXT_COLOR = 0xFF333333;

    private final View vStatusBar;
    private final ImageView ivLeft;
    private final TextView tvLeft;
    private final TextView tvRight;

    public BaseTitle(Context context) {
        this(context, null);
    }

    public BaseTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        vStatusBar = new View(context);
        int statusId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        addView(vStatusBar, LayoutParams.MATCH_PARENT, statusId > 0 ? getResources().getDimensionPixelSize(statusId) : 0);

        FrameLayout bar = new FrameLayout(context);
        addView(bar, LayoutParams.MATCH_PARENT, ScrUtils.dpToPx(context, 48));
        ivLeft = new ImageView(context);
        ivLeft.setImageDrawable(new BackArrow(ScrUtils.dpToPx(context, 2)));
        ivLeft.setScaleType(ImageView.ScaleType.CENTER);
        ivLeft.setContentDescription("返回");
        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        bar.addView(ivLeft, new FrameLayout.LayoutParams(ScrUtils.dpToPx(context, 48), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));
        tvLeft = text(context, 17);
        bar.addView(tvLeft, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        tvRight = text(context, 14);
        int pad = ScrUtils.dpToPx(context, 15);
        tvRight.setPadding(pad, 0, pad, 0);
        bar.addView(tvRight, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    private static TextView text(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setTextColor(TEXT_COLOR);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        return tv;
    }

    /** Sets the title, and shows the bar (BaseActivity and BaseFragment keep it hidden until then). */
    public void setTvLeft(String title) {
        tvLeft.setText(title);
        setVisibility(VISIBLE);
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public void setTvRight(String text) {
        tvRight.setText(text);
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public View getvStatusBar() {
        return vStatusBar;
    }

    public void setTitleBgTransparent() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setTitleBgColorRes(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }

    /** Hides the back arrow. */
    public void setBackVisibility() {
        ivLeft.setVisibility(GONE);
    }

    /** A left-pointing chevron, drawn in the title's text colour. */
    private static class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        BackArrow(int stroke) {
            paint.setColor(TEXT_COLOR);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
            size = stroke * 9;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            Path path = new Path();
            path.moveTo(b.left + b.width() * 0.7f, b.top + b.height() * 0.1f);
            path.lineTo(b.left + b.width() * 0.3f, b.exactCenterY());
            path.lineTo(b.left + b.width() * 0.7f, b.top + b.height() * 0.9f);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
