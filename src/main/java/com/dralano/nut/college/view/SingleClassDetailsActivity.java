/*
 * Shows one course: it loads the course details through the presenter, hosts the video player
 * fragment, and shows an intro tab and a discussion tab. It also reports viewing progress to the
 * server and mirrors the offline download state in a circular progress button. initView reads the
 * intent extras, builds the pager and starts loadCourse; the presenter answers through
 * onCourseLoaded, and bindCourseData then sets the paid state, the download state, the player and
 * the related-course data. Play-position events create a server record, and a timer then updates
 * it. App bar offset changes and orientation changes resize the header and content and switch the
 * full-screen layout.
 */
package com.dralano.nut.college.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.easefun.polyvsdk.PolyvBitRate;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.bean.H5ShareJsonBean;
import com.dralano.lib_common.bean.InstructorListBean;
import com.dralano.lib_common.event.Subscribe;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.lib_common.utils.NetworkUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.ViewStatePageAdapter;
import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.HasCouponBean;
import com.dralano.nut.college.bean.InstructorInfoBean;
import com.dralano.nut.college.bean.RelatedCourseBean;
import com.dralano.nut.college.bean.SaveRecordBean;
import com.dralano.nut.college.bean.event.LoginEventBean;
import com.dralano.nut.college.bean.event.LogoutEventBean;
import com.dralano.nut.college.bean.event.PlayPositionEventBean;
import com.dralano.nut.college.databinding.ActivitySingleClassDetailsBinding;
import com.dralano.nut.college.db.entity.SingleCourseEntity;
import com.dralano.nut.college.util.rx.RxException;
import com.dralano.nut.college.view.fragment.PolyvPlayerFragment;
import com.dralano.nut.college.view.fragment.singlecourse.SingleCourseCommentsFragment;
import com.dralano.nut.college.view.fragment.singlecourse.SingleCourseDetailsFragment;
import com.dralano.nut.college.widget.progress.CircleProgressBar;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.dralano.nut.college.db.CourseDatabase;
import app.main.feature.core.download.DownloadListener;
import app.main.feature.core.download.DownloadManager;
import app.college.contract.CourseRecordContract;
import app.college.presenter.SingleClassPresenter;
import app.share.WeChatShare;
import app.stats.UmengStats;
import app.core.college.main.util.FragmentUtils;
import app.navigation.PageNavigator;
import app.core.college.main.util.RxTimer;
import app.user.info.AccountUtils;
import shared.app.feature.core.util.session.SessionUtils;
import app.startup.UserPrefs;
import app.core.common.util.ListUtil;
import app.main.common.log.Logger;
import app.core.common.util.OrientationUtils;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 单节课课程详情
 *
 */
