/*
 * Turns a posted message into a call on one AmapCellListener, choosing the method by callbackType:
 * 1 for a cell list, 2 for signal strengths packed in an int array, 3 for a data connection state
 * change.
 */
package com.amap.location.signal.cell;

import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.cell.AmapCellListener;

import java.util.List;

public class CellListenerWrapper extends ListenerWrapper<AmapCellListener> {
    public CellListenerWrapper(AmapCellListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(int callbackType, int arg1, int arg2, Object extra) {
        if (callbackType == 1) {
            // A null extra is dropped, so the listener never receives a null list.
            if (extra != null) {
                getListener().onCellInfoChanged((List) extra);
            }
        } else if (callbackType == 2) {
            if (extra != null) {
                int[] signal = (int[]) extra;
                // The first three entries are passed in order; a shorter array is dropped.
                if (signal.length >= 3) {
                    getListener().onSignalStrengthsChanged(signal[0], signal[1], signal[2]);
                }
            }
        } else if (callbackType == 3) {
            getListener().onDataConnectionStateChanged();
        }
    }
}
