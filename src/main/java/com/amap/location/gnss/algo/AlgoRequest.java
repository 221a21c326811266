package com.amap.location.gnss.algo;

import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.fence.MeasurementSlot;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * One algorithm's input and output, filled by GnssAlgoManager before each run: the measurement
 * events, the last GNSS fix with the wall-clock and elapsed times it came at, the network fix
 * (the reference, assist or fused fix), rotation samples, satellites and the 3DMA fence. put adds
 * the fence's settings in the order config, params, model key. The algorithms read the same
 * values under their own names.
 */
public class AlgoRequest {
    private LocationOutput output;
    private List<AmapGnssMeasurementsEvent> events;
    private AmapLocation location;
    private AmapLocation locationFix;
    private long locationTime;
    private long locationElapsed;
    private boolean highRate;
    private String fenceMd5Id;
    private List<MeasurementSlot> slots;
    private List<AmapSatellite> satellites;
    private final List<Object> values = new ArrayList<>();

    public void setOutput(LocationOutput output) {
        this.output = output;
    }

    public void setListener(LocationOutput output) {
        this.output = output;
    }

    public LocationOutput output() {
        return output;
    }

    public LocationOutput getLocationOutput() {
        return output;
    }

    public void setMeasurementEvents(List<AmapGnssMeasurementsEvent> events) {
        this.events = events;
    }

    public List<AmapGnssMeasurementsEvent> events() {
        return events;
    }

    public List<AmapGnssMeasurementsEvent> getMeasurementEvents() {
        return events;
    }

    public void setLocation(AmapLocation location) {
        this.location = location;
    }

    public AmapLocation location() {
        return location;
    }

    public AmapLocation getGpsLocation() {
        return location;
    }

    public AmapLocation getGnssLocation() {
        return location;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public long unixTime() {
        return locationTime;
    }

    public long getGnssUnixTime() {
        return locationTime;
    }

    public long getReportExtras() {
        return locationTime;
    }

    public void setLocationElapsed(long locationElapsed) {
        this.locationElapsed = locationElapsed;
    }

    public long tickTime() {
        return locationElapsed;
    }

    public long getGnssTickTime() {
        return locationElapsed;
    }

    public long getReportContext() {
        return locationElapsed;
    }

    public void setLocationFix(AmapLocation locationFix) {
        this.locationFix = locationFix;
    }

    public AmapLocation getAssistLocation() {
        return locationFix;
    }

    public AmapLocation fusedLocation() {
        return locationFix;
    }

    public AmapLocation getFusedLocation() {
        return locationFix;
    }

    public long getFusedUnixTime() {
        return locationFix == null ? 0 : locationFix.getLocationUtcTime();
    }

    public long getFusedTickTime() {
        return locationFix == null ? 0 : locationFix.getLocationTickTime();
    }

    public void setHighRate(boolean highRate) {
        this.highRate = highRate;
    }

    /**
     * The soft GNSS fix is computed at the high rate only.
     */
    public boolean isSoftGnssEnabled() {
        return highRate;
    }

    public void setFenceMd5Id(String fenceMd5Id) {
        this.fenceMd5Id = fenceMd5Id;
    }

    public Object sessionId() {
        return fenceMd5Id;
    }

    public CharSequence getRequestId() {
        return fenceMd5Id;
    }

    public void setSatellites(List<AmapSatellite> satellites, long elapsed, long time) {
        this.satellites = satellites;
    }

    public Object sessionType() {
        return satellites;
    }

    public void setRotationSamples(List<MeasurementSlot> slots) {
        this.slots = slots;
    }

    public List<MeasurementSlot> slots() {
        return slots;
    }

    public void put(Object value) {
        values.add(value);
    }

    /**
     * 0 solves the epoch; another value (the fence's config) classifies by signal gain.
     */
    public int softMode() {
        return values.isEmpty() || values.get(0) == null ? 0 : 1;
    }

    /**
     * The gain parameters of the fence: its params, comma separated; null when it has none.
     */
    public double[] agcParams() {
        Object params = values.size() > 1 ? values.get(1) : null;
        if (params == null) {
            return null;
        }
        String[] parts = params.toString().split(",");
        double[] result = new double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Double.parseDouble(parts[i].trim());
        }
        return result;
    }

    /**
     * The fence's model key.
     */
    public String tag() {
        return values.size() > 2 && values.get(2) != null ? values.get(2).toString() : "";
    }
}
