package com.amap.location.offline4;

import com.amap.location.offline.store.trace.model.LocationSample;
import com.amap.location.offline.store.trace.model.SampleBatch;
import com.amap.location.offline.task.OfflineTaskManager;
import com.amap.location.offline.util.IdCodec;
import com.amap.location.offline.util.NetworkUtils;
import com.amap.location.offline2.DeviceState;
import com.amap.location.offline2.DownloadConfig;
import com.amap.location.offline3.OfflineDatabase;
import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads offline data, on the caller's thread, from the offline data server (the system
 * property "offline.url"). A request is a POST of JSON naming who asks and what it asks for:
 * {"license":…,"tid":…,"adiu":…,"cells":["460-0-4388-26743",…],"wifis":[2199023255553,…]}
 * (cell keys, access point MACs); the answer holds the records the server has, each with its
 * position in micro-degrees, its accuracy (m) and confidence (0-100):
 * {"cells":[{"key":…,"lat":…,"lng":…,"acc":…,"conf":…}],"wifis":[{"mac":…,"lat":…,…}]}.
 * It registers with OfflineTaskManager, which hands it the cells to fetch at once.
 */
public class DownloadExecutor {
    private static final String DEFAULT_URL = "https://aps.example/offline";
    /** Records of each kind asked for in one round; twice as many on unmetered Wi-Fi (mode 0). */
    private static final int BATCH = 100;
    /** After a failed round, the next waits this long (ms). */
    private static final long RETRY_DELAY = 30 * 60 * 1000L;

    private final DownloadConfig config;
    private final DeviceState deviceState;
    private final DownloadListener listener;
    private volatile boolean downloading;

    public DownloadExecutor(DownloadConfig config, DeviceState deviceState, DownloadListener listener) {
        this.config = config;
        this.deviceState = deviceState;
        this.listener = listener;
        OfflineTaskManager.getInstance().setExecutor(this);
    }

    /**
     * Hears when a round asks for another: at once, as more is due, or after a delay (ms).
     */
    public interface DownloadListener {
        void onDownloadRequested();

        void onLimitRequested(long delay);
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * One round over the coarse network net: the records of the cells and access points met most
     * often (at least once) whose data is a week old or missing. The server's records replace
     * them, and what it lacks leaves the statistics. A full round asks for the next.
     */
    public void startDownload(byte mode, int net) {
        downloading = true;
        try {
            int count = mode == 0 ? 2 * BATCH : BATCH;
            List<String> cells = OfflineDatabase.getInstance().queryCellIds(1, count);
            List<Long> aps = OfflineDatabase.getInstance().queryApIds(1, count);
            if (cells.isEmpty() && aps.isEmpty()) {
                return;
            }
            SampleBatch batch = fetch(cells, aps, net);
            if (batch == null) {
                listener.onLimitRequested(RETRY_DELAY);
                return;
            }
            OfflineDatabase.getInstance().replaceSamples(batch, aps, cells);
            if (cells.size() == count || aps.size() == count) {
                listener.onDownloadRequested();
            }
        } finally {
            downloading = false;
        }
    }

    /**
     * Fetches the records of these cells (keys) now and keeps those the server has.
     */
    public void downloadCells(List<String> cells) {
        SampleBatch batch = fetch(cells, Collections.<Long>emptyList(), deviceState.getNetworkType());
        if (batch != null) {
            OfflineDatabase.getInstance().saveSamples(batch);
        }
    }

    /**
     * The server's records of the cells and access points; null when none came.
     */
    private SampleBatch fetch(List<String> cells, List<Long> aps, int net) {
        try {
            JSONObject ask = new JSONObject();
            ask.put("license", config.license);
            ask.put("tid", config.tid);
            ask.put("adiu", config.adiu);
            ask.put("cells", new JSONArray(cells));
            ask.put("wifis", new JSONArray(aps));
            HttpRequest request = new HttpRequest();
            request.url = System.getProperty("offline.url", DEFAULT_URL);
            request.addProductHeader();
            request.addHeader("Content-Type", "application/json");
            request.body = ask.toString().getBytes(StandardCharsets.UTF_8);
            HttpResponse response = AmapContext.getNetwork().post(request);
            if (response.errorCode != 0 || response.body == null) {
                ALLog.w("DownloadExecutor", "offline download failed: " + response.errorCode);
                return null;
            }
            NetworkUtils.addTraffic(net, request.body.length + response.body.length);
            JSONObject answer = new JSONObject(new String(response.body, StandardCharsets.UTF_8));
            List<LocationSample> cellSamples = new ArrayList<>();
            JSONArray found = answer.getJSONArray("cells");
            for (int i = 0; i < found.length(); i++) {
                cellSamples.add(sample(IdCodec.decode(found.getJSONObject(i).getString("key")), found.getJSONObject(i)));
            }
            List<LocationSample> apSamples = new ArrayList<>();
            found = answer.getJSONArray("wifis");
            for (int i = 0; i < found.length(); i++) {
                apSamples.add(sample(IdCodec.encode(found.getJSONObject(i).getLong("mac")), found.getJSONObject(i)));
            }
            return new SampleBatch(apSamples, cellSamples);
        } catch (JSONException e) {
            ALLog.w("DownloadExecutor", "offline answer not read", e);
            return null;
        }
    }

    private static LocationSample sample(long id, JSONObject record) throws JSONException {
        return new LocationSample(id, record.getInt("lat"), record.getInt("lng"), record.getInt("acc"), record.getInt("conf"));
    }
}
