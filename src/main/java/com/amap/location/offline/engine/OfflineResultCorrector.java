/*
 * Stores lookup results and checks them against a known location. For the cell record and for each
 * found AP entry with confidence above 60, it decodes the cached point through a native call and
 * converts coordinates if configured. If the point lies farther from the known fix than both
 * accuracies combined, it updates the database and reports the mismatch as block data.
 */
package com.amap.location.offline.engine;

import com.amap.location.offline2.DownloadConfig;
import com.amap.location.offline.engine.cache.ApCacheEntry;
import com.amap.location.offline.engine.cache.ApQueryResult;
import com.amap.location.offline.engine.cache.CellCacheEntry;
import com.amap.location.offline3.OfflineDatabase;
import com.amap.location.offline.util.LocationFormatter;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.ArrayList;
import java.util.List;

class OfflineResultCorrector {
   /**
    * Converts only when coordType is 4. The converter takes and returns {lat, lng}, and its result
    * is a fresh location without accuracy. If the converter is missing or returns fewer than two
    * values, the result is null and that point is skipped.
    */
   private static AmapLocationNetwork convertCoordinate(DownloadConfig config, AmapLocationNetwork location) {
      if (location != null && config.coordType == 4) {
         if (config.converter != null) {
            double[] coords = new double[]{location.getLatitude(), location.getLongitude()};
            double[] converted = config.converter.convert(coords);
            if (converted != null && converted.length >= 2) {
               AmapLocationNetwork result = new AmapLocationNetwork();
               result.setLatitude(converted[0]);
               result.setLongitude(converted[1]);
               return result;
            } else {
               return null;
            }
         } else {
            return null;
         }
      } else {
         return location;
      }
   }

   public static void storeCellRecord(CellCacheEntry record) {
      OfflineDatabase.getInstance().saveCellEntry(record);
   }

   public static void storeWifiResult(ApQueryResult result) {
      OfflineDatabase.getInstance().saveApBatch(result);
   }

   /**
    * Works only when the reference location reports isCorrect. The cell check and the AP checks
    * are independent, and a failure in one never stops the other.
    */
   public static void correct(DownloadConfig config, CellCacheEntry record, ApQueryResult wifiResult, AmapLocationNetwork location, String tag) {
      if (location != null && location.isCorrect()) {
         // Same rule as resolving: a found record with a confidence above 60.
         if (record.found && record.conf > 60) {
            try {
               // The native result is divided by 1,000,000 before use as a coordinate.
               double lng = AmapContext.getNativeAbility().cd(record.lng) / 1000000.0;
               double lat = AmapContext.getNativeAbility().cd(record.lat) / 1000000.0;
               AmapLocationNetwork cellPoint = new AmapLocationNetwork();
               cellPoint.setLongitude(lng);
               cellPoint.setLatitude(lat);
               cellPoint.setAccuracy(record.acc);
               cellPoint = convertCoordinate(config, cellPoint);
               if (cellPoint != null) {
                  double distance = location.distanceTo(cellPoint);
                  // For example, with a fix accuracy of 30, a record accuracy of 500 and a
                  // distance of 600, 600 > 530, so the record's frequency is incremented and
                  // reported.
                  if (distance > location.getAccuracy() + record.acc) {
                     OfflineDatabase.getInstance().incrementCellFrequency(record);
                     StringBuilder builder = new StringBuilder();
                     builder.append(tag).append(",");
                     builder.append(LocationFormatter.format(location)).append(",");
                     builder.append(distance).append(",");
                     builder.append(record.toString());
                     UpTunnel.reportBlockData(100038, ("cellCorrect: " + builder.toString()).getBytes());
                  }
               }
            } catch (Exception e) {

            }
         }

         // These are parallel lists: distances.get(i) belongs to corrected.get(i).
         List<ApCacheEntry> corrected = new ArrayList<>();
         List<Double> distances = new ArrayList<>();

         for (ApCacheEntry entry : wifiResult.entries.values()) {
            if (entry.found && entry.conf > 60) {
               try {
                  double lng = AmapContext.getNativeAbility().cd(entry.lng) / 1000000.0;
                  double lat = AmapContext.getNativeAbility().cd(entry.lat) / 1000000.0;
                  AmapLocationNetwork wifiPoint = new AmapLocationNetwork();
                  wifiPoint.setLongitude(lng);
                  wifiPoint.setLatitude(lat);
                  wifiPoint.setAccuracy(entry.acc);
                  wifiPoint = convertCoordinate(config, wifiPoint);
                  if (wifiPoint != null) {
                     double distance = location.distanceTo(wifiPoint);
                     if (distance > location.getAccuracy() + entry.acc) {
                        OfflineDatabase.getInstance().saveApEntry(entry);
                        distances.add(distance);
                        corrected.add(entry);
                     }
                  }
               } catch (Exception e) {

               }
            }
         }

         // One report lists every mismatched AP as "[distance,entry],".
         if (corrected.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(tag).append(",");
            builder.append(LocationFormatter.format(location)).append(",");

            for (int i = 0; i < corrected.size(); i++) {
               builder.append("[");
               builder.append(distances.get(i)).append(",");
               builder.append(corrected.get(i).toString());
               builder.append("],");
            }

            UpTunnel.reportBlockData(100038, ("wifiCorrect: " + builder.toString()).getBytes());
         }

      }
   }
}
