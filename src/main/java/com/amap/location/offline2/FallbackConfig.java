/*
 * Implements DeviceState by forwarding each call to delegate when one is set, and otherwise
 * returning a built-in default. Defaults are read per call, so assigning delegate later changes
 * every answer at once.
 */
package com.amap.location.offline2;

import com.amap.location.support.AmapContext;

/**
 * Delegates to the supplied settings and falls back to built-in defaults when none are set.
 */
public class FallbackConfig implements DeviceState {
   /**
    * Set by OfflineLocationManager.configure; it stays null when no settings are given.
    */
   public DeviceState delegate;

   @Override
   public boolean isEnabled() {
      return this.delegate != null ? this.delegate.isEnabled() : true;
   }

   @Override
   public long getTimeout() {
      return this.delegate != null ? this.delegate.getTimeout() : 0L;
   }

   @Override
   public boolean isCacheAllowed() {
      return this.delegate != null ? this.delegate.isCacheAllowed() : false;
   }

   @Override
   public int getMinCells() {
      return this.delegate != null ? this.delegate.getMinCells() : 6;
   }

   @Override
   public int getMinWifis() {
      return this.delegate != null ? this.delegate.getMinWifis() : 8;
   }

   @Override
   public int getMaxCells() {
      return this.delegate != null ? this.delegate.getMaxCells() : 10;
   }

   @Override
   public int getMaxWifis() {
      return this.delegate != null ? this.delegate.getMaxWifis() : 5;
   }

   @Override
   public int getMaxAge() {
      return this.delegate != null ? this.delegate.getMaxAge() : 100;
   }

   @Override
   public boolean isDebugEnabled() {
      return this.delegate != null ? this.delegate.isDebugEnabled() : false;
   }

   @Override
   public float getConfidenceThreshold() {
      return this.delegate != null ? this.delegate.getConfidenceThreshold() : 0.95F;
   }

   @Override
   public int getMaxHistorySize() {
      return this.delegate != null ? this.delegate.getMaxHistorySize() : 100;
   }

   @Override
   public float getMaxDistance() {
      return this.delegate != null ? this.delegate.getMaxDistance() : 1000.0F;
   }

   @Override
   public int getHistoryWindowSeconds() {
      return this.delegate != null ? this.delegate.getHistoryWindowSeconds() : 60;
   }

   @Override
   public int getRetryCount() {
      // OfflineLocateEngine uses this value, 16 by default, as a Wi-Fi scan age limit in seconds.
      return this.delegate != null ? this.delegate.getRetryCount() : 16;
   }

   @Override
   public boolean isFeatureEnabled() {
      return this.delegate != null ? this.delegate.isFeatureEnabled() : false;
   }

   @Override
   public boolean isReady() {
      return this.delegate != null ? this.delegate.isReady() : true;
   }

   @Override
   public boolean isWifiPreferred() {
      return this.delegate != null ? this.delegate.isWifiPreferred() : true;
   }

   @Override
   public boolean isClearEnabled() {
      return this.delegate != null ? this.delegate.isClearEnabled() : false;
   }

   @Override
   public int getNetworkType() {
      // Without a delegate, the current coarse network type is queried from telephony on every
      // call.
      return this.delegate != null ? this.delegate.getNetworkType() : AmapContext.getSignalManager().getTelephony().getNetworkCoarseType();
   }

   @Override
   public long getTrafficLimit() {
      // The defaults are 10 MiB here and 2 MiB for getDataLimit.
      return this.delegate != null ? this.delegate.getTrafficLimit() : 10 * 1024 * 1024L;
   }

   @Override
   public long getDataLimit() {
      return this.delegate != null ? this.delegate.getDataLimit() : 2 * 1024 * 1024L;
   }
}
