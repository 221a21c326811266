/*
 * Keeps cells as a protobuf message with one repeated field, number 1: writeTo writes one entry
 * per cell in list order and mergeField appends one cell per entry read, so a round trip keeps the
 * order.
 */
package com.autonavi.aps.protocol.aps.request.model.fields.cell;

import com.autonavi.aps.protocol.aps.common.protobuf.ProtoMessage;
import com.autonavi.aps.protocol.aps.common.protobuf.ProtoWriter;
import com.autonavi.aps.protocol.aps.impl.v56.codec.ProtoReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 新接口基站列表
 * The cells the phone's cell-info interface reports, the serving one first.
 */
public class NewApiCells extends ProtoMessage {
    private final List<GsmCell> cells;

    /**
     * An empty list, to be read with mergeFrom.
     */
    public NewApiCells() {
        this(new ArrayList<GsmCell>());
    }

    public NewApiCells(List<GsmCell> cells) {
        // Kept as given, not copied: changes made to the list through getCells show in the next
        // writeTo.
        this.cells = cells;
    }

    public List<GsmCell> getCells() {
        return cells;
    }

    @Override
    public void writeTo(ProtoWriter output) throws IOException {
        for (GsmCell cell : cells) {
            output.writeMessageField(1, cell);
        }
    }

    @Override
    public boolean mergeField(int tag, ProtoReader input) throws IOException {
        // Other field numbers give false and read nothing.
        if (ProtoReader.getTagFieldNumber(tag) != 1) {
            return false;
        }
        cells.add(readMessage(input, new GsmCell()));
        return true;
    }
}
