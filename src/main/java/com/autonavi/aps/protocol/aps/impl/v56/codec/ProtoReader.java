/*
 * Decodes protobuf wire-format data from a slice of a byte array. A read head moves forward over
 * the buffer. Nested limits narrow bufferEnd, so isAtEnd, readTag and every bounds check stop at
 * the end of the current nested message; each limit is saved by the caller and restored through
 * popLimit. Varints are decoded by an unrolled fast path when at least ten bytes remain and by a
 * byte-at-a-time slow path otherwise. skipField and skipMessage step over fields that a message
 * does not merge.
 */
package com.autonavi.aps.protocol.aps.impl.v56.codec;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * protobuf读操作
 */
public class ProtoReader
{
    /**
     * The caller's array, held by reference.
     */
    private final byte[] buffer;
    /** Bytes of the buffer that lie beyond the current limit. */
    private int bufferPastLimit;
    /**
     * Offset of the wrapped slice. limit and getTotalBytesRead are measured from here, not from
     * index 0.
     */
    private int bufferStart;
    /** Pointer to the current read head in the buffer */
    private int position;

    /** The tag returned by the last call to readTag(). */
    private int lastTag;
    /**
     * Count of bytes read, relative to bufferStart, at which the current nested message ends.
     * Integer.MAX_VALUE means no limit has been pushed.
     */
    private int limit = Integer.MAX_VALUE;
    /** Current nesting depth of messages. */
    public int depth;
    /** The absolute position of the end of the current buffer. */
    private int bufferEnd;

