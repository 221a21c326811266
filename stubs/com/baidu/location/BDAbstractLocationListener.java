package com.baidu.location;

/** Stand-in for Baidu's location listener (see LocationClient). */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    /** Why no location could be had; see LocationClient for what the stand-in sends. */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
