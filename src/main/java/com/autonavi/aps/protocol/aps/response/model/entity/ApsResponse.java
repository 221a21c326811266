package com.autonavi.aps.protocol.aps.response.model.entity;

import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseVo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.AddressInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.PointInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Semantics;

import java.util.List;

/**
 * 定位应答
 * A decoded APS answer as the network locator reads it, built from the decoder's ResponseVo:
 * the status of decoding, the positions, the address (from the detail), the kind of result
 * (meta's source, as retype) with its description (ext's extra, as rdesc), the semantics, the
 * detail's id as poi id and the cell's ext as main cell. An answer without a position is the
 * server's failure. The meta's scene id is the sub type, the first semantics' poi floor (else its
 * building's) the floor and its confidence the scenario confidence, the raw bytes the park info
 * and the ext's code the server's feedback. v57 carries no control type, and its coordinates are
 * in the default system.
 */
public class ApsResponse {
    private final Status status;
    private List<PointInfo> locations;
    private AddressInfo address;
    private ResultInfo resultInfo;
    private List<Semantics> semantics;
    private String poiid;
    private String mainCell;
    private String sceneId;
    private String floor;
    private byte[] parkInfo;
    private String serverFeedback;
    private int scenarioConfidence;

    public ApsResponse(ResponseVo vo) {
        status = vo.getStatus();
        ResponseModel model = vo.getModel();
        if (model != null) {
            locations = model.getPoints();
            semantics = model.getSemantics();
            if (model.getDetail() != null) {
                address = new AddressInfo(model.getDetail(), semantics);
                poiid = model.getDetail().getId();
            }
            if (model.getSource() != null) {
                resultInfo = new ResultInfo(model.getSource(), model.getExtra());
            }
            mainCell = model.getCellExt();
            sceneId = model.getSceneId();
            parkInfo = model.getRaw();
            serverFeedback = model.getCode();
            if (semantics != null && !semantics.isEmpty()) {
                Semantics first = semantics.get(0);
                scenarioConfidence = first.getConfidence();
                int level = first.getPoi() != null ? first.getPoi().getFloor() : 0;
                if (level == 0 && first.getBuilding() != null) {
                    level = first.getBuilding().getFloor();
                }
                floor = level != 0 ? String.valueOf(level) : null;
            }
        }
    }

    public Status getStatus() {
        return status;
    }

    public List<PointInfo> getLocations() {
        return locations;
    }

    public AddressInfo getAddress() {
        return address;
    }

    public ResultInfo getResultInfo() {
        return resultInfo;
    }

    public List<Semantics> getSemantics() {
        return semantics;
    }

    public String getPoiid() {
        return poiid;
    }

    public String getMainCell() {
        return mainCell;
    }

    public boolean isServerError() {
        return locations == null || locations.isEmpty();
    }

    public boolean isDefaultCoord() {
        return true;
    }

    public String getFloor() {
        return floor;
    }

    public byte[] getParkInfo() {
        return parkInfo;
    }

    public String getServerFeedback() {
        return serverFeedback;
    }

    public String getControlType() {
        return null;
    }

    public int getScenarioConfidence() {
        return scenarioConfidence;
    }

    public int getResubtype() {
        try {
            return Integer.parseInt(sceneId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The server's kind of result and its description.
     */
    public static class ResultInfo {
        private final String retype;
        private final String rdesc;

        ResultInfo(String retype, String rdesc) {
            this.retype = retype;
            this.rdesc = rdesc;
        }

        public String getRetype() {
            return retype;
        }

        public String getRdesc() {
            return rdesc;
        }
    }
}
