package com.autonavi.aps.protocol.aps.response.model.vo.fields;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址信息
 * The address of a position as the v57 answer gives it: its detail's code is the adcode, its
 * name the area of interest, and the semantics' pois are the pois around. v57 has no province,
 * country, city code, road, house number or description: those are null.
 */
public class AddressInfo {
    private final String adcode;
    private final String city;
    private final String district;
    private final String street;
    private final String aoiname;
    private final List<Semantics.Poi> pois = new ArrayList<Semantics.Poi>();

    public AddressInfo(DetailInfo detail, List<Semantics> semantics) {
        adcode = detail.getCode();
        city = detail.getCity();
        district = detail.getDistrict();
        street = detail.getStreet();
        aoiname = detail.getName();
        if (semantics != null) {
            for (Semantics semantic : semantics) {
                if (semantic.getPoi() != null) {
                    pois.add(semantic.getPoi());
                }
            }
        }
    }

    public String getAdcode() {
        return adcode;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAoiname() {
        return aoiname;
    }

    public List<Semantics.Poi> getPois() {
        return pois;
    }

    public String getCitycode() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public Road getRoad() {
        return null;
    }

    public String getNumber() {
        return null;
    }

    public String getDesc() {
        return null;
    }

    /**
     * A road by its name.
     */
    public static class Road {
        private String name;

        public String getName() {
            return name;
        }
    }
}
