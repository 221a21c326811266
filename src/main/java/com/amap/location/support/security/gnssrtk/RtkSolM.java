package com.amap.location.support.security.gnssrtk;

/**
 * Passed to the native RTK and 3DMA routines of INativeAbility.
 */
public class RtkSolM {
}
