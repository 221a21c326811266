/*
 * Serializes GNSS algorithm results, raw measurement events and locations into FlatBuffers
 * records, then gzips, Base64-encodes and uploads each record through UpTunnel. Each of the three
 * public report methods builds its own FlatBufferBuilder and first creates every child object:
 * strings, vectors, locations, satellite sets and events. Only then does it start the parent
 * table, because a FlatBuffers table under construction cannot have other objects built inside it.
 * The private writers share one convention: they return -1 when nothing was written, and the
 * parent adds a field only when the returned offset is positive. Any exception inside a report
 * method is logged under "gnss_fb", and nothing is uploaded for that call.
 */
package com.amap.location.gnss.report;

import com.amap.location.gnss.schema.GnssFusedRecordBuilder;
import com.amap.location.gnss.schema.SatelliteSetBuilder;
import com.amap.location.gnss.schema.LocationBuilder;
import com.amap.location.gnss.schema.ClockBuilder;
import com.amap.location.gnss.schema.EventListBuilder;
import com.amap.location.gnss.schema.MeasurementBuilder;
import com.amap.location.gnss.schema.SatelliteBuilder;
import com.amap.location.gnss.schema.LocationTimeTable;
import com.amap.location.gnss.schema.GnssRecordBuilder;
import com.amap.location.gnss.schema.GnssEventBuilder;
import com.amap.location.gnss.algo.AlgoRequest;
import com.amap.location.gnss.algo.core.AlgoResult;
import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.core.GnssSettings;
import com.amap.location.gnss.algo.GnssAlgoConfig;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GZipUtils;
import com.amap.location.support.util.TextUtils;
import com.amap.location.type.gnss.Satellite;
import com.google.flatbuffers.FlatBufferBuilder;

import java.util.ArrayList;
import java.util.List;

public class GnssReporter {
    /**
     * Writes one measurement event table and returns its offset, or -1 for a null event. The
     * measurements vector and clock are built before startEvent because nested objects must exist
     * before the table begins. The local variable first holds the measurements vector offset and
     * is then reused for the event's own offset.
     */
    private static int writeEvent(FlatBufferBuilder fbb, AmapGnssMeasurementsEvent latestEvent) {
        int measurements = -1;
        if (latestEvent != null) {
            measurements = writeMeasurements(fbb, latestEvent.measurementList);
            int clock = writeClock(fbb, latestEvent.clock);
            EventListBuilder.startEvent(fbb);
            EventListBuilder.addUnixTimeMillis(fbb, latestEvent.unixTimeMillis);
            EventListBuilder.addTickTime(fbb, latestEvent.tickTime);
            if (clock > 0) {
                EventListBuilder.addClock(fbb, clock);
            }
            if (measurements > 0) {
                EventListBuilder.addMeasurements(fbb, measurements);
            }
            measurements = EventListBuilder.endEvent(fbb);
        }
        return measurements;
    }

