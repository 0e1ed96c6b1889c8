/* Part of the stand-in for the app's backend, written from the app's callers (see Server.java). */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import static stubserver.Server.*;

/** The upload SDK's side: its zone query, its form and resumable uploads (files kept in a folder) and the stored files served back by key. */
class Uploads {
    final Server s;
    /** Blocks of resumable uploads in progress, by the context handed to the SDK. */
    private final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();

    Uploads(Server s) {
        this.s = s;
        s.route("/", r -> {
            if (!"POST".equals(r.method)) return o("ok", true, "service", "braterio backend stand-in");
            return upload(r);
        });
        s.route("/v2/query", this::zone);
        s.route("/v3/query", this::zone);
        // resumable upload of a large file: blocks made of chunks, then the file made of blocks
        s.route("/mkblk/*", r -> chunk(r, null));
        // The chunk offset after the context in bput's path is ignored too: each chunk is appended
        // to the end of its block, whereas the real service places it at that offset.
        s.route("/bput/*", r -> chunk(r, r.tail.substring(0, r.tail.indexOf('/'))));
        s.route("/mkfile/*", this::mkfile);
    }

    /** The up hosts for a bucket: this server. */
    private Object zone(Server.Req r) {
        // Every up host, main and backup, is this server itself, whereas the real zone query
        // answers with the upload service's own regional domains.
        JSONObject hosts = o("main", a(r.host()), "backup", a(r.host()));
        return o("ttl", 86400, "up", o("acc", hosts, "src", hosts, "old_acc", hosts, "old_src", hosts),
                "hosts", a(o("region", "z0", "ttl", 86400, "up", o("domains", a(r.host())))));
    }

    /** The policy of a valid upload token, or null. */
    private static JSONObject policy(String token) {
        try {
            // Only the policy part of the token is decoded and its deadline checked; the signature
            // before it is never verified, unlike the real upload service, which rejects a token
            // whose signature does not match.
            JSONObject policy = JSONObject.parseObject(new String(Base64.getUrlDecoder().decode(token.split(":")[2]), StandardCharsets.UTF_8));
            return policy.getLongValue("deadline") < System.currentTimeMillis() / 1000 ? null : policy;
        } catch (Exception e) {
            return null;
        }
    }

    private static Raw error(int status, String error) {
        return text(status, "application/json", o("error", error).toJSONString());
    }

    /** Form upload: multipart fields token, key and file; reply {key, hash}. */
    private Object upload(Server.Req r) throws Exception {
        JSONObject policy = policy(r.p("token", ""));
        if (policy == null) return error(401, "bad token");
        byte[] data = r.files.get("file");
        if (data == null) return error(400, "file is missing");
        return store(policy, r.p("key"), data);
    }

    /** A chunk of a block (mkblk starts one, bput adds to it), with the token in the Authorization header. */
    private Object chunk(Server.Req r, String ctx) {
        if (policy(auth(r)) == null) return error(401, "bad token");
        ByteArrayOutputStream block = ctx == null ? new ByteArrayOutputStream() : blocks.get(ctx);
        if (block == null) return error(701, "unknown block");
        if (ctx == null) {
            ctx = Long.toHexString(s.random.nextLong() & Long.MAX_VALUE);
            blocks.put(ctx, block);
        }
        block.write(r.raw, 0, r.raw.length);
        CRC32 crc = new CRC32();
        crc.update(r.raw);
        return o("ctx", ctx, "checksum", "", "crc32", crc.getValue(), "offset", block.size(), "host", "http://" + r.host());
    }

    /** mkfile/<size>[/key/<base64 key>]...: the body lists the blocks' contexts in order. */
    private Object mkfile(Server.Req r) throws Exception {
        JSONObject policy = policy(auth(r));
        if (policy == null) return error(401, "bad token");
        String[] parts = r.tail.split("/");
        String key = null;
        for (int i = 1; i + 1 < parts.length; i += 2) {
            if (parts[i].equals("key")) key = new String(Base64.getUrlDecoder().decode(parts[i + 1]), StandardCharsets.UTF_8);
        }
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (String ctx : new String(r.raw, StandardCharsets.UTF_8).split(",")) {
            ByteArrayOutputStream block = blocks.remove(ctx.trim());
            if (block == null) return error(701, "unknown block");
            block.writeTo(all);
        }
        if (all.size() != Long.parseLong(parts[0])) return error(400, "size mismatch");
        return store(policy, key, all.toByteArray());
    }

    private static String auth(Server.Req r) {
        String a = r.ex.getRequestHeaders().getFirst("Authorization");
        return a == null ? "" : a.replaceFirst("^UpToken ", "");
    }

    /** Keeps the file under its key (else the scope's key, else its hash); reply {key, hash}. */
    private Object store(JSONObject policy, String key, byte[] data) throws Exception {
        String scope = policy.getString("scope");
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
        if (r.path.matches("(?i).*\\.(jpe?g|png)")) {
            return new Raw(200, "image/png", placeholder(r.path.hashCode()));
        }
        return text(404, "application/json", o("ok", false, "error", "not found: " + r.path).toJSONString());
    }

    /** The catalogue's images (named in the data file, not stored): a 64x64 PNG of one colour per path. */
    static byte[] placeholder(int seed) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 + ((seed & 0x7f) << 16 | (seed & 0x7f00) | (seed >> 16 & 0x7f));
        for (int i = 0; i < 64 * 64; i++) image.setRGB(i % 64, i / 64, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
