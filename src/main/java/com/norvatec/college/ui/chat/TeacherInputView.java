/*
 * Runs a teacher's chat input panel, inflated from a ViewStub. It has an actions row for taking a
 * photo or picking an image or video, and a voice panel that records, plays back, re-records and
 * sends a clip, optionally as an answer to a chosen message. Button taps go through onClick, while
 * media picks come back through onActivityResult, which the host must forward and which turns each
 * result into a file path. Recording state and the pending camera file live in the shared
 * PageData, and every outgoing message or error goes through OnTeacherInputListener, which must be
 * set for anything to leave this view. The VoiceRecorder and ReplyWindow are created on first use
 * and then reused.
 */
package com.norvatec.college.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatec.college.App;
import com.norvatec.college.R;
import com.norvatec.college.common.CommonUtils;
import com.norvatec.college.common.RequestCode;
import com.norvatec.college.data.bean.IMMessage;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.ui.base.BaseActivity;
import app.util.DateUtils;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.EasyPermissions;
import app.file.LogUtils;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.utils.ViewCompat;
import com.norvatec.college.utils.image.ImageHelper;
import com.norvatec.college.utils.voice.VoicePlayer;
import com.norvatec.college.utils.voice.VoiceRecorder;
import com.norvatec.college.widget.SeekBar;
import com.norvatec.college.widget.TipDialog;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * The host supplies PageData and the VoicePlayer, and this view shares both rather than creating
 * them.
 */
public class TeacherInputView {

