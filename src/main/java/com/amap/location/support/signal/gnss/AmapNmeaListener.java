/*
 * Hears NMEA sentences as text, each with a long timestamp.
 */
package com.amap.location.support.signal.gnss;

public interface AmapNmeaListener {
    void onNmeaReceived(long timestamp, String nmea);
}
