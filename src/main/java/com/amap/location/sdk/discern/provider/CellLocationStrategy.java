package com.amap.location.sdk.discern.provider;

import com.amap.location.sdk.discern.DiscernStrategy;
import com.amap.location.support.handler.AmapLooper;

/**
 * Would compare the system's cell location with the location. The code holds no rule for it, so it
 * finds nothing (code 0, DiscernStrategy's default) and the other strategies decide.
 */
public class CellLocationStrategy extends DiscernStrategy {

  public CellLocationStrategy(AmapLooper looper, int catSafe, int type) {
    super(looper, catSafe, type);
  }
}
