package com.amap.location.flatbuffer;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

/**
 * A serializer's builder, which grows from its initial size and survives a string that cannot be
 * encoded.
 */
public class BufferBuilderBase {
    protected FlatBufferBuilder builder;

    public BufferBuilderBase(int initialSize) {
        builder = new RobustFlatBufferBuilder(ByteBuffer.allocate(initialSize));
    }

    /**
     * Drops what the builder holds, for the next buffer.
     */
    public void reset() {
        builder.clear();
    }
}
