/*
 * Flags a location as suspect when the system's last known fix, requested from the network
 * provider, reports a different provider name.
 */
package com.amap.location.sdk.discern.provider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.location.LocationManager;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.sdk.discern.DiscernStrategy;
import com.amap.location.signal.impl.scan.DeviceInfo;
import com.amap.location.signal.impl.scan.PermissionChecker;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;

/**
 * 判断是否从Android系统NetWorkProvider获取位置
 */

public class NetworkProviderStrategy extends DiscernStrategy {


  public NetworkProviderStrategy(AmapLooper looper, int catSafe, int type) {
    super(looper, catSafe, type);
  }

  @SuppressLint("MissingPermission")
  @Override
  public VALocationResult evaluate(Location location) {
    VALocationResult result = new VALocationResult();
    // Without fine location permission, only a message is set and no score is given.
    if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
      result.msg = "va: no loc permission";
      return result;
    }

    try {
      android.location.Location androidLocation = DeviceInfo.getLocationManager()
          .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

      if (androidLocation != null) {
        if (!androidLocation.getProvider().equals(LocationManager.NETWORK_PROVIDER)) {
          // Example: if the returned fix names "gps" as its provider, the result is scored 100.
          setScore(result, 100, "");
        }
      }
    } catch (Exception e) {
      // Failures are reported with an "nlp:" prefix and the unscored result is returned.
      UpTunnel.reportBlockData(102143, ("nlp:" + e.getMessage()).getBytes());
    }
    return result;
  }

  @Override
  public void onStop() {

  }

  @Override
  public void onStart() {
  }
}
