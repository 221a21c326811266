/*
 * Holds one semantics entry: a position, its scene text and code, a confidence, and up to four
 * places it lies in, each built on BasePoi's id, name, position, category ids and confidence. Only
 * Poi and Building add a floor. ApsResponse reads only the first entry, and AddressInfo gathers
 * each entry's non-null poi.
 */
package com.autonavi.aps.protocol.aps.response.model.vo.fields;

/**
 * 语义信息
 * The scene of a position and the poi, building, block and area it lies in.
 */
public class Semantics {
    private double lat;
    private double lon;
    private String scenes;
    private String scode;
    /**
     * From the first entry this becomes the scenario confidence; it is 0 both when unset and when
     * sent as 0.
     */
    private int confidence;
    /**
     * Its floor is tried first and a floor of 0 counts as none, so the building's floor is used:
     * poi floor 0 and building floor 3 give the floor "3", poi floor -2 gives "-2", and both 0
     * give null.
     */
    private Poi poi;
    private Building building;
    private Block block;
    private Area area;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getScenes() {
        return scenes;
    }

    public void setScenes(String scenes) {
        this.scenes = scenes;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public int getConfidence() {
        return confidence;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public Poi getPoi() {
        return poi;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }

    public Building getBuilding() {
        return building;
    }

    public void setBuilding(Building building) {
        this.building = building;
    }

    public Block getBlock() {
        return block;
    }

    public void setBlock(Block block) {
        this.block = block;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public static class BasePoi {
        private String id;
        private String name;
        private double lat;
        private double lon;
        private String categoryIds;
        /**
         * Separate from Semantics' own confidence, which is the one ApsResponse reads.
         */
        private int extConfidence;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public String getCategoryIds() {
            return categoryIds;
        }

        public void setCategoryIds(String categoryIds) {
            this.categoryIds = categoryIds;
        }

        public int getExtConfidence() {
            return extConfidence;
        }

        public void setExtConfidence(int extConfidence) {
            this.extConfidence = extConfidence;
        }
    }

    public static class Poi extends BasePoi {
        /**
         * Declared again in Building rather than in BasePoi, so a BasePoi reference cannot read a
         * floor; Block and Area have none.
         */
        private int floor;

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }
    }

    public static class Building extends BasePoi {
        private int floor;

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }
    }

    /**
     * Adds nothing to BasePoi; the subclass only names which kind of place the entry holds.
     */
    public static class Block extends BasePoi {
    }

    public static class Area extends BasePoi {
    }
}
