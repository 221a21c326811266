/*
 * Collects raw GNSS data and uploads it in two streams. Satellite status lists become a
 * FlatBuffers SatelliteSet, gzip-compressed and Base64-encoded, sent as block 100712. Measurement
 * batches with their clock, available on API 26 and up, become an EventList sent as block 100713.
 * A cloud mode read in the constructor decides when the callbacks are registered: mode 0 keeps
 * them off, mode 2 registers at once, and mode 1 leaves it to navListener, which registers when
 * navigation starts and unregisters when it ends. Callbacks run on the handler's looper, and
 * register, unregister and close are synchronized around one registered flag.
 */
package com.amap.location.gnss;

import com.amap.location.gnss.schema.ClockBuilder;
import com.amap.location.gnss.schema.EventListBuilder;
import com.amap.location.gnss.schema.MeasurementBuilder;
import com.amap.location.gnss.schema.MeasurementSetBuilder;
import com.amap.location.gnss.schema.SatelliteBuilder;
import com.amap.location.gnss.schema.SatelliteSetBuilder;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GZipUtils;
import com.amap.location.support.util.TextUtils;
import com.google.flatbuffers.FlatBufferBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * GNSS信号采集
 */
public class GnssSignalCollector {

    /**
     * Counts measurement batches handed to UpTunnel; it is incremented only after a non-empty
     * Base64 string has been produced.
     */
    private int batchCount;

    /**
     * Counts satellite sets handed to UpTunnel, under the same non-empty rule as batchCount.
     */
    private int satelliteBatchCount;

    /**
     * Makes register and unregister idempotent: the platform calls happen only when the state
     * actually changes.
     */
    private boolean registered = false;

    /**
     * Holds the cloud mode; values other than 0, 1 and 2 leave registration unchanged and make
     * navListener do nothing.
     */
    private int collectMode;

    private AmapHandler handler;

    /**
     * Subscribes to action 4 and reacts only to a change of bit 4, and only in mode 1;
     * MessageCenter.onNavi decides between register and unregister.
     */
    private MessageCenterListener navListener = new MessageCenterListener() {
        @Override
        public long getAction() {
            return 4L;
        }

        @Override
        public void onChange(int changedBit) {
            // 发现导航状态改变时
            if (changedBit == 4) {
                // 开始导航时注册GNSS信号采集listener
                if (MessageCenter.onNavi()) {
                    if (collectMode == 1) {
                        register();
                    }
                } else {
                    // 结束导航时撤销GNSS信号采集listener
                    if (collectMode == 1) {
                        unregister();
                    }
                }
            }
        }
    };

    /**
     * The handler wraps the given looper and supplies it to both GNSS callbacks. In mode 2 setMode
     * registers here, which works because field initializers such as satelliteListener run before
     * the constructor body.
     */
    public GnssSignalCollector(AmapLooper looper) {
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        setMode(AmapCloudManager.getInstance().getCloud("gnss_signal_collect_mode", 0));
        MessageCenter.addStatListener(navListener);
    }

    /**
     * Unregisters first, then removes the nav listener, so a navigation change after close cannot
     * register the callbacks again.
     */
    public synchronized void close() {
        unregister();
        MessageCenter.removeStatListener(navListener);
    }

    /**
     * 注册GNSS信号监听
     */
    public synchronized void register() {
        // Measurement callbacks exist only from API 26, so below that only satellite status is
        // collected. Any exception is logged rather than thrown.
        if (!registered) {
            try {
                AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(satelliteListener, handler.getLooper());
                if (HeaderConfig.getSystemVersionInt() >= 26) {
                    AmapContext.getSignalManager().getGnss().registerGnssMeasurementsCallback(measurementListener, handler.getLooper());
                }
            } catch (Exception e) {
                ALLog.e("GnssSignalCollector", e);
            }
        }
        registered = true;
    }

    /**
     * 注销GNSS信号监听
     */
    public synchronized void unregister() {
        if (registered) {
            try {
                AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
                // Uses the same API check as register, so only callbacks that were added are
                // removed.
                if (HeaderConfig.getSystemVersionInt() >= 26) {
                    AmapContext.getSignalManager().getGnss().unregisterGnssMeasurementsCallback(measurementListener);
                }
            } catch (Exception e) {
                ALLog.e("GnssSignalCollector", e);
            }
        }
        registered = false;
    }

