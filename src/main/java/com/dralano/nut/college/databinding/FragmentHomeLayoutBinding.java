/*
 * Gives typed access to the twenty-five views of the home page layout. These are a Banner with its
 * indicator, a SmartRefreshLayout, search and message views, and five RecyclerView sections, most
 * with a title view. Every reference is final and set once in the constructor, which the concrete
 * subclass calls with views it pulled out of the inflated tree. The static inflate and bind
 * methods create or attach R.layout.fragment_home_layout. The short forms supply the default
 * DataBindingComponent and delegate to the deprecated forms that take it explicitly.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;
import com.dralano.nut.college.widget.BannerDrawableIndicator;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class FragmentHomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final BannerDrawableIndicator bannerIndicator;

  @NonNull
  public final RecyclerView offlineCourseList;

  /**
   * An RTextView, like openCourseMore, searchView and messageNumView, while the section titles are
   * plain TextView.
   */
  @NonNull
  public final RTextView offlineCourseMore;

  @NonNull
  public final TextView offlineCourseTitle;

  @NonNull
  public final RecyclerView onlineAreaList;

  @NonNull
  public final ImageView onlineHotCourse;

  @NonNull
  public final ImageView onlineNewCourse;

  @NonNull
  public final TextView onlineTitle;

  @NonNull
  public final RecyclerView openCourseList;

  @NonNull
  public final RTextView openCourseMore;

  @NonNull
  public final TextView openCourseTitle;

  @NonNull
  public final RecyclerView recommendCourseList;

  /**
   * A layout container rather than a text view, unlike the other two more views; its icon is the
   * separate ImageView below.
   */
  @NonNull
  public final RLinearLayout recommendCourseMore;

  @NonNull
  public final ImageView recommendCourseMoreIcon;

  @NonNull
  public final TextView recommendCourseTitle;

  @NonNull
  public final ImageView searchBannerBg;

  @NonNull
  public final RTextView searchView;

  /**
   * Declared as plain View, like memberView, so only View methods are available without a cast.
   */
  @NonNull
  public final View immersionStatusBarView;

  @NonNull
  public final View memberView;

  @NonNull
  public final ImageView messageView;

  @NonNull
  public final RTextView messageNumView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * An RImageView that sits beside thisWeekCourseList in place of a title TextView.
   */
  @NonNull
  public final RImageView thisWeekCourseImage;

  @NonNull
  public final RecyclerView thisWeekCourseList;

  /**
   * Parameters follow a different order from the field declarations: banner, bannerIndicator,
   * memberView and messageView come first, and immersionStatusBarView comes last. A caller must
   * match this parameter order exactly. Neighbouring parameters share types such as RecyclerView,
   * ImageView and TextView, so a swap would still compile but put the wrong view in a field.
   */
  public FragmentHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, BannerDrawableIndicator bannerIndicator, View memberView, ImageView messageView,
      RTextView messageNumView, RecyclerView offlineCourseList, RTextView offlineCourseMore,
      TextView offlineCourseTitle, RecyclerView onlineAreaList, ImageView onlineHotCourse,
      ImageView onlineNewCourse, TextView onlineTitle, RecyclerView openCourseList,
      RTextView openCourseMore, TextView openCourseTitle, RecyclerView recommendCourseList,
      RLinearLayout recommendCourseMore, ImageView recommendCourseMoreIcon,
      TextView recommendCourseTitle, RTextView searchView, ImageView searchBannerBg,
      SmartRefreshLayout refreshLayout, RImageView thisWeekCourseImage,
      RecyclerView thisWeekCourseList, View immersionStatusBarView) {
    // The superclass receives the component, root and observed-field count before any view field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.offlineCourseList = offlineCourseList;
    this.offlineCourseMore = offlineCourseMore;
    this.offlineCourseTitle = offlineCourseTitle;
    this.onlineAreaList = onlineAreaList;
    this.onlineHotCourse = onlineHotCourse;
    this.onlineNewCourse = onlineNewCourse;
    this.onlineTitle = onlineTitle;
    this.openCourseList = openCourseList;
    this.openCourseMore = openCourseMore;
    this.openCourseTitle = openCourseTitle;
    this.recommendCourseList = recommendCourseList;
    this.recommendCourseMore = recommendCourseMore;
    this.recommendCourseMoreIcon = recommendCourseMoreIcon;
    this.recommendCourseTitle = recommendCourseTitle;
    this.searchBannerBg = searchBannerBg;
    this.searchView = searchView;
    this.immersionStatusBarView = immersionStatusBarView;
    this.memberView = memberView;
    this.messageView = messageView;
    this.messageNumView = messageNumView;
    this.refreshLayout = refreshLayout;
    this.thisWeekCourseImage = thisWeekCourseImage;
    this.thisWeekCourseList = thisWeekCourseList;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters for
   * the returned root view.
   */
  @NonNull
  public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the home layout resource and returns its binding; component may be null.
    return ViewDataBinding.<FragmentHomeLayoutBinding>inflateInternal(inflater, R.layout.fragment_home_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container.
   */
  @NonNull
  public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false matches the three-argument form called with no parent.
    return ViewDataBinding.<FragmentHomeLayoutBinding>inflateInternal(inflater, R.layout.fragment_home_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from the home layout, using the default component.
   */
  public static FragmentHomeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the layout id and casts it to this type.
    return (FragmentHomeLayoutBinding)bind(component, view, R.layout.fragment_home_layout);
  }
}
