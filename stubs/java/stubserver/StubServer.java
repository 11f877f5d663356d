/*
 * Stand-in for the app's backend servers (portal.example, updates.example, upload.example,
 * files.example and the study, live and analytics APIs), which can't be reached here. One small
 * HTTP server answers every path the app's API interfaces name, computing each answer from the
 * seed data file (stubs/data/seed.json) and from what clients send. The app reaches it through
 * the JVM's standard http.proxyHost/http.proxyPort settings, so requests arrive in absolute form
 * and the host is read from the Host header.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** One request: its host, path, query/form/multipart fields and uploaded files. */
    public static class Request {
        public String method;
        public String host;
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public byte[] body = new byte[0];
        /** Headers a route adds to its answer. */
        public final Map<String, String> replyHeaders = new HashMap<>();

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** An answer: a JSON text, or raw bytes for served files. */
    public interface Route {
        Object answer(Request request) throws Exception;
    }

    public static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    /** The whole data set, seeded from the file and changed by what clients send. */
    public final JsonObject db;
    /** Uploaded files by their served path. */
    public final Map<String, byte[]> stored = new HashMap<>();
    private int nextId = 1000;

    public StubServer(int port, File seed) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        AppRoutes.register(this);
        StudyRoutes.register(this);
        LiveRoutes.register(this);
    }

    /** Starts a server on a free loopback port with the seed file that the stubs.data setting or the project layout names. */
    public static StubServer start() throws IOException {
        String dir = System.getProperty("stubs.data", "stubs/data");
        StubServer server = new StubServer(0, new File(dir, "seed.json"));
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Points the JVM's HTTP proxy setting at this server, so every request of the app reaches it. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a route for host + path, e.g. "portal.example/api/login". */
    public void route(String hostPath, Route route) {
        routes.put(hostPath, route);
    }

    public synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    // ---- answers -------------------------------------------------------------------------

    /** The app's usual envelope {"code","msg","result"}. */
    public static String ok(Object result) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("msg", "");
        out.add("result", GSON.toJsonTree(result));
        return out.toString();
    }

    public static String fail(String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 1);
        out.addProperty("msg", msg);
        return out.toString();
    }

    /** {"page":{"currPage","totalPage","totalCount","list"}} of one page of items (pages start at 1). */
    public static String page(JsonArray items, int page, int limit) {
        JsonArray list = new JsonArray();
        int from = (Math.max(page, 1) - 1) * limit;
        for (int i = from; i < items.size() && i < from + limit; i++) {
            list.add(items.get(i));
        }
        JsonObject pageJson = new JsonObject();
        pageJson.addProperty("currPage", Math.max(page, 1));
        pageJson.addProperty("totalPage", (items.size() + limit - 1) / limit);
        pageJson.addProperty("totalCount", items.size());
        pageJson.add("list", list);
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.add("page", pageJson);
        return out.toString();
    }

    // ---- data helpers --------------------------------------------------------------------

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** Rows of a table whose fields equal the given key/value pairs. */
    public JsonArray where(String table, String... keyValues) {
        JsonArray out = new JsonArray();
        for (JsonElement row : table(table)) {
            if (matches(row.getAsJsonObject(), keyValues)) {
                out.add(row);
            }
        }
        return out;
    }

    public JsonObject first(String table, String... keyValues) {
        JsonArray rows = where(table, keyValues);
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    private static boolean matches(JsonObject row, String... keyValues) {
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            JsonElement value = row.get(keyValues[i]);
            if (value == null || value.isJsonNull() || !value.getAsString().equals(keyValues[i + 1])) {
                return false;
            }
        }
        return true;
    }

    public static String text(JsonObject row, String key) {
        JsonElement value = row == null ? null : row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- HTTP ----------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        try {
            URI uri = exchange.getRequestURI();
            request.method = exchange.getRequestMethod();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            request.host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            request.path = uri.getRawPath();
            parseForm(uri.getRawQuery(), request.params);
            request.body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(request.body, StandardCharsets.UTF_8), request.params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(request, type);
            }
            Route route = routes.get(request.host + request.path);
            Object answer;
            synchronized (this) {
                answer = route != null ? route.answer(request) : stored.get(request.host + request.path);
            }
            request.replyHeaders.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof byte[]) {
                sendFile(exchange, (byte[]) answer);
            } else {
                send(exchange, 200, "application/json;charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A served file; a "Range: bytes=from-[to]" request gets that part (206), as download clients ask first. */
    private static void sendFile(HttpExchange exchange, byte[] file) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m == null || !m.matches() || Long.parseLong(m.group(1)) >= file.length) {
            send(exchange, 200, "application/octet-stream", file);
            return;
        }
        int from = Integer.parseInt(m.group(1));
        int to = m.group(2).isEmpty() ? file.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), file.length - 1);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        send(exchange, 206, "application/octet-stream", Arrays.copyOfRange(file, from, to + 1));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Runs the server alone: java stubserver.StubServer [port]; the seed comes from stubs/data. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer(port, new File(System.getProperty("stubs.data", "stubs/data"), "seed.json"));
        server.http.start();
        System.out.println("stand-in server on 127.0.0.1:" + server.port());
    }
}
