package com.amap.location.support.bean.wifi;

/**
 * The DHCP lease of the connected network; addresses are the platform's raw ints.
 */
public class AmapDhcpInfo {
    public int ipAddress;
    public int gateway;
    public int netmask;
    public int dns1;
    public int dns2;
    public int serverAddress;
    public int leaseDuration;
}
