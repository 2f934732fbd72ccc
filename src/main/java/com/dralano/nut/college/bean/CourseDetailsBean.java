/*
 * Holds the details of one course as a flat, mutable data object, with public fields for text,
 * flags, prices, counts, nested beans and lists. Every field except isPlaying and playPosition
 * also has a matching getter and setter. No method computes, checks or converts anything: each
 * getter returns its field and each setter overwrites it. Reading or writing through a field or
 * through its accessor therefore touches the same value. Because the class is Serializable, the
 * whole object graph, nested beans and lists included, travels with it through Java serialization.
 */
package com.dralano.nut.college.bean;

import com.dralano.lib_common.bean.H5ShareJsonBean;
import com.dralano.lib_common.bean.InstructorListBean;
import com.dralano.lib_common.bean.MpShareJsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every int, long and double at
 * 0, every boolean false and every reference null; callers must null-check strings, nested beans
 * and lists before use. No serialVersionUID is declared, so the JVM derives one from the class
 * shape, and adding, removing or retyping a field changes it, making earlier serialized instances
 * fail to read back with InvalidClassException. Serializing also needs every non-null nested bean,
 * list and list element to be serializable, or writeObject throws NotSerializableException.
 */
public class CourseDetailsBean implements Serializable {

    /**
     * Accessor names copy each field's spelling exactly, so renaming a field means renaming its
     * getter and setter together, or the two paths drift apart.
     */
    public String area;
    public String area_name;
    public String copyright;
    public String copyright_title;
    public String correlation_title;
    public String course_list_title;
    public String course_outline;
    public String course_outline_title;
    public String desc;
    /**
     * end_time and start_time are kept as strings and never parsed here, so date parsing and its
     * format errors belong to callers.
     */
    public String end_time;
    public String effect_title;

    public String effect_desc;
    /**
     * This flag is an int, not a boolean, like the other is_ and status fields; any value passes
     * through untouched, and an unset one reads as 0.
     */
    public int has_discount;
    public int id;
    public String image;
    public InstructorInfoBean instructor_Info;
    public int instructor_id;
    public String instructor_title;
    public int is_hot;
    public int is_latest;
    public int is_online;
    public int is_special;
    public String name;
    /**
     * origin_price and price are strings, while subscriber_price and discount_amount are doubles,
     * so comparing them needs a parse step; for example Double.parseDouble(price) throws
     * NumberFormatException on non-numeric text and NullPointerException when price is null.
     */
    public String origin_price;
    public int pay_status;
    public int introducer_id;
    /**
     * payed_cnt is a string, while total_paycnt and virtual_paycnt are ints; nothing here links
     * the three, so each must be set on its own.
     */
    public String payed_cnt;
    public String price;
    public String purchase_summary;
    public String purchase_title;
    /**
     * The record_ timing values are ints with no unit fixed by this class, and an int tops out at
     * 2147483647, so any value past that cannot be stored here.
     */
    public int record_duration;
    public int record_start_time;
    public int record_status;
    public String record_url;
    public String share_poster_image;
    public int show_status;
    public SquirrelCourseLiveBean squirrel_course_live;
    public String start_time;
    public int status;
    public String status_str;
    public String feature_title;
    public String feature_desc;
    public String target_desc;
    public String target_title;
    public int total_paycnt;
    public int virtual_paycnt;
    public int squirrel_course_type;
    public String squirrel_course_type_name;
    public int squirrel_courseware_status;
    /**
     * isPlaying and playPosition have no accessors and are reached only as public fields. The
     * explicit false matches Java's default, so dropping the initializer changes nothing. Neither
     * field is transient, so both are serialized with the rest.
     */
    public boolean isPlaying = false;
    public String polyv_vid;
    public int polyv_status;
    /**
     * The numeric rate and the subscriber_discount_rate_show string are stored separately, and no
     * setter keeps them in step; setting the rate to 0.8 leaves the string as it was.
     */
    public double subscriber_discount_rate;
    public String subscriber_discount_rate_show;
    public double subscriber_price;
    public int subscriber_status;
    public int talk_status;
    /**
     * As a double, this amount carries binary rounding; for example 0.1 + 0.2 evaluates to
     * 0.30000000000000004, so totals built from it may need rounding before display.
     */
    public double discount_amount;
    /**
     * A long here allows values beyond the int range of the record_ fields; it starts at 0 and is
     * written only through the public field.
     */
    public long playPosition;
    /**
     * With the wildcard type, elements read back as Object, and the compiler rejects adding any
     * non-null element through this reference.
     */
    public List<?> bonus_json;
    /**
     * instructor_id, instructor_ids and instructor_list are three separate fields, and nothing
     * here keeps them consistent with one another.
     */
    public List<String> instructor_ids;
    public List<InstructorListBean> instructor_list;
    public List<RelatedCourseBean> related_course;
    public List<SquirrelCoursewareBean> squirrel_courseware;
    /**
     * mp_share_json and h5_share_json are independent nested beans; either may be null while the
     * other is set.
     */
    public MpShareJsonBean mp_share_json;
    public H5ShareJsonBean h5_share_json;

