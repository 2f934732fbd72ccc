/*
 * Holds typed references to the 34 views of the activity_signup_layout screen and provides static
 * factories that create or look up such a binding. The inflate overloads inflate that layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated
 * from it; in both cases the data binding library creates the instance and passes each view into
 * the constructor. Every field is public, final and set once, so callers read views straight from
 * the binding instead of calling findViewById. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.lib_common.widget.web.HtmlTextView;
import com.dralano.nut.college.R;
import com.ruffian.library.widget.RTextView;

/**
 * Abstract, so a subclass must supply the views; its constructor casts each view it passes, so
 * every field here is non-null once construction succeeds.
 */
public abstract class ActivitySignupLayoutBinding extends ViewDataBinding {
  /**
   * Taken from the view with id sign_up_back_iv, which the subclass maps to slot 2 of its bindings
   * array.
   */
  @NonNull
  public final ImageView backIv;

  /**
   * Each course Label field pairs with a Value field; this one comes from
   * sign_up_course_instructor and its value from sign_up_course_instructor_value.
   */
  @NonNull
  public final TextView courseInstructorLabel;

  @NonNull
  public final TextView courseInstructorValue;

  @NonNull
  public final TextView courseNameLabel;

  @NonNull
  public final TextView courseNameValue;

  @NonNull
  public final TextView coursePlaceLabel;

  @NonNull
  public final TextView coursePlaceValue;

  @NonNull
  public final TextView courseTimeLabel;

  @NonNull
  public final TextView courseTimeValue;

  @NonNull
  public final RTextView courseTitle;

  @NonNull
  public final TextView historyText;

  /**
   * A ConstraintLayout Group, so setting its visibility also changes the visibility of the views
   * it references in the layout.
   */
  @NonNull
  public final Group historyGroup;

  /**
   * A RecyclerView shows no items until the caller gives it an adapter and a layout manager;
   * nothing here sets either.
   */
  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final TextView historyTipsText;

  /**
   * A plain View taken from sign_up_immersion_status_bar_view.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final HtmlTextView noticeText;

  @NonNull
  public final TextView noticeTitle;

  /**
   * Taken from sign_up_pay, slot 34, the highest slot the subclass maps.
   */
  @NonNull
  public final RTextView payButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userNameLabel;

  @NonNull
  public final EditText userNameInput;

  @NonNull
  public final View userNameLine;

  @NonNull
  public final TextView userOrganizationLabel;

  @NonNull
  public final EditText userOrganizationInput;

  @NonNull
  public final View userOrganizationLine;

  @NonNull
  public final TextView userPhoneLabel;

  /**
   * Typed as TextView, not EditText like the name and organization inputs, even though its id is
   * sign_up_user_phone_et.
   */
  @NonNull
  public final TextView userPhoneInput;

  @NonNull
  public final View userPhoneLine;

  @NonNull
  public final TextView userRegionLabel;

  /**
   * Typed as RTextView, not EditText, although its id is sign_up_user_region_et.
   */
  @NonNull
  public final RTextView userRegionInput;

  @NonNull
  public final View userRegionLine;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final RTextView userInfoTitle;

  /**
   * Views arrive in field order, not id order: the subclass passes bindings[2] as backIv and then
   * bindings[12] as courseInstructorLabel. Many parameters share the TextView type, so swapping
   * two of them would still compile but would wire the wrong views.
   */
  public ActivitySignupLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView courseInstructorLabel, TextView courseInstructorValue,
      TextView courseNameLabel, TextView courseNameValue, TextView coursePlaceLabel,
      TextView coursePlaceValue, TextView courseTimeLabel, TextView courseTimeValue,
      RTextView courseTitle, TextView historyText, Group historyGroup,
      RecyclerView historyRecyclerView, TextView historyTipsText, View statusBarView,
      HtmlTextView noticeText, TextView noticeTitle, RTextView payButton,
      NestedScrollView scrollView, TextView titleText, TextView userNameLabel, EditText userNameInput,
      View userNameLine, TextView userOrganizationLabel, EditText userOrganizationInput,
      View userOrganizationLine, TextView userPhoneLabel, TextView userPhoneInput,
      View userPhoneLine, TextView userRegionLabel, RTextView userRegionInput, View userRegionLine,
      ConstraintLayout userInfoLayout, RTextView userInfoTitle) {
    // The subclass passes 0 as _localFieldCount, so the base class tracks no observable fields for
    // this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.courseInstructorLabel = courseInstructorLabel;
    this.courseInstructorValue = courseInstructorValue;
    this.courseNameLabel = courseNameLabel;
    this.courseNameValue = courseNameValue;
    this.coursePlaceLabel = coursePlaceLabel;
    this.coursePlaceValue = coursePlaceValue;
    this.courseTimeLabel = courseTimeLabel;
    this.courseTimeValue = courseTimeValue;
    this.courseTitle = courseTitle;
    this.historyText = historyText;
    this.historyGroup = historyGroup;
    this.historyRecyclerView = historyRecyclerView;
    this.historyTipsText = historyTipsText;
    this.statusBarView = statusBarView;
    this.noticeText = noticeText;
    this.noticeTitle = noticeTitle;
    this.payButton = payButton;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.userNameLabel = userNameLabel;
    this.userNameInput = userNameInput;
    this.userNameLine = userNameLine;
    this.userOrganizationLabel = userOrganizationLabel;
    this.userOrganizationInput = userOrganizationInput;
    this.userOrganizationLine = userOrganizationLine;
    this.userPhoneLabel = userPhoneLabel;
    this.userPhoneInput = userPhoneInput;
    this.userPhoneLine = userPhoneLine;
    this.userRegionLabel = userRegionLabel;
    this.userRegionInput = userRegionInput;
    this.userRegionLine = userRegionLine;
    this.userInfoLayout = userInfoLayout;
    this.userInfoTitle = userInfoTitle;
  }

  /**
   * With attachToRoot true, the inflated views are added to root and the binding is still
   * returned; with false, root only supplies layout params.
   */
  @NonNull
  public static ActivitySignupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit type witness so inflateInternal returns this binding type without a cast; the
    // layout id fixes which layout is inflated.
    return ViewDataBinding.<ActivitySignupLayoutBinding>inflateInternal(inflater, R.layout.activity_signup_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view receives no layout params from
   * a parent.
   */
  @NonNull
  public static ActivitySignupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is what makes the single-argument inflate parentless.
    return ViewDataBinding.<ActivitySignupLayoutBinding>inflateInternal(inflater, R.layout.activity_signup_layout, null, false, component);
  }

  /**
   * For a view already inflated from activity_signup_layout, for example one set through an
   * activity's setContentView.
   */
  public static ActivitySignupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignupLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind call is cast to this type, so the view must have come from
    // activity_signup_layout.
    return (ActivitySignupLayoutBinding)bind(component, view, R.layout.activity_signup_layout);
  }
}
