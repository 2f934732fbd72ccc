/*
 * Models course-selection data: an order id, three course counts and a list of DataBean groups,
 * each with its own OnlineListBean courses. OnlineListBean keeps UI state (checked,
 * checkBoxStatus, style, isBought, title) next to the course data and implements MultiItemEntity,
 * reporting item type 0 for a non-empty title and 1 for an empty one. DataBean, OnlineListBean and
 * the nested InstructorListBean implement Serializable, but the outer class does not. Nothing here
 * computes the counts or keeps the selection fields consistent with each other.
 */
package com.dralano.nut.college.bean;

import java.io.Serializable;
import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MemberSelectCourseBean {

    public int order_id;
    /**
     * package_course_number, theme_course_number and total_course_number are stored as given; the
     * total is never summed from the other two, so values of 3 and 4 need not be matched by a
     * total of 7.
     */
    public int package_course_number;
    public int theme_course_number;
    public int total_course_number;
    /**
     * Course groups; null until set.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getPackage_course_number() {
        return package_course_number;
    }

    public int getTheme_course_number() {
        return theme_course_number;
    }

    public int getTotal_course_number() {
        return total_course_number;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setPackage_course_number(int package_course_number) {
        this.package_course_number = package_course_number;
    }

    public void setTheme_course_number(int theme_course_number) {
        this.theme_course_number = theme_course_number;
    }

    public void setTotal_course_number(int total_course_number) {
        this.total_course_number = total_course_number;
    }

    /**
     * One group of courses. It implements Serializable along with its online_list entries, while
     * the outer MemberSelectCourseBean does not.
     */
    public static class DataBean implements Serializable {

        /**
         * course_number and select_number are separate counts; neither is recomputed from
         * online_list or from the checked flags of its entries.
         */
        public int course_number;
        /**
         * The accessor pair is isIs_open / setIs_open, which follows the boolean getter pattern
         * applied to the full field name.
         */
        public boolean is_open;
        public String name;
        public int select_number;
        /**
         * A String here, unlike the int type codes on the course entries.
         */
        public String type;
        public List<OnlineListBean> online_list;

        public int getCourse_number() {
            return course_number;
        }

        public String getName() {
            return name;
        }

        public List<OnlineListBean> getOnline_list() {
            return online_list;
        }

        public int getSelect_number() {
            return select_number;
        }

        public String getType() {
            return type;
        }

        public boolean isIs_open() {
            return is_open;
        }

        public void setCourse_number(int course_number) {
            this.course_number = course_number;
        }

        public void setIs_open(boolean is_open) {
            this.is_open = is_open;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnline_list(List<OnlineListBean> online_list) {
            this.online_list = online_list;
        }

        public void setSelect_number(int select_number) {
            this.select_number = select_number;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * One course inside a group, with UI state kept next to the course data. It implements
         * MultiItemEntity, so a multi-type list can choose a layout from getItemType.
         */
        public static class OnlineListBean implements Serializable, MultiItemEntity {

            /**
             * Starts as an empty String, so a new entry reports item type 1; it must stay
             * non-null, because getItemType calls isEmpty on it.
             */
            public String title = "";
            /**
             * Separate from checkBoxStatus, and nothing here keeps the two in step;
             * setChecked(true) leaves checkBoxStatus unchanged.
             */
            public boolean checked;
            /**
             * Meant to hold a STATUS_ constant; the default 0 equals STATUS_UNSELECT, but the
             * setter accepts any int.
             */
            public int checkBoxStatus = 0;
            public int full_id;
            public int id;
            public String image;
            /**
             * A single String kept apart from instructor_ids and instructor_list; none of the
             * three is derived from the others.
             */
            public String instructor_name;
            public int is_have_discount;
            public int is_hot;
            public int is_latest;
            public String latest_time;
            public String latest_time_date;
            public String name;
            public String online_time;
            public String online_time_date;
            public int order_id;
            public String origin_price;
            public int pay_cnt;
            /**
             * Stored as given and not linked to isBought; either can be set without the other.
             */
            public int pay_status;
            /**
             * Prices are Strings here too; this class does no parsing and never compares price
             * with origin_price.
             */
            public String price;
            public int squirrel_course_type;
            public String squirrel_course_type_name;
            public String tag_name;
            /**
             * The element type is unspecified (List<?>), so readers must cast.
             */
            public List<?> discount_sourse_price_detail;
            public List<String> instructor_ids;
            /**
             * Resolves to the nested InstructorListBean below, not the common-library type used by
             * HomeRecommendCourseListBean, so lists from the two classes cannot be swapped.
             */
            public List<InstructorListBean> instructor_list;
            public boolean isBought;
            /**
             * Starts as STYLE_BLUE, which is 0; naming a constant declared further down is legal,
             * because static fields are initialised before any instance exists.
             */
            public int style = STYLE_BLUE;

            /**
             * Style values for the style field; setStyle does not check its argument against them.
             */
            public static final int STYLE_BLUE = 0;
            public static final int STYLE_GREEN = 1;
            public static final int STYLE_YELLOW = 2;

            /**
             * Values for checkBoxStatus.
             */
            public static final int STATUS_UNSELECT = 0;
            public static final int STATUS_SELECTED = 1;
            public static final int STATUS_DISABLE = 2;

            public int getCheckBoxStatus() {
                return checkBoxStatus;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setCheckBoxStatus(int checkBoxStatus) {
                this.checkBoxStatus = checkBoxStatus;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public int getFull_id() {
                return full_id;
            }

            public void setFull_id(int full_id) {
                this.full_id = full_id;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getInstructor_name() {
                return instructor_name;
            }

            public void setInstructor_name(String instructor_name) {
                this.instructor_name = instructor_name;
            }

            public int getIs_have_discount() {
                return is_have_discount;
            }

            public void setIs_have_discount(int is_have_discount) {
                this.is_have_discount = is_have_discount;
            }

            public int getIs_hot() {
                return is_hot;
            }

            public void setIs_hot(int is_hot) {
                this.is_hot = is_hot;
            }

            public int getIs_latest() {
                return is_latest;
            }

            public void setIs_latest(int is_latest) {
                this.is_latest = is_latest;
            }

            public String getLatest_time() {
                return latest_time;
            }

            public void setLatest_time(String latest_time) {
                this.latest_time = latest_time;
            }

            public String getLatest_time_date() {
                return latest_time_date;
            }

            public void setLatest_time_date(String latest_time_date) {
                this.latest_time_date = latest_time_date;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOnline_time() {
                return online_time;
            }

            public void setOnline_time(String online_time) {
                this.online_time = online_time;
            }

            public String getOnline_time_date() {
                return online_time_date;
            }

            public void setOnline_time_date(String online_time_date) {
                this.online_time_date = online_time_date;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public String getOrigin_price() {
                return origin_price;
            }

            public void setOrigin_price(String origin_price) {
                this.origin_price = origin_price;
            }

            public int getPay_cnt() {
                return pay_cnt;
            }

            public void setPay_cnt(int pay_cnt) {
                this.pay_cnt = pay_cnt;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getSquirrel_course_type() {
                return squirrel_course_type;
            }

            public void setSquirrel_course_type(int squirrel_course_type) {
                this.squirrel_course_type = squirrel_course_type;
            }

            public String getSquirrel_course_type_name() {
                return squirrel_course_type_name;
            }

            public void setSquirrel_course_type_name(String squirrel_course_type_name) {
                this.squirrel_course_type_name = squirrel_course_type_name;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public List<?> getDiscount_sourse_price_detail() {
                return discount_sourse_price_detail;
            }

            public void setDiscount_sourse_price_detail(List<?> discount_sourse_price_detail) {
                this.discount_sourse_price_detail = discount_sourse_price_detail;
            }

            public List<String> getInstructor_ids() {
                return instructor_ids;
            }

            public void setInstructor_ids(List<String> instructor_ids) {
                this.instructor_ids = instructor_ids;
            }

            public List<InstructorListBean> getInstructor_list() {
                return instructor_list;
            }

            public void setInstructor_list(List<InstructorListBean> instructor_list) {
                this.instructor_list = instructor_list;
            }

            /**
             * isIsBought / setIsBought follow the boolean getter pattern applied to the field name
             * isBought.
             */
            public boolean isIsBought() {
                return isBought;
            }

            public void setIsBought(boolean isBought) {
                this.isBought = isBought;
            }

            public int getPay_status() {
                return pay_status;
            }

            public void setPay_status(int pay_status) {
                this.pay_status = pay_status;
            }

            public int getStyle() {
                return style;
            }

            public void setStyle(int style) {
                this.style = style;
            }

            /**
             * Returns 0 when title has text and 1 when it is empty. For example, after
             * setTitle("Week 1") it returns 0, while a fresh entry returns 1. A null title throws
             * a NullPointerException here.
             */
            @Override
            public int getItemType() {
                return title.isEmpty() ? 1 : 0;
            }

            public String getTitle() {
                return title;
            }

            /**
             * A null argument makes later getItemType calls throw; an empty string gives item type
             * 1.
             */
            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Instructor details for one course. It is a different type from the common-library
             * InstructorListBean, and it implements Serializable so it can be written together
             * with the OnlineListBean that holds it.
             */
            public static class InstructorListBean implements Serializable{

                public String image_url;
                public String info;
                public String name;
                /**
                 * photo and photo_v2 are independent fields; the class never falls back from one
                 * to the other, nor to image_url.
                 */
                public String photo;
                public String photo_v2;
                public String telephone;
                public int id;
                public String occupation;

                public String getImage_url() {
                    return image_url;
                }

                public String getInfo() {
                    return info;
                }

                public String getName() {
                    return name;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getPhoto_v2() {
                    return photo_v2;
                }

                public String getTelephone() {
                    return telephone;
                }

                public int getId() {
                    return id;
                }

                public String getOccupation() {
                    return occupation;
                }

                public void setImage_url(String image_url) {
                    this.image_url = image_url;
                }

                public void setInfo(String info) {
                    this.info = info;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }

                public void setPhoto_v2(String photo_v2) {
                    this.photo_v2 = photo_v2;
                }

                public void setTelephone(String telephone) {
                    this.telephone = telephone;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setOccupation(String occupation) {
                    this.occupation = occupation;
                }
            }
        }
    }
}
