/* Stand-in for Qiniu cloud storage (the real service can't be had), on this server's own address. s/common/uptoken
 * gives a logged-in user {domain, upToken} (the older version's Thor qiniu/getToken gives its member the token alone):
 * the token is built as Qiniu builds it, AK:sign:policy, the policy being url-safe Base64 JSON {scope, deadline, endUser}
 * and sign its HMAC-SHA1 under this server's secret key. POST UP_PATH takes Qiniu's form upload as the SDK's
 * UploadManager sends it (multipart fields token, key, crc32, file),
 * checks the token's signature and deadline, the crc32 and that the key is still free (scope is the bucket, so
 * insert only), stores the bytes and answers {key, hash} with Qiniu's etag as hash; Qiniu's error answers otherwise
 * (401 bad token / token out of date, 400, 406 crc32 not match, 614 file exists). GET FILE_PATH/<key> serves the bytes
 * back, so domain + "/" + key is the file's URL; domain + "/" + key + "-" + style (an image style, as the older
 * version's chat images ask "-nut") serves them unchanged. Files over the SDK's 4 MB threshold come by the resumable
 * upload (UP_PATH/mkblk, bput, mkfile; see resumable). */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.ApiServer.map;

public final class Upload {
    /** The upload address under the server's base URL (the app's up-host setting points here). */
    public static final String UP_PATH = "qiniu/up";
    static final String FILE_PATH = "qiniu/file";
    static final String BUCKET = "college";
    static final String ACCESS_KEY = "stub-access-key";
    static final long TOKEN_TTL_SECONDS = 3600;
    private static final int BLOCK = 4 * 1024 * 1024;

    record Stored(byte[] bytes, String type, int uploader) {
    }

    private final byte[] secretKey = new byte[20];
    private final Map<String, Stored> files = new HashMap<>();
    /** Resumable-upload blocks by ctx. */
    private final Map<String, Block> blocks = new HashMap<>();
    private final Gson gson = new Gson();

    private Upload() {
        new SecureRandom().nextBytes(secretKey);
    }

    static void register(ApiServer api, HttpServer server) {
        Upload upload = api.upload = new Upload();
        api.route("s/common/uptoken", c -> map("domain", api.baseUrl() + FILE_PATH, "upToken", upload.token(c.login())));
        server.createContext("/" + UP_PATH, upload::receive);
        server.createContext("/" + FILE_PATH + "/", upload::serve);
    }

    String token(Store.User user) {
        return token(user.id);
    }

