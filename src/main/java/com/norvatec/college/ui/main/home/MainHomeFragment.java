/*
 * Builds the home tab from a station carousel, this week's courses, an audition course, course
 * packages and course themes, all filled by one setData call through the IMainHomeView contract.
 * Pull-to-refresh calls the presenter's loadData; creation hides the content and starts a refresh,
 * and hideLoading shows the content again and ends the refresh. Item taps open the course play or
 * course series screens, while carousel entries and the view-all links may go through SchemeHelper
 * scheme URIs instead.
 */
package com.norvatec.college.ui.main.home;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvatec.college.R;
import com.norvatec.college.common.SchemeHelper;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CoursePackage;
import com.norvatec.college.data.bean.CourseStation;
import com.norvatec.college.data.bean.CourseTheme;
import com.norvatec.college.ui.WebViewActivity;
import com.norvatec.college.ui.base.BaseFragment;
import com.norvatec.college.ui.base.SampleHeader;
import com.norvatec.college.ui.base.serieslist.CourseSeriesRecyclerAdapter;
import com.norvatec.college.ui.courses.series.CourseSeriesActivity;
import com.norvatec.college.ui.play.CoursePlayActivity;
import com.norvatec.college.utils.AppCompat;
import app.util.DateUtils;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.widget.PullRefreshLayout;
import com.norvatec.college.widget.carouse.CarouselView;

import java.util.List;

public class MainHomeFragment extends BaseFragment implements IMainHomeView {

    private MainHomePresenter mPresenter;

    @BindView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;

    @BindView(R.id.station_view)
    CarouselView mStationView;

    @BindView(R.id.the_week_course_recyclerView)
    RecyclerView mTheWeekCourseRecyclerView;
    /** 试听课程。 */
    @BindView(R.id.audition_layout)
    ConstraintLayout mAuditionLayout;
    /** 试听课程: 开课时间。 */
    @BindView(R.id.audition_course_start_time_text_view)
    TextView mAuditionStartTimeTextView;
    /** 试听课程: 课程名称。 */
    @BindView(R.id.audition_course_name_text_view)
    TextView mAuditionCourseNameTextView;
    /** 试听课程: 老师姓名。 */
    @BindView(R.id.audition_teacher_name_text_view)
    TextView mAuditionTeacherNameTextView;
    /** 试听课标题。*/
    @BindView(R.id.audition_title_view)
    TextView mAuditionTitleView;

    /** 课程包标题: 查看全部。 */
    @BindView(R.id.package_course_view_all)
    TextView mPackageCourseViewAll;
    /** 课程包列表。 */
    @BindView(R.id.package_course_recycler_view)
    RecyclerView mPackageRecyclerView;
    /** 课程包标题提示。 */
    @BindView(R.id.package_course_tip)
    TextView mPackageCourseTip;

    /** 课程包适配器。 */
    private CourseSeriesRecyclerAdapter mPackageRecyclerAdapter;

    /** 课程主题标题: 查看全部。 */
    @BindView(R.id.course_theme_view_all)
    TextView mCourseThemeViewAll;
    /**
     * Course theme list; it is hidden when setData receives no themes.
     */
    @BindView(R.id.course_theme_recycler_view)
    RecyclerView mThemeRecyclerView;
    /** 课程主题标题提示。 */
    @BindView(R.id.course_theme_tip)
    TextView mCourseThemeTip;

    /**
     * Adapter for the theme list; it is the same CourseSeriesRecyclerAdapter type as the package
     * list, so each click handler casts items to its own type.
     */
    private CourseSeriesRecyclerAdapter mCourseThemesAdapter;

    /** 本周课程适配器。*/
    private TheWeekCourseAdapter mTheWeekCourseAdapter;

