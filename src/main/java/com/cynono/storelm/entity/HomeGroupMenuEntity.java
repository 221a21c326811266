/*
 * Holds sort, type and content as Strings; content is kept as raw text, so any structure inside it
 * must be parsed by the caller before use.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (团购menuEntity)
 */
public class HomeGroupMenuEntity implements Serializable {
    /**
     * sort : 1
     * type : 0
     * content : {"name":"导航测试","param":"47"}
     */
    public String sort;
    public String type;
    public String content;

    @Override
    public String toString() {
        return "HomeGroupMenuEntity{" +
                "sort='" + sort + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
