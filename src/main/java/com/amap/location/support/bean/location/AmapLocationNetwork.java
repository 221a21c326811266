package com.amap.location.support.bean.location;

/**
 * A fix from the network locator, computed from cell and Wi-Fi signals. retype and resubtype are
 * the server's kind of result, rdesc its description; the address fields are those the server
 * gave. error is set when a value of the answer could not be read, serverError when the server
 * answered without a position; neither is a correct fix.
 */
public class AmapLocationNetwork extends AmapLocation {
    private String retype;
    private String resubtype;
    private String rdesc;
    private String adcode;
    private String citycode;
    private String country;
    private String province;
    private String city;
    private String district;
    private String road;
    private String street;
    private String number;
    private String aoiname;
    private String poiname;
    private String poiid;
    private String desc;
    private int floor;
    private String mainCell;
    private String coord;
    private int serverError;
    private int scenarioConfidence;
    private String controlType;
    private String serverTraceId;
    private boolean error;
    private String cacheType;

    public AmapLocationNetwork() {
        super("network", 0, 0);
    }

    /**
     * A fix that can be used: read whole, with a position and an accuracy.
     */
    public boolean isCorrect() {
        return !error && serverError == 0 && getAccuracy() > 0
                && Math.abs(getLatitude()) <= 90 && Math.abs(getLongitude()) <= 180;
    }

    private int locType;
    private boolean hdBluetooth;
    private boolean last;
    private boolean filterOther;

    /**
     * The kind of network fix (1 best, then 4, 3, 2); 0 when the answer gave none.
     */
    public int getLocType() {
        return locType;
    }

    /**
     * Whether the fix comes from high-definition bluetooth beacons; the server marks none so.
     */
    public boolean isHDBluetoothLocation() {
        return hdBluetooth;
    }

    /**
     * Marks an earlier fix handed out again in place of a new one.
     */
    public void setLast(boolean last) {
        this.last = last;
    }

    public void setFilterOther(boolean filterOther) {
        this.filterOther = filterOther;
    }

    public String getRetype() {
        return retype;
    }

    public void setRetype(String retype) {
        this.retype = retype;
    }

    public String getResubtype() {
        return resubtype;
    }

    public void setResubtype(String resubtype) {
        this.resubtype = resubtype;
    }

    public String getRdesc() {
        return rdesc;
    }

    public void setRdesc(String rdesc) {
        this.rdesc = rdesc;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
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

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAoiname() {
        return aoiname;
    }

    public void setAoiname(String aoiname) {
        this.aoiname = aoiname;
    }

    public void setPoiname(String poiname) {
        this.poiname = poiname;
    }

    public String getPoiid() {
        return poiid;
    }

    public void setPoiid(String poiid) {
        this.poiid = poiid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setMainCell(String mainCell) {
        this.mainCell = mainCell;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public int getServerError() {
        return serverError;
    }

    public void setServerError(int serverError) {
        this.serverError = serverError;
    }

    public void setScenarioConfidence(int scenarioConfidence) {
        this.scenarioConfidence = scenarioConfidence;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    public String getServerTraceId() {
        return serverTraceId;
    }

    public void setServerTraceId(String serverTraceId) {
        this.serverTraceId = serverTraceId;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    /**
     * Where an offline fix came from: "file" (the file engine's cell), "wifioff" (its Wi-Fi),
     * "mini" (the fingerprint centroid); null for a server's fix.
     */
    public String getCacheType() {
        return cacheType;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }
}
