package com.autonavi.aps.protocol.aps.response.model.header;

import com.autonavi.aps.protocol.aps.common.enums.Version;

/**
 * 应答头
 * The version an answer is written in and the flags that say how its payload is packed.
 */
public class ResponseHeader {
    private final Version version;
    private final Flags flags;

    public ResponseHeader(Version version, Flags flags) {
        this.version = version;
        this.flags = flags;
    }

    public Version getVersion() {
        return version;
    }

    public Flags getFlags() {
        return flags;
    }

    /**
     * The payload's format (a FormatType name such as "pb") and whether it is compressed,
     * encoded or encrypted.
     */
    public static class Flags {
        private final String format;
        private final boolean compressed;
        private final boolean encoded;
        private final boolean encrypted;

        public Flags(String format, boolean compressed, boolean encoded, boolean encrypted) {
            this.format = format;
            this.compressed = compressed;
            this.encoded = encoded;
            this.encrypted = encrypted;
        }

        public String getFormat() {
            return format;
        }

        public boolean isCompressed() {
            return compressed;
        }

        public boolean isEncoded() {
            return encoded;
        }

        public boolean isEncrypted() {
            return encrypted;
        }
    }
}
