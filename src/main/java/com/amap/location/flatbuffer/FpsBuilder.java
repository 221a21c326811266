/*
 * Serializes one positioning fix, plus optional serving and neighbour cells and a wifi scan, into
 * a single FlatBuffers byte array with the inherited builder. buildFps is the only entry point. It
 * resets the builder, then builds the location, cells and wifi sub-objects, and only then opens
 * the root table, because FlatBuffers cannot start a table while another object is being built.
 * Before anything is written, each cell's age and each wifi's freshness are refreshed in place
 * from SignalCacheFacade, so the input lists are mutated. LTE and NR signal values are packed into
 * one int by packSignal4 and packSignal3, whose format depends on a cloud flag read once and
 * cached statically.
 */
package com.amap.location.flatbuffer;

import com.amap.location.signal.SignalCacheFacade;
import com.amap.location.collection.request.bean.RequestData;
import com.amap.location.collection.schema.table.CdmaCellWriter;
import com.amap.location.collection.schema.table.CellEntryWriter;
import com.amap.location.collection.schema.table.CellListWriter;
import com.amap.location.collection.schema.table.CellPosWriter;
import com.amap.location.collection.schema.table.CellRecordWriter;
import com.amap.location.collection.schema.table.CdmaPosWriter;
import com.amap.location.collection.schema.table.FpsRootWriter;
import com.amap.location.collection.schema.table.GsmCellWriter;
import com.amap.location.collection.schema.table.LocationWriter;
import com.amap.location.collection.schema.table.LteCellWriter;
import com.amap.location.collection.schema.table.NrCellWriter;
import com.amap.location.collection.schema.table.NrPosWriter;
import com.amap.location.collection.schema.table.WcdmaCellWriter;
import com.amap.location.collection.schema.table.WifiVectorWriter;
import com.amap.location.collection.schema.table.WifiWriter;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellNr;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.log.ALLog;

import java.util.List;

/**
 * One instance owns one builder, and each buildFps call resets it, so an instance must not serve
 * two builds at the same time.
 */
public class FpsBuilder extends BufferBuilderBase {

    /**
     * Lazily loaded from the "newapicol" cloud setting, defaulting to false, on the first
     * packSignal3 or packSignal4 call in the process, and then reused by both methods for every
     * later call.
     */
    private static Boolean newApiCloud;

    public FpsBuilder() {
        super(2048);
    }

    /**
     * Returns the offset of the wrapped wifi vector, or -1 for an empty list. buildFps only calls
     * it with at least one entry.
     */
    private int buildWifi(long macMain, List<AmapWifi> wifis) {
        // build wifi
        int wifisPos = -1;
        // This overwrites wifi.freshness on the caller's objects before they are serialized, so
        // the written value comes from the signal cache, not from the scan.
        updateWifiFreshness(wifis);
        int wifiCount = wifis.size();
        if (wifiCount > 0) {
            int[] oneWifiPos = new int[wifiCount];
            for (int wi = 0; wi < wifiCount; wi++) {
                AmapWifi wifi = wifis.get(wi);

                // The SSID string must be created before WifiWriter.write opens the wifi table,
                // since FlatBuffers forbids creating objects inside an open table.
                int ssid = this.builder.createString(wifi.ssid);
                // The -1 check stops an entry whose mac is -1 from being marked main when macMain
                // is also -1.
                boolean isMain = wifi.mac == macMain && wifi.mac != -1;

                oneWifiPos[wi] = WifiWriter.write(this.builder, isMain, wifi.mac, (short) wifi.rssi, ssid, wifi.freshness, (short) wifi.frequency);
            }
            int wifisV = WifiVectorWriter.write(this.builder, oneWifiPos);
            // The vector is written first and then wrapped in its own table, and the wrapper's
            // offset is what the root stores.
            wifisPos = WifiVectorWriter.write(this.builder, wifisV);
        }
        return wifisPos;
    }

