/*
 * Declares typed references to nineteen views of the offline course details layout, among them a
 * cover image, price, title and teacher texts, several divider Views, an info ConstraintLayout and
 * an X5WebView. It also provides the factories that produce a binding for
 * activity_offline_course_details_lyout. The four inflate overloads and two bind overloads form
 * pairs: the public form looks up DataBindingUtil's default component, and the deprecated form
 * takes a caller-supplied component and calls ViewDataBinding's inflateInternal or bind. Every
 * field is final and @NonNull and set once by the constructor, from views the concrete subclass
 * extracts.
 */
package com.dralano.nut.college.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralano.lib_common.widget.web.X5WebView;
import com.dralano.nut.college.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public abstract class ActivityOfflineCourseDetailsLyoutBinding extends ViewDataBinding {

    @NonNull
    public final View topView;

    @NonNull
    public final ImageView coverImage;

    /**
     * RTextView and RView come from the com.ruffian widget library rather than the platform.
     */
    @NonNull
    public final RTextView enrollButton;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final RTextView shareButton;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final RView ratingView;

    @NonNull
    public final TextView teacherText;

    @NonNull
    public final ImageView teacherImage;

    @NonNull
    public final RTextView tagButton;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final View sectionView;

    @NonNull
    public final View footerView;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final View bottomDivider;

    /**
     * X5WebView is a class from the project's lib_common module.
     */
    @NonNull
    public final X5WebView webView;

    /**
     * There are nineteen view parameters, and eight of them are typed plain View, RTextView or
     * TextView in runs. For example, divider and headerDivider are both View, and enrollButton and
     * shareButton are both RTextView. A subclass that swaps two of the same type compiles cleanly
     * but points each field at the other view, so the argument order must match this list exactly.
     */
    public ActivityOfflineCourseDetailsLyoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View topView, ImageView coverImage, RTextView enrollButton,
        TextView priceText, RTextView shareButton, View divider, TextView titleText,
        View headerDivider, RView ratingView, TextView teacherText, ImageView teacherImage,
        RTextView tagButton, ConstraintLayout infoLayout, TextView countText, View sectionView,
        View footerView, TextView noteText, View bottomDivider, X5WebView webView) {
        // Must run before the field assignments. Java requires the super call first, and the base
        // class keeps the root and the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.coverImage = coverImage;
        this.enrollButton = enrollButton;
        this.priceText = priceText;
        this.shareButton = shareButton;
        this.divider = divider;
        this.titleText = titleText;
        this.headerDivider = headerDivider;
        this.ratingView = ratingView;
        this.teacherText = teacherText;
        this.teacherImage = teacherImage;
        this.tagButton = tagButton;
        this.infoLayout = infoLayout;
        this.countText = countText;
        this.sectionView = sectionView;
        this.footerView = footerView;
        this.noteText = noteText;
        this.bottomDivider = bottomDivider;
        this.webView = webView;
    }

    @NonNull
    public static ActivityOfflineCourseDetailsLyoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Defaults the component, then inflates into root or only borrows its layout params,
        // depending on attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOfflineCourseDetailsLyoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding typed as this class. The concrete instance comes from the base
        // inflateInternal for this layout id.
        return ViewDataBinding.<ActivityOfflineCourseDetailsLyoutBinding>inflateInternal(inflater, R.layout.activity_offline_course_details_lyout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOfflineCourseDetailsLyoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent view, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOfflineCourseDetailsLyoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The null parent and false attach flag give a detached root, which the caller must add or
        // set as content.
        return ViewDataBinding.<ActivityOfflineCourseDetailsLyoutBinding>inflateInternal(inflater, R.layout.activity_offline_course_details_lyout, null, false, component);
    }

    public static ActivityOfflineCourseDetailsLyoutBinding bind(@NonNull View view) {
        // For a tree that was inflated elsewhere, this returns a binding over it using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOfflineCourseDetailsLyoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view is this layout's root. The base bind looks the binding up by
        // this layout's resource id.
        return (ActivityOfflineCourseDetailsLyoutBinding)bind(component, view, R.layout.activity_offline_course_details_lyout);
    }
}
