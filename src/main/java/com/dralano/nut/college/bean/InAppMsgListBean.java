/*
 * Carries the in-app popup messages as a list of DataBean rows. Each row pairs an image and a
 * title with a jump target made of page_type, page_id and page_url. It also has an end_time
 * string, which is kept here as unparsed text. The bean does no filtering, date checks or
 * ordering; all of that is left to whoever reads it.
 */
package com.dralano.nut.college.bean;

import java.util.List;

/**
 * In-app popup messages (s/push/applicationlist).
 */
public class InAppMsgListBean {

    /**
     * Stays null until it is set, so readers should treat null the same as an empty list.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One in-app message; page_type/page_id/page_url are the jump target.
     */
    public static class DataBean {

        public int id;
        public String pic_url;
        /**
         * Like the other int fields, this defaults to 0 when no value is set, so 0 cannot be told
         * apart from an absent value.
         */
        public int page_type;
        public int page_id;
        public String page_url;
        public String title;
        /**
         * "yyyy-MM-dd HH:mm:ss"; the message is not shown after it.
         */
        public String end_time;

        public int getId() {
            return id;
        }

        public String getPic_url() {
            return pic_url;
        }

        public int getPage_type() {
            return page_type;
        }

        public int getPage_id() {
            return page_id;
        }

        public String getPage_url() {
            return page_url;
        }

        public String getTitle() {
            return title;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setPage_type(int page_type) {
            this.page_type = page_type;
        }

        public void setPage_id(int page_id) {
            this.page_id = page_id;
        }

        public void setPage_url(String page_url) {
            this.page_url = page_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The text is stored unchecked; a value that does not follow the date pattern above only
         * fails where it is parsed.
         */
        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
