/*
 * Turns a RequestParams into an ApsRequestMessage and back, with the private Body class doing both
 * directions over one table of field numbers. encode runs Body.writeTo into a ProtoWriter and puts
 * the bytes, the version and a SUCCESS status on a new message. decode wraps the bytes in a
 * ProtoReader and lets Body.mergeFrom call the request's setters. writeTo and mergeField share
 * field numbers 1 to 32, so a change to one must be mirrored in the other, or values come back
 * through the wrong setters.
 */
package com.autonavi.aps.protocol.aps.common.codec;

import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.common.protobuf.ProtoMessage;
import com.autonavi.aps.protocol.aps.common.protobuf.ProtoWriter;
import com.autonavi.aps.protocol.aps.common.util.UnsignedUtils;
import com.autonavi.aps.protocol.aps.impl.v56.codec.ProtoReader;
import com.autonavi.aps.protocol.aps.request.model.fields.GpsMocking;
import com.autonavi.aps.protocol.aps.request.model.fields.GpsType;
import com.autonavi.aps.protocol.aps.request.model.fields.InfType;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.NewApiCells;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.NbWifis;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.WifiData;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.WifiMac;
import com.autonavi.aps.protocol.aps.request.model.message.ApsRequestMessage;
import com.autonavi.aps.protocol.aps.request.model.params.RequestParams;

import java.io.IOException;

/**
 * 请求编码
 * Writes a request as one protobuf message: its version, the client's fields (as the getters
 * give them, so baseMessage's values win), the GPS state, the serving cell's ids, the cells, the
 * Wi-Fi and the raw bytes. decode is the server's side and gives the request back.
 */
public class RequestCodec {
    private Authority authority;

    public void setAuthority(Authority authority) {
        this.authority = authority;
    }

