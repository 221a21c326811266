package com.autonavi.aps.protocol.aps.request.model.message;

import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.common.message.RequestMessage;

/**
 * APS请求消息
 * An encoded request with the status of its encoding.
 */
public class ApsRequestMessage extends RequestMessage {
    private Status status;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
