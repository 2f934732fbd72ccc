/*
 * Connects CourseReplyDialog's annotated fields and click handler to views from the dialog's
 * layout, and undoes that in unbind. The one-argument constructor searches the dialog window's
 * decor view, so setContentView must already have run. Each required lookup fails if the id is
 * missing or the view has the wrong type. Both buttons route through a debounced listener into
 * onViewClicked, which tells them apart by id.
 */
package com.norvatec.college.ui.courses.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;

public class CourseReplyDialog_ViewBinding implements Unbinder {
    private CourseReplyDialog target;

    /**
     * Kept only so unbind can detach the click listeners installed below.
     */
    private View cancelBtnView;
    private View commitBtnView;

    public CourseReplyDialog_ViewBinding(CourseReplyDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseReplyDialog_ViewBinding(final CourseReplyDialog target, View source) {
        this.target = target;

        target.mTopicActionName = Utils.findRequiredViewAsType(source, R.id.topic_action_name, "field 'mTopicActionName'", TextView.class);
        target.mReplyUserAvatarImg = Utils.findRequiredViewAsType(source, R.id.reply_user_avatar_img, "field 'mReplyUserAvatarImg'", ImageView.class);
        target.mReplyUserNameTv = Utils.findRequiredViewAsType(source, R.id.reply_user_name_tv, "field 'mReplyUserNameTv'", TextView.class);
        target.mReplyTopicContentTv = Utils.findRequiredViewAsType(source, R.id.reply_topic_content_tv, "field 'mReplyTopicContentTv'", TextView.class);
        target.mReplyTopicLayout = Utils.findRequiredViewAsType(source, R.id.reply_topic_layout, "field 'mReplyTopicLayout'", ConstraintLayout.class);
        target.mInputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'mInputEdit'", EditText.class);
        target.mTextCntView = Utils.findRequiredViewAsType(source, R.id.text_cnt_view, "field 'mTextCntView'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
        cancelBtnView = view;
        // Cancel and commit share onViewClicked, where the switch branches on the clicked view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
        commitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CourseReplyDialog target = this.target;
        // A second unbind call fails here, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and listeners drops the references between the views and the dialog,
        // so a later tap can no longer reach it.
        target.mTopicActionName = null;
        target.mReplyUserAvatarImg = null;
        target.mReplyUserNameTv = null;
        target.mReplyTopicContentTv = null;
        target.mReplyTopicLayout = null;
        target.mInputEdit = null;
        target.mTextCntView = null;

        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
    }
}
