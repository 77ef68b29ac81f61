/*
 * Stand-in backend (stubs/): a small working replacement of the loan app's server, which can't be
 * had. Plain JDK HttpServer, in-memory state, one route per path the app calls. Answers use the
 * envelope {"code","success","message","result"} that the app's entities read. Each area of the
 * app registers its routes in its own class (see register()).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** Business code of a 200 body that the app's StatusCodeInterceptor takes as an expired login. */
    public static final int LOGIN_EXPIRED = 305;

    /** Answers one path; the returned object becomes the envelope's result (or a Raw/Fail). */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** A request as the routes see it: query, form and multipart fields in one map. */
    public static class Req {
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public String header(String name) {
            String v = headers.get(name.toLowerCase());
            return v == null ? "" : v;
        }
    }

    /** A business failure: answered with success false, its code and message. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        public Fail(String message) {
            this(200001, message);
        }
    }

    /** A body sent as it is, not wrapped in the envelope. */
    public static class Raw {
        public final String contentType;
        public final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** Users by phone; each user is a free-form map of what the server knows of them. */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** Issued tokens to the phone they belong to. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Orders, as the application flow creates them and the order pages list them. */
    public final java.util.List<Map<String, Object>> orders = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Start options (e.g. "vest"). */
    public final Map<String, String> options = new ConcurrentHashMap<>();

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        register();
    }

    /** Each area's routes; one line each. */
    private void register() {
        new CoreRoutes(this);
        new LoginRoutes(this);
        new MineRoutes(this);
        new FindOrderRoutes(this);
        new HomeRoutes(this);
        new LoanRoutes(this);
        new CarCalcRoutes(this);
    }

    /** Sets the route of a path; returns the one it replaces (null if none). */
    public Route route(String path, Route route) {
        return routes.put(path, route);
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's carloan.api setting takes. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Starts a server on a free port and points the app's carloan.api setting at it. */
    public static StubServer startForApp() throws IOException {
        StubServer server = new StubServer(0).start();
        System.setProperty("carloan.api", server.url());
        return server;
    }

    public String issueToken(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return token;
    }

    /** The user the request's _token belongs to; an unknown token is answered as an expired login. */
    public Map<String, Object> user(Req req) {
        String phone = tokens.get(req.header("_token"));
        if (phone == null || !users.containsKey(phone)) {
            throw new Fail(LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return users.get(phone);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.path = ex.getRequestURI().getPath();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        parseQuery(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = req.header("content-type");
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else {
            String text = new String(body, StandardCharsets.UTF_8);
            if (!text.startsWith("{")) {
                parseQuery(text, req.params);
            }
        }
        Route route = routes.get(req.path);
        Object out;
        if (route == null) {
            send(ex, 404, "application/json;charset=UTF-8", envelope(404, false, "请求的地址不存在", null));
            return;
        }
        try {
            out = route.handle(req);
        } catch (Fail f) {
            System.out.println("[stub-server] " + req.path + " -> " + f.code + " " + f.getMessage());
            send(ex, 200, "application/json;charset=UTF-8", envelope(f.code, false, f.getMessage(), null));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", envelope(500, false, String.valueOf(e), null));
            return;
        }
        if (out instanceof Raw) {
            send(ex, 200, ((Raw) out).contentType, ((Raw) out).body);
        } else {
            send(ex, 200, "application/json;charset=UTF-8", envelope(200, true, "操作成功", out));
        }
    }

    private static byte[] envelope(int code, boolean success, String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("success", success);
        m.put("message", message);
        m.put("result", result);
        return JSON.toJSONString(m, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException ignored) {
                // not a form pair
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String head = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            int n = head.indexOf("name=\"");
            if (n < 0) {
                continue;
            }
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=\"")) {
                req.files.put(name, bytes);
            } else {
                req.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** Runs the server alone: java stubserver.StubServer [port] [vest] [version]. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        if (args.length > 1) {
            server.options.put("vest", args[1]);
        }
        if (args.length > 2) {
            server.options.put("version", args[2]);
        }
        server.start();
        System.out.println("[stub-server] listening on " + server.url());
    }
}
