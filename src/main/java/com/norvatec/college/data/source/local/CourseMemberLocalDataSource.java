/*
 * Serves CourseMember rows from the local greenDAO database by matching the SquirrelCourseId and
 * SquirrelMemberId columns, and wraps each operation in a Flowable through RxUtils.create. Each
 * emitter branch ends with onComplete or onError. save upserts the rows that the query and count
 * methods later read.
 */
package com.norvatec.college.data.source.local;

import com.norvatec.college.dao.helper.AccountDBHelper;
import com.norvatec.college.dao.user.CourseMemberDao;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.source.CourseMemberDataSource;
import com.norvatec.college.data.source.Local;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

@Local
public class CourseMemberLocalDataSource implements CourseMemberDataSource {
    /**
     * The DAO comes from the AccountDBHelper singleton's session at construction and is shared by
     * every method of the instance.
     */
    private final CourseMemberDao mCourseMemberDao = AccountDBHelper.getInstance().getSession().getCourseMemberDao();

    @Override
    public Flowable<CourseMember> isCourseMember(Long courseId, Long uid) {
        // Emits the first matching row only, so duplicates go unnoticed. When nothing matches, it
        // signals the error from RxException.createNullException instead of completing empty, so
        // subscribers learn that the user is not a member through onError.
        return RxUtils.create(emitter -> {
            List<CourseMember> courseMembers = mCourseMemberDao.queryBuilder()
                    .where(CourseMemberDao.Properties.SquirrelCourseId.eq(courseId),
                            CourseMemberDao.Properties.SquirrelMemberId.eq(uid))
                    .build()
                    .list();
            if (CollectionUtils.isEmpty(courseMembers)) {
                emitter.onError(RxException.createNullException());
            } else {
                emitter.onNext(courseMembers.get(0));
                emitter.onComplete();
            }
        });

    }

    @Override
    public Flowable<List<CourseMember>> query(Collection<Long> uids, Long courseId) {
        return RxUtils.create(emitter -> {
            // When CollectionUtils reports uids as empty, an empty LinkedList is emitted and the
            // database is not queried.
            if (CollectionUtils.isEmpty(uids)) {
                emitter.onNext(new LinkedList<>());
                emitter.onComplete();
            } else {
                List<CourseMember> courseMembers = mCourseMemberDao.queryBuilder()
                        .where(CourseMemberDao.Properties.SquirrelMemberId.in(uids),
                                CourseMemberDao.Properties.SquirrelCourseId.eq(courseId))
                        .build()
                        .list();
                emitter.onNext(courseMembers);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Flowable<List<CourseMember>> query(Long uid, Collection<Long> courseIds) {
        return RxUtils.create(emitter -> {
            // This is the same guard as in the other query, here applied to courseIds.
            if (CollectionUtils.isEmpty(courseIds)) {
                emitter.onNext(new LinkedList<>());
                emitter.onComplete();
            } else {
                List<CourseMember> courseMembers = mCourseMemberDao.queryBuilder()
                        .where(CourseMemberDao.Properties.SquirrelMemberId.eq(uid),
                                CourseMemberDao.Properties.SquirrelCourseId.in(courseIds))
                        .build()
                        .list();
                emitter.onNext(courseMembers);
                emitter.onComplete();
            }
        });
    }


    /**
     * Upserts every row in one transaction and emits the same list. Unlike the query methods, it
     * has no empty-input guard.
     */
    public Flowable<List<CourseMember>> save(List<CourseMember> courseMembers) {
        return RxUtils.create(emitter -> {
            mCourseMemberDao.insertOrReplaceInTx(courseMembers);
            emitter.onNext(courseMembers);
            emitter.onComplete();
        });
    }

    @Override
    public Flowable<Long> count(Long memberId, Integer... role) {

        return RxUtils.create(emitter -> {
            QueryBuilder<CourseMember> builder = mCourseMemberDao.queryBuilder();
            // The cast passes the Integer array as the varargs array itself, so each role becomes
            // its own value in the IN clause: count(5L, 1, 2) counts the rows of member 5 whose
            // Role is 1 or 2.
            builder.where(CourseMemberDao.Properties.SquirrelMemberId.eq(memberId), CourseMemberDao.Properties.Role.in((Object[]) role));

            // count() runs a SQL count, so no entities are loaded.
            emitter.onNext(builder.count());
            emitter.onComplete();
        });

    }
}
