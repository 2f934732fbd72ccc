/*
 * Binds TeacherDescFragment's four views and its detail button from a root view, and undoes that
 * in unbind. The constructor fills the fragment's fields by id and sends debounced clicks on the
 * button to onViewClicked. unbind sets those fields to null and removes the click listener.
 */
package com.norvatec.college.ui.courses.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;

public class TeacherDescFragment_ViewBinding implements Unbinder {
  private TeacherDescFragment target;

  private View teacherDetailBtnView;

  public TeacherDescFragment_ViewBinding(final TeacherDescFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted field name in the message.
    target.mTeacherImageView = Utils.findRequiredViewAsType(source, R.id.teacher_image_view, "field 'mTeacherImageView'", ImageView.class);
    target.mTeacherNameTextView = Utils.findRequiredViewAsType(source, R.id.teacher_name_text_view, "field 'mTeacherNameTextView'", TextView.class);
    target.mTeacherTagTextView = Utils.findRequiredViewAsType(source, R.id.teacher_tag_text_view, "field 'mTeacherTagTextView'", TextView.class);
    target.mTeacherDescTextView = Utils.findRequiredViewAsType(source, R.id.teacher_desc_text_view, "field 'mTeacherDescTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.teacher_detail_btn, "method 'onViewClicked'");
    teacherDetailBtnView = view;
    // The debouncing listener filters out rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TeacherDescFragment target = this.target;
    // Setting target to null first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeacherImageView = null;
    target.mTeacherNameTextView = null;
    target.mTeacherTagTextView = null;
    target.mTeacherDescTextView = null;

    // Removing the listener drops the button's reference to the fragment, which the anonymous
    // listener holds through the final target.
    teacherDetailBtnView.setOnClickListener(null);
    teacherDetailBtnView = null;
  }
}
