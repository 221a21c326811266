/*
 * Replacement, for runs and tests, of the shop's API server (https://api.store.example in
 * HttpHelperUser), which can't be had. It listens on loopback only, keeps its data in memory,
 * loaded at start from a small JSON data file (store-data.json beside this file), and computes
 * every answer from the request and that data. Requests are what ApiUser sends: POST /<name>.html
 * with a JSON body, or POST /public?c=<controller>&a=<action>&… with the parameters in the query;
 * the header Authtoken carries the logged-in user's token. Answers are the Result envelope the app
 * reads: {"code": 1, "msg": …, "data": …} on success, code 0 and a message when refused.
 * The endpoints live in the *Endpoints classes beside this one, one class per part of the app.
 */
package storeapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ShopApiServer {

    /** One endpoint: computes the answer's data from the request, or throws Refused. */
    public interface Endpoint {
        Object answer(Request request) throws Refused;
    }

    /** A refusal: the app shows its message through its error path. */
    public static final class Refused extends Exception {
        public Refused(String message) {
            super(message);
        }
    }

    /** An answer whose message the app reads: code 1, this msg and this data. */
    public static final class Reply {
        final String msg;
        final Object data;

        public Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** A request: its endpoint name, its parameters (JSON body or query), its token and raw body. */
    public static final class Request {
        public final String name;
        public final JsonObject params;
        public final String token;
        public final byte[] body;

        Request(String name, JsonObject params, String token, byte[] body) {
            this.name = name;
            this.params = params;
            this.token = token;
            this.body = body;
        }

        /** The parameter as text, "" when it is missing or null. */
        public String text(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }

        /** The parameter as text, refused with the message when it is missing or empty. */
        public String required(String key, String message) throws Refused {
            String value = text(key);
            if (value.isEmpty()) {
                throw new Refused(message);
            }
            return value;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** The data, as loaded from the data file and changed by requests since. */
    public final JsonObject data;
    /** Uploaded files by path; a GET of the path answers the file. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    AccountEndpoints accounts;
    MineEndpoints mine;
    OrderEndpoints orders;
    PropertyEndpoints property;
    ActEndpoints act;

    private ShopApiServer(int port, String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        AccountEndpoints.register(this);
        HomeEndpoints.register(this);
        StoreEndpoints.register(this);
        MineEndpoints.register(this);
        OrderEndpoints.register(this);
        ActEndpoints.register(this);
        PropertyEndpoints.register(this);
        ContactEndpoints.register(this);
        CommunityEndpoints.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on a loopback port (0: any free one) with the data of dataFile. */
    public static ShopApiServer start(int port, String dataFile) throws IOException {
        return new ShopApiServer(port, dataFile);
    }

    /** Starts it with the data file beside this source, as the build's working directory sees it. */
    public static ShopApiServer start(int port) throws IOException {
        return start(port, System.getProperty("storeapi.data", "stubs/storeapi/store-data.json"));
    }

    public static void main(String[] args) throws IOException {
        ShopApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("shop API replacement on " + server.url());
    }

    /** The base URL the app is pointed at (system property gclibrary.baseUrl). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to the phone (the SMS log's last line for it), null when none. */
    public String smsSentTo(String phone) {
        return accounts.smsSentTo(phone);
    }

    /** The endpoint registered so far under the name, null when none. */
    Endpoint endpoint(String name) {
        return endpoints.get(name);
    }

    void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** Writes a line to the server's log. */
    static void log(String line) {
        System.out.println("[storeapi] " + line);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] file = files.get(exchange.getRequestURI().getPath());
        if ("GET".equals(exchange.getRequestMethod()) && file != null) {
            send(exchange, "application/octet-stream", file);
            return;
        }
        JsonObject envelope = new JsonObject();
        try {
            Request request = read(exchange);
            Endpoint endpoint = endpoints.get(request.name);
            if (endpoint == null) {
                throw new Refused("unknown api: " + request.name);
            }
            Object answer;
            synchronized (this) {
                answer = endpoint.answer(request);
            }
            Reply reply = answer instanceof Reply ? (Reply) answer : new Reply("ok", answer);
            envelope.addProperty("code", 1);
            envelope.addProperty("msg", reply.msg);
            envelope.add("data", reply.data == null ? JsonNull.INSTANCE : GSON.toJsonTree(reply.data));
        } catch (Refused refused) {
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", refused.getMessage());
            envelope.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            log("error: " + e);
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "bad request: " + e.getMessage());
            envelope.add("data", JsonNull.INSTANCE);
        }
        send(exchange, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        JsonObject params = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        byte[] raw = readAll(exchange.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        }
        if ("public".equals(name)) {
            name = params.has("c") && params.has("a")
                    ? params.get("c").getAsString() + "_" + params.get("a").getAsString() : name;
        }
        String token = exchange.getRequestHeaders().getFirst("Authtoken");
        return new Request(name, params, token == null ? "" : token, raw);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
