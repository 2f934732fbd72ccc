/*
 * Holds one shared Gson whose registered factory wraps the adapters Gson obtains from it,
 * including those for nested field types. Each value is first read into a JsonElement tree and
 * then converted by the normal adapter. If that conversion fails because of a type mismatch, the
 * value becomes null and parsing of the enclosing object continues.
 */
package app.http.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 全局共用的 Gson 解析。形状与声明类型不符的值(如 data 是数组而字段是对象)留空,不让整段解析失败:
 * 拦截器对任何接口的响应都按同一结构读 code。
 */
public class JsonParser {
    private static final JsonParser INSTANCE = new JsonParser();
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Skips this factory when looking up the normal adapter, so the wrapper does not wrap
            // itself endlessly.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // Syntax errors that the reader rejects are thrown here, outside the try, so
                    // only well-formed JSON of the wrong shape turns into null.
                    JsonElement element = elements.read(in);
                    try {
                        return delegate.fromJsonTree(element);
                    } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
                        return null;
                    }
                }
            };
        }
    }).create();

    public static JsonParser getInstance() {
        return INSTANCE;
    }

    public <T> T fromJson(String json, TypeToken<T> type) {
        return gson.fromJson(json, type.getType());
    }
}
