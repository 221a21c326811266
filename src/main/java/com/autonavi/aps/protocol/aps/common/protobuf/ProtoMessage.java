package com.autonavi.aps.protocol.aps.common.protobuf;

import com.autonavi.aps.protocol.aps.impl.v56.codec.ProtoReader;

import java.io.IOException;

/**
 * Base for the protocol's messages. Reading is the v56 codec's: mergeFrom and mergeField over a
 * ProtoReader, the binary reader this package shares with it. Writing goes through this package's
 * ProtoWriter.
 */
public abstract class ProtoMessage extends com.autonavi.aps.protocol.aps.impl.v56.codec.ProtoMessage {

    public abstract void writeTo(ProtoWriter output) throws IOException;

    /**
     * A null string is left out, so it reads back as null.
     */
    protected static void writeString(ProtoWriter output, int fieldNumber, String value) throws IOException {
        if (value != null) {
            output.writeStringField(fieldNumber, value);
        }
    }

    /**
     * A null message is left out.
     */
    protected static void writeMessage(ProtoWriter output, int fieldNumber, ProtoMessage value) throws IOException {
        if (value != null) {
            output.writeMessageField(fieldNumber, value);
        }
    }

    /**
     * A double goes on the wire as the varint of its bits, which is what ProtoReader.readDouble
     * reads.
     */
    protected static void writeDouble(ProtoWriter output, int fieldNumber, double value) throws IOException {
        output.writeVarint64Field(fieldNumber, Double.doubleToLongBits(value));
    }

    /**
     * Reads a length-delimited nested message into message and returns it.
     */
    protected static <T extends ProtoMessage> T readMessage(ProtoReader input, T message) throws IOException {
        final int oldLimit = message.pushNestedLimit(input);
        message.mergeFrom(input);
        message.endGroup(input, oldLimit);
        return message;
    }
}
