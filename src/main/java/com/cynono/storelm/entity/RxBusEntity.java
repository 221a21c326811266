/*
 * Pairs an int type tag with a payload of any type. A reader must check type before casting
 * content.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class RxBusEntity implements Serializable {
    public int type;
    public Object content;

    public RxBusEntity(int type, Object content) {
        this.type = type;
        this.content = content;
    }
}
