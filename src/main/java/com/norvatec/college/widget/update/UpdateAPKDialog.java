/*
 * Shows an app-update dialog whose texts and optional buttons are set once, at construction, from
 * a parameter holder. The Builder fills that holder through chained setters, and create() passes
 * it to the constructor, which inflates the layout, finds the views and applies the holder's
 * values. The caller then attaches click handlers for the three buttons through the listener
 * setters.
 */
package com.norvatec.college.widget.update;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvatec.college.R;

import java.lang.ref.WeakReference;

public class UpdateAPKDialog extends Dialog {
	/**
	 * Shared with the Builder that created it, and read while the dialog is constructed.
	 */
	private final BuilderParam builderParam;
	private TextView versionCodeText;
	private TextView updateContentText;
	private LinearLayout bottomBtnsLy;
	private TextView updateText;
	private TextView ignoreThisVersionText;
	private TextView temporarilyIgnoreText;

	private View.OnClickListener ignoreThisVersionListener;
	private View.OnClickListener temporarilyIgnoreListener;
	private View.OnClickListener updateListener;

	public UpdateAPKDialog(Context context) {
		this(new BuilderParam(context));
	}

	/**
	 * initViews must run before initData, because initData writes into the views it finds. The
	 * dialog theme comes from the update_apk_dialog style.
	 */
	public UpdateAPKDialog(BuilderParam builderParam) {
		super(builderParam.weakContext.get(), R.style.update_apk_dialog);
		this.builderParam = builderParam;
		initViews();
		initData();
	}

	private void initViews() {
		setContentView(R.layout.dialog_update_apk);
		versionCodeText = findViewById(R.id.app_version_tv);
		updateContentText = findViewById(R.id.dialog_update_apk_update_content_text);
		bottomBtnsLy = findViewById(R.id.bottom_btns_ly);
		ignoreThisVersionText = findViewById(R.id.dialog_update_apk_ignore_this_version_text);
		temporarilyIgnoreText = findViewById(R.id.dialog_update_apk_temporarily_ignore_text);
		updateText = findViewById(R.id.dialog_update_apk_update_text);
	}

	/**
	 * The weight sum is one plus the number of optional ignore buttons shown. With neither it is
	 * 1, with both it is 3, and with exactly one it is 2. Hidden buttons use GONE so they take no
	 * space in the row.
	 */
	private void initData() {
		if (!builderParam.showTemporarilyIgnore&&!builderParam.showIgnoreThisVersion){
			bottomBtnsLy.setWeightSum(1);
		}else if (builderParam.showTemporarilyIgnore&&builderParam.showIgnoreThisVersion){
			bottomBtnsLy.setWeightSum(3);
		}else {
			bottomBtnsLy.setWeightSum(2);
		}
		ignoreThisVersionText.setVisibility(builderParam.showIgnoreThisVersion?View.VISIBLE:View.GONE);
		temporarilyIgnoreText.setVisibility(builderParam.showTemporarilyIgnore?View.VISIBLE:View.GONE);
		// TextUtils.isEmpty is also true for null, so a missing version shows an empty label. A
		// version of "2.3.1" shows as "V2.3.1".
		versionCodeText.setText(TextUtils.isEmpty(builderParam.updateVersionText)?"":"V" + builderParam.updateVersionText);
		updateContentText.setText(!TextUtils.isEmpty(builderParam.updateContentText)
				?builderParam.updateContentText:"");
	}

	/**
	 * The views exist from the constructor on, so these setters work at any time after creation.
	 * Each call replaces any earlier listener on that button.
	 */
	public void setIgnoreThisVersionListener(View.OnClickListener ignoreThisVersionListener) {
		this.ignoreThisVersionListener = ignoreThisVersionListener;
		ignoreThisVersionText.setOnClickListener(ignoreThisVersionListener);
	}

	public void setTemporarilyIgnoreListener(View.OnClickListener temporarilyIgnoreListener) {
		this.temporarilyIgnoreListener = temporarilyIgnoreListener;
		temporarilyIgnoreText.setOnClickListener(temporarilyIgnoreListener);
	}

	public void setUpdateListener(View.OnClickListener updateListener) {
		this.updateListener = updateListener;
		updateText.setOnClickListener(updateListener);
	}

	/**
	 * Defaults are empty texts, both ignore buttons shown and cancelable. The context is held only
	 * through a weak reference.
	 */
	private static class BuilderParam{
		WeakReference<Context> weakContext;
		CharSequence updateContentText="";
		CharSequence updateVersionText="";
		boolean showTemporarilyIgnore = true;
		boolean showIgnoreThisVersion = true;
		boolean canceledOnTouchOutside = true;
		BuilderParam(Context context){
			if (weakContext == null) {
				weakContext = new WeakReference<>(context);
			}
		}
	}

	/**
	 * Every setter changes the same holder and returns the builder, so calls can be chained.
	 */
	public static class Builder{
		BuilderParam builderParam;

		public static Builder newInstance(Context context){
			return new Builder(context);
		}

		public Builder(Context context) {
			this.builderParam = new BuilderParam(context);
		}

		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			builderParam.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		public Builder setUpdateContentText(CharSequence updateContentText) {
			builderParam.updateContentText = updateContentText;
			return this;
		}

		public Builder setUpdateVersionText(CharSequence updateVersionText) {
			builderParam.updateVersionText = updateVersionText;
			return this;
		}

		public Builder showTemporarilyIgnore(boolean showTemporarilyIgnore) {
			builderParam.showTemporarilyIgnore = showTemporarilyIgnore;
			return this;
		}

		public Builder showIgnoreThisVersion(boolean showIgnoreThisVersion) {
			builderParam.showIgnoreThisVersion = showIgnoreThisVersion;
			return this;
		}

		/**
		 * Outside-touch cancelling and general cancelability take the same flag. Passing false to
		 * setCanceledOnTouchOutside therefore also stops the back key from closing the dialog.
		 */
		public UpdateAPKDialog create(){
			UpdateAPKDialog updateAPKDialog = new UpdateAPKDialog(builderParam);
			updateAPKDialog.setCanceledOnTouchOutside(builderParam.canceledOnTouchOutside);
			updateAPKDialog.setCancelable(builderParam.canceledOnTouchOutside);
			return updateAPKDialog;
		}
	}
}
