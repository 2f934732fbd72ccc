/*
 * Shows the offline cache: free space on the data partition, a one-row preview of the
 * single-course list with its total count, and the list of completed packages. Both lists load
 * asynchronously from DownloadManager and fill their sections through showSingleCourses and
 * showPackageCourses. updateEmptyState shows a blank view only when both are empty. The lists and
 * free space reload whenever a screen opened through singleCacheLauncher returns, and on download
 * or delete events; those events also set RESULT_UPDATED for the caller. Launchers and pending
 * loads are released in onDestroy.
 */
package com.dralano.nut.college.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding3.view.RxView;
import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.event.Subscribe;
import com.dralano.lib_common.utils.StringUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.CacheCourseAdapter;
import com.dralano.nut.college.adapter.SingleCourseCacheAdapter;
import com.dralano.nut.college.bean.event.SingleCourseDeleteEvent;
import com.dralano.nut.college.bean.event.SingleCourseDownloadEvent;
import com.dralano.nut.college.databinding.ActivityCacheCourseLayoutBinding;
import com.dralano.nut.college.db.entity.PackageCourseEntity;
import com.dralano.nut.college.db.entity.SingleCourseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.college.contract.CoursePlaceholderContract;
import app.college.presenter.CourseDeletePopupPresenter;
import com.dralano.nut.college.db.CourseDatabase;
import app.navigation.PageNavigator;
import app.rx.SchedulerTransformer;
import app.main.feature.core.download.DownloadManager;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import io.reactivex.disposables.Disposable;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

