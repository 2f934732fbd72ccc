/*
 * Room entity that stores one bundled course download for one user: cover, name, instructor, total
 * and downloaded lesson counts, total size and the lesson ids. Each field has a Java initializer,
 * so a newly constructed object holds 0 or an empty string rather than null until it is filled in.
 */
package com.dralano.nut.college.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 功能描述：套餐课
 */
@Entity
public class PackageCourseEntity {

    /**
     * The boxed id stays null on a new object, so Room treats it as unset and assigns the next key
     * on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public Long id;                                 /* 每个表都需要该字段作为主键,如果 autoGenerate 设置为 true,则该值自增*/

    @ColumnInfo(name = "typeId")
    public Integer typeId = 0;                             /* *下载课程的ID*/

    @ColumnInfo(name = "type")
    public Integer type = 0;                             /* *类型*/

    @ColumnInfo(name = "packageCoverImage")
    public String packageCoverImage = "";            /* *套餐封面*/

    @ColumnInfo(name = "packageCourseName")
    public String packageCourseName = "";            /* *套餐课名称*/

    @ColumnInfo(name = "packageInstructorName")
    public String packageInstructorName = "";        /* *讲师名称*/

    @ColumnInfo(name = "allCount")
    public Integer allCount = 0;                           /* *课程总数*/

    @ColumnInfo(name = "downloadedCount")
    public Integer downloadedCount = 0;                    /* *已下载数量*/

    /**
     * packageSize and userId are primitives, so Room stores them as NOT NULL columns; the boxed
     * Integer and String fields may still be set to null and saved as NULL.
     */
    @ColumnInfo(name = "packageSize")
    public long packageSize = 0L;                         /* *套餐课程总大小*/

    /**
     * Holds the whole id collection in one text column; the entity has no methods, so any
     * splitting or joining is done by its callers.
     */
    @ColumnInfo(name = "singleCourseIds")
    public String singleCourseIds = "";             /* *单课程id集合*/

    @ColumnInfo(name = "userId")
    public int userId = 0;                             /* *用户id*/
}
