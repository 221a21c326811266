/*
 * Connects Android's LocationManager GNSS APIs to the library's Amap listener interfaces. A caller
 * registers an Amap listener; the class stores it in a field and passes one of its own prebuilt
 * system callbacks to LocationManager. Those callbacks convert platform objects (Location,
 * GnssStatus, GnssMeasurement, GnssClock, GnssNavigationMessage) into Amap beans before forwarding
 * them. Each stream has one listener slot, so a later registration replaces the earlier listener
 * and hands the same system callback object to LocationManager again. The constructor picks
 * callback types by API level, reads cloud switches that shape fix conversion and reporting, and
 * posts a vendor dim-locator refresh to the work handler.
 */
package com.amap.location.signal.impl.bluetooth;

import android.Manifest;
import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementRequest;
import android.location.GnssMeasurementsEvent;
import android.location.GnssNavigationMessage;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.amap.location.signal.impl.manu.GenericDimLocator;
import com.amap.location.signal.impl.manu.HuaweiDimLocator;
import com.amap.location.signal.impl.manu.VivoDimLocator;
import com.amap.location.signal.impl.manu.XiaomiDimLocator;
import com.amap.location.signal.impl.scan.DeviceInfo;
import com.amap.location.signal.impl.scan.MockLocationChecker;
import com.amap.location.signal.impl.scan.PermissionChecker;
import com.amap.location.signal.impl.scan.SignalExecutors;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapGnssNavigation;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapGnssNavigationListener;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.ReflectUtils;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * State is kept in plain fields with no locking. The register methods write the listener fields,
 * and the system callbacks read them on the handler, executor or looper given at registration.
 */
public class GnssManagerImpl implements IGnssManager {

    /**
     * Receives converted fixes from systemGpsListener. Set by requestGnssUpdates and never cleared
     * by removeGnssUpdates, so resetGnssRequest can use it to request updates again.
     */
    private AmapLocationListener gpsListener;
    /**
     * Receives converted GPS-provider fixes from systemPassiveListener; set by
     * requestPassiveUpdates.
     */
    private AmapLocationListener passiveListener;
    /**
     * Target of start, stop, first-fix and satellite-list events from whichever status callback
     * the constructor built; each notify helper checks it for null first.
     */
    private AmapSatelliteStatusListener satelliteStatusListener;
    private AmapNmeaListener nmeaListener;
    private AmapGnssMeasurementListener measurementListener;
    private AmapGnssNavigationListener navigationListener;

    /**
     * Built only on API 24 and above, while gpsStatusListener is built only below 24, so exactly
     * one of the two is non-null.
     */
    private GnssStatus.Callback gnssStatusCallback;
    private GpsStatus.Listener gpsStatusListener;
    /**
     * Same split as the status callbacks: OnNmeaMessageListener on API 24+, GpsStatus.NmeaListener
     * below it.
     */
    private OnNmeaMessageListener nmeaMessageListener;
    private GpsStatus.NmeaListener legacyNmeaListener;
    /**
     * Both stay null below API 24, which makes the measurement and navigation register methods
     * return false there.
     */
    private GnssMeasurementsEvent.Callback measurementsCallback;
    private GnssNavigationMessage.Callback navigationCallback;

    /**
     * Passed back into getGpsStatus on the pre-24 path so the platform can refill the same object
     * instead of allocating a new one per event.
     */
    private GpsStatus gpsStatus;
    private boolean filterGps;
    /**
     * True after a measurement registration and cleared by unregisterGnssMeasurementsCallback;
     * resetGnssRequest reads it to decide whether to register again.
     */
    private boolean measurementsRegistered;
    /**
     * Handler on the Android looper behind the work looper, passed through
     * SignalExecutors.orMainLooper. Used for dim-locator updates and for NMEA, default-path
     * measurement and navigation delivery.
     */
    private Handler handler;
    /**
     * Set only after requestGnssUpdates succeeds and cleared only after removeGnssUpdates
     * completes without an exception.
     */
    private boolean gnssRequested = false;
    /**
     * Cloud value for the tick-time check in convertLocation. 0 or any negative other than -1
     * disables it; -1 makes every fix use the receive time, because a non-negative gap divided by
     * 1000 is always at least -1.
     */
    private long timeAlign;
    /**
     * Cloud value for scene reporting in systemGpsListener. Empty means no report, "#" matches
     * every scene, and otherwise it is a '#'-delimited list of scene ids.
     */
    private String scene;
    /**
     * Only a cloud value of exactly 1 keeps this on; when on, convertLocation records the key
     * names of the fix's extras bundle.
     */
    private boolean extrasEnabled = true;

    /**
     * Created eagerly when the class loads. The constructor is still public, so other instances
     * with their own handler and callbacks can exist.
     */
    private static final GnssManagerImpl instance = new GnssManagerImpl();

    public static GnssManagerImpl getInstance() {
        return instance;
    }

