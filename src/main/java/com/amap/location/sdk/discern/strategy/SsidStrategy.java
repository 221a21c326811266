package com.amap.location.sdk.discern.strategy;

import com.amap.location.sdk.discern.DiscernStrategy;
import com.amap.location.support.handler.AmapLooper;

/**
 * Would compare the connected Wi-Fi's name with the location. The code holds no rule for it, so it
 * finds nothing (code 0, DiscernStrategy's default) and the other strategies decide.
 */
public class SsidStrategy extends DiscernStrategy {

  public SsidStrategy(AmapLooper looper, int catSafe, int type) {
    super(looper, catSafe, type);
  }
}
