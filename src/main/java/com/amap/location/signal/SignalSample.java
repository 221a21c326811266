package com.amap.location.signal;

/**
 * One signal reading: the key of its source (a cell or an access point), its strength and its
 * wall-clock time (ms).
 */
public interface SignalSample {
    long getKey();

    int getSignal();

    long getTime();
}
