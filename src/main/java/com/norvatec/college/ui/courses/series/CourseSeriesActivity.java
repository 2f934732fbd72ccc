/*
 * Shows the detail page of a course series or package, then buys the whole series or a single
 * course. onCreate reads the id and package flag from the intent extras, creates
 * CourseSeriesPresenter and asks it to load; the presenter then calls back through
 * ICourseSeriesView (setData, loading, error, payment success). setData fills the header, buy
 * button, video, teacher and course-list fragments. Scroll events show or hide a pinned copy of
 * the tab bar and animate its indicator, and tab clicks scroll to the matching section. Rotating
 * to landscape hides everything but the video, and onDestroy clears the download listeners that
 * the chapter rows registered with CourseCacheHelper.
 */
package com.norvatec.college.ui.courses.series;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatec.college.R;
import com.norvatec.college.common.CommonUtils;
import com.norvatec.college.common.Constant;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CoursePackage;
import com.norvatec.college.data.bean.CourseSeries;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.cache.CourseCacheHelper;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.ui.courses.ConfirmDialog;
import com.norvatec.college.ui.courses.CourseInfoAdapter;
import com.norvatec.college.ui.courses.CourseVideoFragment;
import com.norvatec.college.ui.courses.ShareBoard;
import com.norvatec.college.ui.courses.teacher.TeacherDescFragment;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.CollectionUtils;
import app.util.DateUtils;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.widget.ObservableScrollView;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.TipDialog;
import com.norvatec.college.widget.Toolbar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Locale;

