/*
 * Exposes typed references to the sixteen views of the get-verification-code layout, including the
 * custom code input, the send button, the timer text and a constraint Group. It also provides the
 * static calls that inflate R.layout.activity_get_verification_code_layout or bind to a view
 * already inflated from it. The overloads without a component use the library default and forward
 * to the deprecated ones, which call into ViewDataBinding. A subclass constructor must supply the
 * views in the parameter order below.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralano.lib_common.widget.round.RoundTextView;
import com.dralano.nut.college.R;
import com.dralano.nut.college.widget.VerificationCodeView;
import com.ruffian.library.widget.RView;

/**
 * 获取验证码页面布局
 */
public abstract class ActivityGetVerificationCodeLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView titleText;
    /**
     * Typed as the app's own VerificationCodeView rather than a plain EditText, so code entry goes
     * through that widget's API.
     */
    @NonNull
    public final VerificationCodeView codeInput;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView sendCodeText;
    @NonNull
    public final RoundTextView sendButton;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final RView firstMarker;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final RView secondMarker;
    /**
     * A constraint Group; visibility set on it applies to each view it references, not to a view
     * of its own.
     */
    @NonNull
    public final Group groupView;
    @NonNull
    public final TextView bottomTextOne;
    @NonNull
    public final TextView bottomTextTwo;
    @NonNull
    public final TextView bottomTextThree;

    /**
     * Parameters are positional. titleText, phoneText, tipText, sendCodeText, timerText, hintText
     * and the three bottom texts are all TextView, so a reordered argument compiles but binds the
     * wrong view; keep this list and the subclass call in step.
     */
    public ActivityGetVerificationCodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImage, TextView titleText, VerificationCodeView codeInput, View divider
        , TextView phoneText, TextView tipText, TextView sendCodeText, RoundTextView sendButton
        , TextView timerText, RView firstMarker, TextView hintText, RView secondMarker, Group groupView
        , TextView bottomTextOne, TextView bottomTextTwo, TextView bottomTextThree) {
        // _localFieldCount is handed to ViewDataBinding unchanged and counts the observable fields
        // the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Final fields, so each reference is fixed for the binding's lifetime.
        this.backImage = backImage;
        this.titleText = titleText;
        this.codeInput = codeInput;
        this.divider = divider;
        this.phoneText = phoneText;
        this.tipText = tipText;
        this.sendCodeText = sendCodeText;
        this.sendButton = sendButton;
        this.timerText = timerText;
        this.firstMarker = firstMarker;
        this.hintText = hintText;
        this.secondMarker = secondMarker;
        this.groupView = groupView;
        this.bottomTextOne = bottomTextOne;
        this.bottomTextTwo = bottomTextTwo;
        this.bottomTextThree = bottomTextThree;
    }

    @NonNull
    public static ActivityGetVerificationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGetVerificationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with false yields a detached view without parent layout params; the caller
        // attaches it.
        return ViewDataBinding.<ActivityGetVerificationCodeLayoutBinding>inflateInternal(inflater, R.layout.activity_get_verification_code_layout, null, false, component);
    }

    @NonNull
    public static ActivityGetVerificationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Pass a root so the top view's layout params are applied; attachToRoot true also inserts
        // it into root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGetVerificationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGetVerificationCodeLayoutBinding>inflateInternal(inflater, R.layout.activity_get_verification_code_layout, root, attachToRoot, component);
    }

    /**
     * Binds to a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityGetVerificationCodeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGetVerificationCodeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view belonging to this layout id.
        return (ActivityGetVerificationCodeLayoutBinding)bind(component, view, R.layout.activity_get_verification_code_layout);
    }
}
