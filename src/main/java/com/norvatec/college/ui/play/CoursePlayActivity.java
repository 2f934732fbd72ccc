/*
 * Hosts course playback and swaps one fragment into main_fragment according to the intent extras
 * and the presenter's query results. A PPT preview builds its fragment straight from the extras.
 * Otherwise the presenter loads the course, membership and attraction, and setData chooses a
 * fragment. Fragments report playback through IAttendListener, which starts and pauses a
 * SupperTimer, and onTick turns the elapsed count into 30-second attendance records through the
 * presenter. While the activity is started, the static Constant.recommendOffline mirrors the
 * fromCache extra, and it is set back to false on stop.
 */
package com.norvatec.college.ui.play;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.norvatec.college.R;
import com.norvatec.college.common.Constant;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseAttraction;
import com.norvatec.college.data.bean.CourseLive;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.CourseWare;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.base.BaseFragment;
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.ui.play.attraction.CourseAttractionFragment;
import com.norvatec.college.ui.play.mt.CoursePlayMTFragment;
import com.norvatec.college.ui.play.ppt.CoursePlayPPTFragment;
import com.norvatec.college.ui.play.video.CoursePlayVideoFragment;
import com.norvatec.college.utils.AppCompat;
import app.file.LogUtils;
import com.norvatec.college.utils.SupperTimer;
import com.norvatec.college.utils.Toast;

import java.io.Serializable;
import java.util.List;

public class CoursePlayActivity extends BaseActivity implements ICoursePlayView, IAttendListener, SupperTimer.OnTimerListener {

    /**
     * Public keys are the ones the static start methods write; KEY_COURSE is shared by
     * start(Context, Course) and pptPreview.
     */
    public static final String KEY_COURSE_ID = "id";
    public static final String KEY_FROM_CACHE = "fromCache";

    private static final String KEY_COURSE = "COURSE";

