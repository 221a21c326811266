package com.autonavi.aps.protocol.aps.common.codec;

/**
 * A protocol message once it has been read off the wire.
 */
public abstract class ProtocolData {
}
