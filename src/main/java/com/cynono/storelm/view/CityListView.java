/*
 * Draws a vertical index strip of LETTERS in equal rows and turns touches into letter choices.
 * onTouchEvent maps the finger's y to a row, stores it in choose and tells the listener when it
 * changes, and onDraw paints that row red. Lifting or cancelling resets choose to -1 so no row
 * stays highlighted.
 */
package com.cynono.storelm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表的字母索引: the index letters top to bottom; touching or sliding over one reports it
 * once each time the letter under the finger changes.
 */
public class CityListView extends View {
    private static final String[] LETTERS = {"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private int choose = -1;

    public CityListView(Context context) {
        super(context);
    }

    public CityListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each of the 29 entries gets getHeight()/29 pixels. Text size is the smaller of 70% of a
        // row and 45% of the width, and the width cap keeps the two-character entries inside a
        // narrow strip.
        float rowHeight = (float) getHeight() / LETTERS.length;
        paint.setTextSize(Math.min(rowHeight * 0.7f, getWidth() * 0.45f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.RED : Color.DKGRAY);
            // The baseline sits at 0.7 of each row; for example, a row height of 20 puts the first
            // baseline at y 14.
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 0.7f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to a row by proportion. On a 580-pixel view, y 45 gives 45/580*29 = 2.25, so
        // index 2, "A". A y at or past the bottom gives 29 or more and is ignored below, while a
        // slightly negative y truncates to 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                break;
            default:
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
