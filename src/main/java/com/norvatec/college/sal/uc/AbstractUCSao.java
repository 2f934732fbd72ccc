/*
 * Base for user center calls: each subclass posts a map keyed by its own field enum, as JSON, to a
 * URL that is either set directly or built from a model and action pair.
 */
package com.norvatec.college.sal.uc;

import android.text.TextUtils;

import com.norvatec.college.common.Constant;
import com.norvatec.college.sal.commom.AbstractSao;
import com.norvatec.college.sal.uc.base.BaseTypeField;
import com.norvatec.college.utils.JSONHelper;

import java.util.Map;

/**
 * 用户中心基础类
 */
public abstract class AbstractUCSao<F extends BaseTypeField> extends AbstractSao {

    private String url;
    private UcModelType modelType;
    private UcAction action;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        // An explicit URL wins; otherwise setModelType must have been called first or this throws.
        // With model user and action login, the names "user" and "login" are passed to
        // String.format with Constant.UC_REQUEST_URL.
        if (TextUtils.isEmpty(url)) {
            if (modelType == null || action == null) {
                throw new RuntimeException("ModelType or Url ,must one not null");
            }
            return String.format(Constant.UC_REQUEST_URL, modelType.name(), action.name());
        }
        return url;
    }

    public void setModelType(UcModelType type, UcAction action) {
        this.modelType = type;
        this.action = action;
    }

    /**
     * Serializes the map with JSONHelper and passes it to the inherited three-argument
     * postRequest, resolving the URL at call time.
     */
    protected String postRequest(Map<F, Object> object) throws Exception {
        return postRequest(getUrl(), JSONHelper.toJSONString(object), false);
    }
}
