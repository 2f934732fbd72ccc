package com.dralano.nut.college.bean;

import java.util.List;

/**
 * Result of s/order/addorder: the created orders, the pay status and the WeChat Pay parameters.
 */
public class AddOrderBean {

    public List<OrderDataBean> order_data;
    /**
     * Checked with AccountUtils.needPay; when no payment is needed app_params is unused.
     */
    public int pay_status;
    public AppParamsBean app_params;

    public List<OrderDataBean> getOrder_data() {
        return order_data;
    }

    public int getPay_status() {
        return pay_status;
    }

    public AppParamsBean getApp_params() {
        return app_params;
    }

    public void setOrder_data(List<OrderDataBean> order_data) {
        this.order_data = order_data;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setApp_params(AppParamsBean app_params) {
        this.app_params = app_params;
    }

    /**
     * One created order; is_first and subscribe_enddate are only meaningful for member orders.
     */
    public static class OrderDataBean {

        public int id;
        public int is_first;
        public String subscribe_enddate;

        public int getId() {
            return id;
        }

        public int getIs_first() {
            return is_first;
        }

        public String getSubscribe_enddate() {
            return subscribe_enddate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_first(int is_first) {
            this.is_first = is_first;
        }

        public void setSubscribe_enddate(String subscribe_enddate) {
            this.subscribe_enddate = subscribe_enddate;
        }
    }
}
