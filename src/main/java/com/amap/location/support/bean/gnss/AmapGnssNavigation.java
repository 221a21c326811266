package com.amap.location.support.bean.gnss;

/**
 * A copy of one platform GNSS navigation message.
 */
public class AmapGnssNavigation {
    public int type;
    public int svid;
    public int messageId;
    public int submessageId;
    public int status;
    public byte[] data;
}
