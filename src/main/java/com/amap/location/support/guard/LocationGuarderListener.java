/*
 * Receives each change of a location guarder's status.
 */
package com.amap.location.support.guard;

public interface LocationGuarderListener {
    void onStatusChanged(LocationGuarderStatus status);
}
