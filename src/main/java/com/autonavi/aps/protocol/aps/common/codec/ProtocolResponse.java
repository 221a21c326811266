package com.autonavi.aps.protocol.aps.common.codec;

import com.autonavi.aps.protocol.aps.common.protobuf.ProtoMessage;

/**
 * A protocol response in its wire form.
 */
public abstract class ProtocolResponse extends ProtoMessage {
}