    /**
     * Returns -1 below API level 26 or for a null clock. Otherwise it creates an inline Clock
     * table in which each unreported platform sentinel is replaced by -9999. For example, a
     * biasNanos of Double.MAX_VALUE or a leapSecond of -1 is written as -9999.
     * hardwareClockDiscontinuityCount and timeNanos are copied without conversion.
     */
    private static int writeClock(FlatBufferBuilder fbb, AmapGnssClock clockResult) {
        int clock = -1;
        if (!(HeaderConfig.getSystemVersionInt() < 26 || clockResult == null)) {
            // -9999 marks values the platform did not report
            double biasNanos = clockResult.biasNanos == Double.MAX_VALUE ? -9999.0d : clockResult.biasNanos;
            double biasUncertaintyNanos = clockResult.biasUncertaintyNanos == -1.0d ? -9999.0d : clockResult.biasUncertaintyNanos;
            double driftNanosPerSecond = clockResult.driftNanosPerSecond == Double.MAX_VALUE ? -9999.0d : clockResult.driftNanosPerSecond;
            double driftUncertaintyNanosPerSecond = clockResult.driftUncertaintyNanosPerSecond == -1.0d ? -9999.0d : clockResult.driftUncertaintyNanosPerSecond;
            long fullBiasNanos = clockResult.fullBiasNanos == Long.MAX_VALUE ? -9999 : clockResult.fullBiasNanos;
            int hardwareClockDiscontinuityCount = clockResult.hardwareClockDiscontinuityCount;
            int leapSecond = clockResult.leapSecond == -1 ? -9999 : clockResult.leapSecond;
            long timeNanos = clockResult.timeNanos;
            double timeUncertaintyNanos = clockResult.timeUncertaintyNanos == -1.0d ? -9999.0d : clockResult.timeUncertaintyNanos;
            // The two elapsed-realtime fields are read only on API 29 or later and only when the
            // clock reports having them; otherwise both are written as -9999.
            clock = ClockBuilder.createClock(fbb, biasNanos, biasUncertaintyNanos, driftNanosPerSecond, driftUncertaintyNanosPerSecond, fullBiasNanos, hardwareClockDiscontinuityCount, leapSecond, timeNanos, timeUncertaintyNanos, (HeaderConfig.getSystemVersionInt() >= 29 && clockResult.hasElapsedRealtimeNanos()) ? clockResult.elapsedRealtimeNanos : -9999, (HeaderConfig.getSystemVersionInt() >= 29 && clockResult.hasElapsedRealtimeUncertaintyNanos()) ? clockResult.elapsedRealtimeUncertaintyNanos : -9999.0d);
        }
        return clock;
    }

    /**
     * Writes a Location table without the wall-clock and tick times that LocationTimeTable
     * carries, and returns -1 for a null location. The provider is always an empty string. The
     * cache type is non-empty only for AmapLocationNetwork instances, because locationCacheType
     * returns "" for every other class.
     */
    private static int writeLocation(FlatBufferBuilder fbb, AmapLocation location) {
        int locationTable = -1;
        if (location != null) {
            int provider = fbb.createString("");
            int cacheType = fbb.createString(TextUtils.isEmpty(locationCacheType(location)) ? "" : locationCacheType(location));
            locationTable = LocationBuilder.createLocation(fbb, location.getLocationUtcTime(), location.getLongitude(), location.getLatitude(), location.getAccuracy(), location.getSpeed(), provider, cacheType);
        }
        return locationTable;
    }

    /**
     * Writes a LocationTimeTable that pairs the location with the caller's wall-clock and
     * elapsed-realtime values, which may come from a different moment than the location's own UTC
     * and tick times. An empty or null provider is stored as "" so that createString always
     * receives a string. A null location returns -1.
     */
    private static int writeTimedLocation(FlatBufferBuilder fbb, AmapLocation location, long currentTimeMillis, long elapsedRealtimeMillis) {
        int timedLocation = -1;
        if (location != null) {
            timedLocation = LocationTimeTable.createLocationTimeTable(fbb, currentTimeMillis, elapsedRealtimeMillis, location.getLocationUtcTime(), fbb.createString(TextUtils.isEmpty(location.getProvider()) ? "" : location.getProvider()), location.getLongitude(), location.getLatitude(), location.getAltitude(), location.getAccuracy(), location.getSpeed(), location.getBearing(), location.getLocationTickTime(), location.getSubType());
        }
        return timedLocation;
    }

    /**
     * The satellites vector is created before startSatelliteSet to respect FlatBuffers nesting. If
     * the list holds only nulls, or if writeSatellites fails, the set is still written with its
     * two times but without a satellites field. A null list returns -1.
     */
    private static int writeSatelliteSet(FlatBufferBuilder fbb, List<AmapSatellite> satellites, long timestamp, long elapsedRealtime) {
        int satelliteSet = -1;
        if (satellites != null) {
            try {
                int satellitesVector = writeSatellites(fbb, satellites);
                SatelliteSetBuilder.startSatelliteSet(fbb);
                SatelliteSetBuilder.addElapsedRealtime(fbb, elapsedRealtime);
                SatelliteSetBuilder.addTimestamp(fbb, timestamp);
                if (satellitesVector > 0) {
                    SatelliteSetBuilder.addSatellites(fbb, satellitesVector);
                }
                satelliteSet = SatelliteSetBuilder.endSatelliteSet(fbb);
            } catch (Exception e) {
                ALLog.e("gnss_fb", e);
            }
        }
        return satelliteSet;
    }

