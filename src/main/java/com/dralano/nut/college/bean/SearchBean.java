/*
 * Holds one search entry with its ids, display names, type and status, all exposed through plain
 * getters and setters that store values unchanged.
 */
package com.dralano.nut.college.bean;

public class SearchBean {

    /**
     * channelid is a String here, while ProductListBean.DataBean keeps channelid as an int, so
     * comparing the two needs a conversion.
     */
    public String channelid;
    public int search_id;
    public String search_name;
    /**
     * search_name and search_name_red are separate fields; setting one never updates the other.
     */
    public String search_name_red;
    /**
     * search_status and starttime_set are raw Strings with no parsing or format check here, and
     * search_type is an int stored apart from its text in search_type_name.
     */
    public String search_status;
    public int search_type;
    public String search_type_name;
    public String starttime_set;

    public String getChannelid() {
        return channelid;
    }

    public int getSearch_id() {
        return search_id;
    }

    public String getSearch_name() {
        return search_name;
    }

    public String getSearch_name_red() {
        return search_name_red;
    }

    public String getSearch_status() {
        return search_status;
    }

    public int getSearch_type() {
        return search_type;
    }

    public String getSearch_type_name() {
        return search_type_name;
    }

    public String getStarttime_set() {
        return starttime_set;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setSearch_id(int search_id) {
        this.search_id = search_id;
    }

    public void setSearch_name(String search_name) {
        this.search_name = search_name;
    }

    public void setSearch_name_red(String search_name_red) {
        this.search_name_red = search_name_red;
    }

    public void setSearch_status(String search_status) {
        this.search_status = search_status;
    }

    public void setSearch_type(int search_type) {
        this.search_type = search_type;
    }

    public void setSearch_type_name(String search_type_name) {
        this.search_type_name = search_type_name;
    }

    public void setStarttime_set(String starttime_set) {
        this.starttime_set = starttime_set;
    }
}
