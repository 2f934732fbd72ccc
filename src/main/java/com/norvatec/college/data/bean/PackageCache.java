/*
 * Records a course package or course theme with its total count, downloaded count, title, cover
 * and tag. build copies these from a CourseTheme or CoursePackage and derives pid from the kind
 * and the id. The object can travel as a Parcelable or through Java serialization. The Parcel
 * constructor reads fields back in the order writeToParcel writes them.
 */
package com.norvatec.college.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PackageCache implements Serializable, Parcelable {
    /**
     * pid has the form "<type>_<id>", so a theme and a package that share a numeric id still get
     * different keys.
     */
    private String pid;
    private Integer id;

    private String title;
    private String cover;

    private String tag;

    /**
     * These values fill both the type field and the prefix of pid in build.
     */
    public static final int TYPE_PACKAGE = 1;
    public static final int TYPE_THEME = 2;

    private Integer type;
    private Integer allCount;
    private Integer downloaded;

    public PackageCache() {
    }

    public PackageCache(String pid) {
        this.pid = pid;
    }

    public PackageCache(String pid, Integer id, String title, String cover, String tag, Integer type, Integer allCount, Integer downloaded) {
        this.pid = pid;
        this.id = id;
        this.title = title;
        this.cover = cover;
        this.tag = tag;
        this.type = type;
        this.allCount = allCount;
        this.downloaded = downloaded;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public Integer getAllCount() {
        return allCount;
    }

    public void setAllCount(Integer allCount) {
        this.allCount = allCount;
    }

    public Integer getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(Integer downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pid);
        // Integer fields go through writeValue so that null survives the round trip, which
        // writeInt would not allow.
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeString(this.tag);
        dest.writeValue(this.type);
        dest.writeValue(this.allCount);
        dest.writeValue(this.downloaded);
    }

    /**
     * Reads in exactly the order of writeToParcel; any mismatch shifts every later field onto the
     * wrong value.
     */
    protected PackageCache(Parcel in) {
        this.pid = in.readString();
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.cover = in.readString();
        this.tag = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.allCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.downloaded = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<PackageCache> CREATOR = new Creator<PackageCache>() {
        @Override
        public PackageCache createFromParcel(Parcel source) {
            return new PackageCache(source);
        }

        @Override
        public PackageCache[] newArray(int size) {
            return new PackageCache[size];
        }
    };

    /**
     * A theme with id 12 gives pid "2_12" and type 2; a package with id 12 gives pid "1_12" and
     * type 1. Any other object, including null, returns an entry with only allCount set and the
     * other fields null. downloaded is never set here.
     */
    public static PackageCache build(Object item, int allCount) {
        PackageCache cache = new PackageCache();
        cache.setAllCount(allCount);
        if (item instanceof CourseTheme) {
            CourseTheme cp = (CourseTheme) item;
            cache.setCover(cp.getCoverImage());
            cache.setId(cp.getId());
            cache.setPid(TYPE_THEME + "_" + cp.getId());
            cache.setTag(cp.getTag());
            cache.setTitle(cp.getName());
            cache.setType(PackageCache.TYPE_THEME);
        } else if (item instanceof CoursePackage) {
            CoursePackage cp = (CoursePackage) item;
            cache.setCover(cp.getCoverImage());
            cache.setId(cp.getId());
            cache.setPid(TYPE_PACKAGE + "_" + cp.getId());
            cache.setTag(cp.getTag());
            cache.setTitle(cp.getName());
            cache.setType(PackageCache.TYPE_PACKAGE);
        }
        return cache;
    }
}
