/*
 * Stand-in for the app's backend (the real server can't be had): an HTTP server on localhost that answers
 * the app's Retrofit calls (app/...) from in-memory state seeded from seed.json, stores uploaded files, and
 * offers stub-only hooks (stub/...) for what an operator or outside service would do (SMS codes, the payments
 * list, reviews, shipping, refunds, system messages).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Answer without the J envelope (bare JSON value). */
    static final class Bare {
        final Object value;

        Bare(Object value) {
            this.value = value;
        }
    }

    /** Answer in the older envelope {success, code, msg, message, data}. */
    static final class Old {
        final String msg;
        final Object data;

        Old(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    final Db db = new Db();
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> closed = new HashMap<>();
    private HttpServer http;

    public static void main(String[] args) throws IOException {
        StubServer s = start(Integer.parseInt(System.getProperty("server.port", "8080")));
        System.out.println("[stub-server] listening on http://localhost:" + s.port() + "/");
        Broker.start();
        System.out.println("[stub-server] MQTT broker on " + System.getProperty("mqtt.server"));
    }

    /** Starts a server on localhost at the port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        Account.routes(s);
        Wallet.routes(s);
        Info.routes(s);
        Articles.routes(s);
        Mall.routes(s);
        Messages.routes(s);
        Live.routes(s);
        Hooks.routes(s);
        s.http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        s.http.createContext("/", s::serve);
        s.db.baseUrl = s.baseUrl();
        s.absolute(s.db.tables);
        s.http.start();
        return s;
    }

    /** Seed image paths "/files/..." become absolute URLs on this server. */
    @SuppressWarnings("unchecked")
    private void absolute(Object node) {
        if (node instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                if (e.getValue() instanceof String) {
                    e.setValue(((String) e.getValue()).replace("/files/", baseUrl() + "files/"));
                } else {
                    absolute(e.getValue());
                }
            }
        } else if (node instanceof Iterable) {
            for (Object o : (Iterable<Object>) node) absolute(o);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a path (without leading slash); open = works without a token. */
    void on(String path, boolean isOpen, Handler h) {
        (isOpen ? open : closed).put(path, h);
    }

    String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    // ---- stub-only API for tests (same as the stub/... hooks) ----

    /** The live SMS code sent to the phone for the type (any type when null), or null. */
    public String smsCode(String phone, String type) {
        synchronized (db) {
            return Account.smsCode(db, phone, type);
        }
    }

    /** The rows a table holds now (for tests to check what the backend stored). */
    public List<Map<String, Object>> rows(String table) {
        synchronized (db) {
            return new ArrayList<>(db.t(table));
        }
    }

    /** Runs a stub hook (path like "stub/ship") with parameters, as the HTTP hook would; returns its result. */
    public Object hook(String path, Map<String, String> params) throws Exception {
        synchronized (db) {
            return open.get(path).handle(new Req(db, params, null, null));
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        try {
            if (path.startsWith("files/")) {
                byte[] data;
                synchronized (db) {
                    data = db.files.get(path.substring(6));
                }
                if (data == null && path.matches("files/seed-.*\\.png")) data = placeholder();
                if (data == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    if (path.endsWith(".mp4")) type = "video/mp4";
                    send(ex, 200, type == null ? "application/octet-stream" : type, data);
                }
                return;
            }
            if (path.startsWith("share/")) {
                Map<String, Object> a;
                synchronized (db) {
                    a = db.get("articles", path.substring(6));
                    if (a != null && !Articles.visibleTo(null, a)) a = null; // deleted or "only me": as app/article/share
                }
                String html = a == null ? "<p>内容不存在</p>" : "<h3>" + java.util.Objects.toString(a.get("title"), "") + "</h3>" + java.util.Objects.toString(a.get("content"), "");
                send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            Object answer;
            synchronized (db) {
                if (path.equals("app/file/upload")) {
                    answer = envelope(true, 200, "上传成功", upload(ctype, body));
                } else {
                    if (ctype == null || !ctype.startsWith("multipart/")) {
                        parseForm(new String(body, StandardCharsets.UTF_8), p);
                    }
                    answer = dispatch(path, p, ex.getRequestHeaders().getFirst("Authorization"));
                }
            }
            System.out.println("[stub-server] " + ex.getRequestMethod() + " /" + path + " " + p.keySet());
            try {
                send(ex, 200, "application/json; charset=UTF-8", Db.JSON.writeValueAsBytes(answer));
            } catch (IOException hungUp) {
                // the app dropped the request (its screen closed): nobody is left to answer
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=UTF-8",
                    Db.JSON.writeValueAsBytes(envelope(false, 500, "服务器错误：" + e, null)));
        }
    }

    private Object dispatch(String path, Map<String, String> p, String auth) throws Exception {
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        Map<String, Object> me = token == null ? null : db.get("users", db.tokens.get(token));
        Handler h = open.get(path);
        if (h == null) {
            h = closed.get(path);
            if (h == null) return envelope(false, 404, "接口不存在：" + path, null);
            if (me == null) return envelope(false, 401, "请重新登录", null);
        }
        Req r = new Req(db, p, me, me == null ? null : token);
        try {
            Object result = h.handle(r);
            if (result instanceof Bare) return ((Bare) result).value;
            if (result instanceof Old) {
                Old o = (Old) result;
                return Db.row("success", true, "code", 200, "msg", o.msg, "message", o.msg, "data", o.data);
            }
            return envelope(true, 200, r.msg, result);
        } catch (Fail f) {
            return envelope(false, 500, f.getMessage(), null);
        }
    }

    static Map<String, Object> envelope(boolean ok, int code, String message, Object result) {
        return Db.row("success", ok, "code", code, "message", message, "result", result,
                "timestamp", System.currentTimeMillis());
    }

    /** Stores the multipart part named "file"; answers its absolute URL. */
    private Object upload(String ctype, byte[] body) {
        int b = ctype == null ? -1 : ctype.indexOf("boundary=");
        if (b < 0) throw new IllegalArgumentException("multipart/form-data expected");
        String boundary = "--" + ctype.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).matches("(?is).*name=\"file\".*")) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String ext = "";
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]+)\"").matcher(headers);
            if (m.find()) ext = m.group(1).toLowerCase();
            String name = db.nextId() + ext;
            db.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            return baseUrl() + "files/" + name;
        }
        throw new Fail("没有文件");
    }

    /** A plain grey square PNG for the seed's pictures. */
    private static byte[] placeholder() throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) img.setRGB(x, y, 0xB0B0B0);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
