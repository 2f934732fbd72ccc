/*
 * Holds typed references to views of R.layout.fragment_course_list_layout in seven final fields,
 * set once in the constructor and never changed. The inflate overloads parse that layout through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view tree that was already inflated
 * from it. Either path returns a concrete subclass that fills the fields in constructor order.
 * Overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dralano.nut.college.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentCourseListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RTextView expand;

  @NonNull
  public final View noNetworkView;

  @NonNull
  public final RTextView searchEditText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View topView;

  /**
   * View arguments are assigned in parameter order, and the subclass supplies them from its mapped
   * view array. Several share a type: expand and searchEditText are both RTextView, and
   * noNetworkView and topView are both View. A swapped pair would still compile but would bind
   * each field to the other widget.
   */
  public FragmentCourseListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView expand, View noNetworkView, RTextView searchEditText, SmartRefreshLayout refreshLayout,
      SlidingTabLayout tabLayout, ViewPager viewPager, View topView) {
    // _localFieldCount sizes the base class's slots for observed fields; the subclass shown passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.expand = expand;
    this.noNetworkView = noNetworkView;
    this.searchEditText = searchEditText;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.topView = topView;
  }

  /**
   * As with LayoutInflater, root supplies layout params, and the tree is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentCourseListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set globally through DataBindingUtil,
    // which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCourseListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseListLayoutBinding>inflateInternal(inflater, R.layout.fragment_course_list_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached; the
   * caller must add it.
   */
  @NonNull
  public static FragmentCourseListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCourseListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseListLayoutBinding>inflateInternal(inflater, R.layout.fragment_course_list_layout, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of parsing the layout again.
   */
  public static FragmentCourseListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this layout's binding class.
    return (FragmentCourseListLayoutBinding)bind(component, view, R.layout.fragment_course_list_layout);
  }
}
