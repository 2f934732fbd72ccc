/*
 * Connects the three view fields of TeacherDetailActivity to their layout views by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's whole window, so it
 * only works after the content view has been set.
 */
package com.norvatec.college.ui.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatec.college.R;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
  private TeacherDetailActivity target;

  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description if the id is missing or the
    // view has the wrong type.
    target.mTeacherImageView = Utils.findRequiredViewAsType(source, R.id.teacher_image_view, "field 'mTeacherImageView'", ImageView.class);
    target.mTeacherNameTextView = Utils.findRequiredViewAsType(source, R.id.teacher_name_text_view, "field 'mTeacherNameTextView'", TextView.class);
    target.mContentTitleView = Utils.findRequiredViewAsType(source, R.id.content_title_view, "field 'mContentTitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails fast instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeacherImageView = null;
    target.mTeacherNameTextView = null;
    target.mContentTitleView = null;
  }
}
