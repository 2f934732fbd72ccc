/*
 * Plays an MT course in a WebView. The presenter loads the course and membership data, and the
 * page then opens the returned play URL and starts a countdown from the token expiry. When the
 * countdown ends, the page closes and the course detail screen opens. Pull-to-refresh reloads
 * everything, and the WebView's load progress drives the same refresh spinner. The course status
 * kept in courseType lets attendance tracking resume after each pause.
 */
package com.norvatec.college.ui.play.mt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvatec.college.R;
import com.norvatec.college.common.config.WebViewConfig;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.ui.base.BaseFragment;
import com.norvatec.college.ui.courses.detail.CourseDetailActivity;
import com.norvatec.college.ui.play.IAttendListener;
import com.norvatec.college.utils.SupperTimer;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.widget.Toolbar;

public class CoursePlayMTFragment extends BaseFragment implements ICoursePlayMTView, SwipeRefreshLayout.OnRefreshListener, SupperTimer.OnTimerListener {
    private static final String KEY_COURSE_ID = "courseId";
    /**
     * WebView progress runs from 0 to 100, and at 100 the page has finished loading, so the
     * spinner is cleared.
     */
    private static final int MAX_PROCESS = 100;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.web_view)
    WebView mWebView;
    private CoursePlayMTPresenter mCoursePlayMTPresenter;
    private SupperTimer mSupperTimer;
    private Unbinder mUnbinder;
    /**
     * Holds status 1 or 2 of the current course, as saved by setData. It stays null until one of
     * those statuses arrives, and while it is null onResume starts no attendance tracking.
     */
    private Integer courseType;

    /**
     * Builds the bundle read in onCreateView and onFinish. Both read the id back with a cast to
     * Long, and the id may be null.
     */
    public static Bundle newInstance(Long courseId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_COURSE_ID, courseId);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_webview, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        Long courseId = (Long) getExtras().get(KEY_COURSE_ID);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        bindPresenter(mCoursePlayMTPresenter = new CoursePlayMTPresenter(this, courseId));

        WebViewConfig viewConfig = new WebViewConfig(mWebView);
        viewConfig.setOnWebViewClientListener(new WebViewConfig.OnWebViewClientListener() {
            @Override
            public void shouldOverrideUrlLoading(String mUrl) {
                mUrl.startsWith("http");
            }
        });
        viewConfig.setShouldOverrideUrlLoadingDefault();
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A null title, or one that starts with http, is replaced with a fixed label.
                if (title != null && !title.startsWith("http")) {
                    mToolbar.setTitle(title);
                } else {
                    mToolbar.setTitle("示例课堂");
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // ButterKnife's unbind in onDestroyView sets the bound views to null, but the
                // WebView can still report progress after that, so the callback returns here.
                if (mSwipeRefreshLayout == null) {
                    return;
                }

                if (newProgress == MAX_PROCESS) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    // Turns the spinner on only once, so updates from 0 to 99 don't restart it.
                    if (!mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                }
            }
        });
        // Starts the first load here; later loads come from onRefresh.
        mCoursePlayMTPresenter.loadData();

        mSupperTimer = new SupperTimer();
        mSupperTimer.setOnTimerListener(this);
        return view;
    }

    @Override
    public void onRefresh() {
        mCoursePlayMTPresenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        if (courseType != null) {
            IAttendListener.start(getActivity(), courseType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
        IAttendListener.stop(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        // Stopping the timer keeps onFinish from finishing the activity after the view is gone.
        mSupperTimer.stop();
        IAttendListener.stop(getActivity());
    }


    @Override
    public void showLoading(String s) {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String message) {
        Toast.show(getContext(), message);
    }

    @Override
    public void setData(Course course, CourseMember courseMember) {
        mWebView.loadUrl(course.getMtPlayUrl());
        // Stopping and resetting first means a refresh restarts the countdown instead of running a
        // second one.
        mSupperTimer.stop();
        mSupperTimer.reset();
        if (course.getMtTokenExpire() > 0) {
            // The expiry is multiplied by 1000 to give the timer's max time, so 1800 becomes
            // 1,800,000.
            mSupperTimer.setMaxTime(course.getMtTokenExpire() * 1000L);
            mSupperTimer.start();
            // Only statuses 1 and 2 start attendance tracking and update courseType; any other
            // status leaves the previous courseType in place.
            if (1 == course.getStatus()) {
                courseType = 1;
                IAttendListener.start(getActivity(), 1);
            } else if (2 == course.getStatus()) {
                courseType = 2;
                IAttendListener.start(getActivity(), 2);
            }
        } else {
            // An expiry of zero or less ends play at once.
            onFinish();
        }
    }

    @Override
    public void onTick(long leftTime) {

    }

    @Override
    public void onFinish() {
        // Runs both when the countdown ends and when setData finds no valid expiry. It replaces
        // this screen with the course detail screen for the same id.
        mSupperTimer.stop();
        getActivity().finish();
        CourseDetailActivity.start(getContext(), (Long) getExtras().get(KEY_COURSE_ID));
    }
}
