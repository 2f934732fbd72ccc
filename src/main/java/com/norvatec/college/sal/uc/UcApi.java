/*
 * Builds a map of parameters, posts it for a given model and action, and parses the JSON reply
 * into a UcResponse of the type captured by setType. The builder wraps one UcApi instance, so
 * addParam and setParams both write into the same map, and for a repeated key the later write
 * wins.
 */
package com.norvatec.college.sal.uc;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.sal.uc.base.BaseTypeField;
import com.norvatec.college.utils.JSONHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户中心接口:把参数以 JSON 提交到 UC_REQUEST_URL(model/action)
 */
public class UcApi<T> extends AbstractUCSao<BaseTypeField> {

    private Type type;
    private Map<BaseTypeField, Object> params = new HashMap<>();

    /**
     * Sets model and action, then posts the current params and parses the reply; setType must have
     * been called first so the reply has a target type.
     */
    public UcResponse<T> execute(UcModelType modelType, UcAction action) throws Exception {
        setModelType(modelType, action);
        return JSONHelper.fromJson(postRequest(params), type);
    }

    public static class Builder<T> {

        private UcApi<T> api = new UcApi<>();

        public Builder<T> addParam(BaseTypeField field, Object value) {
            api.params.put(field, value);
            return this;
        }

        public Builder<T> setParams(Map<? extends BaseTypeField, Object> params) {
            // Merges rather than replaces: addParam(a, 1) then setParams({a: 2, b: 3}) leaves {a:
            // 2, b: 3}, and keys not in the new map stay.
            api.params.putAll(params);
            return this;
        }

        /**
         * TypeReference keeps T at runtime, which a plain class literal would lose.
         */
        public Builder<T> setType(TypeReference<UcResponse<T>> type) {
            api.type = type.getType();
            return this;
        }

        public UcResponse<T> execute(UcModelType modelType, UcAction action) throws Exception {
            return api.execute(modelType, action);
        }
    }
}
