package com.autonavi.aps.protocol.aps.common.message;

import com.autonavi.aps.protocol.aps.common.enums.Version;

/**
 * 待解码的应答
 * The bytes that came off the wire, with the version of the request they answer; that version
 * picks the decoder.
 */
public class ResponseMessage {
    private final Version version;
    private final byte[] bytes;

    public ResponseMessage(Version version, byte[] bytes) {
        this.version = version;
        this.bytes = bytes;
    }

    public Version getVersion() {
        return version;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
