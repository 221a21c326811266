/*
 * Replacement, for runs and tests, of the servers the location SDK's collection and up-tunnel
 * post to, which can't be had. It listens on loopback only. The system properties
 * "amap.host.collector.example", "amap.host.aloc-gnss-eph.amap.com" and "amap.host.uptunnel.example",
 * read by the SDK's HttpNetwork, point the SDK's collector, hot-area and up-tunnel hosts at url().
 * - POST /collection/collectData?src=…: an upload (collection.schema.table.UploadRootWriter) of
 *   fingerprints and tracks, each item packed as HeaderEncoder and gzip leave it. The server reads
 *   every item back, keeps what it read (uploads()) and answers "true"; an upload it cannot read
 *   gets 400.
 * - GET /collect-hot-grid/v1?adcode=…: the hot-area grid of that city, as HotAreaDataLoader reads
 *   it, computed from the hot points of the data file (collector-data.json beside this file): each
 *   point's grid cell at the city's cell size is hot. A city without hot points gets 404.
 * - POST /uptunnel: a channel's records, gzip then XXTEA under "native.xxt.key" as
 *   UpTunnelNetHelper sends them. The server decrypts and reads them, keeps them (tunnelPosts())
 *   and answers "true"; a body it cannot read gets 400.
 */
package collector;

import com.amap.location.hotarea.GridMath;
import com.amap.location.support.util.IOUtils;
import com.autonavi.aps.protocol.aps.common.util.XxteCipher;
import com.google.flatbuffers.Table;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.GZIPInputStream;

public final class CollectorServer {
    /** The hosts the SDK names for the servers this one stands for. */
    public static final String[] HOSTS = {"collector.example", "aloc-gnss-eph.amap.com", "uptunnel.example"};

    private final HttpServer http;
    private final Map<String, JsonObject> hotAreas = new LinkedHashMap<>();
    private final List<JsonObject> uploads = new ArrayList<>();
    private final List<JsonObject> tunnelPosts = new ArrayList<>();

    private CollectorServer(int port, String dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement area : data.getAsJsonArray("hotAreas")) {
            hotAreas.put(area.getAsJsonObject().get("adcode").getAsString(), area.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/collection/collectData", exchange -> answer(exchange, this::collect));
        http.createContext("/collect-hot-grid/v1", exchange -> answer(exchange, this::hotGrid));
        http.createContext("/uptunnel", exchange -> answer(exchange, this::tunnel));
        http.start();
    }

    /** Starts the server on a loopback port (0: any free one) with the data of dataFile. */
    public static CollectorServer start(int port, String dataFile) throws IOException {
        return new CollectorServer(port, dataFile);
    }

    /** Starts it with the data file beside this source, as the build's working directory sees it. */
    public static CollectorServer start(int port) throws IOException {
        return start(port, System.getProperty("collector.data", "stubs/collector/collector-data.json"));
    }

    public static void main(String[] args) throws IOException {
        CollectorServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8092);
        System.out.println("collector replacement on " + server.url());
    }

    /** The base the SDK's hosts are pointed at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Each upload taken: its src, the sender's package and its items as read back. */
    public synchronized List<JsonObject> uploads() {
        return new ArrayList<>(uploads);
    }

    /** Each up-tunnel post taken: {"channel", "records": [{"type", "value", "time"}]}. */
    public synchronized List<JsonObject> tunnelPosts() {
        return new ArrayList<>(tunnelPosts);
    }

    private interface Handler {
        byte[] handle(HttpExchange exchange, byte[] body) throws Exception;
    }

