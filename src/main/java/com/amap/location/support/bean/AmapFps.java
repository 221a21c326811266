package com.amap.location.support.bean;

import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.wifi.AmapWifi;

import java.util.ArrayList;
import java.util.List;

/**
 * A fingerprint: the cells and Wi-Fi access points seen at one place and time; mainWifi is the
 * connected access point, if any, and mainCell the one the phone is registered on.
 * cellUpdateSystemTime is when the cells were read (elapsed-realtime ms); networkOperator the
 * registered network's MCC and MNC.
 */
public class AmapFps {
    public List<AmapCell> cells = new ArrayList<>();
    public List<AmapWifi> wifis = new ArrayList<>();
    public AmapWifi mainWifi;
    public AmapCell mainCell;
    public long cellUpdateSystemTime;
    public String networkOperator;
}
