package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * One entity for many small responses: labels (group1..group8), week days (name, checked), …
 */
public class CommonEntity implements Serializable {
    public String group1;
    public String group2;
    public String group3;
    public String group4;
    public String group5;
    public String group6;
    public String group7;
    public String group8;
    public String name;
    public boolean checked;
}
