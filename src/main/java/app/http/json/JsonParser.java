package app.http.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 全局共用的 Gson 解析。
 */
public class JsonParser {
    private static final JsonParser INSTANCE = new JsonParser();
    private final Gson gson = new Gson();

    public static JsonParser getInstance() {
        return INSTANCE;
    }

    public <T> T fromJson(String json, TypeToken<T> type) {
        return gson.fromJson(json, type.getType());
    }
}
