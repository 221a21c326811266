/*
 * Holds one v57 answer payload as a tree of nested messages: the top-level body has repeated
 * points and semantics, single detail, meta, cell and ext parts, and raw bytes. Each class's
 * writeTo and mergeField share one table of field numbers, and readMessage handles the nesting by
 * limiting each child's read to its length-delimited field. Single parts that are missing stay
 * null and missing lists stay empty, so readers must check detail, meta, cell and ext for null.
 * Zone extends Place, adding the floor as field 7 after the parent's fields.
 */
package com.autonavi.aps.protocol.aps.impl.v57.proto;

import com.autonavi.aps.protocol.aps.common.protobuf.ProtoMessage;
import com.autonavi.aps.protocol.aps.common.protobuf.ProtoWriter;
import com.autonavi.aps.protocol.aps.impl.v56.codec.ProtoReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * APS的V57应答消息体
 * The protobuf payload of a v57 answer. The server fills the fields and writes it; the client
 * reads it with mergeFrom. Field numbers are those in writeTo.
 */
public class V57Body extends ProtoMessage {
    /**
     * Repeated field 1: each occurrence appends, so mergeFrom on a body that already holds points
     * adds to them rather than replacing them.
     */
    public List<Point> points = new ArrayList<Point>();
    public Detail detail;
    public Meta meta;
    public Cell cell;
    public Ext ext;
    public List<Semantic> semantics = new ArrayList<Semantic>();
    /**
     * Starts as an empty array, not null, so writeTo can test its length; a zero-length raw is
     * never written and reads back as empty.
     */
    public byte[] raw = new byte[0];

    @Override
    public void writeTo(ProtoWriter output) throws IOException {
        // Lists go out as one field per element in list order, the same order in which mergeField
        // appends them back.
        for (Point point : points) {
            output.writeMessageField(1, point);
        }
        // Null single parts are skipped; on read, a second occurrence of any of fields 2 to 5
        // replaces the earlier part.
        writeMessage(output, 2, detail);
        writeMessage(output, 3, meta);
        writeMessage(output, 4, cell);
        writeMessage(output, 5, ext);
        for (Semantic semantic : semantics) {
            output.writeMessageField(6, semantic);
        }
        if (raw.length != 0) {
            output.writeBytesField(7, raw);
        }
    }

    @Override
    public boolean mergeField(int tag, ProtoReader input) throws IOException {
        switch (ProtoReader.getTagFieldNumber(tag)) {
            // readMessage limits the read of the new Point to this field's length and returns the
            // filled point.
            case 1: points.add(readMessage(input, new Point())); return true;
            case 2: detail = readMessage(input, new Detail()); return true;
            case 3: meta = readMessage(input, new Meta()); return true;
            case 4: cell = readMessage(input, new Cell()); return true;
            case 5: ext = readMessage(input, new Ext()); return true;
            case 6: semantics.add(readMessage(input, new Semantic())); return true;
            // raw is replaced by what readRawBytes returns, so a later field 7 wins over an
            // earlier one.
            case 7: raw = input.readRawBytes(); return true;
            default: return false;
        }
    }

    /**
     * A position: lat and lon in millionths of a degree, accuracy in metres.
     */
    public static class Point extends ProtoMessage {
        /**
         * lat and lon use sint32 zigzag, so negative coordinates stay short: -1 becomes 1 and 1
         * becomes 2 on the wire; 39908000 stands for 39.908 degrees.
         */
        public int lat;
        public int lon;
        public int accuracy;

        @Override
        public void writeTo(ProtoWriter output) throws IOException {
            output.writeSInt32Field(1, lat);
            output.writeSInt32Field(2, lon);
            // accuracy is plain int32 and always written, so 0 is sent too.
            output.writeInt32Field(3, accuracy);
        }

        @Override
        public boolean mergeField(int tag, ProtoReader input) {
            switch (ProtoReader.getTagFieldNumber(tag)) {
                case 1: lat = input.readSInt32(); return true;
                case 2: lon = input.readSInt32(); return true;
                case 3: accuracy = input.readInt32(); return true;
                default: return false;
            }
        }
    }

