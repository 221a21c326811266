package com.amap.location.fusion;

/**
 * A caller's hook on the fused location provider; the provider keeps it (setCallback).
 */
public interface LocationCallback {
}
