/*
 * Base for API requests: holds a path, its parameters and a POST flag.
 */
package net.jalvovia.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次接口请求的描述:相对路径、参数与请求方式(默认 GET,post() 后以表单 POST)。
 */
public abstract class HttpRequest {
    protected final String url;
    /**
     * A LinkedHashMap keeps parameters in the order they were added.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected boolean post;

    protected HttpRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        // Returns the live map, so callers and subclasses can add entries to it directly.
        return params;
    }

    public boolean isPost() {
        return post;
    }
}
