package com.autonavi.aps.protocol.aps.response.model.vo;

import com.autonavi.aps.protocol.aps.common.codec.ProtocolData;
import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.response.model.header.ResponseHeader;

/**
 * A read response: its header, its payload as it came, and the status of reading it, which the
 * model keeps as its flag.
 */
public class ResponseInfo extends ProtocolData {
    private ResponseHeader head;
    private byte[] body;
    private Status status;

    public ResponseHeader getHead() {
        return head;
    }

    public void setHead(ResponseHeader head) {
        this.head = head;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public Status getFlag() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
