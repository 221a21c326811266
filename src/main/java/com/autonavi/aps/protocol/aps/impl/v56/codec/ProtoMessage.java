/*
 * Base class for protobuf-style messages, read and written through ProtoReader and ProtoWriter.
 * mergeFrom drives decoding: it pulls tags, offers each one to mergeField (the base version
 * declines every field), and skips any field that is declined. writeTo is the encoding hook, and
 * writeToQuietly lets ProtoWriter.writeMessage call it without passing on IOException. A nested
 * length-delimited message is read by calling pushNestedLimit, then mergeFrom on the child, then
 * endGroup with the returned limit.
 */
package com.autonavi.aps.protocol.aps.impl.v56.codec;

import java.io.IOException;

public abstract class ProtoMessage
{
    public ProtoMessage()
    {
    }

    /**
     * 读入
     */
    public ProtoMessage mergeFrom(final ProtoReader input)
    {
        boolean done = false;
        while (!done) {
            try {
                final int tag = input.readTag();
                if (tag != 0) {
                    // skipField returns false only for an end-group tag, so such a tag stops the
                    // loop when mergeField declines it. A tag of 0 means the reader hit its end or
                    // the current limit.
                    done = !mergeField(tag, input) && !input.skipField(tag);
                } else {
                    done = true;
                }
            } catch (final Throwable t) {
                // Every failure is rethrown as a RuntimeException whose message is the message
                // class's simple name, including the reader's own RuntimeExceptions.
                final String name = this.getClass().getSimpleName();
                throw new RuntimeException(name, t);
            }
        }
        return this;
    }

    /** Reads the field with the given tag; implemented in subclasses.
     * @return false if the field was not handled
     */
    public boolean mergeField(final int tag, final ProtoReader input) throws IOException
    {
        return false;
    }

    public void writeTo(final ProtoWriter output) throws IOException {
    }

    public void writeToQuietly(final ProtoWriter output) {
        try {
            writeTo(output);
        } catch (final IOException ex) {
            // The IOException is only printed, and the output keeps whatever was written before
            // the failure.
            ex.printStackTrace();
        }
    }

    public void endGroup(final ProtoReader input, final int oldLimit)
    {
        // This passes only when the nested mergeFrom stopped because readTag reached the pushed
        // limit and returned 0. If it stopped on an end-group tag, this throws.
        input.checkLastTagWas(0);
        input.depth--;
        input.popLimit(oldLimit);
    }

    /**
     * @return the old limit
     */
    public int pushNestedLimit(final ProtoReader input) throws IOException
    {
        final int length = input.readRawVarint32();
        // Depth is checked before pushing, so with recursionLimit 100 the 101st nested level
        // throws.
        if (input.depth >= input.recursionLimit) {
            throw new RuntimeException("Protocol message had too many levels of nesting.  "
                    + "May be malicious.  "
                    + "Use CodedInputStream.setRecursionLimit() to increase the depth limit.");
        }

        // The length counts from the current read position. pushLimit rejects a length that would
        // run past the enclosing limit.
        final int oldLimit = input.pushLimit(length);
        input.depth++;
        return oldLimit;
    }
}
