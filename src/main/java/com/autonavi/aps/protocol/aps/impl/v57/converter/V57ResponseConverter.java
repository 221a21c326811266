/*
 * Converts V57 location responses in three directions: to the wire payload of an Answer, from such
 * a payload back into a V57Message, and from a V57Message into a flat ResponseModel. toResponse
 * and toAnswer serialize the V57Body with ProtoWriter and pack it using the head's version and
 * flags plus the inherited codec config. toMessage and convertAnswer run the payload through
 * PayloadCodec and parse the result into a fresh V57Body, reporting any failure through the
 * message status instead of throwing. toModel and toResponseModel copy each optional body section
 * into the model only when that section is present. A single shared instance is created lazily
 * through a holder class.
 */
package com.autonavi.aps.protocol.aps.impl.v57.converter;

import com.autonavi.aps.protocol.aps.impl.v56.codec.ProtoReader;
import com.autonavi.aps.protocol.aps.common.codec.ProtocolCodec;
import com.autonavi.aps.protocol.aps.common.codec.ProtocolData;
import com.autonavi.aps.protocol.aps.common.codec.ProtocolResponse;
import com.autonavi.aps.protocol.aps.common.protobuf.ProtoWriter;
import com.autonavi.aps.protocol.aps.common.util.ByteUtils;
import com.autonavi.aps.protocol.aps.common.util.PayloadCodec;
import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.impl.v57.proto.V57Body;
import com.autonavi.aps.protocol.aps.impl.v57.vo.V57Message;
import com.autonavi.aps.protocol.aps.response.model.entity.ResponseModel;
import com.autonavi.aps.protocol.aps.response.model.answer.Answer;
import com.autonavi.aps.protocol.aps.response.model.header.ResponseHeader;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.DetailInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.PoiItem;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.PointInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.RangeInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Semantics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * APS的V57消息转原生对象转换类
 *
 */
public class V57ResponseConverter extends ProtocolCodec {

    /**
     * Each body section is handled on its own and guarded by its own null or size check, so an
     * absent section leaves the matching model field at its default. Head and body are copied
     * first, and the flag is copied last even when the V57Body is null.
     */
    public ResponseModel toResponseModel(V57Message message) {
        ResponseModel model = new ResponseModel();
        model.setHead(message.getHead());
        model.setBody(message.getBody());
        V57Body body = message.getV57Body();
        if (body != null) {
            if (body.detail != null) {
                DetailInfo detailInfo = new DetailInfo();
                V57Body.Detail sourceDetail = body.detail;
                detailInfo.setName(sourceDetail.name);
                detailInfo.setKind(sourceDetail.kind);
                detailInfo.setCode(sourceDetail.code);
                detailInfo.setLevel(sourceDetail.level);
                detailInfo.setCity(sourceDetail.city);
                detailInfo.setDistrict(sourceDetail.district);
                detailInfo.setScope(sourceDetail.scope);
                detailInfo.setStreet(sourceDetail.street);
                detailInfo.setId(sourceDetail.id);
                detailInfo.setSource(sourceDetail.source);
                RangeInfo rangeInfo = new RangeInfo();
                rangeInfo.setRange(sourceDetail.range);
                detailInfo.setRangeInfo(rangeInfo);
                List<PoiItem> poiList = new ArrayList<PoiItem>();
                // Each category becomes a PoiItem carrying only its value, in the same order. No
                // categories gives an empty list, not null.
                for (V57Body.Detail.Category category : body.detail.categories) {
                    PoiItem poiItem = new PoiItem();
                    poiItem.setValue(category.value);
                    poiList.add(poiItem);
                }
                detailInfo.setPoiList(poiList);
                model.setDetail(detailInfo);
            }
            // Only the first point is used, and it is stored in a one-element list from
            // Collections.singletonList, which rejects any later add.
            if (body.points.size() > 0) {
                V57Body.Point sourcePoint = body.points.get(0);
                PointInfo pointInfo = new PointInfo();
                // The stored integers are divided by one million, so 116397000 becomes 116.397.
                pointInfo.setLat(sourcePoint.lat / 1000000.0d);
                pointInfo.setLon(sourcePoint.lon / 1000000.0d);
                pointInfo.setAccuracy(sourcePoint.accuracy);
                model.setPoints(Collections.singletonList(pointInfo));
            }
            V57Body.Meta meta = body.meta;
            if (meta != null) {
                // Source and sceneId are set only when ByteUtils.isNotEmpty accepts them, so an
                // empty value leaves the model field untouched.
                if (ByteUtils.isNotEmpty(meta.source)) {
                    model.setSource(meta.source);
                }
                if (ByteUtils.isNotEmpty(meta.sceneId)) {
                    model.setSceneId(meta.sceneId);
                }
            }
            V57Body.Cell cell = body.cell;
            if (cell != null) {
                // These are narrowing casts: sid and lac become short, nid and bid become byte,
                // and values out of range wrap around. For example, an nid of 300 becomes 44.
                model.setSid((short) cell.sid);
                model.setNid((byte) cell.nid);
                model.setBid((byte) cell.bid);
                model.setLac((short) cell.lac);
                if (ByteUtils.isNotEmpty(cell.ext)) {
                    model.setCellExt(cell.ext);
                }
            }
            V57Body.Ext ext = body.ext;
            if (ext != null) {
                String code = ext.code;
                if (code != null) {
                    // The code is split on a literal '*', which must be escaped because split
                    // takes a regex. With two or more parts it is rewritten from the first two
                    // parts only, so "1*0*x" becomes "eab:1*ctl:0*suc:1". With fewer parts, or a
                    // null code, it passes through unchanged. Trailing empty parts are dropped by
                    // split, so "1*" counts as one part.
                    String[] codes = code.split("\\*");
                    if (codes.length >= 2) {
                        code = "eab:" + codes[0] + "*ctl:" + codes[1] + "*suc:1";
                    }
                }
                model.setCode(code);
                model.setExtra(ext.extra);
            }
            List<V57Body.Semantic> semantics = body.semantics;
            if (semantics != null && semantics.size() != 0) {
                List<Semantics> semanticsList = new ArrayList<Semantics>();
                for (V57Body.Semantic semantic : body.semantics) {
                    Semantics semanticModel = new Semantics();
                    semanticModel.setLat(semantic.lat);
                    semanticModel.setLon(semantic.lon);
                    semanticModel.setScenes(semantic.scenes);
                    semanticModel.setScode(semantic.scode);
                    semanticModel.setConfidence(semantic.confidence);
                    // Fresh target objects are made for each semantic entry. buildPoi fills them
                    // in, or returns null when the source zone is missing.
                    Semantics.Poi poi = new Semantics.Poi();
                    Semantics.Building building = new Semantics.Building();
                    Semantics.Block block = new Semantics.Block();
                    Semantics.Area area = new Semantics.Area();
                    // The floor is written afterwards onto the same poi object that was handed to
                    // buildPoi, and only when it is nonzero. Block and area never get a floor.
                    semanticModel.setPoi(buildPoi(semantic.poi, poi));
                    V57Body.Semantic.Zone poiLevel = semantic.poi;
                    if (poiLevel != null) {
                        int floor = poiLevel.floor;
                        if (floor != 0) {
                            poi.setFloor(floor);
                        }
                    }
                    semanticModel.setBuilding(buildPoi(semantic.building, building));
                    V57Body.Semantic.Zone buildingLevel = semantic.building;
                    if (buildingLevel != null) {
                        int floor = buildingLevel.floor;
                        if (floor != 0) {
                            building.setFloor(floor);
                        }
                    }
                    semanticModel.setBlock(buildPoi(semantic.block, block));
                    semanticModel.setArea(buildPoi(semantic.area, area));
                    semanticsList.add(semanticModel);
                }
                model.setSemantics(semanticsList);
            }
            // The raw bytes are kept only when the array is non-empty.
            byte[] raw = body.raw;
            if (raw.length != 0) {
                model.setRaw(raw);
            }
        }
        model.setFlag(message.getFlag());
        return model;
    }

