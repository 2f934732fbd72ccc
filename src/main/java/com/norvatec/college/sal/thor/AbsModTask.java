/*
 * Posts add, modify and delete commands for one model through AbstractThorSao, with caching always
 * off. Each command wraps its request array with the shared extra map. It sends to the explicit
 * url when one is set and not empty, or else to Constant.REQUEST_URL formatted with the model type
 * and the operation name. When neither url nor model type is set, getModelType throws.
 */
package com.norvatec.college.sal.thor;

import android.text.TextUtils;

import com.norvatec.college.common.Constant;
import com.norvatec.college.sal.thor.api.AddRequest;
import com.norvatec.college.sal.thor.api.BaseTypeField;
import com.norvatec.college.sal.thor.api.DelRequest;
import com.norvatec.college.sal.thor.api.ModRequest;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.RequestExtraDict;
import com.norvatec.college.sal.thor.api.wrapper.AddRequestWrapper;
import com.norvatec.college.sal.thor.api.wrapper.DelRequestWrapper;
import com.norvatec.college.sal.thor.api.wrapper.ModRequestWrapper;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsModTask<V extends BaseTypeField> extends AbstractThorSao {

    /**
     * An explicit url always wins over the model-type URL, even if a model type is also set.
     */
    private String url;
    private ModelType modelType;
    protected Map<RequestExtraDict, Object> extra;

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * This is reached only when url is empty, which is why the message names both settings.
     */
    public ModelType getModelType() {
        if (this.modelType == null) {
            throw new RuntimeException("ModelType or Url ,must one not null");
        }
        return modelType;
    }

    public void setModelType(ModelType modelType) {
        this.modelType = modelType;
    }

    /**
     * With url unset and model type M, the target is Constant.REQUEST_URL formatted with M and
     * "del".
     */
    protected String commandDel(DelRequest<V>[] requests) throws Exception {

        String requestUrl = url;
        if (TextUtils.isEmpty(requestUrl)) {
            requestUrl = String.format(Constant.REQUEST_URL, getModelType(), OpType.del.name());
        }
        DelRequestWrapper<V> requestWrapper = new DelRequestWrapper<>();
        requestWrapper.setDelRequests(requests);
        requestWrapper.setExtra(extra);
        return postRequest(requestUrl, requestWrapper, false);
    }

    protected String commandAdd(AddRequest<V>[] requests) throws Exception {

        String requestUrl = url;
        if (TextUtils.isEmpty(requestUrl)) {
            requestUrl = String.format(Constant.REQUEST_URL, getModelType(), OpType.add.name());
        }
        AddRequestWrapper<V> requestWrapper = new AddRequestWrapper<>();
        requestWrapper.setAddRequests(requests);
        requestWrapper.setExtra(extra);
        return postRequest(requestUrl, requestWrapper, false);
    }

    /**
     * Shorthand that sends to the "mod" operation.
     */
    protected String commandMod(ModRequest<V>[] requests) throws Exception {

        return commandMod(requests, OpType.mod);
    }

    /**
     * opType changes only the URL segment, so for example OpType.add sends a ModRequestWrapper
     * body to the add endpoint.
     */
    protected String commandMod(ModRequest<V>[] requests, OpType opType) throws Exception {

        ModRequestWrapper<V> requestWrapper = new ModRequestWrapper<>();
        requestWrapper.setModRequests(requests);
        requestWrapper.setExtra(extra);

        String requestUrl = url;
        if (TextUtils.isEmpty(requestUrl)) {
            requestUrl = String.format(Constant.REQUEST_URL, getModelType(), opType.name());
        }
        return postRequest(requestUrl, requestWrapper, false);
    }

    /**
     * Stores the caller's map by reference, so later addExtra calls write into that same map. Null
     * is allowed.
     */
    public void setExtra(Map<RequestExtraDict, Object> extra) {
        this.extra = extra;
    }

    /**
     * Creates the map on first use. A repeated key overwrites its earlier value, and every later
     * command on this instance carries the entries.
     */
    public void addExtra(RequestExtraDict extraDict, Object date) {
        if (this.extra == null) {
            this.extra = new HashMap<>();
        }
        this.extra.put(extraDict,date);
    }
}
