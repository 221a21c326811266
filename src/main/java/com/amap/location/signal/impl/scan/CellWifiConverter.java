/*
 * Converts Android Wi-Fi and telephony objects into AmapWifi and AmapCell beans. Wi-Fi scan
 * results and the connected WifiInfo each become one AmapWifi, with a freshness in seconds and a
 * wall-clock time. A legacy CellLocation gives at most one cell, and a CellInfo list gives one
 * cell per GSM, CDMA, WCDMA, LTE or NR entry. CellInfo timestamps, whose unit and base vary by
 * platform, are normalised by calcElapsedTimestamp and then mapped to wall-clock time by utcTime.
 * Both methods read clocks from AmapContext's platform status, so their results depend on when
 * they are called.
 */
package com.amap.location.signal.impl.scan;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthNr;
import android.telephony.SignalStrength;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellNr;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.ReflectUtils;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CellWifiConverter {
    /**
     * Returned by splitMccMnc for unusable operator strings. The same array instance is handed out
     * each time, so callers must not modify it.
     */
    private static final String[] defaultMccMnc = {"65535", "65535"};

    public static int asuToDbm(final int asu) {
        // Linear ASU to dBm mapping. For example, asu 31 gives 62 - 113 = -51, and asu 0 gives
        // -113.
        return asu * 2 - 113;
    }

    private static int getHuaweiTac(CellIdentityNr cellIdentityNr) {
        // Integer.MAX_VALUE is kept when the manufacturer check fails or the reflective "getHwTac"
        // call throws; the exception is only logged.
        int tac = Integer.MAX_VALUE;
        if (ManuUtil.isHuawei()) {
            try {
                tac = ReflectUtils.invokeIntMethod(cellIdentityNr, "getHwTac");
            } catch (Exception e) {
                ALLog.d(e);
            }
        }
        return tac;
    }

    /**
     * 把CellInfo的时间戳换算为以elapsedRealtime为基准的毫秒时间戳。
     * 根据传入时间戳与当前时间的比值判断其单位（纳秒、微秒或毫秒）及时间基准，再计算与当前时间的差值。
     * @param cellInfoTimeStamp CellInfo返回的时间戳
     * @return 以elapsedRealtime为基准的毫秒时间戳
     */
    private static long calcElapsedTimestamp(long cellInfoTimeStamp){
        // offset is the age of the CellInfo sample in milliseconds. It stays 0 when the timestamp
        // is unusable, so the result is then the current elapsed time.
        long offset = 0;
        // elapsedRealtime in milliseconds; the nanoTime value is read as well, for samples that
        // use nanoTime as their base.
        final long elapsedTimestamp = AmapContext.getPlatformStatus().getElapsedRealtime();
        final long elapsedNanos = System.nanoTime();

        // 0, Integer.MAX_VALUE and Long.MAX_VALUE are treated as no timestamp.
        if(cellInfoTimeStamp != 0 && cellInfoTimeStamp != Integer.MAX_VALUE && cellInfoTimeStamp != Long.MAX_VALUE){
            // The version-specific unit tests run first, so each SDK's expected unit wins. Then
            // come the generic nanosecond, microsecond and millisecond ratio tests, and last the
            // plain version fallbacks. In the pure long-division tests, the quotient is truncated,
            // so they hold only when the timestamp lies in (now/2, now]. For example, now 100000
            // and ts 99000 give offset 1000. In the nanosecond test, now 100000 and ts 99500000000
            // give a ratio of 1.005, which passes, so the offset is 100000 - 99500 = 500.
            if(Build.VERSION.SDK_INT >= 30 && Math.abs(elapsedTimestamp/cellInfoTimeStamp - 1L) < 0.01) {
                //毫秒级别，与elapsedTimestamp同基准
                offset = elapsedTimestamp - cellInfoTimeStamp;
            }else if(Build.VERSION.SDK_INT == 29 && Math.abs((double) elapsedTimestamp/cellInfoTimeStamp * 1000000d - 1d) < 0.01) {
                //纳秒级别，与elapsedTimestamp同基准
                offset = (long)((elapsedTimestamp - cellInfoTimeStamp/1000000d));
            }else if(Build.VERSION.SDK_INT < 29&& Math.abs(elapsedNanos/cellInfoTimeStamp - 1L) < 0.01) {
                //以System.nanoTime()为基准的纳秒时间戳
                offset = (long) ((elapsedNanos - cellInfoTimeStamp) / 1000000d);
            }else if(Math.abs((double) elapsedTimestamp/cellInfoTimeStamp * 1000000d - 1d) < 0.01) {
                //纳秒级别，与elapsedTimestamp同基准
                offset = (long)((elapsedTimestamp - cellInfoTimeStamp/1000000d));
            }else if(Math.abs((double) elapsedTimestamp/cellInfoTimeStamp * 1000d - 1d) < 0.01) {
                //微秒级别，与elapsedTimestamp同基准
                offset = (long)((elapsedTimestamp - cellInfoTimeStamp/1000d));
            }else if(Math.abs(elapsedTimestamp/cellInfoTimeStamp - 1L) < 0.01) {
                //毫秒级别，与elapsedTimestamp同基准
                offset = elapsedTimestamp - cellInfoTimeStamp;
            }else if(Math.abs(elapsedNanos/cellInfoTimeStamp - 1L) < 0.01) {
                //以System.nanoTime()为基准的纳秒时间戳
                offset = (long) ((elapsedNanos - cellInfoTimeStamp) / 1000000d);
            }else if(Build.VERSION.SDK_INT >= 30){
                //无法判断时按系统版本处理
                offset = elapsedTimestamp - cellInfoTimeStamp;
            }else if(Build.VERSION.SDK_INT == 29){
                // Fallback for SDK 29: the value is read as nanoseconds on the elapsedRealtime
                // base.
                offset = (long)((elapsedTimestamp - cellInfoTimeStamp/1000000d));
            }else if(Build.VERSION.SDK_INT < 29){
                // Fallback below SDK 29: the value is read as nanoseconds on the nanoTime base,
                // and the difference is converted to milliseconds.
                offset = (long) ((elapsedNanos - cellInfoTimeStamp) / 1000000d);
            }
        }

        // A timestamp later than now would give a negative age. Clamping it to 0 keeps the result
        // from going past the current elapsed time.
        offset = offset < 0 ? 0 : offset;
        return elapsedTimestamp - offset;
    }

    /**
     * Null input gives null. The constructor flag is false here, while wifiInfoToWifi passes true.
     */
    private static AmapWifi scanResultToWifi(ScanResult scanResult) {
        if (scanResult == null) {
            return null;
        }
        AmapWifi wifi = new AmapWifi(false);
        wifi.mac = AmapWifi.macToLong(scanResult.BSSID);
        // level is narrowed to short.
        wifi.rssi = (short) scanResult.level;
        wifi.ssid = scanResult.SSID;

        if (Build.VERSION.SDK_INT >= 21) {
            // frequency is only filled from SDK 21 and keeps the bean's default below that.
            wifi.frequency = scanResult.frequency;
        }

        if (Build.VERSION.SDK_INT >= 17) {
            // timestamp的系统时间基准为SystemClock.elapsedRealtimeNanos
            wifi.timestamp = scanResult.timestamp / 1000;
        } else {
            // Without a scan timestamp, the current time is used, so freshness comes out as 0.
            wifi.timestamp = AmapContext.getPlatformStatus().getElapsedRealtime();
        }

        // Age in whole seconds: now 500000 ms and timestamp 497500 ms give 2500 / 1000 = 2. The
        // value is cast to short, and a timestamp in the future is clamped to 0.
        long timeFromScan = (AmapContext.getPlatformStatus().getElapsedRealtime() - wifi.timestamp) / 1000;
        wifi.freshness = (short) timeFromScan;
        if (wifi.freshness < 0) {
            wifi.freshness = 0;
        }
        wifi.lastUpdateUtcMills = utcTime(wifi.timestamp);
        return wifi;
    }

    /**
     * The wall-clock time of an elapsed-realtime time (ms).
     */
    private static long utcTime(long elapsedMillis) {
        // Subtracts the sample's age from the current wall clock. With elapsed now 50000 and
        // elapsedMillis 48000, the result is the wall time minus 2000 ms.
        return AmapContext.getPlatformStatus().getCurrentTimeMillis() - (AmapContext.getPlatformStatus().getElapsedRealtime() - elapsedMillis);
    }

    public static AmapWifi wifiInfoToWifi(WifiInfo wifiInfo) {
        if (wifiInfo == null) {
            return null;
        }
        // The result is null when macToLong yields 0 for the BSSID.
        if (0 == AmapWifi.macToLong(wifiInfo.getBSSID())) {
            return null;
        }
        AmapWifi wifi = new AmapWifi(true);
        if (Build.VERSION.SDK_INT >= 21) {
            wifi.frequency = wifiInfo.getFrequency();
        }
        wifi.mac = AmapWifi.macToLong(wifiInfo.getBSSID());
        wifi.rssi = wifiInfo.getRssi();
        wifi.ssid = wifiInfo.getSSID();
        // The connected AP has no scan time, so now is used, and freshness is 0 unless a second or
        // more passes between the two clock reads.
        wifi.timestamp = AmapContext.getPlatformStatus().getElapsedRealtime();
        wifi.lastUpdateUtcMills = utcTime(wifi.timestamp);
        long timeFromScan = (AmapContext.getPlatformStatus().getElapsedRealtime() - wifi.timestamp) / 1000;
        wifi.freshness = (short) timeFromScan;
        if (wifi.freshness < 0) {
            wifi.freshness = 0;
        }
        return wifi;
    }

    /**
     * Returns a list with at most one cell: GSM or CDMA as matched, and empty for any other or
     * null location. MCC and MNC come from the operator string, and any throwable is logged,
     * returning whatever was built so far.
     */
    public static List<AmapCell> locationToCells(CellLocation cellLocation, SignalStrength signalStrength, String mccMnc) {
        List<AmapCell> cells = new ArrayList<>();
        try {
            String[] mccMncArr = splitMccMnc(mccMnc);
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                AmapCellGsm amapCellGsm = new AmapCellGsm(true, false);
                amapCellGsm.mcc = mccMncArr[0];
                amapCellGsm.mnc = mccMncArr[1];
                amapCellGsm.lac = gsmCellLocation.getLac();
                amapCellGsm.cid = gsmCellLocation.getCid();
                if (Build.VERSION.SDK_INT >= 9) {
                    amapCellGsm.psc = gsmCellLocation.getPsc();
                }
                if (signalStrength != null) {
                    int asu = signalStrength.getGsmSignalStrength();
                    // ASU 99 becomes Integer.MAX_VALUE instead of being converted through
                    // asuToDbm.
                    amapCellGsm.signalStrength = asu == 99 ? Integer.MAX_VALUE : asuToDbm(asu);
                }
                // CellLocation carries no time, so the cell is stamped with the current elapsed
                // time and its wall-clock equivalent.
                amapCellGsm.lastUpdateSystemMills = AmapContext.getPlatformStatus().getElapsedRealtime();
                amapCellGsm.lastUpdateUtcMills = utcTime(amapCellGsm.lastUpdateSystemMills);
                cells.add(amapCellGsm);
            } else if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                AmapCellCdma amapCellCdma = new AmapCellCdma(true, false);
                amapCellCdma.mcc = mccMncArr[0];
                amapCellCdma.mnc = mccMncArr[1];
                amapCellCdma.latitude = cdmaCellLocation.getBaseStationLatitude();
                amapCellCdma.longitude = cdmaCellLocation.getBaseStationLongitude();
                amapCellCdma.sid = cdmaCellLocation.getSystemId();
                amapCellCdma.nid = cdmaCellLocation.getNetworkId();
                amapCellCdma.bid = cdmaCellLocation.getBaseStationId();
                if (signalStrength != null) {
                    // The CDMA dBm value is taken directly, with no ASU conversion.
                    amapCellCdma.signalStrength = signalStrength.getCdmaDbm();
                }
                amapCellCdma.lastUpdateSystemMills = AmapContext.getPlatformStatus().getElapsedRealtime();
                amapCellCdma.lastUpdateUtcMills = utcTime(amapCellCdma.lastUpdateSystemMills);
                cells.add(amapCellCdma);
            }
        } catch (Throwable e) {
            ALLog.w("FPSUtils", "", e);
        }
        return cells;
    }

    /**
     * Never returns null: a null list gives an empty list, and null entries are skipped.
     */
    public static List<AmapWifi> scanResultsToWifi(List<ScanResult> scanResults) {
        List<AmapWifi> wifiList = new ArrayList<>();
        if (scanResults != null) {
            for (ScanResult scanResult : scanResults) {
                AmapWifi amapWifi = scanResultToWifi(scanResult);
                if (amapWifi != null) {
                    wifiList.add(amapWifi);
                }
            }
        }
        return wifiList;
    }

    /**
     * Returns null below SDK 17 or for a null or empty list; otherwise it returns one cell per
     * recognised entry, and unknown types are skipped. Only CDMA takes MCC and MNC from the
     * operator string; the other types read them from their own cell identity. A throwable is
     * logged, and the cells built so far are returned.
     */
    public static List<AmapCell> cellInfosToCells(List<CellInfo> cellInfos, String mccAndMnc) {
        List<AmapCell> cells = new ArrayList<>();
        try {
            if (Build.VERSION.SDK_INT < 17) {
                return null;
            }
            if (cellInfos != null && cellInfos.size() > 0) {
                String[] mccMncArr = splitMccMnc(mccAndMnc);
                int size = cellInfos.size();
                for (int i = 0; i < size; i++) {
                    AmapCell amapCell = null;
                    CellInfo cellInfo = cellInfos.get(i);
                    if (cellInfo instanceof CellInfoCdma) {
                        CellInfoCdma cellinfocdma = (CellInfoCdma) cellInfo;
                        CellIdentityCdma identityCdma = cellinfocdma.getCellIdentity();
                        amapCell = new AmapCellCdma(cellinfocdma.isRegistered(), true);
                        AmapCellCdma amapCellCdma = (AmapCellCdma) amapCell;
                        amapCellCdma.mcc = mccMncArr[0];
                        amapCellCdma.mnc = mccMncArr[1];
                        amapCellCdma.latitude = identityCdma.getLatitude();
                        amapCellCdma.longitude = identityCdma.getLongitude();
                        amapCellCdma.sid = identityCdma.getSystemId();
                        amapCellCdma.nid = identityCdma.getNetworkId();
                        amapCellCdma.bid = identityCdma.getBasestationId();
                        amapCellCdma.signalStrength = cellinfocdma.getCellSignalStrength().getCdmaDbm();
                        amapCellCdma.asuLevel = cellinfocdma.getCellSignalStrength().getAsuLevel();
                        cells.add(amapCellCdma);
                    } else if (cellInfo instanceof CellInfoGsm) {
                        CellInfoGsm cellinfogsm = (CellInfoGsm) cellInfo;
                        CellIdentityGsm identityGsm = cellinfogsm.getCellIdentity();
                        amapCell = new AmapCellGsm(cellinfogsm.isRegistered(), true);
                        AmapCellGsm amapCellGsm = (AmapCellGsm) amapCell;
                        amapCellGsm.mcc = String.valueOf(identityGsm.getMcc());
                        amapCellGsm.mnc = String.valueOf(identityGsm.getMnc());
                        amapCellGsm.lac = identityGsm.getLac();
                        amapCellGsm.cid = identityGsm.getCid();
                        amapCellGsm.signalStrength = cellinfogsm.getCellSignalStrength().getDbm();
                        amapCellGsm.asuLevel = cellinfogsm.getCellSignalStrength().getAsuLevel();
                        if (Build.VERSION.SDK_INT >= 24) {
                            amapCellGsm.arfcn = identityGsm.getArfcn();
                            amapCellGsm.bsic = identityGsm.getBsic();
                        }
                        if (Build.VERSION.SDK_INT >= 26) {
                            amapCellGsm.timingAdvance = cellinfogsm.getCellSignalStrength().getTimingAdvance();
                        }

                        cells.add(amapCellGsm);
                    } else if (Build.VERSION.SDK_INT >= 18 && (cellInfo instanceof CellInfoWcdma)) {
                        CellInfoWcdma cellinfowcdma = (CellInfoWcdma) cellInfo;
                        CellIdentityWcdma identityWcdma = cellinfowcdma.getCellIdentity();
                        amapCell = new AmapCellWcdma(cellinfowcdma.isRegistered(), true);
                        AmapCellWcdma amapCellWcdma = (AmapCellWcdma) amapCell;
                        amapCellWcdma.mcc = String.valueOf(identityWcdma.getMcc());
                        amapCellWcdma.mnc = String.valueOf(identityWcdma.getMnc());
                        amapCellWcdma.lac = identityWcdma.getLac();
                        amapCellWcdma.cid = identityWcdma.getCid();
                        amapCellWcdma.psc = identityWcdma.getPsc();
                        amapCellWcdma.signalStrength = cellinfowcdma.getCellSignalStrength().getDbm();
                        amapCellWcdma.asuLevel = cellinfowcdma.getCellSignalStrength().getAsuLevel();
                        if (Build.VERSION.SDK_INT >= 24) {
                            amapCellWcdma.uarfcn = identityWcdma.getUarfcn();
                        }
                        cells.add(amapCellWcdma);
                    } else if (cellInfo instanceof CellInfoLte) {
                        CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                        CellIdentityLte identityLte = cellInfoLte.getCellIdentity();
                        amapCell = new AmapCellLte(cellInfoLte.isRegistered());
                        AmapCellLte amapCellLte = (AmapCellLte) amapCell;
                        amapCellLte.mcc = String.valueOf(identityLte.getMcc());
                        amapCellLte.mnc = String.valueOf(identityLte.getMnc());
                        amapCellLte.tac = identityLte.getTac();
                        amapCellLte.ci = identityLte.getCi();
                        amapCellLte.pci = identityLte.getPci();
                        amapCellLte.signalStrength = cellInfoLte.getCellSignalStrength().getDbm();
                        amapCellLte.asuLevel = cellInfoLte.getCellSignalStrength().getAsuLevel();
                        if (Build.VERSION.SDK_INT >= 24) {
                            amapCellLte.earfcn = identityLte.getEarfcn();
                        }
                        if (Build.VERSION.SDK_INT >= 17) {
                            amapCellLte.timingAdvance = cellInfoLte.getCellSignalStrength().getTimingAdvance();
                        }
                        if (Build.VERSION.SDK_INT >= 26) {
                            amapCellLte.rsrp = cellInfoLte.getCellSignalStrength().getRsrp();
                            amapCellLte.rsrq = cellInfoLte.getCellSignalStrength().getRsrq();
                            amapCellLte.rssnr = cellInfoLte.getCellSignalStrength().getRssnr();
                        }
                        cells.add(amapCellLte);
                    } else if (Build.VERSION.SDK_INT >= 29 && (cellInfo instanceof CellInfoNr)) {
                        CellInfoNr cellInfoNr = (CellInfoNr) cellInfo;
                        CellIdentityNr identityNr = (CellIdentityNr) cellInfoNr.getCellIdentity();
                        CellSignalStrengthNr signalStrengthNr = (CellSignalStrengthNr) cellInfoNr.getCellSignalStrength();

                        amapCell = new AmapCellNr(cellInfoNr.isRegistered());
                        AmapCellNr amapCellNr = (AmapCellNr) amapCell;

                        // An empty or null MCC or MNC string is stored as "0".
                        amapCellNr.mcc = TextUtils.isEmpty(identityNr.getMccString()) ? "0" : String.valueOf(identityNr.getMccString());
                        amapCellNr.mnc = TextUtils.isEmpty(identityNr.getMncString()) ? "0" : String.valueOf(identityNr.getMncString());
                        amapCellNr.tac = identityNr.getTac();
                        // An NR TAC of Integer.MAX_VALUE is retried through getHuaweiTac, which
                        // also returns MAX_VALUE when the value stays unavailable.
                        if (amapCellNr.tac == Integer.MAX_VALUE && ManuUtil.isHuawei()) {
                            amapCellNr.tac = getHuaweiTac(identityNr);
                        }
                        amapCellNr.pci = identityNr.getPci();
                        amapCellNr.nci = identityNr.getNci();
                        amapCellNr.signalStrength = signalStrengthNr.getSsRsrp();
                        amapCellNr.asuLevel = signalStrengthNr.getAsuLevel();
                        amapCellNr.nrarfcn = identityNr.getNrarfcn();
                        amapCellNr.ssRsrq = signalStrengthNr.getSsRsrq();
                        amapCellNr.ssSinr = signalStrengthNr.getSsSinr();
                        cells.add(amapCellNr);
                    }

                    // amapCell is set only in a matched branch, so skipped types get no
                    // timestamps.
                    if(amapCell != null){
                        // The raw nanosecond timestamp is divided by 1000000 to give milliseconds,
                        // without the unit detection used for timeStamp below.
                        amapCell.lastUpdateSystemMills = cellInfo.getTimeStamp()/1000000L;
                        // From SDK 30 the millisecond getter is used. calcElapsedTimestamp then
                        // normalises either form to elapsed-realtime milliseconds.
                        long cellInfoTimestamp =  Build.VERSION.SDK_INT >= 30 ? cellInfo.getTimestampMillis() : cellInfo.getTimeStamp();
                        amapCell.timeStamp = calcElapsedTimestamp(cellInfoTimestamp);
                        amapCell.lastUpdateUtcMills = utcTime(amapCell.timeStamp);
                    }
                }
            } else {
                cells = null;
            }
        } catch (Throwable e) {
            ALLog.w("FPSUtils", "", e);
        }
        return cells;
    }

    private static String[] splitMccMnc(String mccAndMnc) {
        // Null, empty or fewer than 4 characters gives the shared default array.
        if (TextUtils.isEmpty(mccAndMnc) || mccAndMnc.length() < 4) {
            return defaultMccMnc;
        }
        // The first three chars are the MCC and the rest the MNC, so "46001" gives {"460", "01"}.
        String mcc = mccAndMnc.substring(0, 3);
        String mnc = mccAndMnc.substring(3);
        return new String[]{mcc, mnc};
    }

}
