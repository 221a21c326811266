/*
 * Classifies each batch of GNSS measurements, smooths the classes into stable outcomes for the
 * caller, and uploads a serialized record of each attempt. onGnssEvent is the entry point. It
 * gates on API level, location age and interval, then classifies with a tree model over a feature
 * vector, a residual classifier or an AGC classifier, and runs a state machine. Its last step
 * calls reportBlock. reportBlock reads the fields errorCodes, residuals, detailData, solved,
 * lastReportTime and reportCount, so it must run after those are updated in the same call. The
 * build helpers return -1 when they have nothing to write. reportBlock adds a root-table field
 * only when its offset is positive. All strings, vectors and sub-tables are created before the
 * root table is started, as FlatBuffers requires.
 */
package com.amap.location.gnss.algo;

import com.amap.location.gnss.schema.ClockBuilder;
import com.amap.location.gnss.schema.GnssRootTable;
import com.amap.location.gnss.schema.LocationBuilder;
import com.amap.location.gnss.schema.LocationTimeTable;
import com.amap.location.gnss.schema.MeasurementBuilder;
import com.amap.location.gnss.schema.SvTable;
import com.amap.location.gnss.algo.core.AlgoResult;
import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.core.GnssAlgoCore;
import com.amap.location.gnss.algo.fence.CourseTracker;
import com.amap.location.gnss.algo.fence.FeatureExtractor;
import com.amap.location.gnss.algo.fence.GnssSignalStats;
import com.amap.location.gnss.algo.fence.MeasurementSlot;
import com.amap.location.gnss.algo.fence.TreeClassifier;
import com.amap.location.gnss.algo.fence.TreeModelManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.security.gnssrtk.RtkSolM;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GZipUtils;
import com.amap.location.support.util.TextUtils;
import com.google.flatbuffers.FlatBufferBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * GNSS 算法上报器 — 对 GNSS 测量数据进行分类处理，并使用 FlatBuffers 序列化
 * 分类结果、RTK 求解信息与运行时上下文，经 GZIP 压缩并 Base64 编码后，以数据块形式上传。
 *
 * <p>核心职责：
 * <ul>
 *   <li>构建 FlatBuffers 根表，包含 GNSS 测量、时钟、RTK 求解结果等</li>
 *   <li>依次调用私有构建方法序列化各子表（测量、时钟、定位、卫星状态等）</li>
 *   <li>GZIP 压缩 → Base64 编码 → UpTunnel 数据块上传</li>
 * </ul>
 */
public class GnssAlgoReporter {

    // ==================== 成员变量 ====================

    /** 累计上报次数，达到最大值后停止上报 */
    private int reportCount = 0;

    /** 最近一次稳定判定的结果是否为非 0 分类 */
    private boolean solved = false;

    /** 最近一次分类标签 */
    private int lastResult;

    /** 分类失败累计次数 */
    private int failureCount;

    /** 相同分类结果的连续计数 */
    private int stableCount;

    /** 上次处理执行时间戳 */
    private long lastReportTime;

    /** 特征提取使用的缓存（长度 2） */
    private double[] previousEpoch = new double[2];

    /** 树模型特征向量（长度 32） */
    private double[] detailData;

    /** RTK 残差缓存（长度 6） */
    private double[] residuals = new double[6];

    /** RTK 错误码缓存 */
    private int[] errorCodes = new int[2];

    /** 特征提取使用的状态跟踪实例 */
    private CourseTracker state = new CourseTracker();

    // ==================== 私有构建方法 ====================

