/*
 * Keeps access points as a protobuf message with one repeated field, number 1: writeTo writes each
 * WifiData in list order and mergeField appends one per entry read.
 */
package com.autonavi.aps.protocol.aps.request.model.fields.wifi;

import com.autonavi.aps.protocol.aps.common.protobuf.ProtoMessage;
import com.autonavi.aps.protocol.aps.common.protobuf.ProtoWriter;
import com.autonavi.aps.protocol.aps.impl.v56.codec.ProtoReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 周边Wi-Fi列表
 * The access points of the last scan.
 */
public class NbWifis extends ProtoMessage {
    private final List<WifiData> wifis;

    /**
     * An empty list, to be read with mergeFrom.
     */
    public NbWifis() {
        this(new ArrayList<WifiData>());
    }

    public NbWifis(List<WifiData> wifis) {
        // The list is not copied, so the caller and getWifis share it with writeTo.
        this.wifis = wifis;
    }

    public List<WifiData> getWifis() {
        return wifis;
    }

    @Override
    public void writeTo(ProtoWriter output) throws IOException {
        for (WifiData wifi : wifis) {
            output.writeMessageField(1, wifi);
        }
    }

    @Override
    public boolean mergeField(int tag, ProtoReader input) throws IOException {
        if (ProtoReader.getTagFieldNumber(tag) != 1) {
            return false;
        }
        // Each entry becomes a new WifiData, so duplicate entries stay as separate items.
        wifis.add(readMessage(input, new WifiData()));
        return true;
    }
}
