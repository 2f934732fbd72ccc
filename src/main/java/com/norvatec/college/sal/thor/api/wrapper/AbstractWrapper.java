/*
 * Abstract base for request wrappers that supplies the shared envelope fields; each subclass adds
 * its own request payload next to them.
 */
package com.norvatec.college.sal.thor.api.wrapper;

import com.norvatec.college.sal.thor.api.RequestExtraDict;

import java.util.Map;

/**
 * 请求包装对象的基类:操作人、协议版本与附加信息
 */
public abstract class AbstractWrapper {
    private Long optid;
    private String version;
    /**
     * Keys are RequestExtraDict entries, so only those keys can appear; the map is null until set
     * and stored by reference.
     */
    private Map<RequestExtraDict, Object> extra;

    public Long getOptid() {
        return optid;
    }

    public void setOptid(Long optid) {
        this.optid = optid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Map<RequestExtraDict, Object> getExtra() {
        return extra;
    }

    public void setExtra(Map<RequestExtraDict, Object> extra) {
        this.extra = extra;
    }
}