    /**
     * Returns null without touching target when place is null. Otherwise it copies six fields onto
     * target and returns that same object, so the caller keeps the concrete subtype.
     */
    private <T extends Semantics.BasePoi> T buildPoi(V57Body.Semantic.Place place, T target) {
        if (place == null) return null;
        target.setId(place.id);
        target.setName(place.name);
        target.setLat(place.lat);
        target.setLon(place.lon);
        target.setCategoryIds(place.categoryIds);
        target.setExtConfidence(place.extConfidence);
        return target;
    }

    /**
     * The instance is built once, when Holder is first initialized on the first call here.
     */
    public static V57ResponseConverter getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {

        private static final V57ResponseConverter INSTANCE = new V57ResponseConverter();
    }

    /**
     * 将Message转换为Response
     */
    @Override
    public ProtocolResponse toResponse(ProtocolData message) {
        // The cast throws ClassCastException unless the data is a V57Message.
        return toAnswer((V57Message) message);
    }

    /**
     * 将Response转化为Message
     */
    @Override
    public ProtocolData toMessage(ProtocolResponse response) {
        // The cast throws ClassCastException unless the response is an Answer.
        return convertAnswer((Answer) response);
    }

    /**
     * 将Answer转化为V57Message
     */
    public V57Message convertAnswer(Answer answer) {
        // Decoding never throws from inside the try. On success the status is SUCCESS, and on any
        // exception it is RES_DEC_ERROR with no V57Body set. A null answer still fails at
        // getPayload, before the try.
        V57Message message = new V57Message();
        byte[] body = answer.getPayload();
        try {
            // The answer's own version and flags choose how PayloadCodec transforms the payload.
            // Its whole output, from offset 0, is then read as one message.
            byte[] finalBytes = PayloadCodec.encodePayload(body, answer.getVersion(), answer.getFlags(), getCodecConfig());
            ProtoReader binaryReader = ProtoReader.wrap(finalBytes, 0, finalBytes.length);
            message.setV57Body((V57Body) new V57Body().mergeFrom(binaryReader));
            message.setStatus(Status.SUCCESS);
        } catch (Exception e) {
            message.setStatus(Status.RES_DEC_ERROR);
        }
        return message;
    }

    /**
     * 将Message转换为Model
     */
    @Override
    public ResponseModel toModel(ResponseInfo info) {
        // The cast requires the info to be a V57Message.
        return toResponseModel((V57Message) info);
    }

    /**
     * 将Message转换为Answer
     * The server's side of convertAnswer: the body is written and packed as the message's head
     * says.
     */
    public Answer toAnswer(V57Message message) {
        // The head is read before the try, and its version and flags drive packPayload. Only
        // IOException is wrapped into IllegalStateException, so other failures propagate as they
        // are.
        ResponseHeader head = message.getHead();
        try {
            ProtoWriter writer = new ProtoWriter();
            message.getV57Body().writeTo(writer);
            byte[] payload = PayloadCodec.packPayload(writer.toByteArray(), head.getVersion(), head.getFlags(), getCodecConfig());
            return new Answer(head, payload);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

}
