/*
 * Writes and reads one access point as a three-field protobuf message: mac is field 1, rssi field
 * 2 and ssid field 3.
 */
package com.autonavi.aps.protocol.aps.request.model.fields.wifi;

import com.autonavi.aps.protocol.aps.common.protobuf.ProtoMessage;
import com.autonavi.aps.protocol.aps.common.protobuf.ProtoWriter;
import com.autonavi.aps.protocol.aps.impl.v56.codec.ProtoReader;

import java.io.IOException;

/**
 * Wi-Fi热点
 * An access point: its MAC as a number (ByteUtils.parseHexKey), its signal in dBm and its SSID.
 */
public class WifiData extends ProtoMessage {
    private long mac;
    private int rssi;
    private String ssid;

    /**
     * An empty access point, to be read with mergeFrom.
     */
    public WifiData() {
    }

    public WifiData(long mac, int rssi, String ssid) {
        this.mac = mac;
        this.rssi = rssi;
        this.ssid = ssid;
    }

    public long getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    public String getSsid() {
        return ssid;
    }

    @Override
    public void writeTo(ProtoWriter output) throws IOException {
        output.writeInt64Field(1, mac);
        // sint32 uses zig-zag encoding, which keeps negative dBm short: -70 becomes the varint
        // 139, two bytes instead of the ten a negative int32 takes.
        output.writeSInt32Field(2, rssi);
        writeString(output, 3, ssid);
    }

    @Override
    public boolean mergeField(int tag, ProtoReader input) {
        // Each field number overwrites its value, so when one repeats the last one read wins; any
        // other number gives false.
        switch (ProtoReader.getTagFieldNumber(tag)) {
            case 1: mac = input.readInt64(); return true;
            case 2: rssi = input.readSInt32(); return true;
            case 3: ssid = input.readString(); return true;
            default: return false;
        }
    }
}
