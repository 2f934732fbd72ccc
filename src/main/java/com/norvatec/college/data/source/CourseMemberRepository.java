/*
 * Serves course-member data by combining a remote source, a local source and a user repository.
 * Single lookups and counts pass the remote stream and the local stream, in that order, to
 * RxUtils.netFirst. The two collection queries give LeftFlowable the local result, the requested
 * ids, a remote query for ids and the local save method. MapSonModel then loads users by the
 * members' ids and sets each matched user on its member.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.User;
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

	private final CourseMemberDataSource mRemote;

	private final CourseMemberDataSource mLocal;

	private final UserRepository mUserRepository;

	public CourseMemberRepository(@Remote CourseMemberDataSource courseMemberRemoteDataSource, @Local CourseMemberDataSource courseMemberLocalDataSource, UserRepository userRepository) {
		mRemote = courseMemberRemoteDataSource;
		mLocal = courseMemberLocalDataSource;
		mUserRepository = userRepository;
	}

	@Override
	public Flowable<CourseMember> isCourseMember(Long courseId, Long userId) {
		// The combined stream is composed with OnNullReturn around CourseMember.NULL, so callers
		// test against that sentinel.
		return RxUtils.netFirst(
				mRemote.isCourseMember(courseId, userId),
				mLocal.isCourseMember(courseId, userId)
		).compose(new OnNullReturn<>(CourseMember.NULL));
	}

	@Override
	public Flowable<List<CourseMember>> query(Collection<Long> courseId, Long userId) {
		// Here the id collection is matched against each member's getSquirrelMemberId, even though
		// the parameter is named courseId. Ids passed to the remote lambda become its first
		// argument.
		return new MapSonModel<CourseMember, User, Long>(
				new LeftFlowable<>(
						mLocal.query(courseId, userId),
						courseId
				).leftRemote(ids -> mRemote.query(ids, userId))
						.getKeyByData(CourseMember::getSquirrelMemberId)
						.saveFlowable(((CourseMemberLocalDataSource) mLocal)::save)
		).getKeyByParent(CourseMember::getSquirrelMemberId)
				.getKeyBySon(User::getId)
				.map2Parent(CourseMember::setSquirrelMember)
				.querySon(mUserRepository::queryByIds);
	}

	@Override
	public Flowable<List<CourseMember>> query(Long userId, Collection<Long> courseIds) {
		// Same pipeline, but the ids are matched against getSquirrelCourseId, so this overload
		// takes course ids. Users are still attached by member id.
		return new MapSonModel<CourseMember, User, Long>(
				new LeftFlowable<>(
						mLocal.query(userId, courseIds),
						courseIds
				).leftRemote(ids -> mRemote.query(userId, ids))
						.getKeyByData(CourseMember::getSquirrelCourseId)
						.saveFlowable(((CourseMemberLocalDataSource) mLocal)::save)
		).getKeyByParent(CourseMember::getSquirrelMemberId)
				.getKeyBySon(User::getId)
				.map2Parent(CourseMember::setSquirrelMember)
				.querySon(mUserRepository::queryByIds);
	}

	/**
	 * Goes to the remote only, through a cast to CourseMemberRemoteDataSource; no local data and
	 * no user attachment.
	 */
	public Flowable<List<CourseMember>> queryMyAll(Integer courseId){
		return ((CourseMemberRemoteDataSource)mRemote).queryMyAll(courseId);
	}

	public Flowable<List<CourseMember>> query(Long courseId, Date startTime, Date endTime) {
		return ((CourseMemberRemoteDataSource)mRemote).query(courseId,startTime,endTime);
	}

	/**
	 * Same remote-then-local netFirst pairing as isCourseMember, but without a null sentinel.
	 */
	@Override
	public Flowable<Long> count(Long courseId, Integer... status) {
		return RxUtils.netFirst(
				mRemote.count(courseId, status),
				mLocal.count(courseId, status)
		);
	}

	/**
	 * Each call builds fresh remote and local sources and a new UserRepository.
	 */
	public static CourseMemberRepository create() {
		return new CourseMemberRepository(
				new CourseMemberRemoteDataSource(),
				new CourseMemberLocalDataSource(),
				UserRepository.create()
		);
	}

}