    /**
     * Writes the serving cells as typed records and the neighbour cells as lighter position
     * entries, then joins both lists with the request tag and type. It returns -1 if any serving
     * cell is of an unrecognised subtype, which makes buildFps leave cells out entirely.
     * request.neighborCells must be non-null, otherwise the exception reaches buildFps, which then
     * returns null.
     */
    private int buildCells(RequestData request) {
        int[] cellPoses;
        int cellPos;
        // Serving-cell ages are refreshed from the signal cache in place before they are read into
        // (short) oneCell.age below.
        updateCellAges(request.cells);
        int cellCount = request.cells.size();
        cellPoses = new int[cellCount];
        for (int ci = 0; ci < cellCount; ci++) {
            AmapCell oneCell = request.cells.get(ci);
            cellPos = -1;
            // Serving-cell type codes are GSM 1, CDMA 2, LTE 3, WCDMA 4 and NR 5, and each record
            // is written by a different writer.
            int posType = 0;
            // TODO 重构重复代码
            if (oneCell instanceof AmapCellGsm) {
                AmapCellGsm gsmCell = (AmapCellGsm) oneCell;
                if (!gsmCell.newApi) {
                    // gsm不采集新增的字段
                    cellPos = GsmCellWriter.write(
                            this.builder,
                            gsmCell.lac,
                            gsmCell.cid,
                            gsmCell.signalStrength,
                            gsmCell.psc
                    );
                } else {
                    cellPos = GsmCellWriter.write(
                            this.builder,
                            gsmCell.getMccInt(),
                            gsmCell.getMncInt(),
                            gsmCell.lac,
                            gsmCell.cid,
                            gsmCell.signalStrength,
                            gsmCell.arfcn,
                            gsmCell.bsic,
                            gsmCell.asuLevel,
                            gsmCell.psc,
                            gsmCell.timingAdvance
                    );
                }
                posType = 1;
            } else if (oneCell instanceof AmapCellLte) {
                AmapCellLte lteCell = (AmapCellLte) oneCell;
                cellPos = LteCellWriter.write(
                        this.builder,
                        lteCell.getMccInt(),
                        lteCell.getMncInt(),
                        lteCell.tac,
                        lteCell.ci,
                        lteCell.pci,
                        lteCell.signalStrength,
                        lteCell.earfcn,
                        packSignal4(lteCell.rsrp, lteCell.rsrq, lteCell.rssnr, lteCell.asuLevel),
                        lteCell.timingAdvance
                );
                posType = 3;
            } else if (oneCell instanceof AmapCellCdma) {
                AmapCellCdma cdmaCell = (AmapCellCdma) oneCell;
                if (!cdmaCell.newApi) {
                    // cdma不采集新增的字段
                    cellPos = CdmaCellWriter.write(
                            this.builder,
                            cdmaCell.sid,
                            cdmaCell.nid,
                            cdmaCell.bid,
                            cdmaCell.latitude,
                            cdmaCell.longitude,
                            cdmaCell.signalStrength
                    );
                } else {
                    cellPos = CdmaCellWriter.write(
                            this.builder,
                            cdmaCell.sid,
                            cdmaCell.nid,
                            cdmaCell.bid,
                            cdmaCell.latitude,
                            cdmaCell.longitude,
                            cdmaCell.signalStrength,
                            cdmaCell.asuLevel
                    );
                }
                posType = 2;
            } else if (oneCell instanceof AmapCellWcdma) {
                AmapCellWcdma wcdmaCell = (AmapCellWcdma) oneCell;
                cellPos = WcdmaCellWriter.write(
                        this.builder,
                        wcdmaCell.getMccInt(),
                        wcdmaCell.getMncInt(),
                        wcdmaCell.lac,
                        wcdmaCell.cid,
                        wcdmaCell.psc,
                        wcdmaCell.signalStrength,
                        wcdmaCell.uarfcn,
                        wcdmaCell.asuLevel
                );
                posType = 4;
            } else if (oneCell instanceof AmapCellNr) {
                AmapCellNr nrCell = (AmapCellNr) oneCell;
                cellPos = NrCellWriter.write(
                        this.builder,
                        nrCell.getMccInt(),
                        nrCell.getMncInt(),
                        nrCell.tac,
                        nrCell.pci,
                        nrCell.nci,
                        nrCell.signalStrength,
                        packSignal3(nrCell.ssRsrq, nrCell.ssSinr, nrCell.asuLevel),
                        nrCell.nrarfcn
                );
                posType = 5;
            }

            // Any cell that matched none of the five subtypes aborts the whole cell list, not just
            // that entry.
            if (cellPos == -1) {
                return -1;
            }

            byte mainB = 0;
            if (oneCell.main) {
                mainB = 1;
            }

            byte newApiB = 0;
            if (oneCell.newApi) {
                newApiB = 1;
            }
            // The type-specific table has to be finished before the record that references it,
            // which is why cellPos is built first.
            cellPoses[ci] = CellRecordWriter.write(
                    this.builder,
                    mainB,
                    newApiB,
                    (short) oneCell.age,
                    (byte) posType,
                    cellPos
            );
        }
        // The tag string and the serving vector are created before the neighbour loop, and the
        // outer list table is only opened after both vectors exist.
        int tag = this.builder.createString(request.tag);
        int cellsV = CellListWriter.write(this.builder, cellPoses);

        // write neighboring cells
        int neighboringCellCount = request.neighborCells.size();
        int[] neighboringCellPoses = new int[neighboringCellCount];
        for (int ci = 0; ci < neighboringCellCount; ci++) {
            AmapCell oneCell = request.neighborCells.get(ci);
            // Age is in whole seconds since the neighbour's last update. For example, 40 500 ms
            // gives 40.
            long age = (AmapContext.getPlatformStatus().getCurrentTimeMillis() - oneCell.lastUpdateUtcMills) / 1000;
            // This keeps the value inside the short cast below. For example, a ten-hour-old cell
            // gives 36 000 seconds, which becomes 32 767. A last-update time in the future also
            // becomes 32 767.
            if (age > Short.MAX_VALUE || age < 0) {
                age = Short.MAX_VALUE;
            }
            // Neighbour codes differ from the serving ones: GSM, LTE and WCDMA share code 1
            // through CellPosWriter, CDMA is 2 and NR is 3. An unrecognised subtype is still
            // written, with type 0 and offset 0, instead of aborting.
            cellPos = 0;
            int posType = 0;
            if (oneCell instanceof AmapCellGsm) {
                AmapCellGsm gsmCell = (AmapCellGsm) oneCell;
                cellPos = CellPosWriter.write(
                        this.builder,
                        (byte) 1,
                        gsmCell.lac,
                        gsmCell.cid,
                        (short) age
                );
                posType = 1;
            } else if (oneCell instanceof AmapCellLte) {
                AmapCellLte lteCell = (AmapCellLte) oneCell;
                cellPos = CellPosWriter.write(
                        this.builder,
                        (byte) 1,
                        lteCell.tac,
                        lteCell.ci,
                        (short) age
                );
                posType = 1;
            } else if (oneCell instanceof AmapCellCdma) {
                AmapCellCdma cdmaCell = (AmapCellCdma) oneCell;
                cellPos = CdmaPosWriter.write(
                        this.builder,
                        (byte) 2,
                        cdmaCell.sid,
                        cdmaCell.nid,
                        cdmaCell.bid,
                        (short) age
                );
                posType = 2;
            } else if (oneCell instanceof AmapCellWcdma) {
                AmapCellWcdma wcdmaCell = (AmapCellWcdma) oneCell;
                cellPos = CellPosWriter.write(
                        this.builder,
                        (byte) 1,
                        wcdmaCell.lac,
                        wcdmaCell.cid,
                        (short) age
                );
                posType = 1;
            } else if (oneCell instanceof AmapCellNr) {
                AmapCellNr nrCell = (AmapCellNr) oneCell;
                cellPos = NrPosWriter
                        .write(
                                this.builder,
                                (byte) 3,
                                nrCell.tac,
                                nrCell.nci,
                                (short) age
                        );
                posType = 3;
            }
            neighboringCellPoses[ci] = CellEntryWriter.write(this.builder, (byte) posType, cellPos);
        }
        // This vector is finished before CellListWriter.write opens the outer table that points to
        // it.
        int neighboringCellV = CellListWriter.writeNeighbors(this.builder, neighboringCellPoses);
        cellPos = CellListWriter.write(
                this.builder,
                tag,
                request.type,
                cellsV,
                neighboringCellV
        );
        return cellPos;
    }

