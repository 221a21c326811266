/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gclibrary.util.ScrUtils;

import java.util.List;

/**
 * A row of tab titles over a ViewPager, with an indicator under the checked one. A tap on a tab
 * turns the pager; the screen forwards the pager's three page callbacks to this strip.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ViewPager pager;
    private int currentPosition;
    private float currentOffset;
    private int selected;

    private int checkedTextSize;
    private int uncheckedTextSize;
    private int checkedTextColor = 0xFF333333;
    private int uncheckedTextColor = 0xFF999999;
    private int indicatorColor = 0xFFFF4A3D;
    private int indicatorHeight;
    private int indicatorMarginLeft;
    private boolean indicatorRound;
    private int underlineHeight;
    private int dividerPadding;
    private boolean shouldExpand = true;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        checkedTextSize = uncheckedTextSize = ScrUtils.dpToPx(context, 14);
        indicatorHeight = ScrUtils.dpToPx(context, 2);
        underlineHeight = ScrUtils.dpToPx(context, 1);
        dividerPadding = ScrUtils.dpToPx(context, 12);
    }

    public void setViewPager(ViewPager pager, List<String> titles) {
        this.pager = pager;
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            int pad = ScrUtils.dpToPx(getContext(), 12);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab);
        }
        selected = currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setLayoutParams(shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            boolean checked = i == selected;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, checked ? checkedTextSize : uncheckedTextSize);
            tab.setTextColor(checked ? checkedTextColor : uncheckedTextColor);
        }
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentOffset = positionOffset;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            int x = tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
            scrollTo(x, 0);
        }
        invalidate();
    }

    public void onPageSelected(int position) {
        selected = position;
        updateTabs();
    }

    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
            onPageScrolled(pager.getCurrentItem(), 0, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        paint.setColor(0x1A000000);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        for (int i = 0; i < count - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawRect(tab.getRight(), dividerPadding, tab.getRight() + 1, height - dividerPadding, paint);
        }
        View current = tabsContainer.getChildAt(Math.min(currentPosition, count - 1));
        float left = current.getLeft();
        float right = current.getRight();
        if (currentOffset > 0 && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        paint.setColor(indicatorColor);
        rect.set(left + indicatorMarginLeft, height - indicatorHeight, right - indicatorMarginLeft, height);
        float radius = indicatorRound ? indicatorHeight / 2f : 0;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    /** Text sizes in px of the checked tab and of the others. */
    public void setTextSize(int checkedPx, int uncheckedPx) {
        checkedTextSize = checkedPx;
        uncheckedTextSize = uncheckedPx;
        updateTabs();
    }

    public void setCheckedTextColor(int colorRes) {
        checkedTextColor = getResources().getColor(colorRes);
        updateTabs();
    }

    public void setUnCheckedTextColor(int colorRes) {
        uncheckedTextColor = getResources().getColor(colorRes);
        updateTabs();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int px) {
        indicatorHeight = px;
        invalidate();
    }

    /** How far the indicator stays in from each side of its tab, in px. */
    public void setIndicatorMarginLeft(int px) {
        indicatorMarginLeft = px;
        invalidate();
    }

    public void setIndicatorRound(boolean round) {
        indicatorRound = round;
        invalidate();
    }

    public void setUnderlineHeight(int px) {
        underlineHeight = px;
        invalidate();
    }

    /** Space in px above and below the lines between tabs. */
    public void setDividerPadding(int px) {
        dividerPadding = px;
        invalidate();
    }

    /** true: the tabs share the width equally; false: each is as wide as its title. */
    public void setShouldExpand(boolean expand) {
        shouldExpand = expand;
        updateTabs();
    }
}
