package com.amap.location.offline.engine.cache;

import com.amap.location.support.bean.location.AmapLocationNetwork;

import java.util.HashMap;
import java.util.Map;

/**
 * The access points of a scan by code, and what the store knows of them: count is how many were
 * looked up, hitCount how many it knows with a confidence above 60, hitOriginIds their MACs
 * ("mac;mac;"), votes their "lng,lat,acc,rssi" joined by ';'; resolved the fix resolved from them.
 */
public class ApQueryResult {
    public Map<Long, ApCacheEntry> entries = new HashMap<>();
    public int count;
    public int hitCount;
    public StringBuilder hitOriginIds = new StringBuilder();
    public StringBuilder votes = new StringBuilder();
    public AmapLocationNetwork resolved;
}
