/*
 * Extends the FlatBuffers builder so that a string that fails to serialize is logged and written
 * as an empty string instead, and the surrounding build goes on.
 */
package com.amap.location.flatbuffer;

import com.amap.location.support.log.ALLog;
import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

public class RobustFlatBufferBuilder extends FlatBufferBuilder {

    RobustFlatBufferBuilder(ByteBuffer buffer) {
        super(buffer);
    }

    @Override
    public int createString(CharSequence s) {
        try {
            return super.createString(s);
        } catch (Throwable e) {
            ALLog.e("RobustFlatBufferBuilder", s == null ? "null" : s.toString(), e);
            return super.createString("");
        }
    }
}
