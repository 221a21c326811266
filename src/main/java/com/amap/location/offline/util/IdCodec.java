package com.amap.location.offline.util;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCell;

import java.nio.charset.StandardCharsets;

/**
 * The codes under which the offline store keeps cells and access points: a cell by its key
 * (AmapCell.getKey), an access point by its MAC in decimal, each hashed to a positive long
 * (64-bit FNV-1a). -1 is the code of nothing.
 */
public class IdCodec {

    /**
     * The key of the scan's main cell: fps.mainCell, or else the first registered cell; "" when
     * it has no valid one.
     */
    public static String buildKey(AmapFps fps) {
        AmapCell main = fps.mainCell;
        for (int i = 0; (main == null || !main.valid()) && i < fps.cells.size(); i++) {
            AmapCell cell = fps.cells.get(i);
            main = cell != null && cell.main ? cell : null;
        }
        return main != null && main.valid() ? main.getKey() : "";
    }

    /**
     * The code of a key; -1 for a null or empty one.
     */
    public static long hashKey(String key) {
        if (key == null || key.length() == 0) {
            return -1L;
        }
        long hash = 0xcbf29ce484222325L;
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
            hash = (hash ^ (b & 0xff)) * 0x100000001b3L;
        }
        return hash & Long.MAX_VALUE;
    }

    /**
     * The code of a cell's stored key; -1 when it has none.
     */
    public static long decode(String originId) {
        return hashKey(originId);
    }

    /**
     * The code of an access point's MAC.
     */
    public static Long encode(Long mac) {
        return hashKey(String.valueOf(mac));
    }
}
