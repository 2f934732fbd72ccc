/*
 * Loads and saves course discussion topics through CourseTopicRepository and reports the results
 * to the view. queryTopics flags each loaded topic whose author is the course instructor, then
 * sends the list along with whether the signed-in user is that instructor. addTopic stamps the
 * author and course, and on success tells the view and reloads. Both streams run through
 * AsynThread and are registered with addSubscription.
 */
package com.norvatec.college.ui.courses.topic;

import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseTopic;
import com.norvatec.college.data.source.repository.CourseTopicRepository;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.rx.AsynThread;
import com.norvatec.college.utils.rx.RxException;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

public class CourseTopicPresenter extends BasePresenter {

    private final ICourseTopicView mCourseTopicView;

    private final CourseTopicRepository mCourseTopicRepository;
    private final Course mCourse;

    CourseTopicPresenter(ICourseTopicView view, Course course) {
        this.mCourseTopicView = view;
        this.mCourseTopicRepository = CourseTopicRepository.create();
        this.mCourse = course;
    }

    public void queryTopics() {
        Long id = mCourse.getInstructorId();
        // Computed once before the request, so the flag passed to setData reflects the user at
        // call time.
        boolean isTeacher = Long.valueOf(AccountHelper.getInstance().getUid()).equals(id);

        Disposable disposable = mCourseTopicRepository
                .getCourseTopics(mCourse.getId())
                .flatMap(Flowable::fromIterable)
                .map(courseTopic -> {
                    // Flags topics written by the instructor so the row shows the lecturer tag.
                    // Only the top-level items of the returned list pass through here.
                    courseTopic.setIsTeacher(id.equals(courseTopic.getSquirrelMemberId()));

                    return courseTopic;
                })
                .toList()
                .toFlowable()
                .compose(new AsynThread<>())
                .subscribe(
                        courseTopics -> mCourseTopicView.setData(courseTopics, isTeacher),
                        throwable -> mCourseTopicView.showError(RxException.create(throwable).getMessage())
                );

        addSubscription(disposable);
    }

    public void addTopic(CourseTopic topic) {
        long uid = AccountHelper.getInstance().getUid();

        topic.setSquirrelMemberId(uid);
        topic.setSquirrelCourseId(mCourse.getId());

        Disposable disposable = mCourseTopicRepository
                .add(topic)
                .compose(new AsynThread<>())
                .subscribe(
                        courseTopic -> {
                            mCourseTopicView.commitSuccess();
                            // Reloads the whole list so the new topic appears in its place rather
                            // than being inserted locally.
                            queryTopics();
                        },
                        throwable -> mCourseTopicView.showError(RxException.create(throwable).getMessage())
                );

        addSubscription(disposable);
    }
}