    /**
     * Returns the last element of the list, or null for a null or empty list; writeEvent turns
     * that null into -1.
     */
    private static AmapGnssMeasurementsEvent latestEvent(List<AmapGnssMeasurementsEvent> events) {
        AmapGnssMeasurementsEvent amapGnssMeasurementsEvent = null;
        if (!(events == null || events.size() == 0)) {
            amapGnssMeasurementsEvent = events.get(events.size() - 1);
        }
        return amapGnssMeasurementsEvent;
    }

    private static String locationCacheType(AmapLocation location) {
        return location instanceof AmapLocationNetwork ? ((AmapLocationNetwork) location).getCacheType() : "";
    }

    /**
     * Builds one GnssRecord from a single algorithm run and uploads it under block id 100840. The
     * GNSS location, version, request id, flags and satellite set are always attempted. The fused
     * location and the most recent measurement event are included only when isAlgoFuse is true. A
     * null algoResult or algoRequest throws, and the outer catch logs the exception.
     */
    public static void reportSnapshot(long currentTimeMillis, AlgoResult algoResult, AlgoRequest algoRequest, boolean isAlgoFuse) {
        try {
            FlatBufferBuilder fbb = new FlatBufferBuilder();
            int productVersion = fbb.createString(HeaderConfig.getProductVersion());
            int gnssLoc = writeTimedLocation(fbb, algoRequest.getGnssLocation(), algoRequest.getGnssUnixTime(), algoRequest.getGnssTickTime());
            // An empty algorithm version or request id is stored as the literal text "null" rather
            // than being left out.
            int m_version = fbb.createString(TextUtils.isEmpty(GnssAlgoConfig.version) ? "null" : GnssAlgoConfig.version);
            int m_request_id = fbb.createString(TextUtils.isEmpty(algoRequest.getRequestId()) ? "null" : algoRequest.getRequestId());
            int flags = -1;
            if (algoResult.flags != null) {
                flags = GnssRecordBuilder.createFlagsVector(fbb, algoResult.flags);
            }
            // The satellite set is stamped with the platform's current wall-clock and
            // elapsed-realtime values at serialization time, not with currentTimeMillis.
            int satelliteSet = writeSatelliteSet(fbb, algoResult.satellites, AmapContext.getPlatformStatus().getCurrentTimeMillis(), AmapContext.getPlatformStatus().getElapsedRealtime());
            int m_fused_loc = -1;
            int m_event = -1;
            if (isAlgoFuse) {
                m_fused_loc = writeTimedLocation(fbb, algoRequest.getFusedLocation(), algoRequest.getFusedUnixTime(), algoRequest.getFusedTickTime());
                m_event = writeEvent(fbb, latestEvent(algoRequest.getMeasurementEvents()));
            }
            // Every offset used below must already exist, since nothing may be created between
            // startGnssRecord and endGnssRecord.
            GnssRecordBuilder.startGnssRecord(fbb);
            GnssRecordBuilder.addTimestamp(fbb, currentTimeMillis);
            if (m_event > 0) {
                GnssRecordBuilder.addEvent(fbb, m_event);
            }
            if (m_fused_loc > 0) {
                GnssRecordBuilder.addFusedLocation(fbb, m_fused_loc);
            }
            GnssRecordBuilder.addAlgoType(fbb, GnssAlgoConfig.algoType);
            if (gnssLoc > 0) {
                GnssRecordBuilder.addGnssLocation(fbb, gnssLoc);
            }
            // The used count is narrowed to short, so values outside that range wrap; for
            // example, a count of 40000 is stored as -25536.
            GnssRecordBuilder.addUsedCount(fbb, (short) algoResult.usedCount);
            GnssRecordBuilder.addVisibleCount(fbb, algoResult.visibleCount);
            GnssRecordBuilder.addVersion(fbb, m_version);
            GnssRecordBuilder.addStatus(fbb, algoResult.status);
            if (flags > 0) {
                GnssRecordBuilder.addFlags(fbb, flags);
            }
            if (satelliteSet > 0) {
                GnssRecordBuilder.addSatelliteSet(fbb, satelliteSet);
            }
            GnssRecordBuilder.addProductVersion(fbb, productVersion);
            GnssRecordBuilder.addRequestId(fbb, m_request_id);
            fbb.finish(GnssRecordBuilder.endGnssRecord(fbb));
            // The serialized bytes are gzipped and then Base64-encoded with flag 2. The result is
            // uploaded as the bytes of that string, in the platform default charset. An empty
            // encoding is not sent.
            String encodeStr = Base64.encodeToString(GZipUtils.compress(fbb.sizedByteArray()), 2);
            if (!TextUtils.isEmpty(encodeStr)) {
                UpTunnel.reportBlockData(100840, encodeStr.getBytes());
            }
        } catch (Exception error) {
            ALLog.e("gnss_fb", error);
        }
    }

