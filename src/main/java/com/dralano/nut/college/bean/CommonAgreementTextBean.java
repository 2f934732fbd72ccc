package com.dralano.nut.college.bean;

import java.io.Serializable;

/**
 * Text block from s/common/text. The key t picks the content: kf (tel, weixin, worktime), au (about
 * us: title, icon, version, tel, html, approve), subscribe (subscribe_* fields) and the agreement
 * pages (html). Serializable so it can be passed to AboutUsActivity ("aboutUsData" extra).
 */
public class CommonAgreementTextBean implements Serializable {

    public String title;
    public String icon;
    /**
     * Newest version name, compared with the installed one on the about pages.
     */
    public String version;
    public String tel;
    public String weixin;
    public String worktime;
    /**
     * Agreement or about-us text; may contain line breaks that callers turn into <br>.
     */
    public String html;
    public ApproveBean approve;
    public String subscribe_title;
    public String subscribe_desc;
    public String subscribe_rights_url;
    /**
     * Show flags are ints, 1 meaning shown; the key names are a guess.
     */
    public int subscribe_show;
    public int subscribe_rights_show;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getVersion() {
        return version;
    }

    public String getTel() {
        return tel;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getWorktime() {
        return worktime;
    }

    public String getHtml() {
        return html;
    }

    public ApproveBean getApprove() {
        return approve;
    }

    public String getSubscribe_title() {
        return subscribe_title;
    }

    public String getSubscribe_desc() {
        return subscribe_desc;
    }

    public String getSubscribe_rights_url() {
        return subscribe_rights_url;
    }

    public int getSubscribe_show() {
        return subscribe_show;
    }

    public int getSubscribe_rights_show() {
        return subscribe_rights_show;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setApprove(ApproveBean approve) {
        this.approve = approve;
    }

    public void setSubscribe_title(String subscribe_title) {
        this.subscribe_title = subscribe_title;
    }

    public void setSubscribe_desc(String subscribe_desc) {
        this.subscribe_desc = subscribe_desc;
    }

    public void setSubscribe_rights_url(String subscribe_rights_url) {
        this.subscribe_rights_url = subscribe_rights_url;
    }

    public void setSubscribe_show(int subscribe_show) {
        this.subscribe_show = subscribe_show;
    }

    public void setSubscribe_rights_show(int subscribe_rights_show) {
        this.subscribe_rights_show = subscribe_rights_show;
    }

    /**
     * subscribe_show is 1 when the home subscription card is shown.
     */
    public boolean isShowSubscribe() {
        return subscribe_show == 1;
    }

    /**
     * subscribe_rights_show is 1 when the member-rights popup image may be shown.
     */
    public boolean isShowSubscribeRights() {
        return subscribe_rights_show == 1;
    }
}
