package com.autonavi.aps.protocol.aps.common.codec;

import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.common.message.ResponseMessage;
import com.autonavi.aps.protocol.aps.impl.v56.codec.ProtoReader;
import com.autonavi.aps.protocol.aps.response.model.answer.Answer;
import com.autonavi.aps.protocol.aps.response.model.entity.ResponseModel;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseVo;

/**
 * 应答解码
 * Reads the answer off a message's bytes, then has the version's protocol codec turn it into a
 * message and the message into the model.
 */
public class ResponseCodec {
    private final ProtocolCodec protocolCodec;
    private Authority authority;

    public ResponseCodec(ProtocolCodec protocolCodec) {
        this.protocolCodec = protocolCodec;
    }

    public void setAuthority(Authority authority) {
        this.authority = authority;
    }

    /**
     * Bytes that are not an answer give RES_DEC_ERROR; a payload that can't be read gives the
     * status the protocol codec leaves in the model's flag.
     */
    public Object decode(ResponseMessage message) {
        ResponseVo response = ResponseVo.Factory.create();
        Answer answer = new Answer();
        try {
            byte[] bytes = message.getBytes();
            answer.mergeFrom(ProtoReader.wrap(bytes, 0, bytes.length));
        } catch (RuntimeException e) {
            response.setStatus(Status.RES_DEC_ERROR);
            return response;
        }
        protocolCodec.setCodecConfig(authority);
        ResponseInfo info = (ResponseInfo) protocolCodec.toMessage(answer);
        info.setHead(answer.getHeader());
        info.setBody(answer.getPayload());
        ResponseModel model = protocolCodec.toModel(info);
        response.setVersion(answer.getVersion());
        response.setStatus(model.getFlag());
        response.setModel(model);
        return response;
    }
}
