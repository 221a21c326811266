/*
 * Holds one city as a plain bean with a getter and setter per field, the form a JSON parser can
 * fill. HotCityListAdapter shows only its area name.
 */
package com.cynono.storelm.model;

/**
 * 城市: one entry of assets/allcity.json (area_id, area_name, index letter, level).
 */
public class CityEntity {
    private String area_id;
    private String area_name;
    private String letter;
    /**
     * An int, unlike the string fields, so it reads as 0 rather than null when never set.
     */
    private int level;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
