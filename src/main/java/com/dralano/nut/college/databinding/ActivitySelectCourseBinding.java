/*
 * Holds typed references to the views of the activity_select_course layout: twelve non-null final
 * fields, plus static factories that either inflate that layout or wrap a view tree already
 * inflated from it. Every factory ends in the ViewDataBinding base class. The base builds the
 * concrete subclass, which then calls the constructor here with the views it found. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent(), so callers normally
 * use the short forms and then reach the two lists, the progress bar and the header views through
 * the fields instead of looking them up by id.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;
import com.dralano.nut.college.widget.progress.CustomHorizontalProgressBar;
import com.ruffian.library.widget.RTextView;

public abstract class ActivitySelectCourseBinding extends ViewDataBinding {

	@NonNull
	public final ImageView backIv;
	@NonNull
	public final LinearLayout layout;
	@NonNull
	public final View lineFirst;
	@NonNull
	public final View lineSecond;
	@NonNull
	public final CustomHorizontalProgressBar progress;
	@NonNull
	public final TextView right;
	@NonNull
	public final RecyclerView rvFirst;
	@NonNull
	public final RecyclerView rvSecond;
	@NonNull
	public final View statusBar;
	@NonNull
	public final TextView title;
	@NonNull
	public final RTextView titleFirst;
	@NonNull
	public final RTextView titleSecond;

	/**
	 * Each field is assigned exactly once and is final, so a binding keeps the same view instances
	 * for its whole life. The first three arguments go unchanged to the base class. The concrete
	 * subclass must pass views in exactly this parameter order, because several share a type:
	 * lineFirst, lineSecond and statusBar are all plain View.
	 */
	public ActivitySelectCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView backIv, LinearLayout layout, View lineFirst, View lineSecond,
			CustomHorizontalProgressBar progress, TextView right, RecyclerView rvFirst,
			RecyclerView rvSecond, View statusBar, TextView title, RTextView titleFirst,
			RTextView titleSecond) {
		super(_bindingComponent, _root, _localFieldCount);
		this.backIv = backIv;
		this.layout = layout;
		this.lineFirst = lineFirst;
		this.lineSecond = lineSecond;
		this.progress = progress;
		this.right = right;
		this.rvFirst = rvFirst;
		this.rvSecond = rvSecond;
		this.statusBar = statusBar;
		this.title = title;
		this.titleFirst = titleFirst;
		this.titleSecond = titleSecond;
	}

	@NonNull
	public static ActivitySelectCourseBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// root and attachToRoot go straight to the layout inflater: with true the new tree is
		// added to root, and with false root only supplies layout parameters.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivitySelectCourseBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The base class looks up the binding for R.layout.activity_select_course and returns it
		// already cast to this type.
		return ViewDataBinding.<ActivitySelectCourseBinding>inflateInternal(inflater, R.layout.activity_select_course, root, attachToRoot, component);
	}

	@NonNull
	public static ActivitySelectCourseBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses no parent, so the returned root view is detached and the caller must add it to a
		// window or container.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivitySelectCourseBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// The null root and false attach flag mean the layout's top-level layout attributes are
		// not resolved against any container.
		return ViewDataBinding.<ActivitySelectCourseBinding>inflateInternal(inflater, R.layout.activity_select_course, null, false, component);
	}

	public static ActivitySelectCourseBinding bind(@NonNull View view) {
		// Used when the view was inflated some other way, for example by setContentView.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivitySelectCourseBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast assumes the view tree came from activity_select_course. The same layout id is
		// what selects the concrete binding class.
		return (ActivitySelectCourseBinding)bind(component, view, R.layout.activity_select_course);
	}
}
