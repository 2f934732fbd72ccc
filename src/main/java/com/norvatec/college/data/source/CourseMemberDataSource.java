/*
 * Declares membership reads: one CourseMember for a course and user, batch queries that fix either
 * the course or the user, and a count for a member filtered by roles.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CourseMember;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;

public interface CourseMemberDataSource {
    Flowable<CourseMember> isCourseMember(Long courseId, Long uid);

    Flowable<List<CourseMember>> query(Collection<Long> uids, Long courseId);

    Flowable<List<CourseMember>> query(Long uid, Collection<Long> courseIds);

    Flowable<Long> count(Long memberId, Integer... role);
}
