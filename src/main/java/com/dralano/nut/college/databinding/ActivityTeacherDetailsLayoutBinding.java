/*
 * Holds typed references to the 19 views of the activity_teacher_details_layout screen and
 * provides the static factories that inflate that layout or bind to a view inflated from it. Both
 * paths go through the data binding library, which creates the instance and passes each view into
 * the constructor. The overloads without a component use DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads that take one. Callers read the public final fields, which
 * are set once.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dralano.lib_common.widget.tagflowlayout.TagFlowLayout;
import com.dralano.nut.college.R;
import com.dralano.nut.college.widget.ExpandTextView;
import com.ruffian.library.widget.RTextView;

/**
 * Abstract, so the views are supplied by a subclass through the constructor.
 */
public abstract class ActivityTeacherDetailsLayoutBinding extends ViewDataBinding {
  /**
   * dividerTopView, dividerBottomView and dividerView are three separate plain Views; only their
   * names relate them.
   */
  @NonNull
  public final View dividerTopView;

  @NonNull
  public final View dividerBottomView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as ImageFilterView from the ConstraintLayout utils rather than a plain ImageView.
   */
  @NonNull
  public final ImageFilterView coverImage;

  @NonNull
  public final ImageView backIcon;

  /**
   * A ConstraintLayout Barrier: it has no content and only provides a constraint edge for other
   * views.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final RTextView followButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ExpandTextView introText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TagFlowLayout tagLayout;

  /**
   * firstIcon and secondIcon are two separate ImageViews.
   */
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * The tab layout and viewPager are exposed separately; nothing here connects them, so callers
   * must link them.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Nineteen views arrive in field order and each is stored under the field of the same name;
   * several share types such as ImageView, View and ConstraintLayout, so a swapped argument would
   * compile but wire the wrong view.
   */
  public ActivityTeacherDetailsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerTopView, View dividerBottomView,
      AppBarLayout appBarLayout, ImageFilterView coverImage, ImageView backIcon,
      Barrier bottomBarrier, RTextView followButton, View dividerView, ExpandTextView introText,
      ConstraintLayout contentLayout, TextView titleText, TagFlowLayout tagLayout,
      ImageView firstIcon, ImageView secondIcon, ConstraintLayout bottomLayout,
      SlidingTabLayout tabLayout, TextView nameText, ConstraintLayout infoLayout,
      ViewPager viewPager) {
    // Whatever _localFieldCount the subclass passes decides how many observable fields the base
    // class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerTopView = dividerTopView;
    this.dividerBottomView = dividerBottomView;
    this.appBarLayout = appBarLayout;
    this.coverImage = coverImage;
    this.backIcon = backIcon;
    this.bottomBarrier = bottomBarrier;
    this.followButton = followButton;
    this.dividerView = dividerView;
    this.introText = introText;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.tagLayout = tagLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.bottomLayout = bottomLayout;
    this.tabLayout = tabLayout;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityTeacherDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the views are added to root; in either case the binding is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the layout id, so every inflate overload yields the same view tree.
    return ViewDataBinding.<ActivityTeacherDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_teacher_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the root without parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach give the single-argument overload its parentless behaviour.
    return ViewDataBinding.<ActivityTeacherDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_teacher_details_layout, null, false, component);
  }

  public static ActivityTeacherDetailsLayoutBinding bind(@NonNull View view) {
    // For a view already inflated from activity_teacher_details_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherDetailsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having come from activity_teacher_details_layout.
    return (ActivityTeacherDetailsLayoutBinding)bind(component, view, R.layout.activity_teacher_details_layout);
  }
}
