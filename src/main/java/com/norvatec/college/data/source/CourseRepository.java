/*
 * Loads courses from the network or from the local store, depending on App.isNetAvailable when
 * each method is called. Online results are saved to the local store, and each course's instructor
 * is saved through UserRepository, so later offline reads can find them. Offline, each course's
 * instructor is looked up by instructorId through UserRepository and set on the course. get and
 * modRecord build on these paths to read one course or send an edit to the server.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.App;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.User;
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

    private final UserRepository mUserRepository;

    public CourseRepository(@Remote CourseDataSource remote, @Local CourseDataSource local, UserRepository userRepository) {
        mRemote = remote;
        mLocal = local;
        mUserRepository = userRepository;
    }

    @Override
    public Flowable<List<Course>> queryIndex(Integer... skuList) {
        // Network state is read once, when the Flowable is built and not when it is subscribed, so
        // a stream built offline stays on the local path.
        if (App.isNetAvailable()) {
            return mRemote.queryIndex(skuList)
                    .flatMap(funcSaveNetCourse());
        } else {
            // Local path: the course's instructorId keys each course. Users are loaded by those
            // ids via queryByIds, matched on User.getId and stored on the course with
            // setInstructor.
            return new MapSonModel<Course, User, Long>(mLocal.queryIndex(skuList))
                    .getKeyByParent(Course::getInstructorId).getKeyBySon(User::getId)
                    .map2Parent(Course::setInstructor)
                    .querySon(mUserRepository::queryByIds);
        }
    }

    @Override
    public Flowable<List<Course>> query(Collection<Long> skuList) {
        // An empty id collection emits one empty list without touching either source.
        if (CollectionUtils.isEmpty(skuList)) {
            return Flowable.just(new LinkedList<>());
        }
        if (App.isNetAvailable()) {
            return mRemote.query(skuList)
                    .flatMap(funcSaveNetCourse());
        } else {
            return new MapSonModel<Course, User, Long>(mLocal.query(skuList))
                    .getKeyByParent(Course::getInstructorId).getKeyBySon(User::getId)
                    .map2Parent(Course::setInstructor)
                    .querySon(mUserRepository::queryByIds);
        }
    }

    /**
     * Saves the fetched courses locally, then saves each course's instructor through
     * UserRepository, and finally emits the original course list rather than the saved users.
     * mLocal must be a CourseLocalDataSource, otherwise the cast fails when the stream runs.
     */
    private Function<List<Course>, Flowable<List<Course>>> funcSaveNetCourse() {
        return courses -> ((CourseLocalDataSource) mLocal).save(courses)
                .map(new RxUtils.MapTo<Course, User>() {
                    @Override
                    public User action(Course course) {
                        return course.getInstructor();
                    }
                }).flatMap(users -> mUserRepository.save(users).map(user -> courses));
    }

    public Flowable<Course> modRecord(Course record) {
        // Edits go only to the remote source and need mRemote to be a CourseRemoteDataSource; the
        // local copy is not touched here.
        return ((CourseRemoteDataSource) mRemote).modRecord(record);
    }

    /**
     * Reuses query with a one-element set, so the online/offline choice and the local saving both
     * apply. A result with no course becomes the error from RxException.createNullException,
     * because an exception thrown inside map reaches subscribers through onError.
     */
    public Flowable<Course> get(Long courseId) {
        return query(Collections.singleton(courseId)).map(courses -> {
            if (CollectionUtils.isEmpty(courses))
                throw RxException.createNullException();
            return courses.get(0);
        });
    }

    public static CourseRepository create() {
        return new CourseRepository(new CourseRemoteDataSource(), new CourseLocalDataSource(), UserRepository.create());
    }
}
