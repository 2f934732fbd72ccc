/*
 * Combines a remote source, a local source and a UserRepository for course membership. Single
 * lookups and counts go through RxUtils.netFirst over the remote and local calls. The two batch
 * queries first read the local store through LeftFlowable, query the remote for the keys the
 * lambda is handed and save the remote records locally. MapSonModel then fills each member's User
 * through mUserRepository.queryByIds. queryMyAll and the date-range query cast to the remote type
 * and skip the local store.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.source.CourseMemberDataSource;
import com.norvatec.college.data.source.Local;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.local.CourseMemberLocalDataSource;
import com.norvatec.college.data.source.remote.CourseMemberRemoteDataSource;
import com.norvatec.college.utils.rx.LeftFlowable;
import com.norvatec.college.utils.rx.MapSonModel;
import com.norvatec.college.utils.rx.OnNullReturn;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public class CourseMemberRepository implements CourseMemberDataSource {

    /**
     * Must be a CourseMemberRemoteDataSource, because queryMyAll and the date-range query cast to
     * it and would throw ClassCastException otherwise.
     */
    private final CourseMemberDataSource mRemote;
    /**
     * Must be a CourseMemberLocalDataSource, because both batch queries cast to it to reach save.
     */
    private final CourseMemberDataSource mLocal;
    private final UserRepository mUserRepository;

    public CourseMemberRepository(@Remote CourseMemberDataSource remote,
                                  @Local CourseMemberDataSource local,
                                  UserRepository userRepository) {
        this.mRemote = remote;
        this.mLocal = local;
        this.mUserRepository = userRepository;
    }

    @Override
    public Flowable<CourseMember> isCourseMember(Long squirrelCourseId, Long squirrelMemberId) {
        // The remote call is passed first, then the local one; the merged result goes through
        // OnNullReturn with CourseMember.NULL, so callers test for that sentinel.
        return RxUtils.netFirst(
                mRemote.isCourseMember(squirrelCourseId, squirrelMemberId),
                mLocal.isCourseMember(squirrelCourseId, squirrelMemberId))
                .compose(new OnNullReturn<>(CourseMember.NULL));
    }

    @Override
    public Flowable<List<CourseMember>> query(Collection<Long> uids, Long squirrelCourseId) {

        // Keyed by member id: getSquirrelMemberId links each record to an entry of uids, and the
        // remote is asked for the uids handed to the lambda (kuids) within the same course.
        Flowable<List<CourseMember>> lf = new LeftFlowable<>(mLocal.query(uids, squirrelCourseId), uids)
                .leftRemote(kuids -> {
                    return mRemote.query(kuids, squirrelCourseId);
                })
                .getKeyByData(CourseMember::getSquirrelMemberId)
                .saveFlowable(((CourseMemberLocalDataSource) mLocal)::save);

        // For each CourseMember, its member id is looked up in the Users returned by queryByIds,
        // matched by User.getId, and set with setSquirrelMember.
        return new MapSonModel<CourseMember, User, Long>(lf)
                .getKeyByParent(CourseMember::getSquirrelMemberId)
                .getKeyBySon(User::getId)
                .map2Parent(CourseMember::setSquirrelMember)
                .querySon(mUserRepository::queryByIds);
    }

    @Override
    public Flowable<List<CourseMember>> query(Long uid, Collection<Long> cids) {
        // The same pattern keyed by course id: records are matched to cids through
        // getSquirrelCourseId, and the remote is asked for the handed cids for this uid.
        Flowable<List<CourseMember>> lf = new LeftFlowable<>(mLocal.query(uid, cids), cids)
                .leftRemote(kcids -> {
                    return mRemote.query(uid, kcids);
                })
                .getKeyByData(CourseMember::getSquirrelCourseId)
                .saveFlowable(((CourseMemberLocalDataSource) mLocal)::save);

        // The User attached is still the member, keyed by getSquirrelMemberId, even though this
        // query is keyed by course.
        return new MapSonModel<CourseMember, User, Long>(lf)
                .getKeyByParent(CourseMember::getSquirrelMemberId)
                .getKeyBySon(User::getId)
                .map2Parent(CourseMember::setSquirrelMember)
                .querySon(mUserRepository::queryByIds);
    }

    /**
     * Remote only, with no local read or save, so the results are not cached locally.
     */
    public Flowable<List<CourseMember>> queryMyAll(Integer memberId) {
        return ((CourseMemberRemoteDataSource) mRemote).queryMyAll(memberId);
    }

    public Flowable<List<CourseMember>> query(Long uid, Date start, Date end) {
        // Remote only; the date range is passed to the remote source and is not checked here.
        return ((CourseMemberRemoteDataSource) mRemote).query(uid, start, end);
    }

    @Override
    public Flowable<Long> count(Long uid, Integer... roles) {
        // Same remote-then-local ordering as isCourseMember, but a null count is not replaced with
        // a sentinel.
        return RxUtils.netFirst(mRemote.count(uid, roles), mLocal.count(uid, roles));
    }


    /**
     * Builds its own UserRepository through UserRepository.create(), so it does not share one with
     * other callers.
     */
    public static CourseMemberRepository create() {
        return new CourseMemberRepository(new CourseMemberRemoteDataSource(),
                new CourseMemberLocalDataSource(),
                UserRepository.create());
    }
}
