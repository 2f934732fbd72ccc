/*
 * Maps the activity_settings_layout view tree to 21 non-null final fields. These cover a header, a
 * notification row, phone and WeChat rows, an account-cancellation row with a logout control, and
 * a recommendation entry. Code then reads or changes these rows through the fields instead of by
 * id lookups. Every static factory resolves through the ViewDataBinding base class with
 * R.layout.activity_settings_layout. The base creates the concrete subclass, which then calls the
 * constructor here. Overloads without a component use DataBindingUtil.getDefaultComponent().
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

import com.dralano.nut.college.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public abstract class ActivitySettingsLayoutBinding extends ViewDataBinding {

	@NonNull
	public final TextView accountCancellationDes;
	@NonNull
	public final ImageView accountCancellationIcon;
	@NonNull
	public final RRelativeLayout accountCancellationLayout;
	@NonNull
	public final RTextView accountCancellationLogout;
	@NonNull
	public final TextView accountCancellationValue;
	@NonNull
	public final TextView accountSecurity;
	@NonNull
	public final ImageView backIv;
	@NonNull
	public final View statusBarView;
	@NonNull
	public final RRelativeLayout messageNotify;
	@NonNull
	public final RTextView messageNotifyOpen;
	@NonNull
	public final TextView messageNotifyTitle;
	@NonNull
	public final TextView phoneDes;
	@NonNull
	public final ImageView phoneIcon;
	@NonNull
	public final RRelativeLayout phoneLayout;
	@NonNull
	public final TextView phoneValue;
	@NonNull
	public final RTextView recommendManagement;
	@NonNull
	public final TextView settingsTitle;
	@NonNull
	public final TextView wechatDes;
	@NonNull
	public final ImageView wechatIcon;
	@NonNull
	public final RRelativeLayout wechatLayout;
	@NonNull
	public final TextView wechatValue;

	/**
	 * The subclass passes all 21 views by position, so this parameter order must match its casts
	 * exactly. Many parameters share a type: eight are TextView, four ImageView and four
	 * RRelativeLayout. Moving any of them would still compile but attach a field to the wrong row.
	 * Note that statusBarView sits between backIv and messageNotify.
	 */
	public ActivitySettingsLayoutBinding(Object _bindingComponent, View _root,
			int _localFieldCount, TextView accountCancellationDes, ImageView accountCancellationIcon,
			RRelativeLayout accountCancellationLayout, RTextView accountCancellationLogout,
			TextView accountCancellationValue, TextView accountSecurity, ImageView backIv,
			View statusBarView, RRelativeLayout messageNotify, RTextView messageNotifyOpen,
			TextView messageNotifyTitle, TextView phoneDes, ImageView phoneIcon,
			RRelativeLayout phoneLayout, TextView phoneValue, RTextView recommendManagement,
			TextView settingsTitle, TextView wechatDes, ImageView wechatIcon,
			RRelativeLayout wechatLayout, TextView wechatValue) {
		// The three leading arguments belong to the base class; the fields are set only
		// afterwards.
		super(_bindingComponent, _root, _localFieldCount);
		// Each field is final and assigned once here, so the views never change for the life of
		// the binding.
		this.accountCancellationDes = accountCancellationDes;
		this.accountCancellationIcon = accountCancellationIcon;
		this.accountCancellationLayout = accountCancellationLayout;
		this.accountCancellationLogout = accountCancellationLogout;
		this.accountCancellationValue = accountCancellationValue;
		this.accountSecurity = accountSecurity;
		this.backIv = backIv;
		this.statusBarView = statusBarView;
		this.messageNotify = messageNotify;
		this.messageNotifyOpen = messageNotifyOpen;
		this.messageNotifyTitle = messageNotifyTitle;
		this.phoneDes = phoneDes;
		this.phoneIcon = phoneIcon;
		this.phoneLayout = phoneLayout;
		this.phoneValue = phoneValue;
		this.recommendManagement = recommendManagement;
		this.settingsTitle = settingsTitle;
		this.wechatDes = wechatDes;
		this.wechatIcon = wechatIcon;
		this.wechatLayout = wechatLayout;
		this.wechatValue = wechatValue;
	}

	@NonNull
	public static ActivitySettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Forwards root and attachToRoot unchanged and defaults only the component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivitySettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Resolves the concrete binding by the resource id R.layout.activity_settings_layout and
		// returns it typed as this class.
		return ViewDataBinding.<ActivitySettingsLayoutBinding>inflateInternal(inflater, R.layout.activity_settings_layout, root, attachToRoot, component);
	}

	@NonNull
	public static ActivitySettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		// Parent-less inflate: the root comes back detached, and its top-level layout attributes
		// are not applied against a container.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivitySettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// null and false here mirror the root and attachToRoot pair of the longer overload.
		return ViewDataBinding.<ActivitySettingsLayoutBinding>inflateInternal(inflater, R.layout.activity_settings_layout, null, false, component);
	}

	public static ActivitySettingsLayoutBinding bind(@NonNull View view) {
		// Wraps an already inflated tree, for example after setContentView.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivitySettingsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast holds only if the view came from activity_settings_layout, since that id
		// selects the binding class.
		return (ActivitySettingsLayoutBinding)bind(component, view, R.layout.activity_settings_layout);
	}
}
