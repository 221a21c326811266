/*
 * Holds an address detail as plain string fields plus a range and a list of category items, all
 * null until set. AddressInfo takes its code as the adcode, its name as the area of interest and
 * its city, district and street as they are; ApsResponse takes its id as the poi id.
 */
package com.autonavi.aps.protocol.aps.response.model.vo.fields;

import java.util.List;

/**
 * 地址详情
 */
public class DetailInfo {
    private String name;
    private String kind;
    private String code;
    private String level;
    private String city;
    private String district;
    private String scope;
    private String street;
    private String id;
    /**
     * Distinct from ResponseModel's source, which is the one that becomes the result type;
     * AddressInfo and ApsResponse do not read this one.
     */
    private String source;
    private RangeInfo rangeInfo;
    private List<PoiItem> poiList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getId() {
        return id;
    }

    /**
     * Read only when the detail itself is non-null, so a null detail leaves the poi id null even
     * when other model fields are set.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public RangeInfo getRangeInfo() {
        return rangeInfo;
    }

    public void setRangeInfo(RangeInfo rangeInfo) {
        this.rangeInfo = rangeInfo;
    }

    public List<PoiItem> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<PoiItem> poiList) {
        this.poiList = poiList;
    }
}