    /**
     * btime and etime are both set to the fix time. Coordinates are scaled to micro-degrees and
     * truncated, so a longitude of 116.3971289 becomes 116397128. Altitude, accuracy and speed are
     * truncated to ints, and bearing is truncated to a short.
     */
    private int buildLocation(AmapLocation location) {
        long btime = location.getLocationUtcTime();
        long etime = location.getLocationUtcTime();
        int lon = (int) (location.getLongitude() * 1E06);
        int lat = (int) (location.getLatitude() * 1E06);
        int alt = (int) location.getAltitude();
        int accuracy = (int) location.getAccuracy();
        int speed = (int) location.getSpeed();
        short bearing = (short) location.getBearing();
        // The satellite count comes from an optional attribute and is 0 when absent. The byte cast
        // wraps any value above 127.
        byte satCnt = (byte) location.getOptAttrInt("satelliteCount", 0);
        return LocationWriter
                .write(
                        this.builder,
                        etime,
                        btime,
                        lon,
                        lat,
                        alt,
                        accuracy,
                        speed,
                        bearing,
                        satCnt
                );
    }

    /**
     * The cache key is built from a per-type pair: lac and cid for GSM and WCDMA, tac and ci for
     * LTE, nid and bid for CDMA, and tac with nci narrowed to int for NR. Cells of any other type
     * keep their existing age.
     */
    private static void updateCellAges(List<AmapCell> cells) {
        if (cells == null || cells.size() == 0) {
            return;
        }

        for (AmapCell cell : cells) {
            if (cell instanceof AmapCellGsm) {
                AmapCellGsm gsmCell = (AmapCellGsm) cell;
                cell.age = SignalCacheFacade.getCellAge(SignalCacheFacade.packKey(gsmCell.lac, gsmCell.cid));
            } else if (cell instanceof AmapCellLte) {
                AmapCellLte lteCell = (AmapCellLte) cell;
                cell.age = SignalCacheFacade.getCellAge(SignalCacheFacade.packKey(lteCell.tac, lteCell.ci));
            } else if (cell instanceof AmapCellWcdma) {
                AmapCellWcdma wcdmaCell = (AmapCellWcdma) cell;
                cell.age = SignalCacheFacade.getCellAge(SignalCacheFacade.packKey(wcdmaCell.lac, wcdmaCell.cid));
            } else if (cell instanceof AmapCellCdma) {
                AmapCellCdma cdmaCell = (AmapCellCdma) cell;
                cell.age = SignalCacheFacade.getCellAge(SignalCacheFacade.packKey(cdmaCell.nid, cdmaCell.bid));
            } else if (cell instanceof AmapCellNr) {
                AmapCellNr nrCell = (AmapCellNr) cell;
                cell.age = SignalCacheFacade.getCellAge(SignalCacheFacade.packKey(nrCell.tac, (int) nrCell.nci));
            }
        }
    }

