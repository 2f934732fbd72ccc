/*
 * Thin wrappers over fastjson parsing and serialization.
 */
package com.norvatec.college.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.Type;

/**
 * JSON 转换(fastjson)
 */
public class JSONHelper {

    /**
     * The Type overload takes a runtime Type; the TypeReference overload keeps generic arguments
     * such as a list's element type.
     */
    public static <T> T fromJson(String json, Type type) {
        return JSON.parseObject(json, type);
    }

    public static <T> T fromJson(String json, TypeReference<T> type) {
        return JSON.parseObject(json, type);
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * Same result as toJson.
     */
    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