    /**
     * Builds a GnssEvent record from every measurement event not yet uploaded, together with the
     * original location and a distance, and sends it under block id 100542. A null events list
     * makes writeEvents throw, and the catch then drops the report. Events already flagged
     * isUpLoad are skipped, so calling twice with the same list sends each event only once.
     */
    public static void reportLocatedEvents(long currentTimeMillis, AlgoResult algoResult, List<AmapGnssMeasurementsEvent> events, AmapLocation location, long unixTimeMillis, long tickTime, double distance) {
        try {
            FlatBufferBuilder fbb = new FlatBufferBuilder();
            int productVersion = fbb.createString(HeaderConfig.getProductVersion());
            int m_ori_loc = writeTimedLocation(fbb, location, unixTimeMillis, tickTime);
            // writeEvents flags the events as uploaded before the record is finished, so a later
            // failure in this method still leaves them flagged. The events vector is created even
            // when the array is empty.
            int m_event = GnssEventBuilder.createEventsVector(fbb, writeEvents(fbb, events));
            int m_version = fbb.createString(TextUtils.isEmpty(GnssAlgoConfig.version) ? "null" : GnssAlgoConfig.version);
            int flags = -1;
            if (algoResult.flags != null) {
                flags = GnssEventBuilder.createFlagsVector(fbb, algoResult.flags);
            }
            int satelliteSet = writeSatelliteSet(fbb, algoResult.satellites, AmapContext.getPlatformStatus().getCurrentTimeMillis(), AmapContext.getPlatformStatus().getElapsedRealtime());
            GnssEventBuilder.startGnssEvent(fbb);
            GnssEventBuilder.addTimestamp(fbb, currentTimeMillis);
            if (m_ori_loc > 0) {
                GnssEventBuilder.addOriginalLocation(fbb, m_ori_loc);
            }
            if (m_event > 0) {
                GnssEventBuilder.addEvents(fbb, m_event);
            }
            GnssEventBuilder.addVersion(fbb, m_version);
            GnssEventBuilder.addStatus(fbb, algoResult.status);
            if (flags > 0) {
                GnssEventBuilder.addFlags(fbb, flags);
            }
            if (satelliteSet > 0) {
                GnssEventBuilder.addSatelliteSet(fbb, satelliteSet);
            }
            // distance is written as given by the caller, with no conversion or range check.
            GnssEventBuilder.addDistance(fbb, distance);
            GnssEventBuilder.addProductVersion(fbb, productVersion);
            fbb.finish(GnssEventBuilder.endGnssEvent(fbb));
            String encodeStr = Base64.encodeToString(GZipUtils.compress(fbb.sizedByteArray()), 2);
            if (!TextUtils.isEmpty(encodeStr)) {
                UpTunnel.reportBlockData(100542, encodeStr.getBytes());
            }
        } catch (Exception e) {
            ALLog.e("gnss_fb", e);
        }
    }