    /**
     * 构建时钟信息表。
     *
     * <p>从 AmapGnssClock 中提取各类时钟偏差、漂移、校正参数，
     * 对默认值（Long.MAX_VALUE、-1、Double.MAX_VALUE）进行哨兵值替换，
     * 最终调用 ClockBuilder.createClock() 创建时钟表。</p>
     *
     * <p>API 29+ 专属字段（elapsedRealtimeNanos、
     * elapsedRealtimeUncertaintyNanos）仅在 API >= 29 时填充。</p>
     *
     * @param builder FlatBuffers 构建器
     * @param clock   AmapGnssClock 对象，可为 null
     * @return 时钟表偏移量；clock 为 null 或 API < 26 时返回 -1
     */
    private int buildClock(FlatBufferBuilder builder, AmapGnssClock clock) {
        // -1 marks "no table"; reportBlock omits the clock field for any offset that is not
        // positive.
        int clockOffset = -1;
        // API 26 以下不处理时钟
        if (HeaderConfig.getSystemVersionInt() < 26 || clock == null) {
            return clockOffset;
        }

        // 钟差：Double.MAX_VALUE → -9999
        double bias = clock.biasNanos;
        // Unset values become the single marker -9999, so a consumer checks one value; for
        // example, a bias of Double.MAX_VALUE is stored as -9999.
        if (bias == Double.MAX_VALUE) {
            bias = -9999;
        }

        // 钟差不确定度：-1 → -9999
        double biasUncertainty = clock.biasUncertaintyNanos;
        if (biasUncertainty == -1) {
            biasUncertainty = -9999;
        }

        // 钟漂：Double.MAX_VALUE → -9999
        double drift = clock.driftNanosPerSecond;
        if (drift == Double.MAX_VALUE) {
            drift = -9999;
        }

        // 钟漂不确定度：-1 → -9999
        double driftUncertainty = clock.driftUncertaintyNanosPerSecond;
        if (driftUncertainty == -1) {
            driftUncertainty = -9999;
        }

        // 全钟差：Long.MAX_VALUE → -9999
        long fullBiasNanos = clock.fullBiasNanos;
        if (fullBiasNanos == Long.MAX_VALUE) {
            fullBiasNanos = -9999;
        }

        // 硬件时钟跳变计数（直接使用原值）
        int hwClockDisCount = clock.hardwareClockDiscontinuityCount;

        // 跳秒数：-1 → -9999
        int leapSecond = clock.leapSecond;
        if (leapSecond == -1) {
            leapSecond = -9999;
        }

        // 时间戳（直接使用原值）
        long timeNanos = clock.timeNanos;

        // 时间不确定度：-1 → -9999.0
        double timeUncertaintyNanos = clock.timeUncertaintyNanos;
        if (timeUncertaintyNanos == -1) {
            timeUncertaintyNanos = -9999.0;
        }

        // API 29+ 特有字段：elapsedRealtimeNanos
        long elapsedRealtimeNanos = -9999L;
        // Both the API level and the has-flag must hold; otherwise the marker -9999 is kept.
        if (HeaderConfig.getSystemVersionInt() >= 29 && clock.hasElapsedRealtimeNanos()) {
            elapsedRealtimeNanos = clock.elapsedRealtimeNanos;
        }

        // API 29+ 特有字段：elapsedRealtimeUncertaintyNanos
        double elapsedRealtimeUncertaintyNanos = -9999.0;
        if (HeaderConfig.getSystemVersionInt() >= 29 && clock.hasElapsedRealtimeUncertaintyNanos()) {
            elapsedRealtimeUncertaintyNanos = clock.elapsedRealtimeUncertaintyNanos;
        }

        // 调用 ClockBuilder 创建时钟表
        clockOffset = ClockBuilder.createClock(builder,
                bias, biasUncertainty,
                drift, driftUncertainty,
                fullBiasNanos,
                hwClockDisCount,
                leapSecond,
                timeNanos, timeUncertaintyNanos,
                elapsedRealtimeNanos, elapsedRealtimeUncertaintyNanos);
        // The returned offset is valid only inside the builder that created it.
        return clockOffset;
    }

    /**
     * 构建定位信息表。
     *
     * <p>从 AmapLocation 中提取时间、经纬度、精度、速度字段，
     * 并写入缓存类型信息。</p>
     *
     * <p>字段映射：
     * <ul>
     *   <li>locTime → getLocationUtcTime()</li>
     *   <li>lon → getLongitude()</li>
     *   <li>lat → getLatitude()</li>
     *   <li>acc → getAccuracy()</li>
     *   <li>vel → getSpeed()</li>
     *   <li>ins → ""</li>
     *   <li>rtt → cacheType + ";" + retype</li>
     * </ul>
     * </p>
     *
     * @param builder   FlatBuffers 构建器
     * @param amapLocation 高德定位结果，可为 null
     * @return 定位表偏移量；amapLocation 为 null 时返回 -1
     */
    private int buildLocation(FlatBufferBuilder builder, AmapLocation amapLocation) {
        int locationOffset = -1;
        if (amapLocation == null) {
            // A null location yields -1, so no fused-location field is written.
            return locationOffset;
        }

        // 字段准备
        long locTime = amapLocation.getLocationUtcTime();
        double lon = amapLocation.getLongitude();
        double lat = amapLocation.getLatitude();
        float acc = amapLocation.getAccuracy();
        float vel = amapLocation.getSpeed();

        // ins 字段为空字符串
        String ins = "";
        // The empty string is still created, so the ins field is always present in the table.
        int insOffset = builder.createString(ins);

        // rtt 字段 = cacheType + ";" + retype
        String rtt = cacheTypeOf(amapLocation) + ";" + retypeOf(amapLocation);
        // A network location with cacheType "a" and an empty retype gives "a;", and any
        // non-network location gives ";".
        int rttOffset = builder.createString(rtt);

        // 调用 LocationBuilder 创建定位表
        locationOffset = LocationBuilder.createLocation(builder,
                locTime, lon, lat, acc, vel,
                insOffset, rttOffset);
        return locationOffset;
    }

