/*
 * Fans GNSS measurement batches out to registered listeners, registering itself with
 * GnssManagerImpl on the work looper while at least one listener exists and unregistering when the
 * last one leaves. Incoming batches are throttled by a minimum interval read from cloud config
 * when registration starts. Each accepted batch is cached with its clock and elapsed-realtime
 * stamp, so getLastMeasurements can serve it for up to 5 seconds. Delivery uses message id 1 for
 * measurements and id 2 for status, which GnssMeasurementWrapper decodes on each listener's
 * looper.
 */
package com.amap.location.signal.gnss.measurement;

import com.amap.location.signal.impl.bluetooth.GnssManagerImpl;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;

import java.util.List;

public class GnssMeasurementDispatcher extends Dispatcher implements AmapGnssMeasurementListener {
    /**
     * Slot 0 holds the measurement list and slot 1 the clock of the last accepted batch;
     * getLastMeasurements hands out this same array instance.
     */
    private Object[] lastMeasurements = new Object[2];
    private long lastTimestamp;
    private long minIntervalMs = 500;

    public ListenerWrapper<AmapGnssMeasurementListener> createWrapper(AmapGnssMeasurementListener amapGnssMeasurementListener, AmapLooper amapLooper) {
        return new GnssMeasurementWrapper(amapGnssMeasurementListener, amapLooper);
    }

    /**
     * Returns null once more than 5000 ms of elapsed realtime have passed since the last accepted
     * batch, e.g. a stamp of 10000 and a current time of 15001 gives null.
     */
    public Object[] getLastMeasurements() {
        long uptime = AmapContext.getPlatformStatus().getElapsedRealtime();
        if (uptime - lastTimestamp > 5000) {
            return null;
        }
        return lastMeasurements;
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
        return createWrapper((AmapGnssMeasurementListener) listener, looper);
    }

    @Override
    public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> measurements, AmapGnssClock clock) {
        // A minIntervalMs of 0 or less turns throttling off. A lastTimestamp of 0 means no batch
        // has been accepted yet, so the first batch always passes. With a 500 ms interval, a batch
        // at 10300 that follows one at 10000 is dropped, and the stamp stays at 10000.
        long uptime = AmapContext.getPlatformStatus().getElapsedRealtime();
        // drop measurements arriving faster than the configured interval
        if (minIntervalMs > 0
                && lastTimestamp > 0
                && uptime - lastTimestamp < minIntervalMs) {
            return;
        }
        lastMeasurements[0] = measurements;
        lastMeasurements[1] = clock;
        lastTimestamp = uptime;
        callback(1, new Object[]{measurements, clock});
    }

    @Override
    public void onListenChanged() {
        if (getSize() > 0 && !mHasStart) {
            // The interval is re-read from the cloud key each time registration starts, and
            // defaults to 500 ms.
            minIntervalMs = (long) AmapCloudManager.getInstance().getCloud("maxrgminter", 500);
            // mHasStart holds the registration result, so a failed registration is tried again on
            // the next listener change.
            mHasStart = GnssManagerImpl.getInstance().registerGnssMeasurementsCallback(this, AmapContext.getWorkLooper());
        } else if (getSize() == 0 && mHasStart) {
            mHasStart = false;
            GnssManagerImpl.getInstance().unregisterGnssMeasurementsCallback(this);
        }
    }

    @Override
    public void onStatusChanged(int status) {
        callback(2, status);
    }
}
