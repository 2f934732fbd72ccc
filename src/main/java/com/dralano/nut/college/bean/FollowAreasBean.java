/*
 * Holds the list of areas a user can follow: a description string plus a list of ItemsBean rows.
 * Each row has an id, a display name and a text selected flag. All fields are public and also have
 * getters and setters. Nothing here checks the list for null or empty, so readers must handle
 * both.
 */
package com.dralano.nut.college.bean;

import java.util.List;

/**
 * Area tags the user can follow (s/user/tags).
 */
public class FollowAreasBean {

    public String desc;
    /**
     * Stays null unless it is set; null and an empty list both leave no tags to show.
     */
    public List<ItemsBean> items;

    public String getDesc() {
        return desc;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One area tag.
     */
    public static class ItemsBean {

        public int id;
        public String name;
        /**
         * "0" means not followed; any other value counts as followed.
         */
        public String selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSelected() {
            return selected;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Stores any string unchecked; to mark a tag as not followed, the value must be exactly
         * "0".
         */
        public void setSelected(String selected) {
            this.selected = selected;
        }
    }
}
