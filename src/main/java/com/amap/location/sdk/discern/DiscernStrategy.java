package com.amap.location.sdk.discern;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.type.location.Location;

/**
 * One way to tell a spoofed location. catSafe is the category a finding reports as its code, type
 * the strategy's id. start and stop run onStart and onStop once each, for the strategies that
 * gather data in between. A strategy whose rule the code does not hold finds nothing (code 0).
 */
public abstract class DiscernStrategy {
    protected final AmapLooper looper;
    protected final int catSafe;
    public final int type;
    private boolean started;

    public DiscernStrategy(AmapLooper looper, int catSafe, int type) {
        this.looper = looper;
        this.catSafe = catSafe;
        this.type = type;
    }

    public VALocationResult evaluate(Location location) {
        return new VALocationResult();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public synchronized void start() {
        if (!started) {
            started = true;
            onStart();
        }
    }

    public synchronized void stop() {
        if (started) {
            started = false;
            onStop();
        }
    }

    /**
     * Records a finding of this strategy with its score.
     */
    protected void setScore(VALocationResult result, int score, String msg) {
        result.code = catSafe;
        result.score = score;
        result.type = type;
        result.msg = msg;
    }
}
