/*
 * Holds five text values that Gson binds from JSON keys spelled like the fields. Plain getters and
 * setters read and write the public fields directly.
 */
package com.dralano.lib_common.bean;

import java.io.Serializable;

public class AttachJsonBean implements Serializable {

    /**
     * This is a String here, unlike the List<String> instructor_ids in DataBean and DataListBean,
     * so this key must hold a JSON string; an array fails Gson parsing.
     */
    public String instructor_ids;
    public String title;
    public String telephone;
    public String image;
    public String tags;

    public String getImage() {
        return image;
    }

    public String getInstructor_ids() {
        return instructor_ids;
    }

    public String getTags() {
        return tags;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInstructor_ids(String instructor_ids) {
        this.instructor_ids = instructor_ids;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
