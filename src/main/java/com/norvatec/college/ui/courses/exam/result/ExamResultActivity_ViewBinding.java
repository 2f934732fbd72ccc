/*
 * Fills the result screen's view fields and routes the retry and answer buttons to the activity's
 * shared onViewClicked; unbind undoes this. The one-argument constructor searches the whole
 * window, and the two-argument one searches any given root view. The two buttons have no fields on
 * the activity, so their views are kept here only so unbind can detach their listeners. unbind
 * works once: the second call throws IllegalStateException.
 */
package com.norvatec.college.ui.courses.exam.result;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.Toolbar;

public class ExamResultActivity_ViewBinding implements Unbinder {
  private ExamResultActivity target;

  private View retryBtnView;

  private View toAnswerBtnView;

  public ExamResultActivity_ViewBinding(ExamResultActivity target) {
    // The window's decor view is the root of everything set by setContentView, so every bound id
    // must be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ExamResultActivity_ViewBinding(final ExamResultActivity target, View source) {
    this.target = target;

    View view;
    target.mScoreTextView = Utils.findRequiredViewAsType(source, R.id.score_text_view, "field 'mScoreTextView'", SuTextView.class);
    target.mScoreDescTextView = Utils.findRequiredViewAsType(source, R.id.score_desc_text_view, "field 'mScoreDescTextView'", TextView.class);
    target.mResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.result_recycler_view, "field 'mResultRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mScoreTip = Utils.findRequiredViewAsType(source, R.id.score_tip, "field 'mScoreTip'", TextView.class);
    // No field is set for retry_btn, and the description mentions only the method; the view is
    // found only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.retry_btn, "method 'onViewClicked'");
    retryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the single onViewClicked tell the buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_answer_btn, "method 'onViewClicked'");
    toAnswerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamResultActivity target = this.target;
    // target is cleared before any field, so a repeated unbind fails at this check and not partway
    // through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultRecyclerView = null;
    target.mScoreTextView = null;
    target.mScoreDescTextView = null;
    target.mToolbar = null;
    target.mScoreTip = null;

    // Each listener captures the activity, so removing them keeps the buttons from referencing it
    // after unbind.
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
    toAnswerBtnView.setOnClickListener(null);
    toAnswerBtnView = null;
  }
}
