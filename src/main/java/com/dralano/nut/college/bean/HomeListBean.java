/*
 * Describes one row of a home-screen list. itemType picks which of eight kinds of row it is, and
 * the remaining fields hold that row's data: the same banner fields HomeBannerListBean declares,
 * an offline course id, title text and an icon value. Accessors exist only for the banner-style
 * fields, so itemType, title, titleRightIcon and titleRightText are read and written directly.
 */
package com.dralano.nut.college.bean;

public class HomeListBean {

    /**
     * The eight constants take the distinct values 0 through 7, so a new kind needs a value not
     * already in use for itemType to stay unambiguous.
     */
    public static int BANNER = 0;
    public static final int TITLE = 1;
    public static final int ONLINE_COURSE_AREA = 2;
    public static final int ONLINE_COURSE_TYPE = 3;
    public static final int LINE12 = 4;
    public static final int OPEN_COURSE_LIST = 5;
    public static final int OFFLINE_COURSE_LIST = 6;
    public static final int RECOMMEND_COURSE_LIST = 7;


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
    public int type;
    public String focus_img;
    public String url;
    public int is_latest;
    public String main_title;
    public String android_action;
    public int squirrel_course_theme_id;
    public int squirrel_course_package_id;
    public int squirrel_course_id;
    /**
     * This field is extra to the ones HomeBannerListBean declares. Its accessors are
     * getSquirrel_offline_course_id and setSquirrel_offline_course_id, whose word order differs
     * from the field name.
     */
    public int squirrel_course_offline_id;

    // 列表项类型，取上面的常量之一
    public int itemType;
    public String title;
    /**
     * An int that defaults to 0 when unset, unlike the String title fields beside it, which
     * default to null.
     */
    public int titleRightIcon;
    public String titleRightText;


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

    /**
     * Reads squirrel_course_offline_id; this is the one accessor pair here whose name does not
     * mirror its field.
     */
    public int getSquirrel_offline_course_id() {
        return squirrel_course_offline_id;
    }


    public String getTag() {
        return tag;
    }

    /**
     * type is a different field from itemType, and setType leaves itemType untouched.
     */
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

    /**
     * Writes squirrel_course_offline_id despite the differently ordered name in the method.
     */
    public void setSquirrel_offline_course_id(int squirrel_course_offline_id) {
        this.squirrel_course_offline_id = squirrel_course_offline_id;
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
