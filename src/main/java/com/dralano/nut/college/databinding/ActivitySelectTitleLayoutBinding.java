/*
 * Exposes the five views of activity_select_title_layout as non-null final fields: an RImageView
 * back button, a plain View named statusBar, a RecyclerView, and save and title texts. Static
 * factories inflate that layout or wrap an existing tree. They reach the ViewDataBinding base
 * class with R.layout.activity_select_title_layout, which builds the concrete subclass that
 * supplies these views. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;
import com.ruffian.library.widget.RImageView;

public abstract class ActivitySelectTitleLayoutBinding extends ViewDataBinding {

	@NonNull
	public final RImageView backIv;
	@NonNull
	public final View statusBar;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final TextView save;
	@NonNull
	public final TextView title;

	/**
	 * Parameter order is what the subclass relies on when it passes views. save and title are both
	 * TextView, so exchanging them would compile but bind each field to the other view.
	 */
	public ActivitySelectTitleLayoutBinding(Object _bindingComponent, View _root,
			int _localFieldCount, RImageView backIv, View statusBar, RecyclerView recyclerView,
			TextView save, TextView title) {
		super(_bindingComponent, _root, _localFieldCount);
		this.backIv = backIv;
		this.statusBar = statusBar;
		this.recyclerView = recyclerView;
		this.save = save;
		this.title = title;
	}

	@NonNull
	public static ActivitySelectTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Passes root and attachToRoot through to the inflater untouched.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivitySelectTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The base class picks the binding registered for this layout id and casts it to this
		// type.
		return ViewDataBinding.<ActivitySelectTitleLayoutBinding>inflateInternal(inflater, R.layout.activity_select_title_layout, root, attachToRoot, component);
	}

	@NonNull
	public static ActivitySelectTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent, so the result is detached and its top-level layout attributes
		// are not resolved.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivitySelectTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<ActivitySelectTitleLayoutBinding>inflateInternal(inflater, R.layout.activity_select_title_layout, null, false, component);
	}

	public static ActivitySelectTitleLayoutBinding bind(@NonNull View view) {
		// Used when the view tree was created elsewhere, for example by setContentView.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivitySelectTitleLayoutBinding bind(@NonNull View view,
			@Nullable Object component) {
		// The cast relies on the view having been inflated from activity_select_title_layout.
		return (ActivitySelectTitleLayoutBinding)bind(component, view, R.layout.activity_select_title_layout);
	}
}
