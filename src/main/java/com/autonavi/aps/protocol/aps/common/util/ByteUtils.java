/*
 * Small byte and string helpers. They test strings and arrays for emptiness, pack bit flags into a
 * header byte, build big-endian longs from bytes, and parse twelve-digit hex strings into a 48-bit
 * long, with -1 for bad input.
 */
package com.autonavi.aps.protocol.aps.common.util;

import java.nio.charset.Charset;

public class ByteUtils
{
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  public static long bytesToLong(byte[] bytes)
  {
    byte zero = 0;
    // Only the first six bytes are read, so the array needs at least six. They land in the low 48
    // bits: 00 11 22 33 44 55 gives 0x001122334455.
    return packLong(zero, zero, bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5]);
  }

  public static boolean isEmpty(String value)
  {
    return (value == null) || (value.isEmpty());
  }

  public static boolean isEmpty(byte[] bytes)
  {
    return (bytes == null) || (bytes.length == 0);
  }

  public static boolean isNotEmpty(String value)
  {
    return !isEmpty(value);
  }

  public static boolean isNotEmpty(byte[] bytes)
  {
    return !isEmpty(bytes);
  }

  public static byte packHeader(byte bit1, byte bit0, short upper)
  {
    // Inputs are not masked, so a flag wider than one bit spills into its neighbours. Bits 2 and 3
    // stay clear, and upper 2 with both flags set gives 0x23.
    int shifted = bit1 << 1;
    int packed = upper << 4 | 0 | shifted | bit0;
    return (byte)packed;
  }

  public static byte packHeader3(byte bit2, byte bit1, byte bit0)
  {
    int shifted = bit2 << 2;
    // For example, flags 1, 0 and 1 give 5.
    int packed = shifted | 0 | bit1 << 1 | bit0;
    return (byte)packed;
  }

  public static long packLong(byte byte0, byte byte1, byte byte2, byte byte3, byte byte4, byte byte5, byte byte6, byte byte7)
  {
    // Byte 0 needs no mask because its sign-extension bits are shifted out. The other bytes are
    // masked with 0xFF so that a negative byte cannot set the bits above it.
    long result = (long)byte0 << 56;
    result |= (byte1 & 0xFFL) << 48;
    result |= (byte2 & 0xFFL) << 40;
    result |= (byte3 & 0xFFL) << 32;
    result |= (byte4 & 0xFFL) << 24;
    result |= (byte5 & 0xFFL) << 16;
    result |= (byte6 & 0xFFL) << 8;
    result |= byte7 & 0xFFL;
    return result;
  }

  public static long parseHexKey(String value)
  {
    long result;
    if (isEmpty(value))
    {
      result = -1L;
    }
    else
    {
      result = 0L;
      int shift = 0;
      // Characters are read from the end, so each digit lands four bits above the one before it.
      // "00:11:22:33:44:55" gives 0x001122334455, and letters of either case count.
      for (int index = value.length() - 1; index >= 0; index--)
      {
        long ch = value.charAt(index);
        if ((ch >= 48L) && (ch <= 57L))
        {
          result += ch - 48L << shift;
          shift += 4;
        }
        else if ((ch >= 97L) && (ch <= 102L))
        {
          result += ch - 97L + 10L << shift;
          shift += 4;
        }
        else if ((ch >= 65L) && (ch <= 70L))
        {
          result += ch - 65L + 10L << shift;
          shift += 4;
        }
        // ':' and '|' are skipped as separators, anything else is invalid
        else if ((ch != 58L) && (ch != 124L))
        {
          return -1L;
        }
      }
      // exactly 12 hex digits (48 bits) are required
      if (shift != 48)
        result = -1L;
    }
    return result;
  }
}