    /**
     * Returns the clock table offset, or -1 for a null clock or any exception. A field equal to
     * its listed sentinel is written as -9999 instead; for example, biasNanos of Double.MAX_VALUE
     * becomes -9999.0 and leapSecond of -1 becomes -9999. The two elapsed-realtime fields are read
     * only on API 29 and up, and only when the clock reports them.
     */
    private int buildClock(FlatBufferBuilder builder, AmapGnssClock clock) {
        try {
            if (clock != null) {
                return ClockBuilder.createClock(builder,
                        clock.biasNanos == Double.MAX_VALUE ? -9999.0 : clock.biasNanos,
                        clock.biasUncertaintyNanos == -1.0 ? -9999.0 : clock.biasUncertaintyNanos,
                        clock.driftNanosPerSecond == Double.MAX_VALUE ? -9999.0 : clock.driftNanosPerSecond,
                        clock.driftUncertaintyNanosPerSecond == -1.0 ? -9999.0 : clock.driftUncertaintyNanosPerSecond,
                        clock.fullBiasNanos == Long.MAX_VALUE ? -9999L : clock.fullBiasNanos,
                        clock.hardwareClockDiscontinuityCount,
                        clock.leapSecond == -1 ? -9999 : clock.leapSecond,
                        clock.timeNanos,
                        clock.timeUncertaintyNanos == -1.0 ? -9999.0 : clock.timeUncertaintyNanos,
                        HeaderConfig.getSystemVersionInt() >= 29 && clock.hasElapsedRealtimeNanos() ? clock.elapsedRealtimeNanos : -9999L,
                        HeaderConfig.getSystemVersionInt() >= 29 && clock.hasElapsedRealtimeUncertaintyNanos() ? clock.elapsedRealtimeUncertaintyNanos : -9999.0
                );
            }
            return -1;
        } catch (Exception ex) {
            ALLog.e("GnssSignalCollector", ex);
        }
        return -1;
    }

    /**
     * Returns the offset of a vector of measurement tables, or -1 when the list is null, holds
     * only nulls, or building throws. Nulls are dropped first so the offset array has no gaps; for
     * example, [m1, null, m2] gives a vector of two.
     */
    private int buildMeasurements(FlatBufferBuilder builder, List<AmapGnssMeasurement> list) {
        try {
            if (list != null) {
                List<AmapGnssMeasurement> measurements = new ArrayList<>();
                for (AmapGnssMeasurement measurement : list) {
                    if (measurement != null) {
                        measurements.add(measurement);
                    }
                }

                int count = measurements.size();
                if (count == 0) {
                    return -1;
                }

                int[] measurementOffsets = new int[count];
                for (int i = 0; i < count; i++) {
                    AmapGnssMeasurement measurement = measurements.get(i);
                    // Sentinels in gain, carrier frequency, cycles, phase, phase uncertainty and
                    // SNR are written as -9999, and the other fields are copied as they are. The
                    // string is created as an argument, so it exists before createMeasurement
                    // opens its table, as FlatBuffers requires of nested objects.
                    measurementOffsets[i] = MeasurementBuilder.createMeasurement(builder,
                            measurement.accumulatedDeltaRangeState,
                            measurement.accumulatedDeltaRangeMeters,
                            measurement.accumulatedDeltaRangeUncertaintyMeters,
                            measurement.automaticGainControlLevelDb == Double.MAX_VALUE ? -9999.0 : measurement.automaticGainControlLevelDb,
                            measurement.carrierFrequencyHz == -1.0f ? -9999.0F : measurement.carrierFrequencyHz,
                            measurement.carrierCycles == Long.MAX_VALUE ? -9999L : measurement.carrierCycles,
                            measurement.carrierPhase == Double.MAX_VALUE ? -9999.0 : measurement.carrierPhase,
                            measurement.carrierPhaseUncertainty == Double.MAX_VALUE ? -9999.0 : measurement.carrierPhaseUncertainty,
                            measurement.cn0DbHz,
                            builder.createString("null" ),//此字段一律传字符串null
                            measurement.constellationType,
                            measurement.multipathIndicator,
                            measurement.pseudorangeRateMetersPerSecond,
                            measurement.pseudorangeRateUncertaintyMetersPerSecond,
                            measurement.receivedSvTimeNanos,
                            measurement.receivedSvTimeUncertaintyNanos,
                            measurement.snrInDb == Double.MAX_VALUE ? -9999.0 : measurement.snrInDb,
                            measurement.state,
                            measurement.svid,
                            measurement.timeOffsetNanos
                    );
                }
                return MeasurementSetBuilder.createMeasurementsVector(builder, measurementOffsets);
            }

            return -1;
        } catch (Exception ex) {
            ALLog.e("GnssSignalCollector", ex);
        }
        return -1;
    }

    /**
     * Follows the same pattern as buildMeasurements: nulls are dropped, and -1 is returned for
     * null, empty or failed input. Boolean flags are stored as bytes 1 or 0.
     */
    private int buildSatellites(FlatBufferBuilder builder, List<AmapSatellite> list) {
        try {
            if (list != null) {
                List<AmapSatellite> satellites = new ArrayList<>();
                for (AmapSatellite sat : list) {
                    if (sat != null) {
                        satellites.add(sat);
                    }
                }

                int count = satellites.size();
                if (count == 0) {
                    return -1;
                }

                int[] satelliteOffsets = new int[count];
                for (int i = 0; i < count; i++) {
                    AmapSatellite sat = satellites.get(i);
                    satelliteOffsets[i] = SatelliteBuilder.createSatellite(builder,
                            (byte) (sat.isUsedInFix() ? 1 : 0),
                            sat.getSvid(),
                            sat.getCn0(),
                            sat.getElevation(),
                            sat.getAzimuth(),
                            sat.getSystemType(),
                            (byte) (sat.isHasEphemeris() ? 1 : 0),
                            (byte) (sat.isHasAlmanac() ? 1 : 0),
                            sat.getCarrierFrequencyHz()
                    );
                }
                return SatelliteSetBuilder.createSatellitesVector(builder, satelliteOffsets);
            }

            return -1;
        } catch (Exception ex) {
            ALLog.e("GnssSignalCollector", ex);
        }
        return -1;
    }

