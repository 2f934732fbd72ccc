/*
 * Declares operations keyed by attraction id: listing its member Users, counting unlocked entries,
 * and unlocking it for a member and course, which yields a CourseAttractionMemberMapping.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CourseAttractionMemberMapping;
import com.norvatec.college.data.bean.User;

import io.reactivex.Flowable;

import java.util.List;

public interface CourseAttractionMemberMappingDataSource {
    Flowable<List<User>> queryMember(Long attractId);

    Flowable<Long> unlockedCnt(Long attractId);

    Flowable<CourseAttractionMemberMapping> unlocked(Long attractId, Long memberId, Long courseId);

}
