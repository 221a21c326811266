/*
 * Holds one cell's identity and signal, and writes itself as RequestCodec's field 28. The
 * five-argument constructor fills it for encoding, and the empty one lets readMessage fill it
 * through mergeField, the only way the fields change after construction.
 */
package com.autonavi.aps.protocol.aps.request.model.fields.cell;

import com.autonavi.aps.protocol.aps.common.protobuf.ProtoMessage;
import com.autonavi.aps.protocol.aps.common.protobuf.ProtoWriter;
import com.autonavi.aps.protocol.aps.impl.v56.codec.ProtoReader;

import java.io.IOException;

/**
 * 基站
 * A cell by its network (mcc, mnc), area code and cell id, with its signal in dBm.
 */
public class GsmCell extends ProtoMessage {
    private int mcc;
    private int mnc;
    private int lac;
    /**
     * cid is a long sent as int64, so ids above the int range survive the round trip.
     */
    private long cid;
    private int signal;

    /**
     * An empty cell, to be read with mergeFrom.
     */
    public GsmCell() {
    }

    public GsmCell(int mcc, int mnc, int lac, long cid, int signal) {
        this.mcc = mcc;
        this.mnc = mnc;
        this.lac = lac;
        this.cid = cid;
        this.signal = signal;
    }

    public int getMcc() {
        return mcc;
    }

    public int getMnc() {
        return mnc;
    }

    public int getLac() {
        return lac;
    }

    public long getCid() {
        return cid;
    }

    public int getSignal() {
        return signal;
    }

    @Override
    public void writeTo(ProtoWriter output) throws IOException {
        // All five fields are always written, zeros included.
        output.writeInt32Field(1, mcc);
        output.writeInt32Field(2, mnc);
        output.writeInt32Field(3, lac);
        output.writeInt64Field(4, cid);
        // signal is sint32 because dBm values are negative: -85 zigzags to 169 on the wire.
        output.writeSInt32Field(5, signal);
    }

    @Override
    public boolean mergeField(int tag, ProtoReader input) {
        switch (ProtoReader.getTagFieldNumber(tag)) {
            case 1: mcc = input.readInt32(); return true;
            case 2: mnc = input.readInt32(); return true;
            case 3: lac = input.readInt32(); return true;
            case 4: cid = input.readInt64(); return true;
            case 5: signal = input.readSInt32(); return true;
            default: return false;
        }
    }
}