    /** A token whose uploader (endUser) is this user id (the older version's Thor member asks through Thor qiniu/getToken). */
    String token(long userId) {
        long deadline = System.currentTimeMillis() / 1000 + TOKEN_TTL_SECONDS;
        String policy = base64(gson.toJson(map("scope", BUCKET, "deadline", deadline, "endUser", String.valueOf(userId)))
                .getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + base64(sign(policy)) + ":" + policy;
    }

    /** The uploader's user id the token names, or an error answer: bad signature or format, or past its deadline. */
    private int check(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0])
                || !MessageDigest.isEqual(base64(sign(parts[2])).getBytes(StandardCharsets.UTF_8), parts[1].getBytes(StandardCharsets.UTF_8))) {
            throw new QiniuError(401, "bad token");
        }
        Map<?, ?> policy = gson.fromJson(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8), Map.class);
        if (((Number) policy.get("deadline")).longValue() < System.currentTimeMillis() / 1000) {
            throw new QiniuError(401, "token out of date");
        }
        return Integer.parseInt((String) policy.get("endUser"));
    }

    private void receive(HttpExchange ex) throws IOException {
        Map<String, Object> answer;
        int status = 200;
        try {
            String path = ex.getRequestURI().getRawPath();
            if (!"POST".equals(ex.getRequestMethod()) || !path.startsWith("/" + UP_PATH)) throw new QiniuError(400, "bad request");
            if (!path.equals("/" + UP_PATH)) {
                answer = resumable(ex, path.substring(UP_PATH.length() + 2).split("/"));
            } else {
                Map<String, Part> form = multipart(ex);
                int uploader = check(field(form, "token"));
                Part file = form.get("file");
                if (file == null || file.filename == null) throw new QiniuError(400, "file is empty");
                if (form.containsKey("crc32")) {
                    CRC32 crc = new CRC32();
                    crc.update(file.bytes);
                    if (!String.valueOf(crc.getValue()).equals(field(form, "crc32"))) throw new QiniuError(406, "crc32 not match");
                }
                answer = store(form.containsKey("key") ? field(form, "key") : null, file.bytes, file.type, uploader);
            }
        } catch (QiniuError e) {
            status = e.status;
            answer = map("error", e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = map("error", "bad request");
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Stores a whole file under key (its etag when null): insert only, the same bytes again are fine. */
    private Map<String, Object> store(String key, byte[] bytes, String type, int uploader) {
        String hash = etag(bytes);
        if (key == null) key = hash;
        synchronized (files) {
            Stored old = files.get(key);
            if (old != null && !Arrays.equals(old.bytes, bytes)) throw new QiniuError(614, "file exists");
            files.put(key, new Stored(bytes, type, uploader));
        }
        return map("key", key, "hash", hash);
    }

    /**
     * Qiniu's resumable upload (v1), header "Authorization: UpToken <token>": mkblk/<block size> opens a block with its
     * first chunk, bput/<ctx>/<offset> adds the next chunk at that offset, each answering {ctx, checksum, crc32, offset,
     * host} with a new ctx for the block so far; mkfile/<size>[/key/<b64>][/mimeType/<b64>][/fname/<b64>...] joins the
     * blocks whose last ctxs the body lists (comma separated) into the file and stores it as the form upload does.
     */
    private Map<String, Object> resumable(HttpExchange ex, String[] seg) throws IOException {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        int uploader = check(auth.startsWith("UpToken ") ? auth.substring(8) : null);
        byte[] body = ex.getRequestBody().readAllBytes();
        switch (seg[0]) {
            case "mkblk":
            case "bput": {
                Block block;
                if (seg[0].equals("mkblk")) {
                    int size = Integer.parseInt(seg[1]);
                    if (size <= 0 || size > BLOCK || body.length > size) throw new QiniuError(400, "invalid block size");
                    block = new Block(size, uploader, new byte[0]);
                } else {
                    synchronized (blocks) {
                        block = blocks.get(seg[1]);
                    }
                    if (block == null || block.uploader != uploader) throw new QiniuError(701, "invalid context");
                    if (Long.parseLong(seg[2]) != block.bytes.length || block.bytes.length + body.length > block.size) {
                        throw new QiniuError(400, "invalid offset");
                    }
                }
                byte[] joined = Arrays.copyOf(block.bytes, block.bytes.length + body.length);
                System.arraycopy(body, 0, joined, block.bytes.length, body.length);
                String ctx = UUID.randomUUID().toString().replace("-", "");
                synchronized (blocks) {
                    blocks.put(ctx, new Block(block.size, uploader, joined));
                }
                CRC32 crc = new CRC32();
                crc.update(body);
                return map("ctx", ctx, "checksum", etag(body), "crc32", crc.getValue(), "offset", joined.length,
                        "host", "http://" + ex.getRequestHeaders().getFirst("Host") + "/" + UP_PATH);
            }
            case "mkfile": {
                long size = Long.parseLong(seg[1]);
                Map<String, String> params = new HashMap<>();
                for (int i = 2; i + 1 < seg.length; i += 2) {
                    params.put(seg[i], new String(Base64.getUrlDecoder().decode(seg[i + 1]), StandardCharsets.UTF_8));
                }
                java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
                String list = new String(body, StandardCharsets.UTF_8).trim();
                for (String ctx : list.isEmpty() ? new String[0] : list.split(",")) {
                    Block block;
                    synchronized (blocks) {
                        block = blocks.get(ctx.trim());
                    }
                    if (block == null || block.uploader != uploader || block.bytes.length != block.size) throw new QiniuError(701, "invalid context");
                    file.write(block.bytes);
                }
                if (file.size() != size) throw new QiniuError(400, "file size does not match its blocks");
                return store(params.get("key"), file.toByteArray(), params.get("mimeType"), uploader);
            }
            default:
                throw new QiniuError(400, "bad request");
        }
    }

    /** A block of a resumable upload as far as it has come: its declared size, its uploader and its bytes so far. */
    record Block(int size, int uploader, byte[] bytes) {
    }

    private void serve(HttpExchange ex) throws IOException {
        String key = URLDecoder.decode(ex.getRequestURI().getRawPath().substring(FILE_PATH.length() + 2), StandardCharsets.UTF_8);
        Stored stored;
        synchronized (files) {
            stored = "GET".equals(ex.getRequestMethod()) ? files.get(key) : null;
            // <key>-<style>: the file through one of the bucket's image styles (separator "-"); no style processing here
            int style = key.lastIndexOf('-');
            if (stored == null && style > 0 && "GET".equals(ex.getRequestMethod())) stored = files.get(key.substring(0, style));
        }
        if (stored == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String type = stored.type;
        if (type == null || type.equals("application/octet-stream")) {
            type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(stored.bytes));
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, stored.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(stored.bytes);
        }
    }

    /** One multipart/form-data part: its bytes, and for a file its name and content type. */
    record Part(byte[] bytes, String filename, String type) {
    }

    private static Map<String, Part> multipart(HttpExchange ex) throws IOException {
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/form-data") || at < 0) throw new QiniuError(400, "invalid multipart format");
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps each byte to one char, so the file's bytes survive the string search unchanged
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new HashMap<>();
        for (String chunk : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = chunk.indexOf("\r\n\r\n");
            if (!chunk.startsWith("\r\n") || head < 0 || !chunk.endsWith("\r\n")) continue;
            String headers = chunk.substring(2, head);
            String name = attribute(headers, "name");
            if (name == null) continue;
            String type = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            }
            byte[] bytes = chunk.substring(head + 4, chunk.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            parts.put(name, new Part(bytes, attribute(headers, "filename"), type));
        }
        if (parts.isEmpty()) throw new QiniuError(400, "invalid multipart format");
        return parts;
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String field(Map<String, Part> form, String name) {
        Part part = form.get(name);
        return part == null ? null : new String(part.bytes, StandardCharsets.UTF_8);
    }

    /** Qiniu's etag: 0x16 + SHA-1 of the data up to one 4 MB block, else 0x96 + SHA-1 of the blocks' SHA-1s. */
    static String etag(byte[] data) {
        try {
            MessageDigest outer = MessageDigest.getInstance("SHA-1");
            int blocks = Math.max(1, (data.length + BLOCK - 1) / BLOCK);
            byte[] digest = null;
            for (int b = 0; b < blocks; b++) {
                MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                sha1.update(data, b * BLOCK, Math.min(BLOCK, data.length - b * BLOCK));
                digest = sha1.digest();
                outer.update(digest);
            }
            byte[] tag = new byte[21];
            tag[0] = (byte) (blocks == 1 ? 0x16 : 0x96);
            System.arraycopy(blocks == 1 ? digest : outer.digest(), 0, tag, 1, 20);
            return base64(tag);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    /** A Qiniu error answer: HTTP status and {"error": message}. */
    static final class QiniuError extends RuntimeException {
        final int status;

        QiniuError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }
}
