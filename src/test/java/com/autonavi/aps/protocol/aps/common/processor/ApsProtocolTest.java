package com.autonavi.aps.protocol.aps.common.processor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.codec.RequestCodec;
import com.autonavi.aps.protocol.aps.common.codec.ResponseCodec;
import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.common.message.ResponseMessage;
import com.autonavi.aps.protocol.aps.common.protobuf.ProtoWriter;
import com.autonavi.aps.protocol.aps.common.util.ByteUtils;
import com.autonavi.aps.protocol.aps.impl.v57.converter.V57ResponseConverter;
import com.autonavi.aps.protocol.aps.impl.v57.proto.V57Body;
import com.autonavi.aps.protocol.aps.impl.v57.vo.V57Message;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.NewApiCells;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.NbWifis;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.WifiData;
import com.autonavi.aps.protocol.aps.request.model.message.ApsRequestMessage;
import com.autonavi.aps.protocol.aps.request.model.params.RequestParams;
import com.autonavi.aps.protocol.aps.response.model.entity.ResponseModel;
import com.autonavi.aps.protocol.aps.response.model.header.ResponseHeader;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseVo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Semantics;
import java.util.Arrays;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;

public class ApsProtocolTest {

    @After
    public void clearKey() {
        System.clearProperty("aps.key.v57");
    }

    private static RequestEncoder encoder() {
        RequestEncoder encoder = new RequestEncoder();
        encoder.setAuthority(new Authority());
        encoder.setEncoders(Collections.singletonMap(Version.V57, new RequestCodec()));
        return encoder;
    }

    private static ResponseVo decode(byte[] bytes) {
        ResponseDecoder decoder = new ResponseDecoder();
        decoder.setAuthority(new Authority());
        decoder.setDecoders(Collections.singletonMap(Version.V57, new ResponseCodec(V57ResponseConverter.getInstance())));
        return decoder.decodeResponse(new ResponseMessage(Version.V57, bytes));
    }

    /** What the server would send: the body written and packed by the SDK's writer side. */
    private static byte[] answer(V57Body body, boolean encrypted) throws Exception {
        V57Message message = new V57Message();
        message.setHead(new ResponseHeader(Version.V57, new ResponseHeader.Flags("pb", true, false, encrypted)));
        message.setV57Body(body);
        V57ResponseConverter converter = V57ResponseConverter.getInstance();
        converter.setCodecConfig(new Authority());
        ProtoWriter writer = new ProtoWriter();
        converter.toAnswer(message).writeTo(writer);
        return writer.toByteArray();
    }

    @Test
    public void requestWithCellsWifiAndClientFieldsReadsBackFromItsBytes() {
        RequestParams request = new RequestParams();
        request.setVersion(Version.V57);
        request.setSrc("sdk");
        request.getBaseMessage().setValue("src", "from-base");
        request.setModel("Pixel");
        request.setSdkVer("5.7");
        request.setAccuracy(25.5);
        request.setLac((short) 40000);
        request.setGsmCell(new GsmCell(460, 0, 4388, 26743L, -71));
        request.setNewApiCells(new NewApiCells(Arrays.asList(new GsmCell(460, 0, 4388, 26743L, -71), new GsmCell(460, 0, 4388, 26744L, -90))));
        long mac = ByteUtils.parseHexKey("00:11:22:33:44:55");
        request.setNbWifis(new NbWifis(Arrays.asList(new WifiData(mac, -55, "shop"), new WifiData(mac + 1, -80, null))));
        request.setRawBytes(new byte[] {1, 2, 3});

        ApsRequestMessage message = (ApsRequestMessage) encoder().encodeRequest(request);
        assertEquals(Status.SUCCESS, message.getStatus());

        RequestParams read = new RequestCodec().decode(message.getBytes());
        assertEquals(Version.V57, read.getVersion());
        assertEquals("from-base", read.getSrc());
        assertEquals("Pixel", read.getModel());
        assertEquals("5.7", read.getSdkVer());
        assertNull(read.getOaid());
        assertEquals(25.5, read.getAccuracy(), 0);
        assertEquals((short) 40000, read.getLac());
        assertEquals(26743L, read.getGsmCell().getCid());
        assertEquals(2, read.getNewApiCells().getCells().size());
        assertEquals(-90, read.getNewApiCells().getCells().get(1).getSignal());
        WifiData wifi = read.getNbWifis().getWifis().get(0);
        assertEquals(mac, wifi.getMac());
        assertEquals(-55, wifi.getRssi());
        assertEquals("shop", wifi.getSsid());
        assertNull(read.getNbWifis().getWifis().get(1).getSsid());
        assertArrayEquals(new byte[] {1, 2, 3}, read.getRawBytes());
    }

