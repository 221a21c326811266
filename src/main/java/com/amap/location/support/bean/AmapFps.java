package com.amap.location.support.bean;

import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.wifi.AmapWifi;

import java.util.ArrayList;
import java.util.List;

/**
 * A fingerprint: the cells and Wi-Fi access points seen at one place and time; mainWifi is the
 * connected access point, if any.
 */
public class AmapFps {
    public List<AmapCell> cells = new ArrayList<>();
    public List<AmapWifi> wifis = new ArrayList<>();
    public AmapWifi mainWifi;
}
