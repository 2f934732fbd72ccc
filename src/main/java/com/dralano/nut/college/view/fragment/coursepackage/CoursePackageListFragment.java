/*
 * Shows a course package's lessons in a recycler view, or an empty-state layout when there are
 * none, and opens a download popup from the left text view. showCourseList stores the package
 * context in fields that the download click handler and the item click listener read later, so
 * those clicks do nothing useful until it has run. Download records come from
 * DownloadManager.querySingleCourses(listId) and are pushed into the popup when it opens and again
 * whenever a single-lesson download or delete event arrives. onResume stamps a time that is used
 * to report how long the user stayed before tapping a lesson.
 */
package com.dralano.nut.college.view.fragment.coursepackage;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.lib_common.base.BaseLazyFragment;
import com.dralano.lib_common.event.Subscribe;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.CourseListMultiItemAdapter;
import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.CourseListBean;
import com.dralano.nut.college.bean.CourseListDataBean;
import com.dralano.nut.college.bean.event.SingleCourseDeleteEvent;
import com.dralano.nut.college.bean.event.SingleCourseDownloadEvent;
import com.dralano.nut.college.databinding.FragmentCoursePackageListLayoutBinding;
import com.dralano.nut.college.db.entity.SingleCourseEntity;
import com.dralano.nut.college.widget.popup.CourseDownloadPopup;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.startup.UserPrefs;
import app.mvp.LoadView;
import app.mvp.ViewPresenter;
import app.util.DateUtils;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import app.main.feature.core.download.DownloadManager;
import app.navigation.PageNavigator;
import app.rx.SchedulerTransformer;
import app.stats.UmengStats;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;

public class CoursePackageListFragment extends BaseLazyFragment<FragmentCoursePackageListLayoutBinding, LoadView, ViewPresenter<LoadView>> {
    public static CoursePackageListFragment newInstance() {
        CoursePackageListFragment fragment = new CoursePackageListFragment();
        return fragment;
    }

    public CourseListMultiItemAdapter adapter;
    public List<CourseListBean> courseList;
    public int courseType;
    public int listId;
    public boolean isShared;
    public CourseDetailsBean courseDetails;
    public CourseListDataBean courseListData;
    public CourseDownloadPopup downloadPopup;

    /**
     * Written by onResume and stays 0 until the first resume; the item click subtracts it from the
     * current time.
     */
    public long resumeTimeMillis = 0;

    @Override
    public void initData() {
        bindDownloadClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_package_list_layout;
    }

    private void bindDownloadClick() {
        // throttleFirst ignores further taps within one second of the first, so a quick double tap
        // runs one query and opens one popup.
        addDisposable(RxView.clicks(binding.leftTextView)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(click -> {
                // Each guard returns silently: the user must be logged in, and courseList,
                // courseDetails and courseListData must already have been set by showCourseList.
                if (!UserPrefs.getInstance().isLoggedIn()) {
                    return;
                }
                if (ListUtil.isEmpty(courseList)) {
                    return;
                }
                if (courseDetails == null || courseListData == null) {
                    return;
                }
                // A new popup is built on every accepted tap and replaces the field, so later
                // download events update only the most recent popup.
                downloadPopup = new CourseDownloadPopup(context);
                // The popup is filled with the stored download records and course data before it
                // is shown, so it opens with its selection state already computed.
                addDisposable(DownloadManager.getInstance().querySingleCourses(listId)
                        .compose(new SchedulerTransformer<>())
                        .subscribe(list -> {
                            //  初始化
                            updateDownloadData(list);
                            downloadPopup.setCourseData(listId, courseType, courseDetails, courseList);
                            new XPopup.Builder(activity)
                                    .asCustom(downloadPopup)
                                    .show();
                        })
                );
            })
        );
    }

    public void updateDownloadData(List<SingleCourseEntity> list) {
        // Does nothing while no popup exists, so download events that arrive before the first tap
        // are dropped; the popup rereads the records when it is opened.
        if (downloadPopup != null) {
            downloadPopup.setAllDownloadSingleCourseData(list);
            // Runs after the new records are set so the select-all state is computed from them.
            downloadPopup.updateSelectAllState();
        }
    }

    /**
     * Hides the list, the title and the download entry, and shows the content layout in their
     * place.
     */
    public void showEmptyView() {
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);

