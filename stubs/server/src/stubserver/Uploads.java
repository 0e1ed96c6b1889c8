/* Part of the stand-in for the app's backend, written from the app's callers (see Server.java). */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;

import static stubserver.Server.*;

/** The upload SDK's side: its zone query, its form upload (files kept in a folder) and the stored files served back by key. */
class Uploads {
    final Server s;

    Uploads(Server s) {
        this.s = s;
        s.route("/", r -> {
            if (!"POST".equals(r.method)) return o("ok", true, "service", "braterio backend stand-in");
            return upload(r);
        });
        s.route("/v2/query", this::zone);
        s.route("/v3/query", this::zone);
    }

    /** The up hosts for a bucket: this server. */
    private Object zone(Server.Req r) {
        JSONObject hosts = o("main", a(r.host()), "backup", a(r.host()));
        return o("ttl", 86400, "up", o("acc", hosts, "src", hosts, "old_acc", hosts, "old_src", hosts),
                "hosts", a(o("region", "z0", "ttl", 86400, "up", o("domains", a(r.host())))));
    }

    /** Form upload: multipart fields token, key and file; reply {key, hash}. */
    private Object upload(Server.Req r) throws Exception {
        String[] token = r.p("token", "").split(":");
        JSONObject policy;
        try {
            policy = JSONObject.parseObject(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return text(401, "application/json", o("error", "bad token").toJSONString());
        }
        if (policy.getLongValue("deadline") < System.currentTimeMillis() / 1000) return text(401, "application/json", o("error", "expired token").toJSONString());
        byte[] data = r.files.get("file");
        if (data == null) return text(400, "application/json", o("error", "file is missing").toJSONString());
        String scope = policy.getString("scope"), key = r.p("key");
        if (key == null) key = scope.contains(":") ? scope.substring(scope.indexOf(':') + 1) : "";
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(data);
        byte[] etag = new byte[21];
        etag[0] = 0x16;
        System.arraycopy(sha1, 0, etag, 1, 20);
        String hash = Base64.getUrlEncoder().encodeToString(etag);
        if (key.isEmpty()) key = hash;
        File f = file(s.files, key);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
        return o("key", key, "hash", hash);
    }

    /** A stored file, by its key or any path that ends in its key. */
    Object serveFile(Server.Req r) throws Exception {
        for (String p = r.path; !p.isEmpty(); p = p.indexOf('/', 1) < 0 ? "" : p.substring(p.indexOf('/', 1))) {
            File f = file(s.files, p.substring(1));
            if (p.length() > 1 && f.isFile()) {
                String type = Files.probeContentType(f.toPath());
                return new Raw(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
            }
        }
        return text(404, "application/json", o("ok", false, "error", "not found: " + r.path).toJSONString());
    }
}
