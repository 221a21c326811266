/*
 * Front for CollectionManager whose instance methods are all synchronized and do nothing, or
 * return null, until init accepts a non-null config. init runs only once. updateConfig parses into
 * the same config object and restarts the manager only when the FPS or track switch flips. The
 * paused flag makes pause and resume act only on a state change.
 */
package com.amap.location.collection;

import com.amap.location.upload.UploadItem;
import com.amap.location.support.log.ALLog;

import org.json.JSONObject;

public class CollectionManagerProxy {
  private CollectionConfig config;
  private CollectionManager manager;
  private boolean initialized;
  private boolean paused;

  public static String getVersion() {
    return "v75";
  }

  private synchronized void restart() {
    if (initialized) {
      // The old manager tears down asynchronously on its own thread, while the new one starts with
      // the same config object.
      manager.requestTeardown();
      manager = new CollectionManager(config);
      manager.start();
    }
  }

  public synchronized void resume() {
    if (initialized && paused) {
      manager.resume();
      paused = false;
      ALLog.i("CollectionManagerProxy", "collection resume");
    }
  }

  public synchronized void init(CollectionConfig collectionConfig) {
    if (!initialized && collectionConfig != null) {
      initialized = true;
      config = collectionConfig;
      manager = new CollectionManager(config);
      manager.start();
    }
  }

  public synchronized void updateConfig(JSONObject json) {
    if (initialized) {
      // Switch states are captured before parsing, because ConfigParser changes config in place.
      boolean fpsWasEnabled = config.getFpsConfig().isEnabled();
      boolean trackWasEnabled = config.getTrackConfig().isEnabled();
      ConfigParser.parse(json, config);
      if (config.getFpsConfig().isEnabled() != fpsWasEnabled
          || config.getTrackConfig().isEnabled() != trackWasEnabled) {
        restart();
      }
    }
  }

  public synchronized void uploadTrack(boolean now, UploadItem uploadItem) {
    if (initialized) {
      manager.uploadTrack(now, uploadItem);
    }
  }

  public synchronized void pause() {
    if (initialized && !paused) {
      manager.pause();
      paused = true;
      ALLog.i("CollectionManagerProxy", "collection pause");
    }
  }

  public synchronized UploadItem getTrack() {
    return initialized ? manager.pollTrack() : null;
  }
}
