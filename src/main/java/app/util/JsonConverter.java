package app.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonConverter {
    public static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap();
        if (json != null) {
            Iterator<String> ir = json.keys();
            while (ir.hasNext()) {
                String key = ir.next();
                Object value = json.get(key);
                if (value != null) {
                    if (value instanceof JSONObject) {
                        value = toMap((JSONObject) value);
                        map.put(key, value);
                    } else if (value instanceof JSONArray) {
                        value = toList((JSONArray) value);
                        map.put(key, value);
                    } else {
                        map.put(key, value);
                    }
                } else {
                    map.put(key, null);
                }
            }
        }
        return map;
    }
    public static JSONObject toJson(Object object) throws IllegalAccessException, JSONException {
        JSONObject jsonObject = new JSONObject();
        Field[] fields = object.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);

            if (field.getName().equalsIgnoreCase("serialVersionUID")) {
                continue;
            }

            switch (classifyType(field.getType())) {

                case 0:
                    jsonObject.put(field.getName(), field.get(object) == null ? "" : field.get(object));
                    break;
                case 1:
                    jsonObject.put(field.getName(), ((Number) (field.get(object) == null ? Integer.valueOf(0) : field.get(object))).intValue());
                    break;
                case 2:
                    jsonObject.put(field.getName(), ((Long) (field.get(object) == null ? Long.valueOf(0) : field.get(object))).longValue());
                    break;
                case 3:
                    jsonObject.put(field.getName(), ((Float) (field.get(object) == null ? Float.valueOf(0) : field.get(object))).floatValue());
                    break;
                case 4:
                    jsonObject.put(field.getName(), ((Double) (field.get(object) == null ? Double.valueOf(0) : field.get(object))).doubleValue());
                    break;
                case 5:
                    jsonObject.put(field.getName(), ((Boolean) (field.get(object) == null ? Boolean.FALSE : field.get(object))).booleanValue());
                    break;
                case 6:
                    jsonObject.put(field.getName(), field.get(object) == null ? null : new JSONArray(field.get(object)));
                    break;
                case 7:
                case 8:
                    jsonObject.put(field.getName(), field.get(object) == null ? null : field.get(object));
                    break;
                case 9:
                    jsonObject.put(field.getName(), new JSONArray((List<?>) field.get(object)));
                    break;
                case 10:
                    jsonObject.put(field.getName(), new JSONObject((Map<?, ?>) field.get(object)));
                    break;

            }
        }
        return jsonObject;
    }
    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                Object value = array.get(i);
                if (value != null) {
                    if (value instanceof JSONObject) {
                        value = toMap((JSONObject) value);
                        list.add(value);
                    } else if (value instanceof JSONArray) {
                        value = toList((JSONArray) value);
                        list.add(value);
                    } else {
                        list.add(value);
                    }
                }
            }
        }
        return list;
    }
    public static int classifyType(Class<?> value) {
        int type = -1;
        if (value != null && (String.class.isAssignableFrom(value)
                || Character.class.isAssignableFrom(value)
                || char.class.isAssignableFrom(value)
                || char.class.isAssignableFrom(value))) {
            type = 0;
        } else if (value != null && ((byte.class.isAssignableFrom(value) || short.class.isAssignableFrom(value)))) {
            type = 1;
        } else if (value != null && ((Integer.TYPE.isAssignableFrom(value) || Integer.class.isAssignableFrom(value) || (Number.class.isAssignableFrom(value) && !Long.class.isAssignableFrom(value) && !Float.class.isAssignableFrom(value) && !Double.class.isAssignableFrom(value)))
                || (Integer.TYPE.isAssignableFrom(value)
                || byte.class.isAssignableFrom(value) || short.class.isAssignableFrom(value)))) {
            type = 1;
        } else if (value != null && (Long.TYPE.isAssignableFrom(value) || Long.class.isAssignableFrom(value))) {
            type = 2;
        } else if (value != null && (Float.TYPE.isAssignableFrom(value) || Float.class.isAssignableFrom(value))) {
            type = 3;
        } else if (value != null && (Double.TYPE.isAssignableFrom(value) || Double.class.isAssignableFrom(value))) {
            type = 4;
        } else if (value != null && (Boolean.TYPE.isAssignableFrom(value) || Boolean.class.isAssignableFrom(value) || Boolean.TYPE.isAssignableFrom(value))) {
            type = 5;
        } else if (value != null && value.isArray()) {
            type = 6;
        } else if (value != null && (Collections.class.isAssignableFrom(value))) {
            type = 7;
        } else if (value != null && (JSONArray.class.isAssignableFrom(value))) {
            type = 8;
        } else if (value != null && (List.class.isAssignableFrom(value))) {
            type = 9;
        } else if (value != null && (Map.class.isAssignableFrom(value))) {
            type = 10;
        } else {
            type = 11;
        }
        return type;
    }
    public static Object readField(JSONObject jsonObject, Field field) throws JSONException {
        Object value = null;
        switch (classifyType(field.getType())) {
            case 0:
                value = jsonObject.opt(field.getName());
                break;
            case 1:
                value = jsonObject.optInt(field.getName());
                if (field.getType() == byte.class || field.getType() == Byte.class) {
                    value = (byte) jsonObject.optInt(field.getName());
                } else if (field.getType() == short.class || field.getType() == Short.class) {
                    value = (short) jsonObject.optInt(field.getName());
                }
                break;
            case 2:
                value = jsonObject.optLong(field.getName());
                break;
            case 3:
                value = (float) jsonObject.optDouble(field.getName());
                break;
            case 4:
                value = jsonObject.optDouble(field.getName());
                break;
            case 5:
                value = jsonObject.optBoolean(field.getName());
                break;
            case 6:
                JSONArray items = jsonObject.optJSONArray(field.getName());
                if (items != null) {
                    Class<?> component = field.getType().getComponentType();
                    value = Array.newInstance(component, items.length());
                    for (int i = 0; i < items.length(); i++) {
                        Object item = items.get(i);
                        if (item instanceof Number && component.isPrimitive()) {
                            item = component == float.class ? ((Number) item).floatValue()
                                    : component == byte.class ? ((Number) item).byteValue()
                                    : component == short.class ? ((Number) item).shortValue() : item;
                        }
                        Array.set(value, i, item);
                    }
                }
                break;
            case 7:
            case 8:
                value = jsonObject.optJSONArray(field.getName());
                break;
            case 9:
                value = toList(jsonObject.optJSONArray(field.getName()));
                break;
            case 10:
                value = toMap(jsonObject.optJSONObject(field.getName()));
                break;
        }
        return value;
    }
    public static Object fillFields(Object object, Map<?, ?> map) throws IllegalAccessException {
        Field[] fields = object.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            field.set(object, map.get(field.getName()));
        }
        return object;
    }
    public static String toJsonString(Object object) throws IllegalAccessException, JSONException {
        return toJson(object).toString();
    }
    public static <T> T fromJson(String json, Class<T> t) throws JSONException, NullPointerException, IllegalAccessException, InstantiationException {
        if (json == null || json.equals("")) {
            throw new NullPointerException("JsonString can't be null");
        }
        T object = (T) t.newInstance();
        Field[] fields = t.getDeclaredFields();
        JSONObject jsonObject = (JSONObject) new JSONTokener(json).nextValue();
        for (Field field : fields) {
            field.setAccessible(true);
            if (field.getName().equalsIgnoreCase("serialVersionUID")) {
                continue;
            }
            field.set(object, readField(jsonObject, field));
        }
        return object;
    }
}