    /**
     * The bytes are built before any message field is set, and an IOException from Body.writeTo is
     * rethrown unchecked as IllegalStateException, so callers handle no checked exception.
     */
    public Object encode(RequestParams request) {
        ApsRequestMessage message = new ApsRequestMessage();
        ProtoWriter writer = new ProtoWriter();
        try {
            new Body(request).writeTo(writer);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The message carries the version apart from the bytes, even though the body's field 1
        // also holds its code.
        message.setVersion(request.getVersion());
        message.setBytes(writer.toByteArray());
        message.setStatus(Status.SUCCESS);
        return message;
    }

    /**
     * Fields absent from the bytes keep what a new RequestParams holds; a field that appears twice
     * is set twice, so the later value wins.
     */
    public RequestParams decode(byte[] bytes) {
        RequestParams request = new RequestParams();
        new Body(request).mergeFrom(ProtoReader.wrap(bytes, 0, bytes.length));
        return request;
    }

    /**
     * Adapts one RequestParams to ProtoMessage without copying: writeTo reads its getters and
     * mergeField writes through its setters, so decode returns the same object the Body was built
     * on.
     */
    private static class Body extends ProtoMessage {
        private final RequestParams request;

        Body(RequestParams request) {
            this.request = request;
        }

        @Override
        public void writeTo(ProtoWriter output) throws IOException {
            // Only the version's code goes on the wire; case 1 maps it back with fromCode, which
            // turns an unknown code into INVALID.
            output.writeInt32Field(1, request.getVersion().getCode());
            writeString(output, 2, request.getSrc());
            writeString(output, 3, request.getLicense());
            writeString(output, 4, request.getKey());
            writeString(output, 5, request.getModel());
            writeString(output, 6, request.getOs());
            writeString(output, 7, request.getAppName());
            writeString(output, 8, request.getImeiId());
            writeString(output, 9, request.getImsi());
            writeString(output, 10, request.getAdiu());
            writeString(output, 11, request.getSdkVer());
            writeString(output, 12, request.getColVer());
            writeString(output, 13, request.getUtdId());
            writeString(output, 14, request.getSn());
            writeString(output, 15, request.getOaid());
            writeString(output, 16, request.getNetworkOperator());
            writeString(output, 17, request.getExtra());
            // Only the string from getMac is carried; decode wraps it in a new WifiMac.
            WifiMac wifiMac = request.getWifiMac();
            if (wifiMac != null) {
                writeString(output, 18, wifiMac.getMac());
            }
            // Enums go as their ordinals; each of these three enums has one constant, so all three
            // fields are written as 0, and adding or reordering constants changes the wire value.
            output.writeInt32Field(19, request.getInfType().ordinal());
            output.writeInt32Field(20, request.getGpsType().ordinal());
            output.writeInt32Field(21, request.getGpsMocking().ordinal());
            writeDouble(output, 22, request.getAccuracy());
            writeDouble(output, 23, request.getAltitude());
            // The short ids go out through UnsignedUtils.toUnsigned as uint32 and come back in
            // cases 24 to 27 cast to short, which keeps the low 16 bits: 65535 on the wire reads
            // back as -1.
            output.writeUInt32Field(24, UnsignedUtils.toUnsigned(request.getSid()));
            output.writeUInt32Field(25, UnsignedUtils.toUnsigned(request.getNid()));
            output.writeUInt32Field(26, UnsignedUtils.toUnsigned(request.getBid()));
            output.writeUInt32Field(27, UnsignedUtils.toUnsigned(request.getLac()));
            // writeMessage skips null nested messages, so on decode those getters keep
            // RequestParams' default.
            writeMessage(output, 28, request.getGsmCell());
            writeMessage(output, 29, request.getNewApiCells());
            writeMessage(output, 30, request.getWifiData());
            writeMessage(output, 31, request.getNbWifis());
            // A null array is left out, but an empty array is still written as field 32.
            if (request.getRawBytes() != null) {
                output.writeBytesField(32, request.getRawBytes());
            }
        }

        @Override
        public boolean mergeField(int tag, ProtoReader input) throws IOException {
            // The case is picked by field number alone; the wire type in the tag is not checked
            // here.
            switch (ProtoReader.getTagFieldNumber(tag)) {
                case 1: request.setVersion(Version.fromCode(input.readInt32())); return true;
                case 2: request.setSrc(input.readString()); return true;
                case 3: request.setLicense(input.readString()); return true;
                case 4: request.setKey(input.readString()); return true;
                case 5: request.setModel(input.readString()); return true;
                case 6: request.setOs(input.readString()); return true;
                case 7: request.setAppName(input.readString()); return true;
                case 8: request.setImeiId(input.readString()); return true;
                case 9: request.setImsi(input.readString()); return true;
                case 10: request.setAdiu(input.readString()); return true;
                case 11: request.setSdkVer(input.readString()); return true;
                case 12: request.setColVer(input.readString()); return true;
                case 13: request.setUtdId(input.readString()); return true;
                case 14: request.setSn(input.readString()); return true;
                case 15: request.setOaid(input.readString()); return true;
                case 16: request.setNetworkOperator(input.readString()); return true;
                case 17: request.setExtra(input.readString()); return true;
                case 18: request.setWifiMac(new WifiMac(input.readString())); return true;
                // The ordinal indexes values() directly, so a number outside the enum, such as 1
                // while InfType has one constant, throws ArrayIndexOutOfBoundsException.
                case 19: request.setInfType(InfType.values()[input.readInt32()]); return true;
                case 20: request.setGpsType(GpsType.values()[input.readInt32()]); return true;
                case 21: request.setGpsMocking(GpsMocking.values()[input.readInt32()]); return true;
                case 22: request.setAccuracy(input.readDouble()); return true;
                case 23: request.setAltitude(input.readDouble()); return true;
                case 24: request.setSid((short) input.readInt32()); return true;
                case 25: request.setNid((short) input.readInt32()); return true;
                case 26: request.setBid((short) input.readInt32()); return true;
                case 27: request.setLac((short) input.readInt32()); return true;
                // Each nested field gets a fresh instance, which readMessage fills within the
                // field's length and returns.
                case 28: request.setGsmCell(readMessage(input, new GsmCell())); return true;
                case 29: request.setNewApiCells(readMessage(input, new NewApiCells())); return true;
                case 30: request.setWifiData(readMessage(input, new WifiData())); return true;
                case 31: request.setNbWifis(readMessage(input, new NbWifis())); return true;
                case 32: request.setRawBytes(input.readRawBytes()); return true;
                // Any number not listed gives false, telling mergeFrom the field was not taken
                // here.
                default: return false;
            }
        }
    }
}
