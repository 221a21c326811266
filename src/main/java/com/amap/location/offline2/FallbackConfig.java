package com.amap.location.offline2;

/**
 * Delegates to the supplied settings and falls back to built-in defaults when none are set.
 */
public class FallbackConfig implements DeviceState {
   /**
    * Null makes every getter return its built-in default. OfflineLocationManager.configure sets
    * this only when it gets non-null settings. With no delegate the manager counts as enabled,
    * while fallback, logging and offline reporting stay off.
    */
   public DeviceState delegate;

   @Override
   public boolean isEnabled() {
      return this.delegate != null ? this.delegate.isEnabled() : true;
   }

   @Override
   public long getWindowMillis() {
      return this.delegate != null ? this.delegate.getWindowMillis() : 0L;
   }

   @Override
   public boolean isFallbackEnabled() {
      return this.delegate != null ? this.delegate.isFallbackEnabled() : false;
   }

   @Override
   public int getMinCellCount() {
      return this.delegate != null ? this.delegate.getMinCellCount() : 6;
   }

   @Override
   public int getMinWifiCount() {
      return this.delegate != null ? this.delegate.getMinWifiCount() : 8;
   }

   @Override
   public int getMaxWifiCount() {
      return this.delegate != null ? this.delegate.getMaxWifiCount() : 10;
   }

   @Override
   public int getMaxCells() {
      return this.delegate != null ? this.delegate.getMaxCells() : 5;
   }

   @Override
   public int getMaxRecords() {
      return this.delegate != null ? this.delegate.getMaxRecords() : 100;
   }

   @Override
   public boolean isLogEnabled() {
      return this.delegate != null ? this.delegate.isLogEnabled() : false;
   }

   @Override
   public float getConfidence() {
      return this.delegate != null ? this.delegate.getConfidence() : 0.95F;
   }

   @Override
   public int getCacheSize() {
      return this.delegate != null ? this.delegate.getCacheSize() : 100;
   }

   @Override
   public float getMaxDistance() {
      // The default of 1000 limits which locations correctResult accepts by their accuracy.
      return this.delegate != null ? this.delegate.getMaxDistance() : 1000.0F;
   }

   @Override
   public int getMaxAgeSeconds() {
      return this.delegate != null ? this.delegate.getMaxAgeSeconds() : 60;
   }

   @Override
   public int getRetryLimit() {
      // This value is also read as a limit in seconds on Wi-Fi scan age, in
      // OfflineLocateEngine.buildWifiKey.
      return this.delegate != null ? this.delegate.getRetryLimit() : 16;
   }

   @Override
   public boolean isOfflineEnabled() {
      return this.delegate != null ? this.delegate.isOfflineEnabled() : false;
   }
}
