/*
 * Attaches TeacherInputView's view fields and click handling to views found under a given source
 * view, and detaches them again on request. The constructor looks up each required view by id and
 * checks its type before storing it in the target. For nine clickable views it installs a listener
 * that forwards to the target's single onClick(View), and it keeps each of those views in a
 * private field so unbind can remove the listener later. unbind may run only once after
 * construction: it clears the target's fields and then the listeners. All of this runs on the UI
 * thread.
 */
package com.norvatec.college.ui.chat;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.SeekBar;

public class TeacherInputView_ViewBinding implements Unbinder {
  /**
   * Holds the bound target until unbind. A null value marks the binding as released, and a second
   * unbind then throws.
   */
  private TeacherInputView target;

  /**
   * These view fields exist only so that unbind can find each clicked view again and remove its
   * listener. They are not used for anything else.
   */
  private View view2131231030;

  private View view2131231025;

  private View view2131231023;

  private View view2131231022;

  private View view2131231029;

  private View view2131231024;

  private View view2131230743;

  private View view2131230744;

  private View view2131230746;

  /**
   * Each lookup fails at once if the id is missing under source or the view has a different type.
   * The quoted text names the field or method so that the failure message points at the binding
   * that broke.
   */
  @UiThread
  public TeacherInputView_ViewBinding(final TeacherInputView target, View source) {
    this.target = target;

    View view;
    target.mReplyUserAvatarImageView = Utils.findRequiredViewAsType(source, R.id.reply_user_avatar_image_view, "field 'mReplyUserAvatarImageView'", ImageView.class);
    target.mReplyUserNicknameTextView = Utils.findRequiredViewAsType(source, R.id.reply_user_nickname_text_view, "field 'mReplyUserNicknameTextView'", TextView.class);
    target.mReplyUserMsgTextView = Utils.findRequiredViewAsType(source, R.id.reply_user_msg_text_view, "field 'mReplyUserMsgTextView'", TextView.class);
    target.mReplyWrapperView = Utils.findRequiredViewAsType(source, R.id.reply_wrapper_view, "field 'mReplyWrapperView'", RelativeLayout.class);
    target.mProgressTimeTextView = Utils.findRequiredViewAsType(source, R.id.progress_time_text_view, "field 'mProgressTimeTextView'", TextView.class);
    // One lookup serves both the field and the click binding. castView then checks that the found
    // view really is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.recorded_status_pause_btn, "field 'mRecordedStatusPauseBtn' and method 'onClick'");
    target.mRecordedStatusPauseBtn = Utils.castView(view, R.id.recorded_status_pause_btn, "field 'mRecordedStatusPauseBtn'", TextView.class);
    view2131231030 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound button funnels into the same onClick, so the target must switch on v.getId()
        // to tell them apart.
        target.onClick(v);
      }
    });
    target.mAllTimeTextView = Utils.findRequiredViewAsType(source, R.id.all_time_text_view, "field 'mAllTimeTextView'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mRecordedWrapper = Utils.findRequiredViewAsType(source, R.id.recorded_wrapper, "field 'mRecordedWrapper'", RelativeLayout.class);
    target.mRecordingAnimationImageView = Utils.findRequiredViewAsType(source, R.id.recording_animation_image_view, "field 'mRecordingAnimationImageView'", ImageView.class);
    target.mRecordingTimeTextView = Utils.findRequiredViewAsType(source, R.id.recording_time_text_view, "field 'mRecordingTimeTextView'", TextView.class);
    target.mRecordingWrapper = Utils.findRequiredViewAsType(source, R.id.recording_wrapper, "field 'mRecordingWrapper'", RelativeLayout.class);
    target.mRecordStatusTextView = Utils.findRequiredViewAsType(source, R.id.record_status_text_view, "field 'mRecordStatusTextView'", TextView.class);
    // The field name mRecordStartOrPausePauseBtn is used exactly as declared on the target. The
    // layout must provide this id on a LinearLayout, or the cast fails.
    view = Utils.findRequiredView(source, R.id.record_start_or_pause_btn, "field 'mRecordStartOrPausePauseBtn' and method 'onClick'");
    target.mRecordStartOrPausePauseBtn = Utils.castView(view, R.id.record_start_or_pause_btn, "field 'mRecordStartOrPausePauseBtn'", LinearLayout.class);
    view2131231025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_retry_btn, "field 'mRecordRetryBtn' and method 'onClick'");
    target.mRecordRetryBtn = Utils.castView(view, R.id.record_retry_btn, "field 'mRecordRetryBtn'", LinearLayout.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_cancel_btn, "field 'mRecordCancelBtn' and method 'onClick'");
    target.mRecordCancelBtn = Utils.castView(view, R.id.record_cancel_btn, "field 'mRecordCancelBtn'", TextView.class);
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_to_keyboard_btn, "field 'mRecordToKeyboardBtn' and method 'onClick'");
    target.mRecordToKeyboardBtn = Utils.castView(view, R.id.record_to_keyboard_btn, "field 'mRecordToKeyboardBtn'", TextView.class);
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_send_btn, "field 'mRecordSendBtn' and method 'onClick'");
    target.mRecordSendBtn = Utils.castView(view, R.id.record_send_btn, "field 'mRecordSendBtn'", TextView.class);
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVoiceInputWrapperView = Utils.findRequiredViewAsType(source, R.id.voice_input_wrapper_view, "field 'mVoiceInputWrapperView'", LinearLayout.class);
    target.mRecordStartOrPauseIcon = Utils.findRequiredViewAsType(source, R.id.record_start_or_pause_icon, "field 'mRecordStartOrPauseIcon'", ImageView.class);
    // mRecordTipWrapper is bound as a TextView, so the view with this id must be a TextView in the
    // layout.
    target.mRecordTipWrapper = Utils.findRequiredViewAsType(source, R.id.record_tip_wrapper, "field 'mRecordTipWrapper'", TextView.class);
    target.mActionsWrapperView = Utils.findRequiredViewAsType(source, R.id.actions_wrapper_view, "field 'mActionsWrapperView'", LinearLayout.class);
    // The three action buttons have no field on the target. Only their click listener is bound,
    // and the view is kept here solely so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.action_pick_photo_btn, "method 'onClick'");
    view2131230743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_pick_video_btn, "method 'onClick'");
    view2131230744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_take_photo_btn, "method 'onClick'");
    view2131230746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the binding. Callers must not call it twice, because the second call throws instead
   * of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets this.target be nulled first, which marks the binding released
    // before the fields are cleared.
    TeacherInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReplyUserAvatarImageView = null;
    target.mReplyUserNicknameTextView = null;
    target.mReplyUserMsgTextView = null;
    target.mReplyWrapperView = null;
    target.mProgressTimeTextView = null;
    target.mRecordedStatusPauseBtn = null;
    target.mAllTimeTextView = null;
    target.mSeekBar = null;
    target.mRecordedWrapper = null;
    target.mRecordingAnimationImageView = null;
    target.mRecordingTimeTextView = null;
    target.mRecordingWrapper = null;
    target.mRecordStatusTextView = null;
    target.mRecordStartOrPausePauseBtn = null;
    target.mRecordRetryBtn = null;
    target.mRecordCancelBtn = null;
    target.mRecordToKeyboardBtn = null;
    target.mRecordSendBtn = null;
    target.mVoiceInputWrapperView = null;
    target.mRecordStartOrPauseIcon = null;
    target.mRecordTipWrapper = null;
    target.mActionsWrapperView = null;

    // Removing each listener drops the anonymous class that captures target, so these views no
    // longer keep the target reachable. The fields are then nulled too.
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
    view2131230743.setOnClickListener(null);
    view2131230743 = null;
    view2131230744.setOnClickListener(null);
    view2131230744 = null;
    view2131230746.setOnClickListener(null);
    view2131230746 = null;
  }
}
