/*
 * Holds the parameters of one location request: device and app identity strings, GPS settings,
 * cell, wifi, bluetooth and context data, and raw bytes. Most identity getters resolve a value in
 * two steps. A non-empty value stored in baseMessage under a fixed key wins, and otherwise the
 * field set through the matching setter is returned. Version lives only in baseMessage, and
 * getWifiMac validates a "smac" entry from baseMessage before preferring it. Replacing baseMessage
 * through setBaseMessage therefore changes what all of these getters return. The constructor fills
 * in default messages, enum defaults and zeros.
 */
package com.autonavi.aps.protocol.aps.request.model.params;

import com.autonavi.aps.protocol.aps.common.util.ByteUtils;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.request.model.fields.ExtraInfo;
import com.autonavi.aps.protocol.aps.request.model.fields.GpsMocking;
import com.autonavi.aps.protocol.aps.request.model.fields.GpsType;
import com.autonavi.aps.protocol.aps.request.model.fields.HisLocCtxs;
import com.autonavi.aps.protocol.aps.request.model.fields.InfType;
import com.autonavi.aps.protocol.aps.request.model.fields.holder.FieldsHolder;
import com.autonavi.aps.protocol.aps.request.model.fields.bluetooth.Bluetooths;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.CdmaCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmNbCells;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.HistoryCells;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.NewApiCells;
import com.autonavi.aps.protocol.aps.request.model.fields.context.ContextData;
import com.autonavi.aps.protocol.aps.request.model.fields.context.ContextInfo;
import com.autonavi.aps.protocol.aps.request.model.fields.context.TrackPoints;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.NbWifis;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.WifiData;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.WifiMac;
import com.autonavi.aps.protocol.aps.request.model.message.base.BaseMessage;
import com.autonavi.aps.protocol.aps.request.model.message.base.LocMessage;

/**
 * 请求参数
 *
 */
public class RequestParams {
    /**
     * Not set by the constructor, so it stays null until setFieldsHolder is called.
     */
    private FieldsHolder fieldsHolder;
    private LocMessage locMessage;
    /**
     * Read by every overriding getter and by getVersion and setVersion, so it must not be null
     * when they are called.
     */
    private BaseMessage baseMessage;
    /**
     * Starts as a new ExtraInfo and is replaced wholesale by setExtraInfoHolder.
     */
    private ExtraInfo extraInfo;
    /**
     * These strings are only fallbacks for their getters whenever baseMessage holds a non-empty
     * value under the same name.
     */
    private String src;
    private String license;
    private String key;
    private String serverIp;
    private String model;
    private String os;
    private String appName;
    private String imeiId;
    private String imsi;
    /**
     * Returned by getWifiMac only when baseMessage has no acceptable "smac" value.
     */
    private WifiMac wifiMac;
    private String adiu;
    private String sdkVer;
    private String colVer;
    private String utdId;
    private String sn;
    private String oaid;
    private String networkOperator;
    /**
     * Unlike the identity strings above, this field is read directly by getExtra, with no
     * baseMessage lookup.
     */
    private String extra;
    /**
     * Defaults are InfType.Unknown, GpsType.Hardware and GpsMocking.Real.
     */
    private InfType infType;
    private GpsType gpsType;
    private GpsMocking gpsMocking;
    private double accuracy;
    private double altitude;
    /**
     * Shorts that default to 0. They are plain fields, not looked up in baseMessage.
     */
    private short sid;
    private short nid;
    private short bid;
    private short lac;
    private GsmCell gsmCell;
    private CdmaCell cdmaCell;
    private NewApiCells newApiCells;
    private WifiData wifiData;
    private NbWifis nbWifis;
    private TrackPoints trackPoints;
    private ContextInfo contextInfo;
    private Bluetooths bluetooths;
    private ContextData contextData;
    /**
     * The setter and getter hand over the same array reference, with no copy.
     */
    private byte[] rawBytes;
    private HistoryCells historyCells;
    private HisLocCtxs hisLocCtxs;