    private static final String KEY_COURSE_LIVE = "COURSE_LIVE";
    private static final String KEY_COURSE_WARES = "COURSE_WARES";
    public static final String KEY_IS_PPT_PREVIEW = "IS_PPT_PREVIEW";
    private BaseFragment fragment;
    private CoursePlayPresenter mCoursePlayPresenter;
    private SupperTimer mTimer;
    /**
     * Number of whole 30000-count chunks already reported; it only ever increases.
     */
    private long mAttendReported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_course_play);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window out of screenshots and out of non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        Extras extras = getExtras();
        // Either the id or the course may be missing; the presenter takes the id from the course
        // when the id extra is null.
        bindPresenter(mCoursePlayPresenter = new CoursePlayPresenter(this,
                (Long) extras.get(KEY_COURSE_ID),
                (Course) extras.get(KEY_COURSE)));

        // Set again in onStart because onStop resets it each time the activity leaves the screen.
        Constant.recommendOffline = extras.get(KEY_FROM_CACHE, false);
        // The preview path never calls queryCourse, so setData does not run and the fragment comes
        // only from the extras.
        if (extras.get(KEY_IS_PPT_PREVIEW, false)) {
            Bundle bundle = CoursePlayPPTFragment.newInstance((Course) extras.get(KEY_COURSE),
                    (CourseLive) extras.get(KEY_COURSE_LIVE),
                    (List<CourseWare>) extras.get(KEY_COURSE_WARES));
            fragment = AppCompat.turnToFragment(getSupportFragmentManager(), R.id.main_fragment, CoursePlayPPTFragment.class, bundle);
        } else {
            mCoursePlayPresenter.queryCourse();
        }
        mTimer = new SupperTimer(10000L);
        // Registering this activity as the listener routes the timer's ticks to onTick.
        mTimer.setOnTimerListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Extras extras = getExtras();
        Constant.recommendOffline = extras.get(KEY_FROM_CACHE, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Constant.recommendOffline = false;
    }

    /**
     * courseLive and courseWares are cast to Serializable before they go into the intent, so at
     * runtime they must really be Serializable, or the cast throws ClassCastException.
     */
    public static void pptPreview(Context context, Course course, CourseLive courseLive, List<CourseWare> courseWares) {
        Intent intent = new Intent(context, CoursePlayActivity.class);
        intent.putExtra(KEY_IS_PPT_PREVIEW, true);
        intent.putExtra(KEY_COURSE, course);
        intent.putExtra(KEY_COURSE_LIVE, (Serializable) courseLive);
        intent.putExtra(KEY_COURSE_WARES, (Serializable) courseWares);
        context.startActivity(intent);
    }

    public static void start(Context context, Long id) {
        // Defaults fromCache to false.
        start(context, id, false);
    }

    public static void start(Context context, Long id, boolean fromCache) {
        Intent intent = new Intent(context, CoursePlayActivity.class);
        intent.putExtra(KEY_COURSE_ID, id);
        intent.putExtra(KEY_FROM_CACHE, fromCache);
        context.startActivity(intent);
    }

    public static void start(Context context, Course course) {
        Intent intent = new Intent(context, CoursePlayActivity.class);
        // No id or fromCache extra is written, so the presenter falls back to the course's id and
        // recommendOffline reads false.
        intent.putExtra(KEY_COURSE, course);
        context.startActivity(intent);
    }

    @Override
    public void setData(Course course, CourseMember courseMember, CourseAttraction courseAttraction) {
        // The attraction fragment wins only when the user is not a member, an attraction exists
        // and its deadline is still in the future. Otherwise the course type picks the fragment: 1
        // is PPT, 2 is MT (which receives only the id) and 3 is video. Any other type leaves the
        // current fragment in place.
        if (CourseMember.isNull(courseMember) && !CourseAttraction.isNull(courseAttraction) && courseAttraction.getDeadline().getTime() > System.currentTimeMillis()) {
            fragment = AppCompat.turnToFragment(getSupportFragmentManager(), R.id.main_fragment, CourseAttractionFragment.class, CourseAttractionFragment.newInstance(course, courseAttraction));
        } else if (course.getSquirrelCourseType() == 1) {
            fragment = AppCompat.turnToFragment(getSupportFragmentManager(), R.id.main_fragment, CoursePlayPPTFragment.class, CoursePlayPPTFragment.newInstance(course));
        } else if (course.getSquirrelCourseType() == 2) {
            fragment = AppCompat.turnToFragment(getSupportFragmentManager(), R.id.main_fragment, CoursePlayMTFragment.class, CoursePlayMTFragment.newInstance(course.getId()));
        } else if (course.getSquirrelCourseType() == 3) {
            fragment = AppCompat.turnToFragment(getSupportFragmentManager(), R.id.main_fragment, CoursePlayVideoFragment.class, CoursePlayVideoFragment.newInstance(course));
        }
    }

    @Override
    public void onBackPressed() {
        // The current fragment gets the back press first, and returning true consumes it.
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showLoading() {
        AppCompat.showRefreshing(this);
    }

    @Override
    public void hideLoading() {
        AppCompat.hideRefreshing(this);
    }

    @Override
    public void showError(String message) {
        Toast.show(this, message);
    }

    @Override
    public void onAttendStart(int type) {
        // The attendance type is kept as the timer's tag so that onTick can report under that
        // type.
        mTimer.setTag(type);
        mTimer.start();
        LogUtils.d("start:" + type);
    }

    @Override
    public void onAttendStop() {
        // Guards against a stop that arrives before the timer has been created.
        if (mTimer == null) return;
        mTimer.pause();
        LogUtils.d("stop");
    }

    @Override
    public void onTick(long count) {
        // report 30 seconds of attendance each time another 30 seconds have been played
        if (count / 30000 > mAttendReported) {
            mAttendReported = count / 30000;
            // The tag was set from an int in onAttendStart, so it unboxes back as an Integer.
            mCoursePlayPresenter.addAttendRecord((Integer) mTimer.getTag(), 30L);
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // IAttendListener.stop then calls onAttendStop, which pauses the timer that was just
        // stopped.
        mTimer.stop();
        IAttendListener.stop(this);
    }
}
