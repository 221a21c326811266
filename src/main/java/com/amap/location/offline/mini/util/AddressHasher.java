package com.amap.location.offline.mini.util;

import com.amap.location.offline.util.IdCodec;

/**
 * The mini engine's key of a cell (its AmapCell.getKey) or an access point (its MAC): the file
 * engine's code of its text (IdCodec.hashKey); -1 for none.
 */
public class AddressHasher {
    public static long hash(Object address) {
        return address == null ? -1L : IdCodec.hashKey(String.valueOf(address));
    }
}
