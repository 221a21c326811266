/*
 * Holds the fields of a decoded answer with plain getters and setters and no checks; ApsResponse
 * reads its points, semantics, detail, source, extra, cellExt, sceneId, raw and code, and only
 * when the model is non-null. Each field stays null, or 0, until set.
 */
package com.autonavi.aps.protocol.aps.response.model.entity;

import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.response.model.header.ResponseHeader;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.DetailInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.PointInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Semantics;

import java.util.List;

/**
 * 应答模型
 * What a decoded answer says: its points, address detail, cell, semantics and extensions. The
 * flag is the status of decoding.
 */
public class ResponseModel {
    private ResponseHeader head;
    private byte[] body;
    private Status flag;
    private DetailInfo detail;
    /**
     * An empty or null list is what makes ApsResponse report a server error.
     */
    private List<PointInfo> points;
    /**
     * Becomes the result type only when non-null, with extra as its description; a null source
     * means no ResultInfo at all, whatever extra holds.
     */
    private String source;
    /**
     * Read as an int for the sub type; null or text that is not a whole number gives 0, so "12"
     * gives 12 and "a1" gives 0.
     */
    private String sceneId;
    /**
     * These are signed Java types: a lac of 40000 set as a short reads back as -25536, and
     * getLac() & 0xFFFF gives 40000 again; a byte holds -128 to 127.
     */
    private short sid;
    private byte nid;
    private byte bid;
    private short lac;
    private String cellExt;
    private String code;
    private String extra;
    /**
     * Only the first entry gives the confidence and floor; each entry's non-null poi goes into the
     * address when a detail is present.
     */
    private List<Semantics> semantics;
    private byte[] raw;

    public ResponseHeader getHead() {
        return head;
    }

    public void setHead(ResponseHeader head) {
        this.head = head;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public Status getFlag() {
        return flag;
    }

    public void setFlag(Status flag) {
        this.flag = flag;
    }

    public DetailInfo getDetail() {
        return detail;
    }

    public void setDetail(DetailInfo detail) {
        this.detail = detail;
    }

    public List<PointInfo> getPoints() {
        return points;
    }

    public void setPoints(List<PointInfo> points) {
        this.points = points;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public short getSid() {
        return sid;
    }

    public void setSid(short sid) {
        this.sid = sid;
    }

    public byte getNid() {
        return nid;
    }

    public void setNid(byte nid) {
        this.nid = nid;
    }

    public byte getBid() {
        return bid;
    }

    public void setBid(byte bid) {
        this.bid = bid;
    }

    public short getLac() {
        return lac;
    }

    public void setLac(short lac) {
        this.lac = lac;
    }

    public String getCellExt() {
        return cellExt;
    }

    public void setCellExt(String cellExt) {
        this.cellExt = cellExt;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public List<Semantics> getSemantics() {
        return semantics;
    }

    public void setSemantics(List<Semantics> semantics) {
        this.semantics = semantics;
    }

    public byte[] getRaw() {
        return raw;
    }

    public void setRaw(byte[] raw) {
        this.raw = raw;
    }
}
