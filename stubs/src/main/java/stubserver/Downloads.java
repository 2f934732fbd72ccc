/* Stand-in for the app's backend (the real server can't be had): the file download the version update points at
 * (GET /download/<name>, files under resources stubserver/downloads), and the rewrite of a relative apkUrl in the
 * version config against this server's own address, so the app downloads from the machine its base URL names. */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class Downloads {
    static final String PREFIX = "/download/";

    static void register(HttpServer server) {
        server.createContext(PREFIX, Downloads::serve);
    }

    /** The config with a relative apkUrl made absolute against the server's base URL. */
    static JsonObject absoluteUrls(ApiServer api, JsonObject config) {
        String url = config.has("apkUrl") ? config.get("apkUrl").getAsString() : "";
        if (url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) return config;
        JsonObject copy = config.deepCopy();
        copy.addProperty("apkUrl", api.baseUrl() + (url.startsWith("/") ? url.substring(1) : url));
        return copy;
    }

    private static void serve(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(PREFIX.length());
        byte[] bytes = null;
        if ("GET".equals(ex.getRequestMethod()) && name.matches("[\\w.-]+") && !name.startsWith(".")) {
            try (InputStream in = Downloads.class.getResourceAsStream("downloads/" + name)) {
                if (in != null) bytes = in.readAllBytes();
            }
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
