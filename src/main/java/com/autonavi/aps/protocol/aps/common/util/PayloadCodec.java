/*
 * encodePayload undoes the transforms that a response header's flags describe: it decompresses
 * first, then decrypts or decodes according to the payload format. packPayload applies encryption
 * and then compression. Both look up the key stored in the authority for the given version, so an
 * encrypted payload needs an authority holding a key for that version. A null payload passed to
 * encodePayload comes back as null.
 */
package com.autonavi.aps.protocol.aps.common.util;

import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.response.model.header.ResponseHeader;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.FormatType;

import java.io.IOException;

public class PayloadCodec
{
  public static byte[] encodePayload(byte[] payload, Version version, ResponseHeader.Flags flags, Authority authority)
  {
    if (payload == null)
    {
      payload = null;
    }
    else
    {
      if (flags.isCompressed())
      {
        try
        {
          payload = CompressUtils.decompress(payload);
        }
        catch (Exception e)
        {
          // a payload flagged compressed that cannot be decompressed is rejected
          throw new IllegalArgumentException("payload could not be decompressed", e);
        }
      }
      FormatType type = FormatType.fromString(flags.getFormat());
      // The steps differ by format. XML applies only one of its two steps, checking encoding
      // first. JSON decrypts and then decodes. BIN and PB only decrypt, and any other format gets
      // decompression alone.
      if (type == FormatType.XML)
      {
        if (flags.isEncoded())
          payload = EncodeUtils.decode(payload);
        else if (flags.isEncrypted())
          payload = XxteCipher.decrypt(payload, authority.getKeys().get(version).getBytes());
      }
      else if (type == FormatType.BIN)
      {
        if (flags.isEncrypted())
          payload = XxteCipher.decrypt(payload, authority.getKeys().get(version).getBytes());
      }
      else if (type == FormatType.JSON)
      {
        if (flags.isEncrypted())
          payload = XxteCipher.decrypt(payload, authority.getKeys().get(version).getBytes());
        if (flags.isEncoded())
          payload = EncodeUtils.decode(payload);
      }
      else if ((type == FormatType.PB) && (flags.isEncrypted()))
      {
        payload = XxteCipher.decrypt(payload, authority.getKeys().get(version).getBytes());
      }
    }
    return payload;
  }

  /**
   * The writer's side of encodePayload for binary payloads (pb and bin): encrypt with the
   * version's key, then compress, as the flags say.
   */
  public static byte[] packPayload(byte[] payload, Version version, ResponseHeader.Flags flags, Authority authority)
    throws IOException
  {
    if (flags.isEncrypted())
      payload = XxteCipher.encrypt(payload, authority.getKeys().get(version).getBytes());
    if (flags.isCompressed())
      payload = CompressUtils.compress(payload);
    return payload;
  }
}