    /**
     * Builds a GnssFusedRecord with the original location, pending measurement events, the lane
     * location from writeLocation, algorithm counts, the convergence flag and the settings state,
     * and uploads it under block id 100541. Pending events are selected and flagged exactly as in
     * reportLocatedEvents. A null events list or algoResult is likewise caught and logged without
     * uploading anything.
     */
    public static void reportFusedEvents(long currentTimeMillis, AlgoResult algoResult, List<AmapGnssMeasurementsEvent> events, boolean converged, AmapLocation location, long unixTimeMillis, long tickTime, AmapLocation laneLocation) {
        try {
            FlatBufferBuilder fbb = new FlatBufferBuilder();
            int productVersion = fbb.createString(HeaderConfig.getProductVersion());
            int m_ori_loc = writeTimedLocation(fbb, location, unixTimeMillis, tickTime);
            int m_event = GnssFusedRecordBuilder.createEventsVector(fbb, writeEvents(fbb, events));
            int m_fused_loc = writeLocation(fbb, laneLocation);
            int m_version = fbb.createString(TextUtils.isEmpty(GnssAlgoConfig.version) ? "null" : GnssAlgoConfig.version);
            int m_preprocess_version = -1;
            // The preprocess version string is written only when preprocessType is 2; for any
            // other type the field stays absent because the offset remains -1.
            if (GnssAlgoConfig.preprocessType == 2) {
                m_preprocess_version = fbb.createString(algoResult.preprocessVersion);
            }
            int flags = -1;
            if (algoResult.flags != null) {
                flags = GnssFusedRecordBuilder.createFlagsVector(fbb, algoResult.flags);
            }
            int satelliteSet = writeSatelliteSet(fbb, algoResult.satellites, AmapContext.getPlatformStatus().getCurrentTimeMillis(), AmapContext.getPlatformStatus().getElapsedRealtime());
            GnssFusedRecordBuilder.startGnssFusedRecord(fbb);
            GnssFusedRecordBuilder.addTimestamp(fbb, currentTimeMillis);
            GnssFusedRecordBuilder.addAlgoType(fbb, GnssAlgoConfig.algoType);
            if (m_ori_loc > 0) {
                GnssFusedRecordBuilder.addOriginalLocation(fbb, m_ori_loc);
            }
            if (m_fused_loc > 0) {
                GnssFusedRecordBuilder.addFusedLocation(fbb, m_fused_loc);
            }
            // usedCount is narrowed to short exactly as in reportSnapshot, while visibleCount and
            // trackedCount are passed unchanged.
            GnssFusedRecordBuilder.addUsedCount(fbb, (short) algoResult.usedCount);
            GnssFusedRecordBuilder.addVisibleCount(fbb, algoResult.visibleCount);
            GnssFusedRecordBuilder.addTrackedCount(fbb, algoResult.trackedCount);
            if (m_event > 0) {
                GnssFusedRecordBuilder.addEvents(fbb, m_event);
            }
            GnssFusedRecordBuilder.addVersion(fbb, m_version);
            GnssFusedRecordBuilder.addStatus(fbb, algoResult.status);
            if (flags > 0) {
                GnssFusedRecordBuilder.addFlags(fbb, flags);
            }
            if (satelliteSet > 0) {
                GnssFusedRecordBuilder.addSatelliteSet(fbb, satelliteSet);
            }
            // The boolean is stored as a byte: 1 for converged, 0 otherwise.
            GnssFusedRecordBuilder.addConverged(fbb, (byte) (converged ? 1 : 0));
            if (m_preprocess_version > 0) {
                GnssFusedRecordBuilder.addPreprocessVersion(fbb, m_preprocess_version);
            }
            // The settings state is read from the GnssSettings singleton at serialization time,
            // not taken from algoResult.
            GnssFusedRecordBuilder.addSettingsState(fbb, GnssSettings.getInstance().getState());
            GnssFusedRecordBuilder.addProductVersion(fbb, productVersion);
            fbb.finish(GnssFusedRecordBuilder.endGnssFusedRecord(fbb));
            String encodeStr = Base64.encodeToString(GZipUtils.compress(fbb.sizedByteArray()), 2);
            if (!TextUtils.isEmpty(encodeStr)) {
                UpTunnel.reportBlockData(100541, encodeStr.getBytes());
            }
        } catch (Exception e) {
            ALLog.e("gnss_fb", e);
        }
    }

