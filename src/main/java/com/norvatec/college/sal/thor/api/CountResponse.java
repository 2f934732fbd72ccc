/*
 * Response whose data is a single boxed count, null when absent from the reply.
 */
package com.norvatec.college.sal.thor.api;

/**
 * 计数响应
 */
public class CountResponse extends CommonResponse {
    private Long data;

    public Long getData() {
        return data;
    }

    public void setData(Long data) {
        this.data = data;
    }
}
