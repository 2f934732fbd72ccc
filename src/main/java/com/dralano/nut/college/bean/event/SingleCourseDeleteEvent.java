/*
 * Event with three constructors, one per deletion case.
 */
package com.dralano.nut.college.bean.event;

import com.dralano.lib_common.event.IEvent;
import com.dralano.nut.college.db.entity.SingleCourseEntity;
import java.util.List;

/**
 * Describe : 缓存课程删除
 * Carries either the package delete result, one deleted course or the deleted courses.
 */
public class SingleCourseDeleteEvent implements IEvent {

    public boolean isDeletePackageSuccess;
    public SingleCourseEntity singleCourseEntity;
    public List<SingleCourseEntity> singleCourseEntityList;

    /**
     * Each constructor sets only its own field; the others stay false or null, so a receiver can
     * tell the case by which field is set.
     */
    public SingleCourseDeleteEvent(boolean isDeletePackageSuccess) {
        this.isDeletePackageSuccess = isDeletePackageSuccess;
    }

    public SingleCourseDeleteEvent(SingleCourseEntity singleCourseEntity) {
        this.singleCourseEntity = singleCourseEntity;
    }

    /**
     * The list reference is stored without a copy.
     */
    public SingleCourseDeleteEvent(List<SingleCourseEntity> singleCourseEntityList) {
        this.singleCourseEntityList = singleCourseEntityList;
    }
}
