/*
 * Detects whether a location fix is virtual by running a configurable, ordered list of detection
 * strategies against it. Config is read once, when the singleton is built, and a config failure
 * makes every discern call return -1. discern runs every strategy right away and returns the
 * verdict. When that verdict is code 9, the inner scheduler starts the strategies, waits
 * DiscernConfig.time seconds on the work looper, then reruns them on the latest location and hands
 * the result to the listener. The scheduler then stops everything.
 */
package com.amap.location.sdk.discern;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.api.listener.IVALocationDiscernListener;
import com.amap.location.sdk.discern.strategy.BeaconStrategy;
import com.amap.location.sdk.discern.strategy.CellStrategy;
import com.amap.location.sdk.discern.strategy.InstalledAppStrategy;
import com.amap.location.sdk.discern.strategy.IpStrategy;
import com.amap.location.sdk.discern.strategy.SsidStrategy;
import com.amap.location.sdk.discern.provider.CellLocationStrategy;
import com.amap.location.sdk.discern.provider.NetworkProviderStrategy;
import com.amap.location.sdk.discern.wifi.WifiStrategy;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.GlobalStorageSync;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationDiscern {

  /**
   * Order comes from the "stagy" config and sets priority, because runStrategies returns the first
   * non-zero result it meets.
   */
  private List<DiscernStrategy> strategies = new CopyOnWriteArrayList();
  private DiscernScheduler scheduler;
  private AmapHandler handler;
  private AmapLooper looper;
  /**
   * Overwritten on each discern call, so the delayed task judges the most recent location and
   * notifies the most recent listener.
   */
  private Location lastLocation;
  private IVALocationDiscernListener listener;
  private boolean configOk;


  /**
   * Uses the running flag so that repeated discern calls start the strategies and post the delayed
   * task only once per round.
   */
  class DiscernScheduler {
    boolean running;

    private Runnable resultTask = new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          VALocationResult result = runStrategies(lastLocation);
          // still no data after the delay
          if (result.code == 9) {
            result.code = 8;
          }
          if (result.code != 0) {
            UpTunnel.reportEvent(102142, result.toJson().toString().getBytes());
          }
          listener.onResult(result);
        }
        // Runs even when no listener was set, so the strategies never stay started after the
        // delay.
        stop();
      }
    };

    void start() {
      if (!running) {
        for (int i = 0; i < strategies.size(); i++) {
          DiscernStrategy strategy = strategies.get(i);
          if (strategy != null) {
            strategy.start();
          }
        }
        // Clears any leftover pending copy so that only one delayed result is ever queued.
        handler.removeCallbacks(resultTask);
        // Config time is in seconds, so a time of 5 posts the task 5000 ms later.
        handler.postDelayed(resultTask, DiscernConfig.time * 1000);
        running = true;
      }
    }

    void stop() {
      if (running) {
        handler.removeCallbacks(resultTask);
        for (int i = 0; i < strategies.size(); i++) {
          DiscernStrategy strategy = strategies.get(i);
          if (strategy != null) {
            strategy.stop();
          }
        }
        running = false;
      }
    }
  }

  /**
   * The looper must be set before loadConfig, because createStrategy passes it to each strategy.
   */
  private LocationDiscern() {
    looper = AmapContext.getWorkLooper();
    handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
    scheduler = new DiscernScheduler();
    configOk = loadConfig();
  }

  /**
   * The instance is built on the first getInstance call, and so is the config read.
   */
  public static class Holder {

    private static final LocationDiscern instance = new LocationDiscern();
  }

  public static LocationDiscern getInstance() {
    return Holder.instance;
  }

  /**
   * Returns false when "enable" is not 1 or when no listed code maps to a strategy; unparsable or
   * missing JSON falls back to the defaults.
   */
  private boolean loadConfig() {
    String json = GlobalStorageSync.getString("VALoc", "");
    JSONObject jsonObject = null;
    try {
      jsonObject = new JSONObject(json);
    } catch (JSONException e) {

    }
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }

    boolean enable = jsonObject.optInt("enable", 1) == 1;
    if (!enable) {
      ALLog.i("VALocationDiscern", "config error:" + enable);
      return false;
    }
    String stagy = jsonObject.optString("stagy", "11,12,13,14,15,21,29,31");
    String[] stagyArrays = stagy.split(",");
    strategies.clear();
    // Unknown codes are logged and skipped, so "11,99" yields only the cell location strategy.
    for (String stgy : stagyArrays) {
      DiscernStrategy strategy = createStrategy(stgy);
      if (strategy != null) {
        strategies.add(strategy);
      } else {
        ALLog.i("VALocationDiscern", "config error:" + stgy);
      }
    }
    if (strategies.size() <= 0) {
      ALLog.w("VALocationDiscern", "stagy config in 0");
      return false;
    }
    String apps = jsonObject.optString("apps", "");
    String[] appsArray = apps.split(",");
    if (appsArray != null && appsArray.length > 0) {
      DiscernConfig.apps = appsArray;
    }
    // Missing keys keep the current DiscernConfig values.
    DiscernConfig.time = jsonObject.optInt("time", DiscernConfig.time);
    DiscernConfig.test = jsonObject.optBoolean("test", DiscernConfig.test);
    return true;
  }

  /**
   * Returns -1 on config failure and -2 for a null location; any exception is logged and the
   * fresh, empty result is returned.
   */
  public VALocationResult discern(Location location,
      IVALocationDiscernListener discernListener) {

    VALocationResult result = new VALocationResult();
    try {
      if (!configOk) {
        result.code = -1;
        result.msg = "cloud error";
        return result;
      }

      if (location == null) {
        result.code = -2;
        return result;
      }

      lastLocation = location;
      listener = discernListener;
      result = runStrategies(location);
      // data not ready yet: the listener gets the result after the delay
      if (result.code == 9) {
        scheduler.start();
      }
      return result;
    } catch (Exception e) {
      ALLog.e("VALocationDiscern", e);
    }

    return result;
  }

  /**
   * Normal mode returns the first result with a non-zero code. Test mode runs and logs every
   * strategy, then returns the first non-zero one. A plain VALocationResult is returned when all
   * strategies report zero.
   */
  private VALocationResult runStrategies(Location location) {
    VALocationResult vrResult = null;
    try {
      for (int i = 0; i < strategies.size(); i++) {
        DiscernStrategy strategy = strategies.get(i);
        if (strategy != null) {
          VALocationResult result = strategy.evaluate(location);

          if (result != null && result.code != 0) {
            if (!DiscernConfig.test) {
              return result;
            } else {
              if (vrResult == null) {
                vrResult = result;
              }
            }
          }

          if (DiscernConfig.test) {
            ALLog.s("VALocationDiscern", "type:" + strategy.type
                + "," + result.toJson().toString());
          }
        }
      }
      if (vrResult != null) {
        return vrResult;
      }

    } catch (Throwable e) {
      // Any throwable becomes code 7 carrying the exception message, and that message is also
      // reported.
      VALocationResult result = new VALocationResult();
      result.code = 7;
      result.msg = e.getMessage();
      UpTunnel.reportBlockData(102143, e.getMessage().getBytes());
      return result;
    }
    return new VALocationResult();
  }


  /**
   * Maps a config code to its strategy; the middle constructor argument is 1, 2 or 3 by code
   * group, and unrecognized codes return null.
   */
  private DiscernStrategy createStrategy(String strategy) {
    switch (strategy) {
      case "11":
        return new CellLocationStrategy(looper, 1, 11);
      case "12":
        return new NetworkProviderStrategy(looper, 1, 12);
      case "13":
        return new CellStrategy(looper, 1, 13);
      case "14":
        return new SsidStrategy(looper, 1, 14);
      case "15":
        return new IpStrategy(looper, 1, 15);
      case "21":
        return new BeaconStrategy(looper, 2, 21);
      case "29":
        return new InstalledAppStrategy(looper, 2, 29);
      case "31":
        return new WifiStrategy(looper, 3, 31);
    }
    return null;
  }

  /**
   * Cancels a pending delayed result and stops the strategies; does nothing if the scheduler isn't
   * running.
   */
  public void stop() {
    scheduler.stop();
  }
}
