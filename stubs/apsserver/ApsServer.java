/*
 * Replacement, for runs and tests, of the APS location server that the SDK's network locator
 * asks, which can't be had. The system property aps.url, read by NetworkLocatorImpl where it
 * builds its request's URL, points the SDK at it (url()). It listens on loopback only and keeps in
 * memory, from a small JSON data file (aps-data.json beside this file), the known positions of
 * cells and Wi-Fi access points (radius in metres) and a few places with their addresses.
 * A request is a POST of one v57 request (RequestCodec); the answer is the v57 answer envelope
 * (V57ResponseConverter.toAnswer), compressed, and encrypted when the key aps.key.v57 is set.
 * The position is the weighted mean of the known access points that the scan heard, or of the
 * known cells when it heard none, each weighted by its signal over its radius; the accuracy is
 * the weighted mean of their radius plus their distance from the position. When the request's
 * extra asks for it ("reversegeo"), the answer has the address of the nearest place that covers
 * the position. Whether asked or not, a place of the data that names them gives its kind of result
 * ("source", -1 indoors) and scene (the meta's scene id), its floor (in the semantics, as the
 * building's) and its car park (the park info, the raw bytes). A scan of which nothing is known
 * gets the protocol's failure: an answer without a position.
 * It also serves the SDK's offline data (system property offline.url, offlineUrl()): a POST of
 * JSON naming cell keys ("mcc-mnc-lac-cid") and access point MACs (as numbers) gets, in JSON, the
 * record of each one it knows: its position in micro-degrees, its radius as accuracy and its
 * confidence (the data's "conf", 100 when it names none).
 */
package apsserver;

