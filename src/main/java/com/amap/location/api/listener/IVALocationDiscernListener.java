package com.amap.location.api.listener;

import com.amap.location.api.define.VALocationResult;

/**
 * Receives the final result of a discernment that was not ready at once (code 9).
 */
public interface IVALocationDiscernListener {
    void onResult(VALocationResult result);
}
