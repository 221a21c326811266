package com.amap.location.networklocator;

import com.amap.location.networklocator.config.SettingsHolder;
import com.amap.location.networklocator.utils.FpsUtils;
import com.amap.location.networklocator.utils.LocatorUtils;
import com.amap.location.offline2.OfflineLocationManager;
import com.amap.location.protocol.LocationRequest;
import com.amap.location.protocol.LocationResponse;
import com.amap.location.protocol.ProtocolInfo;
import com.amap.location.protocol.RequestInfo;
import com.amap.location.protocol.RequestListener;
import com.amap.location.protocol.ResponseHandler;
import com.amap.location.protocol.request.ApsProtocolClientUtil;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.nl.NetworkLocatorParam;
import com.amap.location.support.signal.wifi.IWifiManager;
import com.amap.location.support.util.TextUtils;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.NewApiCells;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.NbWifis;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.WifiData;
import com.autonavi.aps.protocol.aps.request.model.params.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The network locator. For each listener that asks, it reads a scan of the cells and Wi-Fi the
 * phone sees, writes it as an APS request, posts it over AmapContext's network to the APS server
 * and hands the answer's fix to the listener on the listener's looper: null when the request
 * failed, a fix that is not correct when the server knew nothing of the scan. Updates repeat at
 * the listener's interval, or the strategy's request interval when it set none, and skip their
 * turn while the strategy allows no online request. The server is the system property "aps.url";
 * the host gateway's fields, when the client has them, go in the URL's query. With the client's
 * offline config (requestConfig) the offline engine runs beside it: each correct answer's scan
 * counts for its downloads and corrects its data, and when an answer is of no use the listener
 * gets the offline fix instead, if there is one and it takes more than online answers.
 */
public class NetworkLocatorImpl {
    private static final String TAG = "netloc";
    private static final String DEFAULT_URL = "http://aps.example/aps";

    private final ClientInfo clientInfo;
    private final ProtocolInfo protocolInfo;
    private final Map<NetworkLocationListener, Request> requests = new HashMap<>();
    private AmapHandlerThread thread;
    private AmapHandler worker;
    private AmapFps lastFps;
    private volatile AmapLocationNetwork lastLocation;
    private volatile String lastAdCode;

    public NetworkLocatorImpl(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
        this.protocolInfo = LocatorUtils.buildProtocolInfo(clientInfo);
    }

    /**
     * Starts the thread on which the locator scans and asks; requests made before wait for it.
     */
    public synchronized void startup() {
        if (thread != null) {
            return;
        }
        if (clientInfo.requestConfig != null) {
            OfflineLocationManager.getInstance().configure(clientInfo.requestConfig, SettingsHolder.getDefaults());
        }
        thread = AmapContext.getHandlerThreadManager().createHandlerThread("AmapNetworkLocator", 0, looper -> {
            synchronized (NetworkLocatorImpl.this) {
                worker = AmapContext.getHandlerThreadManager().createHandler(looper, null);
                for (Request request : requests.values()) {
                    worker.post(request);
                }
            }
        });
        thread.start();
    }

    /**
     * Drops every request and stops the thread.
     */
    public synchronized void shutdown() {
        requests.clear();
        if (thread != null) {
            thread.quitThread();
            thread = null;
            worker = null;
            if (clientInfo.requestConfig != null) {
                OfflineLocationManager.getInstance().reset();
            }
        }
    }

    /**
     * Fixes for the listener from now on, the first one at once; with reverseGeo, or the cloud's
     * option, each comes with its address. A listener's earlier request is replaced.
     */
    public void requestLocationUpdates(NetworkLocationListener listener, boolean reverseGeo, AmapLooper looper) {
        add(new Request(listener, looper, reverseGeo, null));
    }

    /**
     * One fix for the listener, with the params added to the request.
     */
    public void requestLocationOnce(NetworkLocationListener listener, AmapLooper looper, Map<String, String> params) {
        add(new Request(listener, looper, false, params));
    }

    public synchronized void removeUpdates(NetworkLocationListener listener) {
        Request request = requests.remove(listener);
        if (request != null && worker != null) {
            worker.removeCallbacks(request);
        }
    }

    /**
     * The last correct fix, null before the first.
     */
    public AmapLocationNetwork getLastAmapLocationNetwork() {
        return lastLocation;
    }

