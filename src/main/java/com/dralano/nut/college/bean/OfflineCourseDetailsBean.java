/*
 * Describes one offline course page. Price comes as text, while subscriber_price and
 * discount_amount are doubles. Member and sign-up states are int codes, and status_desc gives
 * ready-made button text. The bean also holds a sign-up count, a contact page path and share data
 * split across extend, h5_share_json and share_poster_image. The class only stores these values;
 * choosing between member and normal price, or which button to show, is left to its readers.
 */
package com.dralano.nut.college.bean;

import com.dralano.lib_common.bean.H5ShareJsonBean;

/**
 * Offline course details (s/offline/courseinfo).
 */
public class OfflineCourseDetailsBean {

    public int id;
    public String name;
    /**
     * Text while subscriber_price is a double, so comparing the two prices needs a parse of this
     * value first.
     */
    public String price;
    /**
     * -1 when the course has no member price.
     */
    public double subscriber_price;
    /**
     * 1 member (active), otherwise not a member.
     */
    public int subscriber_status;
    /**
     * Ready-made text for the member discount; nothing here derives it from price or
     * subscriber_price.
     */
    public String subscriber_discount_rate_show;
    /**
     * A separate double amount; 0.0 is both the unset default and a real zero discount.
     */
    public double discount_amount;
    /**
     * 0 not open for sign-up, 1 signing up, 2 and 3 closed states; status_desc is the button text.
     */
    public int status;
    /**
     * 0 when the user has not signed up yet.
     */
    public int signup_status;
    /**
     * Label only; the behaviour follows status and signup_status, not this text.
     */
    public String status_desc;
    /**
     * Sign-up count (spelled as the server sends it).
     */
    public int singup_cnt;
    /**
     * Mini-program page path for contacting the teacher.
     */
    public String path;
    /**
     * Stays null unless it is set, so getExtend().getPoster_image() needs a null check first.
     */
    public ExtendBean extend;
    /**
     * Share data in the common H5ShareJsonBean type from lib_common.
     */
    public H5ShareJsonBean h5_share_json;
    /**
     * Poster for sharing, separate from extend.poster_image, which is the detail poster loaded
     * into the page.
     */
    public String share_poster_image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns the -1 marker when there is no member price, so check for a negative value before
     * formatting it as an amount. If the field is never set it reads 0.0, which would look like a
     * free course.
     */
    public double getSubscriber_price() {
        return subscriber_price;
    }

    public int getSubscriber_status() {
        return subscriber_status;
    }

    public String getSubscriber_discount_rate_show() {
        return subscriber_discount_rate_show;
    }

    public double getDiscount_amount() {
        return discount_amount;
    }

    public int getStatus() {
        return status;
    }

    public int getSignup_status() {
        return signup_status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    /**
     * The getter and setter keep the field's spelling, so a rename must leave the field name
     * itself unchanged for the sign-up count to keep matching its key.
     */
    public int getSingup_cnt() {
        return singup_cnt;
    }

    public String getPath() {
        return path;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public H5ShareJsonBean getH5_share_json() {
        return h5_share_json;
    }

    public String getShare_poster_image() {
        return share_poster_image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSubscriber_price(double subscriber_price) {
        this.subscriber_price = subscriber_price;
    }

    public void setSubscriber_status(int subscriber_status) {
        this.subscriber_status = subscriber_status;
    }

    public void setSubscriber_discount_rate_show(String subscriber_discount_rate_show) {
        this.subscriber_discount_rate_show = subscriber_discount_rate_show;
    }

    public void setDiscount_amount(double discount_amount) {
        this.discount_amount = discount_amount;
    }

    /**
     * Takes any int; codes outside 0 to 3 are stored unchanged and get no meaning from this class.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Any non-zero value counts as signed up under the rule above, since only 0 is given a
     * meaning.
     */
    public void setSignup_status(int signup_status) {
        this.signup_status = signup_status;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setSingup_cnt(int singup_cnt) {
        this.singup_cnt = singup_cnt;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setH5_share_json(H5ShareJsonBean h5_share_json) {
        this.h5_share_json = h5_share_json;
    }

    public void setShare_poster_image(String share_poster_image) {
        this.share_poster_image = share_poster_image;
    }

    /**
     * Extra display data.
     */
    public static class ExtendBean {

        /**
         * Detail poster, loaded into the page web view.
         */
        public String poster_image;

        /**
         * Returned as stored; with no default, it is null when no poster was set.
         */
        public String getPoster_image() {
            return poster_image;
        }

        public void setPoster_image(String poster_image) {
            this.poster_image = poster_image;
        }
    }
}
