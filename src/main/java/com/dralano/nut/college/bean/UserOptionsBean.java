package com.dralano.nut.college.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Choices for the profile form (s/user/options): gender, title, education, address tree and
 * company nature.
 */
public class UserOptionsBean implements Serializable {

    public ItemsBean items;

    public ItemsBean getItems() {
        return items;
    }

    public void setItems(ItemsBean items) {
        this.items = items;
    }

    /**
     * The option lists, one per profile field.
     */
    public static class ItemsBean implements Serializable {

        public OptionGroupBean gender;
        public OptionGroupBean ext_title;
        public OptionGroupBean ext_education;
        public ExtAddrBean ext_addr;
        public OptionGroupBean ext_comtype;
        public AvatarBean avatar;

        public OptionGroupBean getGender() {
            return gender;
        }

        public OptionGroupBean getExt_title() {
            return ext_title;
        }

        public OptionGroupBean getExt_education() {
            return ext_education;
        }

        public ExtAddrBean getExt_addr() {
            return ext_addr;
        }

        public OptionGroupBean getExt_comtype() {
            return ext_comtype;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public void setGender(OptionGroupBean gender) {
            this.gender = gender;
        }

        public void setExt_title(OptionGroupBean ext_title) {
            this.ext_title = ext_title;
        }

        public void setExt_education(OptionGroupBean ext_education) {
            this.ext_education = ext_education;
        }

        public void setExt_addr(ExtAddrBean ext_addr) {
            this.ext_addr = ext_addr;
        }

        public void setExt_comtype(OptionGroupBean ext_comtype) {
            this.ext_comtype = ext_comtype;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

        /**
         * A single-level option list.
         */
        public static class OptionGroupBean implements Serializable {

            public List<OptionsBean> options;

            public List<OptionsBean> getOptions() {
                return options;
            }

            public void setOptions(List<OptionsBean> options) {
                this.options = options;
            }
        }

        /**
         * Address tree; s/user/getarealist returns the same province list on its own.
         */
        public static class ExtAddrBean implements Serializable {

            public List<OptionsBeanXXXX> options;

            public List<OptionsBeanXXXX> getOptions() {
                return options;
            }

            public void setOptions(List<OptionsBeanXXXX> options) {
                this.options = options;
            }

            /**
             * One province with its cities (children), each city holding its counties: the same shape as
             * the lower nodes of the tree.
             */
            public static class OptionsBeanXXXX extends ChildrenBean {
            }
        }

        /**
         * Avatar item. No caller reads its members, so none are declared.
         */
        public static class AvatarBean implements Serializable {
        }
    }

    /**
     * One choice of a single-level option list (gender, title, education, company nature).
     * Serializable because the title list is passed to SelectTitleActivity ("data" extra).
     */
    public static class OptionsBean implements Serializable {

        public String name;
        /**
         * Sent for gender (1/2); the other lists send name.
         */
        public int value;
        /**
         * Local selection mark for SelectTitleActivity: "0" not selected, "1" selected. It starts
         * at "0" when the server sends none.
         */
        public String selected = "0";

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public String getSelected() {
            return selected;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        /**
         * The picker wheel shows an item's text.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * One node of the address tree below a province (city or county). The pickers also build
     * their own province, city and county items with this class.
     */
    public static class ChildrenBean implements Serializable {

        public String label;
        public String value;
        public List<ChildrenBean> children;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * The picker wheel shows an item's text.
         */
        @Override
        public String toString() {
            return label;
        }
    }
}