    private static void answer(HttpExchange exchange, Handler handler) throws IOException {
        int status = 200;
        byte[] answer;
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            IOUtils.copy(exchange.getRequestBody(), body);
            answer = handler.handle(exchange, body.toByteArray());
            if (answer == null) {
                status = 404;
                answer = new byte[0];
            }
        } catch (Exception e) {
            System.out.println("[collector] bad request " + exchange.getRequestURI() + ": " + e);
            status = 400;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private byte[] collect(HttpExchange exchange, byte[] body) throws IOException {
        Fb upload = Fb.root(body);
        JsonObject taken = new JsonObject();
        taken.addProperty("src", exchange.getRequestURI().getQuery().replaceAll(".*src=([^&]*).*", "$1"));
        taken.addProperty("package", Fb.root(upload.bytes(0)).string(1));
        JsonArray items = new JsonArray();
        for (Fb item : upload.tables(2)) {
            ByteBuffer packed = ByteBuffer.wrap(item.bytes(1));
            byte[] sender = new byte[packed.getShort()];
            packed.get(sender);
            byte[] gzip = new byte[packed.remaining()];
            packed.get(gzip);
            items.add(readItem(item.getByte(0), gunzip(gzip)));
        }
        taken.add("items", items);
        synchronized (this) {
            uploads.add(taken);
        }
        System.out.println("[collector] took " + taken);
        return "true".getBytes(StandardCharsets.UTF_8);
    }

    /** A fingerprint (type 1: Fps) or a track point (type 2: Track) as far as the test needs it. */
    private static JsonObject readItem(byte type, byte[] data) {
        Fb root = Fb.root(data);
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        Fb location = root.table(0);
        item.addProperty("lat", location.getInt(3) / 1e6);
        item.addProperty("lon", location.getInt(2) / 1e6);
        item.addProperty("accuracy", location.getInt(5));
        if (type == 2) {
            item.addProperty("satellites", root.tables(1).size());
            return item;
        }
        JsonArray wifis = new JsonArray();
        Fb wifiList = root.table(2);
        for (Fb wifi : wifiList == null ? new ArrayList<Fb>() : wifiList.tables(0)) {
            wifis.add(wifi.getLong(1));
        }
        item.add("wifis", wifis);
        JsonArray cells = new JsonArray();
        Fb cellList = root.table(1);
        for (Fb cell : cellList == null ? new ArrayList<Fb>() : cellList.tables(2)) {
            // kind 1 GSM, 3 LTE, 4 WCDMA: area in slot 2 and cell id in slot 3
            cells.add(cell.getByte(3) + ":" + cell.table(4).getInt(2) + ":" + cell.table(4).getInt(3));
        }
        item.add("cells", cells);
        return item;
    }

    private byte[] hotGrid(HttpExchange exchange, byte[] body) {
        String adcode = exchange.getRequestURI().getQuery().replaceAll(".*adcode=([^&]*).*", "$1");
        JsonObject area = hotAreas.get(adcode);
        if (area == null) {
            return null;
        }
        int cellSize = area.get("cellSize").getAsInt();
        List<int[]> cells = new ArrayList<>();
        int originX = Integer.MAX_VALUE;
        int originY = Integer.MAX_VALUE;
        for (JsonElement point : area.getAsJsonArray("points")) {
            int x = GridMath.toGridX(point.getAsJsonArray().get(1).getAsDouble(), cellSize);
            int y = GridMath.toGridY(point.getAsJsonArray().get(0).getAsDouble(), cellSize);
            cells.add(new int[] {x, y});
            // the lowest cell is the origin, index 0
            originX = Math.min(originX, x);
            originY = Math.min(originY, y);
        }
        TreeSet<Integer> ids = new TreeSet<>();
        for (int[] cell : cells) {
            ids.add(GridMath.gridIndexOf(cell[0], cell[1], originX, originY));
        }
        ByteBuffer grid = ByteBuffer.allocate(4 * ids.size());
        for (int id : ids) {
            grid.putInt(id);
        }
        return (cellSize + "\n" + adcode + "\n" + originX + "," + originY + "\n"
                + Base64.getEncoder().encodeToString(grid.array()) + "\n").getBytes(StandardCharsets.UTF_8);
    }

    private byte[] tunnel(HttpExchange exchange, byte[] body) throws IOException {
        byte[] key = System.getProperty("native.xxt.key", "").getBytes(StandardCharsets.UTF_8);
        JsonObject post = JsonParser.parseString(new String(gunzip(XxteCipher.decrypt(body, key)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        synchronized (this) {
            tunnelPosts.add(post);
        }
        System.out.println("[collector] up-tunnel took " + post);
        return "true".getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IOUtils.copy(new GZIPInputStream(new ByteArrayInputStream(data)), out);
        return out.toByteArray();
    }

    /** A table of the collector's schemas, read by slot. */
    private static final class Fb extends Table {
        Fb(ByteBuffer bb, int position) {
            __reset(position, bb);
        }

        static Fb root(byte[] data) {
            ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            return new Fb(bb, bb.getInt(0));
        }

        private int field(int slot) {
            return __offset(4 + 2 * slot);
        }

        byte getByte(int slot) {
            return field(slot) == 0 ? 0 : bb.get(bb_pos + field(slot));
        }

        int getInt(int slot) {
            return field(slot) == 0 ? 0 : bb.getInt(bb_pos + field(slot));
        }

        long getLong(int slot) {
            return field(slot) == 0 ? 0 : bb.getLong(bb_pos + field(slot));
        }

        String string(int slot) {
            return field(slot) == 0 ? null : __string(bb_pos + field(slot));
        }

        Fb table(int slot) {
            return field(slot) == 0 ? null : new Fb(bb, __indirect(bb_pos + field(slot)));
        }

        byte[] bytes(int slot) {
            byte[] bytes = new byte[__vector_len(field(slot))];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = bb.get(__vector(field(slot)) + i);
            }
            return bytes;
        }

        List<Fb> tables(int slot) {
            List<Fb> tables = new ArrayList<>();
            for (int i = 0; field(slot) != 0 && i < __vector_len(field(slot)); i++) {
                tables.add(new Fb(bb, __indirect(__vector(field(slot)) + 4 * i)));
            }
            return tables;
        }
    }
}
