/*
 * Countdown label that posts itself to the view's handler and ticks once a second. It shows
 * minutes and seconds left for status 1 and a timeout text at zero.
 */
package com.cynono.storelm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cynono.storelm.R;

public class TimeTextView extends TextView implements Runnable {

    public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context) {
        super(context);
    }

    /**
     * Only the first call posts the runnable; later calls replace status and time for the next
     * tick.
     */
    public synchronized void setTime(int status, int time) {
        this.status = status;
        this.time = time;
        if (!isRun()) {
            run = true;
                post(this); // 开始倒计时
        }
    }

    public int getTime() {
        return time;
    }

    public boolean isRun() {
        return run;
    }

    @Override
    public synchronized void run() {
        run = true;
        if (time > 0) {
            time--;
        }
        // Reposts before formatting, so ticks continue every second even after time reaches 0.
        postDelayed(this, 1000);
        String strTime = "00:00";
        if (time > 0) {
            // Example: time 125 drops to 124, giving fen 2 and miao 4, shown as 02:04.
            int fen = time / 60;
            int miao = time - fen * 60;
            strTime = (fen < 10 ? "0" + fen : "" + fen) + ":" + (miao < 10 ? "0" + miao : "" + miao);
        }
        if (status == 1) {
            this.setText("待付款 剩余 " + strTime);
            this.setTextColor(getResources().getColor(R.color.home_item_color));
        }
        // At zero this overwrites the text set just above.
        if (time == 0 && status == 1) {
            this.setText("支付超时");
            this.setTextColor(getResources().getColor(R.color.home_item_color));
        }
    }

    private int time;
    /**
     * 状态，1-待付款
     */
    private int status;

    private boolean run = false;
}
