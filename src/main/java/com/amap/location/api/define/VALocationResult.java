package com.amap.location.api.define;

import org.json.JSONObject;

/**
 * What the spoofed-location discernment found. code: 0 nothing, 1 to 3 a finding of that
 * category (with its score, 20 to 100, and the type of strategy that found it), -1 discernment
 * disabled, -2 no location, -3 Wi-Fi off, 7 a failure, 9 the data is not ready yet (the final
 * result follows through the listener), 8 still not ready then. msg tells more.
 */
public class VALocationResult {
    public int code;
    public String msg;
    public int score;
    public int type;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            json.put("score", score);
            json.put("type", type);
        } catch (Exception ignore) {
        }
        return json;
    }
}