    /**
     * Creates fresh LocMessage, BaseMessage and ExtraInfo objects so that getters relying on
     * baseMessage work at once. All other references start null and the numbers start at 0.0 or 0.
     */
    public RequestParams() {
        this.locMessage = new LocMessage();
        this.baseMessage = new BaseMessage();
        this.extraInfo = new ExtraInfo();
        this.src = null;
        this.license = null;
        this.key = null;
        this.serverIp = null;
        this.model = null;
        this.os = null;
        this.appName = null;
        this.imeiId = null;
        this.imsi = null;
        this.wifiMac = null;
        this.sdkVer = null;
        this.colVer = null;
        this.utdId = null;
        this.adiu = null;
        this.extra = null;
        this.infType = InfType.Unknown;
        this.gpsType = GpsType.Hardware;
        this.gpsMocking = GpsMocking.Real;
        this.accuracy = 0.0;
        this.altitude = 0.0;
        this.sid = 0;
        this.nid = 0;
        this.bid = 0;
        this.lac = 0;
        this.gsmCell = null;
        this.cdmaCell = null;
        this.networkOperator = null;
        this.newApiCells = null;
        this.wifiData = null;
        this.nbWifis = null;
        this.trackPoints = null;
        this.contextInfo = null;
        this.bluetooths = null;
        this.contextData = null;
        this.rawBytes = null;
        this.historyCells = null;
        this.sn = null;
        this.hisLocCtxs = null;
        this.oaid = null;
    }

    /**
     * The value from baseMessage key "src" wins when ByteUtils.isNotEmpty accepts it. With the
     * field set to "a" and baseMessage holding "b", this returns "b". With baseMessage empty or
     * null, it returns "a".
     */
    public String getSrc() {
        String finalValue = this.src;
        String srcBaseMessage = baseMessage.getValue("src");
        if (ByteUtils.isNotEmpty(srcBaseMessage)) {
            finalValue = srcBaseMessage;
        }
        return finalValue;
    }

    /**
     * Same precedence as getSrc, using the baseMessage key "license".
     */
    public String getLicense() {
        String finalValue = this.license;
        String licenseFromBaseMessage = baseMessage.getValue("license");
        if (ByteUtils.isNotEmpty(licenseFromBaseMessage)) {
            finalValue = licenseFromBaseMessage;
        }
        return finalValue;
    }

    /**
     * Same precedence, using the baseMessage key "key". A key set through setKey is hidden
     * whenever baseMessage carries one.
     */
    public String getKey() {
        String finalValue = this.key;
        String keyFromBaseMessage = baseMessage.getValue("key");
        if (ByteUtils.isNotEmpty(keyFromBaseMessage)) {
            finalValue = keyFromBaseMessage;
        }
        return finalValue;
    }

    /**
     * Same precedence, using the baseMessage key "serverIp".
     */
    public String getServerIp() {
        String finalValue = this.serverIp;
        String serverIpFromBaseMessage = baseMessage.getValue("serverIp");
        if (ByteUtils.isNotEmpty(serverIpFromBaseMessage)) {
            finalValue = serverIpFromBaseMessage;
        }
        return finalValue;
    }

    /**
     * Same precedence, using the baseMessage key "model".
     */
    public String getModel() {
        String finalValue = this.model;
        String modelFromBaseMessage = baseMessage.getValue("model");
        if (ByteUtils.isNotEmpty(modelFromBaseMessage)) {
            finalValue = modelFromBaseMessage;
        }
        return finalValue;
    }

    public String getOs() {
        String finalValue = this.os;
        String osFromBaseMessage = baseMessage.getValue("os");
        if (ByteUtils.isNotEmpty(osFromBaseMessage)) {
            finalValue = osFromBaseMessage;
        }
        return finalValue;
    }

    public String getAppName() {
        String finalValue = this.appName;
        String appNameFromBaseMessage = baseMessage.getValue("appName");
        if (ByteUtils.isNotEmpty(appNameFromBaseMessage)) {
            finalValue = appNameFromBaseMessage;
        }
        return finalValue;
    }

    /**
     * Same precedence, using the baseMessage key "imeiId". Note that the key matches the field
     * name here, not a shorter form.
     */
    public String getImeiId() {
        String finalValue = this.imeiId;
        String imeiIdFromBaseMessage = baseMessage.getValue("imeiId");
        if (ByteUtils.isNotEmpty(imeiIdFromBaseMessage)) {
            finalValue = imeiIdFromBaseMessage;
        }
        return finalValue;
    }

    public String getImsi() {
        String finalValue = this.imsi;
        String imsiFromBaseMessage = baseMessage.getValue("imsi");
        if (ByteUtils.isNotEmpty(imsiFromBaseMessage)) {
            finalValue = imsiFromBaseMessage;
        }
        return finalValue;
    }

    /**
     * Same precedence, using the baseMessage key "adiu".
     */
    public String getAdiu() {
        String finalValue = this.adiu;
        String adiuFromBaseMessage = baseMessage.getValue("adiu");
        if (ByteUtils.isNotEmpty(adiuFromBaseMessage)) {
            finalValue = adiuFromBaseMessage;
        }
        return finalValue;
    }