    @Test
    public void encryptedAnswerDecodesToItsModel() throws Exception {
        System.setProperty("aps.key.v57", "a-key-of-16bytes");
        V57Body body = new V57Body();
        V57Body.Point point = new V57Body.Point();
        point.lat = 39908823;
        point.lon = 116397470;
        point.accuracy = 30;
        body.points.add(point);
        body.detail = new V57Body.Detail();
        body.detail.city = "北京市";
        body.detail.district = "东城区";
        body.detail.street = "东长安街";
        V57Body.Detail.Category category = new V57Body.Detail.Category();
        category.value = "060100";
        body.detail.categories.add(category);
        body.cell = new V57Body.Cell();
        body.cell.lac = 70000;
        body.ext = new V57Body.Ext();
        body.ext.code = "3*7*9";
        V57Body.Semantic semantic = new V57Body.Semantic();
        semantic.scenes = "mall";
        semantic.poi = new V57Body.Semantic.Zone();
        semantic.poi.name = "一层服务台";
        semantic.poi.floor = -1;
        semantic.block = new V57Body.Semantic.Place();
        semantic.block.name = "东区";
        body.semantics.add(semantic);

        ResponseVo response = decode(answer(body, true));

        assertEquals(Status.SUCCESS, response.getStatus());
        assertEquals(Version.V57, response.getVersion());
        ResponseModel model = response.getModel();
        assertEquals(39.908823, model.getPoints().get(0).getLat(), 1e-9);
        assertEquals(116.39747, model.getPoints().get(0).getLon(), 1e-9);
        assertEquals(30, model.getPoints().get(0).getAccuracy());
        assertEquals("东长安街", model.getDetail().getStreet());
        assertEquals("060100", model.getDetail().getPoiList().get(0).getValue());
        assertEquals(4464, model.getLac());
        assertEquals("eab:3*ctl:7*suc:1", model.getCode());
        Semantics semantics = model.getSemantics().get(0);
        assertEquals("mall", semantics.getScenes());
        assertEquals(-1, semantics.getPoi().getFloor());
        assertEquals("一层服务台", semantics.getPoi().getName());
        assertEquals("东区", semantics.getBlock().getName());
        assertNull(semantics.getBuilding());
    }

    @Test
    public void requestWithoutEncoderOrVersionIsRefused() {
        RequestParams unknown = new RequestParams();
        unknown.setVersion(Version.INVALID);
        assertEquals(Status.REQ_ENC_INVALID_VERSION, ((ApsRequestMessage) encoder().encodeRequest(unknown)).getStatus());
        assertEquals(Status.RES_ENC_OBJECT_EMPTY, ((ApsRequestMessage) encoder().encodeRequest(new RequestParams())).getStatus());
    }

    @Test
    public void unreadableResponsesGiveTheirStatus() throws Exception {
        ResponseDecoder decoder = new ResponseDecoder();
        assertEquals(Status.REQ_DEC_MSG_IS_NULL, decoder.decodeResponse(null).getStatus());
        assertEquals(Status.RES_DEC_ERROR, decode("not an answer".getBytes("UTF-8")).getStatus());

        System.setProperty("aps.key.v57", "a-key-of-16bytes");
        byte[] encrypted = answer(new V57Body(), true);
        System.clearProperty("aps.key.v57");
        ResponseVo noKey = decode(encrypted);
        assertEquals(Status.RES_DEC_ERROR, noKey.getStatus());
        assertEquals(Version.V57, noKey.getVersion());
    }
}
