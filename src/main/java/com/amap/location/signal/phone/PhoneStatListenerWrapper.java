/*
 * Adapts a PhoneStatListener to ListenerWrapper's message form: message 1 becomes onChange with
 * the rebuilt 64-bit action and the JSON payload.
 */
package com.amap.location.signal.phone;

import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.status.PhoneStatListener;

import org.json.JSONObject;

public class PhoneStatListenerWrapper extends ListenerWrapper<PhoneStatListener> {
    public PhoneStatListenerWrapper(PhoneStatListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    /**
     * Message 1 carries the changed action split into arg1 (upper half) and arg2 (lower half).
     */
    @Override
    public void handleMessage(int id, int high, int low, Object changeType) {
        if (id == 1) {
            // low is masked to 32 bits so its sign does not spread into the upper half: high 0
            // with low -1 gives 4294967295, not -1.
            getListener().onChange(((long) high << 32) | (low & 0xFFFFFFFFL), (JSONObject) changeType);
        }
    }
}
