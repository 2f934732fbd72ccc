/*
 * Room entity for one downloadable lesson, holding its metadata, media locations (video, audio,
 * PPT images, archive addresses), download size, progress and status, plus the owning user. The
 * four STATUS constants give the values used in the status column. It implements Serializable with
 * no declared serialVersionUID, so the JVM derives one from the class shape, and adding or
 * changing fields makes previously serialized instances unreadable.
 */
package com.dralano.nut.college.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 功能描述：单课程
 */
@Entity
public class SingleCourseEntity implements Serializable {


    /**
     * The constants are boxed Integer like status, so compare them with equals(); == only works
     * here because small autoboxed values come from the Integer cache.
     */
    public static final Integer STATUS_PAUSE = 0;                               //暂停

    public static final Integer STATUS_COMPLETED = 1;                           //下载完成

    public static final Integer STATUS_DOWNLOAD = 2;                            //下载中

    public static final Integer STATUS_WAIT = 3;                                //等待

    /**
     * Left null on a new object so Room assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public Long id;                                 /* 每个表都需要该字段作为主键,如果 autoGenerate 设置为 true,则该值自增*/

    @ColumnInfo(name = "typeId")
    public String typeId = "";                             /* *在套餐课中对应该单课程的ID*/

    /**
     * Only this column has an SQL default, so rows written without packageType, for example by a
     * migration, read back as 0; the other columns rely only on Java initializers.
     */
    @ColumnInfo(defaultValue = "0", name = "packageType")
    public Integer packageType = 0;                             /* *套餐类型*/

    @ColumnInfo(name = "singleCourseId")
    public Integer singleCourseId = 0;                          /* *单课程id*/

    @ColumnInfo(name = "singleCoverImage")
    public String singleCoverImage  = "";                    /* *单课程封面*/

    @ColumnInfo(name = "singleCourseName")
    public String singleCourseName  = "";                   /* *单课程名称*/

    @ColumnInfo(name = "singleCourseInstructorName")
    public String singleCourseInstructorName  = "";         /* *讲师名称*/

    @ColumnInfo(name = "polyvId")
    public String polyvId  = "";                             /* *保利威视 vid*/

    @ColumnInfo(name = "bitrate")
    public Integer bitrate = 0;                       /* *保利威视 bitrate*/

    /**
     * percent and total are stored as Long, while progress and imageProgress are Float.
     */
    @ColumnInfo(name = "percent")
    public Long percent = 0L ;                               /* *下载百分比*/

    @ColumnInfo(name = "total")
    public Long total = 0L;                                /* *下载的总大小*/

    /**
     * The default 0 equals STATUS_PAUSE, so a newly built entity reads as paused until a status is
     * set.
     */
    @ColumnInfo(name = "status")
    public Integer status = 0;                        /* *下载状态*/

    @ColumnInfo(name = "courseType")
    public Integer courseType = 0;                  /* *课程类型*/

    /**
     * pptUrls and taskIds each hold a whole collection as a single String column; the entity has
     * no methods, so any splitting or joining is done by its callers.
     */
    @ColumnInfo(name = "pptUrls")
    public String pptUrls  = "";                            /* *PPT 图片集合*/

    @ColumnInfo(name = "taskIds")
    public String taskIds  = "";                            /* *任务集合*/

    @ColumnInfo(name = "audioUrl")
    public String audioUrl   = "";                          /* *音频 url*/

    @ColumnInfo(name = "imageProgress")
    public Float imageProgress  = 0F;                          /* *ppt 图片 进度*/

    @ColumnInfo(name = "progress")
    public Float progress  = 0F;                               /* *下载百分比 */

    @ColumnInfo(name = "videoUrl")
    public String videoUrl  = "";                           /* * 视频的下载地址*/

    /**
     * These column names keep the underscored field names unchanged.
     */
    @ColumnInfo(name = "squirrel_course_live")
    public String squirrel_course_live  = "";              /* * ppt 压缩包地址*/

    @ColumnInfo(name = "squirrel_courseware")
    public String squirrel_courseware  = "";                /* * 音频压缩包地址*/

    @ColumnInfo(name = "record_duration")
    public Integer record_duration  = 0;                       /* * 录播 时间*/

    /**
     * userId is a primitive int, so its column is NOT NULL and defaults to 0 in Java.
     */
    @ColumnInfo(name = "userId")
    public int userId = 0;                              /* *用户id*/
}