    /**
     * The address of the position, with the categories of the place it is in.
     */
    public static class Detail extends ProtoMessage {
        public String name;
        public String kind;
        public String code;
        public String level;
        public String city;
        public String district;
        public String scope;
        public String street;
        public String id;
        public String source;
        public int range;
        /**
         * Repeated field 12, appended once per occurrence like the top-level lists.
         */
        public List<Category> categories = new ArrayList<Category>();

        @Override
        public void writeTo(ProtoWriter output) throws IOException {
            writeString(output, 1, name);
            writeString(output, 2, kind);
            writeString(output, 3, code);
            writeString(output, 4, level);
            writeString(output, 5, city);
            writeString(output, 6, district);
            writeString(output, 7, scope);
            writeString(output, 8, street);
            writeString(output, 9, id);
            writeString(output, 10, source);
            // Unlike the strings, range is always written, so a zero range is on the wire and
            // reads back as 0 either way.
            output.writeInt32Field(11, range);
            for (Category category : categories) {
                output.writeMessageField(12, category);
            }
        }

        @Override
        public boolean mergeField(int tag, ProtoReader input) throws IOException {
            switch (ProtoReader.getTagFieldNumber(tag)) {
                case 1: name = input.readString(); return true;
                case 2: kind = input.readString(); return true;
                case 3: code = input.readString(); return true;
                case 4: level = input.readString(); return true;
                case 5: city = input.readString(); return true;
                case 6: district = input.readString(); return true;
                case 7: scope = input.readString(); return true;
                case 8: street = input.readString(); return true;
                case 9: id = input.readString(); return true;
                case 10: source = input.readString(); return true;
                case 11: range = input.readInt32(); return true;
                case 12: categories.add(readMessage(input, new Category())); return true;
                default: return false;
            }
        }

        /**
         * Each category is its own repeated entry holding one string; a null value writes an empty
         * message, which reads back with value null.
         */
        public static class Category extends ProtoMessage {
            public String value;

            @Override
            public void writeTo(ProtoWriter output) throws IOException {
                writeString(output, 1, value);
            }

            @Override
            public boolean mergeField(int tag, ProtoReader input) {
                // Any other field number is refused before readString, so only field 1 sets value.
                if (ProtoReader.getTagFieldNumber(tag) != 1) {
                    return false;
                }
                value = input.readString();
                return true;
            }
        }
    }

    /**
     * Two optional strings; a null one is left out and reads back as null.
     */
    public static class Meta extends ProtoMessage {
        public String source;
        public String sceneId;

        @Override
        public void writeTo(ProtoWriter output) throws IOException {
            writeString(output, 1, source);
            writeString(output, 2, sceneId);
        }

        @Override
        public boolean mergeField(int tag, ProtoReader input) {
            switch (ProtoReader.getTagFieldNumber(tag)) {
                case 1: source = input.readString(); return true;
                case 2: sceneId = input.readString(); return true;
                default: return false;
            }
        }
    }

    /**
     * The cell the server located, as the request named it.
     */
    public static class Cell extends ProtoMessage {
        /**
         * The ids are plain int32 here, while the request sends the same ids as uint32 values made
         * from shorts.
         */
        public int sid;
        public int nid;
        public int bid;
        public int lac;
        public String ext;

        @Override
        public void writeTo(ProtoWriter output) throws IOException {
            // All four ids are written even when 0, so a reader cannot tell an unset id from a
            // zero one.
            output.writeInt32Field(1, sid);
            output.writeInt32Field(2, nid);
            output.writeInt32Field(3, bid);
            output.writeInt32Field(4, lac);
            writeString(output, 5, ext);
        }

        @Override
        public boolean mergeField(int tag, ProtoReader input) {
            switch (ProtoReader.getTagFieldNumber(tag)) {
                case 1: sid = input.readInt32(); return true;
                case 2: nid = input.readInt32(); return true;
                case 3: bid = input.readInt32(); return true;
                case 4: lac = input.readInt32(); return true;
                case 5: ext = input.readString(); return true;
                default: return false;
            }
        }
    }

    /**
     * Two optional strings, handled like Meta's.
     */
    public static class Ext extends ProtoMessage {
        public String code;
        public String extra;