public class SingleClassDetailsActivity extends BaseActivity<ActivitySingleClassDetailsBinding, CourseRecordContract.CourseRecordView,
        SingleClassPresenter> implements CourseRecordContract.CourseRecordView {

    public static final boolean AUTO_PLAY_ENABLED = true;
    /**
     * Used as both the initial delay and the period of the record timer, so during playback the
     * position is sent to the server every 10 seconds.
     */
    public static final int RECORD_INTERVAL_SECONDS = 10;
    /**
     * Divisor that turns millisecond player positions into the whole seconds sent in record
     * requests; for example 65,400 ms becomes 65.
     */
    public static final int MILLIS_PER_SECOND = 1000;
    /**
     * Last status from a play-position event; adjustOrientation reads it again on rotation, so it
     * must be set before that call.
     */
    public int playStatus;
    public PolyvPlayerFragment playerFragment;
    public String courseName;
    public int courseId;
    public CourseDetailsBean courseDetails;
    public int courseType;
    /**
     * Resume position from the launch intent, copied into the loaded course's playPosition before
     * the player is set up.
     */
    public int startPosition;
    /**
     * Id of the theme or package the course belongs to, read according to courseType; after
     * loading it is taken from the first related course, or set to courseId when there is none.
     */
    public int courseTypeId;
    public boolean mustFromLocal;
    /**
     * Header data passed to the presenter when the download button opens the player screen; it is
     * built from course data only when still null, so an intent-supplied value wins.
     */
    public CourseDetailsBean packageInfo;
    public SingleCourseDetailsFragment detailsFragment;
    public SingleCourseCommentsFragment commentsFragment;
    public final String[] tabTitles = {"简介", "讨论"};
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Derived from the course pay status; shows the bottom bar and hides the download button.
     */
    public boolean paid;
    public RxTimer recordTimer;
    /**
     * -1 means no server record exists for the current play session; updateRecord sends nothing
     * until onRecordSaved stores the returned id.
     */
    public int recordId = -1;
    public DownloadCallback downloadCallback;
    public String polyvVid;
    public int bitrate;
    public boolean payCourse;
    public ActivityResultLauncher<Intent> loginLauncher;
    public int fileType;
    /**
     * Total app bar scroll range, read on the first offset callback after headerHeight is known
     * and then cached.
     */
    public int scrollRange;
    /**
     * Content height measured shortly after setup; zero means not measured yet, and offset
     * handling is skipped until then.
     */
    public int headerHeight;
    public int scrollOffset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the activity starts; the buy button passes it to the
        // order page, and its result drives onPaySuccess.
        loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result == null) {
                return;
            }

            // Only result code 100001 is handled as a completed payment; any other result leaves
            // the page unchanged.
            if(100001 == result.getResultCode()){
                Logger.info(TAG,"单节课课程支付成功 ");
                onPaySuccess();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_class_details;
    }

    @Override
    public SingleClassPresenter createPresenter() {
        return new SingleClassPresenter();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is forwarded to the player fragment before normal dispatch, so the player
        // receives it even if another view consumes it.
        if (playerFragment != null) {
            playerFragment.dispatchTouch(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the title, content and bottom bar and pins the video header; portrait
        // restores them and lets adjustOrientation decide from the last play status.
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            updateFullScreenLayout(true);
            Logger.info(TAG, "onConfigurationChanged 横屏");
            // 全屏模式
            setFullScreen(true);

        } else {
            updateFullScreenLayout(false);
            Logger.info(TAG, "onConfigurationChanged 竖屏");
            adjustOrientation();
        }
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this).statusBarView(R.id.single_class_details_immersion_status_bar_view)
                .fitsSystemWindows(false).statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void showError(int errorNo, String msg) {
        // On a load failure the page is still shown, and the player is built from a placeholder
        // course made of intent values, so the video can still be set up.
        dismissProgress();
        showFailToast(errorNo, msg);
        mBinding.coordinatorLayout.setVisibility(View.VISIBLE);
        // 加载失败时用默认课程信息初始化播放器
        showVideoPlayer(null);
    }

    @Override
    public void showCoupon(HasCouponBean response) {
        boolean hasCoupon = HasCouponBean.hasCoupon(response.getHas_coupon());

        // The tip text is cleared when there is no coupon, so an earlier tip does not linger.
        mBinding.couponTipsText.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        mBinding.couponTipsText.setText(hasCoupon ? response.getCoupon_tip() : "");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Intent extras must be read before the pager, the requests and the title use courseId,
        // courseName and the related values.
        setDownloadProgressVisible(false);
        //screenshot forbid
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        updateFullScreenLayout(false);
        readIntentExtras(getIntent());
        downloadCallback = new DownloadCallback();
        setupViewPager();
        setFullScreen(false);
        // An offset of 0 hides the play-now button until the header is scrolled.
        updateShareButton(0);
        // 获取单节课课程信息
        showProgress();
        loadCourse();
        mBinding.titleText.setText(courseName);
        bindClickListeners();
        setupAppBarListener();
    }

    private void setupAppBarListener() {
        // The height is read after a short delay so the layout has been measured; until then the
        // offset listener returns early.
        mBinding.appBarLayout.postDelayed(() -> headerHeight = mBinding.contentLayout.getHeight(),
                58L);
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (headerHeight == 0) {
                    return;
                }

                if (scrollRange == 0) {
                    scrollRange = mBinding.appBarLayout.getTotalScrollRange();
                }

                int offset = Math.abs(verticalOffset);
                updateShareButton(offset);
                ViewGroup.LayoutParams layoutParams = mBinding.contentLayout.getLayoutParams();
                // The content height tracks the header height minus the scroll range plus the
                // current offset. For example, header 1800, range 600 and offset 250 give 1450; at
                // offset 0 it is 1200.
                if (scrollOffset == 0) {
                    if (offset > scrollOffset) {
                        layoutParams.height = (headerHeight - scrollRange) + offset;
                    } else {
                        layoutParams.height = headerHeight - scrollRange;
                    }
                } else {
                    layoutParams.height = (headerHeight - scrollRange) + offset;
                }

                mBinding.contentLayout.setLayoutParams(layoutParams);
                // Saved so the next callback can compare against it.
                scrollOffset = offset;
            }
        });
    }

    @SuppressLint("CheckResult")
    private void bindClickListeners() {
        // 分享按钮点击
        addSubscription(RxView.clicks(mBinding.shareIcon).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Taps are ignored until the course details, which carry the share data, have
                    // loaded.
                    if (null != courseDetails) {
                        H5ShareJsonBean h5ShareJsonBean = courseDetails.getH5_share_json();
                        WeChatShare.showSharePopup(mContext, h5ShareJsonBean.getTitle(),
                                h5ShareJsonBean.getDesc(),
                                h5ShareJsonBean.getImageUrl(),
                                h5ShareJsonBean.getLink(),
                                courseDetails.getShare_poster_image());
                    }
                }));

        // 下载进度
        mBinding.downloadProgressBar.setOnDownloadProgressListener(new CircleProgressBar.OnDownloadProgressListener() {
            @Override
            public void onStart() {
                // Login is checked first, so a logged-out tap only opens the login page.
                if (!checkLogin() || courseDetails == null) {
                    return;
                }
                // 判断是否已经下载成功,如果存在，提示
                CourseDatabase db = CourseDatabase.getInstance(mContext);
                SingleCourseEntity dbTask = db.findSingleCourse(courseDetails.getId(), courseTypeId);

                if (dbTask != null) {
                    // typeId holds comma-wrapped ids, so the id is matched with commas on both
                    // sides; for example 12 does not match inside ",112,". A completed match only
                    // hides the button, and any other case opens the player screen through the
                    // presenter.
                    if (dbTask.typeId.contains("," + courseTypeId + ",")
                            && dbTask.status.intValue() == SingleCourseEntity.STATUS_COMPLETED.intValue()) {
                        setDownloadProgressVisible(false);
                        ToastUtils.showShort(mContext,"已下载");
                    } else {
                        mPresenter.jumpToPlayer(SingleClassDetailsActivity.this, courseType, courseTypeId,
                                courseDetails, bitrate, packageInfo);
                    }
                } else {
                    mPresenter.jumpToPlayer(SingleClassDetailsActivity.this, courseType, courseTypeId,
                            courseDetails, bitrate, packageInfo);
                }
            }

            @Override
            public void onPause() {
                // Pause and resume act on the download task keyed by the course id.
                DownloadManager.getInstance().pauseCourse(courseDetails.getId());
            }

            @Override
            public void onResume() {
                DownloadManager.getInstance().startDownload(courseDetails.getId());
            }
        });

        // 左上角后退
        addSubscription(RxView.clicks(mBinding.backIv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(ignore -> finish()));

        // 立即播放
        addSubscription(RxView.clicks(mBinding.playNowButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(ignore -> exitFullScreen()));

        // 立即购买
        addSubscription(RxView.clicks(mBinding.buyButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    if (checkLogin() && courseDetails != null) {
                        UmengStats.trackModularClick("立即购买", "单节课_{"+ courseId +"}", "底部");
                        // The course is bought as type "1" with the current type and type id;
                        // loginLauncher receives the order page's result.
                        PageNavigator.openConfirmOrderWithPackage(mContext, String.valueOf(courseId), "1", courseType, courseTypeId,loginLauncher);
                    }
                }));
    }

    private void exitFullScreen() {
        // Pins the video header by clearing its scroll flags, then resumes playback if the player
        // exists.
        setFullScreen(true);
        if (playerFragment != null) {
            playerFragment.resumePlayback();
        }
    }

    private void setupViewPager() {
        // The list is cleared so the adapter only ever holds these two fragments.
        fragments.clear();
        detailsFragment = SingleCourseDetailsFragment.newInstance();
        fragments.add(detailsFragment);
        commentsFragment = SingleCourseCommentsFragment.newInstance();
        fragments.add(commentsFragment);
        ViewStatePageAdapter pageAdapter = new ViewStatePageAdapter(getSupportFragmentManager(),
                fragments);
        mBinding.viewPager.setAdapter(pageAdapter);
        // The offscreen limit equals the fragment count, so both tabs are kept alive for the
        // direct calls made from bindCourseData.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        mBinding.tabLayout.setViewPager(mBinding.viewPager, tabTitles);
        mBinding.tabLayout.onPageSelected(0);
    }

    private boolean checkLogin() {
        if (UserPrefs.getInstance().isLogin()) {
            return true;
        }

        // The caller should stop when this returns false; the login page has already been opened.
        PageNavigator.openLogin(mContext, 1);
        return false;
    }

    private void requestCourseDetails() {
        // Without a valid id (the intent default is -1), no request is sent and the spinner is
        // dismissed, because no callback will arrive.
        if (courseId < 1) {
            dismissProgress();
            return;
        }

        Map<String, String> params = new HashMap<>(2);
        params.put("course_id", String.valueOf(courseId));
        params.put("source", payCourse ? "1" : "0");
        // courseType 2 sends theme_id, 3 sends package_id, and any other type sends neither;
        // saveRecord uses the same mapping.
        if (courseType == 2) {
            params.put("theme_id", String.valueOf(courseTypeId));
        } else if (courseType == 3) {
            params.put("package_id", String.valueOf(courseTypeId));
        }
        mPresenter.getCourseDetails(params);
    }

    private void onPaySuccess() {
        // The price is read before courseDetails is cleared; the page then reloads, and result 100
        // reports the purchase to the calling screen.
        UmengStats.trackPay(courseDetails.getPrice());
        courseDetails = null;
        loadCourse();
        setResult(100);
    }

    /**
     * Course details and coupon info are requested separately; each answers through its own view
     * callback.
     */
    private void loadCourse() {
        // 获取单节课课程信息
        requestCourseDetails();

        //请求优惠卷信息
        mPresenter.checkCoupon(TAG, courseId, "1");
    }

    @Override
    public void onCourseLoaded(CourseDetailsBean response) {
        Logger.info(TAG,"获取单节课程信息");
        dismissProgress();

        if (response == null) {
            mBinding.noDataLayout.setVisibility(View.VISIBLE);
            // Old children are removed first so repeated failures do not stack copies of the empty
            // view.
            mBinding.noDataLayout.removeAllViews();
            View noDataView = View.inflate(mContext, R.layout.layout_no_data_view, null);
            mBinding.noDataLayout.addView(noDataView);
            noDataView.findViewById(R.id.click_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 重新加载
                    showProgress();
                    // The retry shows the spinner again, since onCourseLoaded dismisses it.
                    loadCourse();
                }
            });
        } else {
            mBinding.noDataLayout.setVisibility(View.GONE);
            bindCourseData(response);
        }
    }

    @Override
    public void onRecordSaved(SaveRecordBean response) {
        Logger.info(TAG,"添加听课记录成功");
        // The server-issued id enables updateRecord, and the timer then sends the position every
        // ten seconds.
        recordId = response.getRecord_id();
        startRecordTimer();
    }

    @Override
    public void onRecordUpdated(Integer response) {
        Logger.info(TAG,"更新听课记录成功");
    }

    @Subscribe
    public void onPlayPositionChanged(PlayPositionEventBean eventBean) {
        // Positions arrive in milliseconds and are truncated to seconds; for example 125,900
        // becomes 125.
        long position = eventBean.currentPosition / MILLIS_PER_SECOND;
        playStatus = eventBean.status;
        switch (playStatus) {
            case 1:
                // The first status 1 of a session creates the record; later ones send the position
                // and restart the timer, which cancels the old schedule.
                if (recordId == -1) {
                    saveRecord(position);
                } else {
                    updateRecord(position);
                    startRecordTimer();
                }
                break;

            // Statuses 2 and 3 send the position before stopping, because stopRecordTimer resets
            // recordId and any later update would be dropped.
            case 2:
            case 3:
                updateRecord(position);
                stopRecordTimer();
                break;
            // Status 8 stops the timer without sending a position.
            case 8:
                stopRecordTimer();
                break;
        }

        adjustOrientation();
    }

    private void adjustOrientation() {
        // Statuses 2, 3, 6 and 8 pin the header only in landscape, 1 and 5 always pin it, and
        // other statuses leave it unchanged.
        switch (playStatus) {
            case 2:
            case 3:
                setFullScreen(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
                break;

            case 6:
            case 8:
                setFullScreen(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
                break;

            case 5:
            case 1:
                setFullScreen(true);
                break;
        }
    }

    /**
     * 定时记录听课记时
     */
    private void startRecordTimer() {
        // One timer is reused; cancelling before rescheduling keeps only one schedule running.
        if (recordTimer == null) {
            recordTimer = new RxTimer();
        } else {
            recordTimer.cancel();
        }

        // The callback reads the live position from the player, not the event value; with no
        // player it sends 0.
        recordTimer.schedule(RECORD_INTERVAL_SECONDS, RECORD_INTERVAL_SECONDS, number -> {
            int position = 0;

            if (playerFragment != null) {
                position = playerFragment.getCurrentPosition() / MILLIS_PER_SECOND;
            }
            Logger.info(TAG,"更新听课记录 number == " + number + " position = " + position);
            updateRecord(position);
        });
    }

    private void saveRecord(long position) {
        // Nothing is sent offline or when logged out, and recordId stays -1, so a later status 1
        // tries again.
        if (!NetworkUtils.isConnected() || !UserPrefs.getInstance().isLogin()) {
            return;
        }

        // The loaded course is required because its id is sent.
        if (courseDetails == null) {
            return;
        }
        Logger.info(TAG,"addSaveRecord position(s): " + position);
        Map<String, String> params = new HashMap<>(4);
        params.put("course_id", String.valueOf(courseDetails.getId()));
        if (courseType == 2) {
            params.put("theme_id", String.valueOf(courseTypeId));
        } else if (courseType == 3) {
            params.put("package_id", String.valueOf(courseTypeId));
        }
        params.put("position", String.valueOf(position));
        mPresenter.saveRecord(params);
    }

    private void updateRecord(long position) {
        if (!NetworkUtils.isConnected() || !UserPrefs.getInstance().isLogin()) {
            return;
        }
        // Updates need a server record; until onRecordSaved runs, positions are dropped.
        if (recordId == -1) {
            return;
        }
        Map<String, String> params = new HashMap<>(4);
        params.put("record_id", String.valueOf(recordId));
        params.put("position", String.valueOf(position));
        mPresenter.queryCount(params);
    }

    private void stopRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }

        // Resetting recordId makes the next status 1 create a new record.
        recordId = -1;
    }

    private void updateFullScreenLayout(boolean isFullScreen) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mBinding.appBarLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // In full screen the app bar fills the parent; otherwise its height is the screen height
        // from OrientationUtils.
        params.height = isFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : OrientationUtils.getScreenHeight(mActivity);

        mBinding.titleBarLayout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);

        if (isFullScreen) {
            setDownloadProgressVisible(false);
        } else {
            // Leaving full screen restores the download button; before the course has loaded this
            // returns without change.
            updateDownloadState(courseDetails);
        }

        // The bottom bar shows only outside full screen and only for a paid course.
        mBinding.bottomLayout.setVisibility(isFullScreen || !paid ? View.GONE : View.VISIBLE);
        ImmersionBar.with(this).hideBar(isFullScreen ? BarHide.FLAG_HIDE_BAR : BarHide.FLAG_SHOW_BAR)
                .init();
        // In full screen the content collapses to zero height and is hidden, leaving the video
        // alone.
        mBinding.contentLayout.getLayoutParams().height = isFullScreen ? 0 :
                ViewGroup.LayoutParams.MATCH_PARENT;
        mBinding.contentLayout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
    }

    /**
     * 根据当前课程下载状态更新 下载进度条显示
     *
     * @param courseDetails 课程对象
     */
    private void updateDownloadState(CourseDetailsBean courseDetails) {
        if (courseDetails == null) {
            return;
        }

        // A status of 0 hides the download button, with no database lookup.
        if (courseDetails.getStatus() == 0) {
            setDownloadProgressVisible(false);
            return;
        }

        // Paid courses hide the button; unpaid ones look up the local download record.
        if (paid) {
            // 已经购买的
            setDownloadProgressVisible(false);
        } else {
            courseDetails.getSquirrel_course_live();
            // 判断是否已经下载成功,如果存在，提示
            CourseDatabase db = CourseDatabase.getInstance(mContext);
            // The lookup uses courseTypeId, or the course id itself when courseTypeId is 0.
            SingleCourseEntity dbTask = db.findSingleCourse(courseDetails.getId(),
                    courseTypeId == 0 ? courseDetails.getId() : courseTypeId);

            if (dbTask != null) {
                // Completed hides the button, paused and active or waiting show the stored
                // progress (0 when null), and other statuses leave the button unchanged.
                if (dbTask.status.intValue() == SingleCourseEntity.STATUS_COMPLETED.intValue()) {
                    // 已经下载成功
                    setDownloadProgressVisible(false);
                    mBinding.downloadProgressBar.showCompleted();
                } else if (dbTask.status.intValue() == SingleCourseEntity.STATUS_PAUSE.intValue()) {
                    // 已经下载,暂停
                    setDownloadProgressVisible(true);
                    mBinding.downloadProgressBar.setProgress(dbTask.progress == null ? 0 : dbTask.progress);
                    mBinding.downloadProgressBar.showPausedState();
                } else if (dbTask.status.intValue() == SingleCourseEntity.STATUS_DOWNLOAD.intValue()
                        || dbTask.status.intValue() == SingleCourseEntity.STATUS_WAIT.intValue()) {
                    // 已经下载,下载中或者等待下载
                    setDownloadProgressVisible(true);
                    mBinding.downloadProgressBar.setProgress(dbTask.progress == null ? 0 : dbTask.progress);
                }
            } else {
                // 未下载,准备下载
                setDownloadProgressVisible(true);
                mBinding.downloadProgressBar.resetToIdle();
            }
        }
    }

    private void showVideoPlayer(CourseDetailsBean response) {
        // A null course is replaced by a placeholder built from intent values.
        if (response == null) {
            response = createDefaultCourse();
        }

        setupVideoPlayer(response);
        if (detailsFragment != null) {
            detailsFragment.updateCourseName(courseName);
        }
    }

    @SuppressLint("CheckResult")
    private void bindCourseData(CourseDetailsBean response) {
        if (response == null) {
            return;
        }

        mBinding.coordinatorLayout.setVisibility(View.VISIBLE);
        // Stored first because bindRelatedCourse and later clicks read courseDetails.
        courseDetails = response;
        bindDownloadTask(courseDetails);
        polyvVid = response.getPolyv_vid();
        Logger.info(TAG,"更新单节课程基础信息");
        mBinding.titleText.setText(response.getName());

        // 是否已支付
        paid = AccountUtils.isPaid(response.getPay_status());

        // 更新下载状态
        updateDownloadState(response);

        // The resume position is placed on the course before the player is set up, and courseId is
        // replaced with the server's id.
        response.playPosition = startPosition;
        courseId = response.getId();
        chooseVideoMode(response);

        // This may change courseType and courseTypeId, which later record and purchase requests
        // use.
        bindRelatedCourse(response);

        mBinding.bottomLayout.setVisibility(paid ? View.VISIBLE : View.GONE);

        if (paid) {
            if (detailsFragment != null) {
                detailsFragment.setSectionVisibility(View.VISIBLE);
            }
        } else {
            // 优惠券
            mBinding.couponTipsText.setVisibility(View.GONE);
        }

        mBinding.priceText.setText(MessageFormat.format("¥{0}", response.getPrice()));
        // An empty original price hides the struck-through price; otherwise it is shown with a
        // strike-through next to the current price.
        if (ListUtil.isEmpty(response.getOrigin_price())) {
            // 没有优惠
            mBinding.courseDiscountPrice.setVisibility(View.GONE);
        } else {
            // 有优惠
            mBinding.courseDiscountPrice.setVisibility(View.VISIBLE);
            // 中划线
            mBinding.courseDiscountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // 抗锯齿
            mBinding.courseDiscountPrice.getPaint().setAntiAlias(true);
            mBinding.courseDiscountPrice.setText(MessageFormat.format("¥{0}", response.getOrigin_price()));
        }
        commentsFragment.setCourseState(paid, response.getTalk_status(), courseId);
    }

    private void bindDownloadTask(CourseDetailsBean courseDetailsBean) {
        if (downloadCallback == null) {
            downloadCallback = new DownloadCallback();
        }
        DownloadManager manager = DownloadManager.getInstance();
        // The listener is registered under the course id and removed in onDestroy.
        manager.addCacheListener(courseDetailsBean.getId(), downloadCallback);
    }

    private void setDownloadProgressVisible(boolean download) {
        mBinding.downloadProgressBar.setVisibility(download ? View.VISIBLE : View.GONE);
    }

    /**
     * 绑定关联课程信息
     */
    private void bindRelatedCourse(CourseDetailsBean response) {
        List<RelatedCourseBean> courseList = response.getRelated_course();

        if (!ListUtil.isEmpty(courseList)) {
            // Only the first related course is used; its type and id replace the intent values.
            RelatedCourseBean course = courseList.get(0);
            // 关联课程的类型
            courseType = course.getSquirrel_course_type();
            courseTypeId = course.getId();

            if (packageInfo == null) {
                packageInfo = new CourseDetailsBean();
                packageInfo.setImage(course.getImage());
                packageInfo.setName(course.getName());
                packageInfo.setInstructor_list(course.getInstructor_list());
            }
        } else {
            // With no related course, the type is 0, the type id is the course id, and the header
            // data is built from the course and its single instructor.
            courseType = 0;
            courseTypeId = courseId;

            if (packageInfo == null) {
                packageInfo = new CourseDetailsBean();
                packageInfo.setImage(courseDetails.getImage());
                packageInfo.setName(courseDetails.getName());
                InstructorInfoBean instructorInfoBean = courseDetails.getInstructor_Info();
                List<InstructorListBean> instructorListBeans = new ArrayList<>();
                InstructorListBean instructorListBean = new InstructorListBean();
                instructorListBean.setName(instructorInfoBean.getName());
                instructorListBean.setImage_url(instructorInfoBean.getImage_url());
                instructorListBean.setPhoto_v2(instructorInfoBean.getPhoto_v2());
                instructorListBean.setId(instructorInfoBean.getId());
                instructorListBean.setOccupation(instructorInfoBean.getOccupation());
                instructorListBean.setTelephone(instructorInfoBean.getTelephone());
                instructorListBeans.add(instructorListBean);
                packageInfo.setInstructor_list(instructorListBeans);
            }
        }

        detailsFragment.bindCourseDetails(response, payCourse);
    }

    @NonNull
    private CourseDetailsBean createDefaultCourse() {
        // Placeholder with pay status 1 and status 2, carrying the intent's id, video id and name.
        CourseDetailsBean course = new CourseDetailsBean();
        course.setPay_status(1);
        course.setStatus(2);
        course.setId(courseId);
        course.setPolyv_vid(polyvVid);
        course.setName(courseName);
        return course;
    }

    private void setupVideoPlayer(CourseDetailsBean response) {
        // The player fragment is added once with its start arguments; later calls only rebind the
        // course details.
        if (playerFragment == null) {
            playerFragment = FragmentUtils.addFragment(getSupportFragmentManager(), R.id.single_class_details_video_main,
                    PolyvPlayerFragment.class, PolyvPlayerFragment.createArguments(response, polyvVid, bitrate,mustFromLocal,fileType));
        } else {
            playerFragment.bindCourseDetails(response);
        }
    }


    private void showOnlinePlayer(CourseDetailsBean response) {
        setupVideoPlayer(response);
    }

    private void chooseVideoMode(CourseDetailsBean response) {
        // Both branches set up the player; the local branch also pushes the course name to the
        // details tab.
        if (mustFromLocal) {
            // 离线播放
            showVideoPlayer(response);
        } else {
            showOnlinePlayer(response);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled here so it stops sending updates once the page is gone.
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }

        if (playerFragment != null) {
            playerFragment = null;
        }

        if (downloadCallback != null) {
            // The listener is removed so the download manager stops calling into this activity's
            // views.
            DownloadManager.getInstance().removeCacheListener(downloadCallback);
            downloadCallback = null;
        }

        courseDetails = null;
        packageInfo = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With orientation locked, keys get default handling; otherwise Back goes to the player
        // first, and its return value is used as is.
        if (OrientationUtils.isLocked(mContext)) {
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            return playerFragment != null ? playerFragment.handleKeyEvent(keyCode, event) : super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent == null) {
            return;
        }

        // A new intent without course_id is ignored; otherwise the page reloads for the new course
        // and the old record id is dropped.
        if (intent.getIntExtra("course_id", -1) == -1) {
            return;
        }

        readIntentExtras(intent);
        recordId = -1;
        showProgress();
        loadCourse();
    }

    @Subscribe
    public void onLogin(LoginEventBean event) {
        // 登录了
        courseDetails = null;
        // The cached course is cleared and reloaded, so paid state and record handling follow the
        // new login.
        showProgress();
        loadCourse();
    }

    @Subscribe
    public void onLogout(LogoutEventBean event) {
        // 退出登录
        SessionUtils.clear();
        courseDetails = null;
        showProgress();
        loadCourse();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 向CommentsFragment分发onActivityResult
        if (commentsFragment != null) {
            // Forwarded by hand to the comments fragment as well.
            commentsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void readIntentExtras(Intent intent) {
        // 获取上次播放位置
        startPosition = intent.getIntExtra("playPosition", 0);
        courseName = intent.getStringExtra("singleCourseName");
        // 套餐信息
        packageInfo = (CourseDetailsBean) intent.getSerializableExtra("packageInfo");
        // The -1 default makes requestCourseDetails skip the request.
        courseId = intent.getIntExtra("course_id", -1);
        courseType = intent.getIntExtra("courseType", -1);
        // 套餐或课程id
        courseTypeId = intent.getIntExtra("courseTypeId", 0);
        // 视频文件类型
        fileType = intent.getIntExtra("fileType", 0);
        // 视频码率
        bitrate = intent.getIntExtra("bitrate", PolyvBitRate.ziDong.getNum());
        // 保利威视视频id
        polyvVid = intent.getStringExtra("polyvId");
        // 是否只能播放本地视频
        mustFromLocal = intent.getBooleanExtra("isMustFromLocal",false);
        // 是否购买
        payCourse = intent.getBooleanExtra("isPayCourse",false);
    }

    private void updateShareButton(int verticalOffset) {
        float percentage = 0;
        if (verticalOffset != 0 && scrollRange != 0) {
            // Alpha grows with the offset and reaches 1 at half the scroll range; for example
            // range 600 and offset 150 give 0.5.
            percentage = verticalOffset / (scrollRange / 2f);
        }

        boolean playable = mPresenter.hasPlayableRecord(mustFromLocal,polyvVid, courseDetails);
        // The button shows only when the presenter reports something playable and the header has
        // scrolled.
        mBinding.playNowButton.setVisibility(playable && verticalOffset > 0 ? View.VISIBLE : View.GONE);
        mBinding.playNowButton.setAlpha(playable ? percentage : 0);
    }

    public void setFullScreen(boolean fullScreen) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mBinding.videoContainer.getLayoutParams();
        // true clears the scroll flags so the video header stays fixed and shrinks content to the
        // header height minus the scroll range; false lets the header scroll away until collapsed.
        if (fullScreen) {
            params.setScrollFlags(0);
            mBinding.videoContainer.setLayoutParams(params);

            // The height is measured here if the delayed read has not run yet.
            if (headerHeight < 1) {
                headerHeight = mBinding.contentLayout.getHeight();
            }
            ViewGroup.LayoutParams layoutParams = mBinding.contentLayout.getLayoutParams();
            layoutParams.height = headerHeight - scrollRange;
            mBinding.contentLayout.setLayoutParams(layoutParams);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            mBinding.videoContainer.setLayoutParams(params);
        }
    }

    /**
     * Listener the download manager calls for this course; it moves the progress button through
     * its progress, paused and completed states and ignores status and speed reports.
     */
    public class DownloadCallback implements DownloadListener {
        @Override
        public void onProgress(int taskId, float progress) {
            Logger.info(TAG,"singleClass download progress = " + progress);
            mBinding.downloadProgressBar.setProgress(progress);
        }

        @Override
        public void onStatusChanged(int taskId, int state) {

        }

        @Override
        public void onPause(int taskId) {
            Logger.info(TAG,"singleClass 下载暂停");
            mBinding.downloadProgressBar.showPausedState();
        }

        @Override
        public void onSpeed(int taskId, int speed) {
        }

        @Override
        public void onFinish(int taskId) {
            Logger.info(TAG,"singleClass 下载完成");
            ToastUtils.showShort(mContext,"下载完成");
            mBinding.downloadProgressBar.showCompleted();
            setDownloadProgressVisible(false);
        }

        @Override
        public void onError(int taskId, RxException exception) {
            Logger.info(TAG,"下载错误");

            // Shows the exception message, or a generic download error when it is empty, and
            // leaves the button paused so the user can resume.
            ToastUtils.showShort(mContext,!ListUtil.isEmpty(exception.getMessage()) ? exception.getMessage() : "下载错误");
            mBinding.downloadProgressBar.showPausedState();
        }
    }

}
