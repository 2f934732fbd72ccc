/*
 * Reads typed values out of JSON without throwing, returning the caller's default when the object
 * or key is empty, the key is missing, or the value has the wrong type. The JSONObject form of
 * each getter holds the logic. The String form parses the text into a new JSONObject on every call
 * and delegates, and the primitive overloads box the default and unbox the result. The Path
 * variants chain single-key lookups, and the public static debug flag, shared by every method,
 * decides whether caught exceptions are printed.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.file.LogUtils;

/**
 * Lenient JSON accessors that return the given default value instead of throwing.
 */
public class JsonUtils {

    /**
     * 内部错误日志输出开关，默认打开
     */
    public static boolean debug = true;

    private static final Gson GSON = new Gson();

    /**
     * 共用的 Gson(缓存课程页解析保存的 JSON 字段)
     */
    public static Gson getGson() {
        return GSON;
    }

    /**
     * 禁止实例化
     */
    public JsonUtils() {
        // Any instantiation throws, so the class is used only through its static members.
        throw new AssertionError();
    }

    /**
     * getLong throws JSONException for a missing key or a value that cannot be read as a number.
     * That exception, not a null check, is what selects def.
     */
    public static Long optLong(JSONObject jsonObject, String key, Long def) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return def;
        }
        try {
            return jsonObject.getLong(key);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return def;
    }

    /**
     * Walks the path on text: each step parses the previous result as a JSON object and reads the
     * next key as a string, so every key but the last must name a nested object. Only a null
     * result stops early; with a non-null def, a missing key passes def on as the text for the
     * next step.
     */
    public static String optStringPath(JSONObject jsonObject, String def, String... keyPath) {
        if (jsonObject != null && !EmptyUtils.isEmpty(keyPath)) {
            String tempResult = jsonObject.toString();
            for (String key : keyPath) {
                tempResult = optString(tempResult, key, def);
                if (tempResult == null) {
                    return def;
                }
            }
            return tempResult;
        }
        return def;
    }

    /**
     * Malformed text also gives def. The text is parsed again on every call, so repeated lookups
     * on the same string repeat the parse.
     */
    public static Long optLong(String value, String key, Long def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return optLong(new JSONObject(value), key, def);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return def;
    }

    /**
     * Works like the JSONObject form but starts from raw text; an empty keyPath returns the text
     * unchanged.
     */
    public static String optStringPath(String value, String def, String... keyPath) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        String jsonStr = value;
        for (String key : keyPath) {
            jsonStr = optString(jsonStr, key, def);
            if (jsonStr == null) {
                return def;
            }
        }

        return jsonStr;
    }

    /**
     * Boxing def makes the call resolve to the Long overload. That overload returns only def or a
     * parsed number, so the unboxing here cannot meet null.
     */
    public static long optLong(JSONObject jsonObject, String key, long def) {
        return optLong(jsonObject, key, Long.valueOf(def)).longValue();
    }

    public static long optLong(String value, String key, long def) {
        return optLong(value, key, Long.valueOf(def)).longValue();
    }

    public static Integer optInt(JSONObject jsonObject, String key, Integer def) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return def;
        }
        try {
            return jsonObject.getInt(key);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public static Integer optInt(String value, String key, Integer def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return optInt(new JSONObject(value), key, def);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public static int optInt(JSONObject jsonObject, String key, int def) {
        return optInt(jsonObject, key, Integer.valueOf(def)).intValue();
    }

    public static int optInt(String value, String key, int def) {
        return optInt(value, key, Integer.valueOf(def)).intValue();
    }

    public static Double optDouble(JSONObject jsonObject, String key, Double def) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return def;
        }
        try {
            return jsonObject.getDouble(key);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public static Double optDouble(String value, String key, Double def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return optDouble(new JSONObject(value), key, def);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public static double optDouble(JSONObject jsonObject, String key, double def) {
        return optDouble(jsonObject, key, Double.valueOf(def)).doubleValue();
    }

    public static double optDouble(String value, String key, double def) {
        return optDouble(value, key, Double.valueOf(def)).doubleValue();
    }

    /**
     * getString turns non-string values into text, so numbers and nested objects come back as
     * strings.
     */
    public static String optString(JSONObject jsonObject, String key, String def) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return def;
        }
        try {
            return jsonObject.getString(key);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public static String optString(String value, String key, String def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return optString(new JSONObject(value), key, def);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return def;
    }

    /**
     * Any element that getString rejects makes the whole call return def rather than a partial
     * array.
     */
    public static String[] optStringArray(JSONObject jsonObject, String key, String[] def) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return def;
        }
        try {
            JSONArray jsonArr = jsonObject.getJSONArray(key);
            if (jsonArr != null) {
                String[] temp = new String[jsonArr.length()];
                for (int i = 0; i < jsonArr.length(); i++) {
                    temp[i] = jsonArr.getString(i);
                }
                return temp;
            }
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public static String[] optStringArray(String value, String key, String[] def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return optStringArray(new JSONObject(value), key, def);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return def;
    }

    /**
     * Behaves like optStringArray but collects into a new ArrayList. def is returned as the caller
     * passed it.
     */
    public static List<String> optStringList(JSONObject jsonObject, String key, List<String> def) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return def;
        }
        try {
            JSONArray jsonArr = jsonObject.getJSONArray(key);
            if (jsonArr != null) {
                List<String> temp = new ArrayList<String>();
                for (int i = 0; i < jsonArr.length(); i++) {
                    temp.add(jsonArr.getString(i));
                }
                return temp;
            }
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public static List<String> optStringList(String value, String key, List<String> def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return optStringList(new JSONObject(value), key, def);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public static JSONObject optJSONObject(JSONObject jsonObject, String key, JSONObject def) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return def;
        }
        try {
            return jsonObject.getJSONObject(key);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public static JSONObject optJSONObject(String value, String key, JSONObject def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return optJSONObject(new JSONObject(value), key, def);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return def;
    }

    /**
     * Descends one key at a time through nested objects. A failed step returns def from
     * optJSONObject, so with a non-null def the walk continues inside def instead of stopping.
     */
    public static JSONObject optJSONObjectPath(JSONObject jsonObject, JSONObject def, String... keyPath) {
        if (jsonObject == null || EmptyUtils.isEmpty(keyPath)) {
            return def;
        }
        JSONObject temp = jsonObject;
        for (String key : keyPath) {
            temp = optJSONObject(temp, key, def);
            if (temp == null) {
                return def;
            }
        }
        return temp;
    }

    public static JSONObject optJSONObjectPath(String value, JSONObject def, String... keyPath) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return optJSONObjectPath(new JSONObject(value), def, keyPath);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public static JSONArray optJSONArray(JSONObject jsonObject, String key, JSONArray def) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return def;
        }
        try {
            return jsonObject.getJSONArray(key);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public static JSONArray optJSONArray(String value, String key, JSONArray def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return optJSONArray(new JSONObject(value), key, def);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return def;
    }

    /**
     * Unlike most accessors, this one also logs through LogUtils when debug is on.
     */
    public static boolean optBoolean(JSONObject json, String key, Boolean def) {
        if (json == null || TextUtils.isEmpty(key)) {
            return def;
        }
        try {
            return json.getBoolean(key);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
                LogUtils.logException(e);
            }
        }
        return def;
    }

    public static boolean optBoolean(String value, String key, Boolean def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return optBoolean(new JSONObject(value), key, def);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
                LogUtils.logException(e);
            }
        }
        return def;
    }

    /**
     * Reads the key as a string and parses that string as a JSON object, so a nested object and a
     * string holding JSON text both work. A missing or empty value gives null.
     */
    public static Map<String, String> optStringMap(JSONObject json, String key) {
        return toStringMap(optString(json, key, null));
    }

    /**
     * Unlike the other String forms, null text gives null and empty text gives an empty map;
     * neither falls back to a default.
     */
    public static Map<String, String> optStringMap(String value, String key) {
        if (value == null) {
            return null;
        }
        if (value.length() == 0) {
            return new HashMap<String, String>();
        }
        try {
            return optStringMap(new JSONObject(value), key);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Map<String, String> toStringMap(JSONObject json) {
        if (json == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        Iterator<String> iterator = json.keys();
        String key;
        while (iterator.hasNext()) {
            key = iterator.next();
            if (EmptyUtils.isEmpty(key)) {
                continue;
            }
            // Each value is stored as its string form through optString, with an empty string when
            // the value cannot be read.
            map.put(key, optString(json, key, ""));
        }
        return map;
    }

    /**
     * Empty or unparseable text gives null.
     */
    public static Map<String, String> toStringMap(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return toStringMap(new JSONObject(value));
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
