/*
 * Answers offline location requests from a scan of cells and Wi-Fi access points. locate looks up
 * the cell record and a ranked AP list in OfflineDatabase, and hands both to
 * OfflineLocationResolver unless the request is marked corrected. It then logs a summary line,
 * saves both lookups and filters the result. correctResult runs the same lookups and passes them,
 * with a known fix, to OfflineResultCorrector. start and stop manage the downloader and, for
 * product id 8 only, a worker thread whose handler receives the saves.
 */
package com.amap.location.offline.engine;

import com.amap.location.offline2.DeviceState;
import com.amap.location.offline2.DownloadConfig;
import com.amap.location.offline2.OfflineLocationManager;
import com.amap.location.offline.engine.cache.ApCacheEntry;
import com.amap.location.offline.engine.cache.ApQueryResult;
import com.amap.location.offline.engine.cache.CellCacheEntry;
import com.amap.location.offline4.OfflineDownloader;
import com.amap.location.offline3.OfflineDatabase;
import com.amap.location.offline.task.OfflineTaskManager;
import com.amap.location.offline.util.IdCodec;
import com.amap.location.offline.util.LocationFormatter;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OfflineLocateEngine {
   private DownloadConfig config;
   private DeviceState settings;
   private OfflineDownloader downloader;
   private AmapHandler handler;
   private AmapHandlerThread workerThread;
   private RssiComparator rssiComparator = new RssiComparator();
   /**
    * Counts saves since the last prune; see saveRecords.
    */
   private int reportCount = 0;

   public OfflineLocateEngine(DownloadConfig config, DeviceState settings) {
      this.config = config;
      this.settings = settings;
      this.downloader = new OfflineDownloader(config, settings);
   }

   /**
    * The key is built from the whole scan, and its hashed id is passed along with it to the
    * database lookup.
    */
   private CellCacheEntry lookupRecord(AmapFps fps) {
      String key = IdCodec.buildKey(fps);
      long id = IdCodec.hashKey(key);
      return OfflineDatabase.getInstance().loadEntry(key, id);
   }

   /**
    * Drops cell-only results, marked "file" by the resolver, whenever a Wi-Fi threshold was
    * requested. For example, threshold 8 with a "file" fix gives null, while threshold 0 returns
    * the same fix. Each outcome bumps its own counter.
    */
   private AmapLocationNetwork filterByType(boolean hasWifi, AmapLocationNetwork location) {
      if (location == null) {
         return null;
      } else if (hasWifi && "file".equals(location.getCacheType())) {
         UpTunnel.addCount(100507);
         return null;
      } else {
         if (hasWifi) {
            UpTunnel.addCount(100035);
         } else {
            UpTunnel.addCount(100036);
         }

         return location;
      }
   }

   /**
    * Fills result with up to 30 fresh APs and returns their hashed MAC ids joined by commas,
    * strongest first, such as "123,456". An empty scan gives "" and leaves result.count unset.
    */
   private String buildWifiKey(AmapFps fps, ApQueryResult result) {
      StringBuilder builder = new StringBuilder();
      boolean isFirst = true;

      if (fps.wifis.size() > 0) {
         List<AmapWifi> valid = new ArrayList<>();
         for (AmapWifi wifi : fps.wifis) {
            if (wifi != null) {
               int ageSeconds = (int) ((AmapContext.getPlatformStatus().getCurrentTimeMillis() - wifi.lastUpdateUtcMills) / 1000L);
               // The age in whole seconds must stay below the manager's getRetryCount value, which
               // is 16 by the fallback default, so an AP seen 20 seconds ago is dropped.
               if (ageSeconds < OfflineLocationManager.getInstance().getRetryCount()) {
                  valid.add(wifi);
               }
            }
         }

         // Strongest signals first, at most 30 of them
         Collections.sort(valid, this.rssiComparator);
         // count is taken before unhashable ids are skipped; 45 fresh APs give 30.
         int count = Math.min(valid.size(), 30);
         result.count = count;

         for (int i = 0; i < count; i++) {
            AmapWifi wifi;
            wifi = valid.get(i);
            if (wifi != null) {
               long id = IdCodec.hashKey(String.valueOf(wifi.mac));
               // An id of -1 is left out of both the key and entries. entries is keyed by id, so a
               // repeated MAC keeps only its later scan there, while the key lists it twice.
               if (id != -1L) {
                  if (isFirst) {
                     isFirst = false;
                  } else {
                     builder.append(',');
                  }

                  builder.append(id);
                  ApCacheEntry entry = new ApCacheEntry();
                  entry.id = id;
                  entry.originId = wifi.mac;
                  entry.rssi = wifi.rssi;
                  result.entries.put(id, entry);

               }
            }
         }
      }

      return builder.toString();
   }

   /**
    * Joins with ';' the time, threshold, flag, new-API main cells in braces, the location, the AP
    * entries and the record. Any exception is logged and gives "", leaving only the "locoff:"
    * prefix in the log.
    */
   private String buildLogMessage(AmapFps fps, AmapLocationNetwork location, ApQueryResult result, CellCacheEntry record, int wifiThreshold, boolean corrected) {
      try {
         StringBuilder builder = new StringBuilder();
         builder.append(AmapContext.getPlatformStatus().getCurrentTimeMillis()).append(";");
         builder.append(wifiThreshold).append(";");
         builder.append(corrected).append(";");
         builder.append("{");

         for (AmapCell cell : fps.cells) {
            if (cell.newApi && cell.main) {
               builder.append(cell.toString());
            }
         }

         builder.append("};");
         builder.append(LocationFormatter.format(location)).append(";");
         builder.append(result.entries.toString()).append(";");
         builder.append(record.toString());
         return builder.toString();
      } catch (Exception e) {
         ALLog.d(e);
         return "";
      }
   }

   /**
    * Prunes on every 21st call: the counter climbs to 21, exceeds 20, then resets to 0.
    */
   private void saveRecords(CellCacheEntry record, ApQueryResult result) {
      OfflineResultCorrector.storeCellRecord(record);
      OfflineResultCorrector.storeWifiResult(result);
      OfflineTaskManager.getInstance().submitCell(record);
      this.reportCount++;
      if (this.reportCount > 20) {
         OfflineDatabase.getInstance().pruneExcessRecords();
         this.reportCount = 0;
      }
   }

   private ApQueryResult buildWifiResult(AmapFps fps) {
      ApQueryResult wifi = new ApQueryResult();
      String key = this.buildWifiKey(fps, wifi);
      OfflineDatabase.getInstance().fillApFrequencies(key, wifi);
      return wifi;
   }

   /**
    * Any Throwable is logged and gives null. wifiThreshold is the resolver's minimum AP count, and
    * when it is above 0 it also makes filterByType reject cell-only fixes.
    */
   public AmapLocationNetwork locate(AmapFps fps, int wifiThreshold, boolean corrected) {
      try {
         CellCacheEntry cellRecord = this.lookupRecord(fps);
         ApQueryResult apResult = this.buildWifiResult(fps);
         AmapLocationNetwork location;
         // A corrected request still looks up, logs and saves, but always returns null.
         if (corrected) {
            location = null;
         } else {
            location = OfflineLocationResolver.resolve(cellRecord, apResult, wifiThreshold);
         }

         String message = "locoff:" + this.buildLogMessage(fps, location, apResult, cellRecord, wifiThreshold, corrected);
         ALLog.i("offcore", message);
         if (this.settings.isFeatureEnabled()) {
            UpTunnel.reportBlockData(100524, message.getBytes());
         }

         AmapHandler handler;
         // Saving moves to the worker thread only once its handler exists; before the looper
         // callback has run, or for other products, it runs inline.
         if (HeaderConfig.getProductId() == 8 && (handler = this.handler) != null) {
            handler.post(new Runnable() {
               @Override
               public void run() {
                  OfflineLocateEngine.this.saveRecords(cellRecord, apResult);
               }
            });
         } else {
            this.saveRecords(cellRecord, apResult);
         }

         return this.filterByType(wifiThreshold > 0, location);
      } catch (Throwable e) {
         ALLog.e("offcore", e);
         return null;
      }
   }

   public void start() {
      this.downloader.start();
      if (HeaderConfig.getProductId() == 8) {
         this.workerThread = AmapContext.getHandlerThreadManager().createHandlerThread("offlineTrainLocatioin", 10, new OnLooperPrepared() {
            @Override
            public void onAmapLooperPrepared(AmapLooper looper) {
               OfflineLocateEngine.this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
            }
         });
         this.workerThread.start();
      }
   }

   /**
    * Skips a null location, null settings, or an accuracy above getMaxDistance (1000 by default);
    * an accuracy exactly at the limit is still used.
    */
   public void correctResult(AmapFps fps, AmapLocationNetwork location, String tag) {
      if (location == null) {
         return;
      }

      if (this.settings != null && !(location.getAccuracy() > this.settings.getMaxDistance())) {
         CellCacheEntry record = this.lookupRecord(fps);
         ApQueryResult result = this.buildWifiResult(fps);
         OfflineResultCorrector.correct(this.config, record, result, location, tag);
      }
   }

   /**
    * Queued saves are dropped and handler is cleared, so later locate calls save inline.
    */
   public void stop() {
      this.downloader.stop();
      if (HeaderConfig.getProductId() == 8) {
         if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
         }

         if (this.workerThread != null) {
            this.workerThread.quitThread();
         }
      }
   }

   public void pause() {
      this.downloader.pause();
   }

   public void resume() {
      this.downloader.resume();
   }

   private static class RssiComparator implements Comparator {
      public int compareRssi(AmapWifi first, AmapWifi second) {
         // The arguments are swapped so that higher RSSI sorts first: -40 comes before -70.
         return Integer.compare(second.rssi, first.rssi);
      }

      @Override
      public int compare(Object first, Object second) {
         return this.compareRssi((AmapWifi) first, (AmapWifi) second);
      }
   }
}
