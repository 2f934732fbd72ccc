/*
 * Loads and acts on the assist page for one course. loadData combines the course, its attraction
 * (fetched by course id when none was passed) and the user's paid status, then queries the
 * attraction's members and unlocked count and hands everything to the view in one setData call.
 * unlock and share read the course and attraction fields, which loadData overwrites with loaded
 * values; share sends a WeChat mini-program card and turns each share callback into a toast.
 */
package com.norvatec.college.ui.play.attraction;

import android.app.Activity;

import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseAttraction;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.source.repository.CashFlowRepository;
import com.norvatec.college.data.source.repository.CourseAttractionMemberMappingRepository;
import com.norvatec.college.data.source.repository.CourseAttractionRepository;
import com.norvatec.college.ui.base.BasePresenter;
import app.file.LogUtils;
import com.norvatec.college.utils.rx.AsynThread;
import com.norvatec.college.utils.rx.RxUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;

import java.util.List;

public class CourseAttractionPresenter extends BasePresenter {
    private final ICourseAttractionView mCourseAttractionView;
    private final CashFlowRepository mCashflowRepository;
    private final CourseAttractionRepository mCourseAttractionRepository;
    private final CourseAttractionMemberMappingRepository mCourseAttractionMemberMappingRepository;
    /**
     * Not final: loadData replaces both with the loaded values, and a null attraction from the
     * constructor is filled in only then.
     */
    private Course mCourse;
    private CourseAttraction mCourseAttraction;

    CourseAttractionPresenter(ICourseAttractionView courseAttractionView, Course course, CourseAttraction
            courseAttraction) {
        mCourseAttractionView = courseAttractionView;
        mCashflowRepository = CashFlowRepository.create();
        mCourseAttraction = courseAttraction;
        mCourse = course;
        mCourseAttractionRepository = CourseAttractionRepository.create();
        mCourseAttractionMemberMappingRepository = CourseAttractionMemberMappingRepository.create();
    }

    public void loadData() {
        long uid = AccountHelper.getInstance().getUid();
        // zip waits for one item from each of the three sources; the paid flag arrives as aBoolean
        // and reaches the view as member.
        addSubscription(Flowable.zip(Flowable.just(mCourse), mCourseAttraction == null ?
                        mCourseAttractionRepository.get(mCourse.getId()) : Flowable.just(mCourseAttraction),
                mCashflowRepository.isPayedUser(uid), (course, courseAttraction, aBoolean) -> {
            PageData pageData = new PageData();
            pageData.aBoolean = aBoolean;
            pageData.course = course;
            pageData.courseAttraction = courseAttraction;
            return pageData;
        }).flatMap(pageData -> Flowable.zip(mCourseAttractionMemberMappingRepository
                        .queryMember(pageData.courseAttraction.getId()),
                mCourseAttractionMemberMappingRepository.unlockedCnt(pageData.courseAttraction.getId()),
                (courseAttractionMemberMappings, aLong) -> {
                    pageData.unlockedCnt = aLong;
                    pageData.members = courseAttractionMemberMappings;
                    return pageData;
                }))
                .compose(new AsynThread<>())
                .subscribe(pageData -> {
                    // The fields are updated before setData so a later unlock or share uses the
                    // attraction that was actually loaded.
                    mCourse = pageData.course;
                    mCourseAttraction = pageData.courseAttraction;
                    mCourseAttractionView.setData(pageData.course, pageData.courseAttraction, pageData.members,
                            pageData.unlockedCnt, pageData.aBoolean);
                }, throwable -> LogUtils.e(throwable.getMessage(), throwable)));
    }

    void unlock() {
        long uid = AccountHelper.getInstance().getUid();
        // Records the unlock for this attraction, course and user; on success the view opens the
        // course, on failure it shows an unlock-failed toast.
        addSubscription(mCourseAttractionMemberMappingRepository.unlocked(mCourseAttraction.getId(), mCourse.getId(),
                uid)
                .compose(new AsynThread<>())
                .subscribe(courseAttractionMemberMapping -> {
                    mCourseAttractionView.unLockedSuccess(mCourse);
                }, throwable -> {
                    LogUtils.e(throwable.getMessage(), throwable);
                    mCourseAttractionView.showToast("解锁失败");
                }));
    }

    void share(Activity activity) {
        // Loading is shown before the share starts; both the completion handler and the error
        // handler hide it.
        mCourseAttractionView.showLoading("分享中");
        User account = AccountHelper.getInstance().getAccount();
        addSubscription(RxUtils.create((FlowableOnSubscribe<String>) e -> {
            UMImage umImage = new UMImage(activity, mCourseAttraction.getShareImage());
            UMMin umMin = new UMMin("http://m.app.example");
            umMin.setThumb(umImage);
            umMin.setUserName("YOUR_MINI_PROGRAM_ID"); //改成自己的小程序原始ID
            umMin.setTitle("求助力，千元好课免费听");
            umMin.setDescription("立即帮我助力，超值好课免费听");
            // The scene parameter carries course, attraction and sharer ids, e.g.
            // cid:12,aid:5,uid:7 for course 12, attraction 5 and user 7.
            umMin.setPath("pages/assist/courseAssist?scene=cid:" + mCourse.getId() + ",aid:" + mCourseAttraction.getId() + ",uid:" + account.getId());
            new ShareAction(activity).withMedia(umMin)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            e.onNext("开始分享");
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            e.onNext("分享成功");
                            e.onComplete();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            e.onNext("分享失败");
                            e.onComplete();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            e.onNext("已取消");
                            e.onComplete();
                        }
                    }).share();
        })
                .compose(new AsynThread<>())
                .subscribe(mCourseAttractionView::showToast, throwable -> {
                    mCourseAttractionView.hideLoading();
                }, mCourseAttractionView::hideLoading));
    }

    /**
     * Holds partial results between the two zip stages; the second stage writes members and
     * unlockedCnt into the same instance.
     */
    private static class PageData {
        List<User> members;
        Long unlockedCnt;
        boolean aBoolean;
        Course course;
        CourseAttraction courseAttraction;
    }
}