    /**
     * Mode 1 registers nothing here, since navListener handles it; mode 0 unregisters in case the
     * callbacks were active.
     */
    private void setMode(int mode) {
        collectMode = mode;
        switch (mode) {
            case 0:
                unregister();
                break;

            case 1:
                break;

            case 2:
                register();
                break;

            default:
                break;
        }
    }

    /**
     * Each batch is encoded and uploaded on the callback thread; status changes are ignored.
     */
    private AmapGnssMeasurementListener measurementListener = new AmapGnssMeasurementListener() {

        @Override
        public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> list, AmapGnssClock clock) {
            reportMeasurements(list, clock);
        }

        @Override
        public void onStatusChanged(int status) {

        }
    };

    /**
     * The satellites vector must be built before startSatelliteSet, because FlatBuffers cannot
     * create nested objects while a table is open. A -1 offset leaves the satellites field out, so
     * a set holding only the two timestamps is still sent.
     */
    private void reportSatellites(List<AmapSatellite> satellites) {
        try {
            FlatBufferBuilder flatBufferBuilder = new FlatBufferBuilder();
            int satellitesOffset = buildSatellites(flatBufferBuilder, satellites);
            SatelliteSetBuilder.startSatelliteSet(flatBufferBuilder);
            SatelliteSetBuilder.addTime(flatBufferBuilder, AmapContext.getPlatformStatus().getCurrentTimeMillis());
            SatelliteSetBuilder.addElapsedRealtime(flatBufferBuilder, AmapContext.getPlatformStatus().getElapsedRealtime());
            if (satellitesOffset > 0) {
                SatelliteSetBuilder.addSatellites(flatBufferBuilder, satellitesOffset);
            }
            int rootOffset = SatelliteSetBuilder.endSatelliteSet(flatBufferBuilder);
            flatBufferBuilder.finish(rootOffset);
            // The finished bytes are gzip-compressed, then Base64-encoded, and sent as the
            // string's bytes; an empty string is neither sent nor counted.
            byte[] bytes = GZipUtils.compress(flatBufferBuilder.sizedByteArray());
            String base64Str = Base64.encodeToString(bytes, 2);
            if (!TextUtils.isEmpty(base64Str)) {
                satelliteBatchCount++;
                UpTunnel.reportBlockData(100712, base64Str.getBytes());
            }
        } catch (Exception ex) {
            ALLog.e("GnssSignalCollector", ex);
        }
    }

    /**
     * Both children are built before startEventList for the same FlatBuffers reason. Each is added
     * only when its builder returned a positive offset, so a batch with a null clock still uploads
     * its measurements.
     */
    private void reportMeasurements(List<AmapGnssMeasurement> measurements, AmapGnssClock clock) {
        try {
            FlatBufferBuilder flatBufferBuilder = new FlatBufferBuilder();
            int measurementsOffset = buildMeasurements(flatBufferBuilder, measurements);
            int clockOffset = buildClock(flatBufferBuilder, clock);
            EventListBuilder.startEventList(flatBufferBuilder);
            EventListBuilder.addTime(flatBufferBuilder, AmapContext.getPlatformStatus().getCurrentTimeMillis());
            EventListBuilder.addElapsedRealtime(flatBufferBuilder, AmapContext.getPlatformStatus().getElapsedRealtime());
            if (measurementsOffset > 0) {
                EventListBuilder.addMeasurements(flatBufferBuilder, measurementsOffset);
            }
            if (clockOffset > 0) {
                EventListBuilder.addClock(flatBufferBuilder, clockOffset);
            }
            int rootOffset = EventListBuilder.endEventList(flatBufferBuilder);
            flatBufferBuilder.finish(rootOffset);
            byte[] bytes = GZipUtils.compress(flatBufferBuilder.sizedByteArray());
            String base64Str = Base64.encodeToString(bytes, 2);
            if (!TextUtils.isEmpty(base64Str)) {
                batchCount++;
                UpTunnel.reportBlockData(100713, base64Str.getBytes());
            }
        } catch (Exception ex) {
            ALLog.e("GnssSignalCollector", ex);
        }
    }

    /**
     * Only satellite changes are handled: start, stop and first-fix events are ignored, and a null
     * or empty list is not reported.
     */
    private AmapSatelliteStatusListener satelliteListener = new AmapSatelliteStatusListener() {
        @Override
        public void onStarted() {
            return;
        }

        @Override
        public void onStopped() {
            return;
        }

        @Override
        public void onFirstFix(int ttffMillis) {
            return;
        }

        @Override
        public void onSatelliteChanged(int satsUseCount, float snrMean, List<AmapSatellite> satellites) {
            if (satellites != null && satellites.size() > 0) {
                reportSatellites(satellites);
            }
        }
    };
}
