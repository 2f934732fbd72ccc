/*
 * Sends read-only queries (row fetch, count and group-by) for one model through AbstractThorSao,
 * each wrapped with the shared extra map. All three overloads allow the offline cache, so a
 * repeated identical request can be answered from disk. The URL is the explicit url when set, or
 * else a Constant template filled from the model type. When neither is set, getModelType throws.
 */
package com.norvatec.college.sal.thor;

import android.text.TextUtils;

import com.norvatec.college.common.Constant;
import com.norvatec.college.sal.thor.api.ConditionField;
import com.norvatec.college.sal.thor.api.CountRequest;
import com.norvatec.college.sal.thor.api.GroupByRequest;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.RequestExtraDict;
import com.norvatec.college.sal.thor.api.wrapper.GroupByRequestWrapper;
import com.norvatec.college.sal.thor.api.wrapper.QueryCountRequestWrapper;
import com.norvatec.college.sal.thor.api.wrapper.QueryRequestWrapper;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsQueryTask<C extends ConditionField> extends AbstractThorSao {

    private String url;
    private ModelType modelType;
    protected Map<RequestExtraDict, Object> extra;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setModelType(ModelType modelType) {
        this.modelType = modelType;
    }

    /**
     * Only called when url is empty, so the exception means neither target was configured.
     */
    public ModelType getModelType() {
        if (this.modelType == null) {
            throw new RuntimeException("ModelType or Url ,must one not null");
        }
        return modelType;
    }

    /**
     * The overloads differ only in parameter type, so a null argument needs a cast to pick one, as
     * QueryApi does. A null queryRequest is wrapped and sent as is.
     */
    protected String query(QueryRequest<C> queryRequest) throws Exception {
        String commandName = "get";
        String requestUrl = url;
        if (TextUtils.isEmpty(requestUrl)) {
            // With model type M, this becomes Constant.REQUEST_URL formatted with M and "get".
            requestUrl = String.format(Constant.REQUEST_URL, getModelType(), commandName);
        }
        QueryRequestWrapper<C> queryRequestWrapper = new QueryRequestWrapper<>();
        queryRequestWrapper.setQueryRequest(queryRequest);
        queryRequestWrapper.setExtra(extra);
        return postRequest(requestUrl, queryRequestWrapper, true);
    }

    /**
     * The count template takes only the model type, with no operation name.
     */
    protected String query(CountRequest<C> countRequest) throws Exception {
        String requestUrl = url;
        if (TextUtils.isEmpty(requestUrl)) {
            requestUrl = String.format(Constant.COUNT_REQUEST_URL, getModelType());
        }
        QueryCountRequestWrapper<C> queryRequestWrapper = new QueryCountRequestWrapper<>();
        queryRequestWrapper.setCountRequest(countRequest);
        queryRequestWrapper.setExtra(extra);
        return postRequest(requestUrl, queryRequestWrapper,true);
    }

    protected String query(GroupByRequest<C> groupByRequest) throws Exception {
        String requestUrl = url;
        if (TextUtils.isEmpty(requestUrl)) {
            requestUrl = String.format(Constant.GROUP_REQUEST_URL, getModelType());
        }
        GroupByRequestWrapper<C> queryRequestWrapper = new GroupByRequestWrapper<>();
        queryRequestWrapper.setGroupByRequest(groupByRequest);
        queryRequestWrapper.setExtra(extra);
        return postRequest(requestUrl, queryRequestWrapper,true);
    }

    public void setExtra(Map<RequestExtraDict, Object> extra) {
        this.extra = extra;
    }

    /**
     * Creates the map on first use, and a repeated key keeps only the latest value.
     */
    public void addExtra(RequestExtraDict extraDict, Object date) {
        if (this.extra == null) {
            this.extra = new HashMap<>();
        }
        this.extra.put(extraDict,date);
    }
}
