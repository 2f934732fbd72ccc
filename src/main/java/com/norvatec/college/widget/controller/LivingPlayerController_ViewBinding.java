/*
 * Binds the status label, the full-screen and question buttons, the bottom bar, the root and the
 * finish view of a LivingPlayerController, and releases them in unbind. Each lookup throws if the
 * id is missing under source or if the view has the wrong class. Clicks on both buttons go through
 * debouncing listeners to onViewClicked, which the controller switches on by view id. The two
 * clickable views are kept privately only so unbind can detach their listeners, and unbind throws
 * if it is called a second time.
 */
package com.norvatec.college.widget.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;

public class LivingPlayerController_ViewBinding implements Unbinder {
  private LivingPlayerController target;

  private View view7f0a0150;

  private View view7f0a0248;

  public LivingPlayerController_ViewBinding(LivingPlayerController target) {
    // The controller is its own lookup root, so all views must sit inside its inflated layout.
    this(target, target);
  }

  public LivingPlayerController_ViewBinding(final LivingPlayerController target, View source) {
    this.target = target;

    target.mStatusLivingTip = Utils.findRequiredViewAsType(source, R.id.status_living_tip, "field 'mStatusLivingTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.full_screen_btn, "field 'mFullScreenBtn' and method 'onViewClicked'");
    target.mFullScreenBtn = Utils.castView(view, R.id.full_screen_btn, "field 'mFullScreenBtn'", ImageView.class);
    view7f0a0150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'mBottomView'", RelativeLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.question_start_btn, "field 'mQuestionStartBtn' and method 'onViewClicked'");
    target.mQuestionStartBtn = Utils.castView(view, R.id.question_start_btn, "field 'mQuestionStartBtn'", TextView.class);
    view7f0a0248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFinishView = Utils.findRequiredView(source, R.id.finish_layout, "field 'mFinishView'");
  }

  @Override
  public void unbind() {
    LivingPlayerController target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusLivingTip = null;
    target.mFullScreenBtn = null;
    target.mBottomView = null;
    target.mRootView = null;
    target.mQuestionStartBtn = null;
    target.mFinishView = null;

    // Dropping the listeners removes their hold on the controller captured in the constructor.
    view7f0a0150.setOnClickListener(null);
    view7f0a0150 = null;
    view7f0a0248.setOnClickListener(null);
    view7f0a0248 = null;
  }
}
