package com.amap.location.uptunnel.model;

/**
 * How an up-tunnel post ended: code 0 when the server took it, -1 otherwise, with the reason and
 * the ms spent when nothing answered.
 */
public class UpTunnelNetResult {
    public static final UpTunnelNetResult SUCCESS = new UpTunnelNetResult(0, null, 0);
    public static final UpTunnelNetResult FAILURE = new UpTunnelNetResult(-1, null, 0);

    public final int code;
    public final String reason;
    public final int cost;

    public UpTunnelNetResult(int code, String reason, int cost) {
        this.code = code;
        this.reason = reason;
        this.cost = cost;
    }
}