    /**
     * Released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        bindPresenter(mPresenter = new MainHomePresenter(this));

        // Both edges can be pulled, and the refresh listener reloads every section through
        // loadData.
        mRefreshLayout.setPullEdges(PullRefreshLayout.PullEdges.BOTH);
        mRefreshLayout.setHeader(new SampleHeader(getContext()));
        mRefreshLayout.setOnRefreshListener(() -> mPresenter.loadData());

        mStationView.setOnViewItemClickListener(this::onStationClick);

        mPackageRecyclerAdapter = new CourseSeriesRecyclerAdapter();
        mPackageRecyclerView.setNestedScrollingEnabled(false);
        mPackageRecyclerView.setAdapter(mPackageRecyclerAdapter);
        mPackageRecyclerAdapter.setOnItemClickListener(this::onPackageClick);


        mCourseThemesAdapter = new CourseSeriesRecyclerAdapter();
        mThemeRecyclerView.setNestedScrollingEnabled(false);
        mThemeRecyclerView.setAdapter(mCourseThemesAdapter);
        mCourseThemesAdapter.setOnItemClickListener(this::onThemeClick);

        mTheWeekCourseAdapter = new TheWeekCourseAdapter();
        mTheWeekCourseRecyclerView.setAdapter(mTheWeekCourseAdapter);
        mTheWeekCourseAdapter.setOnItemClickListener(this::onTheWeekClick);

        // Content stays hidden until hideLoading calls resetContent; callRefresh then starts a
        // refresh without a user pull.
        AppCompat.hideContent(this);
        mRefreshLayout.callRefresh();

        return view;
    }

    private void onStationClick(CourseStation data) {
        // A non-empty androidAction takes priority and is opened as a scheme URI; the type cases
        // below are used only when it is empty or null.
        String androidAction = data.getAndroidAction();
        if (!TextUtils.isEmpty(androidAction)) {
            SchemeHelper.jump2TargetPage(getActivity(), Uri.parse(androidAction));
            return;
        }

        // A null type becomes -1, which matches no case, so the click does nothing.
        int type = Optional.fromNullable(data.getType()).or(-1);
        switch (type) {
            case CourseStation.TYPE_WEB:
                // A null url is passed on as an empty string.
                String url = Optional.fromNullable(data.getUrl()).or("");
                WebViewActivity.start(getContext(), url);
                break;
            // Mixed, PPT and plain course entries all open CoursePlayActivity with the course id,
            // or with -1 when the id is null.
            case CourseStation.TYPE_COURSE_MIX:
            case CourseStation.TYPE_COURSE_PPT:
                long courseId = Optional.fromNullable(data.getSquirrelCourseId()).or(-1L);
                CoursePlayActivity.start(getContext(), courseId);
                break;
            case CourseStation.TYPE_COURSE:
                courseId = Optional.fromNullable(data.getSquirrelCourseId()).or(-1L);
                CoursePlayActivity.start(getContext(), courseId);
                break;
            case CourseStation.TYPE_SERIEAS_PACKAGE:
                // The long id is narrowed to int by the cast, and a null id reaches
                // CourseSeriesActivity as -1; true marks a package here and false marks a theme
                // below.
                long packageId = Optional.fromNullable(data.getSquirrelCoursePackageId()).or(-1L);
                CourseSeriesActivity.start(getContext(), (int) packageId, true);
                break;
            case CourseStation.TYPE_COURSE_THEME:
                long themeId = Optional.fromNullable(data.getSquirrelCourseThemeId()).or(-1L);
                CourseSeriesActivity.start(getContext(), (int) themeId, false);
                break;
        }
    }

    /**
     * 本周课表详情。
     *
     * @param view     Row View.
     * @param position Row position.
     */
    private void onTheWeekClick(View view, int position) {
        // The adapter item for the tapped row is handed straight to CoursePlayActivity.
        CoursePlayActivity.start(getContext(), mTheWeekCourseAdapter.getItem(position));
    }

    /**
     * 查看课程包。
     *
     * @param view     Row View.
     * @param position Row position.
     */
    private void onPackageClick(View view, int position) {
        // The cast holds because this adapter only receives the packageList passed to setData.
        CoursePackage coursePackage = (CoursePackage) mPackageRecyclerAdapter.getItem(position);
        CourseSeriesActivity.start(getContext(), coursePackage.getId(), true);
    }

    /**
     * 查看课程主题。
     *
     * @param view     Row View.
     * @param position Row position.
     */
    private void onThemeClick(View view, int position) {
        CourseTheme courseTheme = (CourseTheme) mCourseThemesAdapter.getItem(position);
        CourseSeriesActivity.start(getContext(), courseTheme.getId(), false);
    }