public class CourseSeriesActivity extends BaseActivity implements ICourseSeriesView {
    /**
     * These extra keys are written by start() and read back in onCreate.
     */
    public static final String KEY_PACKAGE_ID = "PACKAGE_ID";
    public static final String KEY_IS_PACKAGE = "IS_PACKAGE";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.scroll_view)
    ObservableScrollView mScrollView;
    @BindView(R.id.title_text_view)
    TextView mTitleTextView;
    @BindView(R.id.course_time_text_view)
    TextView mCourseTimeTextView;
    @BindView(R.id.course_cnt_text_view)
    TextView courseCntView;
    @BindView(R.id.pay_count_text_view)
    TextView mPayCountTextView;
    @BindView(R.id.course_video_fragment)
    View mCourseVideoLayout;
    @BindView(R.id.tab_layout)
    ViewGroup mTabLayout;
    @BindView(R.id.tab_indicator)
    View mTabIndicator;
    @BindView(R.id.top_tab_layout)
    ViewGroup mTopTabLayout;

    @BindView(R.id.top_tab_course_list)
    TextView mTopTabCourseList;
    @BindView(R.id.top_tab_course_detail)
    TextView mTopTabCourseDetail;
    @BindView(R.id.top_tab_indicator)
    View mTopTabIndicator;

    @BindView(R.id.top_tab_view)
    View mTopTabView;

    @BindView(R.id.course_list_title)
    View mCourseListTitle;

    @BindView(R.id.buy_btn)
    SuTextView mBuyBtn;

    @BindView(R.id.tag_icon_image_view)
    ImageView mTagIcon;

    @BindView(R.id.tag_name_text_view)
    SuTextView mTagNameTextView;

    @BindView(R.id.tip_layout)
    ViewGroup tipLayout;

    @BindView(R.id.info_recycler_view)
    RecyclerView mCourseInfoRecyclerView;

    private CourseInfoAdapter courseInfoAdapter;

    private ShareBoard mShareBoard;

    private CourseSeriesPresenter mCourseSeriesPresenter;

    /**
     * A shared buffer that getLocationInWindowTop and getLocationInWindowBottom overwrite on every
     * call, so each result must be read before the next call.
     */
    private int[] point = new int[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_series);
        ButterKnife.bind(this);

        mToolbar.onMenuClickListener(this::onMenuClick);

        Extras extras = getExtras();
        // If the extras are missing, the id defaults to 0 and the page is treated as a package.
        Integer packageId = extras.get(KEY_PACKAGE_ID, 0);
        boolean isPackage = extras.get(KEY_IS_PACKAGE, true);

        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");

        // The WeChat API instance is handed to the presenter; the presenter must exist before
        // initData below and before any scroll or menu callback reads mCourseSeriesPresenter.
        bindPresenter(mCourseSeriesPresenter = new CourseSeriesPresenter(this, packageId, isPackage, api));
        mScrollView.setScrollViewListener(this::onScrollChanged);

        // Posted so the sizes are read after the first layout pass; until then they stay 0.
        // setTipLayoutHeight uses the height when the buy button is gone, and landscape uses both
        // sizes as the video ratio.
        mRootView.post(() -> {
            mScrollViewHeight = mRootView.getMeasuredHeight();
            mScrollViewWidth = mRootView.getMeasuredWidth();
        });


        // The refresh indicator stays up until the presenter calls hideLoading.
        AppCompat.showRefreshing(this, true);
        mCourseSeriesPresenter.initData();

        courseInfoAdapter = new CourseInfoAdapter(this);
        mCourseInfoRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the list scrolls as part of the outer
        // ObservableScrollView instead of on its own.
        mCourseInfoRecyclerView.setNestedScrollingEnabled(false);
        mCourseInfoRecyclerView.setAdapter(courseInfoAdapter);
    }

    @Override
    public void hideLoading() {
        AppCompat.hideRefreshing(this);
    }

    @Override
    public void showLoading(String message) {
        AppCompat.showRefreshing(this, message);
    }

    @Override
    public void showError(String message) {
        Toast.show(this, message);
    }

    @Override
    public void onPaySuccess(Course course) {
        // The refresh runs only when the tip is dismissed, so the page reloads after the user
        // closes the success message.
        TipDialog.Builder.newInstance(this).setMessage("支付成功").setPositiveButton("知道了")
                .setOnDismissListener(dialog -> {
                    mCourseSeriesPresenter.paySuccessRefresh(course);
                }).show();


    }

    /**
     * 刷新 tipLayout 的高度
     */
    private void setTipLayoutHeight(){
        // Posted so positions are measured after the new buy button visibility has been laid out.
        // The height is the buy button's window top, or the root height when the button is gone,
        // minus the bottom of the top tab layout. Example: button top 1800 and tab bottom 300 give
        // a tipLayout height of 1500.
        mBuyBtn.post(() -> {
            int topHeight ;
            int bottomHeight = 0;
            if(mBuyBtn.getVisibility() != View.GONE){
                topHeight = getLocationInWindowTop(mBuyBtn);
                bottomHeight = getLocationInWindowBottom(mTopTabLayout);
            } else {
                topHeight = mScrollViewHeight;
                bottomHeight = getLocationInWindowBottom(mTopTabLayout);
            }

            int margin = topHeight - bottomHeight;
            ViewGroup.LayoutParams layoutParams = tipLayout.getLayoutParams();
            layoutParams.height = margin;
            tipLayout.setLayoutParams(layoutParams);
        });

    }


    @Override
    public void setData(CourseSeriesPresenter.PageData pageData) {
        boolean isPackage = mCourseSeriesPresenter.isPackage();
        CourseSeries courseSeries = pageData.courseSeries;

        String effectDesc = courseSeries.getEffectDesc();
        String featureDesc = courseSeries.getFeatureDesc();
        String targetDesc = courseSeries.getTargetDesc();

        courseInfoAdapter.setNotices(effectDesc, featureDesc, targetDesc);
        courseInfoAdapter.notifyDataSetChanged();


        Double toPayMoney = pageData.toPayMoney;
        // A null amount means nothing is left to pay; onConfigurationChanged uses the same null
        // check when it shows the button again in portrait.
        if (toPayMoney == null) {
            mBuyBtn.setVisibility(View.GONE);
        } else {

            mBuyBtn.setVisibility(View.VISIBLE);

            // An amount below the series price gets the "remaining courses" wording, and otherwise
            // the plain purchase wording; the isPackage flag picks the package or theme word.
            // Example: price 199 and toPayMoney 99 give the remaining-courses text with 99
            // formatted by priceToString.
            if(toPayMoney < pageData.courseSeries.getPrice()) {
                mBuyBtn.setText(String.format("购买剩余" + (isPackage ? "体系" : "专题") + "课程 %s", CommonUtils.priceToString(toPayMoney)));
            } else {
                mBuyBtn.setText(String.format("购买" + (isPackage ? "体系" : "专题") + "课程 %s", CommonUtils.priceToString(toPayMoney)));
            }
        }

        // Called after the buy button visibility is set, because the tip height depends on it.
        setTipLayoutHeight();

        courseCntView.setText(("共"+courseSeries.getCourseCnt()+"节"));

        if (isPackage) {

            // For packages, the course count, tag stroke, tag text and tag icon all take their
            // colour and icon from the series id.
            courseCntView.setTextColor(Constant.getSeriesPackageColor(courseSeries.getId()));

            mTagNameTextView.setVisibility(View.VISIBLE);
            mTagNameTextView.setStrokeColor(Constant.getSeriesPackageColor(courseSeries.getId()));
            mTagNameTextView.setTextColor(Constant.getSeriesPackageColor(courseSeries.getId()));
            mTagNameTextView.setText(courseSeries.getTag());
            mTagNameTextView.notifyChanged();

            mTagIcon.setImageResource(Constant.getSeriesTagIcon(courseSeries.getId()));
            mTagIcon.setVisibility(View.VISIBLE);
        } else {
            mTagIcon.setVisibility(View.GONE);
            mTagNameTextView.setVisibility(View.GONE);
        }
        mTitleTextView.setText(courseSeries.getName());

        mToolbar.setTitle(courseSeries.getName());

        String startTimeDesc = courseSeries.getStartTimeDesc();

        // If no description is given, the range is built from the month and day of startTime and
        // lastStartTime joined by a dash; if either is null, the field is left empty.
        if (StringUtil.isEmpty(startTimeDesc)) {
            if(courseSeries.getStartTime() == null || courseSeries.getLastStartTime() == null) {
                startTimeDesc = "";
            } else {
                startTimeDesc = String.format("%s-%s",
                        DateUtils.date2Str(courseSeries.getStartTime(), "MM.dd"),
                        DateUtils.date2Str(courseSeries.getLastStartTime(), "MM.dd")
                );
            }
        }
        mCourseTimeTextView.setText(startTimeDesc);

        mPayCountTextView.setText(String.format(Locale.getDefault(), " · %d人已经参与", courseSeries.getPayedCnt()));

        // The video fragment is placed with add(), into the course_video_fragment container.
        getSupportFragmentManager().beginTransaction().add(
                R.id.course_video_fragment,
                CourseVideoFragment.newInstance(courseSeries.getVideo(), courseSeries.getImage())
        ).commit();
        // Uses the first instructor, so the instructor list must be non-empty and hold a User.
        AppCompat.turnToFragment(getSupportFragmentManager(), R.id.teacher_fragment_layout, TeacherDescFragment.class,
                TeacherDescFragment.buildArgs((User) courseSeries.getInstructors().get(0)));

        List courses;

        // Chapters are used when present; otherwise the flat course list goes to the fragment.
        if (!CollectionUtils.isEmpty(pageData.courseChapters)) {
            courses = pageData.courseChapters;
        } else {
            courses = pageData.courses;
        }

        // The course-list fragment also receives the download cache status and the ids of bought
        // courses, together with the series and its course count.
        Bundle courseBuilderArgs = SeriesCoursesFragment.buildArgs(pageData.courseSeries, pageData.courseSeries.getCourseCnt(), courses, pageData.courseCacheStatus, pageData.buyCourseIds);
        AppCompat.turnToFragment(getSupportFragmentManager(), R.id.course_fragment_layout, SeriesCoursesFragment.class,
                courseBuilderArgs);
    }

    /**
     * Set on the first scroll in onScrollChangedTabBar; -1 until then.
     */
    int topTabBottom = -1;
    private int mScrollViewHeight = 0;
    private int mScrollViewWidth = 0;

    /**
     * Which top tab is highlighted; it starts on course detail, and tabSwitch runs only when this
     * value changes.
     */
    boolean isCourseDetail = true;

    @OnClick({R.id.tab_course_list, R.id.tab_course_detail, R.id.top_tab_course_list, R.id.top_tab_course_detail, R.id.buy_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_course_list:
            case R.id.top_tab_course_list:
                // Scrolls so the course list title's bottom edge lines up with the top tab
                // layout's bottom edge. Example: title bottom 1200 and tab bottom 300 scroll by
                // 900.
                int scrollY = getLocationInWindowBottom(mCourseListTitle) - getLocationInWindowBottom(mTopTabLayout);
                mScrollView.smoothScrollBy(0, scrollY);
                break;
            case R.id.tab_course_detail:
            case R.id.top_tab_course_detail:
                // Scrolls so the inline tab layout's top edge lines up with the toolbar's bottom
                // edge.
                int detailScrollY = getLocationInWindowTop(mTabLayout) - getLocationInWindowBottom(mToolbar);
                mScrollView.smoothScrollBy(0, detailScrollY);
                break;
            case R.id.buy_btn:
                // A null tag means the confirm dialog prices the whole series.
                showConfirmDialog(null);
                break;
        }
    }

    private ConfirmDialog confirmDialog;

    public void showConfirmDialog(Object tag) {

        // The dialog is created once and reused. onConfirm acts on the tag it receives: null pays
        // for the series, a Course pays for that course, and any other type does nothing.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this) {
                @Override
                public void onConfirm(Object tag) {

                    if (tag == null) {
                        mCourseSeriesPresenter.pay();
                    } else if (tag instanceof Course) {
                        mCourseSeriesPresenter.payForCourse((Course) tag);
                    }
                }
            };
        }

        confirmDialog.setTag(tag);
        // Any tag that is neither null nor a Course leaves the title and price from the dialog's
        // last use.
        if (tag == null) {
            confirmDialog.setTitle(mCourseSeriesPresenter.getCourseSeriesTitle());
            confirmDialog.setPrice(mCourseSeriesPresenter.getLeftPrice());
        } else if (tag instanceof Course) {
            confirmDialog.setTitle(((Course) tag).getName());
            confirmDialog.setPrice(((Course) tag).getPrice());
        }
        confirmDialog.show();
    }

    public static void start(Context context, Integer packageId, boolean isPackage) {
        Intent intent = new Intent(context, CourseSeriesActivity.class);
        intent.putExtra(KEY_PACKAGE_ID, packageId);
        intent.putExtra(KEY_IS_PACKAGE, isPackage);
        context.startActivity(intent);
    }

    public static void start(Context context, CourseSeries courseSeries) {
        // A CoursePackage instance opens the page in package mode; any other series opens it in
        // theme mode.
        start(context, courseSeries.getId(), courseSeries instanceof CoursePackage);
    }

    /**
     * Returns the view's y position in window coordinates, so values from different views can be
     * subtracted directly.
     */
    private int getLocationInWindowTop(View view) {
        view.getLocationInWindow(point);
        return point[1];
    }

    /**
     * Returns the window y of the view's bottom edge: its top plus its current height.
     */
    private int getLocationInWindowBottom(View view) {
        view.getLocationInWindow(point);
        return point[1] + view.getHeight();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only rotates to portrait; the activity finishes on the next back
        // press.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mCourseVideoLayout.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mToolbar.setVisibility(View.VISIBLE);
            // Portrait restores the fixed 15:8 video ratio.
            layoutParams.dimensionRatio = "15:8";
            mCourseVideoLayout.setLayoutParams(layoutParams);
            mTabLayout.setVisibility(View.VISIBLE);
            mTabIndicator.setVisibility(View.VISIBLE);
            // Shown again only while the presenter's page data has something left to pay for.
            CourseSeriesPresenter.PageData pageData = mCourseSeriesPresenter.getPageData();
            mBuyBtn.setVisibility(pageData != null && pageData.toPayMoney != null ? View.VISIBLE : View.GONE);
            mTopTabLayout.setVisibility(View.VISIBLE);
        } else {
            mToolbar.setVisibility(View.GONE);
            // Landscape uses the root size measured after the first layout, height first, as
            // width:height. For example, a portrait root of 1080 by 1920 gives "1920:1080", so the
            // video fills the rotated screen.
            layoutParams.dimensionRatio = mScrollViewHeight + ":" + mScrollViewWidth;
            mCourseVideoLayout.setLayoutParams(layoutParams);
            mTabLayout.setVisibility(View.GONE);
            mTabIndicator.setVisibility(View.GONE);
            mTopTabLayout.setVisibility(View.GONE);
            mBuyBtn.setVisibility(View.GONE);
        }
    }

    private void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
        // A positive delta means the content scrolled down; a zero delta counts as going up.
        int scrollY = t - oldt;
        boolean isGoDown = scrollY > 0;
        onScrollChangedTabBar(!isGoDown);
    }

    private int topTabTop = -1;

    /**
     * @param isGoUp 让上面的tabbar切换选中状态
     */
    private void onScrollChangedTabBar(boolean isGoUp) {

        int tabLayoutTopWindow = getLocationInWindowTop(mTabLayout);
        // The pinned bar's window top is captured once. Its bottom is that top plus the inline tab
        // layout's height, and both are reused on every later scroll.
        if (topTabTop < 0) {
            topTabTop = getLocationInWindowTop(mTopTabLayout);
            topTabBottom = topTabTop + mTabLayout.getHeight();
        }

        //隐藏上面的tab Layout
        if (tabLayoutTopWindow > topTabTop) {
            if (mTopTabView.getVisibility() != View.INVISIBLE) {
                mTopTabView.setVisibility(View.INVISIBLE);
            }
        } else {
            //显示上面的tabLayout
            if (mTopTabView.getVisibility() != View.VISIBLE) {
                mTopTabView.setVisibility(View.VISIBLE);
            }

            int courseListTitleTop = getLocationInWindowTop(mCourseListTitle);
            // Scrolling up until the course list title is at or below the pinned bar's bottom
            // highlights course detail. Scrolling down until the title reaches that line
            // highlights the course list. The isCourseDetail check keeps the animation from
            // restarting on every scroll event.
            if (isGoUp) {
                if (courseListTitleTop >= topTabBottom) {
                    if (!isCourseDetail) {
                        isCourseDetail = true;
                        tabSwitch(true);
                    }
                }
            } else {
                if (courseListTitleTop <= topTabBottom) {
                    if (isCourseDetail) {
                        isCourseDetail = false;
                        tabSwitch(false);
                    }
                }
            }
        }
    }


    /**
     * 菜单点击事件
     *
     * @param menu
     */
    private void onMenuClick(Toolbar.Menu menu) {

        // Until the presenter has loaded a series, taps on the menu do nothing.
        CourseSeries courseSeries = mCourseSeriesPresenter.getCourseSeries();
        if(courseSeries == null){
            return;
        }

        // The share board is built on the first tap and reused after that. Its link is
        // MOBILE_BASE_URL plus a package or theme path and the series id, and its image is the
        // first instructor's photo.
        if (mShareBoard == null) {
            mShareBoard = new ShareBoard(this);

            User teacher = (User) courseSeries.getInstructors().get(0);

            boolean isPackage = mCourseSeriesPresenter.isPackage();

            String targetUrl = String.format(Locale.getDefault(), "%s/squirrel/" + (isPackage ? "package" : "theme") + "/%d",
                    Constant.MOBILE_BASE_URL, courseSeries.getId());

            mShareBoard.setContent(
                    targetUrl,
                    courseSeries.getName(),
                    courseSeries.getFeatureDesc(),
                    teacher.getPhoto()
            );
        }
        mShareBoard.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cache listeners that ChapterCourseAdapter adds each time it binds a row.
        CourseCacheHelper.getInstance().clearListener();
    }


    private void tabSwitch(final boolean isCourseDetail) {

        float width = mTopTabLayout.getMeasuredWidth();

        // The indicator moves between offset 0 and half the bar's width. Example: a width of 720
        // moves it from 360 to 0 when switching to course detail, and from 0 to 360 the other way.
        float fromX = isCourseDetail ? width / 2 : 0;
        float toX = isCourseDetail ? 0 : width / 2;

        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, 0, 0);

        translateAnimation.setDuration(300);
        // Fill-after keeps the indicator at its end offset once the 300 ms animation stops.
        translateAnimation.setFillAfter(true);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The tab text colours change only when the animation ends, so the highlight
                // follows the indicator's arrival.
                int colorAccent = getResources().getColor(R.color.colorAccent);
                mTopTabCourseDetail.setTextColor(isCourseDetail ? colorAccent : 0xff666666);
                mTopTabCourseList.setTextColor(isCourseDetail ? 0xff666666 : colorAccent);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        //防止在最后动画执行完之后跑位
        mTopTabIndicator.setTranslationX(0.0f);
        mTopTabIndicator.startAnimation(translateAnimation);

    }
}
