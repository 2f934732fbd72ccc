/*
 * Presenter for the course recording screen. initData loads the course and its courseware list in
 * parallel and delivers both to the view together, keeping them for getCourse and getCourseWares.
 * publish names the recorded audio file by hash, uploads it while reporting progress, and on
 * completion calls publishData. publishData saves the record URL, duration, slide-action map and a
 * published status on the course and broadcasts a CourseEvent. The upload key passes from the
 * upload chain to the completion step through the publishKey field.
 */
package com.norvatec.college.ui.courses.record;

import com.norvatec.college.common.Constant;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseWare;
import com.norvatec.college.data.source.repository.CourseRepository;
import com.norvatec.college.data.source.repository.CourseWareRepository;
import com.norvatec.college.rxevent.CourseEvent;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.JSONHelper;
import com.norvatec.college.utils.Md5Util;
import com.norvatec.college.utils.UpLoadFileHelper;
import com.norvatec.college.utils.rx.AsynThread;
import com.norvatec.college.utils.rx.RxBus;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

public class CourseRecordPresenter extends BasePresenter {

    private final ICourseRecordView mCourseRecordView;
    private final long mCourseId;

    private final CourseWareRepository courseWareRepository;
    private CourseRepository courseRepository;

    /**
     * Written in the upload chain before the upload starts and read in its completion callback. It
     * stays null until publish has produced a name.
     */
    private String publishKey = null;
    private Course course;
    /**
     * Null until initData succeeds, so getCourse and getCourseWares return null before then or
     * after a load error.
     */
    private List<CourseWare> courseWares;

    CourseRecordPresenter(ICourseRecordView courseRecordView, long courseId) {
        this.mCourseRecordView = courseRecordView;
        this.mCourseId = courseId;
        this.courseRepository = CourseRepository.create();
        this.courseWareRepository = CourseWareRepository.create();
    }

    public void initData() {
        // zip waits for both sources and pairs their first results into one PageData. An error
        // from either one goes to the error handler, and the other result is discarded.
        addSubscription(Flowable.zip(courseRepository.get(mCourseId).subscribeOn(Schedulers.io()),
                courseWareRepository.queryCourseWare(mCourseId).subscribeOn(Schedulers.io()),
                (BiFunction<Course, List<CourseWare>, PageData>) (course, courseWares)
                        -> new PageData(course, courseWares))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageData -> {
                    // Both callbacks hide the loading indicator first, so it is dismissed whether
                    // the load succeeds or fails.
                    mCourseRecordView.hideLoading();
                    course = pageData.course;
                    courseWares = pageData.courseWares;
                    mCourseRecordView.setData(pageData.course, pageData.courseWares);
                }, throwable -> {
                    mCourseRecordView.hideLoading();
                    mCourseRecordView.showError(RxException.create(throwable).getMessage());
                }));
    }

    public long getCourseId() {
        return mCourseId;
    }

    /**
     * 发布录音
     */
    public void publish(Map<String, List<String>> link, long duration, String fileName) {
        // Passes false so the loading dialog cannot be dismissed by the user while the file name
        // is computed.
        mCourseRecordView.showLoading(false);
        addSubscription(RxUtils.create((FlowableEmitter<String> emitter) -> {
            File file = new File(fileName);

            // The name hashes size, path and modification time, e.g. a 2048-byte file edited at
            // time T hashes "2048_<path>_T". Re-publishing an unchanged file gives the same remote
            // name, while any edit gives a new one.
            String remoteName = Md5Util.generate(file.length() + "_" + fileName + "_" + file.lastModified()) + ".wav";
            emitter.onNext(remoteName);
            emitter.onComplete();
        }).flatMap(remoteName -> {
                    publishKey = remoteName;
                    return UpLoadFileHelper.getInstance().syncFile(remoteName, fileName);
                })
                .compose(new AsynThread<>()).subscribe(progress -> {
                    mCourseRecordView.hideLoading();
                    mCourseRecordView.showUpLoading(progress);
                }, throwable -> {
                    mCourseRecordView.hideLoading();
                    mCourseRecordView.showError(RxException.create(throwable).getMessage());
                },
                () -> publishData(link, (int) duration, publishKey)));


    }

    /**
     * 发布信息
     */
    private void publishData(Map<String, List<String>> link, int duration, String publishKey) {
        // A fresh Course carrying only the id and the changed fields is sent, not the one loaded
        // in initData.
        Course course = new Course();
        course.setId(mCourseId);
        course.setRecordDuration(duration);
        // The record URL is the constant base joined to the uploaded key with a slash, e.g.
        // base/abc123.wav.
        course.setRecordUrl(String.format("%s/%s", Constant.QINIU_IMG_URL, publishKey));
        // The slide-link map is stored as a JSON string on the course.
        course.setSquirrelCoursewareAction(JSONHelper.toJson(link));
        course.setRecordStatus(3); // 设置发布成功状态
        addSubscription(courseRepository.modRecord(course)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // 消息通知，课程内容修改了
                    RxBus.getDefault().post(CourseEvent.recordStatusChange(result));
                    mCourseRecordView.hideLoading();
                    mCourseRecordView.onPublishSuccess();
                }, throwable -> {
                    mCourseRecordView.hideLoading();
                    // Unlike the other error paths, the raw throwable message is shown here
                    // without wrapping it in RxException.
                    mCourseRecordView.showError(throwable.getMessage());
                }));
    }

    public Course getCourse() {
        return course;
    }

    public List<CourseWare> getCourseWares() {
        return courseWares;
    }

    /**
     * 页面数据
     */
    private class PageData {
        Course course;
        List<CourseWare> courseWares;

        public PageData(Course course, List<CourseWare> courseWares) {
            this.course = course;
            this.courseWares = courseWares;
        }
    }

}
