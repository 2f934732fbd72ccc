/*
 * Holds a page of product entries and the paging state that comes with it. Unlike PayCourseBean,
 * it declares its own nested PagerBean, and the pager field resolves to that nested type. Every
 * accessor reads or writes its field directly with no validation, so unset ints read as 0, doubles
 * as 0.0 and references as null.
 */
package com.dralano.nut.college.bean;

import java.util.List;

public class ProductListBean {

    public List<DataBean> data;
    /**
     * Resolves to the nested PagerBean declared below, so a pager object of another bean's
     * PagerBean type can't be assigned here.
     */
    public PagerBean pager;

    public List<DataBean> getData() {
        return data;
    }

    public PagerBean getPager() {
        return pager;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPager(PagerBean pager) {
        this.pager = pager;
    }

    public static class DataBean {

        /**
         * btn_text and link are free strings stored as given; nothing here checks their content.
         */
        public String btn_text;
        public int channelid;
        public String cover_image;
        /**
         * ext_params is kept as one raw String; any structure inside it is left for the caller to
         * parse.
         */
        public String ext_params;
        public int id;
        public String link;
        /**
         * polyv_productid is a String while product_id is an int, and id is a third separate int;
         * the setters never cross-check them.
         */
        public String polyv_productid;
        public int product_id;
        public String product_name;
        /**
         * Both prices are doubles, so sums and comparisons carry binary floating-point rounding;
         * for example 0.1 + 0.2 evaluates to 0.30000000000000004.
         */
        public double product_origin_price;
        public double product_price;
        /**
         * product_status, product_type, rank and sort_num are raw ints with no mapping here; any
         * ordering by sort_num or rank is up to the caller.
         */
        public int product_status;
        public int product_type;
        public int rank;
        public int sessionid;
        public int sort_num;
        /**
         * features is null until set, and getFeatures returns the same list reference it stores.
         */
        public List<String> features;

        public String getBtn_text() {
            return btn_text;
        }

        public int getChannelid() {
            return channelid;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getExt_params() {
            return ext_params;
        }

        public List<String> getFeatures() {
            return features;
        }

        public int getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public String getPolyv_productid() {
            return polyv_productid;
        }

        public int getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public double getProduct_origin_price() {
            return product_origin_price;
        }

        public double getProduct_price() {
            return product_price;
        }

        public int getProduct_status() {
            return product_status;
        }

        public int getProduct_type() {
            return product_type;
        }

        public int getRank() {
            return rank;
        }

        public int getSessionid() {
            return sessionid;
        }

        public int getSort_num() {
            return sort_num;
        }

        public void setBtn_text(String btn_text) {
            this.btn_text = btn_text;
        }

        public void setChannelid(int channelid) {
            this.channelid = channelid;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public void setExt_params(String ext_params) {
            this.ext_params = ext_params;
        }

        public void setFeatures(List<String> features) {
            this.features = features;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setPolyv_productid(String polyv_productid) {
            this.polyv_productid = polyv_productid;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setProduct_origin_price(double product_origin_price) {
            this.product_origin_price = product_origin_price;
        }

        public void setProduct_price(double product_price) {
            this.product_price = product_price;
        }

        public void setProduct_status(int product_status) {
            this.product_status = product_status;
        }

        public void setProduct_type(int product_type) {
            this.product_type = product_type;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setSessionid(int sessionid) {
            this.sessionid = sessionid;
        }

        public void setSort_num(int sort_num) {
            this.sort_num = sort_num;
        }

    }

    /**
     * The four counters are set one by one and never recomputed from each other; for example,
     * setting result_count to 45 leaves page_count unchanged, whatever page_size holds.
     */
    public static class PagerBean {

        public int current_page;
        public int page_count;
        public int page_size;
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
}
