/*
 * ViewPager subclass that passes move and up touch events to two private handlers. For every
 * action it then returns ViewPager's own onTouchEvent result.
 */
package com.cynono.storelm.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UiViewPager extends ViewPager{
    public UiViewPager(Context context) {
        super(context);
    }

    public UiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                handleMoveEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
                handleUpEvent(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * The body is empty, so up events get only ViewPager's default handling.
     */
    private void handleUpEvent(MotionEvent event) {

    }

    /**
     * Also empty, so move events behave exactly as in ViewPager.
     */
    private void handleMoveEvent(MotionEvent event) {

    }
}
