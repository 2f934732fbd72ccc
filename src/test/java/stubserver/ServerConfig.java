package stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 测试与宿主的 config 命令用:像运营后台那样改后端替身的配置项(如发布新版本),restore 还原成种子里的值。
 */
public final class ServerConfig {
    private static final Map<String, JsonObject> saved = new HashMap<>();

    public static void set(ApiServer api, String type, String key, Object value) {
        synchronized (api.store) {
            JsonObject config = api.store.config.getAsJsonObject(type);
            saved.putIfAbsent(type, config.deepCopy());
            if (value instanceof Number) {
                config.addProperty(key, (Number) value);
            } else {
                config.addProperty(key, String.valueOf(value));
            }
        }
    }

    public static void restore(ApiServer api) {
        synchronized (api.store) {
            saved.forEach((type, config) -> api.store.config.add(type, config));
            saved.clear();
        }
    }
}
