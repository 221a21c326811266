/*
 * Runs on a listener's looper and turns dispatcher messages back into AmapGnssMeasurementListener
 * calls. Id 1 unpacks the measurement-list and clock array, id 2 forwards the status read from
 * arg1, and any other id is ignored.
 */
package com.amap.location.signal.gnss.measurement;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;

import java.util.List;

public class GnssMeasurementWrapper extends ListenerWrapper<AmapGnssMeasurementListener> {

    public GnssMeasurementWrapper(AmapGnssMeasurementListener amapGnssMeasurementListener, AmapLooper amapLooper) {
        super(amapGnssMeasurementListener, amapLooper);
    }

    @Override
    public void handleMessage(int id, int arg1, int arg2, Object payload) {
        if (id == 1) {
            if (payload != null) {
                // A payload that is not an array, or that holds the wrong types, throws here; the
                // exception is logged and the listener is not called for that message.
                try {
                    // payload is {measurements, clock}
                    Object[] data = (Object[]) payload;
                    List<AmapGnssMeasurement> amapGnssMeasurementList = data[0] != null ? (List<AmapGnssMeasurement>) data[0] : null;
                    AmapGnssClock clock = data[1] != null ? (AmapGnssClock) data[1] : null;
                    // Either element may be null and is passed to the listener as null.
                    getListener().onGnssMeasurementsReceived(amapGnssMeasurementList, clock);
                } catch (Exception e) {
                    ALLog.d(e);
                }
            }
        } else {
            if (id == 2) {
                getListener().onStatusChanged(arg1);
            }
        }
    }
}