    /**
     * The adcode of the last correct fix that had one (a fix asked without the address has none),
     * null before the first.
     */
    public String getLastAdCode() {
        return lastAdCode;
    }

    private synchronized void add(Request request) {
        removeUpdates(request.listener);
        requests.put(request.listener, request);
        if (worker != null) {
            worker.post(request);
        }
    }

    private synchronized boolean isActive(Request request) {
        return requests.get(request.listener) == request;
    }

    /**
     * One listener's request: each run asks once; when the answer is in, updates ask again after
     * their interval.
     */
    private class Request implements Runnable, RequestListener {
        final NetworkLocationListener listener;
        final AmapHandler callback;
        final boolean reverseGeo;
        final Map<String, String> params;

        Request(NetworkLocationListener listener, AmapLooper looper, boolean reverseGeo, Map<String, String> params) {
            this.listener = listener;
            this.callback = AmapContext.getHandlerThreadManager().createHandler(looper, null);
            this.reverseGeo = reverseGeo;
            this.params = params;
        }

        @Override
        public void run() {
            if (!isActive(this)) {
                return;
            }
            if (!clientInfo.strategy.isOnlineLocationEnabled()) {
                if (params != null) {
                    deliver(this, null, scan());
                } else {
                    onRequestFinished(null);
                }
                return;
            }
            final AmapFps fps = scan();
            LocationRequest request = buildRequest(fps, this);
            ResponseHandler handler = new ResponseHandler() {
                @Override
                public void onResult(LocationResponse response, LocationRequest request) {
                    deliver(Request.this, response.getLocationNetwork(), fps);
                }

                @Override
                public void onFailure(Exception exception, int reason, LocationRequest request) {
                    ALLog.w(TAG, "request of " + listener.getId() + " failed: " + reason, exception);
                    deliver(Request.this, null, fps);
                }
            };
            handler.setListener(this);
            handler.onResponse(request == null ? null : AmapContext.getNetwork().post(request), request);
        }

        @Override
        public void onRequestFinished(LocationRequest request) {
            long interval = listener.getInterval() > 0 ? listener.getInterval() : clientInfo.strategy.getRequestInterval();
            synchronized (NetworkLocatorImpl.this) {
                if (params == null && isActive(this) && worker != null) {
                    worker.postDelayed(this, interval);
                }
            }
        }
    }

    /**
     * The cells (FpsUtils.buildFps) and Wi-Fi of now. A Wi-Fi scan is started for the next turn
     * when the strategy allows it.
     */
    private AmapFps scan() {
        AmapFps fps = FpsUtils.buildFps(AmapContext.getSignalManager().getTelephony().getCells(), lastFps);
        IWifiManager wifi = AmapContext.getSignalManager().getWifi();
        List<AmapWifi> wifis = wifi.getScanResults();
        if (wifis != null) {
            fps.wifis.addAll(wifis);
        }
        fps.mainWifi = wifi.getConnectionInfo();
        if (clientInfo.strategy.isWifiScanEnabled()) {
            wifi.startScan();
        }
        lastFps = fps;
        return fps;
    }

    private void deliver(final Request request, AmapLocationNetwork location, final AmapFps fps) {
        synchronized (this) {
            if (!isActive(request)) {
                return;
            }
            if (request.params != null) {
                requests.remove(request.listener);
            }
        }
        if (location != null && location.isCorrect()) {
            lastLocation = location;
            if (!TextUtils.isEmpty(location.getAdcode())) {
                lastAdCode = location.getAdcode();
            }
            OfflineLocationManager.getInstance().requestLocation(fps);
            OfflineLocationManager.getInstance().reportResult(fps, location, "nl");
        } else if (!request.listener.isOnlyOnline()) {
            AmapLocationNetwork offline = OfflineLocationManager.getInstance().locateWithReport(fps, false, lastLocation);
            location = offline != null ? offline : location;
        }
        final AmapLocationNetwork fix = location;
        request.callback.post(() -> request.listener.onLocationChanged(fix, fps));
    }