    /**
     * 构建带时间信息的定位表 LocationTimeTable。
     *
     * <p>写入传入的 tickTime、unixTime，以及从 AmapLocation 中提取的
     * 时间、位置、精度等字段。</p>
     *
     * <p>字段映射：
     * <ul>
     *   <li>tickTime → 传入的 tickTime 参数</li>
     *   <li>unixTime → 传入的 unixTime 参数</li>
     *   <li>locTime → getLocationUtcTime()</li>
     *   <li>type → getProvider()，为空则 ""</li>
     *   <li>lon → getLongitude()</li>
     *   <li>lat → getLatitude()</li>
     *   <li>alt → getAltitude()</li>
     *   <li>acc → getAccuracy()</li>
     *   <li>vel → getSpeed()</li>
     *   <li>bea → getBearing()</li>
     *   <li>timestamp → getLocationTickTime()</li>
     *   <li>st → getSubType()</li>
     * </ul>
     * </p>
     *
     * @param builder     FlatBuffers 构建器
     * @param amapLocation 高德定位结果，可为 null
     * @param tickTime    tick 时间戳
     * @param unixTime    Unix 时间戳
     * @return LocationTimeTable 表偏移量；amapLocation 为 null 时返回 -1
     */
    private int buildLocationWithTime(FlatBufferBuilder builder, AmapLocation amapLocation,
                                      long tickTime, long unixTime) {
        int locationWithTimeOffset = -1;
        if (amapLocation == null) {
            return locationWithTimeOffset;
        }

        // type 字段：provider，为空时使用空字符串
        String type = amapLocation.getProvider();
        // An empty provider is written as an empty string, so the string offset is always valid.
        int typeOffset = builder.createString(TextUtils.isEmpty(type) ? "" : type);

        // 各字段提取
        long locTime = amapLocation.getLocationUtcTime();
        double lon = amapLocation.getLongitude();
        double lat = amapLocation.getLatitude();
        double alt = amapLocation.getAltitude();
        float acc = amapLocation.getAccuracy();
        float vel = amapLocation.getSpeed();
        float bea = amapLocation.getBearing();
        // This is the location's own tick time, kept apart from the tickTime parameter, which
        // describes the request.
        long timestamp = amapLocation.getLocationTickTime();
        int st = amapLocation.getSubType();

        // 调用 LocationTimeTable 创建定位表
        locationWithTimeOffset = LocationTimeTable.createLocationTimeTable(builder,
                tickTime, unixTime,
                locTime, typeOffset,
                lon, lat, alt,
                acc, vel, bea,
                timestamp, st);
        return locationWithTimeOffset;
    }

    /**
     * 构建卫星状态表向量 — 将每个槽位转换为一条 SvTable。
     *
     * @param builder FlatBuffers 构建器
     * @param slots   槽位列表
     * @return 向量偏移量；slots 为空时返回 -1
     */
    private int buildStates(FlatBufferBuilder builder, List<MeasurementSlot> slots) {
        int statesOffset = -1;
        // An empty list returns -1, so the root table gets no svStates field.
        int count = slots.size();
        // 空列表直接返回 -1
        if (count == 0) {
            return statesOffset;
        }

        // 构建每个槽位的状态表
        int[] svTableOffsets = new int[count];
        // Slot order is kept. Each slot's values vector is finished before its SvTable is created,
        // because a FlatBuffers table can only reference data built before it starts.
        for (int i = 0; i < count; i++) {
            MeasurementSlot slot = slots.get(i);
            // 构建槽位数据向量
            int valuesOffset = SvTable.createValuesVector(builder, slot.values);
            // 构建 SvTable
            svTableOffsets[i] = SvTable.createSvTable(builder, 0, slot.id, valuesOffset);
        }

        // 创建状态向量
        statesOffset = GnssRootTable.createSvStatesVector(builder, svTableOffsets);
        return statesOffset;
    }

    /**
     * 从 AmapLocation 中提取缓存类型标识。
     *
     * <p>仅当 amapLocation 为 AmapLocationNetwork 类型且 cacheType 非空时返回，
     * 否则返回空字符串。</p>
     *
     * @param amapLocation 高德定位结果
     * @return 缓存类型字符串
     */
    private String cacheTypeOf(AmapLocation amapLocation) {
        String result = "";
        // 仅 AmapLocationNetwork 携带缓存类型
        if (amapLocation instanceof AmapLocationNetwork) {
            AmapLocationNetwork amapLocationNetwork = (AmapLocationNetwork) amapLocation;
            if (!TextUtils.isEmpty(amapLocationNetwork.getCacheType())) {
                result = amapLocationNetwork.getCacheType();
            }
        }
        return result;
    }

