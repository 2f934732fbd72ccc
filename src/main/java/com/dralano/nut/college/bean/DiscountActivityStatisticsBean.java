/*
 * Holds one recorded discount-page event as a plain data object. The scalar fields describe where
 * and by whom the event was produced, and a nested EventParamsBean carries the event's own
 * parameters. Every field is public and also has a getter and setter that only read or assign it,
 * with no validation, so direct access and accessor calls see the same value. No method depends on
 * another, and the calls may come in any order.
 */
package com.dralano.nut.college.bean;

public class DiscountActivityStatisticsBean {

    /**
     * id : 21
     * platform_type : SQ
     * discount_id : 1288
     * root_id : 234
     * terminal_type : PC
     * os_info : null
     * isp : null
     * event_params : {"opencourse_id":1310,"time_on_page":10,"opencourse_sessionid":"OC14c0d8e46f79ba02fb","discount_status":1}
     * entry_type : OPENCOURSE
     * parent_id : 234
     * event_type : VISITED_DISCOUNT
     * create_at : 1625651989
     * member_id : 234
     * has_buyed : 0
     */

    public int id;
    /**
     * Until they are assigned, String fields are null and int fields are 0, so a zero id or
     * member_id cannot be told apart from a field that was never set.
     */
    public String platform_type;
    public int discount_id;
    /**
     * referer, ip and openid appear in no sample entry above, yet they are stored and exposed the
     * same way as the other fields.
     */
    public String referer;
    public int root_id;
    public String ip;
    public String terminal_type;
    public String os_info;
    public String openid;
    public String isp;
    /**
     * This is a nested object rather than a raw string, and it stays null until it is assigned, so
     * reading event_params.time_on_page needs a null check first.
     */
    public EventParamsBean event_params;
    public String entry_type;
    public int parent_id;
    public String event_type;
    /**
     * Stored as an int, so it can hold values only up to Integer.MAX_VALUE (2147483647).
     */
    public int create_at;
    public int member_id;
    /**
     * This is a plain int flag, and nothing in this class limits it to 0 or 1.
     */
    public int has_buyed;

    public int getCreate_at() {
        return create_at;
    }

    public int getDiscount_id() {
        return discount_id;
    }

    public String getEntry_type() {
        return entry_type;
    }

    public EventParamsBean getEvent_params() {
        return event_params;
    }

    public String getEvent_type() {
        return event_type;
    }

    public int getHas_buyed() {
        return has_buyed;
    }

    public int getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getIsp() {
        return isp;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getOpenid() {
        return openid;
    }

    public String getOs_info() {
        return os_info;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getPlatform_type() {
        return platform_type;
    }

    public String getReferer() {
        return referer;
    }

    public int getRoot_id() {
        return root_id;
    }

    public String getTerminal_type() {
        return terminal_type;
    }

    /**
     * Each setter assigns its argument directly and returns void, so calls cannot be chained and
     * any value is accepted, including null for the String and bean fields.
     */
    public void setCreate_at(int create_at) {
        this.create_at = create_at;
    }

    public void setDiscount_id(int discount_id) {
        this.discount_id = discount_id;
    }

    public void setEntry_type(String entry_type) {
        this.entry_type = entry_type;
    }

    /**
     * Stores the reference it is given, so later changes made to that EventParamsBean through
     * another reference show up here as well.
     */
    public void setEvent_params(EventParamsBean event_params) {
        this.event_params = event_params;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setHas_buyed(int has_buyed) {
        this.has_buyed = has_buyed;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOs_info(String os_info) {
        this.os_info = os_info;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setPlatform_type(String platform_type) {
        this.platform_type = platform_type;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setRoot_id(int root_id) {
        this.root_id = root_id;
    }

    public void setTerminal_type(String terminal_type) {
        this.terminal_type = terminal_type;
    }

    /**
     * Because this class is static, an EventParamsBean can be created and filled without an
     * enclosing DiscountActivityStatisticsBean; it is tied to an outer instance only once it is
     * assigned to event_params.
     */
    public static class EventParamsBean {
        /**
         * opencourse_id : 1310
         * time_on_page : 10
         * opencourse_sessionid : OC14c0d8e46f79ba02fb
         * discount_status : 1
         */

        public int opencourse_id;
        /**
         * time_on_page and discount_status are ints that default to 0, and nothing here restricts
         * their range.
         */
        public int time_on_page;
        /**
         * Kept as an opaque String, which this class neither parses nor checks for format.
         */
        public String opencourse_sessionid;
        public int discount_status;

        public int getDiscount_status() {
            return discount_status;
        }

        public int getOpencourse_id() {
            return opencourse_id;
        }

        public String getOpencourse_sessionid() {
            return opencourse_sessionid;
        }

        public int getTime_on_page() {
            return time_on_page;
        }

        public void setDiscount_status(int discount_status) {
            this.discount_status = discount_status;
        }

        public void setOpencourse_id(int opencourse_id) {
            this.opencourse_id = opencourse_id;
        }

        public void setOpencourse_sessionid(String opencourse_sessionid) {
            this.opencourse_sessionid = opencourse_sessionid;
        }

        public void setTime_on_page(int time_on_page) {
            this.time_on_page = time_on_page;
        }
    }
}
