/*
 * Serializable pair of a house ID and a title, both kept as strings, with a toString that wraps
 * each value in single quotes.
 */
package com.cynono.storelm.entity.play;

import java.io.Serializable;

public class HomePlayListEntity implements Serializable {

    public String house_id; //		是	string	'房屋ID'
    public String title; //		是	string	'标题'

    @Override
    public String toString() {
        return "HomePlayListEntity{" +
                "house_id='" + house_id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
