/*
 * Gives typed access to the views of activity_select_course_confirm as non-null final fields.
 * These are a back icon, two RTextView controls, a RecyclerView, a tips text, a title and a plain
 * View named statusBar. The static inflate and bind factories all resolve through the
 * ViewDataBinding base class with R.layout.activity_select_course_confirm. The base creates the
 * concrete subclass, which hands the views it found to this constructor. The variants without a
 * component fall back to DataBindingUtil.getDefaultComponent().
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
import com.ruffian.library.widget.RTextView;

public abstract class ActivitySelectCourseConfirmBinding extends ViewDataBinding {

	@NonNull
	public final ImageView backIv;
	@NonNull
	public final RTextView backModify;
	@NonNull
	public final RTextView btn;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final View statusBar;
	@NonNull
	public final TextView tips;
	@NonNull
	public final TextView title;

	/**
	 * The subclass supplies views by position, so the parameter order is a contract. Swapping two
	 * arguments of the same type, such as tips and title, would still compile but would bind each
	 * field to the wrong view.
	 */
	public ActivitySelectCourseConfirmBinding(Object _bindingComponent, View _root,
			int _localFieldCount, ImageView backIv, RTextView backModify, RTextView btn,
			RecyclerView recyclerView, View statusBar, TextView tips, TextView title) {
		super(_bindingComponent, _root, _localFieldCount);
		this.backIv = backIv;
		this.backModify = backModify;
		this.btn = btn;
		this.recyclerView = recyclerView;
		this.statusBar = statusBar;
		this.tips = tips;
		this.title = title;
	}

	@NonNull
	public static ActivitySelectCourseConfirmBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// root and attachToRoot are handed unchanged to the inflater; only the component is
		// defaulted.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivitySelectCourseConfirmBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Selects the layout by resource id; the base returns the binding registered for that id,
		// cast to this type.
		return ViewDataBinding.<ActivitySelectCourseConfirmBinding>inflateInternal(inflater, R.layout.activity_select_course_confirm, root, attachToRoot, component);
	}

	@NonNull
	public static ActivitySelectCourseConfirmBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the returned root view is detached, and the caller must add it
		// somewhere.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivitySelectCourseConfirmBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// A null root means the top-level layout attributes are not applied against any container.
		return ViewDataBinding.<ActivitySelectCourseConfirmBinding>inflateInternal(inflater, R.layout.activity_select_course_confirm, null, false, component);
	}

	public static ActivitySelectCourseConfirmBinding bind(@NonNull View view) {
		// Wraps a view tree that already exists instead of inflating a new one.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivitySelectCourseConfirmBinding bind(@NonNull View view,
			@Nullable Object component) {
		// The cast assumes the view came from activity_select_course_confirm.
		return (ActivitySelectCourseConfirmBinding)bind(component, view, R.layout.activity_select_course_confirm);
	}
}