    public H5ShareJsonBean getH5_share_json() {
        return h5_share_json;
    }

    /**
     * Stores the given reference as is, null included, with no check.
     */
    public void setH5_share_json(H5ShareJsonBean h5_share_json) {
        this.h5_share_json = h5_share_json;
    }

    public String getEffect_title() {
        return effect_title;
    }

    public void setEffect_title(String effect_title) {
        this.effect_title = effect_title;
    }

    public int getIntroducer_id() {
        return introducer_id;
    }

    public void setIntroducer_id(int introducer_id) {
        this.introducer_id = introducer_id;
    }

    public MpShareJsonBean getMp_share_json() {
        return mp_share_json;
    }

    public void setMp_share_json(MpShareJsonBean mp_share_json) {
        this.mp_share_json = mp_share_json;
    }

    public String getSubscriber_discount_rate_show() {
        return subscriber_discount_rate_show;
    }

    public void setSubscriber_discount_rate_show(String subscriber_discount_rate_show) {
        this.subscriber_discount_rate_show = subscriber_discount_rate_show;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this bean's
     * courseware.
     */
    public List<SquirrelCoursewareBean> getSquirrel_courseware() {
        return squirrel_courseware;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later edits the caller makes to that list
     * show up here; passing null clears the field.
     */
    public void setSquirrel_courseware(List<SquirrelCoursewareBean> squirrel_courseware) {
        this.squirrel_courseware = squirrel_courseware;
    }

    public int getSquirrel_courseware_status() {
        return squirrel_courseware_status;
    }

    public void setSquirrel_courseware_status(int squirrel_courseware_status) {
        this.squirrel_courseware_status = squirrel_courseware_status;
    }

    /**
     * The numeric rate is returned as stored; its scale, such as 0.8 versus 80, is not fixed by
     * this class.
     */
    public double getSubscriber_discount_rate() {
        return subscriber_discount_rate;
    }

    public void setSubscriber_discount_rate(double subscriber_discount_rate) {
        this.subscriber_discount_rate = subscriber_discount_rate;
    }

    public double getSubscriber_price() {
        return subscriber_price;
    }

    public void setSubscriber_price(double subscriber_price) {
        this.subscriber_price = subscriber_price;
    }

    public int getSubscriber_status() {
        return subscriber_status;
    }

    public void setSubscriber_status(int subscriber_status) {
        this.subscriber_status = subscriber_status;
    }

    /**
     * Returns 0.0 when no amount was ever set, which cannot be told apart from an explicit zero
     * discount.
     */
    public double getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(double discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getFeature_title() {
        return feature_title;
    }

    public void setFeature_title(String feature_title) {
        this.feature_title = feature_title;
    }

    public String getFeature_desc() {
        return feature_desc;
    }

    public void setFeature_desc(String feature_desc) {
        this.feature_desc = feature_desc;
    }

    public int getTalk_status() {
        return talk_status;
    }

    public void setTalk_status(int talk_status) {
        this.talk_status = talk_status;
    }

    public String getPolyv_vid() {
        return polyv_vid;
    }

    public void setPolyv_vid(String polyv_vid) {
        this.polyv_vid = polyv_vid;
    }

    public int getPolyv_status() {
        return polyv_status;
    }

    public void setPolyv_status(int polyv_status) {
        this.polyv_status = polyv_status;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getCopyright_title() {
        return copyright_title;
    }

    public void setCopyright_title(String copyright_title) {
        this.copyright_title = copyright_title;
    }

    public String getCorrelation_title() {
        return correlation_title;
    }

    public void setCorrelation_title(String correlation_title) {
        this.correlation_title = correlation_title;
    }

    public String getCourse_list_title() {
        return course_list_title;
    }

    public void setCourse_list_title(String course_list_title) {
        this.course_list_title = course_list_title;
    }

    public String getCourse_outline() {
        return course_outline;
    }

    public void setCourse_outline(String course_outline) {
        this.course_outline = course_outline;
    }

    public String getCourse_outline_title() {
        return course_outline_title;
    }

    public void setCourse_outline_title(String course_outline_title) {
        this.course_outline_title = course_outline_title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getHas_discount() {
        return has_discount;
    }

    public void setHas_discount(int has_discount) {
        this.has_discount = has_discount;
    }

    /**
     * An unset id reads as 0, so callers cannot use 0 to tell a loaded course from an empty bean.
     */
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

    public InstructorInfoBean getInstructor_Info() {
        return instructor_Info;
    }

    public void setInstructor_Info(InstructorInfoBean instructor_Info) {
        this.instructor_Info = instructor_Info;
    }

    public int getInstructor_id() {
        return instructor_id;
    }

    public void setInstructor_id(int instructor_id) {
        this.instructor_id = instructor_id;
    }

    public String getInstructor_title() {
        return instructor_title;
    }

    public void setInstructor_title(String instructor_title) {
        this.instructor_title = instructor_title;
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

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public int getIs_special() {
        return is_special;
    }

    public void setIs_special(int is_special) {
        this.is_special = is_special;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    /**
     * Returns the int as stored; this class gives no meaning to particular values.
     */
    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getPayed_cnt() {
        return payed_cnt;
    }

    public void setPayed_cnt(String payed_cnt) {
        this.payed_cnt = payed_cnt;
    }

    /**
     * Returns the raw string; a null or empty price is passed through, not replaced.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPurchase_summary() {
        return purchase_summary;
    }

    public void setPurchase_summary(String purchase_summary) {
        this.purchase_summary = purchase_summary;
    }

    public String getPurchase_title() {
        return purchase_title;
    }

    public void setPurchase_title(String purchase_title) {
        this.purchase_title = purchase_title;
    }

    public int getRecord_duration() {
        return record_duration;
    }

    public void setRecord_duration(int record_duration) {
        this.record_duration = record_duration;
    }

    public int getRecord_start_time() {
        return record_start_time;
    }

    public void setRecord_start_time(int record_start_time) {
        this.record_start_time = record_start_time;
    }

    public int getRecord_status() {
        return record_status;
    }

    public void setRecord_status(int record_status) {
        this.record_status = record_status;
    }

    public String getRecord_url() {
        return record_url;
    }

    public void setRecord_url(String record_url) {
        this.record_url = record_url;
    }

    public String getShare_poster_image() {
        return share_poster_image;
    }

    public void setShare_poster_image(String share_poster_image) {
        this.share_poster_image = share_poster_image;
    }

    public int getShow_status() {
        return show_status;
    }

    public void setShow_status(int show_status) {
        this.show_status = show_status;
    }

    /**
     * May return null when no nested bean was set, so callers reading its fields must check first.
     */
    public SquirrelCourseLiveBean getSquirrel_course_live() {
        return squirrel_course_live;
    }

    public void setSquirrel_course_live(SquirrelCourseLiveBean squirrel_course_live) {
        this.squirrel_course_live = squirrel_course_live;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getTarget_desc() {
        return target_desc;
    }

    public void setTarget_desc(String target_desc) {
        this.target_desc = target_desc;
    }

    public String getTarget_title() {
        return target_title;
    }

    public void setTarget_title(String target_title) {
        this.target_title = target_title;
    }

    public int getTotal_paycnt() {
        return total_paycnt;
    }

    public void setTotal_paycnt(int total_paycnt) {
        this.total_paycnt = total_paycnt;
    }

    public int getVirtual_paycnt() {
        return virtual_paycnt;
    }

    public void setVirtual_paycnt(int virtual_paycnt) {
        this.virtual_paycnt = virtual_paycnt;
    }

    /**
     * The result is the same wildcard list held in the field, so its elements come out as Object
     * and need a cast.
     */
    public List<?> getBonus_json() {
        return bonus_json;
    }

    public void setBonus_json(List<?> bonus_json) {
        this.bonus_json = bonus_json;
    }

    public List<String> getInstructor_ids() {
        return instructor_ids;
    }

    public void setInstructor_ids(List<String> instructor_ids) {
        this.instructor_ids = instructor_ids;
    }

    /**
     * Returns the live list reference; null means no list was set, which differs from an empty
     * list.
     */
    public List<InstructorListBean> getInstructor_list() {
        return instructor_list;
    }

    public void setInstructor_list(List<InstructorListBean> instructor_list) {
        this.instructor_list = instructor_list;
    }

    /**
     * Same reference semantics as the other list getters: changes to the returned list change this
     * bean.
     */
    public List<RelatedCourseBean> getRelated_course() {
        return related_course;
    }

    public void setRelated_course(List<RelatedCourseBean> related_course) {
        this.related_course = related_course;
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

    public String getEffect_desc() {
        return effect_desc;
    }

    /**
     * Overwrites effect_desc alone; effect_title is set separately through setEffect_title.
     */
    public void setEffect_desc(String effect_desc) {
        this.effect_desc = effect_desc;
    }
}
