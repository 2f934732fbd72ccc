/*
 * Shows a pull-to-refresh list of course series, either for everyone (uid of 0 or less) or for one
 * user. The uid and package flag go from the arguments into CourseSeriesListPresenter, which
 * reports back through setData, hideLoading and showError. The all-series list loads as soon as
 * the view is created, while a user's list waits for onFirstVisible. Tapping a row opens
 * CourseSeriesActivity for that series.
 */
package com.norvatec.college.ui.courses.serieslist;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class CourseSeriesListFragment extends LazyFragment implements ICourseSeriesListView {

    private static final String KEY_IS_PACKAGE = "IS_PACKAGE";
    private static final String KEY_UID = "UID";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_refresh_layout)
    PullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.no_data_view)
    TextView mNoDataView;

    private CourseSeriesListPresenter mCourseSeriesListPresenter;
    private CourseSeriesListAdapter mCourseSeriesListAdapter;
    Unbinder unbinder;
    private Integer mUid;

    public static CourseSeriesListFragment newAllSeries(boolean isPackage) {
        // A uid of -1 selects all series.
        return newMySeries(-1, isPackage);
    }

    public static CourseSeriesListFragment newMySeries(Integer uid, boolean isPackage) {
        CourseSeriesListFragment fragment = new CourseSeriesListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_UID, uid);
        bundle.putBoolean(KEY_IS_PACKAGE, isPackage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_course_series_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        Extras extras = getExtras();
        // A missing uid defaults to -1, which means all series.
        mUid = extras.get(KEY_UID, -1);
        boolean isPackage = extras.get(KEY_IS_PACKAGE, false);
        mCourseSeriesListPresenter = new CourseSeriesListPresenter(this, mUid, isPackage);
        bindPresenter(mCourseSeriesListPresenter);
        mCourseSeriesListAdapter = new CourseSeriesListAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mCourseSeriesListAdapter);
        mCourseSeriesListAdapter.setOnItemClickListener(this::onItemClick);
        mPullRefreshLayout.setPullEdges(PullRefreshLayout.PullEdges.TOP);
        mPullRefreshLayout.setHeader(new SampleHeader(getContext()));
        // Every pull reloads the whole list through the presenter.
        mPullRefreshLayout.setOnRefreshListener(() -> mCourseSeriesListPresenter.loadData());
        // The all-series list loads right away; a user's list is deferred to onFirstVisible.
        if (mUid <= 0) {
            mPullRefreshLayout.callRefresh();
        }
        return view;
    }

    @Override
    public boolean onFirstVisible() {
        // This is where a positive uid triggers its first load.
        if (mUid > 0) {
            mPullRefreshLayout.callRefresh();
        }
        return true;
    }

    private void onItemClick(View view, int position) {
        CourseSeries courseSeries = mCourseSeriesListAdapter.getItem(position);
        CourseSeriesActivity.start(getContext(), courseSeries);
    }

    @Override
    public void setData(List data) {
        // Null or empty data shows the no-data view and hides the list. The adapter still receives
        // the data, so old rows are cleared.
        if (CollectionUtils.isEmpty(data)) {
            mNoDataView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mNoDataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        mCourseSeriesListAdapter.setDataCollection(data);
        mCourseSeriesListAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        // Ends the refresh animation started by callRefresh or by the user's pull.
        mPullRefreshLayout.onFinishFreshAndLoad();
    }

    @Override
    public void showError(String error) {
        Toast.show(getContext(), error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the bound view fields are null.
        unbinder.unbind();
    }
}
