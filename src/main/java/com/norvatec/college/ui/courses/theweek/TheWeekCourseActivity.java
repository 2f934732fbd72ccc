/*
 * Lists the signed-in user's courses for the current week, with pull-to-refresh from the top edge.
 * Each refresh calls the presenter's loadData, which reports back on the main thread through
 * setData, hideLoading and showError. Clicking a row opens that course's detail. The first load
 * starts at the end of onCreate, when the refresh is triggered from code.
 */
package com.norvatec.college.ui.courses.theweek;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatec.college.R;
import com.norvatec.college.common.CommonUtils;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.base.SampleHeader;
import com.norvatec.college.ui.courses.CourseAdapter;
import app.util.DateUtils;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.widget.PullRefreshLayout;
import com.norvatec.college.widget.Toolbar;

import java.util.List;

public class TheWeekCourseActivity extends BaseActivity implements ITheWeekCourseView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.pull_refresh_layout)
    PullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private CourseAdapter mAdapter;
    private TheWeekCoursePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theweek_course);
        ButterKnife.bind(this);

        // The presenter must exist before the refresh listener fires, including the refresh
        // triggered at the end of onCreate.
        mPresenter = new TheWeekCoursePresenter(this);
        // 设置下拉刷新
        mPullRefreshLayout.setPullEdges(PullRefreshLayout.PullEdges.TOP);
        mPullRefreshLayout.setHeader(new SampleHeader(this));
        mPullRefreshLayout.setOnRefreshListener(() -> mPresenter.loadData());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new CourseAdapter();
        // open course detail
        mAdapter.setOnItemClickListener((view, position) ->
                CommonUtils.startCourseDetail(TheWeekCourseActivity.this, mAdapter.getItem(position)));
        // The adapter is attached before the refresh is triggered below, so the loaded data has a
        // list to fill.
        mRecyclerView.setAdapter(mAdapter);
        // refresh data
        mPullRefreshLayout.callRefresh();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TheWeekCourseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setData(List<Course> courseList) {
        mAdapter.setDataCollection(courseList);
        // Passes the time from DateUtils.getTimesnight to the adapter in milliseconds. It is
        // computed again on every load, so it follows the current day.
        mAdapter.setNextDayTime(DateUtils.getTimesnight().getTime());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        mPullRefreshLayout.onFinishFreshAndLoad();
    }

    @Override
    public void showError(String t) {
        // The text comes from the error's message and may be null when the error carries none.
        Toast.show(this, t);
    }
}
