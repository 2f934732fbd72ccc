/*
 * Wires CourseRecordActivity to its layout with ButterKnife. The constructor looks up each
 * required view by id and stores it in the activity's fields. It also hooks seven clickable views,
 * the start, start/pause, close, retry, send and two slide-arrow buttons, to the activity's single
 * onViewClicked handler. unbind undoes all of this once: it clears the activity's view fields,
 * removes each click listener and drops its own references. A second call throws.
 */
package com.norvatec.college.ui.courses.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.Toolbar;

/**
 * Holds the target and the clicked views only as long as the binding is live. unbind sets all of
 * them to null.
 */
public class CourseRecordActivity_ViewBinding implements Unbinder {
    private CourseRecordActivity target;

    /**
     * References to the views that got a click listener, kept so unbind can detach each listener
     * later. Two of them, the slide arrows, have no matching field on the activity.
     */
    private View startBtnView;
    private View startOrPauseBtnView;
    private View closeRecordBtnView;
    private View retryBtnView;
    private View sendBtnView;
    private View pptLeftBtnView;
    private View pptRightBtnView;

  /**
   * With no explicit root, the window's decor view is used, so every id below must exist somewhere
   * in the activity's content.
   */
  public CourseRecordActivity_ViewBinding(CourseRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseRecordActivity_ViewBinding(final CourseRecordActivity target, View source) {
    this.target = target;

    // The quoted description is used in the exception message when the id is missing or the view
    // has the wrong type, so a layout change fails here with the field name.
    target.mPreviewRecyclerView = Utils.findRequiredViewAsType(source, R.id.previewImageRecyclerView, "field 'mPreviewRecyclerView'", RecyclerView.class);
    View view;
    // findRequiredView is used instead of findRequiredViewAsType because this view is needed
    // twice: cast into the field and given a click listener.
    view = Utils.findRequiredView(source, R.id.start_btn, "field 'mStartBtn' and method 'onViewClicked'");
    target.mStartBtn = Utils.castView(view, R.id.start_btn, "field 'mStartBtn'", TextView.class);
    startBtnView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not run onViewClicked twice. Every button routes to the same
    // method, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStreamingAudioTip = Utils.findRequiredViewAsType(source, R.id.streaming_audio_tip, "field 'mStreamingAudioTip'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mStreamingLayout = Utils.findRequiredViewAsType(source, R.id.streaming_layout, "field 'mStreamingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.start_or_pause_btn, "field 'mStartOrPauseBtn' and method 'onViewClicked'");
    target.mStartOrPauseBtn = Utils.castView(view, R.id.start_or_pause_btn, "field 'mStartOrPauseBtn'", TextView.class);
    startOrPauseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_record_btn, "field 'mCloseRecordBtn' and method 'onViewClicked'");
    target.mCloseRecordBtn = Utils.castView(view, R.id.close_record_btn, "field 'mCloseRecordBtn'", TextView.class);
    closeRecordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'mRetryBtn' and method 'onViewClicked'");
    target.mRetryBtn = Utils.castView(view, R.id.retry_btn, "field 'mRetryBtn'", TextView.class);
    retryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'mSendBtn' and method 'onViewClicked'");
    target.mSendBtn = Utils.castView(view, R.id.send_btn, "field 'mSendBtn'", TextView.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPPTViewPager = Utils.findRequiredViewAsType(source, R.id.ppt_view_pager, "field 'mPPTViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBottomBtnsLy = Utils.findRequiredViewAsType(source, R.id.bottom_btns_ly, "field 'mBottomBtnsLy'", LinearLayout.class);
    target.mToStreamTip = Utils.findRequiredViewAsType(source, R.id.to_stream_tip, "field 'mToStreamTip'", TextView.class);
    target.mRecordingTip = Utils.findRequiredViewAsType(source, R.id.recording_tip, "field 'mRecordingTip'", TextView.class);
    // The left and right slide buttons are bound only for clicks, with no activity field. Their
    // views are kept just so unbind can clear the listeners.
    view = Utils.findRequiredView(source, R.id.ppt_left_btn, "method 'onViewClicked'");
    pptLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppt_right_btn, "method 'onViewClicked'");
    pptRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first. A later call then finds null
    // and throws instead of clearing twice.
    CourseRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewRecyclerView = null;
    target.mStartBtn = null;
    target.mStreamingAudioTip = null;
    target.mRatingBar = null;
    target.mStreamingLayout = null;
    target.mStartOrPauseBtn = null;
    target.mCloseRecordBtn = null;
    target.mRetryBtn = null;
    target.mSendBtn = null;
    target.mPPTViewPager = null;
    target.mToolbar = null;
    target.mBottomBtnsLy = null;
    target.mToStreamTip = null;
    target.mRecordingTip = null;

    // Removing the listeners breaks the link from each view to the anonymous listener, which holds
    // the activity. Without this the views would keep the activity reachable after unbinding.
    startBtnView.setOnClickListener(null);
    startBtnView = null;
    startOrPauseBtnView.setOnClickListener(null);
    startOrPauseBtnView = null;
    closeRecordBtnView.setOnClickListener(null);
    closeRecordBtnView = null;
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    pptLeftBtnView.setOnClickListener(null);
    pptLeftBtnView = null;
    pptRightBtnView.setOnClickListener(null);
    pptRightBtnView = null;
  }
}
