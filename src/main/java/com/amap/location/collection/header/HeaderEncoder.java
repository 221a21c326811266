package com.amap.location.collection.header;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Puts the sender in front of a payload: the package name's length (2 bytes, big-endian), its
 * UTF-8 bytes, then the payload.
 */
public class HeaderEncoder {
    public static byte[] encode(String packageName, byte[] payload) {
        byte[] name = (packageName == null ? "" : packageName).getBytes(StandardCharsets.UTF_8);
        byte[] data = payload == null ? new byte[0] : payload;
        return ByteBuffer.allocate(2 + name.length + data.length).putShort((short) name.length).put(name).put(data).array();
    }
}
