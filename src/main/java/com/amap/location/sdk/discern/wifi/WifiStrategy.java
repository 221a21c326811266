/*
 * Compares the passed location with the network locator's latest fix and scores it by how far
 * apart they are. When no network fix exists yet it returns code 9, which makes LocationDiscern
 * start all strategies. onStart subscribes this strategy to network location updates every 3000
 * ms, and onStop removes that subscription. The listener itself ignores callbacks; its only role
 * is the registration that onStart and onStop manage.
 */
package com.amap.location.sdk.discern.wifi;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.fusion.iod.GeoDistance;
import com.amap.location.sdk.discern.DiscernStrategy;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;

/**
 * 比较网络定位与传入位置的距离
 */

public class WifiStrategy extends DiscernStrategy {

  private NetworkLocationListener networkListener = new NetworkLocationListener(0x00000200) {
    @Override
    public void onLocationChanged(AmapLocationNetwork amapLocation, AmapFps amapFps) {

    }
  };

  public WifiStrategy(AmapLooper looper, int catSafe, int type) {
    super(looper, catSafe, type);
  }

  @Override
  public VALocationResult evaluate(Location location) {
    VALocationResult result = new VALocationResult();
    try {
      if (!AmapContext.getSignalManager().getWifi().isWifiEnabled()) {
        // Returned when Wi-Fi is off, before any distance is computed.
        result.code = -3;
        return result;
      }

      com.amap.location.type.location.Location lastLocation =
          AmapContext.getNetworkLocator().getLastAmapLocationNetwork();
      if (lastLocation == null) {
        // No network fix is available yet; LocationDiscern treats this code as a signal to wait
        // and rerun later.
        result.code = 9;
        return result;
      }
      int distance = GeoDistance.getDistance(lastLocation.getLongitude(), lastLocation.getLatitude(),
          location.getLongitude(), location.getLatitude());

      // Thresholds are checked from largest to smallest. Example: a distance of 750 fails the
      // >1000 test, passes the >500 test, and scores 40. Distances of 200 or less get no score.
      if (distance > 1000) {
        setScore(result, 60, "");
      } else if (distance > 500) {
        setScore(result, 40, "");
      } else if (distance > 200) {
        setScore(result, 20, "");
      }
      // For a suspect distance, the message packs the distance and the network fix's longitude,
      // latitude and accuracy, followed by the input location's type and UTC time, all separated
      // by commas.
      if (distance > 200) {
        result.msg = distance + "," + lastLocation.getLongitude() + "," +
            +lastLocation.getLatitude() + "," + lastLocation.getAccuracy()
            + "," + location.getType() + "," + location.getLocationUtcTime();
      }
    } catch (Exception e) {
      // String.valueOf keeps a null exception message from throwing while the report is built.
      UpTunnel.reportBlockData(102143, String.valueOf(e.getMessage()).getBytes());
    }
    return result;
  }

  @Override
  public void onStart() {
    // The interval is set before registering, and updates arrive on this strategy's looper.
    networkListener.setInterval(3000);
    AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false, looper);
  }

  @Override
  public void onStop() {
    AmapContext.getNetworkLocator().removeUpdates(networkListener);
  }
}
