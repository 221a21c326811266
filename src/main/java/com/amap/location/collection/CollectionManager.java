/*
 * Runs location collection on its own handler thread: start creates the thread, and once its
 * looper is ready the callback builds the uploader, the message handler, optional hot-area
 * filtering and, depending on screen state and a silent switch, an FpsCollector. Each collected
 * location comes back through the listener into handleLocation, which uploads a compressed,
 * header-encoded sample or, when none was uploaded, feeds the track batcher. Teardown is message 1
 * on the handler, and requestTeardown shares lock with the looper callback so an early request is
 * replayed. Screen changes, pause/resume and teardown start and stop the collector.
 */
package com.amap.location.collection;

import com.amap.location.collection.CollectionConfig.CollectionSettings;
import com.amap.location.collection.data.SamplingConstants;
import com.amap.location.upload.UploadItem;
import com.amap.location.collection.fps.FpsCollector;
import com.amap.location.collection.fps.FpsCollector.Listener;
import com.amap.location.collection.header.HeaderEncoder;
import com.amap.location.hotarea.HotAreaManager;
import com.amap.location.collection.sample.LocationBatcher;
import com.amap.location.collection.sample.SampleBuilder;
import com.amap.location.collection.sample.SampleBuilder.SampleInput;
import com.amap.location.signal.SignalCacheFacade;
import com.amap.location.collection.upload.LocationUploader;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.GlobalStorageSync;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.CloudSdkUtils;
import com.amap.location.support.util.GZipUtils;
import com.amap.location.support.util.TextUtils;
import com.amap.location.type.location.LocationMatch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CollectionManager {
  /**
   * Set by requestTeardown while no handler exists; read and cleared under lock when the handler
   * is created.
   */
  private boolean pendingTeardown;
  private CollectionConfig config;
  /**
   * Written on the worker thread once its looper is prepared, and read from caller threads by
   * uploadTrack, pollTrack and requestTeardown; null before then.
   */
  private volatile AmapHandler handler;
  private AmapHandlerThread handlerThread;
  private AmapLooper looper;
  private HotAreaManager hotAreaFilter;
  private FpsCollector collector;
  private LocationUploader uploader;
  private LocationBatcher batcher;
  private final Object lock = new Object();

  public CollectionManager(CollectionConfig config) {
    this.pendingTeardown = false;
    this.config = config;
  }

  /**
   * Sets the global ratio as BASE_RATE divided by a count picked by situation: in a hot area, the
   * count for the current road class, or base count index 1 if that class has no entry; outside
   * it, index 3 when iod is 2, otherwise index 2. Example: if BASE_RATE were 100 and the road
   * class mapped to 4, the ratio would become 25.0.
   */
  private void adjustSampling(AmapLocation amapLocation) {
    if (amapLocation == null) {
      return;
    }
    try {
      int iod = MessageCenter.getIod();
      LocationMatch lastLocationMatch = MessageCenter.getLastLocationMatch();
      // Stands for no road match; unless the ratio map has a key for it, the hot-area branch uses
      // base count index 1.
      byte roadClass = -10;
      if (lastLocationMatch != null) {
        roadClass = lastLocationMatch.getRoadClass();
      }
      boolean inHotArea = false;
      if (this.hotAreaFilter != null && this.hotAreaFilter.isLocatedInHotArea(amapLocation)) {
        inHotArea = true;
      }
      double ratio;
      if (inHotArea) {
        Map<Integer, Integer> roadRatios = CollectionSettings.getRoadRatios();
        if (roadRatios != null && roadRatios.containsKey(Integer.valueOf(roadClass))) {
          // Multiplying by 1.0 makes this a double division, so a count of 3 gives a fractional
          // ratio instead of a truncated one, and a count of 0 yields Infinity rather than an
          // exception.
          ratio =
              (1.0d * SamplingConstants.BASE_RATE)
                  / roadRatios.get(Integer.valueOf(roadClass)).intValue();
        } else {
          ratio =
              (1.0d * SamplingConstants.BASE_RATE)
                  / CollectionSettings.getBaseCounts()[1];
        }
      } else if (iod == 2) {
        ratio =
            (1.0d * SamplingConstants.BASE_RATE)
                / CollectionSettings.getBaseCounts()[3];
      } else {
        ratio =
            (1.0d * SamplingConstants.BASE_RATE)
                / CollectionSettings.getBaseCounts()[2];
      }
      CollectionSettings.setRatio(ratio);
    } catch (Throwable th) {
      // On failure the previous ratio stays in effect.
      ALLog.e("CollectionManager", th);
    }
  }

  /**
   * Called for each location the collector reports. The FPS path runs first, refreshing the ratio
   * when hot areas are on and uploading a sample if the location passes the filter below. The
   * track path then runs only when no sample went out, creating the batcher lazily; any non-null
   * item it returns is gzip-compressed, header-encoded with the package name and uploaded.
   */
  private void handleLocation(AmapLocation amapLocation, SampleInput sampleInput) {
    try {
      boolean sampleUploaded = false;
      if (this.config.getFpsConfig().isEnabled()) {
        if (CollectionSettings.isHotAreaEnabled()) {
          adjustSampling(amapLocation);
        }
        // With filtering on, only plausible locations produce a sample upload
        if (!SamplingConstants.ENABLED
            || amapLocation != null
                && (!(amapLocation.getAccuracy() > 30.0f)
                    || amapLocation.getSpeed() != 0.0f
                    || amapLocation.getAltitude() != 0.0d
                    || amapLocation.getBearing() != 0.0f)
                && !(Math.abs(amapLocation.getLatitude()) < 1.0E-7d)
                && !(Math.abs(amapLocation.getLongitude()) < 1.0E-7d)
                && amapLocation.getAccuracy() != 0.0f) {
          sampleUploaded = uploadSample(sampleInput);
        }
      }
      // A successful sample upload skips track batching for this location.
      if (this.config.getTrackConfig().isEnabled() && !sampleUploaded) {
        if (this.batcher == null) {
          this.batcher = new LocationBatcher(this.config.getTrackConfig());
        }
        UploadItem batch = this.batcher.batch(amapLocation);
        // Before the looper callback has created the uploader, the batch is discarded.
        if (batch != null && this.uploader != null) {
          LocationUploader locationUploader = this.uploader;
          batch.setPayload(
              HeaderEncoder.encode(
                  HeaderConfig.getPackageName(), GZipUtils.compress(batch.getPayload())));
          locationUploader.upload(batch);
        }
      }
    } catch (Throwable th) {
      ALLog.e("CollectionManager", th);
    }
  }

  /**
   * Returns true only when SampleBuilder produced a sample and an uploader exists. The payload is
   * compressed first, then encoded with the package name. After each upload it bumps counters:
   * fps_collect for product id 8, tunnel counter 100755 every time, and 100756 only in the
   * background. Exceptions propagate to handleLocation's catch.
   */
  private boolean uploadSample(SampleInput sampleInput) throws Exception {
    boolean uploaded = false;
    UploadItem sample = SampleBuilder.getInstance().build(sampleInput);
    if (sample != null && this.uploader != null) {
      sample.setPayload(
          HeaderEncoder.encode(
              HeaderConfig.getPackageName(), GZipUtils.compress(sample.getPayload())));
      LocationUploader locationUploader = this.uploader;
      locationUploader.upload(sample);
      if (HeaderConfig.getProductId() == 8) {
        CloudSdkUtils.addCount("fps_collect");
      }
      UpTunnel.addCount(100755);
      if (!MessageCenter.onForeground()) {
        UpTunnel.addCount(100756);
      }
      uploaded = true;
    }
    return uploaded;
  }

  /**
   * Reads the hot_area block of cloud config c; a missing block or enable false leaves the URL
   * prefix, scene distances, road counts and timeout untouched. Road classes 0 to 10 start at base
   * count index 0, then road_dist entries of the form class,count separated by semicolons override
   * or add entries. Example: 3,5;7,2 sets class 3 to 5 and class 7 to 2. Entries without exactly
   * two parts are skipped; a non-numeric one throws, which is logged and aborts the rest of the
   * load.
   */
  private void loadHotAreaConfig() {
    try {
      JSONObject hotArea =
          AmapCloudManager.getInstance().getCloud("c", new JSONObject()).optJSONObject("hot_area");
      if (hotArea != null) {
        boolean enabled = hotArea.optBoolean("enable", false);
        CollectionSettings.setHotAreaEnabled(enabled);
        if (enabled) {
          CollectionSettings
              .setUrlPrefix(
                  hotArea.optString(
                      "url_prefix", "https://aloc-gnss-eph.amap.com/collect-hot-grid"));
          String sceneDist = hotArea.optString("scene_dist", "");
          if (!TextUtils.isEmpty(sceneDist)) {
            CollectionSettings.setSceneDist(sceneDist.split(";"));
          }
          HashMap<Integer, Integer> roadDist = new HashMap<>();
          for (int i = 0; i <= 10; i++) {
            roadDist.put(Integer.valueOf(i), CollectionSettings.getBaseCounts()[0]);
          }
          String roadDistText = hotArea.optString("road_dist", "");
          if (!TextUtils.isEmpty(roadDistText)) {
            String[] entries = roadDistText.split(";");
            if (entries.length > 0) {
              for (String entry : entries) {
                String[] parts = entry.split(",");
                if (parts.length == 2) {
                  roadDist.put(
                      Integer.valueOf(Integer.parseInt(parts[0])), Integer.valueOf(Integer.parseInt(parts[1])));
                }
              }
            }
            // Road counts are stored only when road_dist text is present.
            CollectionSettings.setRoadDist(roadDist);
          }
          CollectionSettings.setModelTimeout(hotArea.optInt("model_timeout", 168));
        }
      }
    } catch (Exception e) {
      ALLog.e("CollectionManager", e);
    }
  }

  private boolean isCollecting() {
    ALLog.i(
        "CollectionManager",
        "fps open:"
            + this.config.getFpsConfig().isEnabled()
            + " track open:"
            + this.config.getTrackConfig().isEnabled());
    return this.config.getFpsConfig().isEnabled() || this.config.getTrackConfig().isEnabled();
  }

  /**
   * Collector callbacks land here; satellite updates are ignored until handleLocation has created
   * the batcher.
   */
  private Listener listener =
      new Listener() {
        @Override
        public void onSatellites(
            int count, float cn0Average, List<AmapSatellite> satellites) {
          if (CollectionManager.this.batcher != null) {
            CollectionManager.this.batcher.onSatellites(count, cn0Average, satellites);
          }
        }

        @Override
        public void onLocation(AmapLocation amapLocation, SampleInput sampleInput) {
          CollectionManager.this.handleLocation(amapLocation, sampleInput);
        }
      };
  /**
   * Registered only when config.isEnabled is true; events whose action equals getAction's value
   * start the collector on screen-on and stop it on screen-off.
   */
  private PhoneStatListener screenListener =
      new PhoneStatListener() {
        @Override
        public long getAction() {
          return 32;
        }

        @Override
        public void onChange(long action, JSONObject changeType) {
          if (action == getAction()) {
            if (AmapContext.getSignalManager().getPhoneStat().isScreenOn()) {
              if (CollectionManager.this.config.isEnabled()) {
                CollectionManager.this.startCollector();
              }
            } else if (CollectionManager.this.config.isEnabled()) {
              CollectionManager.this.stopCollector();
            }
          }
        }
      };

  /**
   * Does nothing without a listener. Creates a collector when stopCollector has released the
   * previous one.
   */
  private void startCollector() {
    if (this.listener == null) {
      return;
    }
    try {
      if (this.collector == null) {
        // If resume runs before the looper is prepared, the collector is built with a null looper.
        this.collector = new FpsCollector(this.config.getFpsConfig(), this.listener, this.looper);
      }
      this.collector.start();
    } catch (Throwable th) {
      ALLog.e("CollectionManager", th);
    }
  }

  /**
   * Acts only while both the listener and the collector exist. Clearing the collector lets a later
   * startCollector call create a new one.
   */
  private void stopCollector() {
    try {
      if (this.listener != null && this.collector != null) {
        this.collector.stop();
        this.collector.release();
        this.collector = null;
        // Signal caches are cleared whenever a collector is released.
        SignalCacheFacade.clearAll();
      }
    } catch (Throwable th) {
      ALLog.e("CollectionManager", th);
    }
  }

  /**
   * With both FPS and track off nothing is created. Otherwise all setup runs in the callback on
   * the new thread after its looper is prepared, not in this call.
   */
  public void start() {
    if (isCollecting()) {
      this.handlerThread =
          AmapContext.getHandlerThreadManager()
              .createHandlerThread(
                  "collection",
                  0,
                  new OnLooperPrepared() {
                    @Override
                    public void onAmapLooperPrepared(AmapLooper amapLooper) {
                      try {
                        CollectionManager.this.looper = amapLooper;
                        // An uploader that already exists is reused rather than replaced.
                        if (CollectionManager.this.uploader == null) {
                          CollectionManager.this.uploader =
                              new LocationUploader(
                                  CollectionManager.this.looper, CollectionManager.this.config);
                        }
                        CollectionManager.this.uploader.start();
                        // Shares lock with requestTeardown, so a request made before the handler
                        // existed is replayed, not lost.
                        synchronized (CollectionManager.this.lock) {
                          CollectionManager.this.handler =
                              AmapContext.getHandlerThreadManager()
                                  .createHandler(CollectionManager.this.looper, new MessageHandler());
                          if (CollectionManager.this.pendingTeardown) {
                            CollectionManager.this.pendingTeardown = false;
                            CollectionManager.this.handler.sendMessage(1);
                          }
                        }
                        // Runs after the handler exists, so a teardown replayed above is queued
                        // before collection starts; the hot-area filter exists only when the
                        // loaded config enables it.
                        CollectionManager.this.loadHotAreaConfig();
                        if (CollectionSettings.isHotAreaEnabled()) {
                          CollectionManager.this.hotAreaFilter = new HotAreaManager(CollectionManager.this.looper);
                        }
                        // When screen-driven control is on, the listener is registered first; if
                        // the screen is currently off, the return skips the silent-switch check
                        // and startup waits for a screen-on event.
                        if (CollectionManager.this.config.isEnabled()) {
                          AmapContext.getSignalManager()
                              .getPhoneStat()
                              .addStatusListener(CollectionManager.this.screenListener, CollectionManager.this.looper);
                          if (!AmapContext.getSignalManager().getPhoneStat().isScreenOn()) {
                            return;
                          }
                        }
                        // A set silent switch keeps the collector off at startup only; screen-on
                        // events and resume call startCollector without checking it.
                        if (!GlobalStorageSync.getBoolean("sp_silent_switch", false)) {
                          CollectionManager.this.startCollector();
                        }
                      } catch (Throwable th) {
                        ALLog.e("CollectionManager", th);
                      }
                    }
                  });
      this.handlerThread.start();
    }
  }

  /**
   * Items arriving before the handler and uploader exist are dropped.
   */
  void uploadTrack(boolean now, UploadItem uploadItem) {
    if (uploadItem != null && this.handler != null && this.uploader != null) {
      this.uploader.uploadTrack(now, uploadItem);
    }
  }

  /**
   * Sends the teardown message, or defers it via pendingTeardown if the handler is not created yet.
   */
  void requestTeardown() {
    synchronized (this.lock) {
      if (this.handler != null) {
        this.handler.sendMessage(1);
      } else {
        this.pendingTeardown = true;
      }
    }
  }

  /**
   * Returns null until the looper callback has created the handler and uploader.
   */
  UploadItem pollTrack() {
    if (this.handler == null || this.uploader == null) {
      return null;
    }
    return this.uploader.poll();
  }

  /**
   * Creates a fresh collector if pause released the old one, then resumes the uploader if it
   * exists.
   */
  public void resume() {
    startCollector();
    LocationUploader locationUploader = this.uploader;
    if (locationUploader != null) {
      locationUploader.resume();
    }
  }

  /**
   * Releases the collector and clears signal caches, not only stopping it, then pauses the
   * uploader.
   */
  public void pause() {
    stopCollector();
    LocationUploader locationUploader = this.uploader;
    if (locationUploader != null) {
      locationUploader.pause();
    }
  }

  /**
   * Runs on the worker thread, since the handler is bound to that thread's looper.
   */
  class MessageHandler implements OnHandleMessage {
    @Override
    public void handleMessage(int what, int arg1, int arg2, Object obj) {
      // Message 1 tears down collection and quits the worker thread
      if (what == 1) {
        AmapContext.getSignalManager().getPhoneStat().removeStatusListener(CollectionManager.this.screenListener);
        CollectionManager.this.stopCollector();
        // Discards all pending messages and callbacks, so the quit posted next is the only work
        // left on the queue.
        CollectionManager.this.handler.removeCallbacksAndMessages(null);
        if (CollectionManager.this.uploader != null) {
          CollectionManager.this.uploader.stop();
        }
        // Posting defers the quit until this handleMessage call returns.
        CollectionManager.this.handler.post(
            new Runnable() {
              public void run() {
                try {
                  CollectionManager.this.handlerThread.quitThread();
                } catch (Throwable th) {
                  ALLog.e("CollectionManager", th);
                }
              }
            });
      }
    }
  }
}