    /**
     * Selects events whose isUpLoad is false, sets isUpLoad on each selected one, and returns one
     * event table offset per selected event in list order. When every event is already uploaded,
     * the array is empty. Selection and flagging finish before any serialization, so an exception
     * while writing still leaves all selected events flagged.
     */
    private static int[] writeEvents(FlatBufferBuilder fbb, List<AmapGnssMeasurementsEvent> events) {
        List<AmapGnssMeasurementsEvent> needUploadEvents = new ArrayList<>();
        for (AmapGnssMeasurementsEvent event : events) {
            if (!event.isUpLoad) {
                needUploadEvents.add(event);
                event.isUpLoad = true;
            }
        }
        int[] retData = new int[needUploadEvents.size()];
        for (int i = 0; i < retData.length; i++) {
            AmapGnssMeasurementsEvent pendingEvent = needUploadEvents.get(i);
            // Each event's measurements and clock are created before startEvent; the returned
            // offsets are collected for the caller to wrap in an events vector after this loop
            // ends.
            int measurements = writeMeasurements(fbb, pendingEvent.measurementList);
            int clock = writeClock(fbb, pendingEvent.clock);
            EventListBuilder.startEvent(fbb);
            EventListBuilder.addUnixTimeMillis(fbb, pendingEvent.unixTimeMillis);
            EventListBuilder.addTickTime(fbb, pendingEvent.tickTime);
            if (clock > 0) {
                EventListBuilder.addClock(fbb, clock);
            }
            if (measurements > 0) {
                EventListBuilder.addMeasurements(fbb, measurements);
            }
            retData[i] = EventListBuilder.endEvent(fbb);
        }
        return retData;
    }