    /**
     * The handler must exist before the dim-locator post. The vendor branches are exclusive: only
     * the first match among Xiaomi, Vivo, Huawei and the generic locator gets an update posted.
     * Every callback object is built once here and reused by each register and unregister call, so
     * the remove methods pass LocationManager the same instance it was given.
     */
    public GnssManagerImpl() {
        handler = new Handler(SignalExecutors.orMainLooper(SignalExecutors.getAndroidLooper(AmapContext.getWorkLooper())));

        if (ManuUtil.isXiamo() && XiaomiDimLocator.isEnabled()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    XiaomiDimLocator.update();
                }
            });
        } else if (ManuUtil.isVivo() && VivoDimLocator.isEnabled()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    VivoDimLocator.update();
                }
            });
        } else if (ManuUtil.isHuawei() && HuaweiDimLocator.isEnabled()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    HuaweiDimLocator.update();
                }
            });
        } else if (GenericDimLocator.isSupported() && GenericDimLocator.isEnabled()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    GenericDimLocator.update();
                }
            });
        }

        // Both status callback types feed the same notify helpers, so listeners receive identical
        // events at any API level.
        if (Build.VERSION.SDK_INT >= 24) {
            gnssStatusCallback = new GnssStatus.Callback() {

                @Override
                public void onFirstFix(int ttffMillis) {
                    notifyFirstFix(ttffMillis);
                }

                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    handleGnssStatus(status);
                }

                @Override
                public void onStarted() {
                    notifySatelliteStarted();
                }

                @Override
                public void onStopped() {
                    notifySatelliteStopped();
                }
            };
        } else {
            gpsStatusListener = new GpsStatus.Listener() {

                @Override
                public void onGpsStatusChanged(int event) {
                    if (event == GpsStatus.GPS_EVENT_STARTED) {
                        notifySatelliteStarted();
                    } else if (event == GpsStatus.GPS_EVENT_STOPPED) {
                        notifySatelliteStopped();
                    } else if (event == GpsStatus.GPS_EVENT_FIRST_FIX) {
                        // A legacy event carries only an id, so the status is fetched here. A
                        // SecurityException is logged and leaves the previous gpsStatus, which is
                        // still null on the first event, in which case no notify happens.
                        try {
                            gpsStatus = DeviceInfo.getLocationManager().getGpsStatus(gpsStatus);
                        } catch (SecurityException e) {
                            ALLog.w("sysgnssprd", "", e);
                        }

                        if (gpsStatus != null) {
                            notifyFirstFix(gpsStatus.getTimeToFirstFix());
                        }
                    } else if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                        // Same fetch as for the first fix; the refreshed satellite iterable then
                        // goes through handleGpsSatellites.
                        try {
                            gpsStatus = DeviceInfo.getLocationManager().getGpsStatus(gpsStatus);
                        } catch (SecurityException e) {
                            ALLog.w("sysgnssprd", "", e);
                        }

                        if (gpsStatus != null) {
                            handleGpsSatellites(gpsStatus.getSatellites());
                        }
                    }
                }
            };
        }

        if (Build.VERSION.SDK_INT >= 24) {
            nmeaMessageListener = new OnNmeaMessageListener() {

                @Override
                public void onNmeaMessage(String message, long timestamp) {
                    // The platform passes the message first and the timestamp second; the
                    // arguments are swapped here to match the legacy listener's order.
                    notifyNmeaReceived(timestamp, message);
                }
            };
        } else {
            legacyNmeaListener = new GpsStatus.NmeaListener() {

                @Override
                public void onNmeaReceived(long timestamp, String nmea) {
                    notifyNmeaReceived(timestamp, nmea);
                }
            };
        }

        if (Build.VERSION.SDK_INT >= 24) {
            measurementsCallback = new GnssMeasurementsEvent.Callback() {

                @Override
                public void onGnssMeasurementsReceived(GnssMeasurementsEvent eventArgs) {
                    // Events are dropped when no Amap listener is set, so no conversion work
                    // happens before registration.
                    if (eventArgs != null && measurementListener != null) {
                        List<AmapGnssMeasurement> measurements = convertMeasurements(eventArgs.getMeasurements());
                        AmapGnssClock clock = convertClock(eventArgs.getClock());

                        // The listener is called first; signal 8 then receives the same converted
                        // clock and measurement list objects.
                        measurementListener.onGnssMeasurementsReceived(measurements, clock);
                        IcecreamHostUtils.sendSignal(8L, clock, measurements);
                    }
                }

                @Override
                public void onStatusChanged(int status) {
                    if (measurementListener != null) {
                        measurementListener.onStatusChanged(status);
                    }
                }
            };
        }

        if (Build.VERSION.SDK_INT >= 24) {
            navigationCallback = new GnssNavigationMessage.Callback() {

                @Override
                public void onGnssNavigationMessageReceived(GnssNavigationMessage navigationMessage) {
                    // Navigation messages are dropped when null or when no listener is set; status
                    // changes only need a listener.
                    if (navigationMessage != null && navigationListener != null) {
                        navigationListener.onGnssNavigationMessageReceived(convertNavigation(navigationMessage));
                    }
                }

                @Override
                public void onStatusChanged(int status) {
                    if (navigationListener != null) {
                        navigationListener.onStatusChanged(status);
                    }
                }
            };
        }

        // The cloud values are read once, here. timeAlign passes its own initial 0 as the default;
        // locExtras defaults to 1, which keeps extras recording on.
        timeAlign = AmapCloudManager.getInstance().getCloud("timeAlign", timeAlign);
        scene = AmapCloudManager.getInstance().getCloud("sysrecscene", "");
        extrasEnabled = 1 == AmapCloudManager.getInstance().getCloud("locExtras", 1);
    }

    @Override
    public String[] getGGA(long t) {
        return new String[0];
    }

    @Override
    public int getCn0Count(int snrThresh, int cacheLifetime) {
        return 0;
    }

    @Override
    public List<AmapSatellite> getAmapSatellites() {
        return null;
    }

    @Override
    public Object[] getAmapMeasurements() {
        return null;
    }

    /**
     * Needs fine location only. The listener is stored before registration, so it remains set even
     * if registration fails. On API 24+ the result comes from LocationManager.addNmeaListener on
     * the shared handler. Below 24 the method is called through reflection, and success only means
     * no exception was thrown.
     */
    @Override
    public boolean addNmeaListener(AmapNmeaListener listener, AmapLooper looper) {
        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ALLog.w("sysgnssprd", "addNmeaListener: no loc permission");
            return false;
        }

        this.nmeaListener = listener;

        if (Build.VERSION.SDK_INT >= 24) {
            if (nmeaMessageListener == null) {
                return false;
            }

            try {
                return DeviceInfo.getLocationManager().addNmeaListener(nmeaMessageListener, handler);
            } catch (Exception e) {
                ALLog.w("sysgnssprd", "", e);
            }
        } else {
            if (legacyNmeaListener == null) {
                return false;
            }

            try {
                ReflectUtils.invokeMethod(DeviceInfo.getLocationManager(), "addNmeaListener", legacyNmeaListener);
                return true;
            } catch (Exception e) {
                ALLog.w("sysgnssprd", "", e);
            }
        }

        return false;
    }

    /**
     * Returns false when the provider query throws, so a failed check looks the same as a disabled
     * provider.
     */
    @Override
    public boolean isNetworkLocationBySystemEnable() {
        boolean ret = false;
        try {
            ret = DeviceInfo.getLocationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            ALLog.d(e);
        }
        return ret;
    }

    /**
     * Queries the "gps" provider; an exception is logged at debug level and reported as disabled.
     */
    @Override
    public boolean isGnssEnable() {
        boolean ret = false;
        try {
            ret = DeviceInfo.getLocationManager().isProviderEnabled("gps");
        } catch (Exception e) {
            ALLog.d(e);
        }
        return ret;
    }

    /**
     * Reflects only this object's own request bookkeeping, not whether the platform is delivering
     * fixes.
     */
    @Override
    public boolean isOnGnssRequest() {
        return gnssRequested;
    }

    /**
     * Repeats the constructor's vendor selection in the same order and posts a fresh update of
     * that single dim locator to the handler.
     */
    @Override
    public void onListenChanged() {
        if (ManuUtil.isXiamo() && XiaomiDimLocator.isEnabled()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    XiaomiDimLocator.update();
                }
            });
        } else if (ManuUtil.isVivo() && VivoDimLocator.isEnabled()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    VivoDimLocator.update();
                }
            });
        } else if (ManuUtil.isHuawei() && HuaweiDimLocator.isEnabled()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    HuaweiDimLocator.update();
                }
            });
        } else if (GenericDimLocator.isSupported() && GenericDimLocator.isEnabled()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    GenericDimLocator.update();
                }
            });
        }
    }

    /**
     * Needs fine location and an API level strictly above 24. On 31+ with the cloud switch
     * gnss_full_tracking true, it builds a full-tracking request and delivers through the
     * SignalExecutors executor instead of the handler. Any exception is logged and the method
     * returns false.
     */
    @Override
    public boolean registerGnssMeasurementsCallback(AmapGnssMeasurementListener listener, AmapLooper looper) {
        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ALLog.w("sysgnssprd", "registerGnssMeasurementsCallback: no loc permission");
            return false;
        }

        this.measurementListener = listener;
        if (Build.VERSION.SDK_INT > 24 && measurementsCallback != null) {
            try {
                if (Build.VERSION.SDK_INT >= 31 && AmapCloudManager.getInstance().getCloud("gnss_full_tracking", false)) {
                    GnssMeasurementRequest request = (new GnssMeasurementRequest.Builder()).setFullTracking(true).build();
                    boolean result = DeviceInfo.getLocationManager().registerGnssMeasurementsCallback(request, SignalExecutors.getExecutor(), measurementsCallback);

                    measurementsRegistered = true;
                    ALLog.i("sysgnssprd", "request rgm full");
                    return result;
                }

                measurementsRegistered = true;
                boolean result = DeviceInfo.getLocationManager().registerGnssMeasurementsCallback(measurementsCallback, handler);
                ALLog.i("sysgnssprd", "request rgm");
                return result;
            } catch (Exception e) {
                ALLog.w("sysgnssprd", "", e);
            }
        }

        return false;
    }

    /**
     * Same permission and API-level rule as the measurement path. The listener is stored before
     * the attempt, and messages are delivered on the shared handler.
     */
    @Override
    public boolean registerGnssNavigationMessageCallback(AmapGnssNavigationListener listener, AmapLooper looper) {
        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ALLog.w("sysgnssprd", "registerGnssNavigationMessageCallback: no loc permission");
            return false;
        }

        this.navigationListener = listener;
        if (Build.VERSION.SDK_INT > 24 && navigationCallback != null) {
            try {
                return DeviceInfo.getLocationManager().registerGnssNavigationMessageCallback(navigationCallback, handler);
            } catch (Exception e) {
                ALLog.w("sysgnssprd", "", e);
            }
        }

        return false;
    }

    /**
     * On API 24+ the callback gets a newly built Handler on the same looper chain, not the shared
     * handler field. Below 24 addGpsStatusListener takes no handler, so delivery follows the
     * platform default.
     */
    @Override
    public boolean registerSatelliteStatusCallback(AmapSatelliteStatusListener listener, AmapLooper looper) {
        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ALLog.w("sysgnssprd", "registerSatelliteStatusCallback: no loc permission");
            return false;
        }

        this.satelliteStatusListener = listener;

        try {
            if (Build.VERSION.SDK_INT >= 24) {
                if (gnssStatusCallback != null) {
                    return DeviceInfo.getLocationManager().registerGnssStatusCallback(gnssStatusCallback, new Handler(SignalExecutors.orMainLooper(SignalExecutors.getAndroidLooper(AmapContext.getWorkLooper()))));
                }
            } else {
                if (gpsStatusListener != null) {
                    return DeviceInfo.getLocationManager().addGpsStatusListener(gpsStatusListener);
                }
            }
        } catch (Exception e) {
            ALLog.w("sysgnssprd", "", e);
        }

        return false;
    }

    /**
     * Always unregisters systemGpsListener, whichever listener is passed; the argument only
     * supplies min time and distance for the 110143 report. gpsListener is left set so that
     * resetGnssRequest can request again with it.
     */
    @Override
    public boolean removeGnssUpdates(AmapLocationListener listener) {
        try {
            DeviceInfo.getLocationManager().removeUpdates(systemGpsListener);
            UpTunnel.reportEvent(110143,
                    ("system gps remove:" + listener.getMinTime() + "," + listener.getMinDistance()).getBytes());

            gnssRequested = false;
            return true;
        } catch (Exception e) {
            ALLog.w("sysgnssprd", "system gps remove error", e);
        }
        return false;
    }

    /**
     * Returns true on every path, including when the system call throws. The nmeaListener field
     * keeps its value.
     */
    @Override
    public boolean removeNmeaListener(AmapNmeaListener listener) {
        if (Build.VERSION.SDK_INT >= 24) {
            if (nmeaMessageListener == null) {
                return true;
            }

            try {
                DeviceInfo.getLocationManager().removeNmeaListener(nmeaMessageListener);
                return true;
            } catch (Exception e) {
                ALLog.w("sysgnssprd", "", e);
            }
        } else {
            if (legacyNmeaListener == null) {
                return true;
            }

            try {
                ReflectUtils.invokeMethod(DeviceInfo.getLocationManager(), "removeNmeaListener", legacyNmeaListener);
                return true;
            } catch (Exception e) {
                ALLog.w("sysgnssprd", "", e);
            }
        }

        return true;
    }

    /**
     * Unregisters systemPassiveListener and reports "2" under id 110144; requestPassiveUpdates
     * reports "1" under the same id.
     */
    @Override
    public boolean removePassiveUpdates(AmapLocationListener listener) {
        try {
            DeviceInfo.getLocationManager().removeUpdates(systemPassiveListener);
            UpTunnel.reportEvent(110144, "2".getBytes());
            return true;
        } catch (Exception e) {
            ALLog.w("sysgnssprd", "", e);
            return false;
        }
    }

    /**
     * Either fine or coarse location is enough. The listener's min time and distance become the
     * platform request parameters, with the distance cast to float. Callbacks arrive on the
     * Android looper behind the given looper, passed through orMainLooper.
     */
    @Override
    public boolean requestGnssUpdates(AmapLocationListener listener, AmapLooper looper) {
        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && !PermissionChecker.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ALLog.w("sysgnssprd", "requestGnssUpdates: no loc permission");
            return false;
        }

        this.gpsListener = listener;
        try {
            DeviceInfo.getLocationManager().requestLocationUpdates("gps", listener.getMinTime(), (float) listener.getMinDistance(), systemGpsListener, SignalExecutors.orMainLooper(SignalExecutors.getAndroidLooper(looper)));
            UpTunnel.reportEvent(110143,
                    ("system gps request:" + listener.getMinTime() + "," + listener.getMinDistance()).getBytes());

            gnssRequested = true;
            return true;
        } catch (Exception e) {
            ALLog.w("sysgnssprd", "system gps request error", e);
            return false;
        }
    }

    /**
     * Registers for the "passive" provider, but systemPassiveListener forwards only fixes whose
     * provider is "gps".
     */
    @Override
    public boolean requestPassiveUpdates(AmapLocationListener listener, AmapLooper looper) {
        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && !PermissionChecker.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ALLog.w("sysgnssprd", "requestPassiveUpdates: no loc permission");
            return false;
        }

        this.passiveListener = listener;

        try {
            DeviceInfo.getLocationManager().requestLocationUpdates("passive", listener.getMinTime(), (float) listener.getMinDistance(), systemPassiveListener, SignalExecutors.orMainLooper(SignalExecutors.getAndroidLooper(looper)));
            UpTunnel.reportEvent(110144, "1".getBytes());
            return true;
        } catch (Exception e) {
            ALLog.w("sysgnssprd", "", e);
        }

        return false;
    }

    /**
     * Order matters: measurementsRegistered is copied before unregisterGnssMeasurementsCallback
     * clears it. Both streams are then requested again on the work looper rather than the looper
     * first given. Example: with a GPS listener set and measurements registered, this removes GPS,
     * unregisters measurements, requests GPS again and then registers measurements again.
     */
    @Override
    public void resetGnssRequest() {
        removeGnssUpdates(gpsListener);

        boolean registered = measurementsRegistered;
        unregisterGnssMeasurementsCallback(measurementListener);

        if (gpsListener != null) {
            requestGnssUpdates(gpsListener, AmapContext.getWorkLooper());
        }

        if (registered && measurementListener != null) {
            registerGnssMeasurementsCallback(measurementListener, AmapContext.getWorkLooper());
        }
    }

    @Override
    public void setFilterGps(boolean filterGps) {
        this.filterGps = filterGps;
        ALLog.d("sysgnssprd", "filter gps:" + this.filterGps);
    }

    /**
     * The flag is cleared before the attempt, whatever the outcome, and the method returns true
     * even when the platform call throws.
     */
    @Override
    public boolean unregisterGnssMeasurementsCallback(AmapGnssMeasurementListener listener) {
        measurementsRegistered = false;
        if (Build.VERSION.SDK_INT > 24 && measurementsCallback != null) {
            try {
                DeviceInfo.getLocationManager().unregisterGnssMeasurementsCallback(measurementsCallback);
                ALLog.i("sysgnssprd", "remove rgm");
            } catch (Exception e) {
                ALLog.w("sysgnssprd", "", e);
            }
        }
        return true;
    }

    /**
     * Returns true whether or not anything was registered or the platform call threw.
     */
    @Override
    public boolean unregisterGnssNavigationMessageCallback(AmapGnssNavigationListener listener) {
        if (Build.VERSION.SDK_INT > 24 && navigationCallback != null) {
            try {
                DeviceInfo.getLocationManager().unregisterGnssNavigationMessageCallback(navigationCallback);
            } catch (Exception e) {
                ALLog.w("sysgnssprd", "", e);
            }
        }
        return true;
    }

    /**
     * Removes whichever status callback exists for this API level; exceptions are logged and true
     * is still returned.
     */
    @Override
    public boolean unregisterSatelliteStatusCallback(AmapSatelliteStatusListener listener) {
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                if (gnssStatusCallback != null) {
                    DeviceInfo.getLocationManager().unregisterGnssStatusCallback(gnssStatusCallback);
                }
            } else {
                if (gpsStatusListener != null) {
                    DeviceInfo.getLocationManager().removeGpsStatusListener(gpsStatusListener);
                }
            }
        } catch (Exception e) {
            ALLog.w("sysgnssprd", "", e);
        }
        return true;
    }

    /**
     * Identifies the single systemGpsListener object passed to LocationManager, so other code can
     * match platform-side listener records against it.
     */
    @Override
    public int getGnssUpdatesSystemListenerIdentityHashCode() {
        return System.identityHashCode(systemGpsListener);
    }

    @Override
    public String getGnssUpdatesSystemListenerId() {
        // Combines the anonymous class's runtime name, "@", and the same identity hash code as the
        // method above.
        return systemGpsListener.getClass().getName() + "@" + System.identityHashCode(systemGpsListener);
    }

    private void notifySatelliteStarted() {
        if (satelliteStatusListener != null) {
            satelliteStatusListener.onStarted();
        }
    }

    private void notifySatelliteStopped() {
        if (satelliteStatusListener != null) {
            satelliteStatusListener.onStopped();
        }
    }

    private void notifyFirstFix(int ttffMillis) {
        if (satelliteStatusListener != null) {
            satelliteStatusListener.onFirstFix(ttffMillis);
        }
    }

    /**
     * Both callers pass the used-in-fix count as satelliteCount, not the total number of
     * satellites seen. Signal 16 is sent only when a listener is set.
     */
    private void notifySatelliteChanged(int satelliteCount, float averageSnr,
                                        List<AmapSatellite> satelliteList) {
        if (satelliteStatusListener != null) {
            satelliteStatusListener.onSatelliteChanged(satelliteCount, averageSnr, satelliteList);
            IcecreamHostUtils.sendSignal(16L,
                    satelliteCount, averageSnr, satelliteList);
        }
    }

    private void notifyNmeaReceived(long timestamp, String nmea) {
        if (nmeaListener != null) {
            nmeaListener.onNmeaReceived(timestamp, nmea);
        }
    }

    /**
     * A status with zero satellites returns without notifying. Carrier frequency is read only on
     * API 26+; otherwise it stays false and 0. The average covers only satellites with Cn0 above
     * 0. Example: Cn0 values 30, 40 and 0 give a sum of 70 over 2 satellites, so the average is
     * 35. With every Cn0 at 0 the average stays 0.
     */
    private void handleGnssStatus(GnssStatus gnssStatus) {
        try {
            if (Build.VERSION.SDK_INT >= 24 && gnssStatus != null) {
                int usedCount = 0;
                int cn0Count = 0;
                float averageSnr = 0;

                int satelliteCount = gnssStatus.getSatelliteCount();
                if (satelliteCount == 0) {
                    return;
                }

                List<AmapSatellite> amapSatelliteList = new ArrayList<>();
                for (int i = 0; i < satelliteCount; i++) {
                    boolean hasCarrFreq = false;
                    float carrFreq = 0;
                    if (Build.VERSION.SDK_INT >= 26) {
                        hasCarrFreq = gnssStatus.hasCarrierFrequencyHz(i);
                        carrFreq = gnssStatus.getCarrierFrequencyHz(i);
                    }

                    AmapSatellite amapSatellite = new AmapSatellite(
                            gnssStatus.getConstellationType(i),
                            gnssStatus.getSvid(i),
                            gnssStatus.getCn0DbHz(i),
                            gnssStatus.usedInFix(i),
                            gnssStatus.getElevationDegrees(i),
                            gnssStatus.getAzimuthDegrees(i),
                            gnssStatus.hasEphemerisData(i),
                            gnssStatus.hasAlmanacData(i),
                            hasCarrFreq,
                            carrFreq);

                    amapSatelliteList.add(amapSatellite);

                    if (gnssStatus.usedInFix(i)) {
                        usedCount++;
                    }

                    if (gnssStatus.getCn0DbHz(i) > 0) {
                        averageSnr += gnssStatus.getCn0DbHz(i);
                        cn0Count++;
                    }
                }

                if (cn0Count != 0) {
                    averageSnr = averageSnr / cn0Count;
                }

                notifySatelliteChanged(usedCount, averageSnr, amapSatelliteList);
            }
        } catch (Exception e) {
            ALLog.w("sysgnssprd", "", e);
        }
    }

    /**
     * The legacy path fills constellation 0 and no carrier frequency, and skips null entries.
     * Unlike the API 24 path, an empty iterable still notifies with a count of 0, an average of 0
     * and an empty list.
     */
    private void handleGpsSatellites(Iterable<GpsSatellite> gpsSatellites) {
        if (gpsSatellites != null) {
            try {
                int usedCount = 0;
                int snrCount = 0;
                float averageSnr = 0;
                List<AmapSatellite> amapSatelliteList = new ArrayList<>();
                for (GpsSatellite gpsSatellite : gpsSatellites) {
                    if (gpsSatellite != null) {
                        AmapSatellite amapSatellite = new AmapSatellite(0, gpsSatellite.getPrn(),
                                gpsSatellite.getSnr(), gpsSatellite.usedInFix(),
                                gpsSatellite.getElevation(), gpsSatellite.getAzimuth(),
                                gpsSatellite.hasEphemeris(), gpsSatellite.hasAlmanac(), false, 0);

                        amapSatelliteList.add(amapSatellite);

                        if (gpsSatellite.usedInFix()) {
                            usedCount++;
                        }

                        if (gpsSatellite.getSnr() > 0) {
                            averageSnr += gpsSatellite.getSnr();
                            snrCount++;
                        }
                    }
                }

                if (snrCount != 0) {
                    averageSnr = averageSnr / snrCount;
                }

                notifySatelliteChanged(usedCount, averageSnr, amapSatelliteList);
            } catch (Exception e) {
                ALLog.w("sysgnssprd", "", e);
            }
        }
    }

    /**
     * stringBuilder and logTime persist across fixes. Callbacks run on the looper chosen in
     * requestGnssUpdates.
     */
    private LocationListener systemGpsListener = new LocationListener() {

        private StringBuilder stringBuilder = new StringBuilder();
        private long logTime = 0;

        @Override
        public void onLocationChanged(Location location) {
            if (location != null && "gps".equals(location.getProvider())) {
                // The counter id depends on whether this is the main process; a second counter is
                // added while drive navigation is active.
                UpTunnel.addCount(MessageCenter.isMainProcess() ? 102211 : 102206);
                if (MessageCenter.onDriveNavi()) {
                    UpTunnel.addCount(MessageCenter.isMainProcess() ? 102311 : 102306);
                }

                // Stays null when no gpsListener is set; the scene report then leaves out the
                // type, subtype and satellite fields.
                AmapLocation amapLocation = null;
                if (gpsListener != null) {
                    amapLocation = convertLocation(location);
                    gpsListener.onLocationChanged(amapLocation);
                    IcecreamHostUtils.sendSignal(1L, amapLocation);
                }

                if (!TextUtils.isEmpty(scene)) {
                    // Example: scene "#3#7#" matches current scene 3 because it contains "#3#",
                    // but not scene 37.
                    if (scene.equals("#") ||
                            scene.contains("#" + MessageCenter.getScene() + "#")) {
                        // The reused builder is cleared before each report so that fields from the
                        // previous fix are not carried over.
                        stringBuilder.setLength(0);
                        stringBuilder.append(SystemClock.elapsedRealtime()).append("#");
                        stringBuilder.append(System.currentTimeMillis()).append("#");
                        stringBuilder.append(location.getTime()).append("#");
                        // Coordinates are multiplied by 1e6 and truncated toward zero, e.g.
                        // 116.3974 becomes 116397400 and -33.5 becomes -33500000.
                        stringBuilder.append((int) (location.getLongitude() * 1E6d)).append("#");
                        stringBuilder.append((int) (location.getLatitude() * 1E6d)).append("#");
                        stringBuilder.append(location.getAccuracy()).append("#");
                        stringBuilder.append(location.getSpeed()).append("#");
                        stringBuilder.append(location.getBearing()).append("#");
                        if (amapLocation != null) {
                            stringBuilder.append(amapLocation.getType()).append("#");
                            stringBuilder.append(amapLocation.getSubType()).append("#");
                            stringBuilder.append(amapLocation.getOptAttr("satelliteCount")).append("#");
                        }
                        UpTunnel.reportEvent(110169, stringBuilder.toString().getBytes());
                    }
                } else {
                    // Logs at most once per 10000 ms of elapsed time; logTime starts at 0, so the
                    // first fix is always logged.
                    if (SystemClock.elapsedRealtime() - logTime >= 10000) {
                        ALLog.i("sysgnssprd", "rec gps:" + location.getLatitude() +
                                "," + location.getLongitude() + "," + location.getTime());
                        logTime = SystemClock.elapsedRealtime();
                    }
                }
                // Runs for every fix that passes the provider check, after either the scene branch
                // or the log branch.
                UpTunnel.reportEvent(110122, null, 20000);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (gpsListener != null) {
                gpsListener.onProviderDisabled(provider);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (gpsListener != null) {
                gpsListener.onProviderEnabled(provider);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (gpsListener != null) {
                gpsListener.onStatusChanged(provider, status);
            }
        }
    };

    private LocationListener systemPassiveListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Fixes from other providers arriving through the passive request are dropped;
            // conversion happens only when a passive listener is set.
            if (location != null && "gps".equals(location.getProvider())) {
                if (passiveListener != null) {
                    AmapLocation amapLocation = convertLocation(location);
                    if (amapLocation != null) {
                        passiveListener.onLocationChanged(amapLocation);
                    }
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (passiveListener != null) {
                passiveListener.onProviderDisabled(provider);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (passiveListener != null) {
                passiveListener.onProviderEnabled(provider);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (passiveListener != null) {
                passiveListener.onStatusChanged(provider, status);
            }
        }
    };

    /**
     * Always returns a non-null AmapLocation. A Throwable during copying is logged, and the fields
     * not yet copied keep the values the constructor gave them.
     */
    private AmapLocation convertLocation(Location location) {
        AmapLocation amapLocation = new AmapLocation("gps", 0, -999);
        try {
            amapLocation.setLatitude(location.getLatitude());
            amapLocation.setLongitude(location.getLongitude());
            amapLocation.setLocationUtcTime(location.getTime());
            if (Build.VERSION.SDK_INT >= 17) {
                amapLocation.setLocationTickTime(location.getElapsedRealtimeNanos());

                // Example with timeAlign 2: the platform elapsed time is 100000 ms and the fix's
                // elapsed time is 97500000000 ns, which is 97500 ms. The gap is 2500 ms, and 2500
                // / 1000 gives 2 under integer division, so the tick time becomes 100000 * 1000000
                // ns.
                long firstLocationTime = AmapContext.getPlatformStatus().getElapsedRealtime();
                // Use the receive time as tick time when the fix time is off by at least timeAlign seconds
                if ((timeAlign > 0 || timeAlign == -1) &&
                        Math.abs(firstLocationTime - location.getElapsedRealtimeNanos() / 1000000) / 1000 >= timeAlign) {
                    amapLocation.setLocationTickTime(firstLocationTime * 1000000L);
                }

                // The receive time is stored on every API 17+ fix, whether or not it replaced the
                // tick time.
                amapLocation.putOptAttr("gnss_first_rec_time", firstLocationTime);
            }
            amapLocation.setAltitude(location.getAltitude());
            amapLocation.setAccuracy(location.getAccuracy());

            // Vendor dim accuracy replaces the platform accuracy when available; the Vivo value is
            // computed from the fix's extras, the Xiaomi value is not.
            if (ManuUtil.isXiamo() && XiaomiDimLocator.hasDimAccuracy()) {
                amapLocation.setAccuracy(XiaomiDimLocator.getDimAccuracy());
            }

            if (ManuUtil.isVivo() && VivoDimLocator.hasDimAccuracy()) {
                amapLocation.setAccuracy(VivoDimLocator.getDimAccuracy(location.getExtras()));
            }
            amapLocation.setBearing(location.getBearing());
            amapLocation.setSpeed(location.getSpeed());

            if (Build.VERSION.SDK_INT >= 26) {
                amapLocation.setBearingAccuracyDegrees(location.getBearingAccuracyDegrees());
                amapLocation.setSpeedAccuracyMetersPerSecond(location.getSpeedAccuracyMetersPerSecond());
                amapLocation.setVerticalAccuracyMeters(location.getVerticalAccuracyMeters());
            }

            Bundle bundle = location.getExtras();
            if (bundle != null) {
                try {
                    // A missing key gives 0. The byte cast wraps counts above 127, e.g. 130
                    // becomes -126.
                    amapLocation.putOptAttr("satelliteCount", (byte) (bundle.getInt("satellites", 0)));
                    if (ManuUtil.isHuawei() || ManuUtil.isHonor()) {
                        // Example: SourceType 128 gives subtype 768, and 2 gives 770. A value of 3
                        // or the default -1 leaves the subtype unchanged, because bit 1 is set in
                        // both.
                        int sourceType = bundle.getInt("SourceType", -1);
                        if (sourceType == 128) {
                            amapLocation.setSubType(768);
                        } else if (((sourceType & 2) == 2) && (sourceType & 1) != 1) {
                            amapLocation.setSubType(770);
                        }
                    }

                    if (extrasEnabled) {
                        StringBuilder keyBuilder = new StringBuilder();
                        Set<String> keySet = bundle.keySet();
                        for (String key : keySet) {
                            // Example: keys "satellites" and "SourceType" give
                            // "oe_satellites#oe_SourceType#", in whatever order the key set
                            // returns them.
                            keyBuilder.append("oe_").append(key).append("#");
                        }
                        String keys = keyBuilder.toString();
                        if (!TextUtils.isEmpty(keys)) {
                            // The cut at 1000 characters can end in the middle of a key name.
                            keys = keys.length() > 1000 ? keys.substring(0, 1000) : keys;
                            amapLocation.putOptAttr("extrasKeys", keys);
                        }
                    }
                } catch (Exception e) {
                    ALLog.w("sysgnssprd", "", e);
                }
            }

            // 1 marks a fix that MockLocationChecker flags as mocked, 0 otherwise.
            amapLocation.setDiagnosisType(MockLocationChecker.isMockLocation(location) ? 1 : 0);
        } catch (Throwable th) {
            ALLog.w("sysgnssprd", "", th);
        }

        return amapLocation;
    }

    /**
     * Returns a list, never null. A Throwable stops the loop and keeps the entries converted so
     * far. Double.MIN_VALUE is the smallest positive double and is treated here as a marker for an
     * absent value, leaving the bean's default in place.
     */
    private List<AmapGnssMeasurement> convertMeasurements(Collection<GnssMeasurement> measurements) {
        List<AmapGnssMeasurement> list = new ArrayList<>();

        try {
            if (Build.VERSION.SDK_INT >= 24 && measurements != null) {
                for (GnssMeasurement measurement : measurements) {
                    AmapGnssMeasurement amapGnssMeasurement = new AmapGnssMeasurement();
                    amapGnssMeasurement.describeContents = measurement.describeContents();

                    if (measurement.getAccumulatedDeltaRangeMeters() != Double.MIN_VALUE) {
                        amapGnssMeasurement.accumulatedDeltaRangeMeters = measurement.getAccumulatedDeltaRangeMeters();
                    }
                    amapGnssMeasurement.accumulatedDeltaRangeState = measurement.getAccumulatedDeltaRangeState();
                    if (measurement.getAccumulatedDeltaRangeUncertaintyMeters() != Double.MIN_VALUE) {
                        amapGnssMeasurement.accumulatedDeltaRangeUncertaintyMeters = measurement.getAccumulatedDeltaRangeUncertaintyMeters();
                    }
                    // Each optional field sets its own flag bit when present and not NaN or
                    // MIN_VALUE: AGC 8192, carrier frequency 512, cycles 1024, phase 2048, phase
                    // uncertainty 4096, code type 16384 and SNR 1. Readers can test these bits to
                    // tell a real zero from a missing value.
                    if (Build.VERSION.SDK_INT >= 26 && measurement.hasAutomaticGainControlLevelDb()
                            && !Double.isNaN(measurement.getAutomaticGainControlLevelDb())) {
                        amapGnssMeasurement.setFlag(8192);
                        amapGnssMeasurement.automaticGainControlLevelDb = measurement.getAutomaticGainControlLevelDb();
                    }
                    if (measurement.hasCarrierFrequencyHz() && !Float.isNaN(measurement.getCarrierFrequencyHz())) {
                        amapGnssMeasurement.setFlag(512);
                        amapGnssMeasurement.carrierFrequencyHz = measurement.getCarrierFrequencyHz();
                    }
                    if (measurement.hasCarrierCycles() && measurement.getCarrierCycles() != Long.MIN_VALUE) {
                        amapGnssMeasurement.setFlag(1024);
                        amapGnssMeasurement.carrierCycles = measurement.getCarrierCycles();
                    }
                    if (measurement.hasCarrierPhase() && !Double.isNaN(measurement.getCarrierPhase())) {
                        amapGnssMeasurement.setFlag(2048);
                        amapGnssMeasurement.carrierPhase = measurement.getCarrierPhase();
                    }
                    if (measurement.hasCarrierPhaseUncertainty() && !Double.isNaN(measurement.getCarrierPhaseUncertainty())) {
                        amapGnssMeasurement.setFlag(4096);
                        amapGnssMeasurement.carrierPhaseUncertainty = measurement.getCarrierPhaseUncertainty();
                    }
                    if (measurement.getCn0DbHz() != Double.MIN_VALUE) {
                        amapGnssMeasurement.cn0DbHz = measurement.getCn0DbHz();
                    }

                    if (Build.VERSION.SDK_INT >= 29 && measurement.hasCodeType()) {
                        amapGnssMeasurement.setFlag(16384);
                        // A code type of "UNKNOWN" is stored as "0"; any other code type is copied
                        // as reported.
                        amapGnssMeasurement.codeType = "UNKNOWN".equals(measurement.getCodeType()) ? "0" : measurement.getCodeType();
                    }

                    amapGnssMeasurement.constellationType = measurement.getConstellationType();
                    amapGnssMeasurement.multipathIndicator = measurement.getMultipathIndicator();
                    if (measurement.getPseudorangeRateMetersPerSecond() != Double.MIN_VALUE) {
                        amapGnssMeasurement.pseudorangeRateMetersPerSecond = measurement.getPseudorangeRateMetersPerSecond();
                    }
                    if (measurement.getPseudorangeRateUncertaintyMetersPerSecond() != Double.MIN_VALUE) {
                        amapGnssMeasurement.pseudorangeRateUncertaintyMetersPerSecond = measurement.getPseudorangeRateUncertaintyMetersPerSecond();
                    }
                    amapGnssMeasurement.receivedSvTimeNanos = measurement.getReceivedSvTimeNanos();
                    amapGnssMeasurement.receivedSvTimeUncertaintyNanos = measurement.getReceivedSvTimeUncertaintyNanos();

                    if (measurement.hasSnrInDb() && !Double.isNaN(measurement.getSnrInDb())) {
                        amapGnssMeasurement.setFlag(1);
                        amapGnssMeasurement.snrInDb = measurement.getSnrInDb();
                    }

                    amapGnssMeasurement.state = measurement.getState();
                    amapGnssMeasurement.svid = measurement.getSvid();
                    // The offset is truncated toward zero when cast to long, e.g. 12.9 ns becomes
                    // 12.
                    amapGnssMeasurement.timeOffsetNanos = (long) measurement.getTimeOffsetNanos();

                    list.add(amapGnssMeasurement);
                }
            }
        } catch (Throwable th) {
            ALLog.w("sysgnssprd", "", th);
        }

        return list;
    }

    /**
     * Returns a bean even for a null clock or below API 24. Flag bits mark the optional fields
     * that were present: leap second 1, time uncertainty 2, full bias 4, bias 8, bias uncertainty
     * 16, drift 32, drift uncertainty 64, elapsed realtime 128 and its uncertainty 256. timeNanos
     * and the discontinuity count are always copied.
     */
    private AmapGnssClock convertClock(GnssClock clock) {
        AmapGnssClock amapClock = new AmapGnssClock();

        try {
            if (Build.VERSION.SDK_INT >= 24 && clock != null) {
                amapClock.describeContents = clock.describeContents();
                if (clock.hasBiasNanos() && !Double.isNaN(clock.getBiasNanos())) {
                    amapClock.setFlag(8);
                    amapClock.biasNanos = clock.getBiasNanos();
                }
                if (clock.hasBiasUncertaintyNanos() && !Double.isNaN(clock.getBiasUncertaintyNanos())) {
                    amapClock.setFlag(16);
                    amapClock.biasUncertaintyNanos = clock.getBiasUncertaintyNanos();
                }
                if (clock.hasDriftNanosPerSecond() && !Double.isNaN(clock.getDriftNanosPerSecond())) {
                    amapClock.setFlag(32);
                    amapClock.driftNanosPerSecond = clock.getDriftNanosPerSecond();
                }
                if (clock.hasDriftUncertaintyNanosPerSecond() && !Double.isNaN(clock.getDriftUncertaintyNanosPerSecond())) {
                    amapClock.setFlag(64);
                    amapClock.driftUncertaintyNanosPerSecond = clock.getDriftUncertaintyNanosPerSecond();
                }
                if (Build.VERSION.SDK_INT >= 29 && clock.hasElapsedRealtimeUncertaintyNanos() && !Double.isNaN(clock.getElapsedRealtimeUncertaintyNanos())) {
                    amapClock.setFlag(256);
                    amapClock.elapsedRealtimeUncertaintyNanos = clock.getElapsedRealtimeUncertaintyNanos();
                }
                // Both elapsed-realtime fields need API 29; bit 128 is set without a NaN check
                // because the value is a long.
                if (Build.VERSION.SDK_INT >= 29 && clock.hasElapsedRealtimeNanos()) {
                    amapClock.setFlag(128);
                    amapClock.elapsedRealtimeNanos = clock.getElapsedRealtimeNanos();
                }
                if (clock.hasFullBiasNanos() && clock.getFullBiasNanos() != Long.MIN_VALUE) {
                    amapClock.setFlag(4);
                    amapClock.fullBiasNanos = clock.getFullBiasNanos();
                }
                amapClock.hardwareClockDiscontinuityCount = clock.getHardwareClockDiscontinuityCount();
                if (clock.hasLeapSecond() && clock.getLeapSecond() != Integer.MIN_VALUE) {
                    amapClock.setFlag(1);
                    amapClock.leapSecond = clock.getLeapSecond();
                }
                amapClock.timeNanos = clock.getTimeNanos();
                if (clock.hasTimeUncertaintyNanos() && !Double.isNaN(clock.getTimeUncertaintyNanos())) {
                    amapClock.setFlag(2);
                    amapClock.timeUncertaintyNanos = clock.getTimeUncertaintyNanos();
                }
            }
        } catch (Throwable th) {
            ALLog.w("sysgnssprd", "", th);
        }


        return amapClock;
    }

    /**
     * Copies six fields as they are; for a null message or below API 24 the bean is returned with
     * its defaults.
     */
    private AmapGnssNavigation convertNavigation(GnssNavigationMessage navigationMessage) {
        AmapGnssNavigation amapGnssNavigation = new AmapGnssNavigation();

        try {
            if (Build.VERSION.SDK_INT >= 24 && navigationMessage != null) {
                amapGnssNavigation.data = navigationMessage.getData();
                amapGnssNavigation.messageId = navigationMessage.getMessageId();
                amapGnssNavigation.status = navigationMessage.getStatus();
                amapGnssNavigation.submessageId = navigationMessage.getSubmessageId();
                amapGnssNavigation.svid = navigationMessage.getSvid();
                amapGnssNavigation.type = navigationMessage.getType();
            }
        } catch (Throwable th) {
            ALLog.w("sysgnssprd", "", th);
        }

        return amapGnssNavigation;
    }

}
