/*
 * Fragment that lists course series, either for one user or for everyone, with a pull-to-refresh
 * header at the top. Arguments from the factory methods choose the user id and the package flag,
 * and both are handed to CourseSeriesRecyclerPresenter, whose loadData runs whenever a refresh
 * starts. The presenter answers through setData, hideLoading and showError. The list for everyone
 * starts loading as soon as the view is created, while a user's list waits until the fragment is
 * first visible.
 */
package com.norvatec.college.ui.base.serieslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseSeries;
import com.norvatec.college.ui.LazyFragment;
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.ui.base.SampleHeader;
import com.norvatec.college.ui.courses.series.CourseSeriesActivity;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.widget.PullRefreshLayout;

import java.util.List;

public class CourseSeriesRecyclerFragment extends LazyFragment implements ICourseSeriesRecyclerView {
    private static final String KEY_UID = "UID";
    private static final String KEY_IS_PACKAGE = "IS_PACKAGE";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_refresh_layout)
    PullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.no_data_view)
    TextView mNoDataView;
    Unbinder unbinder;
    private CourseSeriesRecyclerAdapter mCourseSeriesListAdapter;
    private CourseSeriesRecyclerPresenter mCourseSeriesListPresenter;
    /**
     * A value of zero or less means the list for everyone; newAllSeries stores -1.
     */
    private Integer mUid;

    public static CourseSeriesRecyclerFragment newAllSeries(boolean isPackage) {
        return newMySeries(-1, isPackage);
    }

    /**
     * putInt unboxes uid, so a null uid is not accepted.
     */
    public static CourseSeriesRecyclerFragment newMySeries(Integer uid, boolean isPackage) {
        CourseSeriesRecyclerFragment fragment = new CourseSeriesRecyclerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_UID, uid);
        bundle.putBoolean(KEY_IS_PACKAGE, isPackage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_series_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        Extras extras = getExtras();
        // If a key is absent, the defaults apply: -1 makes this the list for everyone, and
        // isPackage becomes false.
        mUid = extras.get(KEY_UID, -1);
        boolean isPackage = extras.get(KEY_IS_PACKAGE, false);
        mCourseSeriesListPresenter = new CourseSeriesRecyclerPresenter(this, mUid, isPackage);
        bindPresenter(mCourseSeriesListPresenter);

        mCourseSeriesListAdapter = new CourseSeriesRecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mCourseSeriesListAdapter);
        mCourseSeriesListAdapter.setOnItemClickListener((v, position) -> onItemClick(v, position));

        mPullRefreshLayout.setPullEdges(PullRefreshLayout.PullEdges.TOP);
        mPullRefreshLayout.setHeader(new SampleHeader(getContext()));
        // A pull starts a presenter load; hideLoading ends the refresh state once the presenter is
        // done.
        mPullRefreshLayout.setOnRefreshListener(() -> {
            this.mCourseSeriesListPresenter.loadData();
        });

        // With mUid at -1 (all series) the first refresh starts right away, and so does an mUid of
        // 0. A positive id defers the first refresh to onFirstVisible.
        if (mUid <= 0) {
            mPullRefreshLayout.callRefresh();
        }

        return view;
    }

    @Override
    public boolean onFirstVisible() {
        // Only user lists refresh here, because the list for everyone already refreshed in
        // onCreateView; this guard avoids a second load.
        if (mUid > 0) {
            mPullRefreshLayout.callRefresh();
        }

        return true;
    }

    private void onItemClick(View v, int position) {
        CourseSeries series = mCourseSeriesListAdapter.getItem(position);
        CourseSeriesActivity.start(getContext(), series);
    }

    /**
     * Switches the empty-state text and the list together, and passes the list on even when it is
     * empty, so the adapter's previous rows are replaced.
     */
    @Override
    public void setData(List courseSeriesList) {
        if (CollectionUtils.isEmpty(courseSeriesList)) {
            mNoDataView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mNoDataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        mCourseSeriesListAdapter.setDataCollection(courseSeriesList);
        mCourseSeriesListAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        mPullRefreshLayout.onFinishFreshAndLoad();
    }

    @Override
    public void showError(String errorMsg) {
        Toast.show(getContext(), errorMsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
