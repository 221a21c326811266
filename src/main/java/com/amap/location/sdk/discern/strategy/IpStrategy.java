package com.amap.location.sdk.discern.strategy;

import com.amap.location.sdk.discern.DiscernStrategy;
import com.amap.location.support.handler.AmapLooper;

/**
 * Would compare the phone's IP address with the location. The code holds no rule for it, so it
 * finds nothing (code 0, DiscernStrategy's default) and the other strategies decide.
 */
public class IpStrategy extends DiscernStrategy {

  public IpStrategy(AmapLooper looper, int catSafe, int type) {
    super(looper, catSafe, type);
  }
}
