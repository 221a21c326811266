/*
 * Runs one 3DMA solve per request: it throttles the call, checks the measurement events, passes
 * them to GnssAlgoCore.solve, may send a snapshot through GnssReporter, then tags the resulting
 * location and hands it to the request's LocationOutput. Two fields carry state between calls.
 * lastRunMillis is stamped on every call that gets past the throttle. lastLocation is set only
 * after a delivery, so throttling is off until the first location has gone out. All work after the
 * throttle sits in one try block, so a failing step logs and ends the call.
 */
package com.amap.location.gnss.algo;

import com.amap.location.gnss.algo.core.AlgoResult;
import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.core.GnssAlgoCore;
import com.amap.location.gnss.report.GnssReporter;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.CloudSdkUtils;
import com.amap.location.support.util.TestCaseUtil;

import java.util.Arrays;
import java.util.List;

/**
 * GNSS 3DMA 处理器。
 * <p>
 * 将原始 GNSS 测量数据交给 RTK 核心求解。
 * 包含请求节流（900ms 间隔）、入参校验、异常防护、核心调用、
 * 可选快照上报以及最终定位结果投递等流程。
 * </p>
 */
public class Gnss3DmaProcessor {

    // region 字段

    /** 上一次定位请求时间（毫秒时间戳），用于节流控制 */
    private long lastRunMillis;

    /** 上一次成功输出的定位结果 */
    private AmapLocation lastLocation;

    // endregion

    // region 主流程

    /**
     * 执行 3DMA 定位主流程。
     * <p>
     * 处理流程：
     * <ol>
     *   <li>系统版本检查（必须 &ge; 26）</li>
     *   <li>节流控制：已有历史定位且距上次运行不足 900ms 则跳过</li>
     *   <li>入参校验：测量数据不能为空</li>
     *   <li>异常安全：try-catch 包裹整个 RTK 调用</li>
     *   <li>调用 GnssAlgoCore 核心处理管线</li>
     *   <li>可选快照上报（由 reportMode 或严重错误码控制）</li>
     *   <li>定位结果校验与投递</li>
     * </ol>
     * </p>
     *
     * @param request 包含测量数据、会话信息和输出回调的处理请求
     */
    public void run(AlgoRequest request) {
        TestCaseUtil.writeLog("3dma start");

        // 产品 ID 为 8 时输出日志
        if (HeaderConfig.getProductId() == 8) {
            ALLog.d("gnss3dma", "gnssAlgo3DMA");
        }

        // 系统版本 >= 26 时才处理
        if (HeaderConfig.getSystemVersionInt() >= 26) {
            // ==================== 节流控制 ====================
            long currentTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();

            // 距上次运行不足 900ms 且已有历史定位，则跳过本次请求
            if (lastLocation != null && (currentTime - lastRunMillis) < 900L) {
                // Throttle example: with a location already delivered and the last run at 10 000
                // ms, a call at 10 899 ms (899 < 900) returns here, while a call at 10 900 ms goes
                // on.
                if (HeaderConfig.getProductId() == 8) {
                    ALLog.d("gnss3dma", "return1");
                }
                return;
            }
            // This is stamped before validation and solving, so a call that later returns early or
            // throws still restarts the 900 ms window. The stamped value equals currentTime and is
            // also the time passed to solve.
            lastRunMillis = currentTime;

            // Any exception from reading events through delivery is logged by the catch below, and
            // lastLocation stays unchanged.
            try {
                // ==================== 入参校验 ====================
                List<AmapGnssMeasurementsEvent> events = request.events();

                // 测量数据为空时直接返回，不执行 RTK 求解
                if (events == null || events.size() <= 0) {
                    if (HeaderConfig.getProductId() == 8) {
                        ALLog.d("gnss3dma", "return2");
                    }
                    return;
                }

                // Counted after the empty check but before solving, so this counts attempts with
                // data, not successful solves.
                CloudSdkUtils.addCount("request_3dma_count");

                // ==================== 调用核心处理管线 ====================
                AlgoResult result = GnssAlgoCore.solve(lastRunMillis, events,
                        request.sessionId(), request.sessionType(),
                        request.location(), request.unixTime());

                // 核心管线返回空结果，直接返回
                if (result == null) {
                    if (HeaderConfig.getProductId() == 8) {
                        ALLog.d("gnss3dma", "return3");
                    }
                    return;
                }

                // 记录 RTK 错误码日志
                GnssAlgoCore.logErrors(result.errorCodes);

                if (HeaderConfig.getProductId() == 8) {
                    ALLog.d("gnss3dma", "RtkErrorCode:" + Arrays.toString(result.errorCodes));
                }

                // ==================== 可选快照上报 ====================
                // 上报模式非 0 或存在严重错误码时执行上报
                boolean hasCriticalError = GnssAlgoCore.hasCriticalError(result.errorCodes);
                // Read from static config on every call, so a change takes effect on the next
                // request.
                int reportMode = GnssAlgoConfig.reportMode;

                // Mode 0 reports only on a critical error. Mode 1 reports with the flag false
                // unless an error is critical. Mode 2 or any critical error sets the flag true.
                // The snapshot comes before the location check, so a result without a location is
                // still reported.
                if (reportMode != 0 || hasCriticalError) {
                    GnssReporter.reportSnapshot(currentTime, result, request,
                            reportMode == 2 || hasCriticalError);
                }

                // ==================== 校验定位结果 ====================
                AmapLocation outputLocation = result.location;

                // 定位结果为空，直接返回
                if (outputLocation == null) {
                    if (HeaderConfig.getProductId() == 8) {
                        ALLog.d("gnss3dma", "return4");
                    }
                    return;
                }

                // ==================== 投递结果 ====================
                LocationOutput output = request.output();
                // With no output the location is dropped and lastLocation is not updated, so
                // throttling does not start from this result.
                if (output != null) {
                    CloudSdkUtils.addCount("3dma_soft_count");

                    // 产品 ID 为 8 时附加时间戳信息
                    if (HeaderConfig.getProductId() == 8) {
                        // Both times come from the last event in the list, the newest batch of
                        // measurements.
                        outputLocation.putOptAttr("eventUnixTime",
                                request.events().get(request.events().size() - 1).unixTimeMillis);
                        outputLocation.putOptAttr("eventTickTime",
                                request.events().get(request.events().size() - 1).tickTime);
                    }

                    // 标记软件 GNSS 定位类型为 3（3DMA）
                    outputLocation.putOptAttr("softGnssType", 3);
                    // Logged only on the delivery path, after the location has been tagged.
                    TestCaseUtil.writeLog("3dma success");

                    if (HeaderConfig.getProductId() == 8) {
                        ALLog.d("gnss3dma", "onGnssAlogComplete:" + outputLocation);
                    }

                    // 将最终定位结果投递给上层回调（状态码 -1）
                    output.deliver(-1, outputLocation);

                    // 更新历史定位，供下次节流判断使用
                    lastLocation = outputLocation;
                } else {
                    if (HeaderConfig.getProductId() == 8) {
                        ALLog.d("gnss3dma", "callback == null");
                    }
                }
            } catch (Exception e) {
                // 捕获所有异常，记录日志后退出
                ALLog.e("gnss3dma", e);
            }
        }
    }

    // endregion
}
