/*
 * Collects add requests and a response type through a builder, then sends all the requests in one
 * add command for a chosen model type and parses the JSON reply. The builder owns a single AddApi
 * instance, so every addRequest call appends to the same list that execute later sends. setType
 * must be called before execute so the reply has a target type.
 */
package com.norvatec.college.sal.thor;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.sal.thor.api.AddRequest;
import com.norvatec.college.sal.thor.api.AddResponse;
import com.norvatec.college.sal.thor.api.BaseTypeField;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.utils.JSONHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddApi<R> extends AbsModTask<BaseTypeField> {

    private Type type;
    private List<AddRequest> requests = new ArrayList<>();

    /**
     * Sets the model type first, then sends the requests in the order they were added and parses
     * the reply into the type captured by setType.
     */
    public AddResponse<R> execute(ModelType modelType) throws Exception {
        setModelType(modelType);
        // With no requests added this sends a zero-length array.
        String content = commandAdd(requests.toArray(new AddRequest[0]));
        return JSONHelper.fromJson(content, type);
    }

    public static class Builder<R> {

        private AddApi<R> api = new AddApi<>();

        public Builder<R> addRequest(AddRequest request) {
            api.requests.add(request);
            return this;
        }

        /**
         * TypeReference keeps the generic argument R at runtime, which a plain class literal would
         * lose.
         */
        public Builder<R> setType(TypeReference<AddResponse<R>> type) {
            api.type = type.getType();
            return this;
        }

        public AddResponse<R> execute(ModelType modelType) throws Exception {
            return api.execute(modelType);
        }
    }
}