    /**
     * Returns -1 below API level 26, for a null list, or when every entry is null. Otherwise it
     * writes one Measurement per non-null entry, in list order, and returns the vector offset.
     * Unreported values are mapped to -9999 as in writeClock. For example, a carrierFrequencyHz of
     * -1.0f becomes -9999.0f, and a snrInDb of Double.MAX_VALUE becomes -9999.0.
     */
    private static int writeMeasurements(FlatBufferBuilder fbb, List<AmapGnssMeasurement> measurements) {
        int measurementsVector = -1;
        if (!(HeaderConfig.getSystemVersionInt() < 26 || measurements == null)) {
            // Null entries are filtered into a separate list first, so the offset array is sized
            // to the non-null count and has no gaps.
            List<AmapGnssMeasurement> amapGnssMeasurements = new ArrayList<>();
            for (AmapGnssMeasurement gnssMeasurement : measurements) {
                if (gnssMeasurement != null) {
                    amapGnssMeasurements.add(gnssMeasurement);
                }
            }
            int size = amapGnssMeasurements.size();
            if (size != 0) {
                int[] measurementArray = new int[size];
                for (int i = 0; i < size; i++) {
                    AmapGnssMeasurement measurement = amapGnssMeasurements.get(i);
                    // codeType is only read on API 29 or later; it is stored as "null" on older
                    // levels or when empty, and the string is created before createMeasurement
                    // because the table references it.
                    int codeType = fbb.createString((HeaderConfig.getSystemVersionInt() >= 29 && !TextUtils.isEmpty(measurement.codeType)) ? measurement.codeType : "null");
                    double automaticGainControlLevelDb = measurement.automaticGainControlLevelDb == Double.MAX_VALUE ? -9999.0d : measurement.automaticGainControlLevelDb;
                    float carrierFrequencyHz = measurement.carrierFrequencyHz == -1.0f ? -9999.0f : measurement.carrierFrequencyHz;
                    long carrierCycles = measurement.carrierCycles == Long.MAX_VALUE ? -9999 : measurement.carrierCycles;
                    double carrierPhase = measurement.carrierPhase == Double.MAX_VALUE ? -9999.0d : measurement.carrierPhase;
                    double carrierPhaseUncertainty = measurement.carrierPhaseUncertainty == Double.MAX_VALUE ? -9999.0d : measurement.carrierPhaseUncertainty;
                    double snrInDb = measurement.snrInDb == Double.MAX_VALUE ? -9999.0d : measurement.snrInDb;
                    // The accumulated delta range, cn0, pseudorange rate, received time, state,
                    // svid and time offset fields are passed through without sentinel conversion.
                    measurementArray[i] = MeasurementBuilder.createMeasurement(fbb, measurement.accumulatedDeltaRangeState, measurement.accumulatedDeltaRangeMeters, measurement.accumulatedDeltaRangeUncertaintyMeters, automaticGainControlLevelDb, carrierFrequencyHz, carrierCycles, carrierPhase, carrierPhaseUncertainty, measurement.cn0DbHz, codeType, measurement.constellationType, measurement.multipathIndicator, measurement.pseudorangeRateMetersPerSecond, measurement.pseudorangeRateUncertaintyMetersPerSecond, measurement.receivedSvTimeNanos, measurement.receivedSvTimeUncertaintyNanos, snrInDb, measurement.state, measurement.svid, measurement.timeOffsetNanos);
                }
                measurementsVector = EventListBuilder.createMeasurementsVector(fbb, measurementArray);
            }
        }
        return measurementsVector;
    }

    /**
     * Writes the non-null satellites as a vector and returns its offset. It returns -1 for a null
     * list or a list of only nulls, and also when any step throws. Each entry is cast to
     * Satellite, so an element of another AmapSatellite subtype throws ClassCastException; the
     * catch logs it, and the method returns the initial -1.
     */
    private static int writeSatellites(FlatBufferBuilder fbb, List<AmapSatellite> satellites) {
        int satellitesVector = -1;
        if (satellites != null) {
            try {
                List<AmapSatellite> amapSatellites = new ArrayList<>();
                for (AmapSatellite satellite : satellites) {
                    if (satellite != null) {
                        amapSatellites.add(satellite);
                    }
                }
                if (amapSatellites.size() == 0) {
                    return -1;
                }
                int[] array = new int[amapSatellites.size()];
                int i = 0;
                while (i < amapSatellites.size()) {
                    Satellite satellite = (Satellite) amapSatellites.get(i);
                    int hasEphemeris = satellite.isHasEphemeris() ? 1 : 0;
                    int hasAlmanac = satellite.isHasAlmanac() ? 1 : 0;
                    // usedInFix, ephemeris and almanac flags are each stored as a byte of 1 or 0.
                    array[i] = SatelliteBuilder.createSatellite(fbb, (byte) (satellite.isUsedInFix() ? 1 : 0), satellite.getSvid(), satellite.getCn0(), satellite.getElevation(), satellite.getAzimuth(), satellite.getSystemType(), (byte) hasEphemeris, (byte) hasAlmanac, satellite.getCarrierFrequencyHz());
                    i++;
                }
                satellitesVector = SatelliteSetBuilder.createSatellitesVector(fbb, array);
                return satellitesVector;
            } catch (Exception error) {
                ALLog.e("gnss_fb", error);
            }
            return satellitesVector;
        }
        return -1;
    }
}
