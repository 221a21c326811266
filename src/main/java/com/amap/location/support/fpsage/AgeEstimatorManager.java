package com.amap.location.support.fpsage;

import com.amap.location.signal.SignalCacheFacade;
import com.amap.location.support.bean.cell.AmapCell;

import java.util.List;

/**
 * Keeps the signal history from which the age of each cell reading is estimated: every scan's
 * cells go into SignalCacheFacade, whose getCellAge then tells how long a cell's reading has
 * stood unchanged.
 */
public class AgeEstimatorManager {
    private static final AgeEstimatorManager instance = new AgeEstimatorManager();

    public static AgeEstimatorManager getInstance() {
        return instance;
    }

    public void updateCell(List<AmapCell> cells) {
        SignalCacheFacade.addCells(cells);
    }
}
