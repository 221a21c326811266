/*
 * Gathers nearby Bluetooth signals in two ways: classic discovery through a broadcast receiver,
 * and a BLE scan whose results are buffered per address on a private thread and turned into
 * iBeacon records. startScan(1) refreshes the bonded-device snapshot and starts discovery. Each
 * ACTION_FOUND intent is posted to the work-looper handler, filled in and stored in devicesByMac
 * by MAC, and stopScan(1) cancels discovery and hands that map to the listener.
 * requestIBeaconUpdate starts the callback's looper thread and then the LE scan; results there are
 * appended, purged after 5 s and pushed to the iBeacon listener at most about once per second. The
 * cloud value ble_str chooses how getIBeaconNow combines buffered RSSI values.
 */
package com.amap.location.signal.impl.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.bean.bluetooth.AmapBluetoothBLE;
import com.amap.location.support.bean.bluetooth.AmapBluetoothIBeacon;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.bluetooth.AmapBluetoothListener;
import com.amap.location.support.signal.bluetooth.AmapIBeaconListener;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.util.MacUtils;
import com.amap.location.signal.impl.scan.BeaconParser;
import com.amap.location.signal.impl.scan.DeviceInfo;
import com.amap.location.signal.impl.scan.PermissionChecker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class BluetoothScanner implements IBluetoothManager {

    /**
     * "mix" makes getIBeaconNow use getLatestIBeacons; any other value makes it use
     * getAveragedIBeacons. The constructor overwrites this default from cloud config.
     */
    private String scanMode = "mix";

    /**
     * Handler on the shared work looper; discovery intents are processed here rather than on the
     * receiver's thread.
     */
    private AmapHandler handler;

    /**
     * Holds a single listener: addBluetoothChangedListener replaces it, and reportBluetoothDevices
     * reports nothing while it is null.
     */
    private AmapBluetoothListener listener;

    /**
     * Assigned lazily by isBluetoothOn; canScan calls isBluetoothOn, so code that has just passed
     * canScan sees it set.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Obtained on the first requestIBeaconUpdate that passes its checks, then reused by the
     * restart task and by removeIBeaconUpdate.
     */
    private BluetoothLeScanner leScanner;

    /**
     * True between startDiscovery and stopDiscovery; startScan and stopScan use it to avoid
     * starting twice or stopping when idle.
     */
    private boolean discovering;
    /**
     * While true, startScan refuses to start classic discovery and returns false.
     */
    private boolean leScanning;
    /**
     * Keeps setReceiverRegistered idempotent, so the receiver is never registered twice or
     * unregistered when absent.
     */
    private boolean receiverRegistered;

    /**
     * Classic devices keyed by MAC as a long. Cleared at each startDiscovery, updated in place on
     * repeated finds, and read by getRecentClassicDevices and reportBluetoothDevices.
     */
    private Map<Long, AmapBluetooth> devicesByMac = new ConcurrentHashMap<>();

    /**
     * Set by requestIBeaconUpdate and cleared by removeIBeaconUpdate; recordResult copies it into
     * a local before use.
     */
    private AmapIBeaconListener iBeaconListener;

    /**
     * Bonded-device snapshot refreshed by startScan; fillBluetooth marks a discovered device
     * bonded when its mac matches an entry here.
     */
    private List<AmapBluetooth> bondedDevices = new CopyOnWriteArrayList<>();

    /**
     * Only forwards the intent; all work happens later on handler.
     */
    private BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleDiscoveryIntent(intent);
        }
    };

    /**
     * One instance serves every startScan and stopScan on the LE scanner, so
     * stopScan(scanCallback) matches the registered callback.
     */
    private IBeaconScanCallback scanCallback = new IBeaconScanCallback();
    /**
     * Matches three discovery actions, but handleDiscoveryIntent acts only on ACTION_FOUND.
     */
    private IntentFilter intentFilter;

    /**
     * Eager singleton: the constructor runs at class initialization and already calls
     * AmapCloudManager and AmapContext.
     */
    private static final BluetoothScanner instance = new BluetoothScanner();

    public static BluetoothScanner getInstance() {
        return instance;
    }

    public BluetoothScanner() {
        JSONObject defaultConfig = new JSONObject();
        JSONObject config = AmapCloudManager.getInstance().getCloud("indoorconfig", defaultConfig);
        // If the returned config has no ble_str, the mode stays "mix".
        scanMode = config.optString("ble_str", "mix");

        intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        handler = AmapContext.getHandlerThreadManager().createHandler(AmapContext.getWorkLooper(), null);
    }

    /**
     * Picks the record type from whether BeaconParser finds iBeacon data in the scan record. The
     * rssi argument takes precedence over the result's own value, which lets callers pass an
     * averaged RSSI. A null result throws inside the try, so null is returned; callers filter with
     * instanceof, which also drops null.
     */
    private AmapBluetooth buildBluetooth(ScanResult result, int rssi) {
        AmapBluetooth bluetooth = null;

        try {
            ScanRecord record = result.getScanRecord();
            BluetoothDevice device = result.getDevice();
            byte[] beaconData = BeaconParser.getIBeaconData(record);
            if (beaconData == null) {
                bluetooth = new AmapBluetoothBLE();
            } else {
                bluetooth = new AmapBluetoothIBeacon();
            }

            fillBluetooth(device, bluetooth, rssi, result, beaconData);


        } catch (Exception e) {
            ALLog.e("sysblueprd", e);
        }

        return bluetooth;
    }

    private AmapBluetooth createFromScanResult(ScanResult result) {
        // Passes 0 for a null result; fillBluetooth treats 0 as no RSSI and leaves the field
        // alone.
        return buildBluetooth(result, result == null ? 0 : result.getRssi());
    }

    /**
     * Branches on the runtime type of bluetooth: iBeacon is tested first, then plain BLE, and
     * anything else is treated as a classic or bonded device. Every failure is logged and leaves a
     * partly filled object.
     */
    private void fillBluetooth(BluetoothDevice device, AmapBluetooth bluetooth, int rssi, ScanResult result, byte[] scanRecord) {
        if (device == null || bluetooth == null) {
            return;
        }
        try {
            // Scan timestamps are nanoseconds since boot, so dividing by 1,000,000 gives the same
            // millisecond clock as elapsedRealtime. For example, 12,345,678,000,000 ns becomes
            // 12,345,678 ms, which keeps systemTickTime comparable in getRecentClassicDevices.
            if (result != null && result.getTimestampNanos() != 0) {
                bluetooth.systemTickTime = result.getTimestampNanos() / 1000000;
            } else {
                bluetooth.systemTickTime = SystemClock.elapsedRealtime();
            }
            // 0 means no RSSI was supplied, so any existing value is kept. The discovery fallback
            // of 127 is non-zero and is stored.
            if (rssi != 0) {
                bluetooth.rssi = rssi;
            }
            // The long form of the address is the key used by devicesByMac, by the bonded-device
            // match and by getBondBluetooth's map.
            bluetooth.mac = MacUtils.macToLong(device.getAddress());

            if (bluetooth instanceof AmapBluetoothIBeacon) {
                //ibeacon信息
                bluetooth.type = 10;

                if (result != null && result.getScanRecord() != null
                        && !TextUtils.isEmpty(result.getScanRecord().getDeviceName())) {
                    bluetooth.name = result.getScanRecord().getDeviceName();
                }
                if (scanRecord != null) {
                    //解析ibeacon信息
                    ((AmapBluetoothIBeacon) bluetooth).uuid = BeaconParser.getUuid(scanRecord);
                    ((AmapBluetoothIBeacon) bluetooth).major = BeaconParser.getMajor(scanRecord);
                    ((AmapBluetoothIBeacon) bluetooth).minor = BeaconParser.getMinor(scanRecord);
                    ((AmapBluetoothIBeacon) bluetooth).txPower = BeaconParser.getTxPower(scanRecord);
                }

                // Distance is computed only when both values lie in -127..126. For example,
                // txPower -59 with rssi -70 qualifies, but an rssi of 127 does not.
                if (isValidRssi(((AmapBluetoothIBeacon) bluetooth).txPower) && isValidRssi(bluetooth.rssi)) {
                    //按公式计算距离
                    ((AmapBluetoothIBeacon) bluetooth).distance =
                            BeaconParser.ratioToDistance(((AmapBluetoothIBeacon) bluetooth).txPower, bluetooth.rssi);
                }

            } else if (bluetooth instanceof AmapBluetoothBLE) {
                if (result != null) {
                    // The result's RSSI is used only when the caller passed 0.
                    if (bluetooth.rssi == 0) {
                        bluetooth.rssi = result.getRssi();
                    }
                    // ScanResult.getTxPower exists only from API 26, so txPower is left unset on
                    // older releases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ((AmapBluetoothBLE) bluetooth).txPower = result.getTxPower();
                    }

                    if (result.getScanRecord() != null) {
                        ((AmapBluetoothBLE) bluetooth).bytes = result.getScanRecord().getBytes();
                    }
                }
            } else {
                // Below Android 12 the classic fields need the legacy BLUETOOTH permission; from
                // 12 on, hasConnectPermission alone gates them, because it returns true on older
                // releases.
                boolean canScan = false;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    if (PermissionChecker.hasPermission(Manifest.permission.BLUETOOTH)) {
                        canScan = true;
                    }
                } else {
                    canScan = true;
                }
                if (canScan && this.hasConnectPermission()) {
                    int type = device.getType();
                    bluetooth.name = device.getName();
                    bluetooth.type = type;
                    BluetoothClass bluetoothClass = device.getBluetoothClass();
                    if (bluetoothClass != null) {
                        bluetooth.mainDeviceType = bluetoothClass.getMajorDeviceClass();
                        bluetooth.subDeviceType = bluetoothClass.getDeviceClass();
                    }

                    // Connection state comes through reflection, and any failure yields false.
                    bluetooth.connected = isDeviceConnected(device);
                    // Matches against the startScan snapshot. getBondBluetooth runs after that
                    // snapshot is cleared, so it sets bonded itself.
                    for (AmapBluetooth bondedDevice : bondedDevices) {
                        if (bluetooth.mac == bondedDevice.mac) {
                            bluetooth.bonded = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ALLog.e("sysblueprd", e);
        }
    }

    /**
     * Only the posting is synchronized; the runnable runs later on handler's looper, holding the
     * captured intent.
     */
    private synchronized void handleDiscoveryIntent(final Intent intent) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Intents for discovery started and finished reach here too but fall
                        // through without effect.
                        if (Objects.equals(intent.getAction(), BluetoothDevice.ACTION_FOUND)) {
                            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            if (device != null && BluetoothScanner.this.hasConnectPermission()) {
                                int type = device.getType();
                                //只收集经典蓝牙和双模蓝牙设备
                                if (type == BluetoothDevice.DEVICE_TYPE_CLASSIC || type == BluetoothDevice.DEVICE_TYPE_DUAL) {
                                    // 127 is used when the intent carries no RSSI; that value lies
                                    // outside isValidRssi's range.
                                    short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 127);

                                    if (!TextUtils.isEmpty(device.getAddress())) {
                                        long mac = MacUtils.macToLong(device.getAddress());

                                        // Reusing the existing entry means a repeated find
                                        // refreshes its RSSI and timestamp instead of adding a
                                        // second record.
                                        AmapBluetooth bluetooth = devicesByMac.get(mac);
                                        if (bluetooth == null) {
                                            bluetooth = new AmapBluetooth();
                                        }
                                        fillBluetooth(device, bluetooth, rssi, null, null);
                                        devicesByMac.put(mac, bluetooth);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        ALLog.e("sysblueprd", e);
                    }
                }
            });
        }

    }

    /**
     * The receiverRegistered flag makes repeated calls harmless. Unregistering a receiver that is
     * not registered would throw IllegalArgumentException.
     */
    private void setReceiverRegistered(boolean registered) {
        try {
            if (registered) {
                if (!receiverRegistered) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        ((Context) AmapContext.getContext()).registerReceiver(
                                discoveryReceiver, intentFilter, Context.RECEIVER_EXPORTED
                        );
                    } else {
                        ((Context) AmapContext.getContext()).registerReceiver(discoveryReceiver, intentFilter);
                    }
                    // Set only after registration succeeds; if registerReceiver throws, the flag
                    // stays false and the next call retries.
                    receiverRegistered = true;
                }
            } else {
                if (receiverRegistered) {
                    ((Context) AmapContext.getContext()).unregisterReceiver(discoveryReceiver);
                    receiverRegistered = false;
                }
            }
        } catch (Exception e) {
            ALLog.e("sysblueprd", e);
        }

    }

    /**
     * Clears the previous round's devices, then registers the receiver before starting discovery
     * so that early ACTION_FOUND broadcasts are not missed. Returns false when canScan fails or
     * any step throws.
     */
    private synchronized boolean startDiscovery() {
        try {
            if (this.canScan()) {
                devicesByMac.clear();
                setReceiverRegistered(true);
                bluetoothAdapter.startDiscovery();
                discovering = true;
                return true;
            }
        } catch (Exception e) {
            ALLog.e("sysblueprd", e);
        }
        return false;
    }

    /**
     * Accepts -127..126; the discovery fallback 127 is the only value just above the range.
     */
    private boolean isValidRssi(int rssi) {
        return rssi >= -127 && rssi <= 126;
    }

    private boolean isDeviceConnected(BluetoothDevice device) {
        boolean result = false;
        try {
            // isConnected is looked up reflectively on BluetoothDevice; if it is missing or
            // throws, the warning is logged and false is returned.
            Method met = BluetoothDevice.class.getDeclaredMethod("isConnected");
            if (met != null) {
                met.setAccessible(true);
                Object obResult = met.invoke(device, null);
                if (obResult instanceof Boolean) {
                    result = (boolean) obResult;
                }
            }

        } catch (Exception e) {
            ALLog.w("sysblueprd", e);
        }

        return result;
    }

    /**
     * Unregisters first so no new finds are queued, though runnables already posted to handler may
     * still run. If canScan fails (for example, Bluetooth was switched off), nothing is changed
     * and discovering stays true.
     */
    private synchronized boolean stopDiscovery() {
        try {
            if (this.canScan()) {
                setReceiverRegistered(false);
                discovering = false;
                bluetoothAdapter.cancelDiscovery();

                return true;
            }
        } catch (Exception e) {
            ALLog.e("sysblueprd", e);
        }

        return false;

    }

    /**
     * Checks scan permission, then fine location, then adapter state. isBluetoothOn also
     * initialises bluetoothAdapter, which later steps in callers rely on.
     */
    private boolean canScan() {
        if (!hasScanPermission()) {
            ALLog.i("sysblueprd", "no scan permission");
            return false;
        }
        if (!hasLocationPermission()) {
            ALLog.i("sysblueprd", "no loc permission");
            return false;
        }
        if (!isBluetoothOn()) {
            return false;
        }

        return true;
    }

    /**
     * From Android 12 only BLUETOOTH_SCAN counts; earlier releases need both BLUETOOTH and
     * BLUETOOTH_ADMIN.
     */
    private boolean hasScanPermission() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PermissionChecker.hasPermission(Manifest.permission.BLUETOOTH_SCAN);
        } else {
            if (PermissionChecker.hasPermission(Manifest.permission.BLUETOOTH) &&
                    PermissionChecker.hasPermission(Manifest.permission.BLUETOOTH_ADMIN)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Before Android 12 there is no runtime connect permission, so true is returned.
     */
    private boolean hasConnectPermission() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PermissionChecker.hasPermission(Manifest.permission.BLUETOOTH_CONNECT);
        }
        return true;
    }

    private boolean hasLocationPermission() {
        //Android 蓝牙扫描需要精确定位权限
        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return false;
        }

        return true;
    }


    /**
     * Copies the map values into a new list so the listener gets a snapshot. An empty map or a
     * missing listener reports nothing; the map itself is not cleared until the next
     * startDiscovery.
     */
    private synchronized void reportBluetoothDevices() {

        if (listener != null && devicesByMac.size() > 0) {
            List<AmapBluetooth> devices = new ArrayList<>(devicesByMac.values());
            try {
                listener.onBluetoothChanged(1, devices);
                IcecreamHostUtils.sendSignal(32L, 1, devices);
            } catch (Exception e) {
                ALLog.e("sysblueprd", e);
            }


        }
    }

    @Override
    public boolean addBluetoothChangedListener(AmapBluetoothListener listener, AmapLooper looper) {
        this.listener = listener;
        return true;
    }

    @Override
    public synchronized List<AmapBluetooth> getBondBluetooth() {
        List<AmapBluetooth> bonds = null;
        if (this.canScan() || this.hasConnectPermission()) {
            try {
                //确保boundDevice 不重复
                Map<Long, AmapBluetooth> bondMap = new ConcurrentHashMap<>();

                Set<BluetoothDevice> boundDevices = bluetoothAdapter.getBondedDevices();
                if (boundDevices.size() > 0) {
                    for (BluetoothDevice device : boundDevices) {

                        AmapBluetooth bluetooth = new AmapBluetooth();
                        fillBluetooth(device, bluetooth, 0, null, null);
                        bluetooth.bonded = true;
                        bondMap.put(bluetooth.mac, bluetooth);
                    }
                }

                bonds = new ArrayList<>(bondMap.values());
            } catch (Exception e) {
                ALLog.e("sysblueprd", e);
            }

        }

        return bonds;
    }

    @Override
    public List<AmapBluetooth> getClassicBluetoothNow(int ageOutInMs) {
        return scanCallback.getRecentClassicDevices(ageOutInMs);
    }

    @Override
    public List<AmapBluetooth> getIBeaconNow(int ageOutInMs) {
        if (scanMode.equals("mix")) {
            return scanCallback.getLatestIBeacons(ageOutInMs);
        } else {
            return scanCallback.getAveragedIBeacons(ageOutInMs);
        }

    }

    @Override
    public boolean hasBluetoothPermission() {
        return hasScanPermission();
    }

    @Override
    public boolean isBluetoothEnable() {
        return canScan();
    }

    @Override
    public boolean isBluetoothOn() {
        try {
            if (this.bluetoothAdapter == null) {
                this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            }
            return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public boolean isSupportBle() {
        boolean isSupport = false;
        try {
            isSupport = DeviceInfo.getInstance().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        } catch (Exception e) {
            ALLog.e("sysblueprd", e);
        }

        return isSupport;
    }

    @Override
    public boolean removeBluetoothChangedListener(AmapBluetoothListener listener) {
        try {
            setReceiverRegistered(false);
        } catch (Exception e) {
            ALLog.e("sysblueprd", e);
            return false;
        }

        return true;
    }

    /**
     * The looper thread and listener are always released. The LE scan is stopped only when
     * scanning is possible and BLE is supported. Otherwise false is returned and the LE scan
     * keeps running.
     */
    @Override
    public boolean removeIBeaconUpdate(AmapIBeaconListener listener) {
        try {
            ALLog.i("sysblueprd", "remove ibeacon");
            //停止扫描
            scanCallback.stopLooperThread();
            // Clearing the listener stops recordResult from notifying, even for results already
            // queued.
            iBeaconListener = null;
            if (this.canScan() && isSupportBle()) {
                if (leScanner != null) {
                    leScanner.stopScan(scanCallback);
                    leScanning = false;
                }

                return true;
            } else {
                ALLog.i("sysblueprd", "iBeacon not ready");
            }

        } catch (Exception e) {
            ALLog.e("sysblueprd", e);
        }

        return false;
    }

    @Override
    public boolean requestIBeaconUpdate(AmapIBeaconListener listener, AmapLooper looper) {
        try {
            ALLog.i("sysblueprd", "req ibeacon");
            if (this.canScan() && isSupportBle()) {
                iBeaconListener = listener;

                if (this.leScanner == null) {
                    leScanner = bluetoothAdapter.getBluetoothLeScanner();
                }
                if (leScanner != null) {
                    scanCallback.startLooperThread();
                    leScanner.startScan(null,
                            new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                            scanCallback);
                    leScanning = true;
                    return true;
                }
            } else {
                ALLog.i("sysblueprd", "iBeacon not ready");
            }
        } catch (Exception e) {
            ALLog.e("sysblueprd", e);
        }

        return false;
    }

    @Override
    public synchronized boolean startScan(int bluetoothType) {
        ALLog.i("sysblueprd", "startScan:" + bluetoothType + "," + discovering + "," + leScanning);
        if (bluetoothType == 1) {
            if (discovering) {
                //已经在扫描
                return true;
            } else if (!leScanning) {
                try {
                    bondedDevices.clear();
                    List<AmapBluetooth> devices = getBondBluetooth();
                    if (devices != null && devices.size() > 0) {
                        bondedDevices.addAll(devices);
                    }
                } catch (Exception e) {
                    ALLog.e("sysblueprd", e);
                }

                return startDiscovery();
            }
        }


        return false;
    }

    @Override
    public boolean stopScan(int bluetoothType) {
        ALLog.i("sysblueprd", "stopScan:" + bluetoothType + "," + discovering);
        if (bluetoothType == 1) {
            if (discovering) {
                boolean result =  stopDiscovery();
                reportBluetoothDevices();
                return result;
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Receives LE results on the system's callback thread and hands them to its own HandlerThread,
     * where recordResult buffers them. That thread also runs a restart watchdog and serves the
     * getters used by getIBeaconNow and getClassicBluetoothNow.
     */
    private class IBeaconScanCallback extends ScanCallback {
        /**
         * Wall-clock time of the last listener notification. restartTask also reads it as a
         * liveness signal, so without a listener it never advances and each watchdog tick restarts
         * the scan.
         */
        private long lastNotifyTime = 0;
        private long lastCleanTime = 0;
        /**
         * Results for each address in arrival order, wrapped in synchronized lists.
         * getLatestIBeacons treats the last element as the newest.
         */
        private Map<String, List<ScanResult>> resultsByAddress = new ConcurrentHashMap<>();
        private HandlerThread handlerThread;
        private Handler handler;
        /**
         * Volatile because onScanResult reads it on the binder thread while start, stop and the
         * looper thread change or check it.
         */
        private volatile boolean running = false;

        /**
         * Runs every 10 s on the callback thread. If more than 5 s have passed since the last
         * notification, it stops and restarts the LE scan with the same settings. It reposts
         * itself while handler exists and ends once running is false; an exception before the
         * repost also ends the cycle.
         */
        private Runnable restartTask = new Runnable() {
            @Override
            public void run() {
                try {
                    if (!running) {
                        return;
                    }
                    if (System.currentTimeMillis() - lastNotifyTime > 5000) {
                        //超过5s没有扫描到了 重启一下
                        if (leScanner != null && canScan() && isSupportBle()) {
                            //停止扫描
                            leScanner.stopScan(scanCallback);
                            leScanner.startScan(null,
                                    new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                                    scanCallback);
                            // Sets the outer scanner's flag, keeping startScan's classic-discovery
                            // guard in effect.
                            leScanning = true;

                        }
                    }

                    if (handler != null) {
                        handler.postDelayed(this, 10000);
                    }
                } catch (Exception e) {
                    ALLog.d(e);
                }
            }
        };

        /**
         * running is set before the thread starts. onLooperPrepared checks it again, so a
         * stopLooperThread that runs before the looper is ready still ends the thread;
         * stopLooperThread itself can only quit through handler, which is null until then.
         */
        private synchronized void startLooperThread() {
            if (running) {
                return;
            }
            running = true;
            handlerThread = new HandlerThread("IBeaconScanCallback") {
                @Override
                protected void onLooperPrepared() {
                    if (!running) {
                        quit();
                        return;
                    }
                    handler = new Handler(getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            // Message 1 is the only kind posted, and its obj is the ScanResult
                            // from onScanResult.
                            if (msg.what == 1) {
                                if (msg.obj != null) {
                                    recordResult((ScanResult)msg.obj);
                                }
                            }
                        }
                    };
                    // The first watchdog check comes 10 s after the looper is ready.
                    handler.postDelayed(restartTask, 10000);

                }
            };
            handlerThread.start();
        }

        /**
         * Runs on the callback thread. It appends the result, notifies the listener if more than
         * 1000 ms have passed, and purges stale results if more than 6000 ms have passed. Both
         * timers start at 0, so the first call does both.
         */
        private void recordResult(ScanResult result) {
            try {
                long now = System.currentTimeMillis();
                //缓存ScanResult
                if (result != null && result.getDevice() != null &&
                        !TextUtils.isEmpty(result.getDevice().getAddress())) {
                    List<ScanResult> list = resultsByAddress.get(result.getDevice().getAddress());

                    if (list == null) {
                        list = Collections.synchronizedList(new ArrayList<ScanResult>());
                    }

                    list.add(result);
                    // The put is needed for a new list; for an existing list it stores the same
                    // reference again.
                    resultsByAddress.put(result.getDevice().getAddress(), list);
                }
                AmapIBeaconListener listener = iBeaconListener;
                // Throttles notifications by wall clock. For example, after notifying at t=0,
                // results at 400 ms and 1200 ms notify only at 1200. Because the window passed is
                // 1000 ms, getLatestIBeacons' single-reading branch (older than 1 s but within the
                // window) cannot occur here.
                if (listener != null && now - lastNotifyTime > 1000) {
                    //1s更新一次位置
                    List<AmapBluetooth> iBeaconNow = getIBeaconNow(1000);
                    listener.onBluetoothChanged(2, iBeaconNow);
                    IcecreamHostUtils.sendSignal(32L, 10, iBeaconNow);
                    lastNotifyTime = now;
                }



                // Drops results whose scan timestamp is more than 5 s behind elapsedRealtimeNanos.
                // It iterates a copy so the live list can be modified, and removes addresses whose
                // list ends up empty. Between purges a list can hold roughly 11 s of results.
                if (now - lastCleanTime > 6000) {
                    //对过期的设备进行清理
                    HashSet<String> addressKeys = new HashSet<>(resultsByAddress.keySet());
                    long nowNano = SystemClock.elapsedRealtimeNanos();

                    for(String address : addressKeys) {
                        List<ScanResult> list = resultsByAddress.get(address);
                        if (list != null) {
                            ArrayList<ScanResult> temps = new ArrayList<>(list);
                            for (ScanResult bufferedResult : temps) {
                                if (nowNano - bufferedResult.getTimestampNanos() > 5_000_000_000L) {
                                    //过滤5s前的数据
                                    list.remove(bufferedResult);
                                }
                            }
                            temps.clear();

                            if (list.size() == 0) {
                                resultsByAddress.remove(address);
                            }
                        }
                    }
                    addressKeys.clear();
                    lastCleanTime = now;
                }



            } catch (Exception e) {
                ALLog.d(e);
            }
        }

        /**
         * Removes pending messages and the watchdog, then quits the looper. Buffered results stay
         * in resultsByAddress, and the LE scan itself is stopped by the caller.
         */
        private synchronized void stopLooperThread() {
            if (!running) {
                return;
            }
            running = false;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler.getLooper().quit();
                handler = null;
            }
        }

        /**
         * For each address, averages the RSSI of results younger than ageOutInMs and builds the
         * record from the oldest buffered result with that average. For example, -60, -63 and -65
         * sum to -188, giving -62.67, which rounds to -63. Addresses with no result in the window,
         * and records that are not iBeacons, are skipped.
         */
        public List<AmapBluetooth> getAveragedIBeacons(int ageOutInMs) {
            long nowInNano = SystemClock.elapsedRealtimeNanos();
            List<AmapBluetooth> results = new ArrayList<>();
            try {
                HashSet<String> addressKeys = new HashSet<>(resultsByAddress.keySet());
                for(String address: addressKeys) {
                    List<ScanResult> list = resultsByAddress.get(address);
                    if (list == null || list.size() == 0) {
                        continue;
                    }
                    //有了扫描结果
                    int sum = 0;
                    int cnt = 0;
                    synchronized (list) {
                    Iterator<ScanResult> iter = list.iterator();
                    while (iter.hasNext()) {
                        //过期时间内的数据
                        ScanResult result = iter.next();
                        if (nowInNano - result.getTimestampNanos() < (long)ageOutInMs * 1000000L) {
                            sum += result.getRssi();
                            cnt ++;
                        }
                    }
                    }
                    if (cnt <= 0) {
                        continue;
                    }
                    //使用缓存中第一次的扫描结果，信号取平均值
                    int avgRssi = Math.round(sum * 1.0f / cnt);
                    ScanResult lastResult = list.get(0);
                    AmapBluetooth bluetooth = buildBluetooth(lastResult, avgRssi);
                    if (bluetooth instanceof AmapBluetoothIBeacon) {
                        results.add(bluetooth);
                    }
                }
            } catch (Exception e) {
                ALLog.e("sysblueprd", e);
            }

            return results;
        }

        /**
         * Looks at the newest result per address. If it is older than ageOutInMs the address is
         * skipped; if it is older than 1 s the record uses that result alone. Otherwise every
         * result from the last second is averaged onto the newest. For example, ages 200 ms (-70),
         * 600 ms (-74) and 1500 ms (-80) give -72. Exceptions end the scan silently and return
         * what has been collected so far.
         */
        public List<AmapBluetooth> getLatestIBeacons(int ageOutInMs) {
            List<AmapBluetooth> results = new ArrayList<>();
            try {
                long nowInNano = SystemClock.elapsedRealtimeNanos();
                //取最近收到扫描信号的值返回
                HashSet<String> addressKeys = new HashSet<>(resultsByAddress.keySet());
                for(String address: addressKeys) {
                    List<ScanResult> list = resultsByAddress.get(address);
                    if (list == null || list.size() == 0) {
                        continue;
                    }

                    //一般选择最新的那一次的
                    ScanResult lastResult = list.get(list.size() - 1);
                    if (nowInNano - lastResult.getTimestampNanos() > (long) ageOutInMs * 1000000L) {
                        //超过过期时间的扫描数据直接跳过
                        continue;
                    } else if (nowInNano - lastResult.getTimestampNanos() > 1000000000L) {
                        //超过1s时，直接使用最后一次的信号计算
                        AmapBluetooth bluetooth = createFromScanResult(lastResult);
                        if (bluetooth instanceof AmapBluetoothIBeacon) {
                            results.add(bluetooth);
                        }
                        continue;
                    } else {
                        //最近1s有过扫描，取1s内的扫描结果
                        int sum = 0;
                        int cnt = 0;
                        ScanResult latestResult = null;
                        //逆序查找
                        for (int i = list.size() - 1; i >= 0; i--) {
                            lastResult = list.get(i);

                            if (nowInNano - lastResult.getTimestampNanos() <= 1000000000L) {
                                if (latestResult == null) {
                                    latestResult = lastResult;
                                }
                                sum += lastResult.getRssi();
                                cnt ++;
                            }
                        }

                        if (cnt <= 0) {
                            continue;
                        }
                        int avgRssi = Math.round(sum * 1.0f / cnt);
                        AmapBluetooth bluetooth = buildBluetooth(latestResult, avgRssi);
                        if (bluetooth instanceof AmapBluetoothIBeacon) {
                            results.add(bluetooth);
                        }
                    }
                }
            } catch (Exception e) {
            }

            return results;
        }

        /**
         * systemTickTime here is elapsedRealtime milliseconds, set by fillBluetooth because
         * discovery passes no ScanResult. For example, with tick 10,000, now 14,000 and ageOutInMs
         * 5000, the age of 4000 is below 5000, so the device is included. Nothing is removed from
         * the map.
         */
        public List<AmapBluetooth> getRecentClassicDevices(int ageOutInMs) {
            long nowInMs = SystemClock.elapsedRealtime();
            List<AmapBluetooth> results = new ArrayList<>();

            Iterator<AmapBluetooth> iter = devicesByMac.values().iterator();
            while (iter.hasNext()) {
                //从缓存中获取蓝牙信号
                AmapBluetooth bluetooth = iter.next();
                if (nowInMs - bluetooth.systemTickTime < ageOutInMs) {
                    results.add(bluetooth);
                }
            }

            return results;
        }



        /**
         * Called on the system's binder thread. Results arriving while stopped, or before
         * onLooperPrepared has created handler, are dropped.
         */
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (!running) {
                return;
            }
            try {
                // Skips posting once the looper thread has ended, such as after stopLooperThread
                // quits it.
                if (handler != null && handler.getLooper().getThread().isAlive()) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            } catch (Exception e) {
                ALLog.d(e);
            }

        }

    }

}
