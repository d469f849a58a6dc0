package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 that answers the app's
 * endpoints from in-memory tables, seeded from the JSON files in stubs/data and changed by the calls.
 * Replies use the envelope the app parses: {"code":200,"data":{...}}; a refusal has another code
 * and data.msg. Each area's endpoints are installed by its own class. A GET of /upload/... answers
 * an uploaded avatar, or the seed picture at that path under stubs/data.
 */
public class Backend {
    /** One endpoint: gets the request, returns the reply's data or throws Refused. */
    public interface Endpoint {
        Object handle(Request r);
    }

    /** A refusal: its code and message go into the reply. */
    public static class Refused extends RuntimeException {
        final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Refused(String msg) {
            this(500, msg);
        }
    }

    /** The form parameters of a call and the user its token names (null when there is none). */
    public static class Request {
        public final Map<String, String> params;
        public final Map<String, Object> user;

        Request(Map<String, String> params, Map<String, Object> user) {
            this.params = params;
            this.user = user;
        }

        public String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int num(String name, int def) {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The signed-in user; a call without a valid token is refused. */
        public Map<String, Object> user() {
            if (user == null) {
                throw new Refused(401, "请先登录");
            }
            return user;
        }
    }

    static final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().create();

    public final Map<String, List<Map<String, Object>>> db = new HashMap<>();
    final Map<String, Endpoint> endpoints = new HashMap<>();
    final Map<String, Object> tokens = new HashMap<>();
    final Map<String, Long> lastIds = new HashMap<>();
    /** The last SMS code sent to each phone, as the user would read it. */
    public final Map<String, String> sms = new HashMap<>();
    private final File dataDir;
    private HttpServer server;

    public Backend(File dataDir) throws IOException {
        this.dataDir = dataDir;
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files != null) {
            for (File f : files) {
                try (Reader reader = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                    Map<String, List<Map<String, Object>>> tables = gson.fromJson(reader,
                            new TypeToken<Map<String, List<Map<String, Object>>>>() {
                            }.getType());
                    db.putAll(tables);
                }
            }
        }
        UserApi.install(this);
        MineApi.install(this);
        BookApi.install(this);
        TopicApi.install(this);
        MyDeviceApi.install(this);
        WarnApi.install(this);
        DeviceApi.install(this);
        NewsApi.install(this);
        HomeApi.install(this);
        AddDeviceApi.install(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public List<Map<String, Object>> table(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public Map<String, Object> find(String table, Predicate<Map<String, Object>> test) {
        for (Map<String, Object> row : table(table)) {
            if (test.test(row)) {
                return row;
            }
        }
        return null;
    }

    public List<Map<String, Object>> select(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public Map<String, Object> byId(String table, Object id) {
        return find(table, row -> same(row.get("id"), id));
    }

    /** Adds a row with the next id; ids of deleted rows are not given again. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        long next = lastIds.getOrDefault(table, 0L) + 1;
        for (Map<String, Object> r : table(table)) {
            next = Math.max(next, num(r.get("id")) + 1);
        }
        lastIds.put(table, next);
        row.put("id", next);
        table(table).add(row);
        return row;
    }

    /** Gives the user a new session token. */
    public Map<String, Object> login(Map<String, Object> user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id"));
        return map("token", token);
    }

    /** One page of rows, by the call's pn (from 1) and pz, with the total. */
    public static Map<String, Object> page(Request r, List<?> rows, String listKey) {
        int pn = Math.max(1, r.num("pn", 1));
        int pz = Math.max(1, r.num("pz", 10));
        int from = Math.min(rows.size(), (pn - 1) * pz);
        int to = Math.min(rows.size(), from + pz);
        return map(listKey, new ArrayList<>(rows.subList(from, to)), "total", rows.size());
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    public static long num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a instanceof Number ? num(a) : a)
                .equals(String.valueOf(b instanceof Number ? num(b) : b));
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        if (ex.getRequestMethod().equals("GET") && ex.getRequestURI().getPath().startsWith("/upload/")) {
            serveUpload(ex);
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String path = ex.getRequestURI().getPath();
        Endpoint endpoint = endpoints.get(path);
        int status = 200;
        Object reply;
        if (endpoint == null) {
            status = 404;
            reply = map("code", 404, "data", map("msg", "no such endpoint"));
        } else {
            synchronized (this) {
                Object userId = tokens.get(ex.getRequestHeaders().getFirst("token"));
                Map<String, Object> user = userId == null ? null : byId("users", userId);
                try {
                    Object data = endpoint.handle(new Request(params, user));
                    reply = map("code", 200, "data", data == null ? map() : data);
                } catch (Refused e) {
                    reply = map("code", e.code, "data", map("msg", e.getMessage()));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = map("code", 500, "data", map("msg", "服务器内部错误"));
                }
            }
        }
        send(ex, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The file at the path: an uploaded avatar from its stored data, else a seed picture; else 404. */
    private void serveUpload(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out = null;
        synchronized (this) {
            Map<String, Object> upload = find("uploads", row -> path.equals(row.get("url")));
            if (upload != null) {
                out = Base64.getDecoder().decode((String) upload.get("data"));
            }
        }
        Path file = dataDir.toPath().resolve(path.substring(1)).normalize();
        if (out == null && file.startsWith(dataDir.toPath().resolve("upload")) && Files.isRegularFile(file)) {
            out = Files.readAllBytes(file);
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        send(ex, 200, URLConnection.guessContentTypeFromName(path), out);
    }

    /** Starts the server on the port given (default 8080) until the process ends. */
    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(new File("stubs/data"))
                .start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + backend.url());
    }
}
