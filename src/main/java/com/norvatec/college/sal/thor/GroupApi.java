/*
 * Runs a group-by query and parses the reply into GroupByResponse<R> using a Type set beforehand,
 * which keeps the generic R intact despite erasure. The Builder creates one anonymous subclass,
 * takes the type from a fastjson TypeReference, and forwards execute to the url or the model-type
 * target. The request lives in a field between execute and post, so an instance serves one call at
 * a time.
 */
package com.norvatec.college.sal.thor;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.sal.thor.api.ConditionField;
import com.norvatec.college.sal.thor.api.GroupByRequest;
import com.norvatec.college.sal.thor.api.GroupByResponse;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.utils.JSONHelper;

import java.lang.reflect.Type;

public abstract class GroupApi<R,C extends ConditionField> extends AbsQueryTask<C> {

    /**
     * The full parameterized response type, which is the only target type post uses for parsing.
     */
    private Type type;
    private GroupByRequest<C> queryRequest;

    public void setType(Type type) {
        this.type = type;
    }

    public GroupByResponse<R> execute(ModelType modelType, GroupByRequest<C> queryRequest) throws Exception {

        setModelType(modelType);
        this.queryRequest = queryRequest;
        return post();
    }

    /**
     * Setting the url here also affects later execute(modelType) calls, since the url takes
     * priority.
     */
    public GroupByResponse<R> execute(String url, GroupByRequest<C> queryRequest) throws Exception {

        setUrl(url);
        this.queryRequest = queryRequest;
        return post();
    }

    private GroupByResponse<R> post() throws Exception {
        String content = query(this.queryRequest);
        return JSONHelper.fromJson(content, this.type);
    }


    public static class Builder<R,C extends ConditionField> {

        /**
         * The anonymous body is needed because GroupApi is abstract.
         */
        private GroupApi<R,C> api = new GroupApi<R, C>() {};

        private GroupByRequest<C> queryRequest;

        /**
         * getType() on a TypeReference subclass returns the parameterized GroupByResponse<R> type.
         */
        public Builder<R,C> setType(TypeReference<GroupByResponse<R>> type) {
            api.setType(type.getType());
            return this;
        }

        public GroupApi<R,C> buildApi() {
            return api;
        }

        public GroupByRequest<C> getRequest() {
            return queryRequest;
        }

        public Builder<R,C> setRequest(GroupByRequest<C> queryRequest) {

            this.queryRequest = queryRequest;
            return this;
        }

        public GroupByResponse<R> execute(String url) throws Exception {

            return api.execute(url, this.queryRequest);
        }

        public GroupByResponse<R> execute(ModelType modelType) throws Exception {
            return api.execute(modelType, queryRequest);
        }

    }

}
