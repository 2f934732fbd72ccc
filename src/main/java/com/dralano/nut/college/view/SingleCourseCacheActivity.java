/*
 * Shows a list of cached single courses passed in by the launching intent, and lets the user pause
 * or resume their downloads, open finished ones, and delete them one at a time or in batches.
 * initView reads the intent, seeds the adapter and wires tap and long-press handling, and
 * bindClicks wires the header and bottom buttons. The button labels double as state: the edit
 * button's text decides whether edit mode is entered or left, and the pause/start-all label
 * decides which bulk action runs. updateBottomBar and setEditMode keep the bars consistent after
 * taps, download events and delete events. onDestroy releases the adapter, list and RxJava
 * subscriptions.
 */
package com.dralano.nut.college.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.event.Subscribe;
import app.util.JsonUtils;
import com.dralano.lib_common.toast.ToastUtils;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.SingleCourseCacheAdapter;
import com.dralano.nut.college.bean.SquirrelCourseLiveBean;
import com.dralano.nut.college.bean.SquirrelCoursewareBean;
import com.dralano.nut.college.bean.event.SingleCourseDeleteEvent;
import com.dralano.nut.college.bean.event.SingleCourseDownloadEvent;
import com.dralano.nut.college.databinding.ActivityCachingCourseLayoutBinding;
import com.dralano.nut.college.db.CourseDatabase;
import com.dralano.nut.college.db.entity.SingleCourseEntity;
import app.main.feature.core.download.DownloadManager;
import app.college.contract.CoursePlaceholderContract;
import app.college.presenter.SingleCourseDeletePresenter;
import app.course.cache.ConfirmDeleteListener;
import app.navigation.PageNavigator;
import app.rx.SchedulerTransformer;
import com.dralano.nut.college.widget.popup.ConfirmPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SingleCourseCacheActivity extends BaseActivity<ActivityCachingCourseLayoutBinding, CoursePlaceholderContract.CoursePlaceholderView, SingleCourseDeletePresenter>
        implements CoursePlaceholderContract.CoursePlaceholderView {

    /**
     * Null once onDestroy has run, which the delayed bottom-bar refresh checks for.
     */
    public SingleCourseCacheAdapter adapter;
    /**
     * Course type id from the intent, forwarded to the delete popup and to the detail page.
     */
    public int typeId;
    /**
     * Intent-supplied courses that seed the adapter; cleared and nulled in onDestroy.
     */
    public ArrayList<SingleCourseEntity> courseList = new ArrayList<>();
    /**
     * Cache mode from the intent; the value 2 keeps the pause/start-all bar hidden.
     */
    public int cacheType;
    /**
     * Created in initView; holds the download-list fetches started by the pause/start-all button
     * and is disposed in onDestroy.
     */
    public CompositeDisposable disposables;

    @Override
    public int getLayoutId() {
        return R.layout.activity_caching_course_layout;
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.caching_course_immersion_status_bar_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        disposables = new CompositeDisposable();
        // Result code 1 is set up front so that every exit returns it, whatever happened on this screen.
        setResult(1);
        // Missing int extras fall back to 0, so a screen opened without "type" behaves as a non-2
        // mode.
        cacheType = getIntent().getIntExtra("type", 0);
        typeId = getIntent().getIntExtra("typeId", 0);
        String courseName = getIntent().getStringExtra("title");
        courseList = (ArrayList<SingleCourseEntity>) getIntent().getSerializableExtra("list");

        // For type 2 the edit button starts invisible, but updateBottomBar just below overrides
        // this: a non-empty list makes it visible for every type and an empty list makes it
        // invisible.
        if (cacheType == 2) {
            mBinding.editText.setVisibility(View.INVISIBLE);
        } else {
            mBinding.editText.setVisibility(View.VISIBLE);
        }
        updateBottomBar(courseList);
        mBinding.titleText.setText(courseName);
        bindClicks();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, RecyclerView.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_16dp_white));
        mBinding.cachedRecyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new SingleCourseCacheAdapter();
        adapter.setCacheStatus(cacheType);
        mBinding.cachedRecyclerView.setAdapter(adapter);
        // Both the adapter's entity list and its displayed data start from the same intent list.
        adapter.setEntityList(courseList);
        adapter.setList(courseList);
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter quickAdapter, @NonNull View view, int position) {
                // Long-press opens the single-course delete popup only outside edit mode;
                // returning true consumes the gesture either way, so it is not also treated as a
                // tap.
                if (!adapter.getEditMode()) {
                    SingleCourseEntity courseEntity = adapter.getData().get(position);
                    mPresenter.showDeletePopup(mActivity, view, courseEntity, typeId);
                }
                return true;
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter quickAdapter, @NonNull View view, int position) {
                SingleCourseEntity courseEntity = adapter.getItem(position);
                // In edit mode a tap toggles the row's selection in place on the adapter's
                // selected list, then redraws only that row.
                if (adapter.getEditMode()) {
                    ArrayList<SingleCourseEntity> selectedList = adapter.getSelectedItems();
                    if (selectedList.contains(courseEntity)) {
                        selectedList.remove(courseEntity);
                    } else {
                        selectedList.add(courseEntity);
                    }
                    adapter.notifyItemChanged(position);
                    // Labels follow the count. For example, with 3 rows and 3 selected, the button
                    // reads "取消全选" (deselect all); with 2 of 3 it reads "全选".
                    if (selectedList.size() == adapter.getItemCount()) {
                        mBinding.selectAllButton.setText("取消全选");
                    } else {
                        mBinding.selectAllButton.setText("全选");
                    }
                    // Zero selected shows a grey plain "删除"; two selected shows a red "删除（2）".
                    if (selectedList.size() == 0) {
                        mBinding.deleteButton.setTextColor(getResources().getColor(R.color.color_DDDDDD));
                        mBinding.deleteButton.setText("删除");
                    } else {
                        mBinding.deleteButton.setTextColor(getResources().getColor(R.color.color_EA6A59));
                        mBinding.deleteButton.setText(String.format(Locale.getDefault(), "删除（%d）", selectedList.size()));
                    }
                } else {
                    // Status is read fresh from the database rather than from the list item, since
                    // the item may have been loaded before the download progressed.
                    SingleCourseEntity entity = CourseDatabase.getInstance(mContext).querySingleCourse(courseEntity.singleCourseId);
                    if (entity != null) {
                        // A completed download opens the detail page for the course's id, package
                        // type, video id and bitrate, using this screen's typeId.
                        if (entity.status.longValue() == SingleCourseEntity.STATUS_COMPLETED.intValue()) {
                            SquirrelCourseLiveBean liveBean = JsonUtils.getGson().fromJson(courseEntity.squirrel_course_live, new TypeToken<SquirrelCourseLiveBean>() {
                            }.getType());
                            ArrayList<SquirrelCoursewareBean> coursewareList = JsonUtils.getGson().fromJson(courseEntity.squirrel_courseware, new TypeToken<List<SquirrelCoursewareBean>>() {
                            }.getType());
                            PageNavigator.openSingleClassDetailsWithName(mContext,
                                    courseEntity.singleCourseId,
                                    courseEntity.packageType,
                                    typeId,
                                    courseEntity.polyvId,
                                    courseEntity.bitrate,
                                    true,
                                    0,
                                    false,
                                    null,
                                    courseEntity.singleCourseName);
                        } else {
                            // A paused course is resumed; a downloading or waiting one is paused.
                            // Any other status leaves the download alone and only refreshes the
                            // bar after the delay.
                            if (entity.status.longValue() == SingleCourseEntity.STATUS_PAUSE.intValue()) {
                                DownloadManager.getInstance().startDownload(courseEntity.singleCourseId);
                            } else if (entity.status.longValue() == SingleCourseEntity.STATUS_DOWNLOAD.intValue()
                                    || entity.status.longValue() == SingleCourseEntity.STATUS_WAIT.intValue()) {
                                DownloadManager.getInstance().pauseDownload(courseEntity.singleCourseId.intValue());
                            }
                            // Give the download state time to change before refreshing the bottom bar
                            mBinding.backImage.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The runnable can fire after onDestroy has nulled the
                                    // adapter, so it stops instead of touching released state.
                                    if (adapter == null) {
                                        return;
                                    }
                                    updateBottomBar(adapter.getData());
                                }
                            }, 222);
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the pause/start-all bar and the edit button from the given list. An empty list
     * hides the bar and makes the edit button invisible. For example, statuses [downloading,
     * paused] end as "全部开始" (start all), and [downloading, waiting] stay "全部暂停" (pause all).
     */
    private void updateBottomBar(List<SingleCourseEntity> list) {
        if (!ListUtil.isEmpty(list)) {
            // The bar appears only when cacheType is not 2, but the edit button below shows for
            // any non-empty list.
            if (cacheType == 2) {
                mBinding.cachedLayout.setVisibility(View.GONE);
            } else {
                mBinding.cachedLayout.setVisibility(View.VISIBLE);
            }
            mBinding.editText.setVisibility(View.VISIBLE);
            mBinding.cachedButton.setText("全部暂停");
            mBinding.cachedIconImage.setImageResource(R.drawable.cache_course_start_icon);
            // A single paused course switches the toggle to "start all"
            for (SingleCourseEntity entity : list) {
                if (entity.status.intValue() == SingleCourseEntity.STATUS_PAUSE.intValue()) {
                    mBinding.cachedButton.setText("全部开始");
                    mBinding.cachedIconImage.setImageResource(R.drawable.cache_course_pause_icon);
                    break;
                }
            }
        } else {
            mBinding.cachedLayout.setVisibility(View.GONE);
            mBinding.editText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every button stream uses throttleFirst(1 s), so repeat taps within a second of the first are
     * dropped.
     */
    @SuppressLint("CheckResult")
    private void bindClicks() {
        addSubscription(RxView.clicks(mBinding.backImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> SingleCourseCacheActivity.this.finish()));

        addSubscription(RxView.clicks(mBinding.editText).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                v -> {
                    // The visible label is the edit-mode flag. "编辑" means not editing, so the tap
                    // enters edit mode by swapping the bulk-download bar for the selection bar.
                    if (mBinding.editText.getText().toString().equals("编辑")) {
                        mBinding.editText.setText("取消");
                        mBinding.editText.setTextColor(getResources().getColor(R.color.color_0E85F2));
                        mBinding.cachedLayout.setVisibility(View.GONE);
                        mBinding.editLayout.setVisibility(View.VISIBLE);
                        mBinding.editLineView.setVisibility(View.VISIBLE);
                        adapter.setEditMode(true);
                    } else {
                        // Leaving edit mode through the cancel label passes false, so the bar's
                        // visibility is restored by cacheType without rebuilding it from the list.
                        setEditMode(false);
                    }
                    // A full redraw is needed because every row changes its selection display when
                    // the mode flips.
                    adapter.notifyDataSetChanged();
                }
        ));

        addSubscription(RxView.clicks(mBinding.cachedLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                v -> {
                    // Captured before the asynchronous fetch; pauseAll and startAll act on these
                    // displayed rows, while the fetched list only refreshes the adapter's entity
                    // list.
                    List<SingleCourseEntity> datas = adapter.getData();
                    Disposable disposable = DownloadManager.getInstance().getDownloadList().compose(new SchedulerTransformer()).subscribe(new Consumer<List<SingleCourseEntity>>() {
                        @Override
                        public void accept(List<SingleCourseEntity> list) {
                            adapter.setEntityList(list);
                            // The label, not the fetched statuses, picks the action: "全部暂停" pauses
                            // everything and flips the label to "全部开始", and the other label does
                            // the reverse.
                            if (mBinding.cachedButton.getText().toString().equals("全部暂停")) {
                                mBinding.cachedButton.setText("全部开始");
                                mBinding.cachedIconImage.setImageResource(R.drawable.cache_course_pause_icon);
                                DownloadManager.getInstance().pauseAll(datas);
                            } else {
                                mBinding.cachedButton.setText("全部暂停");
                                mBinding.cachedIconImage.setImageResource(R.drawable.cache_course_start_icon);
                                DownloadManager.getInstance().startAll(datas);
                            }
                        }
                    });
                    // Kept in disposables so a fetch still pending when the screen closes is
                    // disposed in onDestroy.
                    disposables.add(disposable);
                }
        ));

        addSubscription(RxView.clicks(mBinding.selectAllButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                v -> {
                    // If all rows are already selected the tap clears the selection; otherwise it
                    // selects all. The count shown on the delete button is read back from the
                    // adapter afterwards.
                    if (adapter.getItemCount() == adapter.getSelectedItems().size()) {
                        adapter.clearSelection();
                        mBinding.selectAllButton.setText("全选");
                        mBinding.deleteButton.setTextColor(getResources().getColor(R.color.color_DDDDDD));
                        mBinding.deleteButton.setText("删除");
                    } else {
                        adapter.selectAll();
                        mBinding.selectAllButton.setText("取消全选");
                        mBinding.deleteButton.setTextColor(getResources().getColor(R.color.color_EA6A59));
                        mBinding.deleteButton.setText(String.format(Locale.getDefault(), "删除（%d）", adapter.getSelectedItems().size()));
                    }
                    adapter.notifyDataSetChanged();
                }
        ));

        addSubscription(RxView.clicks(mBinding.deleteButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                v -> {
                    // An empty selection only shows a toast asking the user to pick courses, and
                    // no confirmation popup is opened.
                    if (adapter.getSelectedItems().size() == 0) {
                        ToastUtils.showShort(mContext, "请选择删除的课程");
                        return;
                    }

                    // The confirm popup's actions go to ConfirmDeleteListener, which gets this
                    // activity and reaches its state through the static accessors below.
                    new XPopup.Builder(mContext)
                            .asCustom(new ConfirmPopup(
                                    mContext,
                                    "确认删除",
                                    "删除后将从你的缓存列表中移除，不可恢复。确认删除吗？",
                                    "取消",
                                    "删除",
                                    0,
                                    new ConfirmDeleteListener(SingleCourseCacheActivity.this)
                            )).show();
                }
        ));
    }

    /**
     * Accessors for ConfirmDeleteListener, the batch-delete confirmation of this screen.
     */
    public static SingleCourseCacheAdapter getAdapter(SingleCourseCacheActivity activity) {
        return activity.adapter;
    }

    public static int getTypeId(SingleCourseCacheActivity activity) {
        return activity.typeId;
    }

    public static android.content.Context getDisplayContext(SingleCourseCacheActivity activity) {
        return activity.mContext;
    }

    /**
     * Returns the same CompositeDisposable that onDestroy disposes, so anything added to it ends
     * with this screen.
     */
    public static CompositeDisposable getDisposables(SingleCourseCacheActivity activity) {
        return activity.disposables;
    }

    @Override
    public SingleCourseDeletePresenter createPresenter() {
        return new SingleCourseDeletePresenter();
    }

    /**
     * Leaves edit mode; when {@code editMode} is true the bottom bar is rebuilt from the adapter data.
     */
    private void setEditMode(boolean editMode) {
        mBinding.editText.setText("编辑");
        mBinding.editText.setTextColor(getResources().getColor(R.color.black));
        if (editMode) {
            updateBottomBar(adapter.getData());
        } else {
            if (cacheType == 2) {
                mBinding.cachedLayout.setVisibility(View.GONE);
            } else {
                mBinding.cachedLayout.setVisibility(View.VISIBLE);
            }
        }
        mBinding.editLayout.setVisibility(View.GONE);
        mBinding.editLineView.setVisibility(View.GONE);
        adapter.setEditMode(false);
        adapter.clearSelection();
        mBinding.selectAllButton.setText("全选");
        mBinding.deleteButton.setTextColor(getResources().getColor(R.color.color_DDDDDD));
        mBinding.deleteButton.setText("删除");
    }

    /**
     * Redraws every row whose course id matches the event, then recomputes the bar so the
     * pause/start-all label reflects the new statuses.
     */
    @Subscribe
    public void onDownloadEvent(SingleCourseDownloadEvent event) {
        List<SingleCourseEntity> datas = adapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).singleCourseId.intValue() == event.singleCourseId) {
                adapter.notifyItemChanged(i);
            }
        }

        updateBottomBar(datas);
    }

    /**
     * A single entity takes precedence over the list; a null entity with a null or empty list
     * changes nothing. After removal, setEditMode(true) rebuilds the bar from the remaining rows,
     * so deleting the last course hides the bar and the edit button.
     */
    @Subscribe
    public void onDeleteEvent(SingleCourseDeleteEvent event) {
        if (event.singleCourseEntity != null) {
            adapter.remove(event.singleCourseEntity);
            setEditMode(true);
        } else if (!ListUtil.isEmpty(event.singleCourseEntityList)) {
            for (SingleCourseEntity courseEntity : event.singleCourseEntityList) {
                adapter.remove(courseEntity);
            }
            setEditMode(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debug(TAG, "onDestroy");
        // Disposes the download-list fetches started by the bulk button; disposables is checked
        // for null before use.
        if (disposables != null) {
            disposables.dispose();
        }
        // Nulling the adapter makes any pending delayed bottom-bar refresh return early.
        adapter = null;
        if (courseList != null) {
            courseList.clear();
            courseList = null;
        }
    }
}
