/*
 * Process-wide entry point for offline location. configure must run first: it fixes the config and
 * the FallbackConfig once and restarts OfflineLocateEngine. Most public entry points are
 * synchronized on the instance and return early or null while isAvailable is false. reset clears
 * everything so that a later configure can install new settings.
 */
package com.amap.location.offline2;

import com.amap.location.offline.engine.OfflineLocateEngine;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.uptunnel.UpTunnel;

public class OfflineLocationManager {
   /**
    * volatile makes the double-checked creation in getInstance publish a fully built instance.
    */
   private static volatile OfflineLocationManager instance = null;
   private DownloadConfig config;
   private FallbackConfig fallback;
   private OfflineLocateEngine locator;

   private OfflineLocationManager() {
   }

   public static OfflineLocationManager getInstance() {
      if (instance == null) {
         synchronized (OfflineLocationManager.class) {
            if (instance == null) {
               instance = new OfflineLocationManager();
            }
         }
      }

      return instance;
   }

   private void initLocator() {
      this.locator = new OfflineLocateEngine(this.config, this.fallback);
      this.locator.start();
   }

   /**
    * Creates and starts the engine lazily on first use.
    */
   protected synchronized AmapLocationNetwork locateOffline(AmapFps fps, int wifiThreshold, boolean corrected) {
      if (!this.isAvailable()) {
         return null;
      } else {
         if (this.locator == null) {
            this.initLocator();
         }

         return this.locator.locate(fps, wifiThreshold, corrected);
      }
   }

   /**
    * A corrected request only raises the minimum AP count to getMinWifis. The engine is always
    * called with corrected=false, so it resolves a fix either way. Address fields from location
    * are then copied onto the result.
    */
   public synchronized AmapLocationNetwork locateWithReport(AmapFps fps, boolean corrected, AmapLocationNetwork location) {
      int wifiThreshold = 0;
      if (corrected && this.fallback != null) {
         wifiThreshold = this.fallback.getMinWifis();
      }

      if (corrected) {
         UpTunnel.addCount(100033);
         UpTunnel.addCount(100081);
      } else {
         UpTunnel.addCount(100034);
         UpTunnel.addCount(100082);
      }

      AmapLocationNetwork offline = this.locateOffline(fps, wifiThreshold, false);
      if (offline != null && offline.isCorrect()) {
         if (corrected) {
            UpTunnel.addCount(100083);
         } else {
            UpTunnel.addCount(100084);
         }
      } else if (corrected) {
         UpTunnel.addCount(100085);
      } else {
         UpTunnel.addCount(100086);
      }

      this.copyLocationFields(offline, location);
      return offline;
   }

   /**
    * Config and settings are taken only on the first call after creation or reset, and later
    * arguments are ignored. The engine is stopped and rebuilt on every call.
    */
   public synchronized void configure(DownloadConfig config, DeviceState settings) {
      if (this.config == null) {
         if (config != null) {
            this.config = config;
         } else {
            this.config = new DownloadConfig();
         }
      }

      if (this.fallback == null) {
         this.fallback = new FallbackConfig();
         if (settings != null) {
            this.fallback.delegate = settings;
         }
      }

      if (this.locator != null) {
         this.locator.stop();
      }

      this.initLocator();
   }

   /**
    * Passes corrected=true, so the engine logs and saves the scan but returns nothing.
    */
   public synchronized void requestLocation(AmapFps fps) {
      this.locateOffline(fps, 0, true);
   }

   public synchronized void reportResult(AmapFps fps, AmapLocationNetwork location, String tag) {
      if (!this.isAvailable()) {
         return;
      }

      // The first report after a lazy start only starts the engine; that report is not checked.
      if (this.locator == null) {
         this.initLocator();
         return;
      }

      this.locator.correctResult(fps, location, tag);
   }

   /**
    * Copies address details from input to output. An input older than 60000 ms, or any exception
    * while copying, leaves output as it is.
    */
   public void copyLocationFields(AmapLocationNetwork output, AmapLocationNetwork input) {
      if (input != null && output != null) {
         // Only copy address details from a location that is at most one minute old
         if (AmapContext.getPlatformStatus().getCurrentTimeMillis() - input.getLocationUtcTime() > 60000L) {
            return;
         }

         try {
            output.setRdesc(input.getRdesc());
            output.setCitycode(input.getCitycode());
            output.setDesc(input.getDesc());
            output.setAdcode(input.getAdcode());
            output.setCountry(input.getCountry());
            output.setProvince(input.getProvince());
            output.setCity(input.getCity());
            output.setDistrict(input.getDistrict());
            output.setRoad(input.getRoad());
            output.setStreet(input.getStreet());
            output.setNumber(input.getNumber());
            output.setPoiid(input.getPoiid());
            output.setAoiname(input.getAoiname());
         } catch (Exception e) {
            return;
         }
      }
   }

   public synchronized void reset() {
      this.config = null;
      this.fallback = null;
      if (this.locator != null) {
         this.locator.stop();
         this.locator = null;
      }
   }

   public synchronized void pause() {
      if (this.locator != null) {
         this.locator.pause();
      }
   }

   public synchronized void resume() {
      if (this.locator != null) {
         this.locator.resume();
      }
   }

   /**
    * With no delegate, fallback.isEnabled is true, so config.enabled alone decides.
    */
   public synchronized boolean isAvailable() {
      return this.config != null && this.config.enabled && this.fallback != null && this.fallback.isEnabled();
   }

   /**
    * This getter and the three below read fallback directly and are not synchronized; configure
    * must have run first.
    */
   public float getConfidenceThreshold() {
      return this.fallback.getConfidenceThreshold();
   }

   public int getMaxCount() {
      return this.fallback.getMaxHistorySize();
   }

   public int getCacheTimeSeconds() {
      return this.fallback.getHistoryWindowSeconds();
   }

   public int getRetryCount() {
      return this.fallback.getRetryCount();
   }
}
