/*
 * Merges the action flags of all registered PhoneStatListeners into one mask, which getAction
 * reports. A single registration with PhoneStatusManager on the work looper is held while that
 * mask is positive. Change notifications go out as message id 1, with the long action split into
 * two ints and the JSON change description as payload. addStatusListener and removeStatusListener
 * work on the Dispatcher's listener list, while the permission, network and screen queries pass
 * straight through to PhoneStatusManager.
 */
package com.amap.location.signal.phone;

import com.amap.location.signal.provider.PhoneStatusManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.util.DataTypeUtils;

import org.json.JSONObject;

public class PhoneStatDispatcher extends Dispatcher<PhoneStatListener> implements IPhoneStatManager, PhoneStatListener {
    /**
     * Holds the mask from the previous onListenChanged, so the next call can tell whether the
     * requested actions changed.
     */
    private long lastAction = 0;
    private long currentAction = 0;

    // union of the actions requested by all registered listeners
    private long computeActionMask() {
        // An empty listener list yields 0, which onListenChanged treats as the signal to
        // unregister; masks 0b001 and 0b100 combine to 0b101.
        long result = 0;
        for (PhoneStatListener listener : getListeners()) {
            result |= listener.getAction();
        }
        return result;
    }

    public ListenerWrapper<PhoneStatListener> createWrapper(PhoneStatListener phoneStatListener, AmapLooper amapLooper) {
        return new PhoneStatListenerWrapper(phoneStatListener, amapLooper);
    }

    @Override
    public boolean addStatusListener(PhoneStatListener phoneStatListener, AmapLooper amapLooper) {
        return addListener(phoneStatListener, amapLooper);
    }

    @Override
    public long getAction() {
        return currentAction;
    }

    @Override
    public int getProcessImportance() {
        return PhoneStatusManager.getInstance().getProcessImportance();
    }

    @Override
    public int getProcessImportance(String pkgName) {
        return PhoneStatusManager.getInstance().getProcessImportance(pkgName);
    }

    @Override
    public boolean hasCoarseLocationPermission() {
        return PhoneStatusManager.getInstance().hasCoarseLocationPermission();
    }

    @Override
    public boolean hasFineLocationPermission() {
        return PhoneStatusManager.getInstance().hasFineLocationPermission();
    }

    @Override
    public boolean hasLocationPermission() {
        return PhoneStatusManager.getInstance().hasLocationPermission();
    }

    @Override
    public boolean hasReadPhoneStatePermission() {
        return PhoneStatusManager.getInstance().hasReadPhoneStatePermission();
    }

    @Override
    public boolean hasStoragePermission() {
        return PhoneStatusManager.getInstance().hasStoragePermission();
    }

    @Override
    public boolean isActiveNetworkMetered() {
        return PhoneStatusManager.getInstance().isActiveNetworkMetered();
    }

    @Override
    public boolean isAirplaneModeOn() {
        return PhoneStatusManager.getInstance().isAirplaneModeOn();
    }

    @Override
    public boolean isLocationDim() {
        return PhoneStatusManager.getInstance().isLocationDim();
    }

    @Override
    public boolean isLocationOn() {
        return PhoneStatusManager.getInstance().isLocationOn();
    }

    @Override
    public boolean isScreenOn() {
        return PhoneStatusManager.getInstance().isScreenOn();
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
        return createWrapper((PhoneStatListener) listener, looper);
    }

    @Override
    public void onChange(long action, JSONObject changeType) {
        // The long action is split into two ints so it fits the int message arguments.
        int[] actionHalves = DataTypeUtils.parseInt(action);
        callback(1, actionHalves[0], actionHalves[1], changeType);
    }

    @Override
    public void onListenChanged() {
        // currentAction is updated before registering, so getAction already returns the new mask
        // during registration.
        long nowAction = computeActionMask();
        currentAction = nowAction;
        // Only a positive mask registers. A mask with bit 63 set is negative, matches neither
        // branch, and leaves the registration as it is.
        if (nowAction > 0) {
            // re-register when the requested actions changed
            if (!mHasStart || nowAction != lastAction) {
                // Registration is repeated whenever the mask differs from the previous one, not
                // only when starting.
                mHasStart = PhoneStatusManager.getInstance().addStatusListener(this, AmapContext.getWorkLooper());
            }
        } else if ((nowAction == 0)) {
            mHasStart = false;
            PhoneStatusManager.getInstance().removeStatusListener(this);
        }
        // lastAction is updated on every call, including after unregistering, so a later nonzero
        // mask always differs from 0 and registers again.
        lastAction = currentAction;
    }

    @Override
    public boolean removeStatusListener(PhoneStatListener phoneStatListener) {
        // Removal goes through the Dispatcher list, which is what computeActionMask iterates.
        return removeListener(phoneStatListener);
    }
}
