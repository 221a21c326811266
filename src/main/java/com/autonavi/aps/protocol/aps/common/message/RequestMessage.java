package com.autonavi.aps.protocol.aps.common.message;

import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.enums.Version;

/**
 * 编码后的请求
 * The bytes that go on the wire, with the version they were written in.
 */
public class RequestMessage {
    private Version version;
    private byte[] bytes;
    private Authority authority;

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    /**
     * Null when encoding failed.
     */
    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setAuthority(Authority authority) {
        this.authority = authority;
    }
}
