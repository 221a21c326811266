/*
 * Wraps the JDK gzip streams around in-memory byte arrays; what compress returns is what
 * decompress reads back.
 */
package com.autonavi.aps.protocol.aps.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip压缩与解压
 */
public class CompressUtils
{
  public static byte[] compress(byte[] data)
    throws IOException
  {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    GZIPOutputStream out = new GZIPOutputStream(buffer);
    out.write(data);
    // close writes the gzip trailer; reading the buffer before it would give incomplete data.
    out.close();
    return buffer.toByteArray();
  }

  public static byte[] decompress(byte[] data)
    throws IOException
  {
    GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    byte[] chunk = new byte[4096];
    int count;
    try
    {
      // Copies in 4096-byte chunks until read stops giving bytes at end of stream; bad gzip input
      // throws IOException, and the finally block still closes the stream.
      while ((count = in.read(chunk)) > 0)
        buffer.write(chunk, 0, count);
    }
    finally
    {
      in.close();
    }
    return buffer.toByteArray();
  }
}
