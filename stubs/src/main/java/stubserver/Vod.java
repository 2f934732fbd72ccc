/* Stand-in for Polyv's VOD file service (the real one can't be had), on this server's own address: GET PATH<vid>/<bit
 * rate> answers the video file of a lesson whose polyv_vid is <vid> at a bit rate the video has (RATES: 1, smooth,
 * as the catalogue rows give), 512 KB per step of placeholder bytes (no playable video: the player stand-in plays
 * nothing); GET PATH<vid> answers its info {"dfnum": RATES}; 404 for any other vid or bit rate. The Polyv downloader stand-in fetches from here when the app's VOD host setting (url/VodHost) points here. */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class Vod {
    /** The VOD host path under the server's base URL. */
    public static final String PATH = "vod/";
    static final int STEP = 512 * 1024;
    /** The bit rates every video has: 1 to RATES. */
    static final int RATES = 1;

    static void register(ApiServer api, HttpServer server) {
        server.createContext("/" + PATH, ex -> serve(api, ex));
    }

    private static void serve(ApiServer api, HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().substring(PATH.length() + 1).split("/");
        int rate = parts.length == 2 && parts[1].matches("[1-" + RATES + "]") ? Integer.parseInt(parts[1]) : 0;
        boolean known = false;
        for (JsonObject lesson : api.store.lessons.values()) {
            known |= !parts[0].isEmpty() && parts[0].equals(Store.s(lesson, "polyv_vid"));
        }
        if ("GET".equals(ex.getRequestMethod()) && parts.length == 1 && known) {
            byte[] info = ("{\"dfnum\":" + RATES + "}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, info.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(info);
            }
            return;
        }
        if (!"GET".equals(ex.getRequestMethod()) || rate == 0 || !known) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] chunk = new byte[64 * 1024];
        byte[] seed = parts[0].getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < chunk.length; i++) chunk[i] = seed[i % seed.length];
        ex.getResponseHeaders().set("Content-Type", "video/mp4");
        ex.sendResponseHeaders(200, (long) rate * STEP);
        try (OutputStream out = ex.getResponseBody()) {
            for (int sent = 0; sent < rate * STEP; sent += chunk.length) out.write(chunk);
        }
    }
}