    /**
     * Every field below is filled by ButterKnife.bind in the constructor, so none can be touched
     * before the stub is inflated.
     */
    @BindView(R.id.actions_wrapper_view)
    LinearLayout mActionsWrapperView;
    @BindView(R.id.voice_input_wrapper_view)
    LinearLayout mVoiceInputWrapperView;
    @BindView(R.id.record_to_keyboard_btn)
    TextView mRecordToKeyboardBtn;
    @BindView(R.id.record_status_text_view)
    TextView mRecordStatusTextView;
    @BindView(R.id.record_retry_btn)
    LinearLayout mRecordRetryBtn;
    @BindView(R.id.record_start_or_pause_icon)
    ImageView mRecordStartOrPauseIcon;
    @BindView(R.id.record_start_or_pause_btn)
    LinearLayout mRecordStartOrPausePauseBtn;
    @BindView(R.id.record_send_btn)
    TextView mRecordSendBtn;
    @BindView(R.id.reply_wrapper_view)
    RelativeLayout mReplyWrapperView;
    @BindView(R.id.record_cancel_btn)
    TextView mRecordCancelBtn;
    @BindView(R.id.recording_wrapper)
    RelativeLayout mRecordingWrapper;
    @BindView(R.id.record_tip_wrapper)
    TextView mRecordTipWrapper;
    @BindView(R.id.recording_animation_image_view)
    ImageView mRecordingAnimationImageView;
    @BindView(R.id.recording_time_text_view)
    TextView mRecordingTimeTextView;
    @BindView(R.id.recorded_wrapper)
    RelativeLayout mRecordedWrapper;
    @BindView(R.id.recorded_status_pause_btn)
    TextView mRecordedStatusPauseBtn;
    @BindView(R.id.progress_time_text_view)
    TextView mProgressTimeTextView;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.all_time_text_view)
    TextView mAllTimeTextView;
    @BindView(R.id.reply_user_nickname_text_view)
    TextView mReplyUserNicknameTextView;
    @BindView(R.id.reply_user_avatar_image_view)
    ImageView mReplyUserAvatarImageView;
    @BindView(R.id.reply_user_msg_text_view)
    TextView mReplyUserMsgTextView;

    /**
     * The player is shared, so each playback start re-attaches mVoicePlayCallback to route its
     * events back to this panel's seek bar.
     */
    private final VoicePlayer mVoicePlayer;
    private final BaseActivity mActivity;
    private final ChatFragment.PageData pageData;
    /**
     * Null until the first start/stop tap creates it in recordOrStopRecorder. The send, retry and
     * playback controls are enabled or shown in its onFinish callback.
     */
    private VoiceRecorder mVoiceRecorder;
    /**
     * Message being answered. Null means the voice clip is sent as a plain message. Sending or
     * confirming cancel sets it back to null.
     */
    private IMMessage mReplyMessage;
    private ReplyWindow replyWindow;
    private OnTeacherInputListener onTeacherInputListener;

    /**
     * A ViewStub can be inflated only once, so each stub supports one instance. The stub's context
     * must be a BaseActivity or the cast fails. Dragging the seek bar formats its label with
     * millis2MMss and seeks the shared player to the same value.
     */
    public TeacherInputView(ChatFragment.PageData pageData, ViewStub viewStub, VoicePlayer playerInstance) {
        View inflate = viewStub.inflate();
        ButterKnife.bind(this, inflate);
        this.pageData = pageData;
        mActivity = (BaseActivity) viewStub.getContext();
        mVoicePlayer = playerInstance;
        mSeekBar.setOnSeekChangeListener(new SeekBar.OnSeekChangeListener() {
            @Override
            public String getText(SeekBar seekBar, long value) {
                return DateUtils.millis2MMss(value);
            }

            @Override
            public void onSeekTo(SeekBar seekBar, long value) {
                mVoicePlayer.seekTo(value);
            }
        });
    }

    public void showActions() {
        mActionsWrapperView.setVisibility(View.VISIBLE);
    }

    public boolean isActionShow() {
        return mActionsWrapperView.getVisibility() == View.VISIBLE;
    }

    /**
     * Counts the actions row and the voice panel but not the reply banner.
     */
    public boolean isShow() {
        return mActionsWrapperView.getVisibility() == View.VISIBLE
                || mVoiceInputWrapperView.getVisibility() == View.VISIBLE;
    }

    /**
     * Puts the voice panel back in its idle, ready-to-record state and asks the host to hide its
     * own text input. It does not clear mReplyMessage; callers do that themselves, and onReply
     * sets it only after this call.
     */
    public void resetVoiceInput() {
        if (onTeacherInputListener != null) {
            onTeacherInputListener.setInputWrapperVisible(View.GONE);
        }
        pageData.resetRecordData();
        mActionsWrapperView.setVisibility(View.GONE);
        mReplyWrapperView.setVisibility(View.GONE);
        mRecordCancelBtn.setVisibility(View.GONE);

        mRecordToKeyboardBtn.setVisibility(View.VISIBLE);
        mVoiceInputWrapperView.setVisibility(View.VISIBLE);

        mRecordStartOrPausePauseBtn.setVisibility(View.VISIBLE);
        mRecordStartOrPauseIcon.setImageResource(R.drawable.img_record_start);
        // INVISIBLE rather than GONE keeps the retry button's space in the layout.
        mRecordRetryBtn.setVisibility(View.INVISIBLE);

        mRecordToKeyboardBtn.setEnabled(true);
        // Send stays disabled until onFinish produces a recording.
        mRecordSendBtn.setEnabled(false);

        mRecordTipWrapper.setVisibility(View.VISIBLE);
        mRecordingWrapper.setVisibility(View.GONE);
        mRecordedWrapper.setVisibility(View.GONE);
        mRecordStatusTextView.setText("点击开始录音，最多可录180s");
    }

    /**
     * Builds the recorder on first call, then toggles it. Whether to start or stop is decided by
     * pageData.isRecording, not by asking the recorder.
     */
    private void recordOrStopRecorder() {
        if (mVoiceRecorder == null) {
            mVoiceRecorder = new VoiceRecorder() {
                @Override
                public void onStart() {
                    mRecordStartOrPauseIcon.setImageResource(R.drawable.img_record_pause);

                    mRecordToKeyboardBtn.setEnabled(false);
                    mRecordSendBtn.setEnabled(false);

                    mRecordTipWrapper.setVisibility(View.GONE);
                    mRecordingWrapper.setVisibility(View.VISIBLE);
                    mRecordedWrapper.setVisibility(View.GONE);
                    mRecordStatusTextView.setText("点击停止录音");
                    // Keeps the display awake for the whole recording; onFinish and onError clear
                    // the flag again.
                    keepScreenOn(true);
                    pageData.startRecordData();
                }

                @Override
                public void onFinish(File voiceFile, long time) {
                    pageData.stopRecordData();

                    // After a finished take, the start button disappears and retry appears, so the
                    // only path back to recording is retry, which resets the panel.
                    mRecordStartOrPausePauseBtn.setVisibility(View.INVISIBLE);
                    mRecordRetryBtn.setVisibility(View.VISIBLE);

                    mRecordToKeyboardBtn.setEnabled(true);
                    mRecordSendBtn.setEnabled(true);

                    mRecordTipWrapper.setVisibility(View.GONE);
                    mRecordingWrapper.setVisibility(View.GONE);
                    mRecordedWrapper.setVisibility(View.VISIBLE);
                    mRecordStatusTextView.setText("点击重录");

                    // Prepares the playback row: progress reads zero, total and seek-bar maximum
                    // equal the clip length. The bar stays disabled, and onClick reads that
                    // disabled state to mean "not playing".
                    mProgressTimeTextView.setText(DateUtils.millis2MMss(0L));
                    mAllTimeTextView.setText(DateUtils.millis2MMss(time));
                    mSeekBar.setMaxValue(time);
                    mSeekBar.setEnabled(false);
                    mRecordedStatusPauseBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_record_voice_status_play, 0);
                    keepScreenOn(false);
                }

                @Override
                public void onTick(long time, long countdownInterval) {
                    mRecordingTimeTextView.setText(DateUtils.millis2MMss(time));
                }

                @Override
                public void onError(Throwable throwable) {
                    // Only logs and reports the error, and the report goes out only when a
                    // listener is set.
                    LogUtils.e(throwable.getMessage(), throwable);
                    if (onTeacherInputListener != null) {
                        onTeacherInputListener.showRecordError("录音失败！");
                    }
                    keepScreenOn(false);
                }
            };
        }
        if (pageData.isRecording) {
            mVoiceRecorder.stop();
        } else {
            mVoiceRecorder.start();
        }
    }

    /**
     * The popup is created once and reused. Choosing Reply runs onReply with the chosen message.
     */
    public void showReply(View parent, IMMessage message) {
        if (replyWindow == null) {
            replyWindow = new ReplyWindow(mActivity) {
                @Override
                public void onReply(IMMessage message) {
                    // resetVoiceInput hides the reply banner and the cancel button, so it must run
                    // before they are shown below.
                    TeacherInputView.this.resetVoiceInput();
                    mReplyMessage = message;
                    User human = message.getCourseMember().getSquirrelMember();
                    mReplyWrapperView.setVisibility(View.VISIBLE);
                    mReplyUserNicknameTextView.setText(String.format("%s的提问：", human.getRealName()));
                    // The real name doubles as the avatar placeholder while the image loads.
                    ImageHelper.load(human.getAvatar()).circleCrop().placeholder(human.getRealName()).into(mReplyUserAvatarImageView);
                    mReplyUserMsgTextView.setText(message.getContent());
                    mRecordCancelBtn.setVisibility(View.VISIBLE);
                    // While answering, the keyboard toggle is hidden and cancel takes its place.
                    mRecordToKeyboardBtn.setVisibility(View.INVISIBLE);
                }
            };
        }
        replyWindow.show(parent, message);
    }

    /**
     * Leaves voice mode and hands the text input back to the host. If a recording exists, the
     * teacher must first confirm discarding it.
     */
    private void change2Keyboard() {
        if (mVoiceRecorder != null && mVoiceRecorder.hasRecord()) {
            TipDialog.Builder.newInstance(mActivity)
                    .setMessage("切换将丢失录音信息！")
                    .setNegativeButton("切换", view -> {
                        mVoiceRecorder.setNoRecord();
                        if (onTeacherInputListener != null) {
                            onTeacherInputListener.setInputWrapperVisible(View.VISIBLE);
                        }
                        mVoiceInputWrapperView.setVisibility(View.GONE);
                    })
                    .setPositiveButton("关闭").show();
        } else {
            if (onTeacherInputListener != null) {
                onTeacherInputListener.setInputWrapperVisible(View.VISIBLE);
            }
            mVoiceInputWrapperView.setVisibility(View.GONE);
        }
    }

    @OnClick({
            R.id.action_pick_photo_btn,
            R.id.action_pick_video_btn,
            R.id.record_cancel_btn,
            R.id.record_retry_btn,
            R.id.record_start_or_pause_btn,
            R.id.recorded_status_pause_btn,
            R.id.action_take_photo_btn,
            R.id.record_to_keyboard_btn,
            R.id.record_send_btn
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_take_photo_btn: //拍摄照片
                // Taking a photo needs both storage and camera permission. The photo goes to a new
                // UUID-named .jpg in the app image folder.
                mActivity.requestPermissionsNoDialog(new EasyPermissions.PermissionCallbacks() {
                    @Override
                    public void onPermissionsGranted(List<String> grantedPermissions) {
                        if (!DeviceUtils.isSDCardAvailable()) {
                            Toast.show(mActivity, "扩展卡不存在");
                            return;
                        }
                        // The path is stored in pageData so onActivityResult can find the file
                        // when the camera returns.
                        pageData.cameraFile = new File(App.getImageFolder(), UUID.randomUUID().toString() + ".jpg");
                        CommonUtils.takePhoto(mActivity, pageData.cameraFile, RequestCode.PICK_CAMERA);
                    }

                    @Override
                    public void onPermissionsDenied(List<String> deniedPermissions) {
                        TipDialog.Builder.newInstance(mActivity).setMessage("权限被拒绝，无法拍摄照片").setPositiveButton("确定").show();
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
            case R.id.action_pick_photo_btn: //选择图片
                mActivity.requestPermissionsNoDialog(new EasyPermissions.PermissionCallbacks() {
                    @Override
                    public void onPermissionsGranted(List<String> grantedPermissions) {
                        Intent intent;
                        // Before KitKat a GET_CONTENT intent filtered by MIME type is used; from
                        // KitKat on, ACTION_PICK opens the MediaStore external images collection.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                        } else {
                            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        }
                        mActivity.startActivityForResult(intent, RequestCode.PICK_LOCAL);
                    }

                    @Override
                    public void onPermissionsDenied(List<String> deniedPermissions) {
                        TipDialog.Builder.newInstance(mActivity).setMessage("权限被拒绝，加载SD卡图片").setPositiveButton("确定").show();
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.action_pick_video_btn: // 选择视频
                mActivity.requestPermissionsNoDialog(new EasyPermissions.PermissionCallbacks() {
                    @Override
                    public void onPermissionsGranted(List<String> grantedPermissions) {
                        Intent intent;
                        // Same version split as the image pick, but for videos, and the result is
                        // tagged PICK_VIDEO.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("video/*");
                        } else {
                            intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        }
                        mActivity.startActivityForResult(intent, RequestCode.PICK_VIDEO);
                    }

                    @Override
                    public void onPermissionsDenied(List<String> deniedPermissions) {
                        TipDialog.Builder.newInstance(mActivity).setMessage("权限被拒绝，加载SD卡视频").setPositiveButton("确定").show();
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.record_cancel_btn: // 取消回答
                TipDialog.Builder.newInstance(mActivity)
                        .setMessage("确定取消回答?")
                        .setNegativeButton("确定", view1 -> {
                            mReplyMessage = null;
                            resetVoiceInput();
                        })
                        .setPositiveButton("关闭").show();
                break;
            case R.id.record_retry_btn: // 重录
                TipDialog.Builder.newInstance(mActivity)
                        .setMessage("确定重新录制?")
                        .setNegativeButton("确定", view1 -> {
                            // The UI is reset first, then the recorder is told it holds no
                            // recording.
                            resetVoiceInput();
                            mVoiceRecorder.setNoRecord();
                        })
                        .setPositiveButton("关闭").show();
                break;
            case R.id.record_start_or_pause_btn:
                recordOrStopRecorder();
                break;
            case R.id.recorded_status_pause_btn: // 播放暂停
                if (mSeekBar.isEnabled()) {
                    mVoicePlayer.stop();
                } else {
                    mVoicePlayer.prepare("file://" + mVoiceRecorder.getVoiceFile().getAbsolutePath());
                    mVoicePlayer.setCallback(mVoicePlayCallback);
                    mVoicePlayer.start();
                }
                break;
            case R.id.record_to_keyboard_btn: // 切换键盘
                change2Keyboard();
                break;
            case R.id.record_send_btn: // 发送录音
                String voiceFile = mVoiceRecorder.getVoiceFile().getAbsolutePath();
                long voiceLength = mVoiceRecorder.getVoiceLength();
                mVoiceRecorder.setNoRecord();
                if (onTeacherInputListener != null) {
                    onTeacherInputListener.sendVoiceMessage(mReplyMessage, "file://" + voiceFile, voiceLength);
                }
                mReplyMessage = null;
                resetVoiceInput();
                break;
        }
    }

    /**
     * The host must forward its results here. Anything but RESULT_OK is ignored, so a cancelled
     * pick sends nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RequestCode.PICK_CAMERA: //拍摄的照片
                // The camera result carries no data to read. The file chosen before launch is sent
                // only if it now exists.
                if (pageData.cameraFile != null && pageData.cameraFile.exists()) {
                    String filePath = pageData.cameraFile.getAbsolutePath();
                    if (onTeacherInputListener != null) {
                        onTeacherInputListener.sendPictureMessage(filePath);
                    }
                }
                break;
            case RequestCode.PICK_LOCAL: { // 相册图片
                if (data != null) {
                    // Both gallery picks resolve the returned content URI to a filesystem path
                    // before handing it to the listener.
                    String filePath = parseUri(data.getData());
                    if (onTeacherInputListener != null) {
                        onTeacherInputListener.sendPictureMessage(filePath);
                    }
                }
            }
            break;
            case RequestCode.PICK_VIDEO: { // 相册视频
                String filePath;
                if (data != null) {
                    filePath = parseUri(data.getData());
                    if (onTeacherInputListener != null) {
                        onTeacherInputListener.sendVideoMessage(filePath);
                    }
                }
            }
            break;
        }
    }

    private String parseUri(Uri uri) {
        ContentResolver resolver = mActivity.getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (cursor.moveToFirst() && index >= 0) {
                    return cursor.getString(index);
                }
            } finally {
                // The finally closes the cursor even when the value is returned from inside the
                // try.
                cursor.close();
            }
        }
        return new File(uri.getPath()).getAbsolutePath();
    }

    public void setOnTeacherInputListener(OnTeacherInputListener teacherInputListener) {
        onTeacherInputListener = teacherInputListener;
    }

    public void hideAll() {
        mActionsWrapperView.setVisibility(View.GONE);
        mVoiceInputWrapperView.setVisibility(View.GONE);
    }

    /**
     * Back is refused while recording. An open actions row is closed. Otherwise Back acts like the
     * keyboard toggle, including the discard prompt when a recording exists.
     */
    public void onBackPressed() {
        if (pageData.isRecording) {
            Toast.show(mActivity, "正在录音，请先停止录音！");
        } else {
            if (mActionsWrapperView.getVisibility() == View.VISIBLE) {
                hideAll();
            } else {
                change2Keyboard();
            }
        }
    }

    /**
     * Sets or clears the window flag that stops the screen from sleeping.
     */
    private void keepScreenOn(boolean keepOn) {
        if (keepOn) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Callbacks the host implements. Every call from this view is guarded by a null check on the
     * listener.
     */
    interface OnTeacherInputListener {
        /**
         * Receives a View visibility constant for the host's text input: GONE when the voice panel
         * is reset, VISIBLE when leaving voice mode.
         */
        void setInputWrapperVisible(int visible);

        void sendPictureMessage(String filePath);

        void sendVideoMessage(String filePath);

        void sendVoiceMessage(IMMessage replyMessage, String filePath, Long voiceLength);

        void showRecordError(String error);
    }

    /**
     * Mirrors shared-player events onto the recorded-clip row. The seek bar's enabled state set
     * here is what the play/pause button reads.
     */
    private VoicePlayer.VoicePlayCallback mVoicePlayCallback = new VoicePlayer.VoicePlayCallback() {
        @Override
        public void onVoiceStart(long length) {
            mSeekBar.setThumb(ViewCompat.getDrawable(mActivity, R.drawable.live_room_seekbar_point_teacher));
            mSeekBar.setEnabled(true);
            // The maximum is reset to the length the player reports, which may differ from the
            // recorder's own length.
            mSeekBar.setMaxValue(length);
            mRecordedStatusPauseBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_record_voice_status_pause, 0);
        }

        @Override
        public void onVoicePlaying(long progress) {
            // The thumb drawable is set again on every progress tick as well as at start.
            mSeekBar.setThumb(ViewCompat.getDrawable(mActivity, R.drawable.live_room_seekbar_point_teacher));
            mSeekBar.setProgressValue(progress);
            mProgressTimeTextView.setText(DateUtils.millis2MMss(progress));
        }

        @Override
        public void onVoiceStop(boolean isError) {
            // Stopping for any reason, error or not, disables seeking, rewinds the shown progress
            // to zero and restores the play icon.
            mSeekBar.setEnabled(false);
            mProgressTimeTextView.setText(DateUtils.millis2MMss(0L));
            mRecordedStatusPauseBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_record_voice_status_play, 0);
        }
    };
}
