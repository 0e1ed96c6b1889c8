/*
 * Stand-in for the app's own backend, which can't be had here: a small working server written from
 * the app's callers (request classes, result classes, beans). It answers
 *  - the envelope requests: POST <base>/app/*.jspx, body {"header":{requestCode..},"body":{..}},
 *    routed by header.requestCode, reply {"header":{"msgStatus":1,"responseCode":n},"body":{..}}
 *    (msgStatus 4: the member must log in);
 *  - the /f/... requests (query, form or multipart), reply {"err":{"errCode":0,"errMsg":""},"data":..}
 *    (errCode 300000: no session);
 *  - the upload SDK's form uploads, the files they store, SMS codes and a small chat service.
 * Read-only data comes from one file (stubs/server/data.json); all else is kept in memory for the
 * life of the server. Settings: braterio.port / BRATERIO_PORT (18080), braterio.data / BRATERIO_DATA,
 * braterio.files / BRATERIO_FILES. Hosts in URLs are ignored: routes go by path only.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public class Server {

    public static final int NEED_LOGIN = 300000;

    /** A request handler; what it returns is wrapped by the transport (envelope, /f or plain). */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: errCode (or msgStatus 4 for NEED_LOGIN on envelopes) and a message. */
    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply sent as is (status, type, bytes). */
    public static class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    final HttpServer http;
    final JSONObject data;
    final File files;
    final Random random = new Random();
    final AtomicLong ids = new AtomicLong(100000);
    /** JSESSIONID -> memberId */
    final Map<String, Long> sessions = new HashMap<>();
    final Map<Long, JSONObject> members = new LinkedHashMap<>();
    final Map<Integer, Handler> envelopes = new HashMap<>();
    final Map<String, Handler> routes = new HashMap<>();
    final Account account;
    final Catalog catalog;
    final Social social;
    final Videos videos;
    final Shop shop;
    final Orders orders;
    final Chat chat;
    final Uploads uploads;

    Server(int port, File dataFile, File filesDir) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        for (Object m : data.getJSONArray("members")) {
            members.put(((JSONObject) m).getLong("memberId"), (JSONObject) m);
        }
        files = filesDir;
        files.mkdirs();
        account = new Account(this);
        catalog = new Catalog(this);
        social = new Social(this);
        videos = new Videos(this);
        shop = new Shop(this);
        orders = new Orders(this);
        chat = new Chat(this);
        uploads = new Uploads(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with the default data file and folder. */
    public static Server start(int port) throws IOException {
        return new Server(port, new File(setting("braterio.data", "stubs/server/data.json")),
                new File(setting("braterio.files", System.getProperty("java.io.tmpdir") + "/braterio-files")));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Server s = start(Integer.parseInt(setting("braterio.port", "18080")));
        System.out.println("Braterio backend stand-in on http://127.0.0.1:" + s.port());
    }

    static String setting(String prop, String def) {
        String v = System.getProperty(prop);
        if (v == null) v = System.getenv(prop.replace('.', '_').toUpperCase());
        return v == null || v.isEmpty() ? def : v;
    }

    // ---------------------------------------------------------------- registration

    void env(int code, Handler h) {
        envelopes.put(code, h);
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    // ---------------------------------------------------------------- dispatch

    private synchronized void serve(HttpExchange ex) throws IOException {
        Req r = new Req(this, ex);
        Object out;
        int status = 200;
        try {
            String path = r.path;
            if (path.startsWith("/app/") && path.contains(".jspx") && "POST".equals(r.method)) {
                out = envelope(r);
            } else {
                Handler h = routes.get(path);
                for (String p = path; h == null && p.lastIndexOf('/') > 0; ) {
                    p = p.substring(0, p.lastIndexOf('/'));
                    h = routes.get(p + "/*");
                    r.tail = path.substring(p.length() + 1);
                }
                if (h == null) h = path.startsWith("/f/") ? x -> {
                    throw new Fail(404, "没有这个接口: " + path);
                } : uploads::serveFile;
                if (path.startsWith("/f/")) {
                    out = fReply(r, h);
                } else {
                    out = h.handle(r);
                }
            }
        } catch (Fail f) {
            out = JSON.toJSONString(o("ok", false, "error", f.getMessage()));
            status = 400;
        } catch (Exception e) {
            e.printStackTrace();
            out = JSON.toJSONString(o("error", String.valueOf(e)));
            status = 500;
        }
        Raw raw = out instanceof Raw ? (Raw) out : new Raw(status, "application/json;charset=UTF-8",
                (out instanceof String ? (String) out : json(out)).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(random.nextLong()));
        if (r.newSession != null) {
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + r.newSession + "; Path=/");
        }
        ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.bytes);
        }
    }

    private Object envelope(Req r) throws Exception {
        JSONObject msg = JSON.parseObject(new String(r.raw, StandardCharsets.UTF_8));
        r.head = msg.getJSONObject("header");
        r.body = msg.getJSONObject("body");
        if (r.body == null) r.body = new JSONObject();
        int code = r.head.getIntValue("requestCode");
        Handler h = envelopes.get(code);
        if (h == null) return o("header", o("msgStatus", 0, "responseCode", code), "body", o("msg", "unknown requestCode " + code));
        try {
            Object body = h.handle(r);
            return o("header", o("msgStatus", 1, "responseCode", code), "body", body == null ? new JSONObject() : body);
        } catch (Fail f) {
            return o("header", o("msgStatus", f.code == NEED_LOGIN ? 4 : 0, "responseCode", code),
                    "body", o("status", 0, "msg", f.getMessage()));
        }
    }

    private Object fReply(Req r, Handler h) throws Exception {
        try {
            return o("err", o("errCode", 0, "errMsg", ""), "data", h.handle(r));
        } catch (Fail f) {
            return o("err", o("errCode", f.code, "errMsg", f.getMessage()));
        }
    }

    // ---------------------------------------------------------------- members and sessions

    /** The member of this request, or null: cookie JSESSIONID, else body sessionId, else body memberId with a session. */
    JSONObject memberOf(Req r) {
        Long id = sessions.get(r.cookie("JSESSIONID"));
        if (id == null && r.body != null) {
            id = sessions.get(r.body.getString("sessionId"));
            long mid = r.body.getLongValue("memberId");
            if (id == null && mid > 0 && sessions.containsValue(mid)) id = mid;
        }
        return id == null ? null : members.get(id);
    }

    String newSession(Req r, JSONObject m) {
        String sid = Long.toHexString(random.nextLong() & Long.MAX_VALUE).toUpperCase() + Long.toHexString(ids.incrementAndGet()).toUpperCase();
        sessions.put(sid, m.getLong("memberId"));
        r.newSession = sid;
        return sid;
    }

    // ---------------------------------------------------------------- small helpers

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static JSONArray a(Object... items) {
        JSONArray a = new JSONArray();
        java.util.Collections.addAll(a, items);
        return a;
    }

    /** The array under key k of o, created when missing. */
    static JSONArray arr(JSONObject o, String k) {
        JSONArray a = o.getJSONArray(k);
        if (a == null) o.put(k, a = new JSONArray());
        return a;
    }

    /** The element of a whose key k equals id, or null. */
    static JSONObject find(List<?> a, String k, long id) {
        for (Object e : a) {
            if (((JSONObject) e).getLongValue(k) == id) return (JSONObject) e;
        }
        return null;
    }

    /** Page n (from 1) of size items of list. */
    static <T> List<T> page(List<T> list, int n, int size) {
        int from = Math.max(0, (Math.max(n, 1) - 1) * size);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + Math.max(size, 1), list.size())));
    }

    /** A copy of src with keys renamed: each pair is "to=from" (or "key" to copy as is). */
    static JSONObject rename(JSONObject src, String... pairs) {
        JSONObject o = new JSONObject(true);
        for (String p : pairs) {
            String[] t = p.split("=");
            Object v = src.get(t[t.length - 1]);
            if (v != null) o.put(t[0], v);
        }
        return o;
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String json(Object o) {
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    // ---------------------------------------------------------------- the request

    /** One request: path, parameters (query, form, multipart or envelope body), files and cookies. */
    public static class Req {
        final Server s;
        final HttpExchange ex;
        final String method;
        final String path;
        final byte[] raw;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JSONObject head;
        JSONObject body;
        String tail;
        String newSession;

        Req(Server s, HttpExchange ex) throws IOException {
            this.s = s;
            this.ex = ex;
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath();
            path = URLDecoder.decode(p, "UTF-8").trim();
            raw = readAll(ex.getRequestBody());
            form(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                multipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (type.startsWith("application/x-www-form-urlencoded") && !path.startsWith("/app/")) {
                form(new String(raw, StandardCharsets.UTF_8));
            }
        }

        private void form(String q) throws IOException {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) add(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        private void add(String k, String v) {
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        private void multipart(String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(raw, sep, 0);
            while (at >= 0) {
                int start = at + sep.length + 2;
                int next = indexOf(raw, sep, start);
                if (next < 0 || start >= raw.length) break;
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String heads = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] value = java.util.Arrays.copyOfRange(raw, headEnd + 4, next - 2);
                String name = attr(heads, "name");
                if (name != null) {
                    if (attr(heads, "filename") != null) files.put(name, value);
                    else add(name, new String(value, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private static String attr(String heads, String key) {
            int i = heads.indexOf(" " + key + "=\"");
            if (i < 0) i = heads.indexOf(";" + key + "=\"");
            if (i < 0) return null;
            int from = heads.indexOf('"', i) + 1;
            return heads.substring(from, heads.indexOf('"', from));
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        String cookie(String name) {
            List<String> all = ex.getRequestHeaders().get("Cookie");
            if (all != null) for (String c : all) {
                for (String kv : c.split(";")) {
                    String[] t = kv.trim().split("=", 2);
                    if (t.length == 2 && t[0].equals(name)) return t[1];
                }
            }
            return null;
        }

        String host() {
            String h = ex.getRequestHeaders().getFirst("Host");
            return h == null ? "127.0.0.1:" + s.port() : h;
        }

        /** A parameter: the envelope body's key, else the first query/form value; null when absent. */
        String p(String k) {
            if (body != null && body.containsKey(k)) return body.getString(k);
            List<String> v = params.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String p(String k, String def) {
            String v = p(k);
            return v == null ? def : v;
        }

        /** All values of a repeated key (or an envelope body array). */
        List<String> all(String k) {
            List<String> out = new ArrayList<>();
            if (body != null && body.get(k) instanceof List) {
                for (Object o : body.getJSONArray(k)) out.add(String.valueOf(o));
            } else if (params.get(k) != null) {
                for (String v : params.get(k)) if (v != null && !v.isEmpty() && !"null".equals(v)) out.add(v);
            }
            return out;
        }

        long l(String k) {
            try {
                return (long) Double.parseDouble(p(k, "0"));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int i(String k, int def) {
            return p(k) == null || p(k).isEmpty() ? def : (int) l(k);
        }

        /** Page pageIndex (envelopes) or pageNo (/f) of list, pageSize items (else size). */
        <T> List<T> page(List<T> list, int size) {
            return Server.page(list, i("pageIndex", i("pageNo", 1)), i("pageSize", size));
        }

        double d(String k) {
            try {
                return Double.parseDouble(p(k, "0"));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The member, or a refusal that asks for a login (300000 on /f, msgStatus 4 on envelopes). */
        JSONObject member() {
            JSONObject m = s.memberOf(this);
            if (m == null) throw new Fail(NEED_LOGIN, "登录已过期，请重新登录");
            return m;
        }

        long memberId() {
            return member().getLongValue("memberId");
        }
    }

    static Raw text(int status, String type, String text) {
        return new Raw(status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static File file(File dir, String key) {
        return Paths.get(dir.getPath(), key.replace("..", "_")).toFile();
    }
}
