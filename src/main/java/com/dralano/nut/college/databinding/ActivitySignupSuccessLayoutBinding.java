/*
 * Holds final references, annotated @NonNull, to the views of the signup success page. The only
 * constructor is protected, so instances come from a subclass, which passes each view in the order
 * the parameters are declared. The constructor first hands the binding component, root view and
 * local field count to ViewDataBinding, then stores each view in its field. Most rows pair a
 * caption view with a value view next to it, named with a Value or Et suffix.
 */
package com.dralano.nut.college.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 报名成功页(activity_signup_success_layout)的视图引用,按生成代码的样式手写:字段与构造参数按字段名排序,
 * 与 ActivitySignupSuccessLayoutBindingImpl 的传参顺序一致。
 */
public abstract class ActivitySignupSuccessLayoutBinding extends ViewDataBinding {
  /**
   * The back control is an RTextView rather than an image view, so only the TextView API and
   * RTextView's own API are reachable through this field.
   */
  @NonNull
  public final RTextView signupSuccessBackIv;

  @NonNull
  public final TextView signupSuccessBackTitle;

  @NonNull
  public final RTextView signupSuccessContactTeacherBtn;

  /**
   * The one ConstraintLayout reference, declared with that type so its constraint-specific API is
   * reachable.
   */
  @NonNull
  public final ConstraintLayout signupSuccessContentBg;

  /**
   * Each course row is a caption and value pair, for example signupSuccessCourseInstructor and
   * signupSuccessCourseInstructorValue.
   */
  @NonNull
  public final TextView signupSuccessCourseInstructor;

  @NonNull
  public final TextView signupSuccessCourseInstructorValue;

  @NonNull
  public final TextView signupSuccessCourseName;

  @NonNull
  public final TextView signupSuccessCourseNameValue;

  @NonNull
  public final TextView signupSuccessCoursePlace;

  @NonNull
  public final TextView signupSuccessCoursePlaceValue;

  @NonNull
  public final TextView signupSuccessCourseTime;

  @NonNull
  public final TextView signupSuccessCourseTimeValue;

  @NonNull
  public final RTextView signupSuccessCourseTitle;

  /**
   * Declared only as View, so code that uses it through the binding gets nothing beyond the base
   * View API.
   */
  @NonNull
  public final View signupSuccessImmersionStatusBarView;

  @NonNull
  public final NestedScrollView signupSuccessScrollView;

  @NonNull
  public final RTextView signupSuccessTitle;

  /**
   * The top background is an RView, the only non-text widget from that library in this binding.
   */
  @NonNull
  public final RView signupSuccessTopBg;

  @NonNull
  public final TextView signupSuccessUserName;

  /**
   * The Et-suffixed user fields are declared as TextView, so code that reaches them through the
   * binding gets only the TextView API, whatever subclass the layout inflates.
   */
  @NonNull
  public final TextView signupSuccessUserNameEt;

  @NonNull
  public final TextView signupSuccessUserOrganization;

  @NonNull
  public final TextView signupSuccessUserOrganizationEt;

  @NonNull
  public final TextView signupSuccessUserPhone;

  @NonNull
  public final TextView signupSuccessUserPhoneEt;

  @NonNull
  public final TextView signupSuccessUserRegion;

  @NonNull
  public final TextView signupSuccessUserRegionEt;

  @NonNull
  public final RTextView signupSuccessUserTitle;

  /**
   * The view parameters are matched to fields by position only. A subclass that swaps two
   * parameters of the same type, for example signupSuccessCourseName and
   * signupSuccessCourseNameValue, both TextView, still compiles but binds each field to the wrong
   * view.
   */
  protected ActivitySignupSuccessLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView signupSuccessBackIv, TextView signupSuccessBackTitle, RTextView signupSuccessContactTeacherBtn, ConstraintLayout signupSuccessContentBg, TextView signupSuccessCourseInstructor, TextView signupSuccessCourseInstructorValue, TextView signupSuccessCourseName, TextView signupSuccessCourseNameValue, TextView signupSuccessCoursePlace, TextView signupSuccessCoursePlaceValue, TextView signupSuccessCourseTime, TextView signupSuccessCourseTimeValue, RTextView signupSuccessCourseTitle, View signupSuccessImmersionStatusBarView, NestedScrollView signupSuccessScrollView, RTextView signupSuccessTitle, RView signupSuccessTopBg, TextView signupSuccessUserName, TextView signupSuccessUserNameEt, TextView signupSuccessUserOrganization, TextView signupSuccessUserOrganizationEt, TextView signupSuccessUserPhone, TextView signupSuccessUserPhoneEt, TextView signupSuccessUserRegion, TextView signupSuccessUserRegionEt, RTextView signupSuccessUserTitle) {
    // Java requires the super call to come first, so ViewDataBinding is set up before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final, so this constructor is the only place each one is set. Adding a view
    // needs a field, a parameter and an assignment here, plus the matching argument in the
    // subclass.
    this.signupSuccessBackIv = signupSuccessBackIv;
    this.signupSuccessBackTitle = signupSuccessBackTitle;
    this.signupSuccessContactTeacherBtn = signupSuccessContactTeacherBtn;
    this.signupSuccessContentBg = signupSuccessContentBg;
    this.signupSuccessCourseInstructor = signupSuccessCourseInstructor;
    this.signupSuccessCourseInstructorValue = signupSuccessCourseInstructorValue;
    this.signupSuccessCourseName = signupSuccessCourseName;
    this.signupSuccessCourseNameValue = signupSuccessCourseNameValue;
    this.signupSuccessCoursePlace = signupSuccessCoursePlace;
    this.signupSuccessCoursePlaceValue = signupSuccessCoursePlaceValue;
    this.signupSuccessCourseTime = signupSuccessCourseTime;
    this.signupSuccessCourseTimeValue = signupSuccessCourseTimeValue;
    this.signupSuccessCourseTitle = signupSuccessCourseTitle;
    this.signupSuccessImmersionStatusBarView = signupSuccessImmersionStatusBarView;
    this.signupSuccessScrollView = signupSuccessScrollView;
    this.signupSuccessTitle = signupSuccessTitle;
    this.signupSuccessTopBg = signupSuccessTopBg;
    this.signupSuccessUserName = signupSuccessUserName;
    this.signupSuccessUserNameEt = signupSuccessUserNameEt;
    this.signupSuccessUserOrganization = signupSuccessUserOrganization;
    this.signupSuccessUserOrganizationEt = signupSuccessUserOrganizationEt;
    this.signupSuccessUserPhone = signupSuccessUserPhone;
    this.signupSuccessUserPhoneEt = signupSuccessUserPhoneEt;
    this.signupSuccessUserRegion = signupSuccessUserRegion;
    this.signupSuccessUserRegionEt = signupSuccessUserRegionEt;
    this.signupSuccessUserTitle = signupSuccessUserTitle;
  }
}
