/*
 * Serializes values in the protocol buffers wire format into an in-memory buffer that grows as
 * fields are written. Each field writer emits a tag and then the value, either as a varint or as a
 * length-prefixed block. Nested messages are first written into a separate writer, so their length
 * is known before their bytes. toByteArray returns everything written so far, and the writer can
 * keep appending after it is called.
 */
package com.autonavi.aps.protocol.aps.common.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public class ProtoWriter
{
  private static final Charset UTF_8 = Charset.forName("UTF-8");
  private ByteArrayOutputStream buffer;

  public ProtoWriter()
  {
    this.buffer = new ByteArrayOutputStream();
  }

  /**
   * Maps signed ints to unsigned ones so that small magnitudes stay short as varints. The left
   * shift doubles the value, and the arithmetic right shift gives all ones for negatives. So 0
   * gives 0, -1 gives 1, 1 gives 2 and -2 gives 3.
   */
  public static int zigZag32(int value)
  {
    return value << 1 ^ value >> 31;
  }

  public final void writeByteArray(byte[] bytes)
    throws IOException
  {
    writeRawVarint32(bytes.length);
    int length = bytes.length;
    this.buffer.write(bytes, 0, length);
  }

  public final void writeByteArrayRange(byte[] bytes, int offset, int length)
    throws IOException
  {
    writeRawVarint32(length);
    this.buffer.write(bytes, offset, length);
  }

  public final void writeBytesField(int fieldNumber, byte[] bytes)
    throws IOException
  {
    writeTag(fieldNumber, 2);
    writeByteArray(bytes);
  }

  public void writeInt32(int value)
    throws IOException
  {
    // Negative values are sign-extended and written as a 64-bit varint, which always takes ten
    // bytes: -1 becomes nine 0xFF bytes and a final 0x01.
    if (value < 0)
    {
      long extended = value;
      writeVarint64(extended);
    }
    else
    {
      writeRawVarint32(value);
    }
  }

  public final void writeInt32Field(int fieldNumber, int value)
    throws IOException
  {
    writeTag(fieldNumber, 0);
    writeInt32(value);
  }

  public final void writeInt64Field(int fieldNumber, long value)
    throws IOException
  {
    writeVarint64Field(fieldNumber, value);
  }

  public final void writeMessageField(int fieldNumber, ProtoMessage message)
    throws IOException
  {
    writeTag(fieldNumber, 2);
    writeNested(message);
  }

  public final void writeNested(ProtoMessage message)
    throws IOException
  {
    // A separate writer is needed because the length prefix comes before the nested bytes and is
    // known only after the message has written itself.
    ProtoWriter nestedWriter = new ProtoWriter();
    message.writeTo(nestedWriter);
    byte[] nestedBytes = nestedWriter.toByteArray();
    writeByteArray(nestedBytes);
  }

  public final void writeRawVarint32(int value)
    throws IOException
  {
    int current;
    ByteArrayOutputStream out;
    do
    {
      // The mask keeps every bit above the low seven. While any of them is set, the low seven bits
      // go out with the continuation bit 0x80 and the value shifts right unsigned. So 300 is
      // written as 0xAC 0x02, and a negative int takes five bytes.
      current = value & 0xFFFFFF80;
      if (current == 0)
        break;
      out = this.buffer;
      current = (byte)(value & 0x7F | 0x80);
      out.write(current);
      value >>>= 7;
    }
    while (true);
    out = this.buffer;
    current = (byte)value;
    out.write(current);
  }

  public final void writeSInt32Field(int fieldNumber, int value)
    throws IOException
  {
    int encoded = zigZag32(value);
    writeUInt32Field(fieldNumber, encoded);
  }

  public final void writeString(String value)
    throws IOException
  {
    // Three bytes per UTF-16 char is enough: a BMP char needs at most three bytes, and a surrogate
    // pair needs four bytes for its two chars.
    int capacity = value.length() * 3;
    byte[] bytes = new byte[capacity];
    int length = value.length();
    int limit = capacity + 0;
    int index = 0;
    // leading ASCII characters are copied byte for byte
    while (index < length)
    {
      int offset = index + 0;
      if (offset >= limit)
        break;
      char ch = value.charAt(index);
      if (ch >= 128)
        break;
      bytes[offset] = (byte)ch;
      index += 1;
    }
    int position;
    if (index == length)
    {
      position = 0 + length;
    }
    else
    {
      position = 0 + index;
      while (index < length)
      {
        char ch = value.charAt(index);
        int next;
        if ((ch < 128) && (position < limit))
        {
          next = position + 1;
          bytes[position] = (byte)ch;
        }
        else if ((ch < 2048) && (position <= limit - 2))
        {
          // The byte cast keeps the low eight bits, so 0x3C0 supplies the 110 lead prefix. For
          // example, 'é' (233) becomes 0xC3 0xA9.
          int second = position + 1;
          bytes[position] = (byte)(ch >>> 6 | 0x3C0);
          next = second + 1;
          bytes[second] = (byte)(ch & 0x3F | 0x80);
        }
        else if (((ch < 55296) || (57343 < ch)) && (position <= limit - 3))
        {
          // This handles chars outside the surrogate range. The cast trims 0x1E0 to the 1110
          // prefix, so '€' (8364) becomes 0xE2 0x82 0xAC.
          int second = position + 1;
          bytes[position] = (byte)(ch >>> 12 | 0x1E0);
          int third = second + 1;
          bytes[second] = (byte)(ch >>> 6 & 0x3F | 0x80);
          next = third + 1;
          bytes[third] = (byte)(ch & 0x3F | 0x80);
        }
        else if (position <= limit - 4)
        {
          // a surrogate pair becomes one four-byte sequence
          index += 1;
          // A high surrogate at the end of the string, or one followed by anything but a low
          // surrogate, aborts the whole write. A lone low surrogate fails the same check.
          if (index == value.length())
            throw new RuntimeException("utf16Length");
          char low = value.charAt(index);
          if (!Character.isSurrogatePair(ch, low))
            throw new RuntimeException("utf16Length");
          int codePoint = Character.toCodePoint(ch, low);
          int second = position + 1;
          bytes[position] = (byte)(codePoint >>> 18 | 0xF0);
          int third = second + 1;
          bytes[second] = (byte)(codePoint >>> 12 & 0x3F | 0x80);
          int fourth = third + 1;
          bytes[third] = (byte)(codePoint >>> 6 & 0x3F | 0x80);
          next = fourth + 1;
          bytes[fourth] = (byte)(codePoint & 0x3F | 0x80);
        }
        else
        {
          if ((55296 <= ch) && (ch <= 57343))
          {
            int following = index + 1;
            if ((following == value.length()) || (!Character.isSurrogatePair(ch, value.charAt(following))))
              throw new RuntimeException("utf16Length");
          }
          throw new ArrayIndexOutOfBoundsException("Failed writing " + ch + " at index " + position);
        }
        index += 1;
        position = next;
      }
    }
    writeByteArrayRange(bytes, 0, position);
  }

  public final void writeStringField(int fieldNumber, String value)
    throws IOException
  {
    writeTag(fieldNumber, 2);
    writeString(value);
  }

  public final void writeTag(int fieldNumber, int wireType)
    throws IOException
  {
    // Field 1 with wire type 0 gives tag 8, a single varint byte. Field numbers from 16 up need
    // two bytes, since 16 << 3 is 128.
    int tag = fieldNumber << 3 | wireType;
    writeRawVarint32(tag);
  }

  public byte[] toByteArray()
  {
    return this.buffer.toByteArray();
  }

  public final void writeUInt32Field(int fieldNumber, int value)
    throws IOException
  {
    writeTag(fieldNumber, 0);
    writeRawVarint32(value);
  }

  public final void writeVarint64(long value)
    throws IOException
  {
    long high;
    ByteArrayOutputStream out;
    int current;
    do
    {
      high = -128L;
      high = value & high;
      if (high == 0L)
        break;
      out = this.buffer;
      current = (int)value;
      current &= 127;
      current = (byte)(current | 0x80);
      out.write(current);
      value >>>= 7;
    }
    while (true);
    out = this.buffer;
    current = (int)value;
    current = (byte)current;
    out.write(current);
  }

  public final void writeVarint64Field(int fieldNumber, long value)
    throws IOException
  {
    writeTag(fieldNumber, 0);
    writeVarint64(value);
  }
}
