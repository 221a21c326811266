package com.amap.location.protocol;

import java.util.Map;

/**
 * The fields the host app's AOS gateway wants with each request (session, device and channel
 * ids, and extras), and how it wants what is sent sealed.
 */
public interface RequestInfo {
    String getSession();

    String getSpm();

    String getDip();

    String getDiv();

    String getDibv();

    String getDie();

    String getDid();

    String getDic();

    String getDiu();

    String getDiu2();

    String getDiu3();

    String getChannel();

    String getCifa();

    String getFrom();

    String getTid();

    String getStepId();

    String getAppKey();

    String getLocScene();

    Map<String, String> getExtras();

    String getAdiu();

    String getAutodiv();

    String encrypt(String src);

    byte[] encrypt(byte[] data);
}