    /**
     * 执行完整的数据块上报流程。
     *
     * <p>依次完成：
     * <ol>
     *   <li>FlatBuffers 数据构建</li>
     *   <li>GZIP 压缩</li>
     *   <li>Base64 编码</li>
     *   <li>非空时通过 UpTunnel 以 100212 类型上传</li>
     *   <li>全流程 try-catch 保护</li>
     * </ol>
     * 累计上报次数达到上限后不再上报。
     * </p>
     */
private void reportBlock(int result, int eventSize, int solveCode, List<AmapGnssMeasurement> list,
    AmapGnssClock amapGnssClock, AmapLocation amapLocation, long tickTime, long unixTime,
    AmapLocation fusedLocation, int softMode, String tag, List<MeasurementSlot> usedSlots) {
    // The count rises before the limit check, so it counts calls, not uploads. With maxReports 5,
    // the first four calls upload and every later call returns here.
    int count = this.reportCount + 1;
    this.reportCount = count;

    // 达到最大上报次数，停止上报
    if (count >= GnssAlgoConfig.maxReports) {
        return;
    }

    // Any exception during building, compressing or uploading is logged and swallowed. reportCount
    // has already been raised.
    try {
        // 1. 创建 FlatBuffers 构建器
        FlatBufferBuilder builder = new FlatBufferBuilder();

        // 2. 构建版本号字符串
        String productVersion = HeaderConfig.getProductVersion();
        // Every string and sub-table must be created here, before startGnssRootTable; creating one
        // between start and end would break the table being built.
        int versionOffset = builder.createString(productVersion);

        // 3. 构建带时间信息的定位表
        int locationWithTimeOffset = buildLocationWithTime(builder, amapLocation, tickTime, unixTime);

        // 4. 构建 GNSS 测量向量
        int meaInfTableOffset = buildMeasurements(builder, list);

        // 5. 构建时钟信息表
        int clockTableOffset = buildClock(builder, amapGnssClock);

        // 6. 构建融合定位信息
        int fusedLocationOffset = buildLocation(builder, fusedLocation);

        // 7. 构建设备标记
        String deviceTag = GnssAlgoConfig.deviceTag;
        // An empty device tag is written as the text "null", so the field is always present.
        if (TextUtils.isEmpty(deviceTag)) {
            deviceTag = "null";
        }
        int deviceTagOffset = builder.createString(deviceTag);

        // 8. 构建错误码向量
        int errorCodesOffset = -1;
        // errorCodes and residuals are set by onGnssEvent in the same call, either to fresh zero
        // arrays or to the solver's arrays.
        if (errorCodes != null) {
            errorCodesOffset = GnssRootTable.createErrorCodesVector(builder, errorCodes);
        }

        // 9. 构建残差向量
        int residualsOffset = -1;
        if (residuals != null) {
            residualsOffset = GnssRootTable.createResidualsVector(builder, residuals);
        }

        // 10. 构建特征向量
        int featuresOffset = -1;
        // detailData stays null until processMode 1 has run once; until then the features field is
        // left out.
        if (detailData != null) {
            featuresOffset = GnssRootTable.createFeaturesVector(builder, detailData);
        }

        // 11. 构建模型标签
        String modelName = TreeModelManager.modelName;
        // A model name "m" with versionTag "v" gives "m_v", and an empty model name gives "null".
        int modelTagOffset = builder.createString(TextUtils.isEmpty(modelName) ? "null"
                : modelName + "_" + GnssAlgoConfig.versionTag);

        // 12. 构建请求标签
        String taskName = TextUtils.isEmpty(tag) ? "null" : tag;
        int taskInfoOffset = builder.createString(taskName);

        // 13. 构建卫星状态信息
        int statesOffset = buildStates(builder, usedSlots);

        // 14. 写入 FlatBuffers 根表
        GnssRootTable.startGnssRootTable(builder);
        GnssRootTable.addReportCount(builder, this.reportCount);
        GnssRootTable.addLastReportTime(builder, this.lastReportTime);
        GnssRootTable.addResult(builder, result);
        GnssRootTable.addSolved(builder, this.solved ? 1 : 0);
        GnssRootTable.addProcessMode(builder, GnssAlgoConfig.processMode);
        GnssRootTable.addModelTag(builder, modelTagOffset);
        GnssRootTable.addSoftMode(builder, softMode);
        GnssRootTable.addTag(builder, taskInfoOffset);
        GnssRootTable.addStableCountLow(builder, GnssAlgoConfig.stableCountLow);
        GnssRootTable.addStableCountHigh(builder, GnssAlgoConfig.stableCountHigh);
        // -1 tells a null list apart from an empty one, which is written as 0.
        int measurementCount = list != null ? list.size() : -1;
        GnssRootTable.addMeasurementCount(builder, measurementCount);
        GnssRootTable.addEventSize(builder, eventSize);
        GnssRootTable.addSolveCode(builder, solveCode);
        // Offsets of -1 mark absent parts. Only positive offsets are added, so a missing part
        // leaves its field unset instead of pointing to a bad position.
        if (errorCodesOffset > 0) {
            GnssRootTable.addErrorCodes(builder, errorCodesOffset);
        }
        if (residualsOffset > 0) {
            GnssRootTable.addResiduals(builder, residualsOffset);
        }
        if (featuresOffset > 0) {
            GnssRootTable.addFeatures(builder, featuresOffset);
        }
        if (locationWithTimeOffset > 0) {
            GnssRootTable.addLocation(builder, locationWithTimeOffset);
        }
        if (fusedLocationOffset > 0) {
            GnssRootTable.addFusedLocation(builder, fusedLocationOffset);
        }
        if (meaInfTableOffset > 0) {
            GnssRootTable.addMeasurements(builder, meaInfTableOffset);
        }
        if (clockTableOffset > 0) {
            GnssRootTable.addClock(builder, clockTableOffset);
        }
        // The device tag and the version are added without a check because their strings are
        // always created.
        GnssRootTable.addDeviceTag(builder, deviceTagOffset);
        if (statesOffset > 0) {
            GnssRootTable.addSvStates(builder, statesOffset);
        }
        GnssRootTable.addVersion(builder, versionOffset);

        // 15. 完成 FlatBuffers 构建
        builder.finish(GnssRootTable.endGnssRootTable(builder));

        // 16. GZIP 压缩
        byte[] serializedData = builder.sizedByteArray();
        // Output passes through GZIP and then Base64 before it is uploaded.
        byte[] gzipData = GZipUtils.compress(serializedData);

        // 17. Base64 编码
        String base64Encoded = Base64.encodeToString(gzipData, 2);

        // 18. 非空时通过 UpTunnel 上传
        if (!TextUtils.isEmpty(base64Encoded)) {
            // getBytes() with no argument encodes using the platform default charset; Base64 text
            // is ASCII.
            UpTunnel.reportBlockData(100212, base64Encoded.getBytes());
        }
    } catch (Exception e) {
        // 异常时记录日志，不影响上层业务
        ALLog.e("gnssalgo", e);
    }
}

/**
 * 构建 GNSS 测量数据表向量。
 *
 * <p>遍历 AmapGnssMeasurement 列表，提取所有测量字段，
 * 对默认值进行哨兵值替换，逐条构建测量表并添加到向量中。</p>
 *
 * @param builder    FlatBuffers 构建器
 * @param meaList    AmapGnssMeasurement 列表，可为 null
 * @return 向量偏移量；meaList 为 null/空或 API < 26 时返回 -1
 */
private int buildMeasurements(FlatBufferBuilder builder, List<AmapGnssMeasurement> meaList) {
    int meaInfTablesOffset = -1;
    // API 26 以下不处理测量
    if (HeaderConfig.getSystemVersionInt() < 26 || meaList == null) {
        // Returns -1 for a null list or an API level below 26, so no measurements field is
        // written.
        return meaInfTablesOffset;
    }

    // 过滤 null 元素
    ArrayList<AmapGnssMeasurement> validList = new ArrayList<>();
    // Null entries are dropped, so table positions follow the filtered list, not the input list.
    Iterator<AmapGnssMeasurement> it = meaList.iterator();
    while (it.hasNext()) {
        AmapGnssMeasurement item = it.next();
        if (item != null) {
            validList.add(item);
        }
    }

    // 过滤后列表为空，返回 -1
    if (validList.size() == 0) {
        return meaInfTablesOffset;
    }

    // 逐条构建测量表
    int[] meaInfTableOffsets = new int[validList.size()];
    for (int idx = 0; idx < validList.size(); idx++) {
        AmapGnssMeasurement aMea = validList.get(idx);

        // codeType 字段：API 29+ 且非空时使用，否则为 "null"
        String codeTypeStr = "null";
        // codeType is used only on API 29 and above when it is not empty; otherwise the text
        // "null" is stored.
        if (HeaderConfig.getSystemVersionInt() >= 29
                && !TextUtils.isEmpty(aMea.codeType)) {
            codeTypeStr = aMea.codeType;
        }
        int codeTypeOffset = builder.createString(codeTypeStr);

        // ---- 数值字段提取 ----
        int adrState = aMea.accumulatedDeltaRangeState;

        // The accumulated delta range values are copied as they are, with no marker replacement.
        double adrM = aMea.accumulatedDeltaRangeMeters;

        double adrUnM = aMea.accumulatedDeltaRangeUncertaintyMeters;

        // Double.MAX_VALUE → -9999.0
        double agc = aMea.automaticGainControlLevelDb;
        // For example, an AGC level of Double.MAX_VALUE is stored as -9999.0; any other value
        // passes through unchanged.
        if (agc == Double.MAX_VALUE) {
            agc = -9999.0;
        }

        // float 类型 -1 → -9999
        float carrFreq = aMea.carrierFrequencyHz;
        // carrierFrequencyHz is a float, so -1 compares exactly and is replaced by -9999.0f.
        if (carrFreq == -1) {
            carrFreq = -9999.0f;
        }

        // Long.MAX_VALUE → -9999
        long carrCyc = aMea.carrierCycles;
        if (carrCyc == Long.MAX_VALUE) {
            carrCyc = -9999;
        }

        // Double.MAX_VALUE → -9999.0
        double carrPh = aMea.carrierPhase;
        if (carrPh == Double.MAX_VALUE) {
            carrPh = -9999.0;
        }

        double carrPhUn = aMea.carrierPhaseUncertainty;
        if (carrPhUn == Double.MAX_VALUE) {
            carrPhUn = -9999.0;
        }

        // 基础字段
        double cn0 = aMea.cn0DbHz;

        int constType = aMea.constellationType;

        int multiPath = aMea.multipathIndicator;

        double prr = aMea.pseudorangeRateMetersPerSecond;

        double prruUn = aMea.pseudorangeRateUncertaintyMetersPerSecond;

        long rSvTime = aMea.receivedSvTimeNanos;

        long rSvUn = aMea.receivedSvTimeUncertaintyNanos;

        // Double.MAX_VALUE → -9999.0
        double snr = aMea.snrInDb;
        if (snr == Double.MAX_VALUE) {
            snr = -9999.0;
        }

        int stateVal = aMea.state;

        int svid = aMea.svid;

        long tOfs = aMea.timeOffsetNanos;

        // 调用 MeasurementBuilder 创建单条表
        meaInfTableOffsets[idx] = MeasurementBuilder.createMeasurement(builder,
                adrState, adrM, adrUnM, agc,
                carrFreq, carrCyc, carrPh, carrPhUn,
                cn0, codeTypeOffset,
                constType, multiPath, prr, prruUn,
                rSvTime, rSvUn, snr,
                stateVal, svid, tOfs);
    }

    // 构建向量
    meaInfTablesOffset = GnssRootTable.createMeasurementsVector(builder, meaInfTableOffsets);
    // The vector keeps the order of validList.
    return meaInfTablesOffset;
}

/**
 * 从 AmapLocation 中提取 retype 标识。
 *
 * <p>仅当 amapLocation 为 AmapLocationNetwork 类型且 retype 非空时返回，
 * 否则返回空字符串。</p>
 *
 * @param amapLocation 高德定位结果
 * @return retype 字符串
 */
private String retypeOf(AmapLocation amapLocation) {
    // Mirrors cacheTypeOf: only a network location with a non-empty retype gives a value.
    String result = "";
    // 仅 AmapLocationNetwork 携带 retype
    if (amapLocation instanceof AmapLocationNetwork) {
        AmapLocationNetwork amapLocationNetwork = (AmapLocationNetwork) amapLocation;
        if (!TextUtils.isEmpty(amapLocationNetwork.getRetype())) {
            result = amapLocationNetwork.getRetype();
        }
    }
    return result;
}

/**
 * GNSS 测量事件处理 — 接收新一批卫星测量数据并触发分类管线。
 *
 * <p>处理流程：
 * <ol>
 *   <li>API 26 以下直接投递 0</li>
 *   <li>定位时间检查（距当前不超过 10 秒，否则投递 4）</li>
 *   <li>最小间隔检查（不足 intervalMillis 的 90% 则投递 0）</li>
 *   <li>processMode=1：按特征开关生成特征向量，由树模型分类</li>
 *   <li>其他模式：RTK 残差分类或 AGC 分类</li>
 *   <li>分类结果连续稳定时投递 1 或 2，连续失败达到上限时投递 3</li>
 *   <li>上报数据块</li>
 * </ol>
 * </p>
 *
 * @param request 包含事件、参数和回调的处理请求
 */
public void onGnssEvent(AlgoRequest request) {
    // API 26 以下不处理
    if (HeaderConfig.getSystemVersionInt() < 26) {
        // Below API 26 the call delivers 0 and returns without classifying or reporting.
        request.output().deliver(0, null);
        return;
    }

    long currentTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();

    // ====== 1. 时间合法性检查：定位时间距当前不超过 10 秒 ======
    AmapLocation lastLocation = request.location();
    // A null location, or one more than 10 s old, delivers 4. For example, at now = 100 000 a
    // location time of 89 000 is 11 000 ms old and is rejected.
    if (lastLocation == null || currentTime - lastLocation.getLocationUtcTime() > 10000) {
        request.output().deliver(4, null);
        return;
    }

    // ====== 2. 最小间隔：距上次处理不足 intervalMillis 的 90% 则跳过 ======
    if (currentTime - lastReportTime < GnssAlgoConfig.intervalMillis * 0.9) {
        // With intervalMillis 1000 the gap must be at least 900 ms, and 899 ms delivers 0.
        // lastReportTime starts at 0, so the first call passes.
        request.output().deliver(0, null);
        return;
    }
    // This is stamped before extraction, so a call that later fails still restarts the interval.
    // reportBlock and state.update read this value.
    lastReportTime = currentTime;

    try {
        // ====== 3. 测量提取 ======
        List<AmapGnssMeasurementsEvent> events = request.events();
        if (events == null || events.size() <= 0) {
            // An empty event list returns without calling deliver and without reporting.
            return;
        }

        // 取最后一个事件（最新一批测量）
        AmapGnssMeasurementsEvent event = events.get(events.size() - 1);
        // Only the newest event is classified; earlier events in the list are ignored here.
        if (event == null) {
            request.output().deliver(0, null);
            return;
        }

        List<AmapGnssMeasurement> meaList = event.measurementList;
        AmapGnssClock clock = event.clock;

        // ====== 4. 状态初始化 ======
        int solveCode = -1;
        int featureIndex = 0;
        // These arrays are reset on every call, so a call that does not solve reports zeros
        // instead of values from the previous call.
        errorCodes = new int[2];
        residuals = new double[6];
        // maxSnr is a one-element array starting at 30, passed to solveEpoch.
        double[] maxSnr = new double[]{30};
        RtkSolM solvedSol = new RtkSolM();
        // 分类结果
        int classResult;

        // This is the size before null filtering; it is reported as eventSize.
        int meaCount = event.measurementList.size();

        if (GnssAlgoConfig.processMode == 1) {
            // ====== processMode=1: 按特征开关生成向量，送入树模型推理 ======
            detailData = new double[32];
            // vecData is the same array as detailData, so the features written here are the ones
            // reportBlock serializes.
            double[] vecData = detailData;

            // 模型所需下标超出特征向量长度时切换到 processMode=2 并上报
            int maxExpectedLen = TreeModelManager.maxFeatureIndex;
            // The vector has 32 entries, so the largest usable index is 31; a model index of 32
            // fails here. The mode switch is global, so later calls take the non-tree branch.
            if (maxExpectedLen > vecData.length - 1) {
                GnssAlgoConfig.processMode = 2;
                UpTunnel.reportBlockData(100225, ("modle size error:" + TreeModelManager.maxFeatureIndex).getBytes());
                request.output().deliver(0, null);
                return;
            }

            // features[0]: RTK 求解特征（6 维）
            if (GnssAlgoConfig.featureSwitches[0] == 1) {
                // errorCodes[0] is the solve code. Residuals and solution are read from
                // GnssAlgoCore right after the call. residuals and errorCodes then hold
                // references to those arrays, not copies.
                AlgoResult result = GnssAlgoCore.solveEpoch(0, currentTime, event, null, null, false, 0, maxSnr);
                // A solve code of -2 or -3 delivers 0, and -9 delivers 3; both return before
                // classifying or reporting.
                solveCode = result.errorCodes[0];
                residuals = GnssAlgoCore.residuals;
                errorCodes = result.errorCodes;
                solvedSol = GnssAlgoCore.solution;

                if (solveCode == -2 || solveCode == -3) {
                    request.output().deliver(0, null);
                    return;
                }
                if (solveCode == -9) {
                    request.output().deliver(3, null);
                    return;
                }

                // 是否求解成功
                if (solveCode == 1) {
                    // Feature 0 is 1.0 only for a solve code of 1; the state features below depend
                    // on it.
                    vecData[0] = 1.0;
                } else {
                    vecData[0] = 0.0;
                }

                // 参与求解的测量占比
                vecData[1] = 1.0 * result.usedCount / meaList.size();

                // 前 4 个残差
                System.arraycopy(residuals, 0, vecData, 2, 4);
                // With every group on, the layout is 6 RTK features, 7 AGC, 17 measurement and 2
                // state, which fills all 32 entries. A disabled group shifts the later ones; with
                // RTK off, AGC occupies entries 0 to 6.
                featureIndex = 6;
            }

            // features[1]: AGC 统计特征提取（7 维）
            if (GnssAlgoConfig.featureSwitches[1] == 1) {
                // The 7 AGC values go at the current featureIndex.
                double[] agcFeatures = GnssSignalStats.computeAgcStats(meaList, request.agcParams());
                System.arraycopy(agcFeatures, 0, vecData, featureIndex, 7);
                featureIndex = featureIndex + 7;
            }

            // features[2]: 测量特征提取（17 维）
            if (GnssAlgoConfig.featureSwitches[2] == 1) {
                // previousEpoch is the same array on every call, so values kept between calls pass
                // through it; reportCount is passed in as well.
                double[] rfFeatures = FeatureExtractor.extractFeatures(meaList, clock, reportCount, lastLocation, previousEpoch);
                System.arraycopy(rfFeatures, 0, vecData, featureIndex, 17);
                featureIndex = featureIndex + 17;
            }

            // features[3]: 状态特征提取（2 维）
            if (GnssAlgoConfig.featureSwitches[3] == 1) {
                // 仅在 RTK 求解成功时提取
                if (vecData[0] == 1.0) {
                    // These entries are filled only after a successful solve; otherwise they keep
                    // 0.0 from the fresh array. featureIndex is not advanced because this is the
                    // last group.
                    double[] stateFeatures = state.update(solvedSol, lastReportTime, request.slots());
                    System.arraycopy(stateFeatures, 0, vecData, featureIndex, 2);
                }
            }

            // 调用树模型预测
            classResult = TreeModelManager.predict(vecData);

        } else {
            // ====== 其他模式：RTK 残差分类或 AGC 分类 ======
            if (request.softMode() == 0) {
                // RTK 残差分类
                AlgoResult result = GnssAlgoCore.solveEpoch(0, currentTime, event, null, null, false, 0, maxSnr);
                // Uses the same solve and early exits as the tree path, but builds no features.
                solveCode = result.errorCodes[0];
                residuals = GnssAlgoCore.residuals;
                errorCodes = result.errorCodes;

                if (solveCode == -2 || solveCode == -3) {
                    request.output().deliver(0, null);
                    return;
                }
                if (solveCode == -9) {
                    request.output().deliver(3, null);
                    return;
                }
                // A failed solve gives -1, which the state machine counts as a failure.
                classResult = solveCode == 1 ? TreeClassifier.classify(residuals) : -1;

            } else {
                // AGC 分类
                classResult = GnssSignalStats.classifyAgc(meaList);
            }
        }

        // ====== 5. 分类结果状态机 ======
        int outcome = 0;
        // Only classes 0 and 1 count as valid. For example, with stableCountLow 3, stableCountHigh
        // 5 and solved false, three 1s in a row set solved and give outcome 2. Two more 1s reach 5
        // and give 2 again. Because the test is equality, the outcome fires only on the call that
        // reaches the threshold, and every call in between delivers 0.
        if (classResult == 0 || classResult == 1) {
            if (classResult != lastResult) {
                stableCount = 0;
            }
            stableCount++;

            // 相同结果连续次数达到阈值时输出稳定结果
            int stable = solved ? GnssAlgoConfig.stableCountHigh : GnssAlgoConfig.stableCountLow;
            // solved picks the threshold, so leaving a solved state takes stableCountHigh matching
            // results in a row.
            if (stableCount == stable) {
                solved = classResult != 0;
                outcome = solved ? 2 : 1;
            }
            lastResult = classResult;
            // Any valid class clears the failure count.
            failureCount = 0; // 重置失败计数
        } else {
            // 分类失败：累计次数达到上限时投递 3
            failureCount++;
            // With maxFailures 3, the third failure in a row delivers 3 and skips the report. The
            // count is not reset, so each further failure also delivers 3.
            if (failureCount >= GnssAlgoConfig.maxFailures) {
                request.output().deliver(3, null);
                return;
            }
        }

        // ====== 6. 投递结果并上报 ======
        request.output().deliver(outcome, null);
        // The report follows delivery on every path that reaches this point; reportBlock handles
        // its own exceptions and its report limit.
        reportBlock(classResult, meaCount, solveCode, meaList, clock, lastLocation,
                request.tickTime(), request.unixTime(), request.fusedLocation(),
                request.softMode(), request.tag(), request.slots());
    } catch (Exception e) {
        // 异常时记录日志
        ALLog.e("gnssalgo", e);
    }

}

}
