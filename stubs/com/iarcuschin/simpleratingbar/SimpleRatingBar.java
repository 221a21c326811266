/*
 * Small replacement of the SimpleRatingBar library, written for this project from the app's call
 * sites: a row of five stars drawn in code. Touching the row sets the rating to the star under the
 * finger (whole stars, 1 to 5); the listener hears every change.
 */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {
    private static final int NUMBER_OF_STARS = 5;
    private static final int FILLED_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final int mDefaultStarSize;
    /**
     * The rating changes only by touch: the library's SimpleRatingBar has getRating and setRating,
     * but this stub gives code no way to read or set it.
     */
    private float mRating;
    private OnRatingBarChangeListener mListener;

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        // The attributes reach only View here; this stub reads none of the library's own srb_
        // attributes, so a star count, star size or colour set in XML has no effect.
        super(context, attrs);
        mDefaultStarSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        mListener = listener;
    }

    /** Sets the rating the user touched and tells the listener. */
    private void rateByUser(float rating) {
        mRating = rating;
        invalidate();
        if (mListener != null) {
            mListener.onRatingChanged(this, rating, true);
        }
    }

    private float starSize() {
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUMBER_OF_STARS;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(byWidth, byHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mDefaultStarSize * NUMBER_OF_STARS + getPaddingLeft() + getPaddingRight();
        int height = mDefaultStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            float size = starSize();
            // Touches round up to a whole star here, while the library can also step in fractions
            // set by its step size.
            float touched = size <= 0 ? 1 : (float) Math.ceil((event.getX() - getPaddingLeft()) / size);
            float rating = Math.max(1, Math.min(NUMBER_OF_STARS, touched));
            if (rating != mRating) {
                rateByUser(rating);
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) {
            return;
        }
        buildStar(size);
        for (int i = 0; i < NUMBER_OF_STARS; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * size, getPaddingTop());
            mPaint.setColor(i < mRating ? FILLED_COLOR : EMPTY_COLOR);
            canvas.drawPath(mStar, mPaint);
            canvas.restore();
        }
    }

    /** A five-pointed star filling a square of the given side, with a small margin. */
    private void buildStar(float size) {
        mStar.reset();
        float centre = size / 2;
        float outer = size * 0.45f;
        float inner = outer * 0.4f;
        for (int point = 0; point < 10; point++) {
            double angle = Math.PI / 5 * point - Math.PI / 2;
            float radius = point % 2 == 0 ? outer : inner;
            float x = centre + (float) (radius * Math.cos(angle));
            float y = centre + (float) (radius * Math.sin(angle));
            if (point == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
