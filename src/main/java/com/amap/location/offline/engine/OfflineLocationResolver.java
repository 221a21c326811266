/*
 * Turns a cached cell record and an AP query result into one network location by calling native
 * routines and parsing their comma-separated replies. resolve runs the cell path first and feeds
 * that fix and the record's accuracy into the Wi-Fi path. It stores both fixes on the inputs and
 * returns the Wi-Fi fix if present, else the cell fix, else null. Along the way it bumps nested
 * counters for lookups made, found and resolved.
 */
package com.amap.location.offline.engine;

import com.amap.location.offline.engine.cache.ApQueryResult;
import com.amap.location.offline.engine.cache.CellCacheEntry;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

class OfflineLocationResolver {
   /**
    * Needs a found record with a confidence above 60. The native reply is read as
    * "lng,lat,accuracy", e.g. "116.4,39.9,550", with an integer accuracy. A malformed reply throws
    * and is logged, giving null.
    */
   private static AmapLocationNetwork resolveCellLocation(CellCacheEntry record) {
      if (record.found && record.conf > 60) {
         try {
            String result = AmapContext.getNativeAbility().gcl(record.lng, record.lat, record.acc);
            if (result != null) {
               String[] parts = result.split(",");
               AmapLocationNetwork location = new AmapLocationNetwork();
               location.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());
               location.setCoord(String.valueOf(0));
               // The cache type "file" marks a cell-only fix; OfflineLocateEngine.filterByType
               // relies on it.
               location.setCacheType("file");
               location.setLongitude(Double.parseDouble(parts[0]));
               location.setLatitude(Double.parseDouble(parts[1]));
               location.setAccuracy(Integer.parseInt(parts[2]));
               return location;
            }
         } catch (Throwable e) {
            ALLog.d(e);
         }

      }
      return null;
   }

   static AmapLocationNetwork resolve(CellCacheEntry record, ApQueryResult apResult, int minWifiCount) {
      AmapLocationNetwork cellLocation = resolveCellLocation(record);
      // The Wi-Fi path needs the cell fix first, because that fix is its base coordinate.
      AmapLocationNetwork wifiLocation = resolveWifiLocation(cellLocation, apResult, minWifiCount, record.acc);
      // Both fixes are kept on the inputs before any counting, so later saving and logging see
      // them even when the Wi-Fi fix wins.
      record.resolvedNetwork = cellLocation;
      apResult.resolved = wifiLocation;
      AmapLocationNetwork result;
      if (wifiLocation != null) {
         result = wifiLocation;
      } else if (cellLocation != null) {
         result = cellLocation;
      } else {
         result = null;
      }

      // The counters form a funnel: a record with an origin id, then one that was found, then one
      // that resolved to a fix.
      if (!TextUtils.isEmpty(record.originId)) {
         UpTunnel.addCount(100501);
         if (record.found) {
            UpTunnel.addCount(100503);
            if (record.resolvedNetwork != null) {
               UpTunnel.addCount(100505);
            }
         }
      }

      if (apResult.count > 0) {
         UpTunnel.addCount(100502);
         if (apResult.hitCount > 0) {
            // A hitCount below minWifiCount is counted separately. With a threshold of 0, every
            // match reaches it.
            if (apResult.hitCount >= minWifiCount) {
               UpTunnel.addCount(100504);
            } else {
               UpTunnel.addCount(100514);
            }

            if (apResult.resolved != null) {
               UpTunnel.addCount(100506);
            }
         }
      }

      // Only a non-null winner is tagged, with retype "1".
      if (result != null) {
         result.setRetype("1");
      }

      return result;
   }

   private static AmapLocationNetwork resolveWifiLocation(AmapLocationNetwork baseLocation, ApQueryResult apResult, int minWifiCount, int cellAccuracy) {
      // Skipped when no AP voted. The base coordinate is "lng,lat" of the cell fix,
      // or null.
      if (apResult.votes.length() > 0) {
         String keys = apResult.votes.toString();
         String baseCoord = baseLocation == null ? null : baseLocation.getLongitude() + "," + baseLocation.getLatitude();

         try {
            // The reply is parsed like the cell one, as "lng,lat,accuracy" with an integer
            // accuracy; a bad reply is logged and gives null.
            String result = AmapContext.getNativeAbility().gwl(keys, apResult.hitCount, minWifiCount, baseCoord, cellAccuracy);
            if (result != null) {
               String[] parts = result.split(",");
               AmapLocationNetwork location = new AmapLocationNetwork();
               location.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());
               location.setCoord(String.valueOf(0));
               // "wifioff" marks a fix from the AP path, so filterByType keeps it even under a
               // Wi-Fi threshold.
               location.setCacheType("wifioff");
               location.setLongitude(Double.parseDouble(parts[0]));
               location.setLatitude(Double.parseDouble(parts[1]));
               location.setAccuracy(Integer.parseInt(parts[2]));
               return location;
            }
         } catch (Throwable e) {
            ALLog.d(e);
         }

      }
      return null;
   }
}
