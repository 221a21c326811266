/*
 * Scores a location 100 when any installed package name matches one of the names in
 * DiscernConfig.apps, which loadConfig fills from the "apps" config list.
 */
package com.amap.location.sdk.discern.strategy;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.sdk.discern.DiscernConfig;
import com.amap.location.sdk.discern.DiscernStrategy;
import com.amap.location.signal.impl.scan.DeviceInfo;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;

import java.util.List;

/**
 * 已安装App特征检测
 */

public class InstalledAppStrategy extends DiscernStrategy {

  public InstalledAppStrategy(AmapLooper looper, int catSafe, int type) {
    super(looper, catSafe, type);
  }

  @Override
  public VALocationResult evaluate(Location location) {
    VALocationResult result = new VALocationResult();
    try {
      String[] allowApps = DiscernConfig.apps;
      // With no configured names, the result is returned with the message "no pkg" and no score.
      if (allowApps == null || allowApps.length == 0) {
        result.msg = "no pkg";
        return result;
      }
      PackageManager pm = DeviceInfo.getPackageManager();
      // GET_META_DATA makes each PackageInfo carry metadata, but only packageName is compared.
      List<PackageInfo> packs = pm.getInstalledPackages(PackageManager.GET_META_DATA);
      for (int j = 0; j < packs.size(); j++) {
        for (String app : DiscernConfig.apps) {
          if (packs.get(j).packageName.equals(app)) {
            // The first match ends the scan, and the matched name goes into the result.
            setScore(result, 100, app);
            return result;
          }
        }
      }
    } catch (Exception e) {
      ALLog.d(e);
      // Errors are logged and reported with an "app:" prefix; the unscored result is returned.
      UpTunnel.reportBlockData(102143, ("app:" + e.getMessage()).getBytes());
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
