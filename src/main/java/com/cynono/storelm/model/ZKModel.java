package com.cynono.storelm.model;

/**
 * 折扣分类: the category a discount screen was opened for, parsed from the "typeEntity" extra.
 */
public class ZKModel {
    private String title;

    public String getTitle() {
        return title;
    }
}