        binding.rightTextView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.leftTextView.setVisibility(View.GONE);

        // Clearing first means repeated calls leave exactly one empty-state view in the content
        // layout.
        binding.contentLayout.removeAllViews();

        View noCourseView = View.inflate(context, R.layout.layout_no_course_list, null);

        binding.contentLayout.addView(noCourseView);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying and nulling the popup makes later updateDownloadData calls skip it.
        if (downloadPopup != null) {
            downloadPopup.destroy();
            downloadPopup = null;
        }
        adapter = null;
        DownloadManager.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
    }

    @Subscribe
    public void onSingleCourseDownloadEvent(SingleCourseDownloadEvent event) {
        LogUtils.log(tag, "单节课下载成功，更新AllDownloadSingleCourseData");
        // Reloads every record for the current listId instead of patching the one lesson that
        // finished.
        loadAllDownloadData(listId);
    }

    @Subscribe
    public void onSingleCourseDeleteEvent(SingleCourseDeleteEvent event) {
        //  全部重新加载
        loadAllDownloadData(listId);
    }

    public void loadAllDownloadData(int listId) {
        addDisposable(DownloadManager.getInstance().querySingleCourses(listId)
                .compose(new SchedulerTransformer<>())
                .subscribe(this::updateDownloadData)
        );
    }

    public void showCourseList(List<CourseListBean> courseList,
                               int courseType,
                               int listId,
                               boolean isShared,
                               CourseDetailsBean courseDetails,
                               ActivityResultLauncher launcher,
                               boolean isShowNoOpenText,
                               boolean isShowNoBuyText,
                               CourseListDataBean courseListData) {

        // These visibilities assume a non-empty list; the empty branch below overrides them
        // through showEmptyView.
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);

        binding.rightTextView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.VISIBLE);


        this.courseList = courseList;
        this.courseType = courseType;
        this.listId = listId;
        this.isShared = isShared;
        this.courseDetails = courseDetails;
        this.courseListData = courseListData;

        // Even when the list is empty, the code continues to set the title and attach an adapter.
        if (ListUtil.isEmpty(courseList)) {
            showEmptyView();
        } else {
            //  有课程
            binding.leftTextView.setVisibility((isShowNoOpenText || isShowNoBuyText) ? View.GONE : View.VISIBLE);
        }

        // courseDetails is dereferenced here, so it must not be null; a missing title becomes an
        // empty string.
        binding.rightTextView.setText(ListUtil.isEmpty(courseDetails.getCourse_list_title()) ? "" : courseDetails.getCourse_list_title());

        DividerItemDecoration dropDivider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dropDivider.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_8dp_transparent));
        binding.recyclerView.addItemDecoration(dropDivider);

        // The field is reassigned on each call, and the click listener reads the current field
        // rather than its own adapter parameter.
        adapter = new CourseListMultiItemAdapter(false);

        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //  单节课条目
                if (((CourseListBean) CoursePackageListFragment.this.adapter.getData().get(position)).getItemType() == 1) {
                    final CourseListBean bean = (CourseListBean) CoursePackageListFragment.this.adapter.getData().get(position);
                    String pageName = "单节课_{" + bean.getId() + "}";
                    // courseType 2 selects one label and any other value selects the other; for
                    // example, courseType 2 with listId 15 gives "专题课_{15}".
                    String refference = (courseType == 2 ? "专题课" : "体系课") + "_{" + listId + "}";
                    // Dwell time is measured from the last onResume; for example, a tap 12500 ms
                    // after resume passes 12500 ms to DateUtils for conversion to seconds.
                    long millis = System.currentTimeMillis() - resumeTimeMillis;
                    long timeValueInS = DateUtils.millisToSeconds(millis);
                    UmengStats.trackPageView(pageName, refference, String.valueOf(timeValueInS));
                    // The launcher is passed along so the lesson details page can return a result
                    // to whoever supplied it.
                    PageNavigator.openSingleClassDetailsForResult(context, bean.getId(), courseType, listId, bean.getPolyv_vid(), bean.getBitrate(), false, 0, isShared, courseDetails, launcher);
                }
            }
        });

        // The data is set after the listener is attached, so every item shown already responds to
        // taps.
        adapter.setList(courseList);


    }
}
