/*
 * Holds the four paging numbers of a response, which Gson binds from keys spelled like the fields.
 */
package com.dralano.lib_common.bean;

/**
 * Values are stored as sent; page_count is not computed from result_count and page_size, and all
 * four stay 0 when their keys are absent.
 */
public class PagerBean {

    public int current_page;
    public int page_size;
    public int page_count;
    public int result_count;

    public int getCurrent_page() {
        return current_page;
    }

    public int getPage_count() {
        return page_count;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getResult_count() {
        return result_count;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setResult_count(int result_count) {
        this.result_count = result_count;
    }
}
