package com.amap.location.sdk.discern.strategy;

import com.amap.location.sdk.discern.DiscernStrategy;
import com.amap.location.support.handler.AmapLooper;

/**
 * Would compare the cells the phone hears with the location. The code holds no rule for it, so it
 * finds nothing (code 0, DiscernStrategy's default) and the other strategies decide.
 */
public class CellStrategy extends DiscernStrategy {

  public CellStrategy(AmapLooper looper, int catSafe, int type) {
    super(looper, catSafe, type);
  }
}
