/*
 * Turns request parameters into a request message. It picks the codec registered for the request's
 * protocol version, hands that codec the shared authority, and stamps the same authority on the
 * result. Both setters must run before encodeRequest, since it reads the codec map and the
 * authority. A failure does not throw; it returns a fresh message that carries a status.
 */
package com.autonavi.aps.protocol.aps.common.processor;

import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.codec.RequestCodec;
import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.common.message.RequestMessage;
import com.autonavi.aps.protocol.aps.request.model.message.ApsRequestMessage;
import com.autonavi.aps.protocol.aps.request.model.params.RequestParams;

import java.util.Map;

public class RequestEncoder
{
  private Authority authority;
  private Map<Version, RequestCodec> encoders;

  public RequestMessage encodeRequest(RequestParams request)
  {
    // This empty message is returned only on the two failure paths, each with its own status.
    ApsRequestMessage emptyMessage = new ApsRequestMessage();
    RequestMessage message;
    if ((request == null) || (request.getVersion() == null))
    {
      emptyMessage.setStatus(Status.RES_ENC_OBJECT_EMPTY);
      message = emptyMessage;
    }
    else
    {
      RequestCodec codec = this.encoders.get(request.getVersion());
      if (codec == null)
      {
        emptyMessage.setStatus(Status.REQ_ENC_INVALID_VERSION);
        message = emptyMessage;
      }
      else
      {
        // The authority is set on the codec before encode and on the message afterwards. Because
        // of the cast, every codec in the map must return an ApsRequestMessage.
        codec.setAuthority(this.authority);
        message = (ApsRequestMessage)codec.encode(request);
        message.setAuthority(this.authority);
      }
    }
    return message;
  }

  public void setAuthority(Authority authority)
  {
    this.authority = authority;
  }

  public void setEncoders(Map<Version, RequestCodec> encoders)
  {
    this.encoders = encoders;
  }
}