    public String getSdkVer() {
        String finalValue = this.sdkVer;
        String sdkVerFromBaseMessage = baseMessage.getValue("sdkVer");
        if (ByteUtils.isNotEmpty(sdkVerFromBaseMessage)) {
            finalValue = sdkVerFromBaseMessage;
        }
        return finalValue;
    }

    public String getColVer() {
        String finalValue = this.colVer;
        String colVerFromBaseMessage = baseMessage.getValue("colVer");
        if (ByteUtils.isNotEmpty(colVerFromBaseMessage)) {
            finalValue = colVerFromBaseMessage;
        }
        return finalValue;
    }

    /**
     * Same precedence, using the baseMessage key "utdId".
     */
    public String getUtdId() {
        String finalValue = this.utdId;
        String utdIdFromBaseMessage = baseMessage.getValue("utdId");
        if (ByteUtils.isNotEmpty(utdIdFromBaseMessage)) {
            finalValue = utdIdFromBaseMessage;
        }
        return finalValue;
    }

    public String getSn() {
        String finalValue = this.sn;
        String snFromBaseMessage = baseMessage.getValue("sn");
        if (ByteUtils.isNotEmpty(snFromBaseMessage)) {
            finalValue = snFromBaseMessage;
        }
        return finalValue;
    }

    public String getOaid() {
        String finalValue = this.oaid;
        String oaidFromBaseMessage = baseMessage.getValue("oaid");
        if (ByteUtils.isNotEmpty(oaidFromBaseMessage)) {
            finalValue = oaidFromBaseMessage;
        }
        return finalValue;
    }

    /**
     * Same precedence, using the baseMessage key "networkOperator". This is the last getter in the
     * class that consults baseMessage for a string.
     */
    public String getNetworkOperator() {
        String finalValue = this.networkOperator;
        String networkOperatorFromBaseMessage = baseMessage.getValue("networkOperator");
        if (ByteUtils.isNotEmpty(networkOperatorFromBaseMessage)) {
            finalValue = networkOperatorFromBaseMessage;
        }
        return finalValue;
    }

    /**
     * From here on the getters return their fields directly, with no override from baseMessage.
     */
    public double getAltitude() {
        return this.altitude;
    }

    public short getSid() {
        return this.sid;
    }

    public short getNid() {
        return this.nid;
    }

    public short getBid() {
        return this.bid;
    }

    public short getLac() {
        return this.lac;
    }

    public GsmCell getGsmCell() {
        return this.gsmCell;
    }

    public CdmaCell getCdmaCell() {
        return this.cdmaCell;
    }

    public GsmNbCells getGsmNbCells() {
        return null;
    }

    public NewApiCells getNewApiCells() {
        return this.newApiCells;
    }

    public WifiData getWifiData() {
        return this.wifiData;
    }

    public NbWifis getNbWifis() {
        return this.nbWifis;
    }

    public TrackPoints getTrackPoints() {
        return this.trackPoints;
    }

    public ContextInfo getContextInfo() {
        return this.contextInfo;
    }

    public Bluetooths getBluetooths() {
        return this.bluetooths;
    }

    public ContextData getContextData() {
        return this.contextData;
    }

    /**
     * Returns the array last passed to setRawBytes, or null by default.
     */
    public byte[] getRawBytes() {
        return this.rawBytes;
    }

    public HistoryCells getHistoryCells() {
        return this.historyCells;
    }

    public HisLocCtxs getHisLocCtxs() {
        return this.hisLocCtxs;
    }

    public FieldsHolder getFieldsHolder() {
        return this.fieldsHolder;
    }

    public byte[] getOtherBytes() {
        return null;
    }

