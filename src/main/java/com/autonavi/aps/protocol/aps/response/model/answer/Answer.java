/*
 * Carries an answer as a six-field protobuf message: the constructor flattens a ResponseHeader
 * into the version code, the format and three flags, writeTo writes them with the payload, and
 * mergeField reads them back. getHeader, getVersion and getFlags then rebuild new header objects
 * from the stored values each time they are called.
 */
package com.autonavi.aps.protocol.aps.response.model.answer;

import com.autonavi.aps.protocol.aps.common.codec.ProtocolResponse;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.common.protobuf.ProtoWriter;
import com.autonavi.aps.protocol.aps.impl.v56.codec.ProtoReader;
import com.autonavi.aps.protocol.aps.response.model.header.ResponseHeader;

import java.io.IOException;

/**
 * APS应答
 * What the server sends: the header (version and flags) and the packed payload, written as one
 * protobuf message.
 */
public class Answer extends ProtocolResponse {
    private int version;
    private String format;
    private boolean compressed;
    private boolean encoded;
    private boolean encrypted;
    /**
     * Starts empty rather than null, so an answer read without field 6 still writes and returns a
     * zero-length payload.
     */
    private byte[] payload = new byte[0];

    /**
     * An empty answer, to be read with mergeFrom.
     */
    public Answer() {
    }

    public Answer(ResponseHeader header, byte[] payload) {
        // header and its flags must be non-null; the payload array is kept, not copied.
        ResponseHeader.Flags flags = header.getFlags();
        this.version = header.getVersion().getCode();
        this.format = flags.getFormat();
        this.compressed = flags.isCompressed();
        this.encoded = flags.isEncoded();
        this.encrypted = flags.isEncrypted();
        this.payload = payload;
    }

    public ResponseHeader getHeader() {
        return new ResponseHeader(getVersion(), getFlags());
    }

    /**
     * The answer's version, whose key the payload is encrypted with; INVALID when the code is
     * unknown.
     */
    public Version getVersion() {
        return Version.fromCode(version);
    }

    /**
     * How the payload is packed.
     */
    public ResponseHeader.Flags getFlags() {
        return new ResponseHeader.Flags(format, compressed, encoded, encrypted);
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public void writeTo(ProtoWriter output) throws IOException {
        output.writeInt32Field(1, version);
        writeString(output, 2, format);
        // The flags go out as int32 0 or 1, which readBool in mergeField reads back as false or
        // true, so encrypted=true travels as 1 and returns as true.
        output.writeInt32Field(3, compressed ? 1 : 0);
        output.writeInt32Field(4, encoded ? 1 : 0);
        output.writeInt32Field(5, encrypted ? 1 : 0);
        output.writeBytesField(6, payload);
    }

    @Override
    public boolean mergeField(int tag, ProtoReader input) {
        switch (ProtoReader.getTagFieldNumber(tag)) {
            // An unknown field number returns false and reads nothing.
            case 1: version = input.readInt32(); return true;
            case 2: format = input.readString(); return true;
            case 3: compressed = input.readBool(); return true;
            case 4: encoded = input.readBool(); return true;
            case 5: encrypted = input.readBool(); return true;
            case 6: payload = input.readRawBytes(); return true;
            default: return false;
        }
    }
}
