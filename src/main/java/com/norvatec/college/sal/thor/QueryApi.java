/*
 * Runs row queries and parses each reply with a preset generic Type. When the request has no
 * limits, it pages automatically in steps of 800, concatenating each page's data until a page
 * comes back short or the status is not 200. It returns the last parsed response with its data
 * replaced by the combined list. executeWithType skips paging and returns a single parsed reply.
 * The Builder holds one anonymous QueryApi, so type, extra and url settings stay on it between
 * calls.
 */
package com.norvatec.college.sal.thor;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.sal.thor.api.ConditionField;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.RequestExtraDict;
import com.norvatec.college.utils.JSONHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class QueryApi<R, C extends ConditionField> extends AbsQueryTask<C> {

    private Type type;
    private QueryRequest<C> queryRequest;

    /**
     * The page size used for automatic paging, and also the "full page" size that decides whether
     * to fetch again.
     */
    private static final int pageSize = 800;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public QueryResponse<R> execute(ModelType modelType, QueryRequest<C> queryRequest) throws Exception {

        setModelType(modelType);
        this.queryRequest = queryRequest;
        return post();
    }

    public QueryResponse<R> execute(String url, QueryRequest<C> queryRequest) throws Exception {

        setUrl(url);
        this.queryRequest = queryRequest;
        return post();
    }

    /**
     * Single request with no paging. The response is returned exactly as parsed.
     */
    private QueryResponse<R> executeWithType(String url, QueryRequest<C> queryRequest) throws Exception {
        setUrl(url);
        this.queryRequest = queryRequest;
        return postWithType();
    }

    private QueryResponse<R> postWithType() throws Exception {
        String content = query(this.queryRequest);
        return JSONHelper.fromJson(content, this.type);
    }

    /**
     * Example: with no limits and 1700 matching rows, three requests go out, with limits (0,800),
     * (800,800) and (1600,800). They return 800, 800 and 100 rows, and the loop stops because 100
     * is less than 800, leaving 1700 rows. With exactly 1600 rows, a third request is still sent
     * and returns 0 rows.
     */
    private QueryResponse<R> post() throws Exception {
        QueryResponse<R> result = null;
        List<R> list = new ArrayList<>();

        if(this.queryRequest != null) {
            //自动获取
            boolean needNext = true;
            // Paging is decided once, from the caller's request, before this loop writes limits
            // into it.
            boolean autoPage = this.queryRequest.getLimits() == null;
            int pageIndex = 0;
            while (needNext) {
                if(autoPage) {
                    // This overwrites limits on the caller's request object. A later execute with
                    // the same request therefore sees limits set, skips paging, and fetches only
                    // the last page's range.
                    this.queryRequest.setLimits(pageIndex*pageSize, pageSize);
                } else {
                    needNext = false;
                }
                String content = query(this.queryRequest);
                result = JSONHelper.fromJson(content, this.type);

                // A null parse or a non-200 status ends the loop. A failed later page still
                // returns that failed response, with data set to the rows collected so far.
                if (result != null
                        && result.getStatus() == 200){
                    List<R> page = result.getData();
                    list.addAll(page);
                    // needNext is already false when the caller gave limits, so only one request
                    // is sent in that case.
                    needNext = needNext && page.size() == pageSize;
                } else {
                    needNext = false;
                }
                pageIndex++;
            }
        } else {
            // The cast selects the QueryRequest overload of query, and the call sends a wrapper
            // with a null request.
            String content = query((QueryRequest<C>) null);
            result = JSONHelper.fromJson(content, this.type);
            if(result != null && result.getStatus() == 200) {
                list.addAll(result.getData());
            }
        }

        // Even a non-200 response gets its data replaced, with an empty list when nothing was
        // collected.
        if(result != null) {
            result.setData(list);
        }

        return result;
    }

    public static class Builder<R, C extends ConditionField> {

        /**
         * The anonymous body is needed because QueryApi is abstract.
         */
        private QueryApi<R, C> api = new QueryApi<R, C>() {
        };

        private QueryRequest<C> queryRequest;

        public Builder<R, C> setType(TypeReference<QueryResponse<R>> type) {
            api.setType(type.getType());
            return this;
        }

        /**
         * Stored on the shared api, so the entry is sent with every later request from this
         * builder.
         */
        public Builder<R, C> addExtra(RequestExtraDict extraDict, Object date){
            api.addExtra(extraDict,date);
            return this;
        }

        public QueryRequest<C> getRequest() {
            return queryRequest;
        }

        public Builder<R, C> setRequest(QueryRequest<C> queryRequest) {

            this.queryRequest = queryRequest;
            return this;
        }

        public QueryResponse<R> execute(String url) throws Exception {

            return api.execute(url, this.queryRequest);
        }

        public QueryResponse<R> execute(ModelType modelType) throws Exception {
            return api.execute(modelType, queryRequest);
        }

        /**
         * The type set here stays on the api and is used by any later execute call.
         */
        public QueryResponse<R> executeWithType(String url,Type type) throws Exception{

            api.setType(type);
            return api.executeWithType(url, this.queryRequest);
        }


    }
}
