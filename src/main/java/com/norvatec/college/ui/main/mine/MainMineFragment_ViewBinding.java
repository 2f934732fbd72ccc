/*
 * Connects MainMineFragment to the views in its layout and sends clicks on eight of them to its
 * onViewClicked method; unbind undoes all of it. The constructor looks up every view by id inside
 * source, stores the typed ones in the fragment's fields and keeps each clicked view in a field
 * here so its listener can be removed later. The constructor runs once with a fully inflated view,
 * and unbind may then be called exactly once, because a second call throws.
 */
package com.norvatec.college.ui.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.SuTextView;

/**
 * Holds the fragment and the eight click-bound views from construction until unbind releases them.
 */
public class MainMineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind sets it to null, which is how it detects a
     * repeated call.
     */
    private MainMineFragment target;

    /**
     * Each of these eight fields is set once in the constructor so unbind can detach that view's
     * listener.
     */
    private View view7f0a006c;
    private View view7f0a0109;
    private View view7f0a00b9;
    private View view7f0a00f4;
    private View view7f0a009c;
    private View view7f0a0238;
    private View view7f0a000e;
    private View view7f0a0031;

    public MainMineFragment_ViewBinding(final MainMineFragment target, View source) {
        this.target = target;

        // If the id is missing from source or the view has the wrong type, the lookup fails with
        // an exception whose description names the field.
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
        target.mUserAvatarImg = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'mUserAvatarImg'", ImageView.class);
        target.mUserTagTextView = Utils.findRequiredViewAsType(source, R.id.user_tag_text_view, "field 'mUserTagTextView'", TextView.class);
        target.mCourseCountTextView = Utils.findRequiredViewAsType(source, R.id.course_count_text_view, "field 'mCourseCountTextView'", TextView.class);
        target.mDownloadCountTextView = Utils.findRequiredViewAsType(source, R.id.download_count_text_view, "field 'mDownloadCountTextView'", TextView.class);
        target.mBindWechatNameTextView = Utils.findRequiredViewAsType(source, R.id.bind_wechat_name_text_view, "field 'mBindWechatNameTextView'", TextView.class);
        // The bind-WeChat view is both a field and a click target, so it is found once, then cast
        // for the field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.bind_wechat_text_view, "field 'bindWechatTextView' and method 'onViewClicked'");
        target.bindWechatTextView = Utils.castView(view, R.id.bind_wechat_text_view, "field 'bindWechatTextView'", SuTextView.class);
        view7f0a006c = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables them, so a burst of taps calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same method, and the fragment tells the views apart
                // by the id of p0.
                target.onViewClicked(p0);
            }
        });
        // This view and the ones after it only take clicks, so none of them is stored in a
        // fragment field.
        view = Utils.findRequiredView(source, R.id.exit_text_view, "method 'onViewClicked'");
        view7f0a0109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_text_view, "method 'onViewClicked'");
        view7f0a00b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.download_course_text_view, "method 'onViewClicked'");
        view7f0a00f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.contact_text_view, "method 'onViewClicked'");
        view7f0a009c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_text_view, "method 'onViewClicked'");
        view7f0a0238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_text_view, "method 'onViewClicked'");
        view7f0a000e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_text_view, "method 'onViewClicked'");
        view7f0a0031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the views can still be
        // reached through it afterwards.
        MainMineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later unbind fails at the check above.
        this.target = null;

        // After unbinding, the fragment holds no references to views from the layout.
        target.mUserNameTv = null;
        target.mUserAvatarImg = null;
        target.mUserTagTextView = null;
        target.mCourseCountTextView = null;
        target.mDownloadCountTextView = null;
        target.mBindWechatNameTextView = null;
        target.bindWechatTextView = null;

        // Removing each listener drops the anonymous class that references the fragment.
        view7f0a006c.setOnClickListener(null);
        view7f0a006c = null;
        view7f0a0109.setOnClickListener(null);
        view7f0a0109 = null;
        view7f0a00b9.setOnClickListener(null);
        view7f0a00b9 = null;
        view7f0a00f4.setOnClickListener(null);
        view7f0a00f4 = null;
        view7f0a009c.setOnClickListener(null);
        view7f0a009c = null;
        view7f0a0238.setOnClickListener(null);
        view7f0a0238 = null;
        view7f0a000e.setOnClickListener(null);
        view7f0a000e = null;
        view7f0a0031.setOnClickListener(null);
        view7f0a0031 = null;
    }
}
