/*
 * Fans Bluetooth scan results from the BluetoothScanner singleton out to registered listeners, and
 * runs a second dispatcher for iBeacon listeners beside the classic one. When the listener set
 * changes, onListenChanged ORs the listeners' type bits into one value. It registers this object
 * with the scanner, or removes it when that value is zero, and then lets the inner
 * IBeaconDispatcher re-check its own merged request. Scan results come back through
 * onBluetoothChanged and are posted to listeners as callback type 1. The query and start/stop
 * methods pass straight through to the scanner.
 */
package com.amap.location.signal.bluetooth;

import com.amap.location.signal.impl.bluetooth.BluetoothScanner;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.bluetooth.AmapBluetoothListener;
import com.amap.location.support.signal.bluetooth.AmapIBeaconListener;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.status.PhoneStatListener;

import java.util.List;

import org.json.JSONObject;

public class BluetoothDispatcher extends Dispatcher<AmapBluetoothListener> implements AmapBluetoothListener, IBluetoothManager {
    /**
     * Merged type from the previous onListenChanged, compared with the new one to decide whether
     * to register with the scanner again.
     */
    private int lastBluetoothType = 0;
    /**
     * Bitwise OR of every listener's getBluetoothType; zero means no listener wants scan results.
     */
    private int bluetoothType = 0;

    private final IBeaconDispatcher iBeaconDispatcher = new IBeaconDispatcher();
    private final BluetoothModeListener modeListener = new BluetoothModeListener();

    /**
     * Example: listeners returning 1 and 2 give 1 | 2 = 3; an empty listener set gives 0.
     */
    private int computeBluetoothType() {
        int ret = 0;
        for (AmapBluetoothListener listener : getListeners()) {
            ret |= listener.getBluetoothType();
        }
        return ret;
    }

    public ListenerWrapper<AmapBluetoothListener> wrapBluetoothListener(AmapBluetoothListener listener, AmapLooper looper) {
        return new BluetoothListenerWrapper(listener, looper);
    }

    /**
     * Watches phone status action 256 on the work looper while iBeacon scanning is requested, and
     * on that change forces the iBeacon request to be made again.
     */
    private class BluetoothModeListener implements PhoneStatListener {
        private boolean registered;

        /**
         * The registered flag makes repeated register and unregister calls harmless, so
         * updateBeaconScan can call them on every change.
         */
        public void register() {
            if (!registered) {
                AmapContext.getSignalManager().getPhoneStat().addStatusListener(
                        this, AmapContext.getWorkLooper());
                registered = true;
            }
        }

        public void unregister() {
            if (registered) {
                AmapContext.getSignalManager().getPhoneStat().removeStatusListener(this);
                registered = false;
            }
        }

        @Override
        public long getAction() {
            return 256L;
        }

        @Override
        public void onChange(long action, JSONObject object) {
            if (action == 256L) {
                ALLog.i("bluemgr", "bluetooth mode change");
                // Passing false skips the early return for an unchanged interval and leaves this
                // listener's own registration as it is.
                iBeaconDispatcher.updateBeaconScan(false);
            }
        }
    }

    /**
     * Holds the iBeacon listeners and keeps at most one request to the scanner for all of them,
     * made through beaconListener with the smallest interval any of them asks for.
     */
    private class IBeaconDispatcher extends Dispatcher<AmapIBeaconListener> {
        /**
         * Long.MAX_VALUE means nothing has been requested yet or the request was dropped.
         */
        private long minInterval = Long.MAX_VALUE;
        private boolean beaconRequested = false;

        /**
         * The single listener handed to the scanner; its interval reads the current merged
         * minInterval, and its results are posted to the iBeacon listeners as callback type 1 with
         * the type in arg1.
         */
        private AmapIBeaconListener beaconListener = new AmapIBeaconListener() {

            @Override
            public int getBluetoothType() {
                return 2;
            }

            @Override
            public long getInterval() {
                return IBeaconDispatcher.this.minInterval;
            }

            @Override
            public void onBluetoothChanged(int type, List<AmapBluetooth> bluetooths) {
                IBeaconDispatcher.this.callback(1, type, 0, bluetooths);
            }
        };

