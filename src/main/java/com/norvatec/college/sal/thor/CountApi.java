/*
 * Runs a count query for one model and parses the JSON reply into a CountResponse. The Builder
 * holds a single CountApi and a request, and it forwards execute to either the model-type target
 * or the url target.
 */
package com.norvatec.college.sal.thor;

import com.norvatec.college.sal.thor.api.ConditionField;
import com.norvatec.college.sal.thor.api.CountRequest;
import com.norvatec.college.sal.thor.api.CountResponse;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.utils.JSONHelper;

public class CountApi<C extends ConditionField> extends AbsQueryTask<C> {

    /**
     * Kept between execute and post, so one instance must not run two counts at once.
     */
    private CountRequest<C> request;

    /**
     * Any url set earlier on this instance still takes priority over the model type given here.
     */
    public CountResponse execute(ModelType modelType, CountRequest<C> countRequest) throws Exception {

        setModelType(modelType);
        this.request = countRequest;
        return post();
    }

    public CountResponse execute(String url, CountRequest<C> countRequest) throws Exception {

        setUrl(url);
        this.request = countRequest;
        return post();
    }

    private CountResponse post() throws Exception {
        String content = query(this.request);
        return JSONHelper.fromJson(content, CountResponse.class);
    }

    /**
     * The api is created with the builder, so execute before setRequest sends a null count
     * request.
     */
    public static class Builder<C extends ConditionField> {

        private CountApi<C> api = new CountApi<>();

        private CountRequest<C> queryRequest;

        public CountApi<C> buildApi() {
            return api;
        }

        public Builder<C> setRequest(CountRequest<C> queryRequest){

            this.queryRequest = queryRequest;
            return this;
        }

        public CountResponse execute(String url) throws Exception {

            return api.execute(url, this.queryRequest);
        }

        public CountResponse execute(ModelType modelType) throws Exception {
            return api.execute(modelType, queryRequest);
        }

    }
}
