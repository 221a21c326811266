package com.autonavi.aps.protocol.aps.common.codec;

import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.response.model.entity.ResponseModel;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseInfo;

/**
 * 协议转换基类
 * Converts one version's wire responses to its messages and back, and messages to the model.
 * The codec config holds the keys for the payload cipher.
 */
public abstract class ProtocolCodec {
    private Authority codecConfig;

    public Authority getCodecConfig() {
        return codecConfig;
    }

    public void setCodecConfig(Authority codecConfig) {
        this.codecConfig = codecConfig;
    }

    public abstract ProtocolResponse toResponse(ProtocolData message);

    public abstract ProtocolData toMessage(ProtocolResponse response);

    public abstract ResponseModel toModel(ResponseInfo info);
}
