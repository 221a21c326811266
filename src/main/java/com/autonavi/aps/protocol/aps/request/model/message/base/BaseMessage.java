package com.autonavi.aps.protocol.aps.request.model.message.base;

import com.autonavi.aps.protocol.aps.common.enums.Version;

import java.util.HashMap;
import java.util.Map;

/**
 * 基础消息
 * The request's version, and values that take the place of the request's own client fields
 * (RequestParams reads each by its field's name, "smac" for the Wi-Fi MAC).
 */
public class BaseMessage {
    private final Map<String, String> values = new HashMap<String, String>();
    private Version version;

    public String getValue(String name) {
        return values.get(name);
    }

    public void setValue(String name, String value) {
        values.put(name, value);
    }

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }
}
