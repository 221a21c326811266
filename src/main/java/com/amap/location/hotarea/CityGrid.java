/*
 * Tests whether a longitude/latitude point falls inside one area's set of grid cells. GridMath
 * projects the point to grid coordinates, the stored origin turns them into a flat index, and the
 * index is looked up in gridIds. All fields are set in the constructor and never changed
 * afterwards.
 */
package com.amap.location.hotarea;

import java.util.Set;

public class CityGrid {
    private String adCode;
    private int zoomLevel;
    private int originX;
    private int originY;
    private Set<Integer> gridIds;

    public CityGrid(String adCode, int zoomLevel, int originX, int originY, Set<Integer> gridIds) {
        this.adCode = adCode;
        this.zoomLevel = zoomLevel;
        this.originX = originX;
        this.originY = originY;
        this.gridIds = gridIds;
    }

    /**
     * Out-of-range cells map to -1, and contains treats -1 as outside. The origin cell keeps
     * index 0 and can match.
     */
    private int gridIndexOf(int x, int y) {
        return GridMath.gridIndexOf(x, y, originX, originY);
    }

    public String getAdCode() {
        return adCode;
    }

    public boolean contains(double longitude, double latitude) {
        int x = GridMath.toGridX(longitude, zoomLevel);
        int y = GridMath.toGridY(latitude, zoomLevel);
        Integer index = gridIndexOf(x, y);
        if (index == -1) {
            return false;
        } else {
            // A cell inside the 1000 by 1000 window but absent from gridIds still returns false.
            return gridIds.contains(index);
        }
    }
}
