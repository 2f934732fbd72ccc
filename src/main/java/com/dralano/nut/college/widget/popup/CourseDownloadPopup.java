/*
 * A bottom popup that lists a course's lessons for offline caching. It lets the user pick a
 * download bitrate, start or pause a single lesson, cache every eligible lesson at once, open a
 * lesson's detail page, or jump to the cached-video page. The caller passes course data and
 * already-downloaded records through the public setters, either before or after onCreate() builds the
 * views. Any lists held at build time are pushed into the adapter there. After downloads start,
 * loadDownloadedCourses re-queries DownloadManager and hands the fresh records to the adapter
 * through setAllDownloadSingleCourseData. The bitrate field is shared by every save, so a change
 * affects only downloads started after it.
 */
package com.dralano.nut.college.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easefun.polyvsdk.PolyvBitRate;
import com.lxj.xpopup.core.BottomPopupView;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.CourseListMultiItemAdapter;
import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.CourseListBean;
import com.dralano.nut.college.bean.SquirrelCourseLiveBean;
import com.dralano.nut.college.db.entity.SingleCourseEntity;

import java.util.ArrayList;
import java.util.List;

import app.core.common.util.ListUtil;
import com.dralano.nut.college.db.CourseDatabase;
import app.main.feature.core.download.DownloadManager;
import app.navigation.PageNavigator;
import app.rx.SchedulerTransformer;

import com.lxj.xpopup.animator.PopupAnimator;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.functions.Consumer;

/**
 * 描述：单课缓存下载dialog
 */
public class CourseDownloadPopup extends BottomPopupView {
    public TextView selectAllButton;
    public RecyclerView recyclerView;
    public CourseListMultiItemAdapter adapter;
    /**
     * Kept for building the divider drawable and for the PageNavigator calls.
     */
    public final Context context;
    public int courseId;
    public int courseType;
    /**
     * Needed by every save and by item navigation; downloadAllCourses and onCourseStarted do
     * nothing while it is null.
     */
    public CourseDetailsBean courseDetails;
    /**
     * Download records matched against list items by comparing singleCourseId with the item's
     * squirrel course id.
     */
    public List<SingleCourseEntity> downloadedCourses;

    /**
     * Starts as an empty list so the emptiness checks have something to test; setCourseData
     * replaces it only with a non-empty list.
     */
    public List<CourseListBean> courseList = new ArrayList<>();
    /**
     * Tracks whether the bitrate choice layout is shown; only the value label's click handler
     * flips it.
     */
    public boolean bitrateMenuOpen = false;
    // 3 = 超清, 2 = 高清, 1 = 流畅
    public int bitrate = 3;

    public CourseDownloadPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.course_download_dialog_layout;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final TextView valueText = (TextView) findViewById(R.id.course_download_dialog_cache_bitrate_value);
        final LinearLayout layout = (LinearLayout) findViewById(R.id.course_download_dialog_cache_bitrate_layout);
        final TextView scButton = (TextView) findViewById(R.id.course_download_dialog_cache_bitrate_sc);
        final TextView hdButton = (TextView) findViewById(R.id.course_download_dialog_cache_bitrate_hd);
        final TextView fluButton = (TextView) findViewById(R.id.course_download_dialog_cache_bitrate_flu);

        // Each run of this method resets the choice to 3 and the matching label, so an earlier
        // pick is not carried into a rebuilt view.
        scButton.setSelected(true);
        hdButton.setSelected(false);
        fluButton.setSelected(false);
        bitrate = 3;
        valueText.setText("超清");

        valueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is set from the old flag value before the flag flips: a closed menu
                // (false) becomes VISIBLE and the flag becomes true.
                layout.setVisibility(bitrateMenuOpen ? View.GONE : View.VISIBLE);
                bitrateMenuOpen = !bitrateMenuOpen;
            }
        });

        scButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three handlers keep exactly one button selected and keep bitrate and label
                // in step; saves read bitrate when they run, not when the list was built.
                scButton.setSelected(true);
                hdButton.setSelected(false);
                fluButton.setSelected(false);
                bitrate = 3;
                valueText.setText("超清");
            }
        });

        hdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scButton.setSelected(false);
                hdButton.setSelected(true);
                fluButton.setSelected(false);
                bitrate = 2;
                valueText.setText("高清");
            }
        });

        fluButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scButton.setSelected(false);
                hdButton.setSelected(false);
                fluButton.setSelected(true);
                bitrate = 1;
                valueText.setText("流畅");
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.course_download_dialog_list);
        final DividerItemDecoration itemDecoration =
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_12dp));
        recyclerView.addItemDecoration(itemDecoration);
        selectAllButton = (TextView) findViewById(R.id.course_download_dialog_cache_all);
        final TextView cachedVideoButton = (TextView) findViewById(R.id.course_download_dialog_cached_video);

        adapter = new CourseListMultiItemAdapter(true);
        // 设置按钮点击事件监听器
        adapter.setCourseButtonListener(new CourseListMultiItemAdapter.CourseButtonListener() {
            @Override
            public void onCoursePaused(@NonNull final CourseListBean bean) {

                // Pausing is addressed by the lesson's squirrel course id, the same key used when
                // saving.
                DownloadManager.getInstance()
                        .pauseCourse(bean.getSquirrel_course_id());
            }

            @Override
            public void onCourseResumed(@NonNull final CourseListBean bean) {

                DownloadManager.getInstance()
                        .startDownload(bean.getSquirrel_course_id());
            }

            @Override
            public void onCourseStarted(@NonNull final CourseListBean bean) {
                // Without course details there is nothing to save, so the start request is ignored
                // and no reload happens.
                if (courseDetails != null) {
                    // The save is queued on the view's message queue, and the reload runs after it.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            DownloadManager.getInstance()
                                    .saveCourse(courseDetails, courseId, courseType, bean, bean.getSquirrel_course_id(),bitrate);
                            loadDownloadedCourses();
                        }
                    });
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                // Only items of type 1 react to taps; other item types fall through untouched,
                // matching the type-1 filter in downloadAllCourses.
                if (CourseDownloadPopup.this.adapter.getData().get(i).getItemType() == 1) {
                    CourseListBean courseListBean = CourseDownloadPopup.this.adapter.getItem(i);
                    // The current bitrate is stamped on the bean before any navigation.
                    courseListBean.setBitrate(bitrate);
                    boolean isDownLoad = false;
                    // Finds the first record for this lesson whose status is STATUS_COMPLETED. A
                    // hit opens the detail page with the record's local polyvId and stored
                    // bitrate, and the loop stops there.
                    for (SingleCourseEntity entity : downloadedCourses != null ? downloadedCourses : new ArrayList<SingleCourseEntity>()) {
                        if (entity.singleCourseId.intValue() == courseListBean.getSquirrel_course_id()
                                && entity.status.intValue() == SingleCourseEntity.STATUS_COMPLETED.intValue()) {
                            PageNavigator.openSingleClassDetailsWithName(context, entity.singleCourseId.intValue(), courseType,
                                    courseId, entity.polyvId, entity.bitrate.intValue(), false, 0, false, courseDetails,courseListBean.getName());
                            isDownLoad = true;
                            break;
                        }
                    }
                    // With no completed record, the page opens with an empty video id and
                    // PolyvBitRate.ziDong's number. The type and id for this call come from
                    // courseDetails rather than from the courseType and courseId fields.
                    if (!isDownLoad) {
                        if (courseListBean.getSquirrel_course_type() != 1 && courseListBean.getSquirrel_course_type() == 3) {
                            ListUtil.isEmptyText(courseListBean.getPolyv_vid());
                        }
                        PageNavigator.openSingleClassDetailsWithName(context, courseListBean.getSquirrel_course_id(), courseDetails.getSquirrel_course_type(),
                                courseDetails.getId(), "", PolyvBitRate.ziDong.getNum(), false, 0, false, courseDetails,courseListBean.getName());
                    }
                    dismiss();
                }
            }
        });

        // Lists handed to the setters before the view existed are applied here: download records
        // first, then the course list, and only then is the adapter attached.
        if (!ListUtil.isEmptyCollection(downloadedCourses)) {
            adapter.replaceCoursesSilently(downloadedCourses);
        }
        // 载入数据
        if (!ListUtil.isEmptyCollection(courseList)) {
            adapter.setList(courseList);
        }
        // 为回收列表视图绑定适配器
        recyclerView.setAdapter(adapter);
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted, so the bulk download runs after the click dispatch returns.
                post(new Runnable() {
                    @Override
                    public void run() {
                        downloadAllCourses();
                    }
                });
            }
        });
        cachedVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openCacheCourse(context, courseId);
                dismiss();
            }
        });


        findViewById(R.id.course_download_dialog_close_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * May be called before or after onCreate(); the adapter is fed only once it exists, otherwise onCreate()
     * picks courseList up. A null or empty list leaves the previous list in place, while the ids
     * and details are always overwritten.
     */
    public void setCourseData(int courseId, int courseType, CourseDetailsBean details, List<CourseListBean> courseList) {
        this.courseId = courseId;
        this.courseType = courseType;
        this.courseDetails = details;
        if (!ListUtil.isEmptyCollection(courseList)) {
            this.courseList = courseList;
            if (adapter != null) {
                adapter.setList(courseList);
            }
        }
    }

    /**
     * Unlike setCourseData, this touches the adapter unguarded, so it relies on onCreate() having run.
     */
    public void updateDownloadedCourses(List<SingleCourseEntity> courses) {
        downloadedCourses = courses;
        adapter.replaceCoursesSilently(courses);
        adapter.notifyDataSetChanged();
    }

    /**
     * Compares counts only. For example, 10 list items and 10 records disable the button, and 10
     * items with 7 records enable it. If either list is empty, or the button has not been found
     * yet, the enabled state is left as it was.
     */
    public void updateSelectAllState() {
        if (!ListUtil.isEmptyCollection(courseList)
                && !ListUtil.isEmptyCollection(downloadedCourses)) {
            if (selectAllButton != null) {
                if (courseList.size() == downloadedCourses.size()) {
                    selectAllButton.setEnabled(false);
                } else {
                    selectAllButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Walks courseList and caches every eligible type-1 item. Items with no existing record are
     * saved at the current bitrate. Items that already have a record go through updateCourse with
     * that record, so no second entry is created. Nothing runs when the list is empty or
     * courseDetails is null.
     */
    private void downloadAllCourses() {
        if (!ListUtil.isEmptyCollection(courseList) && courseDetails != null) {
            for (int i = 0; i < courseList.size(); i++) {
                CourseListBean thisCourse = courseList.get(i);
                int sType = thisCourse.getSquirrel_course_type();
                SquirrelCourseLiveBean sLive = thisCourse.getSquirrel_course_live();
                // 类型1需要回放地址，类型3需要视频id或回放地址，其他类型都可以缓存
                boolean canInsertAble = true;
                if (sType == 1) {
                    // Example: a type 1 item with a live bean but an empty record url is skipped,
                    // while a type 3 item with a polyv vid and no live bean is cached.
                    canInsertAble = sLive != null && !ListUtil.isEmptyText(sLive.getRecord_url());
                } else if (sType == 3) {
                    canInsertAble = !ListUtil.isEmptyText(thisCourse.getPolyv_vid())
                            || (sLive != null && !ListUtil.isEmptyText(sLive.getRecord_url()));
                }
                if (canInsertAble && thisCourse.getItemType() == 1) {
                    // A database lookup per item decides between creating a record and updating
                    // the one found.
                    SingleCourseEntity entity = CourseDatabase.getInstance(getContext()).findSingleCourse(thisCourse.getSquirrel_course_id());
                    if (entity == null) {
                        DownloadManager.getInstance().saveCourse(courseDetails, courseId, courseType, thisCourse, thisCourse.getSquirrel_course_id(),bitrate);
                    } else {
                        DownloadManager.getInstance().updateCourse(courseDetails, courseId, courseType, entity);
                    }
                }
            }
            // The button is disabled as soon as the loop has issued its saves; the reload 300 ms
            // later refreshes the adapter from DownloadManager.
            selectAllButton.setEnabled(false);
            selectAllButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadDownloadedCourses();
                }
            }, 300);
        }
    }

    private void loadDownloadedCourses() {
        // Records are fetched by courseId, passed through SchedulerTransformer, and the resulting
        // list is handed to setAllDownloadSingleCourseData.
        DownloadManager.getInstance().getCoursesByType(courseId)
                .compose(new SchedulerTransformer<>())
                .subscribe((Consumer<List<SingleCourseEntity>>) result -> setAllDownloadSingleCourseData(result));
    }

    /**
     * The field is always overwritten, even with null, but the adapter is refreshed only with a
     * non-null list once it exists.
     */
    public void setAllDownloadSingleCourseData(List<SingleCourseEntity> singleCourseEntities) {
        downloadedCourses = singleCourseEntities;
        if (adapter != null && singleCourseEntities != null) {
            adapter.replaceCourses(singleCourseEntities);
        }
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }
}
