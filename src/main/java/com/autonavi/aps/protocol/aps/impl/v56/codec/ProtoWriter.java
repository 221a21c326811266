/*
 * Encodes protobuf wire-format data into a growing in-memory byte stream. Each field writer emits
 * a tag varint (the field number shifted left by three, ORed with the wire type) and then the
 * value. Integers are written as varints; strings, byte arrays and messages as a length prefix
 * followed by the bytes. A nested message is first written into its own ProtoWriter so its length
 * is known before the prefix, and toByteArray returns everything written so far.
 */
package com.autonavi.aps.protocol.aps.impl.v56.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * protobuf写操作
 * 最终调用{toByteArray}返回序列化的数据
 */
public class ProtoWriter
{
    /**
     * Accumulates every written byte in order.
     */
    private ByteArrayOutputStream output;

    static {
        Charset.forName("UTF-8");
    }

    public ProtoWriter()
    {
        output = new ByteArrayOutputStream();
    }

    public static int encodeZigZag32(final int n)
    {
        // Inverse of ProtoReader.zigZagDecode: -2 gives (-4)^(-1) = 3 and 2 gives 4, so small
        // magnitudes stay short.
        return (n << 1) ^ (n >> 31);
    }

    public void writeInt32NoTag(final int value) throws IOException
    {
        // Negative values go through the 64-bit encoder, where widening sign-extends: -1 becomes
        // nine 0xFF bytes followed by 0x01, ten bytes in all.
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            // Must sign-extend.
            writeRawVarint64(value);
        }
    }

    public final void writeInt64(final int fieldNumber, final long value) throws IOException {
        // Same encoding as writeInt64Field.
        writeInt64Field(fieldNumber, value);
    }

    public final void writeMessage(final int fieldNumber, final ProtoMessage value) throws IOException {
        // Wire type 2: the message is written length-prefixed, not as a group.
        writeTag(fieldNumber, 2);
        writeMessage(value);
    }

    public final void writeString(final int fieldNumber, final String value) throws IOException {
        writeTag(fieldNumber, 2);
        writeString(value);
    }

    public final void writeByteArray(final int fieldNumber, final byte[] value) throws IOException {
        writeTag(fieldNumber, 2);
        writeByteArray(value);
    }

    public final void writeRawVarint64(long value) throws IOException
    {
        while (true) {
            // The unsigned shift below lets negative values terminate. 300 is written as 0xAC (the
            // low seven bits plus the continuation bit), then 0x02.
            if ((value & ~0x7FL) == 0) {
                output.write((byte)value);
                return;
            } else {
                output.write(((byte)((int)value & 0x7F | 0x80)));
                value >>>= 7;
            }
        }
    }

    public final void writeMessage(final ProtoMessage value) throws IOException {
        // Serializing into a separate writer first gives the byte length needed for the prefix. An
        // IOException in value.writeTo is only printed, and whatever was written is still emitted.
        final ProtoWriter output = new ProtoWriter();
        value.writeToQuietly(output);
        writeByteArray(output.toByteArray());
    }

    public final void writeString(final String value) throws IOException
    {
        // A null value throws NullPointerException here; an empty one writes just a zero length
        // byte.
        final int length = value.length();
        // Three bytes per UTF-16 char always suffices: a BMP char needs at most three, and a
        // surrogate pair needs four bytes for its two chars.
        int sizebuffer = length * 3;
        final byte[] buffer = new byte[sizebuffer];
        int offset = 0;
        int outOffset = 0;
        int limit = outOffset + sizebuffer;
        int charIndex = 0;
        // Copies the leading ASCII run directly, stopping at the first char of 0x80 or above.
        for (charIndex = 0; charIndex < length; charIndex ++) {
            int tempCharIndex = charIndex + offset;
            if (tempCharIndex >= limit) {
                break;
            }
            char c = value.charAt(charIndex);
            if (c < 0x80) {
                buffer[tempCharIndex] = (byte) c;
            } else {
                break;
            }
        }

        // All ASCII: the byte count equals the char count.
        if (charIndex == length)
        {
            outOffset += length;
        }
        else {
            outOffset += charIndex;
            while (charIndex < length)
            {
                char c = value.charAt(charIndex);
                if (c < 0x80 && outOffset < limit)
                {
                    buffer[outOffset ++] = (byte) c;
                }
                else if (c < 0x800 && outOffset <= limit - 2)
                { // 11 bits, two UTF-8 bytes
                    // The byte cast keeps the low eight bits, so 0xF<<6 acts as the 110 lead-byte
                    // prefix; U+00E9 gives 0xC3, then 0xA9.
                    buffer[outOffset ++] = (byte) ((0xF << 6) | (c >>> 6));
                    buffer[outOffset ++] = (byte) (0x80 | (0x3F & c));
                }
                else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c) && outOffset <= limit - 3)
                { // Maximum single-char code point is 0xFFFF, 16 bits, three
                    // UTF-8 bytes
                    buffer[outOffset ++] = (byte) ((0xF << 5) | (c >>> 12));
                    buffer[outOffset ++] = (byte) (0x80 | (0x3F & (c >>> 6)));
                    buffer[outOffset ++] = (byte) (0x80 | (0x3F & c));
                }
                else if (outOffset <= limit - 4)
                { // Minimum code point represented by a surrogate pair is
                    // 0x10000, 17 bits, four UTF-8 bytes
                    charIndex++;
                    // A surrogate without its partner throws RuntimeException("utf16Length"),
                    // including a high surrogate at the very end.
                    if (charIndex == value.length())
                    {
                        throw new RuntimeException("utf16Length");
                    }
                    char low;
                    if (Character.isSurrogatePair(c, (low = value.charAt(charIndex))))
                    {
                        // A high surrogate followed by a low one becomes one code point above
                        // 0xFFFF, written as four bytes with the lead prefix 11110.
                        final int codePoint = Character.toCodePoint(c, low);
                        buffer[outOffset ++] = (byte) ((0xF << 4) | (codePoint >>> 18));
                        buffer[outOffset ++] = (byte) (0x80 | (0x3F & (codePoint >>> 12)));
                        buffer[outOffset ++] = (byte) (0x80 | (0x3F & (codePoint >>> 6)));
                        buffer[outOffset ++] = (byte) (0x80 | (0x3F & codePoint));
                    }
                    else
                    {
                        throw new RuntimeException("utf16Length");
                    }
                }
                else
                {
                    // Unpaired surrogate, or not enough room left in the output buffer.
                    if ((Character.MIN_SURROGATE <= c) && (c <= Character.MAX_SURROGATE))
                    {
                        final int j = charIndex + 1;
                        if ((j == value.length()) || !Character.isSurrogatePair(c, value.charAt(j)))
                        {
                            throw new RuntimeException("utf16Length");
                        }
                    }
                    throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + outOffset);
                }

                charIndex++;
            }
        }
        // Only the first outOffset bytes of the oversized buffer are written, after their length.
        writeByteArrayRange(buffer, 0, outOffset);
    }

    public final void writeByteArray(final byte[] value) throws IOException
    {
        writeRawVarint32(value.length);
        // A null array throws at value.length before anything is written.
        output.write(value, 0, value.length);
    }

    public final void writeByteArrayRange(final byte[] value, final int offset, final int length) throws IOException {
        writeRawVarint32(length);
        output.write(value, offset, length);
    }

    public byte[] toByteArray() {
        // ByteArrayOutputStream returns a copy, so later writes do not change an array already
        // returned.
        return output.toByteArray();
    }

    public final void writeRawVarint32(int value) throws IOException
    {
        while (true) {
            // The unsigned shift treats the int as 32 unsigned bits: -1 is written as FF FF FF FF
            // 0F, five bytes, unlike the ten from writeInt32NoTag.
            if ((value & ~0x7F) == 0) {
                output.write((byte) value);
                return;
            } else {
                output.write((byte) ((value & 0x7F) | 0x80));
                value >>>= 7;
            }
        }
    }

    public final void writeTag(final int fieldNumber, final int wireType) throws IOException
    {
        // For example, field 2 with wire type 2 gives 0x12.
        writeRawVarint32((fieldNumber << 3) | wireType);
    }

    public final void writeInt32Field(final int fieldNumber, final int value) throws IOException {
        writeTag(fieldNumber, 0);
        // Wire type 0 with int32 encoding, so a negative value takes ten bytes.
        writeInt32NoTag(value);
    }

    public final void writeInt64Field(final int fieldNumber, final long value) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawVarint64(value);
    }

    public final void writeUInt32Field(final int fieldNumber, final int value) throws IOException {
        writeTag(fieldNumber, 0);
        // Raw unsigned varint; writeSInt32Field uses it for the zig-zag value.
        writeRawVarint32(value);
    }

    public final void writeSInt32Field(final int fieldNumber, final int value) throws IOException {
        // Zig-zag encoding comes first, so -1 costs one byte (0x01) instead of ten.
        writeUInt32Field(fieldNumber, encodeZigZag32(value));
    }
}
