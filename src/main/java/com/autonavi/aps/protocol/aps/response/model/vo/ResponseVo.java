/*
 * Holds a decoded response in three settable fields; Factory.create gives an instance with all
 * three null, to be filled by the setters.
 */
package com.autonavi.aps.protocol.aps.response.model.vo;

import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.response.model.entity.ResponseModel;

/**
 * 解码结果
 * A decoded response: its version, the status of decoding and, when it could be read, its model.
 */
public class ResponseVo {
    private Version version;
    private Status status;
    /**
     * May stay null when the answer could not be read; ApsResponse then keeps only the status and
     * leaves every other value empty.
     */
    private ResponseModel model;

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public ResponseModel getModel() {
        return model;
    }

    public void setModel(ResponseModel model) {
        this.model = model;
    }

    public static class Factory {
        public static ResponseVo create() {
            return new ResponseVo();
        }
    }
}
