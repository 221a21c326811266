package com.baidu.location;

/** Stand-in for Baidu's point of interest (see BDLocation): a named place. */
public class Poi {

    private final String name;

    Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