        @Override
        public void writeTo(ProtoWriter output) throws IOException {
            writeString(output, 1, code);
            writeString(output, 2, extra);
        }

        @Override
        public boolean mergeField(int tag, ProtoReader input) {
            switch (ProtoReader.getTagFieldNumber(tag)) {
                case 1: code = input.readString(); return true;
                case 2: extra = input.readString(); return true;
                default: return false;
            }
        }
    }

    /**
     * What the position means: the scene, and the poi, building, block and area it lies in.
     */
    public static class Semantic extends ProtoMessage {
        /**
         * These coordinates are doubles sent through writeDouble, unlike Point's integer
         * millionths, so they keep double precision.
         */
        public double lat;
        public double lon;
        public String scenes;
        public String scode;
        public int confidence;
        public Zone poi;
        public Zone building;
        public Place block;
        public Place area;

        @Override
        public void writeTo(ProtoWriter output) throws IOException {
            writeDouble(output, 1, lat);
            writeDouble(output, 2, lon);
            writeString(output, 3, scenes);
            writeString(output, 4, scode);
            // confidence is always written, 0 included.
            output.writeInt32Field(5, confidence);
            writeMessage(output, 6, poi);
            writeMessage(output, 7, building);
            writeMessage(output, 8, block);
            writeMessage(output, 9, area);
        }

        @Override
        public boolean mergeField(int tag, ProtoReader input) throws IOException {
            switch (ProtoReader.getTagFieldNumber(tag)) {
                case 1: lat = input.readDouble(); return true;
                case 2: lon = input.readDouble(); return true;
                case 3: scenes = input.readString(); return true;
                case 4: scode = input.readString(); return true;
                case 5: confidence = input.readInt32(); return true;
                // poi and building are read as Zone and block and area as Place, so the floor in
                // field 7 is kept only for the first two; reading a poi as Place would drop its
                // floor.
                case 6: poi = readMessage(input, new Zone()); return true;
                case 7: building = readMessage(input, new Zone()); return true;
                case 8: block = readMessage(input, new Place()); return true;
                case 9: area = readMessage(input, new Place()); return true;
                default: return false;
            }
        }

        /**
         * Serves as the block and area of a Semantic and as the base of Zone; null strings are
         * skipped, while lat, lon and extConfidence are always written.
         */
        public static class Place extends ProtoMessage {
            public String id;
            public String name;
            public double lat;
            public double lon;
            public String categoryIds;
            public int extConfidence;

            @Override
            public void writeTo(ProtoWriter output) throws IOException {
                writeString(output, 1, id);
                writeString(output, 2, name);
                writeDouble(output, 3, lat);
                writeDouble(output, 4, lon);
                writeString(output, 5, categoryIds);
                output.writeInt32Field(6, extConfidence);
            }

            @Override
            public boolean mergeField(int tag, ProtoReader input) {
                switch (ProtoReader.getTagFieldNumber(tag)) {
                    case 1: id = input.readString(); return true;
                    case 2: name = input.readString(); return true;
                    case 3: lat = input.readDouble(); return true;
                    case 4: lon = input.readDouble(); return true;
                    case 5: categoryIds = input.readString(); return true;
                    case 6: extConfidence = input.readInt32(); return true;
                    default: return false;
                }
            }
        }

        /**
         * A place with floors; floor 0 means none.
         */
        public static class Zone extends Place {
            /**
             * sint32, so a floor of -1 goes on the wire as 1.
             */
            public int floor;

            @Override
            public void writeTo(ProtoWriter output) throws IOException {
                // Place's fields 1 to 6 go first, then floor as field 7, which must stay clear of
                // Place's numbers.
                super.writeTo(output);
                output.writeSInt32Field(7, floor);
            }

            @Override
            public boolean mergeField(int tag, ProtoReader input) {
                // Field 7 is taken here before Place's switch, which would return false for it;
                // every other number goes to Place.
                if (ProtoReader.getTagFieldNumber(tag) == 7) {
                    floor = input.readSInt32();
                    return true;
                }
                return super.mergeField(tag, input);
            }
        }
    }
}