    /**
     * The list must be non-null. Each entry's freshness is replaced with the cached age for its
     * mac.
     */
    private static void updateWifiFreshness(List<AmapWifi> wifis) {
        for (AmapWifi wifi : wifis) {
            wifi.freshness = SignalCacheFacade.getWifiAge(wifi.mac);
        }
    }

    /**
     * Returns the finished bytes, or null if any step throws, for example with a null location. Cells
     * and wifi are optional; only the location is always written.
     */
    public byte[] buildFps(AmapLocation location, RequestData request, long macMain, List<AmapWifi> wifis) {
        // Resetting first discards the bytes of any earlier build on this instance, so a result
        // returned earlier stays valid only because sizedByteArray hands out its own array.
        super.reset();
        byte[] result = null;
        try {
            int locPos = buildLocation(location);
            // build cells
            int cellsPos = -1;
            if (request != null && request.cells != null && request.cells.size() > 0) {
                cellsPos = buildCells(request);
            }

            // build wifi
            int wifisPos = -1;
            if (wifis != null && wifis.size() > 0) {
                wifisPos = buildWifi(macMain, wifis);
            }

            // The root table is opened only after every child offset exists, and each optional
            // field is set only when its builder produced a positive offset.
            FpsRootWriter.start(this.builder);
            FpsRootWriter.setLocation(this.builder, locPos);
            if (cellsPos > 0) {
                FpsRootWriter.setCells(this.builder, cellsPos);
            }
            if (wifisPos > 0) {
                FpsRootWriter.setWifi(this.builder, wifisPos);
            }
            int root = FpsRootWriter.end(this.builder);
            this.builder.finish(root);
            result = this.builder.sizedByteArray();
        } catch (Throwable e) {
            ALLog.e("fpsbld", e);
        }
        return result;
    }