    /**
     * 填充页面数据。
     * @param courseThemes            课程主题。
     * @param recentTheWeekCourses    本周。
     * @param auditionCourse          试听课。
     * @param packageList             课程包。
     * @param courseStationList            分站
     */
    @Override
    public void setData(List<CourseTheme> courseThemes,
                        List<Course> recentTheWeekCourses,
                        Course auditionCourse,
                        List<CoursePackage> packageList,
                        List<CourseStation> courseStationList
    ) {
        //设置轮播图
        mStationView.setData(courseStationList);

        // 设置本周课表数据。
        if (recentTheWeekCourses.isEmpty()) {
            // An empty list hides the week section and does not call setDataCollection, so the
            // adapter keeps whatever it held before.
            mTheWeekCourseRecyclerView.setVisibility(View.GONE);
        } else {
            mTheWeekCourseRecyclerView.setVisibility(View.VISIBLE);
            mTheWeekCourseAdapter.setDataCollection(recentTheWeekCourses);
            mTheWeekCourseAdapter.notifyDataSetChanged();
        }

        // 设置试听课。
        if (auditionCourse == null) {
            mAuditionLayout.setVisibility(View.GONE);
        } else {
            // The course is stored as the layout's tag so onViewClicked can open it without a
            // separate field.
            mAuditionLayout.setTag(auditionCourse);
            mAuditionLayout.setVisibility(View.VISIBLE);
            // 试听课的时间: 转为 MM.dd HH:mm 的格式。
            mAuditionStartTimeTextView.setText(
                    DateUtils.date2Str(auditionCourse.getStartTime(),
                            "MM.dd HH:mm") + "开课"
            );
            mAuditionCourseNameTextView.setText(auditionCourse.getName());
            // Without an instructor the generic label 讲师 is shown in place of a name.
            if (auditionCourse.getInstructor() == null) {
                mAuditionTeacherNameTextView.setText("讲师");
            } else {
                mAuditionTeacherNameTextView.setText(auditionCourse.getInstructor().getRealName());
            }
        }

        // 设置课程包。
        int size = packageList.size();
        // packageList and courseThemes are read without null checks, so both must be non-null;
        // view-all appears only from 3 items, so 2 packages hide it and 3 show it.
        mPackageCourseViewAll.setVisibility( size>= 3? View.VISIBLE: View.GONE);
        mPackageRecyclerAdapter.setDataCollection(packageList);
        mPackageRecyclerAdapter.notifyDataSetChanged();

        // 设置推荐主题。
        size = courseThemes.size();
        mCourseThemeViewAll.setVisibility(size >= 3? View.VISIBLE: View.GONE);
        mCourseThemesAdapter.setDataCollection(courseThemes);
        mCourseThemesAdapter.notifyDataSetChanged();

        // Each section's tip and list share one visibility: an empty list hides both, apart from
        // the view-all threshold above.
        int pv = packageList.size() > 0 ? View.VISIBLE : View.GONE;
        int ctv = courseThemes.size() > 0 ? View.VISIBLE : View.GONE;
        mPackageCourseTip.setVisibility(pv);
        mPackageRecyclerView.setVisibility(pv);
        mCourseThemeTip.setVisibility(ctv);
        mThemeRecyclerView.setVisibility(ctv);
    }

    @Override
    public void hideLoading() {
        // Undoes the hideContent from onCreateView and ends the refresh state of the pull layout.
        AppCompat.resetContent(this);
        mRefreshLayout.onFinishFreshAndLoad();
    }

    /**
     * 显示Toast 提示。
     * @param msg 提示内容。
     */
    @Override
    public void showError(String msg) {
        Toast.show(getContext(), msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel starts on each resume and is stopped in onDestroyView.
        mStationView.startPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The carousel is stopped before unbinding, while the bound view reference is still set.
        mStationView.stop();
        unbinder.unbind();
    }

    @OnClick({R.id.audition_layout, R.id.course_theme_view_all, R.id.package_course_view_all})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.audition_layout:
                // The tag set in setData holds the audition course; the layout is visible only
                // when that course is non-null.
                CoursePlayActivity.start(getContext(), (Course) v.getTag());
                break;
            case R.id.course_theme_view_all:
                // The mainTab and courseTab values match the keys read by MainActivity's
                // mainTabMap and by MainCourseFragment.onArgumentChange.
                SchemeHelper.jump2TargetPage(getActivity(), Uri.parse("squirrel://main?mainTab=course&courseTab=theme"));
                break;
            case R.id.package_course_view_all:
                SchemeHelper.jump2TargetPage(getActivity(), Uri.parse("squirrel://main?mainTab=course&courseTab=package"));
                break;
        }
    }
}
