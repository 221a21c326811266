package com.autonavi.aps.protocol.aps.common.util;

import java.util.Base64;

/**
 * Base64 decoding of text payloads.
 */
public class EncodeUtils
{
  public static byte[] decode(byte[] data)
  {
    return Base64.getDecoder().decode(data);
  }
}
