/*
 * A ScrollView that, while a drag goes past the top or bottom edge, moves the content by half the
 * finger's Y position, capped at MAX_OVERSCROLL pixels. When the finger lifts, it springs the
 * content back into range. During moves, onTouchEvent records the starting viewport in mRect and
 * the applied offset in mOverScrollDistance. On up or cancel it starts an OverScroller
 * spring-back, and computeScroll moves the view along that scroller each frame.
 * setOverScrollEnabled(false) sends every touch straight to ScrollView.
 */
package com.cynono.storelm.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;
import android.widget.ScrollView;

public class Bounce1ScrollView extends ScrollView {
    private OverScroller mScroller;
    /**
     * The offset in pixels last applied beyond an edge; a nonzero value on release is what starts
     * the spring-back.
     */
    private int mOverScrollDistance = 0;
    
    // 配置参数
    private static final float SCROLL_RATIO = 0.5f;
    /**
     * This field is static, so setMaxOverScroll changes the cap for every instance, not only the
     * one it is called on.
     */
    private static int MAX_OVERSCROLL = 400;
    
    // 状态记录
    private Rect mRect = new Rect();
    /**
     * When false, onTouchEvent passes every event to ScrollView unchanged.
     */
    private boolean mCanOverScroll = true;

    public Bounce1ScrollView(Context context) {
        super(context);
        init();
    }

    public Bounce1ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mScroller = new OverScroller(getContext(), new DecelerateInterpolator());
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mCanOverScroll) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // springBack animates to the nearest Y between 0 and child height minus view
                // height, with X held at 0; invalidate makes computeScroll run and follow it.
                if (mOverScrollDistance != 0) {
                    mScroller.springBack(
                        getScrollX(),
                        getScrollY(),
                        0, 0,
                        0, getChildAt(0).getHeight() - getHeight()
                    );
                    invalidate();
                }
                mOverScrollDistance = 0;
                // Emptying mRect makes the next drag past an edge record a fresh starting
                // viewport.
                mRect.setEmpty();
                break;
                
            case MotionEvent.ACTION_MOVE:
                View child = getChildAt(0);
                if (child != null) {
                    int contentHeight = child.getHeight();
                    // This is how far the content can scroll inside the padded area; 0 means the
                    // child fits and no bounce is applied.
                    int maxScrollY = Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
                    
                    if (maxScrollY == 0) {
                        mOverScrollDistance = 0;
                        return super.onTouchEvent(ev);
                    }

                    int scrollY = getScrollY();
                    if (scrollY < 0) { // 顶部过度滚动
                        // The viewport is captured once per gesture, so every later move is
                        // measured from the same mRect.top.
                        if (mRect.isEmpty()) {
                            mRect.set(getScrollX(), getScrollY(), 
                                    getScrollX() + getWidth(), getScrollY() + getHeight());
                        }
                        
                        float deltaY = ev.getY();
                        // This uses the touch Y inside the view, not a movement delta. A finger at
                        // y=300 gives -150; at y=1000 it gives -500, which is clamped to -400. The
                        // view then scrolls to mRect.top plus that offset.
                        mOverScrollDistance = (int) (-deltaY * SCROLL_RATIO);
                        
                        if (Math.abs(mOverScrollDistance) > MAX_OVERSCROLL) {
                            mOverScrollDistance = mOverScrollDistance > 0 ? 
                                MAX_OVERSCROLL : -MAX_OVERSCROLL;
                        }
                        
                        scrollTo(getScrollX(), mRect.top + mOverScrollDistance);
                    } 
                    else if (scrollY > maxScrollY) { // 底部过度滚动
                        if (mRect.isEmpty()) {
                            mRect.set(getScrollX(), getScrollY(), 
                                    getScrollX() + getWidth(), getScrollY() + getHeight());
                        }
                        
                        // This is measured from the bottom edge. In a 1000 px tall view with the
                        // finger at y=800, deltaY is -200 and the offset is -100, so the target is
                        // mRect.top + maxScrollY - 100.
                        float deltaY = ev.getY() - getHeight();
                        mOverScrollDistance = (int) (deltaY * SCROLL_RATIO);
                        
                        if (Math.abs(mOverScrollDistance) > MAX_OVERSCROLL) {
                            mOverScrollDistance = mOverScrollDistance > 0 ? 
                                MAX_OVERSCROLL : -MAX_OVERSCROLL;
                        }
                        
                        scrollTo(getScrollX(), mRect.top + maxScrollY + mOverScrollDistance);
                    }
                }
                break;
        }
        // ScrollView still receives every event after this, including moves whose position was
        // just set above.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // This branch runs while the spring-back is in progress; postInvalidate schedules the next
        // frame until the scroller finishes, after which ScrollView's own computeScroll takes
        // over.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        } else {
            super.computeScroll();
        }
    }

    // 公开配置方法
    public void setMaxOverScroll(int distance) {
        MAX_OVERSCROLL = distance;
    }

    public void setOverScrollEnabled(boolean enabled) {
        mCanOverScroll = enabled;
    }
}
