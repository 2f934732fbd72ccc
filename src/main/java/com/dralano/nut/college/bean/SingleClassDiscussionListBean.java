/*
 * Holds a page of discussion comments and their replies for display in a multi-type list. Each
 * DataBean implements the list library's MultiItemEntity, and getItemType picks the view type from
 * main_topic_id using the two constants on the outer class. Replies nest through the extend list,
 * which holds more DataBean objects, and each comment's author and reply target are described by
 * MemberInfoBean. The bean declares its own PagerBean, which the pager field resolves to.
 */
package com.dralano.nut.college.bean;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SingleClassDiscussionListBean {
    /**
     * View-type codes returned by getItemType, 3 for a reply and 2 for a top-level comment; an
     * adapter that registers a layout per type must use these same values.
     */
    public static final int ITEM_CHILD_COMMENT = 3;
    public static final int ITEM_PARENT_COMMENT = 2;

    public List<DataBean> data;
    public PagerBean pager;

    public List<DataBean> getData() {
        return data;
    }

    public PagerBean getPager() {
        return pager;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPager(PagerBean pager) {
        this.pager = pager;
    }

    public static class DataBean implements MultiItemEntity {

        public String add_time;
        public String content;
        /**
         * course_info is typed as Object, so its contents need a cast or type check before use.
         */
        public Object course_info;
        /**
         * has_reply is an int flag kept apart from extend; setting it does not fill or clear the
         * extend list.
         */
        public int has_reply;
        public int id;
        public int main_topic_id;
        public MemberInfoBean member_info;
        public int parent_topic_id;
        public int squirrel_course_id;
        public int squirrel_member_id;
        /**
         * to_member_info reuses MemberInfoBean for the person being answered and stays null when
         * never set.
         */
        public MemberInfoBean to_member_info;
        public String top_timestamp;
        /**
         * extend nests further DataBean objects, so replies form a tree; each nested item reports
         * its own item type from its own main_topic_id.
         */
        public List<DataBean> extend;
        /**
         * piclist_json is a list of Strings stored as given, null until set.
         */
        public List<String> piclist_json;

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public Object getCourse_info() {
            return course_info;
        }

        public int getHas_reply() {
            return has_reply;
        }

        public int getId() {
            return id;
        }

        public int getMain_topic_id() {
            return main_topic_id;
        }

        public MemberInfoBean getMember_info() {
            return member_info;
        }

        public int getParent_topic_id() {
            return parent_topic_id;
        }

        public int getSquirrel_course_id() {
            return squirrel_course_id;
        }

        public int getSquirrel_member_id() {
            return squirrel_member_id;
        }

        public MemberInfoBean getTo_member_info() {
            return to_member_info;
        }

        public String getTop_timestamp() {
            return top_timestamp;
        }

        public List<DataBean> getExtend() {
            return extend;
        }

        public List<String> getPiclist_json() {
            return piclist_json;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCourse_info(Object course_info) {
            this.course_info = course_info;
        }

        public void setHas_reply(int has_reply) {
            this.has_reply = has_reply;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMain_topic_id(int main_topic_id) {
            this.main_topic_id = main_topic_id;
        }

        public void setMember_info(MemberInfoBean member_info) {
            this.member_info = member_info;
        }

        public void setParent_topic_id(int parent_topic_id) {
            this.parent_topic_id = parent_topic_id;
        }

        public void setSquirrel_course_id(int squirrel_course_id) {
            this.squirrel_course_id = squirrel_course_id;
        }

        public void setSquirrel_member_id(int squirrel_member_id) {
            this.squirrel_member_id = squirrel_member_id;
        }

        public void setTo_member_info(MemberInfoBean to_member_info) {
            this.to_member_info = to_member_info;
        }

        public void setTop_timestamp(String top_timestamp) {
            this.top_timestamp = top_timestamp;
        }

        public void setExtend(List<DataBean> extend) {
            this.extend = extend;
        }

        public void setPiclist_json(List<String> piclist_json) {
            this.piclist_json = piclist_json;
        }

        // Top-level comments have no main topic; replies point to one.
        @Override
        public int getItemType() {
            // A new DataBean has main_topic_id 0 and so returns 2 until it is set; after
            // setMain_topic_id(57) it returns 3. Any non-zero value, negative included, counts as
            // a reply.
            return getMain_topic_id() == 0 ? ITEM_PARENT_COMMENT : ITEM_CHILD_COMMENT;
        }

        /**
         * MemberInfoBean keeps id as a String and member_type as an int stored apart from its text
         * in member_type_text; nothing here keeps the two in step.
         */
        public static class MemberInfoBean {

            public String avatar;
            public String id;
            public int member_type;
            public String member_type_text;
            public String real_name;

            public String getAvatar() {
                return avatar;
            }

            public String getId() {
                return id;
            }

            public int getMember_type() {
                return member_type;
            }

            public String getMember_type_text() {
                return member_type_text;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMember_type(int member_type) {
                this.member_type = member_type;
            }

            public void setMember_type_text(String member_type_text) {
                this.member_type_text = member_type_text;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }
        }
    }


    /**
     * Same four counters as ProductListBean.PagerBean but a distinct type, so an instance of one
     * can't be assigned to a field of the other.
     */
    public static class PagerBean {

        public int current_page;
        public int page_count;
        public int page_size;
        public int result_count;

        public int getCurrent_page() {
            return current_page;
        }

        public int getPage_count() {
            return page_count;
        }

        public int getPage_size() {
            return page_size;
        }

        public int getResult_count() {
            return result_count;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setResult_count(int result_count) {
            this.result_count = result_count;
        }
    }
}
