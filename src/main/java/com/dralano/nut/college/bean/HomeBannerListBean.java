/*
 * Holds one banner entry for a home screen: title and tag text, image and link strings, a numeric
 * type, a latest flag, separate Android and iOS action strings, and three squirrel_course ids.
 * Each getter and setter touches a single public field with no checks, so direct field access and
 * accessor calls are interchangeable.
 */
package com.dralano.nut.college.bean;

public class HomeBannerListBean {

    /**
     * minor_title : null
     * tag : 首页
     * ios_action : null
     * type : 2
     * is_latest : 1
     * main_title : null
     * android_action : null
     * squirrel_course_theme_id : 1
     * squirrel_course_package_id : 1
     * squirrel_course_id : 1
     */

    public String minor_title;
    public String tag;
    public String ios_action;
    /**
     * type is an int whose allowed values this class neither defines nor checks.
     */
    public int type;
    /**
     * focus_img and url appear in no sample above. Like the other Strings, they stay null until
     * assigned, and the sample shows several other Strings arriving as null.
     */
    public String focus_img;
    public String url;
    public int is_latest;
    public String main_title;
    public String android_action;
    /**
     * The three ids are independent ints that default to 0, and nothing here relates them to one
     * another.
     */
    public int squirrel_course_theme_id;
    public int squirrel_course_package_id;
    public int squirrel_course_id;

    /**
     * Returns the Android action exactly as stored. The iOS action is kept separately in
     * ios_action, and neither value is parsed here.
     */
    public String getAndroid_action() {
        return android_action;
    }

    public String getFocus_img() {
        return focus_img;
    }

    public String getIos_action() {
        return ios_action;
    }

    public int getIs_latest() {
        return is_latest;
    }

    public String getMain_title() {
        return main_title;
    }

    /**
     * Can return null, as the sample shows for minor_title and main_title.
     */
    public String getMinor_title() {
        return minor_title;
    }

    public int getSquirrel_course_id() {
        return squirrel_course_id;
    }

    public int getSquirrel_course_package_id() {
        return squirrel_course_package_id;
    }

    public int getSquirrel_course_theme_id() {
        return squirrel_course_theme_id;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAndroid_action(String android_action) {
        this.android_action = android_action;
    }

    public void setFocus_img(String focus_img) {
        this.focus_img = focus_img;
    }

    public void setIos_action(String ios_action) {
        this.ios_action = ios_action;
    }

    public void setIs_latest(int is_latest) {
        this.is_latest = is_latest;
    }

    public void setMain_title(String main_title) {
        this.main_title = main_title;
    }

    public void setMinor_title(String minor_title) {
        this.minor_title = minor_title;
    }

    public void setSquirrel_course_id(int squirrel_course_id) {
        this.squirrel_course_id = squirrel_course_id;
    }

    public void setSquirrel_course_package_id(int squirrel_course_package_id) {
        this.squirrel_course_package_id = squirrel_course_package_id;
    }

    public void setSquirrel_course_theme_id(int squirrel_course_theme_id) {
        this.squirrel_course_theme_id = squirrel_course_theme_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
