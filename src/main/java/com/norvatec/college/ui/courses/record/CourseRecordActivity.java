/*
 * Records spoken audio over a course's slide deck and publishes it. The presenter loads the course
 * and its wares into setData, which prepares the recorder's file and fills both the slide pager
 * and the thumbnail strip. From then on the recorder's status listener decides which tips and
 * buttons are visible. While recording, slide changes and video playback call putAction with a
 * ware id, building the action map that preview and publish send along with the audio file and
 * duration. Leaving is blocked unless the recorder is NOTSTART or STOP, and the RECORD_AUDIO
 * permission is requested through the generated dispatcher on create and again after the settings
 * page.
 */
package com.norvatec.college.ui.courses.record;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatec.college.R;
import com.norvatec.college.common.config.AccountConfig;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseLive;
import com.norvatec.college.data.bean.CourseWare;
import com.norvatec.college.ui.VideoPlayActivity;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.play.CoursePlayActivity;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.CollectionUtils;
import app.util.DateUtils;
import com.norvatec.college.utils.JSONHelper;
import com.norvatec.college.utils.LangUtils;
import com.norvatec.college.utils.PermissionPageUtils;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.utils.voice.SuMediaRecorder;
import com.norvatec.college.widget.ProgressDialog;
import com.norvatec.college.widget.TipDialog;
import com.norvatec.college.widget.Toolbar;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class CourseRecordActivity extends BaseActivity implements ICourseRecordView,
        ViewPager.OnPageChangeListener {
    /**
     * Intent extra key written by start() and read in onCreate, where a missing extra falls back
     * to 0.
     */
    private static final String KEY_COURSE_ID = "COURSE_ID";
    /**
     * Bounds for the volume listener, which scales raw volume onto the rating bar as (volume -
     * min) / max * 24.
     */
    private static final double max = 60.;
    private static final double min = 0.;
    /**
     * Tag of the toolbar's only menu item; clicking it opens the record tip dialog.
     */
    private static final String MENU_RECORD_TIP = "MENU_RECORD_TIP";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ppt_view_pager)
    ViewPager mPPTViewPager;
    @BindView(R.id.start_or_pause_btn)
    TextView mStartOrPauseBtn;
    @BindView(R.id.streaming_layout)
    RelativeLayout mStreamingLayout;
    @BindView(R.id.streaming_audio_tip)
    TextView mStreamingAudioTip;
    @BindView(R.id.recording_tip)
    TextView mRecordingTip;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.to_stream_tip)
    TextView mToStreamTip;
    @BindView(R.id.start_btn)
    TextView mStartBtn;
    @BindView(R.id.send_btn)
    TextView mSendBtn;
    @BindView(R.id.retry_btn)
    TextView mRetryBtn;
    @BindView(R.id.close_record_btn)
    TextView mCloseRecordBtn;
    @BindView(R.id.previewImageRecyclerView)
    RecyclerView mPreviewRecyclerView;
    @BindView(R.id.bottom_btns_ly)
    LinearLayout mBottomBtnsLy;

    private CourseRecordPresenter mCourseRecordPresenter;
    private SuMediaRecorder mMediaRecorder;
    private CourseRecordPPTAdapter mPPTAdapter;
    private CourseRecordPPTPreviewAdapter mPreviewAdapter;
    private LinearLayoutManager mPreviewLayoutManager;
    /**
     * Built lazily by the first upload progress callback and reused afterwards, so it can still be
     * null when publish succeeds or fails.
     */
    private ProgressDialog progressDialog;
    /**
     * Set only when the user is sent to the permission settings page; onRestart then checks the
     * microphone permission again.
     */
    private boolean needRefreshPromisson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_record);
        ButterKnife.bind(this);

        // The nav icon closes the screen only when canBack allows it, the same check onBackPressed
        // uses, so neither path leaves a recording that is running or paused.
        mToolbar
                .setMenus(new Toolbar.Menu(MENU_RECORD_TIP, "说明"))
                .onMenuClickListener(menu -> RecordTipDialog.show(this))
                .onNavClickListener(v -> {
                    if (canBack()) {
                        finish();
                    }
                });

        // A missing extra gives course id 0, which is handed to the presenter unchanged.
        long courseId = getExtras().get(KEY_COURSE_ID, 0L);
        mCourseRecordPresenter = new CourseRecordPresenter(this, courseId);
        bindPresenter(mCourseRecordPresenter);

        // The recorder must exist before the video listener and onPageSelected run, because both
        // read its status.
        initMediaRecord();

        mPPTAdapter = new CourseRecordPPTAdapter();
        // When a video ware is played during recording, its video ware id is logged as an action
        // and the recorder is told a video is playing before the player opens; outside recording
        // the video just plays.
        mPPTAdapter.setOnVideoPlayListener(courseWare -> {
                    if (mMediaRecorder.getStatus() == SuMediaRecorder.Status.RECORDING) {
                        mMediaRecorder.putAction(courseWare.getVideoWareId());
                        mMediaRecorder.playVideo(true);
                    }
                    VideoPlayActivity.start(this, courseWare.getVideoUrl());
                }

        );
        mPPTViewPager.setAdapter(mPPTAdapter);
        mPPTViewPager.addOnPageChangeListener(this);

        // The cast relies on the preview list having a LinearLayoutManager from the layout;
        // onPageSelected uses it to find the visible thumbnails.
        mPreviewLayoutManager = (LinearLayoutManager) mPreviewRecyclerView.getLayoutManager();
        mPreviewRecyclerView.setHasFixedSize(true);
        mPreviewRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mPreviewRecyclerView.setAdapter(mPreviewAdapter = new CourseRecordPPTPreviewAdapter());
        // Tapping a thumbnail only moves the pager; the highlight and any action logging then
        // follow from onPageSelected.
        mPreviewAdapter.setOnItemClickListener((parentView, position) -> mPPTViewPager.setCurrentItem(position));

        // The spinner stays up until the presenter calls hideLoading.
        AppCompat.showRefreshing(this);
        mCourseRecordPresenter.initData();

        // The flag is cleared so that onRestart asks again only if the settings page was opened.
        needRefreshPromisson = false;
        CourseRecordActivityPermissionsDispatcher.getRecordAudioPermissionWithPermissionCheck(this);
    }

    private void initMediaRecord() {
        mMediaRecorder = new SuMediaRecorder();
        // Shows the elapsed time as minutes and seconds, formatted by DateUtils.millis2MMss from
        // the duration in milliseconds.
        mMediaRecorder.setOnTimeChangeListener(duration -> {
            mStreamingAudioTip.setText(String.format("录制中  %s", DateUtils.millis2MMss(duration)));
        });

        mMediaRecorder.setOnVolumeListener(volume -> {
            // Linear mapping onto 0..24: with min 0 and max 60, a volume of 30 gives 30 / 60 * 24
            // = 12, and 15 gives 6.
            double v =  (volume - min) / max * 24.0;
            int progress = (int) (v);
            progress = progress < 0 ? 0 : progress; // 音量过小时按 0 计
            mRatingBar.setProgress(progress);
        });
        // Each branch sets the tips and buttons for its state. ENCODING only swaps the tip text
        // and leaves the buttons as they were.
        mMediaRecorder.setOnStatusChangeListener(status -> {
            // The red recording marker is visible only while RECORDING, whatever the switch below
            // does.
            mRecordingTip.setVisibility(status == SuMediaRecorder.Status.RECORDING ? View.VISIBLE : View.GONE);
            String timeString;
            switch (status) {
                // Idle: only the prompt tip and the start button are shown.
                case NOTSTART:
                    mStreamingLayout.setBackgroundColor(Color.WHITE);
                    mStreamingAudioTip.setVisibility(View.GONE);
                    mRatingBar.setVisibility(View.GONE);

                    mToStreamTip.setVisibility(View.VISIBLE);
                    mToStreamTip.setText(R.string.to_stream_tip);
                    mToStreamTip.setTextColor(0xff666666);
                    mToStreamTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                    mStartBtn.setVisibility(View.VISIBLE);
                    mCloseRecordBtn.setVisibility(View.GONE);
                    mStartOrPauseBtn.setVisibility(View.GONE);
                    mRetryBtn.setVisibility(View.GONE);
                    mSendBtn.setVisibility(View.GONE);
                    break;
                // Send is shown but disabled until recording stops, and the main button becomes a
                // pause button.
                case RECORDING:
                    mToStreamTip.setVisibility(View.GONE);
                    mStreamingLayout.setBackgroundColor(Color.WHITE);
                    mStreamingAudioTip.setVisibility(View.VISIBLE);
                    mRatingBar.setVisibility(View.VISIBLE);

                    mStartBtn.setVisibility(View.GONE);
                    mStreamingLayout.setVisibility(View.VISIBLE);
                    mRatingBar.setProgress(0);
                    mStartOrPauseBtn.setVisibility(View.VISIBLE);
                    mStartOrPauseBtn.setTextColor(0xffff6d7e);
                    mStartOrPauseBtn.setBackgroundResource(R.drawable.img_course_record_pause);
                    mStartOrPauseBtn.setText("暂停");
                    mCloseRecordBtn.setVisibility(View.VISIBLE);
                    mRetryBtn.setVisibility(View.GONE);
                    mSendBtn.setVisibility(View.VISIBLE);
                    mSendBtn.setEnabled(false);

                    // The ware on screen is read whenever recording starts or resumes, so the
                    // action log knows which slide the new audio belongs to.
                    CourseWare item = mPPTAdapter.getItem(mPPTViewPager.getCurrentItem());
                    // A null video ware id marks a ware that is not a video.
                    Long wareId = item.getVideoWareId();
                    // 第一次进行录音，或者非视频课件，需要插入记录帧
                    if (wareId == null || !LangUtils.isEquals(mMediaRecorder.getLastWareId(), wareId)) {
                        // If the last logged id already equals this video ware id, as it does
                        // right after the play listener logged the video, no second action is
                        // added.
                        mMediaRecorder.putAction(item.getId());
                    }
                    break;
                case ENCODING:
                    // 转码中...
                    mStreamingLayout.setBackgroundColor(Color.WHITE);
                    mStreamingAudioTip.setVisibility(View.GONE);
                    mRatingBar.setVisibility(View.GONE);

                    mToStreamTip.setVisibility(View.VISIBLE);
                    mToStreamTip.setText("转码中...");
                    mToStreamTip.setTextColor(0xffff6d7e);
                    mToStreamTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                // Paused: the strip turns red and shows the elapsed time from getTime, the main
                // button becomes a continue button, and send stays disabled.
                case PAUSE:
                    mStreamingLayout.setBackgroundColor(0xffff6d7e);
                    mStreamingAudioTip.setVisibility(View.GONE);
                    mRatingBar.setVisibility(View.GONE);

                    mToStreamTip.setVisibility(View.VISIBLE);
                    timeString = DateUtils.millis2MMss(mMediaRecorder.getTime());
                    mToStreamTip.setText(String.format("已暂停 %s", timeString));
                    mToStreamTip.setTextColor(0xffffffff);
                    mToStreamTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_status_head_pause, 0, 0, 0);

                    mStartBtn.setVisibility(View.GONE);
                    mRatingBar.setProgress(0);
                    mStartOrPauseBtn.setVisibility(View.VISIBLE);
                    mStartOrPauseBtn.setTextColor(0xff29afff);
                    mStartOrPauseBtn.setBackgroundResource(R.drawable.img_course_record_continue);
                    mStartOrPauseBtn.setText("继续");
                    mCloseRecordBtn.setVisibility(View.VISIBLE);
                    mRetryBtn.setVisibility(View.GONE);
                    mSendBtn.setVisibility(View.VISIBLE);
                    mSendBtn.setEnabled(false);
                    break;
                // Finished: the total length is shown and the main button becomes preview. Close
                // is hidden, and only now are retry and an enabled send offered.
                case STOP:
                    mStreamingLayout.setBackgroundColor(Color.WHITE);
                    mStreamingAudioTip.setVisibility(View.GONE);
                    mRatingBar.setVisibility(View.GONE);

                    mToStreamTip.setVisibility(View.VISIBLE);
                    timeString = DateUtils.millis2MMss(mMediaRecorder.getTime());
                    mToStreamTip.setText(String.format("录音总长 %s", timeString));
                    mToStreamTip.setTextColor(0xffff6d7e);
                    mToStreamTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                    mStartBtn.setVisibility(View.GONE);
                    mRatingBar.setProgress(0);
                    mStartOrPauseBtn.setVisibility(View.VISIBLE);
                    mStartOrPauseBtn.setText("预览");
                    mCloseRecordBtn.setVisibility(View.GONE);
                    mRetryBtn.setVisibility(View.VISIBLE);
                    mSendBtn.setVisibility(View.VISIBLE);
                    mSendBtn.setEnabled(true);
                    break;
            }
        });
    }

    @Override
    public void setData(Course course, List<CourseWare> courseWares) {
        mToolbar.setTitle(course.getName());
        // With no wares there is nothing to record over. A dialog that can't be dismissed by an
        // outside touch finishes the activity, and the recorder is never prepared.
        if (CollectionUtils.isEmpty(courseWares)) {
            TipDialog.Builder.newInstance(this)
                    .setCanceledOnTouchOutside(false)
                    .setMessage("您暂未上传该课程的PPT，请登录以下网址上传PPT。upload.example")
                    .setPositiveButton("确定", (view) -> finish())
                    .show();
            return;
        }

        // The file name comes from the course id, e.g. course 42 records to record_42.temp, so
        // every attempt on one course uses the same name.
        String filePath = "record_" + course.getId() + ".temp";

        // The bottom buttons appear only once there are wares.
        mBottomBtnsLy.setVisibility(View.VISIBLE);

        mMediaRecorder.prepare(filePath);

        // The tip dialog is shown once per course: the course id is stored after the first
        // showing, so later visits skip it.
        if(!AccountConfig.hasShowTipCourse(course.getId())){
            RecordTipDialog.show(this);
            AccountConfig.addShowTipCourseIds(course.getId());
        }

        // Pager and thumbnail strip get the same list, so a pager position and a preview position
        // name the same ware.
        mPPTAdapter.addDataCollection(courseWares);
        mPPTAdapter.notifyDataSetChanged();

        mPreviewAdapter.addDataCollection(courseWares);
        mPreviewAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        AppCompat.hideRefreshing(this);
    }

    @Override
    public void showLoading(boolean canTouch) {
        AppCompat.showRefreshing(this);
    }

    @Override
    public void showUpLoading(double aDouble) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.Builder.newInstance(this)
                    .setCanceledOnTouchOutside(false)
                    .setMessage("正在发布课程...\n由于文件较大，需要几分钟，请您耐心等待")
                    .getDialog();
        }

        // aDouble is the uploaded fraction: 0.375 becomes 37 after truncation and shows as 37%.
        // The dialog is built once and shown again on each update.
        int value = (int) (aDouble * 100);
        progressDialog.setProgress(value);
        progressDialog.setProgressText(String.format(Locale.getDefault(), "已上传 %d%%", value));
        progressDialog.show();
    }

    @Override
    public void showError(String message) {
        Toast.show(this, message, Toast.LENGTH_LONG);
    }

    @Override
    public void onPublishSuccess() {
        if (progressDialog != null)
            progressDialog.dismiss();
        // Closes the recorder and opens the playback screen for the same course id.
        finish();
        CoursePlayActivity.start(this, mCourseRecordPresenter.getCourseId());
    }

    @Override
    public void showPublishError(String msg) {
        if (progressDialog != null)
            progressDialog.dismiss();
        // msg is not shown. Instead, the dialog offers to publish again with the recorder's
        // current actions, duration and file, the same arguments the send button uses.
        TipDialog.Builder.newInstance(this)
                .setMessage("由于网络原因，上传中断。")
                .setMessageIcon(R.drawable.icon_upload_net_error)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton("继续上传", (view) -> {
                    Map<String, List<String>> actions = mMediaRecorder.getActions();
                    long playDuration = mMediaRecorder.getTime();
                    String audioPath = mMediaRecorder.getFilename();
                    mCourseRecordPresenter.publish(actions, playDuration, audioPath);
                })
                .show();
    }

    @OnClick({R.id.start_or_pause_btn, R.id.start_btn, R.id.ppt_left_btn, R.id.send_btn, R.id.retry_btn, R.id.ppt_right_btn, R.id.close_record_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_btn:
                mMediaRecorder.start();
                break;
            case R.id.start_or_pause_btn:
                switch (mMediaRecorder.getStatus()) {
                    case RECORDING:
                        mMediaRecorder.pause();
                        break;
                    case NOTSTART:
                    case PAUSE:
                        CourseWare item = mPPTAdapter.getItem(mPPTViewPager.getCurrentItem());
                        long lastWareId = mMediaRecorder.getLastWareId();
                        // 当前处于非录音状态、
                        // 且最后一帧是当前课件，
                        // 课件类型是视频
                        if (item.getType() == CourseWare.TYPE_VIDEO && lastWareId == item.getId()) {
                            // Skips past the video slide whose playback was the last logged
                            // action. The pager moves before start, while the status is not
                            // RECORDING, so onPageSelected logs nothing and the RECORDING handler
                            // logs the new slide instead.
                            mPPTViewPager.setCurrentItem(mPPTViewPager.getCurrentItem() + 1);
                        }
                        mMediaRecorder.start();
                        break;
                    case STOP:
                        // In STOP this button is preview. It packs the action map as JSON and the
                        // file URI into a CourseLive, marks the presenter's course with the
                        // recorded length and record status 2, and opens the preview player with
                        // the wares.
                        CourseLive live = new CourseLive();
                        live.setSquirrelCoursewareAction(JSONHelper.toJson(mMediaRecorder.getActions()));
                        live.setRecordUrl(Uri.fromFile(new File(mMediaRecorder.getFilename())).toString());
                        live.setSquirrelCourseId(mCourseRecordPresenter.getCourseId());
                        Course course = mCourseRecordPresenter.getCourse();
                        course.setRecordDuration((int) mMediaRecorder.getTime());
                        course.setRecordStatus(2);
                        CoursePlayActivity.pptPreview(this, course, live, mCourseRecordPresenter.getCourseWares());
                        break;
                }
                break;
            case R.id.close_record_btn:
                // Stopping happens only after confirmation; the STOP status then offers preview,
                // retry and send.
                TipDialog.Builder.newInstance(this)
                        .setMessage("是否确认结束录制课程？")
                        .setNegativeButton("否")
                        .setPositiveButton("是", (view2) -> mMediaRecorder.stop()).show();
                break;
            case R.id.retry_btn:
                // Retry discards the recording through reset, and only after confirmation.
                TipDialog.Builder.newInstance(this)
                        .setMessage("是否确认重新录制课程？")
                        .setNegativeButton("否")
                        .setPositiveButton("是", (view2) -> mMediaRecorder.reset()).show();
                break;
            case R.id.ppt_left_btn:
                // Left and right move by one page and do nothing at either end: on page 0, left
                // gives -1 < 0; on the last of 5 pages, right gives 5 >= 5.
                int left = mPPTViewPager.getCurrentItem() - 1;
                if (left < 0)
                    return;
                mPPTViewPager.setCurrentItem(left);
                break;
            case R.id.ppt_right_btn:
                int right = mPPTViewPager.getCurrentItem() + 1;
                if (right >= mPPTAdapter.getCount())
                    return;
                mPPTViewPager.setCurrentItem(right);
                break;
            case R.id.send_btn:
                // Publishing reads the recorder's action map, elapsed time and file name at the
                // moment "yes" is tapped.
                TipDialog.Builder.newInstance(this)
                        .setMessage("确认发布已录制课程？")
                        .setNegativeButton("否")
                        .setPositiveButton("是", (view2) -> {
                            Map<String, List<String>> actions = mMediaRecorder.getActions();
                            long playDuration = mMediaRecorder.getTime();
                            String audioPath = mMediaRecorder.getFilename();
                            mCourseRecordPresenter.publish(actions, playDuration, audioPath);
                        })
                        .show();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The shown ware is logged only while RECORDING, so paging while paused or idle adds
        // nothing to the action map.
        if (mMediaRecorder.getStatus() == SuMediaRecorder.Status.RECORDING) {
            CourseWare item = mPPTAdapter.getItem(position);
            mMediaRecorder.putAction(item.getId());
        }
        int firstVisibleItemPosition = mPreviewLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = mPreviewLayoutManager.findLastVisibleItemPosition();
        // The strip scrolls only when the selected slide's thumbnail is outside the visible range,
        // then the highlight moves.
        if (position < firstVisibleItemPosition || position > lastVisibleItemPosition) {
            mPreviewLayoutManager.scrollToPosition(position);
        }
        mPreviewAdapter.changeSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * true 可以返回
     * false 不可以返回
     */
    private boolean canBack() {
        // Leaving is allowed only in NOTSTART or STOP; any other status, such as PAUSE, shows a
        // toast and keeps the screen.
        if (mMediaRecorder.getStatus() == SuMediaRecorder.Status.STOP
                || mMediaRecorder.getStatus() == SuMediaRecorder.Status.NOTSTART) {
            return true;
        }
        Toast.show(this, "请先结束录制。");
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the video player while VIDEOING, playVideo(false) undoes the playVideo(true)
        // made when the video was opened during recording.
        if (mMediaRecorder.getStatus() == SuMediaRecorder.Status.VIDEOING) {
            mMediaRecorder.playVideo(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recording pauses whenever the screen is no longer visible, so the user resumes with the
        // continue button.
        if (mMediaRecorder.getStatus() == SuMediaRecorder.Status.RECORDING) {
            mMediaRecorder.pause();
        }
    }

    @Override
    public void onBackPressed() {
        if (canBack())
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the single recorder created in onCreate.
        mMediaRecorder.release();
    }

    public static void start(Context context, Long courseId) {
        Intent starter = new Intent(context, CourseRecordActivity.class);
        // Writes the course id under the key onCreate reads.
        starter.putExtra(KEY_COURSE_ID, courseId);
        context.startActivity(starter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which calls onPermissionDenied or
        // onNeverAskAgain when the permission is refused.
        CourseRecordActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void getRecordAudioPermission() {
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void onPermissionDenied() {
        // A plain denial offers to ask again or to leave the screen.
        new TipDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setMessageGravity(Gravity.START)
                .setMessage("录制课程需要麦克风录音权限，请予以授权")
                .setPositiveButton("授权", v -> CourseRecordActivityPermissionsDispatcher.getRecordAudioPermissionWithPermissionCheck(this))
                .setNegativeButton("拒绝", v -> finish())
                .show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs on return from the settings page opened in onNeverAskAgain, so the permission is
        // checked again there.
        if (needRefreshPromisson) {
            CourseRecordActivityPermissionsDispatcher.getRecordAudioPermissionWithPermissionCheck(this);
        }
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    void onNeverAskAgain() {
        // After "never ask again" the system prompt no longer appears, so authorizing opens the
        // permission settings page and flags onRestart to check again.
        new TipDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setMessageGravity(Gravity.START)
                .setMessage("录制课程需要麦克风录音权限，请予以授权")
                .setPositiveButton("授权", v -> {
                    needRefreshPromisson = true;
                    PermissionPageUtils.jumpPermissionPage(this);
                })
                .setNegativeButton("拒绝", v -> finish())
                .show();
    }

}