import com.amap.location.support.util.IOUtils;
import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.codec.RequestCodec;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.common.protobuf.ProtoWriter;
import com.autonavi.aps.protocol.aps.common.util.ByteUtils;
import com.autonavi.aps.protocol.aps.impl.v57.converter.V57ResponseConverter;
import com.autonavi.aps.protocol.aps.impl.v57.proto.V57Body;
import com.autonavi.aps.protocol.aps.impl.v57.vo.V57Message;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmCell;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.WifiData;
import com.autonavi.aps.protocol.aps.request.model.params.RequestParams;
import com.autonavi.aps.protocol.aps.response.model.header.ResponseHeader;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApsServer {

    /** A known position: a cell, an access point or a place, with its radius in metres. */
    static final class Site {
        final double lat;
        final double lon;
        final double radius;
        final JsonObject data;

        Site(JsonObject data) {
            this.lat = data.get("lat").getAsDouble();
            this.lon = data.get("lon").getAsDouble();
            this.radius = data.get("radius").getAsDouble();
            this.data = data;
        }
    }

    private final HttpServer http;
    /** Cells by "mcc-mnc-lac-cid", access points by MAC (ByteUtils.parseHexKey), places. */
    private final Map<String, Site> cells = new LinkedHashMap<>();
    private final Map<Long, Site> wifis = new LinkedHashMap<>();
    private final List<Site> places = new ArrayList<>();
    private RequestParams lastRequest;

    private ApsServer(int port, String dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("cells")) {
            JsonObject cell = e.getAsJsonObject();
            cells.put(cellKey(cell.get("mcc").getAsInt(), cell.get("mnc").getAsInt(), cell.get("lac").getAsInt(),
                    cell.get("cid").getAsLong()), new Site(cell));
        }
        for (JsonElement e : data.getAsJsonArray("wifis")) {
            wifis.put(ByteUtils.parseHexKey(e.getAsJsonObject().get("mac").getAsString()), new Site(e.getAsJsonObject()));
        }
        for (JsonElement e : data.getAsJsonArray("places")) {
            places.add(new Site(e.getAsJsonObject()));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/aps", this::handle);
        http.createContext("/offline", this::handleOffline);
        http.start();
    }

    /** Starts the server on a loopback port (0: any free one) with the data of dataFile. */
    public static ApsServer start(int port, String dataFile) throws IOException {
        return new ApsServer(port, dataFile);
    }

    /** Starts it with the data file beside this source, as the build's working directory sees it. */
    public static ApsServer start(int port) throws IOException {
        return start(port, System.getProperty("apsserver.data", "stubs/apsserver/aps-data.json"));
    }

    public static void main(String[] args) throws IOException {
        ApsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("APS replacement on " + server.url());
    }

    /** The URL the SDK is pointed at (system property aps.url). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/aps";
    }

    /** The offline data's URL (system property offline.url). */
    public String offlineUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/offline";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last request read, as the server decoded it; null before the first. */
    public synchronized RequestParams lastRequest() {
        return lastRequest;
    }

    private static String cellKey(int mcc, int mnc, int lac, long cid) {
        return mcc + "-" + mnc + "-" + lac + "-" + cid;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] answer;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new IllegalArgumentException("not a POST");
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            IOUtils.copy(exchange.getRequestBody(), body);
            RequestParams request = new RequestCodec().decode(body.toByteArray());
            synchronized (this) {
                lastRequest = request;
            }
            answer = answer(locate(request, exchange.getRequestHeaders().getFirst("traceid")));
        } catch (RuntimeException e) {
            System.out.println("[apsserver] bad request: " + e);
            status = 400;
            answer = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        respond(exchange, status, "application/octet-stream", answer);
    }

    private static void respond(HttpExchange exchange, int status, String type, byte[] answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The records of the asked cells and access points that the data knows. */
    private void handleOffline(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            IOUtils.copy(exchange.getRequestBody(), body);
            JsonObject ask = JsonParser.parseString(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray knownCells = new JsonArray();
            for (JsonElement key : ask.getAsJsonArray("cells")) {
                if (cells.containsKey(key.getAsString())) {
                    JsonObject record = record(cells.get(key.getAsString()));
                    record.add("key", key);
                    knownCells.add(record);
                }
            }
            JsonArray knownWifis = new JsonArray();
            for (JsonElement mac : ask.getAsJsonArray("wifis")) {
                if (wifis.containsKey(mac.getAsLong())) {
                    JsonObject record = record(wifis.get(mac.getAsLong()));
                    record.add("mac", mac);
                    knownWifis.add(record);
                }
            }
            JsonObject known = new JsonObject();
            known.add("cells", knownCells);
            known.add("wifis", knownWifis);
            answer = known.toString();
            System.out.println("[apsserver] offline: " + knownCells.size() + " of " + ask.getAsJsonArray("cells").size()
                    + " cells, " + knownWifis.size() + " of " + ask.getAsJsonArray("wifis").size() + " access points");
        } catch (RuntimeException e) {
            System.out.println("[apsserver] bad offline request: " + e);
            status = 400;
            answer = String.valueOf(e.getMessage());
        }
        respond(exchange, status, "application/json", answer.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject record(Site site) {
        JsonObject record = new JsonObject();
        record.addProperty("lat", Math.round(site.lat * 1000000));
        record.addProperty("lng", Math.round(site.lon * 1000000));
        record.addProperty("acc", Math.round(site.radius));
        record.addProperty("conf", site.data.has("conf") ? site.data.get("conf").getAsInt() : 100);
        return record;
    }

    /** The answer's body for the request: its position, or none when nothing it heard is known. */
    private V57Body locate(RequestParams request, String traceId) {
        Map<String, Site> heard = new LinkedHashMap<>();
        Map<String, Integer> signals = new LinkedHashMap<>();
        List<WifiData> wifiData = new ArrayList<>();
        if (request.getWifiData() != null) {
            wifiData.add(request.getWifiData());
        }
        if (request.getNbWifis() != null) {
            wifiData.addAll(request.getNbWifis().getWifis());
        }
        int wifiCount = 0;
        for (WifiData wifi : wifiData) {
            if (!signals.containsKey("wifi" + wifi.getMac()) && wifi.getMac() > 0) {
                wifiCount++;
                signals.put("wifi" + wifi.getMac(), wifi.getRssi());
                if (wifis.containsKey(wifi.getMac())) {
                    heard.put("wifi" + wifi.getMac(), wifis.get(wifi.getMac()));
                }
            }
        }
        String source = "wifi";
        int count = wifiCount;
        if (heard.isEmpty()) {
            List<GsmCell> cellData = new ArrayList<>();
            if (request.getGsmCell() != null) {
                cellData.add(request.getGsmCell());
            }
            if (request.getNewApiCells() != null) {
                cellData.addAll(request.getNewApiCells().getCells());
            }
            source = "cell";
            count = 0;
            for (GsmCell cell : cellData) {
                String key = cellKey(cell.getMcc(), cell.getMnc(), cell.getLac(), cell.getCid());
                if (!signals.containsKey(key)) {
                    count++;
                    signals.put(key, cell.getSignal());
                    if (cells.containsKey(key)) {
                        heard.put(key, cells.get(key));
                    }
                }
            }
        }
        V57Body body = new V57Body();
        if (heard.isEmpty()) {
            System.out.println("[apsserver] " + traceId + ": nothing known of " + signals.size() + " signals");
            return body;
        }
        double weights = 0;
        double lat = 0;
        double lon = 0;
        for (Map.Entry<String, Site> site : heard.entrySet()) {
            double weight = weight(signals.get(site.getKey()), site.getValue());
            weights += weight;
            lat += weight * site.getValue().lat;
            lon += weight * site.getValue().lon;
        }
        lat /= weights;
        lon /= weights;
        double accuracy = 0;
        for (Map.Entry<String, Site> site : heard.entrySet()) {
            accuracy += weight(signals.get(site.getKey()), site.getValue())
                    * (site.getValue().radius + distance(lat, lon, site.getValue()));
        }
        V57Body.Point point = new V57Body.Point();
        point.lat = (int) Math.round(lat * 1000000);
        point.lon = (int) Math.round(lon * 1000000);
        point.accuracy = (int) Math.max(1, Math.round(accuracy / weights));
        body.points.add(point);
        body.meta = new V57Body.Meta();
        body.meta.source = source;
        body.ext = new V57Body.Ext();
        body.ext.extra = "located by " + heard.size() + " of " + count + " " + source + " signals";
        String extra = request.getExtra();
        JsonElement reverseGeo = extra != null && extra.startsWith("{")
                ? JsonParser.parseString(extra).getAsJsonObject().get("reversegeo") : null;
        Site place = place(lat, lon);
        if (reverseGeo != null && reverseGeo.getAsBoolean() && place != null) {
            body.detail = address(place);
        }
        if (place != null && place.data.has("source")) {
            body.meta.source = place.data.get("source").getAsString();
        }
        if (place != null && place.data.has("scene")) {
            body.meta.sceneId = place.data.get("scene").getAsString();
        }
        if (place != null && place.data.has("floor")) {
            V57Body.Semantic semantic = new V57Body.Semantic();
            semantic.lat = lat;
            semantic.lon = lon;
            semantic.building = new V57Body.Semantic.Zone();
            semantic.building.name = place.data.get("name").getAsString();
            semantic.building.lat = place.lat;
            semantic.building.lon = place.lon;
            semantic.building.floor = place.data.get("floor").getAsInt();
            body.semantics.add(semantic);
        }
        if (place != null && place.data.has("park")) {
            body.raw = place.data.get("park").getAsString().getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[apsserver] " + traceId + ": " + body.ext.extra + " at " + lat + "," + lon + " ±" + point.accuracy);
        return body;
    }

    /** A signal's weight: its strength (dBm above -110; 30 when unknown) over the site's radius. */
    private static double weight(int signal, Site site) {
        return (signal < 0 ? Math.max(1, 110 + signal) : 30) / site.radius;
    }

    /** Metres between the position and the site, on the local plane. */
    private static double distance(double lat, double lon, Site site) {
        double dy = (site.lat - lat) * 110540;
        double dx = (site.lon - lon) * 111320 * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dx * dx + dy * dy);
    }

    /** The nearest place whose radius covers the position; null when none does. */
    private Site place(double lat, double lon) {
        Site nearest = null;
        for (Site place : places) {
            double d = distance(lat, lon, place);
            if (d <= place.radius && (nearest == null || d < distance(lat, lon, nearest))) {
                nearest = place;
            }
        }
        return nearest;
    }

    /** The place's address. */
    private static V57Body.Detail address(Site nearest) {
        V57Body.Detail detail = new V57Body.Detail();
        detail.name = nearest.data.get("name").getAsString();
        detail.code = nearest.data.get("adcode").getAsString();
        detail.city = nearest.data.get("city").getAsString();
        detail.district = nearest.data.get("district").getAsString();
        detail.street = nearest.data.get("street").getAsString();
        return detail;
    }

    /** The body in the v57 envelope, packed as the SDK's writer side packs it. */
    private static byte[] answer(V57Body body) {
        Authority authority = new Authority();
        V57Message message = new V57Message();
        message.setHead(new ResponseHeader(Version.V57,
                new ResponseHeader.Flags("pb", true, false, authority.getKeys().containsKey(Version.V57))));
        message.setV57Body(body);
        V57ResponseConverter converter = V57ResponseConverter.getInstance();
        converter.setCodecConfig(authority);
        ProtoWriter writer = new ProtoWriter();
        try {
            converter.toAnswer(message).writeTo(writer);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return writer.toByteArray();
    }
}
