/*
 * Scroll view that asks its ancestors to stop intercepting a drag once it moves more than 20 px
 * vertically from where it went down. Scrolling itself is left to ScrollView.
 */
package com.cynono.storelm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LjyScrollVIew extends ScrollView {
    float starty;

    public LjyScrollVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LjyScrollVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LjyScrollVIew(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                starty = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float endy = ev.getY();
                final float disty = endy - starty;
                // Example: down at y 100 and a move to y 125 gives 25, past the threshold in
                // either direction; starty only changes on the next ACTION_DOWN.
                if (Math.abs(disty) > 20) {
                    this.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
