/*
 * Decodes a response message into a response value object with the codec registered for the
 * message's version, after giving that codec the shared authority. The authority and the decoder
 * map come in through the setters and must be set before decodeResponse runs. A null message, or
 * one without a version, yields a fresh value object whose status marks the null message, instead
 * of an exception.
 */
package com.autonavi.aps.protocol.aps.common.processor;

import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.codec.ResponseCodec;
import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.common.message.ResponseMessage;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseVo;

import java.util.Map;

public class ResponseDecoder
{
  private Authority authority;
  private Map<Version, ResponseCodec> decoders;

  public ResponseVo decodeResponse(ResponseMessage message)
  {
    ResponseVo response;
    if ((message != null) && (message.getVersion() != null))
    {
      ResponseCodec codec = this.decoders.get(message.getVersion());
      codec.setAuthority(this.authority);
      // Because of the cast, each decoder must return a ResponseVo. With the fallback below, the
      // result carries either its own decoded version or the message's version.
      response = (ResponseVo)codec.decode(message);
      // fall back to the message's version when the decoded one is missing
      if ((response.getVersion() == null) || (response.getVersion() == Version.INVALID))
        response.setVersion(message.getVersion());
    }
    else
    {
      response = ResponseVo.Factory.create();
      response.setStatus(Status.REQ_DEC_MSG_IS_NULL);
    }
    return response;
  }

  public void setAuthority(Authority authority)
  {
    this.authority = authority;
  }

  public void setDecoders(Map<Version, ResponseCodec> decoders)
  {
    this.decoders = decoders;
  }
}