    /**
     * Reads the version from whichever baseMessage is current, since RequestParams keeps no copy
     * of its own.
     */
    public Version getVersion() {
        return baseMessage.getVersion();
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * Writes into the current baseMessage. A later setBaseMessage call drops this version unless
     * the new message carries one.
     */
    public void setVersion(Version version) {
        baseMessage.setVersion(version);
    }

    public void setGpsMocking(GpsMocking gpsMocking) {
        this.gpsMocking = gpsMocking;
    }

    public void setGpsType(GpsType gpsType) {
        this.gpsType = gpsType;
    }

    public void setHisLocCtxs(HisLocCtxs hisLocCtxs) {
        this.hisLocCtxs = hisLocCtxs;
    }

    public void setInfType(InfType infType) {
        this.infType = infType;
    }

    /**
     * The only way to give fieldsHolder a value, because the constructor leaves it null.
     */
    public void setFieldsHolder(FieldsHolder fieldsHolder) {
        this.fieldsHolder = fieldsHolder;
    }

    /**
     * Replaces the ExtraInfo created by the constructor. getExtraInfo then returns this object.
     */
    public void setExtraInfoHolder(ExtraInfo extraInfoHolder) {
        this.extraInfo = extraInfoHolder;
    }

    public void setBluetooths(Bluetooths bluetooths) {
        this.bluetooths = bluetooths;
    }

    public void setHistoryCells(HistoryCells historyCells) {
        this.historyCells = historyCells;
    }

    public void setNewApiCells(NewApiCells newApiCells) {
        this.newApiCells = newApiCells;
    }

    public void setCdmaCell(CdmaCell cdmaCell) {
        this.cdmaCell = cdmaCell;
    }

    public void setGsmCell(GsmCell gsmCell) {
        this.gsmCell = gsmCell;
    }

    public void setTrackPoints(TrackPoints trackPoints) {
        this.trackPoints = trackPoints;
    }

    public void setContextInfo(ContextInfo contextInfo) {
        this.contextInfo = contextInfo;
    }

    public void setContextData(ContextData contextData) {
        this.contextData = contextData;
    }

    public void setNbWifis(NbWifis nbWifis) {
        this.nbWifis = nbWifis;
    }

    public void setWifiMac(WifiMac wifiMac) {
        this.wifiMac = wifiMac;
    }

    public void setWifiData(WifiData wifiData) {
        this.wifiData = wifiData;
    }

    /**
     * Replaces the LocMessage created by the constructor. getLocMessage returns whatever was set
     * last.
     */
    public void setLocMessage(LocMessage locMessage) {
        this.locMessage = locMessage;
    }

    /**
     * Swaps the source of every baseMessage override and of the version. Passing null makes those
     * getters throw NullPointerException.
     */
    public void setBaseMessage(BaseMessage baseMessage) {
        this.baseMessage = baseMessage;
    }

    /**
     * Sets only the fallback, so getSrc still returns the value from baseMessage when that one is
     * non-empty.
     */
    public void setSrc(String src) {
        this.src = src;
    }

    public void setSid(short sid) {
        this.sid = sid;
    }

    public void setRawBytes(byte[] rawBytes) {
        this.rawBytes = rawBytes;
    }

    public LocMessage getLocMessage() {
        return this.locMessage;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setNid(short nid) {
        this.nid = nid;
    }

    public BaseMessage getBaseMessage() {
        return this.baseMessage;
    }

    /**
     * Sets only the fallback for getKey.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public void setBid(short bid) {
        this.bid = bid;
    }

    public ExtraInfo getExtraInfo() {
        return this.extraInfo;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setLac(short lac) {
        this.lac = lac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setServerIpUnused(String serverIpUnused) {
        // does nothing
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setImeiId(String imeiId) {
        this.imeiId = imeiId;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setAdiu(String adiu) {
        this.adiu = adiu;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    public void setColVer(String colVer) {
        this.colVer = colVer;
    }

    public void setUtdId(String utdId) {
        this.utdId = utdId;
    }

    /**
     * The "smac" value is accepted only when it is non-empty, exactly 17 characters long, and
     * splits on ':' into 6 parts. For example, "aa:bb:cc:dd:ee:ff" passes and yields a new WifiMac
     * on each call. "aa:bb:cc:dd:eeff:" has 17 characters but splits into only 5 parts, because
     * the trailing empty part is dropped, so it falls back to the stored wifiMac, which is null by
     * default.
     */
    public WifiMac getWifiMac() {
        String mac = baseMessage.getValue("smac");
        if (ByteUtils.isNotEmpty(mac)
                && mac.length() == 17
                && mac.split(":").length == 6) {
            return new WifiMac(mac);
        }
        return this.wifiMac;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setNetworkOperator(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    /**
     * Stored as is and returned unchanged by getExtra.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtraUnused(String extraUnused) {
        // does nothing
    }

    public String getExtra() {
        return this.extra;
    }

    public InfType getInfType() {
        return this.infType;
    }

    public GpsType getGpsType() {
        return this.gpsType;
    }

    public GpsMocking getGpsMocking() {
        return this.gpsMocking;
    }

    /**
     * Returns the value from setAccuracy, or 0.0 when it was never set.
     */
    public double getAccuracy() {
        return this.accuracy;
    }
}
