package com.amap.location.collection.request.bean;

import com.amap.location.support.bean.cell.AmapCell;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells heard with a fix: the serving ones, the neighbors, the network operator (tag) and the
 * kind of the data connection (type: 2 Wi-Fi, 1 mobile, 0 none).
 */
public class RequestData {
    public List<AmapCell> cells = new ArrayList<>();
    public List<AmapCell> neighborCells = new ArrayList<>();
    public String tag;
    public byte type;
}