    /**
     * The scan as a v57 request, with who asks and the extras; null when it cannot be written or
     * sealed.
     */
    private LocationRequest buildRequest(AmapFps fps, Request request) {
        RequestParams params = new RequestParams();
        params.setSrc(clientInfo.product);
        params.setLicense(clientInfo.license);
        params.setKey(clientInfo.mapKey);
        params.setAppName(protocolInfo.getPackageName());
        params.setModel(protocolInfo.getDeviceModel());
        params.setImeiId(protocolInfo.getDeviceId());
        params.setSdkVer(protocolInfo.getSdkVersion());
        params.setColVer(clientInfo.collVersion);
        params.setNetworkOperator(fps.networkOperator);
        if (fps.mainCell != null) {
            params.setGsmCell(toGsmCell(fps.mainCell));
        }
        List<GsmCell> cells = new ArrayList<>();
        for (AmapCell cell : fps.cells) {
            cells.add(toGsmCell(cell));
        }
        params.setNewApiCells(new NewApiCells(cells));
        List<WifiData> wifis = new ArrayList<>();
        for (AmapWifi wifi : fps.wifis) {
            wifis.add(new WifiData(wifi.mac, wifi.rssi, wifi.ssid));
        }
        params.setNbWifis(new NbWifis(wifis));
        if (fps.mainWifi != null) {
            params.setWifiData(new WifiData(fps.mainWifi.mac, fps.mainWifi.rssi, fps.mainWifi.ssid));
        }
        params.setExtra(extra(request).toString());
        byte[] body = ApsProtocolClientUtil.getInstance().encodeApsRequest(params);

        RequestInfo info = clientInfo.networkConfig == null ? null : clientInfo.networkConfig.requestInfo;
        if (body != null && info != null && protocolInfo.isEncrypt()) {
            body = info.encrypt(body);
        }
        if (body == null) {
            ALLog.w(TAG, "request not written");
            return null;
        }
        LocationRequest httpRequest = new LocationRequest();
        httpRequest.url = System.getProperty("aps.url", DEFAULT_URL);
        if (info != null) {
            httpRequest.url += "?" + gatewayQuery(info);
        }
        httpRequest.addProductHeader();
        httpRequest.addHeader("Content-Type", "application/octet-stream");
        httpRequest.body = body;
        httpRequest.timeout = (int) clientInfo.strategy.getNetworkTimeout();
        return httpRequest;
    }

    private static GsmCell toGsmCell(AmapCell cell) {
        return new GsmCell(cell.getMccInt(), cell.getMncInt(), cell.getAreaID(), cell.getCellID(), cell.signalStrength);
    }

    /**
     * The request's extra, a JSON object: the parameters set for every request, the request's
     * own, whether the address is wanted ("reversegeo") and what the host adds.
     */
    private JSONObject extra(Request request) {
        JSONObject extra = new JSONObject();
        try {
            for (Map.Entry<String, String> param : NetworkLocatorParam.getInstance().getAll().entrySet()) {
                extra.put(param.getKey(), param.getValue());
            }
            if (request.params != null) {
                for (Map.Entry<String, String> param : request.params.entrySet()) {
                    extra.put(param.getKey(), param.getValue());
                }
            }
            extra.put("reversegeo", request.reverseGeo || clientInfo.cloudParams.reverseGeo);
        } catch (JSONException e) {
            ALLog.d(e);
        }
        LocatorUtils.addExtraInfo(extra);
        return extra;
    }

    /**
     * The gateway's fields as a URL query, its extras first; fields without a value are left out.
     */
    private static String gatewayQuery(RequestInfo info) {
        Map<String, String> fields = new LinkedHashMap<>(info.getExtras());
        fields.put("session", info.getSession());
        fields.put("spm", info.getSpm());
        fields.put("dip", info.getDip());
        fields.put("div", info.getDiv());
        fields.put("dibv", info.getDibv());
        fields.put("die", info.getDie());
        fields.put("did", info.getDid());
        fields.put("dic", info.getDic());
        fields.put("diu", info.getDiu());
        fields.put("diu2", info.getDiu2());
        fields.put("diu3", info.getDiu3());
        fields.put("channel", info.getChannel());
        fields.put("cifa", info.getCifa());
        fields.put("from", info.getFrom());
        fields.put("tid", info.getTid());
        fields.put("stepid", info.getStepId());
        fields.put("appkey", info.getAppKey());
        fields.put("loc_scene", info.getLocScene());
        fields.put("adiu", info.getAdiu());
        fields.put("autodiv", info.getAutodiv());
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (field.getValue() != null) {
                    query.append(query.length() == 0 ? "" : "&").append(field.getKey()).append('=')
                            .append(URLEncoder.encode(field.getValue(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            ALLog.d(e);
        }
        return query.toString();
    }
}
