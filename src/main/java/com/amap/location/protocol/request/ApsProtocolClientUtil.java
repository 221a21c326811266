package com.amap.location.protocol.request;

import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.codec.RequestCodec;
import com.autonavi.aps.protocol.aps.common.codec.ResponseCodec;
import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.common.message.ResponseMessage;
import com.autonavi.aps.protocol.aps.common.processor.RequestEncoder;
import com.autonavi.aps.protocol.aps.common.processor.ResponseDecoder;
import com.autonavi.aps.protocol.aps.impl.v57.converter.V57ResponseConverter;
import com.autonavi.aps.protocol.aps.request.model.message.ApsRequestMessage;
import com.autonavi.aps.protocol.aps.request.model.params.RequestParams;
import com.autonavi.aps.protocol.aps.response.model.entity.ApsResponse;

import java.util.Collections;

/**
 * The client's side of the APS protocol, in version 57: a request's bytes, and the answer read
 * from the server's bytes. The keys are Authority's (system property aps.key.v57), read anew for
 * each answer.
 */
public class ApsProtocolClientUtil {
    private static final ApsProtocolClientUtil instance = new ApsProtocolClientUtil();

    private final RequestEncoder encoder = new RequestEncoder();
    private final ResponseDecoder decoder = new ResponseDecoder();

    private ApsProtocolClientUtil() {
        encoder.setAuthority(new Authority());
        encoder.setEncoders(Collections.singletonMap(Version.V57, new RequestCodec()));
        decoder.setDecoders(Collections.singletonMap(Version.V57, new ResponseCodec(V57ResponseConverter.getInstance())));
    }

    public static ApsProtocolClientUtil getInstance() {
        return instance;
    }

    /**
     * The request's bytes, written as version 57; null when it cannot be encoded.
     */
    public byte[] encodeApsRequest(RequestParams request) {
        request.setVersion(Version.V57);
        ApsRequestMessage message = (ApsRequestMessage) encoder.encodeRequest(request);
        return message.getStatus() == Status.SUCCESS ? message.getBytes() : null;
    }

    public synchronized ApsResponse decodeApsResponseToBean(byte[] bytes) {
        decoder.setAuthority(new Authority());
        return new ApsResponse(decoder.decodeResponse(new ResponseMessage(Version.V57, bytes)));
    }
}
