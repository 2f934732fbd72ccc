/*
 * Holds one page of paid member orders as a list of DataBean rows. Each row carries only display
 * text: a title, a pay date and a money string. Nothing is parsed or summed here. The bean has no
 * page number or total, so it cannot tell whether more pages exist.
 */
package com.dralano.nut.college.bean;

import java.util.List;

/**
 * Member order records (s/subscribe/orderList), one page.
 */
public class OrderRecordListBean {

    /**
     * Null or empty when this page has no records.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One paid member order.
     */
    public static class DataBean {

        public String title;
        public String pay_time_date;
        /**
         * Already formatted amount text, shown as it is rather than computed.
         */
        public String show_money;

        public String getTitle() {
            return title;
        }

        public String getPay_time_date() {
            return pay_time_date;
        }

        public String getShow_money() {
            return show_money;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPay_time_date(String pay_time_date) {
            this.pay_time_date = pay_time_date;
        }

        public void setShow_money(String show_money) {
            this.show_money = show_money;
        }
    }
}
