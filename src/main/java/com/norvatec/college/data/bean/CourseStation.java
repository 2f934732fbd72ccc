/*
 * Describes one entry in a course listing: an image, titles, a tag and a type code taken from the
 * TYPE_ constants. Next to these it carries ids for the instructor, course, theme and package,
 * plus a url. It travels by Java serialization or Android Parcel, and writeToParcel and the Parcel
 * constructor share one field order. isEquals compares two entries field by field, and
 * getQueryType supplies the list of type codes to query.
 */
package com.norvatec.college.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvatec.college.utils.LangUtils;
import com.norvatec.college.utils.StringUtil;

import java.io.Serializable;

public class CourseStation implements Serializable, Parcelable {
    private Long id;                // ID
    private String img;             // 图片地址
    private String androidAction;   // Android端路由表
    private String mainTitle;       // 主标题
    private String minorTitle;      // 副标题
    /**
     * Kept as text rather than a number; nothing in this class parses it.
     */
    private String priority;        // 优先级
    /**
     * Boxed, so it has three states. A null value is carried through the Parcel with writeValue
     * and stays distinct from false.
     */
    private Boolean isLatest;         // 是否最新

    private Long instructorId;      // 讲师ID
    private Long squirrelCourseId;  // 课程ID
    private Long squirrelCourseThemeId;  // 课程内容包(主题)ID
    private Long squirrelCoursePackageId;  // 课程内容包(系列课)ID

    private String tag;      // 角标
    /**
     * A nullable Integer that is expected to hold one of the TYPE_ codes below.
     */
    private Integer type;    // 类型（课程，Web）

    private String url;     // 网页

    /**
     * The codes are not listed in numeric order elsewhere: mix is 2 and PPT is 3, but getQueryType
     * lists them as 0, 1, 3, 2, 4, 5.
     */
    public static final int TYPE_COURSE = 0;
    public static final int TYPE_WEB = 1;
    public static final int TYPE_COURSE_MIX = 2;
    public static final int TYPE_COURSE_PPT = 3;
    public static final int TYPE_SERIEAS_PACKAGE = 4;
    public static final int TYPE_COURSE_THEME = 5;


    public CourseStation() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAndroidAction() {
        return androidAction;
    }

    public void setAndroidAction(String androidAction) {
        this.androidAction = androidAction;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getMinorTitle() {
        return minorTitle;
    }

    public void setMinorTitle(String minorTitle) {
        this.minorTitle = minorTitle;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public Long getInstructorId() {
        return instructorId;
    }

    public void setInstructorId(Long instructorId) {
        this.instructorId = instructorId;
    }

    public Long getSquirrelCourseId() {
        return squirrelCourseId;
    }

    public void setSquirrelCourseId(Long squirrelCourseId) {
        this.squirrelCourseId = squirrelCourseId;
    }

    public Long getSquirrelCourseThemeId() {
        return squirrelCourseThemeId;
    }

    public void setSquirrelCourseThemeId(Long squirrelCourseThemeId) {
        this.squirrelCourseThemeId = squirrelCourseThemeId;
    }

    public Long getSquirrelCoursePackageId() {
        return squirrelCoursePackageId;
    }

    public void setSquirrelCoursePackageId(Long squirrelCoursePackageId) {
        this.squirrelCoursePackageId = squirrelCoursePackageId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getLatest() {
        return isLatest;
    }

    public void setLatest(Boolean latest) {
        isLatest = latest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written here, nullable ones with writeValue and strings with writeString.
        // The constructor below must read them back in exactly this order, or a Long cast would be
        // applied to a value from the wrong slot and fail.
        dest.writeValue(this.id);
        dest.writeString(this.img);
        dest.writeString(this.androidAction);
        dest.writeString(this.mainTitle);
        dest.writeString(this.minorTitle);
        dest.writeString(this.priority);
        dest.writeValue(this.isLatest);
        dest.writeValue(this.instructorId);
        dest.writeValue(this.squirrelCourseId);
        dest.writeValue(this.squirrelCourseThemeId);
        dest.writeValue(this.squirrelCoursePackageId);
        dest.writeString(this.tag);
        dest.writeValue(this.type);
        dest.writeString(this.url);
    }

    protected CourseStation(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.img = in.readString();
        this.androidAction = in.readString();
        this.mainTitle = in.readString();
        this.minorTitle = in.readString();
        this.priority = in.readString();
        // Read as a boxed value, so a null written by writeToParcel comes back as null rather than
        // false.
        this.isLatest = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.instructorId = (Long) in.readValue(Long.class.getClassLoader());
        this.squirrelCourseId = (Long) in.readValue(Long.class.getClassLoader());
        this.squirrelCourseThemeId = (Long) in.readValue(Long.class.getClassLoader());
        this.squirrelCoursePackageId = (Long) in.readValue(Long.class.getClassLoader());
        this.tag = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.url = in.readString();
    }

    /**
     * The platform calls this to rebuild entries from a Parcel, either one at a time or as a typed
     * array.
     */
    public static final Parcelable.Creator<CourseStation> CREATOR = new Parcelable.Creator<CourseStation>() {
        @Override
        public CourseStation createFromParcel(Parcel source) {
            return new CourseStation(source);
        }

        @Override
        public CourseStation[] newArray(int size) {
            return new CourseStation[size];
        }
    };

    /**
     * Returns true at once for the same reference, then returns false at the first field that
     * differs. Only id, img, isLatest, androidAction, mainTitle, minorTitle, squirrelCourseId,
     * type and url are compared. Two entries that differ only in priority, tag, instructorId,
     * squirrelCourseThemeId or squirrelCoursePackageId therefore count as equal. Boxed fields are
     * compared through LangUtils and strings through StringUtil.
     */
    public boolean isEquals(CourseStation courseStation) {
        if (this == courseStation) {
            return true;
        }

        if (!LangUtils.isEquals(this.id, courseStation.getId())) {
            return false;
        }

        if (!StringUtil.isEquals(this.img, courseStation.getImg())) {
            return false;
        }

        if (!LangUtils.isEquals(this.isLatest, courseStation.getLatest())) {
            return false;
        }

        if (!StringUtil.isEquals(this.androidAction, courseStation.getAndroidAction())) {
            return false;
        }

        if (!StringUtil.isEquals(this.mainTitle, courseStation.getMainTitle())) {
            return false;
        }

        if (!StringUtil.isEquals(this.minorTitle, courseStation.getMinorTitle())) {
            return false;
        }

        if (!LangUtils.isEquals(this.squirrelCourseId, courseStation.getSquirrelCourseId())) {
            return false;
        }

        if (!LangUtils.isEquals(this.type, courseStation.getType())) {
            return false;
        }

        if (!StringUtil.isEquals(this.url, courseStation.getUrl())) {
            return false;
        }
        return true;
    }

    /**
     * 需要查询得课程类型
     */
    public static Integer[] getQueryType() {
        // Builds a new array on each call, so a caller can change it without affecting later
        // calls. The array holds all six TYPE_ codes.
        return new Integer[]{
                TYPE_COURSE, TYPE_WEB,
                TYPE_COURSE_PPT, TYPE_COURSE_MIX,
                TYPE_SERIEAS_PACKAGE,TYPE_COURSE_THEME
                };
    }
}
