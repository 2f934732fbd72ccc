/*
 * Fills the question fragment's view fields from its layout and sends commit button clicks to the
 * fragment's onViewClicked; unbind undoes both. The constructor looks up each view by id under
 * source, casts it to the field's type and stores it on the fragment. Only the commit button view
 * is also kept here, so that unbind can detach its listener after the fragment's fields are
 * cleared. A second call to unbind throws, because the first call clears target.
 */
package com.norvatec.college.ui.courses.exam.question;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.SuTextView;

public class CourseQuestionFragment_ViewBinding implements Unbinder {
  private CourseQuestionFragment target;

  private View commitBtnView;

  public CourseQuestionFragment_ViewBinding(final CourseQuestionFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that depend on this id, for the error
    // raised when the layout has no commit_btn.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'mCommitBtn' and method 'onViewClicked'");
    target.mCommitBtn = Utils.castView(view, R.id.commit_btn, "field 'mCommitBtn'", SuTextView.class);
    // Kept apart from target.mCommitBtn because unbind nulls that field before it removes the
    // listener.
    commitBtnView = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs, so one tap commits
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mQuestionDescTextView = Utils.findRequiredViewAsType(source, R.id.question_desc_text_view, "field 'mQuestionDescTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_answer_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mQuestionAnswerEditText = Utils.findRequiredViewAsType(source, R.id.question_answer_edit_text, "field 'mQuestionAnswerEditText'", EditText.class);
    target.mQuestionImageView = Utils.findRequiredViewAsType(source, R.id.question_image_view, "field 'mQuestionImageView'", ImageView.class);
    target.mQuestionResultTextView = Utils.findRequiredViewAsType(source, R.id.question_result_text_view, "field 'mQuestionResultTextView'", TextView.class);
    target.mQuestionParseTextView = Utils.findRequiredViewAsType(source, R.id.question_parse_text_view, "field 'mQuestionParseTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseQuestionFragment target = this.target;
    // The null check makes unbind single-use; clearing target just after it makes any later call
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommitBtn = null;
    target.mQuestionDescTextView = null;
    target.mRecyclerView = null;
    target.mQuestionAnswerEditText = null;
    target.mQuestionImageView = null;
    target.mQuestionResultTextView = null;
    target.mQuestionParseTextView = null;

    // The anonymous listener captures the fragment, so clearing it lets the view stop referencing
    // the fragment.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
