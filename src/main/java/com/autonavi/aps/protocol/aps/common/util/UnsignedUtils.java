/*
 * Widens a short to an int without sign extension, so -1 becomes 65535.
 */
package com.autonavi.aps.protocol.aps.common.util;

public class UnsignedUtils
{
  public static int toUnsigned(short value)
  {
    return value & 0xFFFF;
  }
}
