/*
 * Small replacement of the lljjcoder city picker, written for this project from the app's call
 * sites: a district as the picker hands it back.
 */
package com.lljjcoder.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
