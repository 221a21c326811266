/*
 * Parses a hot-area file into the one CityGrid held in a static field and answers point queries
 * against it. A file needs at least four lines: a positive zoom divisor, an area code, an origin
 * written as two comma-separated integers, and Base64 grid ids. Any failed check or exception
 * returns false and leaves the earlier grid, if any, in place.
 */
package com.amap.location.hotarea;

import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HotAreaDataLoader {
    private static CityGrid grid;

    private static Set<Integer> parseGridSet(String gridData) {
        byte[] bytes = Base64.decode(gridData, 0);
        // Each id takes four big-endian bytes and leftover bytes are dropped, so 10 decoded bytes
        // give 2 ids.
        int size = bytes.length / 4;
        Set<Integer> gridIds = new HashSet<Integer>(size);
        for (int i = 0; i < size; ++i) {
            gridIds.add(GridMath.readBigEndianInt(bytes, 4 * i));
        }
        return gridIds;
    }

    public static boolean isLoaded() {
        return grid != null;
    }

    public static boolean load(File file) {
        try {
            List<String> lines = FileUtils.readLines(file);
            if (lines.size() < 4) {
                return false;
            }
            int zoomLevel = Integer.parseInt(lines.get(0));
            String adCode = lines.get(1);
            String originStr = lines.get(2);
            String gridData = lines.get(3);

            if (zoomLevel <= 0 || TextUtils.isEmpty(adCode) || TextUtils.isEmpty(originStr) || TextUtils.isEmpty(gridData)) {
                return false;
            }

            String[] origin = originStr.split(",");
            if (origin.length != 2) {
                return false;
            }
            int originX = Integer.parseInt(origin[0]);
            int originY = Integer.parseInt(origin[1]);
            Set<Integer> gridSet = parseGridSet(gridData);

            // Fewer than four decoded bytes leave the set empty and reject the file.
            if (gridSet.size() == 0) {
                return false;
            }
            grid = new CityGrid(adCode, zoomLevel, originX, originY, gridSet);
            return true;
        } catch (Exception e) {
            ALLog.e("CityGridDataDecode", e);
            return false;
        }
    }

    public static boolean isInHotArea(String adCode, double longitude, double latitude) {
        // Reading the field once keeps the null check and the lookup on the same grid even if load
        // replaces it meanwhile.
        CityGrid current = grid;
        if (current == null || !current.getAdCode().equals(adCode)) {
            return false;
        }
        return current.contains(longitude, latitude);
    }
}
