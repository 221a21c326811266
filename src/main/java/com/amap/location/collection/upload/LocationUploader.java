package com.amap.location.collection.upload;

import com.amap.location.collection.CollectionConfig;
import com.amap.location.collection.data.upload.UploadResult;
import com.amap.location.flatbuffer.UploadBuilder;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.upload.CollectionUploader;
import com.amap.location.upload.UploadItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds the collected items and sends them to the collector on its looper: every minute while
 * started and not paused, and at once when BATCH_SIZE items wait or a track is to go now. Each
 * round sends the fingerprints as one upload (src 0) and the other items as another (src 1); what
 * the collector did not take waits for the next round. At most MAX_ITEMS wait; beyond that the
 * oldest is dropped.
 */
public class LocationUploader {
    private static final long INTERVAL = 60 * 1000L;
    private static final int BATCH_SIZE = 10;
    private static final int MAX_ITEMS = 100;

    private final AmapHandler handler;
    private final UploadBuilder uploadBuilder = new UploadBuilder();
    private final LinkedList<UploadItem> items = new LinkedList<>();
    private boolean started;
    private boolean paused;

    private final Runnable round = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            if (started && !paused) {
                send(true, 0);
                send(false, 1);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public LocationUploader(AmapLooper looper, CollectionConfig config) {
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
    }

    public synchronized void start() {
        started = true;
        handler.postDelayed(round, INTERVAL);
    }

    public synchronized void stop() {
        started = false;
        handler.removeCallbacks(round);
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
        handler.post(round);
    }

    public void upload(UploadItem item) {
        add(item, false);
    }

    /**
     * A track from the host; now sends it without waiting for the round.
     */
    public void uploadTrack(boolean now, UploadItem item) {
        add(item, now);
    }

    /**
     * Takes the oldest waiting track off the queue, for the host to carry; null when none waits.
     */
    public synchronized UploadItem poll() {
        for (Iterator<UploadItem> it = items.iterator(); it.hasNext(); ) {
            UploadItem item = it.next();
            if (item.getType() == UploadItem.TYPE_TRACK) {
                it.remove();
                return item;
            }
        }
        return null;
    }

    private synchronized void add(UploadItem item, boolean now) {
        if (item == null) {
            return;
        }
        items.add(item);
        if (items.size() > MAX_ITEMS) {
            items.removeFirst();
        }
        if (now || items.size() >= BATCH_SIZE) {
            handler.post(round);
        }
    }

    /**
     * Sends the waiting fingerprints, or the waiting items of the other types.
     */
    private void send(boolean fps, int src) {
        List<UploadItem> batch = new ArrayList<>();
        synchronized (this) {
            for (UploadItem item : items) {
                if ((item.getType() == UploadItem.TYPE_FPS) == fps) {
                    batch.add(item);
                }
            }
        }
        if (batch.isEmpty()) {
            return;
        }
        byte[] header = uploadBuilder.buildHeader();
        UploadResult result = CollectionUploader.upload(src, uploadBuilder.buildUpload(header, null, batch));
        if (result == UploadResult.SUCCESS) {
            synchronized (this) {
                items.removeAll(batch);
            }
        } else {
            ALLog.i("LocationUploader", "upload of " + batch.size() + " items failed: " + result.reason);
        }
    }
}
