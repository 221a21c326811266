/*
 * Lays out children as a LinearLayout but first clips its own canvas to a curved region along the
 * right edge. It fills that region with a new default Paint before the normal drawing.
 */
package com.cynono.storelm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GoodsRelativeLayout extends LinearLayout {
    public GoodsRelativeLayout(Context context) {
        super(context);
        init();
    }

    public GoodsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoodsRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        path = new Path();
    }

    private Paint paint;
    private Path path;

    @Override
    protected void onDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();
        float r = 16.0f;
        path.reset();
        path.moveTo(width - r, 0);
        path.lineTo(width, 0);
        // The path goes from r left of the top-right corner to the corner, curves back to (width -
        // r, r), drops to the bottom at width - r, then curves through a point r below the edge.
        path.quadTo(width, r, width - r, r);
        path.lineTo(width - r, height);
        path.quadTo(width, height + r, width - r, height);
        // The clip is not restored, so super.onDraw also draws only inside this region.
        canvas.clipPath(path);
        paint.setAntiAlias(true);
        canvas.drawPaint(paint);
        super.onDraw(canvas);
    }
}
