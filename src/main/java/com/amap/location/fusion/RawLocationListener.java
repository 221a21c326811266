package com.amap.location.fusion;

import com.amap.location.support.signal.gnss.AmapLocationListener;

/**
 * Hears the original (unfused) fixes of OriginalLocationFilter.
 */
public abstract class RawLocationListener extends AmapLocationListener {
}
