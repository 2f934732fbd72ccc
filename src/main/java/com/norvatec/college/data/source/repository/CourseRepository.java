/*
 * Loads courses together with their instructors, choosing on each call between the network and the
 * on-device store by checking App.isNetAvailable(). Online results are written to the local store,
 * courses first and then their instructor users, before being emitted, so later offline reads find
 * them. Offline reads take courses from the local source and attach instructors fetched through
 * the shared UserRepository. Record changes and the MT-course lookup go only to the remote source.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.App;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.source.CourseDataSource;
import com.norvatec.college.data.source.Local;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.local.CourseLocalDataSource;
import com.norvatec.college.data.source.remote.CourseRemoteDataSource;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.rx.MapSonModel;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CourseRepository implements CourseDataSource {
    private final CourseDataSource mRemote;
    private final CourseDataSource mLocal;
    /**
     * User store used both to save the instructors of fetched courses and to look them up when
     * offline.
     */
    private final UserRepository mUserRepository;

    public CourseRepository(@Remote CourseDataSource remote,
                            @Local CourseDataSource local,
                            UserRepository userLocal) {
        this.mRemote = remote;
        this.mLocal = local;
        mUserRepository = userLocal;
    }

    /**
     * Builds the flatMap step for online results. The list is saved through the local source,
     * which must be a CourseLocalDataSource or the cast fails. Each saved course is mapped to its
     * instructor, and the instructors are saved through the user store. The original course list
     * is then emitted again, so callers see what the network returned.
     */
    private Function<List<Course>, Flowable<List<Course>>> funcSaveNetCourse() {
        return courses -> ((CourseLocalDataSource) mLocal).save(courses)
                .map(new RxUtils.MapTo<Course, User>() {
                    @Override
                    public User action(Course course) {
                        return course.getInstructor();
                    }
                })
                .flatMap(users -> (Flowable<List<Course>>)mUserRepository.save(users).map(u->courses));
    }

    @Override
    public Flowable<List<Course>> queryIndex(Integer... limits) {
        // Offline, MapSonModel receives the local courses. It also gets Course::getInstructorId
        // and User::getId as the matching keys, Course::setInstructor to attach each match, and
        // mUserRepository::queryByIds to fetch the instructors.
        if (App.isNetAvailable())
            return mRemote.queryIndex(limits)
                    .flatMap(funcSaveNetCourse());
        else
            return new MapSonModel<Course, User, Long>(mLocal.queryIndex(limits))
                    .getKeyByParent(Course::getInstructorId)
                    .getKeyBySon(User::getId)
                    .map2Parent(Course::setInstructor)
                    .querySon(mUserRepository::queryByIds);
    }

    @Override
    public Flowable<List<Course>> query(Collection<Long> ids) {
        // An empty id collection short-circuits to an empty list, so neither source is queried.
        if(CollectionUtils.isEmpty(ids)){
            return Flowable.just(new LinkedList<>());
        }
        if (App.isNetAvailable())
            return mRemote.query(ids)
                    .flatMap(funcSaveNetCourse());
        else
            return new MapSonModel<Course, User, Long>(mLocal.query(ids))
                    .getKeyByParent(Course::getInstructorId)
                    .getKeyBySon(User::getId)
                    .map2Parent(Course::setInstructor)
                    .querySon(mUserRepository::queryByIds);
    }

    /**
     * Requires mRemote to be a CourseRemoteDataSource, as does getMTCourse; the cast fails for any
     * other implementation.
     */
    public Flowable<Course> modRecord(Course course) {
        return ((CourseRemoteDataSource)mRemote).modRecord(course);
    }

    /**
     * Reuses query with a one-element set, so the same online/offline choice and instructor
     * attachment apply. An empty result becomes an error from RxException rather than a null item;
     * otherwise the first course is emitted.
     */
    public Flowable<Course> get(Long id) {
        return query(Collections.<Long>singleton(id))
                .map(courses -> {
                    if(CollectionUtils.isEmpty(courses)){
                        throw RxException.createNullException();
                    }
                    return courses.get(0);
                });
    }

    public Flowable<Course> getMTCourse(Long id,Long memberId, boolean isPrew) {
        return ((CourseRemoteDataSource)mRemote).getMTCourse(id,memberId,isPrew);
    }

    public static CourseRepository create() {
        return new CourseRepository(
                new CourseRemoteDataSource(),
                new CourseLocalDataSource(),
                UserRepository.create()
        );
    }

}