    /**
     * 解析buffer
     */
    public static ProtoReader wrap(byte[] buf, int off, int len)
    {
        // Pushing len as the first limit makes the whole slice the outermost message. A negative
        // len fails inside pushLimit and surfaces as IllegalArgumentException.
        final ProtoReader protoReader = new ProtoReader(buf, off, len, false);
        try {
            protoReader.pushLimit(len);
            return protoReader;
        } catch (final IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Maximum nesting depth of messages. */
    public int recursionLimit = 100;


    // -----------------------------------------------------------------

    /** Verifies that the last call to readTag() returned the given tag value. This is used to verify
     that nested messages end after the correct number of tags.
     * @throws RuntimeException The input data is malformed. */
    public void checkLastTagWas(final int value)
    {
        if (lastTag != value) {
            throw new RuntimeException("not expected tag");
        }
    }

    // ----------    read data

    public ProtoReader(final byte[] buffer, final int off, final int len,
                       final boolean bufferIsImmutable)
    {
        this.buffer = buffer;
        // bufferEnd is an absolute index into buffer, while limit stays relative to off.
        bufferEnd = off + len;
        position = off;
        bufferStart = off;
    }

    public static int getTagWireType(final int tag)
    {
        // Keeps the low three bits; for example, tag 0x12 (18) gives wire type 2,
        // length-delimited.
        return tag & 7;
    }

    public static int zigZagDecode(final int n)
    {
        // Maps 0, 1, 2, 3, 4 back to 0, -1, 1, -2, 2. For n=3: 3>>>1 is 1, -(3&1) is -1, and 1 ^
        // -1 is -2.
        return (n >>> 1) ^ -(n & 1);
    }

    public static int getTagFieldNumber(final int tag)
    {
        // The unsigned shift drops the wire type, so tag 18 yields field 2.
        return tag >>> 3;
    }

    private void updateLimit()
    {
        // First undoes the previous trim, so bufferEnd is back at the slice end before the new
        // limit is applied.
        bufferEnd += bufferPastLimit;
        final int bufferEnd = this.bufferEnd - bufferStart;
        // Example with wrap(buf,10,50): bufferEnd is 60. After 5 bytes a nested pushLimit(20) sets
        // limit 25; the relative end 50 exceeds it, so bufferPastLimit becomes 25 and bufferEnd
        // 35. popLimit(50) adds the 25 back, giving 60 again.
        if (bufferEnd > limit) {
            bufferPastLimit = bufferEnd - limit;
            this.bufferEnd -= bufferPastLimit;
        } else {
            bufferPastLimit = 0;
        }
    }

    public int getTotalBytesRead()
    {
        return position - bufferStart;
    }

    public int readTag()
    {
        // isAtEnd also becomes true at a pushed limit, so 0 marks the end of the current nested
        // message. lastTag 0 is what endGroup checks for.
        if (isAtEnd()) {
            lastTag = 0;
            return 0;
        }

        lastTag = readRawVarint32();
        if (getTagFieldNumber(lastTag) == 0) {
            // A field number of zero is not a valid tag.
            throw new RuntimeException("zero tag");
        }

        return lastTag;
    }

    public int pushLimit(final int byteLimit) throws IOException
    {
        if (byteLimit < 0) {
            throw new IOException();
        }
        // Limits are measured from bufferStart, so the new limit is the bytes consumed so far plus
        // byteLimit.
        final int totalBytesRetired = getTotalBytesRead();
        final int newLimit = totalBytesRetired + byteLimit;
        final int oldLimit = limit;
        // A nested limit may not extend past the enclosing one; for example, with limit 25 and 20
        // bytes read, byteLimit 6 throws.
        if (newLimit > oldLimit) {
            throw new IOException();
        }
        limit = newLimit;
        updateLimit();
        // The caller keeps this value and passes it to popLimit when the nested message is done.
        return oldLimit;
    }

    public int readRawVarint32()
    {
        final int bufferEnd = this.bufferEnd;
        int pos = position;
        if (bufferEnd != pos) {
            fastpath:
            {
                final byte[] buffer = this.buffer;

                // Java bytes are signed, so a byte with the continuation bit set reads as
                // negative. A non-negative first byte is a complete one-byte varint.
                int tmp = buffer[pos++];
                if (tmp >= 0) {
                    position = pos;
                    return tmp;
                } else if (bufferEnd - pos < 9) {
                    // Fewer than ten bytes remain counting the first, so the unrolled reads could
                    // run off the end; the slow path bounds-checks each byte instead.
                    break fastpath;
                } else if ((tmp ^= (buffer[pos++] << 7)) < 0) {
                    // Each signed byte is XORed in at its shift, and the masks cancel the
                    // continuation bits and sign extension. Bytes AC 02: tmp is -84 (0xFFFFFFAC),
                    // XOR with 2<<7 gives 0xFFFFFEAC, which is still negative, and XOR with ~0<<7
                    // leaves 0x12C = 300.
                    tmp ^= (~0 << 7);
                } else if ((tmp ^= (buffer[pos++] << 14)) >= 0) {
                    tmp ^= (~0 << 7) ^ (~0 << 14);
                } else if ((tmp ^= (buffer[pos++] << 21)) < 0) {
                    tmp ^= (~0 << 7) ^ (~0 << 14) ^ (~0 << 21);
                } else {
                    final int b = buffer[pos++];
                    tmp ^= b << 28;
                    tmp ^= (~0 << 7) ^ (~0 << 14) ^ (~0 << 21) ^ (~0 << 28);
                    // A negative int32 arrives as a ten-byte varint. Its extra high bytes are
                    // consumed and dropped, and only if all five are continuation bytes does the
                    // read restart on the slow path.
                    if (b < 0
                            && buffer[pos++] < 0
                            && buffer[pos++] < 0
                            && buffer[pos++] < 0
                            && buffer[pos++] < 0
                            && buffer[pos++] < 0) {
                        break fastpath;  // Falls back to the slow path
                    }
                }
                position = pos;
                return tmp;
            }
        }
        // The slow path restarts at position, which the fast path has not moved, and the cast
        // keeps only the low 32 bits.
        return (int)readRawVarint64SlowPath();
    }

    public void popLimit(final int oldLimit)
    {
        // Restores the enclosing message's limit and lets bufferEnd extend back to it.
        limit = oldLimit;
        updateLimit();
    }

    long readRawVarint64SlowPath()
    {
        long result = 0;
        // Reads at most ten bytes (shifts 0 to 63); if the tenth still has its continuation bit,
        // the varint is malformed.
        for (int shift = 0; shift < 64; shift += 7) {
            final byte b = readRawByte();
            result |= (long)(b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new RuntimeException("malformed varint");
    }

    public byte readRawByte()
    {
        // bufferEnd is trimmed to the current limit, so reading past a nested message's end throws
        // here too.
        if (position == bufferEnd) {
            throw new RuntimeException("length error");
        }
        return buffer[position++];
    }

    /** Returns true if the stream has reached the end of the input. This is the case if either the
     * end of the underlying input source has been reached or if the stream has reached a limit
     * created using {@link #pushLimit(int)}.
     */
    public boolean isAtEnd()
    {
        return position == bufferEnd;
    }

    /** Read a {@code byte[]} field value from the stream. */
    public byte[] readRawBytes()
    {
        final int length = readRawVarint32();
        // A zero, negative or too-long length yields an empty array instead of throwing, and the
        // read head stays just after the length prefix.
        if (length <= 0 || length > bufferEnd - position) {
            return new byte[0];
        }
        // Returns a copy, so the result does not change if buffer is later modified.
        final byte[] originalBytes = Arrays.copyOfRange(buffer, position, position + length);
        position += length;
        return originalBytes;
    }

    /** Read a string field value from the stream. */
    public String readString()
    {
        final int size = readRawVarint32();
        // Decodes UTF-8 straight from buffer. The branches below are reached only for a size that
        // is 0, negative, or longer than what remains before the limit.
        if (size > 0 && size <= bufferEnd - position) {
            // The bytes are already in the buffer, so construct the String directly from it.
            final String result = new String(buffer, position, size, StandardCharsets.UTF_8);
            position += size;
            return result;
        }

        if (size == 0) {
            return "";
        } else if (size <= 0) {
            throw new RuntimeException("negative size");
        } else {
            throw new RuntimeException("trunk size");
        }
    }

    public void skipRawBytes(final int size)
    {
        if (size < 0) {
            throw new RuntimeException("negative size");
        }
        // The check is against bufferEnd, so a skip cannot cross the current limit.
        if (size > bufferEnd - position) {
            throw new RuntimeException("trunk size");
        }
        position += size;
    }

    public boolean readBool()
    {
        // Any non-zero varint is true, including multi-byte values.
        return readRawVarint64() != 0;
    }

    public int readInt32()
    {
        // No zig-zag decoding: a negative int32 arrives as a ten-byte varint and is truncated to
        // 32 bits.
        return readRawVarint32();
    }

    public long readInt64()
    {
        return readRawVarint64();
    }

    public int readSInt32()
    {
        // For zig-zag fields, such as those written by ProtoWriter.writeSInt32Field.
        return zigZagDecode(readRawVarint32());
    }

    public long readRawVarint64()
    {
        final int bufferEnd = this.bufferEnd;
        int pos = position;
        if (bufferEnd != pos) {
            fastpath:
            {
                final byte[] buffer = this.buffer;

                // Same XOR scheme as readRawVarint32, continued through all ten bytes, with long
                // shifts from the fifth byte on.
                long tmp = buffer[pos++];
                if (tmp >= 0) {
                    position = pos;
                    return tmp;
                } else if (bufferEnd - pos < 9) {
                    break fastpath;
                } else if ((tmp ^= (buffer[pos++] << 7)) < 0) {
                    tmp ^= (~0 << 7);
                } else if ((tmp ^= (buffer[pos++] << 14)) >= 0) {
                    tmp ^= (~0 << 7) ^ (~0 << 14);
                } else if ((tmp ^= (buffer[pos++] << 21)) < 0) {
                    tmp ^= (~0 << 7) ^ (~0 << 14) ^ (~0 << 21);
                } else if ((tmp ^= ((long)buffer[pos++] << 28)) >= 0L) {
                    tmp ^= (~0 << 7) ^ (~0 << 14) ^ (~0 << 21) ^ (~0 << 28);
                } else if ((tmp ^= ((long)buffer[pos++] << 35)) < 0L) {
                    tmp ^= (~0L << 7) ^ (~0L << 14)
                            ^ (~0L << 21) ^ (~0L << 28) ^ (~0L << 35);
                } else if ((tmp ^= ((long)buffer[pos++] << 42)) >= 0L) {
                    tmp ^= (~0L << 7) ^ (~0L << 14) ^ (~0L << 21)
                            ^ (~0L << 28) ^ (~0L << 35) ^ (~0L << 42);
                } else if ((tmp ^= ((long)buffer[pos++] << 49)) < 0L) {
                    tmp ^= (~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28)
                            ^ (~0L << 35) ^ (~0L << 42) ^ (~0L << 49);
                } else {
                    tmp ^= ((long)buffer[pos++] << 56);
                    tmp ^= (~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28)
                            ^ (~0L << 35) ^ (~0L << 42) ^ (~0L << 49) ^ (~0L << 56);
                    // A negative result means the ninth byte had its continuation bit set. The
                    // tenth byte is then consumed, and if it continues too, the slow path throws
                    // malformed varint.
                    if (tmp < 0L) {
                        if (buffer[pos++] < 0L) {
                            break fastpath;  // Falls back to the slow path
                        }
                    }
                }
                position = pos;
                return tmp;
            }
        }
        return readRawVarint64SlowPath();
    }

    public double readDouble()
    {
        // The double's 64 bits are taken from a varint, not from eight fixed bytes.
        return Double.longBitsToDouble(readRawVarint64());
    }

    public void skipMessage()
    {
        while (true) {
            final int tag = readTag();
            // Stops at the end of the current limit or at an end-group tag, leaving that tag in
            // lastTag for the caller to check.
            if (tag == 0 || !skipField(tag)) {
                return;
            }
        }
    }

    /** return false if END_GROUP */
    public boolean skipField(final int tag)
    {
        boolean flag = true;
        switch (getTagWireType(tag)) {
            case 0: { // varint
                final int bufferSize = 10;
                if (0 - position >= 10) {
                    for (int i = 0; i < bufferSize; i++) {
                        if (buffer[position++] >= 0) {
                            return true;
                        }
                    }
                    throw new RuntimeException("malformed varint");
                }
                // Consumes bytes until one without the continuation bit. Ten continuing bytes are
                // malformed, and reaching bufferEnd throws from readRawByte.
                for (int i = 0; i < bufferSize; i++) {
                    if (readRawByte() >= 0) {
                        return true;
                    }
                }
                throw new RuntimeException("malformed varint");
            }
            case 1: // fixed64
                skipRawBytes(8);
                return flag;
            case 2: // length delimited
                // The length prefix is read first, then that many bytes are skipped within the
                // current limit.
                skipRawBytes(readRawVarint32());
                return flag;

            case 3: { // start group
                skipMessage();
                // The nested skip must end on the end-group tag with the same field number; field
                // 5 opens with 43 (5<<3|3) and must close with 44.
                checkLastTagWas(getTagFieldNumber(tag) << 3 | 4);
                return flag;
            }
            case 4: { // end group
                // Returning false tells mergeFrom and skipMessage that the enclosing group is
                // closed.
                flag = false;
                break;
            }

            case 5: // fixed32
                skipRawBytes(4);
                break;

            default:
                // Wire types 6 and 7 are not defined.
                throw new RuntimeException("invalidWireType");
        }
        return flag;
    }
}
