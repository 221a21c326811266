/*
 * Adds, beside the head and body that ResponseInfo carries, the decoded V57Body; it stays null
 * until set.
 */
package com.autonavi.aps.protocol.aps.impl.v57.vo;

import com.autonavi.aps.protocol.aps.impl.v57.proto.V57Body;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseInfo;

/**
 * APS的V57消息
 */
public class V57Message extends ResponseInfo {
    private V57Body v57Body;

    public V57Body getV57Body() {
        return v57Body;
    }

    public void setV57Body(V57Body v57Body) {
        this.v57Body = v57Body;
    }
}