public class CacheCourseActivity extends BaseActivity<ActivityCacheCourseLayoutBinding,
        CoursePlaceholderContract.CoursePlaceholderView, CourseDeletePopupPresenter> implements CoursePlaceholderContract.CoursePlaceholderView {
    /**
     * singleCacheLauncher is passed to every openSingleCourseCache call so that returning from
     * those screens refreshes this one.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    public ActivityResultLauncher<Intent> singleCacheLauncher;
    /**
     * RESULT_UPDATED has the same value as Activity.RESULT_FIRST_USER (1). It is returned after
     * any download or delete event.
     */
    public static final int RESULT_UPDATED = 1;
    public static final int RESULT_DELETED = 2;
    /**
     * Set by refreshStorageInfo; availableBlocks times blockSize gives the free bytes.
     */
    public long availableBlocks;
    /**
     * 已下载完成的课程列表
     */
    public ArrayList<PackageCourseEntity> packageCourses;
    /**
     * 正在下载课程列表
     */
    public ArrayList<SingleCourseEntity> singleCourses;

    /**
     * singleAdapter receives the full list through setEntityList but displays only its first
     * entry.
     */
    public CacheCourseAdapter packageAdapter;
    public SingleCourseCacheAdapter singleAdapter;
    /**
     * Kept so onDestroy can cancel pending loads; each new load overwrites the stored reference.
     */
    public Disposable singleCourseDisposable;
    public Disposable packageCourseDisposable;
    public Disposable packageDetailDisposable;

    public long blockSize;
    public final String[] sizeUnits = {"B","KB","MB","GB","TB"};

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both adapters are created before the loads start, so the show methods always find them.
        refreshStorageInfo();
        bindClickListeners();
        setupSingleList();
        setupPackageList();
        loadSingleCourses();
        loadPackageCourses();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerForActivityResult must be called before the activity reaches STARTED;
        // registering in onCreate meets that rule.
        super.onCreate(savedInstanceState);
        // 注册单节课缓存结果回调
        singleCacheLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The result code is ignored: any return reloads both lists and the free
                        // space.
                        loadSingleCourses();
                        loadPackageCourses();
                        refreshStorageInfo();
                    }
                });
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        result.getResultCode();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering detaches the callbacks from the activity result registry.
        singleCacheLauncher.unregister();
        resultLauncher.unregister();

        // Disposing stops load callbacks from touching the binding after destroy.
        // packageDetailDisposable stays null until a package row is tapped, hence the null checks.
        if(singleCourseDisposable != null && !singleCourseDisposable.isDisposed()) {
            singleCourseDisposable.dispose();
        }
        if(packageCourseDisposable != null && !packageCourseDisposable.isDisposed()) {
            packageCourseDisposable.dispose();
        }
        if (packageDetailDisposable != null && !packageDetailDisposable.isDisposed()) {
            packageDetailDisposable.dispose();
        }
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.cache_course_immersion_status_bar_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * 计算剩余空间
     */
    private void refreshStorageInfo() {
        // 获取手机可用空间
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Free bytes are the available blocks times the block size. For example, 2,000,000 blocks
        // of 4096 bytes give 8,192,000,000 bytes, which Formatter.formatFileSize turns into a
        // readable size.
        availableBlocks = stat.getAvailableBlocksLong() ;
        blockSize = stat.getBlockSizeLong();
        long remainingSize = availableBlocks * blockSize;
        String fileSizeByte = Formatter.formatFileSize(this, remainingSize);
        LogUtils.debug(TAG, "formatFileSize " + fileSizeByte);

        String remainingSizeStr = StringUtils.formatSizeText(fileSizeByte);

        SpannableString spannableString = new SpannableString("手机可用空间 " + remainingSizeStr);
        // highlight is given the same size string that was appended, so it can find and color that
        // part of the label.
        StringUtils.highlight(spannableString, remainingSizeStr, getResources().getColor(R.color.color_EA6A59));
        mBinding.cachedValueText.setText(spannableString);
        mBinding.cachedValueText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置课程包列表
     */
    private void setupPackageList() {
        // Inserts the 12dp divider drawable between package rows.
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_12dp));
        mBinding.cachedRecyclerView.addItemDecoration(decoration);

        packageAdapter = new CacheCourseAdapter();
        mBinding.cachedRecyclerView.setAdapter(packageAdapter);
        // The list starts outside edit mode with nothing selected.
        packageAdapter.setAllSelected(false);
        packageAdapter.setEditMode(false);

        // 删除
        packageAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A long press opens the presenter's delete popup for the entry's typeId.
                // Returning true consumes the gesture.
                PackageCourseEntity entity = packageAdapter.getData().get(position);
                mPresenter.showDeletePopup(view, entity.typeId);
                return true;
            }
        });
        packageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                PackageCourseEntity entity = packageAdapter.getData().get(position);
                // A type 0 entry is resolved through CourseDatabase by typeId and opens the
                // single-class detail. Any other type first loads the package's courses from
                // DownloadManager, then opens them in the cache list.
                if (entity.type == 0) {
                    // 进入单课详情
                    SingleCourseEntity singleCourseEntity = CourseDatabase.getInstance(mContext).getSingleCourseById(entity.typeId);
                    PageNavigator.openSingleClassDetailsWithName(mContext, singleCourseEntity.singleCourseId,
                            entity.type, entity.typeId, singleCourseEntity.polyvId, singleCourseEntity.bitrate,
                            true, 0, false,null, singleCourseEntity.singleCourseName);
                } else {
                    // 进入缓存详情
                    packageDetailDisposable = DownloadManager.getInstance()
                            .getCoursesByPackage(entity.typeId)
                            .compose(new SchedulerTransformer<>())
                            .subscribe(courses -> openPackageCache(entity.packageCourseName, courses, entity.typeId));
                }
            }
        });
    }

    /**
     * 开启课包缓存列表
     */
    private void openPackageCache(final String courseName, List<SingleCourseEntity> courses, Integer typeId) {
        // Opens the cache list in mode 2 through singleCacheLauncher, so returning refreshes this
        // screen. The raw cast requires the loaded list to be an ArrayList.
        PageNavigator.openSingleCourseCache(mContext,
                2,
                courseName,
                (ArrayList) courses,
                typeId,
                singleCacheLauncher);
    }

    /**
     * 设置正在缓存列表
     */
    private void setupSingleList() {
        this.singleAdapter = new SingleCourseCacheAdapter();
        mBinding.cachingRecyclerView.setAdapter(singleAdapter);
        singleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Tapping the preview row opens the full list in mode 1 with typeId 0.
                PageNavigator.openSingleCourseCache(mContext,
                        1,
                        "正在缓存",
                        singleCourses,
                        0,
                        singleCacheLauncher
                );
            }
        });
    }

    /**
     * 绑定点击事件
     */
    @SuppressLint("CheckResult")
    private void bindClickListeners() {
        // 返回
        addSubscription(
                RxView.clicks(mBinding.backImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(obj -> finish())
        );

        // 正在缓存列表入口
        int[] cachingIds = mBinding.cachingGroup.getReferencedIds();
        // cachingGroup is a ConstraintLayout Group, and getReferencedIds returns its member views.
        // Each member gets the same throttled tap, which passes whatever singleCourses holds at
        // tap time.
        for (int id : cachingIds) {
            addSubscription(
                    RxView.clicks(findViewById(id)).throttleFirst(1, TimeUnit.SECONDS).subscribe(obj -> {
                        PageNavigator.openSingleCourseCache(mContext,
                                1,
                                "正在缓存",
                                singleCourses,
                                0,
                                singleCacheLauncher
                        );
                    })
            );
        }
    }

    @Override
    public CourseDeletePopupPresenter createPresenter() {
        return new CourseDeletePopupPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cache_course_layout;
    }

    /**
     * 显示已下载完成课程包列表
     */
    private void showPackageCourses(List<PackageCourseEntity> packageCourses) {
        // The cast requires DownloadManager to deliver an ArrayList. An empty result hides the
        // section without touching the adapter.
        this.packageCourses = (ArrayList<PackageCourseEntity>) packageCourses;
        if (ListUtil.isEmpty(packageCourses)) {
            mBinding.cachedGroup.setVisibility(View.GONE);
        } else {
            mBinding.cachedGroup.setVisibility(View.VISIBLE);
            packageAdapter.setList(packageCourses);
        }
        updateEmptyState();
    }

    /**
     * 显示正在下载课程列表
     */
    private void showSingleCourses(List<SingleCourseEntity> singleCourses) {
        this.singleCourses = (ArrayList<SingleCourseEntity>) singleCourses;
        if (ListUtil.isEmpty(singleCourses)) {
            mBinding.cachingGroup.setVisibility(View.GONE);
        } else {
            mBinding.cachingGroup.setVisibility(View.VISIBLE);
            singleAdapter.setEntityList(singleCourses);
            // Only the first course is shown as a row, while the count text shows the total: three
            // courses give one row and "3".
            singleAdapter.setList(singleCourses.subList(0, 1));
            mBinding.cachingValueText.setText(String.valueOf(singleCourses.size()));
        }
        updateEmptyState();
    }

    /**
     * 切换显示页面空白
     */
    private void updateEmptyState() {
        // The blank view appears only when both lists are empty. Otherwise it is hidden, and each
        // section keeps the visibility its show method set.
        if (ListUtil.isEmpty(singleCourses) && ListUtil.isEmpty(packageCourses)) {
            mBinding.cachedGroup.setVisibility(View.GONE);
            mBinding.cachingGroup.setVisibility(View.GONE);
            mBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            mBinding.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载课包列表
     */
    private void loadPackageCourses() {
        // The result replaces the package section through showPackageCourses.
        packageCourseDisposable = DownloadManager.getInstance().getPackages()
                .compose(new SchedulerTransformer<>())
                .subscribe(courses -> showPackageCourses(courses));
    }

    /**
     * 加载单课列表
     */
    private void loadSingleCourses() {
        // All single courses feed the preview section through showSingleCourses.
        singleCourseDisposable = DownloadManager.getInstance().getAllCourses()
                .compose(new SchedulerTransformer<>())
                .subscribe(courses -> showSingleCourses(courses));
    }

    /**
     * 单课下载成功
     */
    @Subscribe
    public void onSingleCourseDownloaded(SingleCourseDownloadEvent event) {
        LogUtils.debug(TAG, "单节课下载成功，CacheCourseActivity更新下载列表及已完成列表");
        // Reloads both lists and the free space, then marks the result so the caller knows the
        // cache changed.
        loadSingleCourses();
        loadPackageCourses();
        refreshStorageInfo();
        setResult(RESULT_UPDATED);
    }

    /**
     * 单课删除成功
     */
    @Subscribe
    public void onSingleCourseDeleted(SingleCourseDeleteEvent event) {
        LogUtils.debug(TAG, "课包删除成功，CacheCourseActivity更新已完成列表");
        // A successful package delete reloads only the packages; any other delete reloads both
        // lists.
        if (event.isDeletePackageSuccess) {
            loadPackageCourses();
        } else {
            loadSingleCourses();
            loadPackageCourses();
        }
        // Free space and the result code are updated in either case.
        refreshStorageInfo();
        setResult(RESULT_UPDATED);
    }
}