        /**
         * restart is true when the listener set may have changed and false on a mode change; only
         * the true case may skip work or touch modeListener.
         */
        private void updateBeaconScan(boolean restart) {
            if (getSize() > 0) {
                long minInterval = Long.MAX_VALUE;
                for (AmapIBeaconListener beaconListener : getListeners()) {
                    minInterval = Math.min(minInterval, beaconListener.getInterval());
                }

                if (restart && beaconRequested && minInterval == this.minInterval) {
                    // 模式没变，时间间隔没变，不重复请求
                    return;
                }

                this.minInterval = minInterval;
                // Removing before requesting keeps a single active request when the interval
                // changes, say from 1000 to 500.
                BluetoothScanner.getInstance().removeIBeaconUpdate(beaconListener);
                // Keeps whether the scanner accepted, so a refused request is tried again on the
                // next change instead of being skipped by the check above.
                beaconRequested = BluetoothScanner.getInstance().requestIBeaconUpdate(
                        beaconListener, AmapContext.getWorkLooper());
                if (restart) {
                    modeListener.register();
                }
            } else {
                // Nothing was requested and no one listens, so there is nothing to stop.
                if (restart && !beaconRequested) {
                    return;
                }

                BluetoothScanner.getInstance().removeIBeaconUpdate(beaconListener);
                minInterval = Long.MAX_VALUE;
                beaconRequested = false;
                if (restart) {
                    modeListener.unregister();
                }
            }
        }

        public boolean addIBeaconListener(AmapIBeaconListener listener, AmapLooper looper) {
            return addListener(listener, looper);
        }

        public boolean removeIBeaconListener(AmapIBeaconListener listener) {
            return removeListener(listener);
        }

        public ListenerWrapper<AmapIBeaconListener> wrapIBeaconListener(AmapIBeaconListener listener, AmapLooper looper) {
            return new IBeaconListenerWrapper(listener, looper);
        }

        @Override
        public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
            return wrapIBeaconListener((AmapIBeaconListener) listener, looper);
        }

        @Override
        public void onListenChanged() {
            updateBeaconScan(true);
        }
    }

    @Override
    public boolean addBluetoothChangedListener(AmapBluetoothListener listener, AmapLooper looper) {
        return addListener(listener, looper);
    }

    @Override
    public int getBluetoothType() {
        return bluetoothType;
    }

    @Override
    public List<AmapBluetooth> getBondBluetooth() {
        return BluetoothScanner.getInstance().getBondBluetooth();
    }

    @Override
    public List<AmapBluetooth> getClassicBluetoothNow(int ageOutInMs) {
        return BluetoothScanner.getInstance().getClassicBluetoothNow(ageOutInMs);
    }

    @Override
    public List<AmapBluetooth> getIBeaconNow(int ageOutInMs) {
        return BluetoothScanner.getInstance().getIBeaconNow(ageOutInMs);
    }

    @Override
    public boolean hasBluetoothPermission() {
        return BluetoothScanner.getInstance().hasBluetoothPermission();
    }

    @Override
    public boolean isBluetoothEnable() {
        return BluetoothScanner.getInstance().isBluetoothEnable();
    }

    @Override
    public boolean isBluetoothOn() {
        return BluetoothScanner.getInstance().isBluetoothOn();
    }

    @Override
    public boolean isSupportBle() {
        return BluetoothScanner.getInstance().isSupportBle();
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
        return wrapBluetoothListener((AmapBluetoothListener) listener, looper);
    }

    @Override
    public void onBluetoothChanged(int type, List<AmapBluetooth> bluetooths) {
        callback(1, type, 0, bluetooths);
    }

    @Override
    public void onListenChanged() {
        bluetoothType = computeBluetoothType();

        // Registers when not yet started, or when the merged type changed, e.g. from 1 to 3 after
        // a second listener joins; mHasStart, inherited from Dispatcher, keeps the scanner's
        // answer.
        if (bluetoothType > 0 && (!mHasStart || bluetoothType != lastBluetoothType)) {
            mHasStart = BluetoothScanner.getInstance().addBluetoothChangedListener(this, AmapContext.getWorkLooper());
        } else if (bluetoothType == 0) {
            mHasStart = false;
            BluetoothScanner.getInstance().removeBluetoothChangedListener(this);
        }

        lastBluetoothType = bluetoothType;

        // Runs on every change of the Bluetooth listener set too; with the same iBeacon interval
        // and an accepted request it returns early.
        iBeaconDispatcher.onListenChanged();
    }

    @Override
    public boolean removeBluetoothChangedListener(AmapBluetoothListener listener) {
        return removeListener(listener);
    }

    @Override
    public boolean removeIBeaconUpdate(AmapIBeaconListener listener) {
        return iBeaconDispatcher.removeIBeaconListener(listener);
    }

    @Override
    public boolean requestIBeaconUpdate(AmapIBeaconListener listener, AmapLooper looper) {
        return iBeaconDispatcher.addIBeaconListener(listener, looper);
    }

    @Override
    public boolean startScan(int type) {
        return BluetoothScanner.getInstance().startScan(type);
    }

    @Override
    public boolean stopScan(int type) {
        return BluetoothScanner.getInstance().stopScan(type);
    }
}