    /**
     * Packs NR ssRsrq, ssSinr and asuLevel into one int when the cloud flag is on, and otherwise
     * returns asuLevel unchanged. Each value is clamped to one past its range and shifted so it
     * starts at 1, which leaves 0 free.
     */
    private static int packSignal3(int rsrq, int sinr, int asuLevel) {
        if (newApiCloud == null) {
            newApiCloud = AmapCloudManager.getInstance().getCloud("newapicol", false);
        }

        // Unboxing relies on the cache having just been filled. getCloud is assumed to return a
        // non-null value.
        if (newApiCloud) {
            if (rsrq < -140) {
                rsrq = -141; // 最小范围-140 超出则 -141
            } else if (rsrq > 100) {
                rsrq = -42; // 最大范围100 超出则 -42
            }

            // For example, ssRsrq -12 becomes 130, ssSinr 10 becomes 35 and asuLevel 40 becomes
            // 42, so the result is 130<<16 | 35<<8 | 42.
            rsrq = rsrq + 142; // 移动区间 [1..242] 1byte

            if (sinr < -23) {
                sinr = -24; // 最小范围-23 超出则 -24
            } else if (sinr > 100) {
                sinr = 101; // 最大范围100 超出则 101
            }

            sinr = sinr + 25; // 移动区间 [1..126] 1byte

            if (asuLevel < 0) {
                asuLevel = -1; // 最小范围0 超出则 -1
            } else if (asuLevel > 97) {
                asuLevel = 98; // 最大范围97 超出则 98
            }

            asuLevel = 2 + asuLevel; // 移动区间 [1..100] 1byte

            rsrq = rsrq << 16;
            sinr = sinr << 8;

            return (rsrq | sinr | asuLevel);
        } else {
            // With the flag off, the raw asuLevel is written unclamped and unshifted, so readers
            // must know which format was used.
            return asuLevel;
        }
    }

    /**
     * Packs LTE rsrp, rsrq, rssnr and asuLevel into the four bytes of one int, from high to low,
     * when the cloud flag is on. Otherwise it returns the raw asuLevel.
     */
    private static int packSignal4(int rsrp, int rsrq, int rssnr, int asuLevel) {
        if (newApiCloud == null) {
            newApiCloud = AmapCloudManager.getInstance().getCloud("newapicol", false);
        }

        if (newApiCloud) {
            if (rsrp < -140) {
                rsrp = -141; // 最小范围-140 超出则 -141
            } else if (rsrp > -43) {
                rsrp = -42; // 最大范围-43 超出则 -42
            }

            // Each field is clamped and offset the same way. For example, rsrp -100 becomes 42,
            // rsrq -10 becomes 36, rssnr 5 becomes 37 and asuLevel 30 becomes 32.
            rsrp = rsrp + 142; // 移动区间 [1..100] 1byte

            if (rsrq < -44) {
                rsrq = -45; // 最小范围-44 超出则 -45
            } else if (rsrq > 3) {
                rsrq = 4; // 最大范围3 超出则 4
            }

            rsrq = rsrq + 46; // 移动区间 [1..50] 1byte

            if (rssnr < -30) {
                rssnr = -31; // 最小范围-30 超出则 -31
            } else if (rssnr > 40) {
                rssnr = 41; // 最大范围40 超出则 41
            }

            rssnr = rssnr + 32; // 移动区间 [1..73] 1byte

            if (asuLevel < 0) {
                asuLevel = -1; // 最小范围0 超出则 -1
            } else if (asuLevel > 99) {
                asuLevel = 100; // 最大范围99 超出则 100
            }

            asuLevel = 2 + asuLevel; // 移动区间 [1..102] 1byte

            rsrp = rsrp << 24;
            rsrq = rsrq << 16;
            rssnr = rssnr << 8;

            // The rsrp byte sits in the top 8 bits, so a field value of 128 or more would make the
            // int negative. Here its maximum is 100.
            return (rsrp | rsrq | rssnr | asuLevel);
        } else {
            return asuLevel;
        }
    }
}
