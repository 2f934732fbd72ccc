/*
 * Bottom-anchored input dialog, used both to start a new course discussion and to reply to an
 * existing topic. The constructor fixes whether the user is the instructor, and onCreate uses that
 * to pick the input's max ems and whether a 500 counter is shown. setReplyTopic chooses the mode
 * and must be called before show, because onStart reads replyTopic to fill either the quoted-topic
 * header or the new-discussion labels. Commit hands the reply target and typed text to the
 * listener without dismissing; the owner calls clear and dismiss after a successful save.
 */
package com.norvatec.college.ui.courses.topic;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseTopic;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.image.ImageHelper;

import java.util.Locale;

public class CourseReplyDialog extends Dialog {
    private final boolean isTeacher;
    /**
     * Topic being answered; null means a new top-level discussion. It is reset by clear.
     */
    private CourseTopic replyTopic;
    private OnItemClickListener onCommitListener;
    private Unbinder binder;

    @BindView(R.id.topic_action_name)
    TextView mTopicActionName;
    @BindView(R.id.reply_user_avatar_img)
    ImageView mReplyUserAvatarImg;
    @BindView(R.id.reply_user_name_tv)
    TextView mReplyUserNameTv;
    @BindView(R.id.reply_topic_content_tv)
    TextView mReplyTopicContentTv;
    @BindView(R.id.reply_topic_layout)
    ConstraintLayout mReplyTopicLayout;
    @BindView(R.id.input_edit)
    EditText mInputEdit;
    @BindView(R.id.text_cnt_view)
    TextView mTextCntView;

    public interface OnItemClickListener {
        void onItemClick(View view, CourseTopic courseTopic, String content);
    }

    public CourseReplyDialog(Context context, boolean isTeacher) {
        super(context, R.style.dialog_course_topic_reply);
        this.isTeacher = isTeacher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_course_topic_input);

        // Pins the window to the screen bottom at full device width and half the device height,
        // e.g. a 1920-pixel-tall screen gives a 960-pixel dialog.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.width = DeviceUtils.deviceWidth(getContext());
        params.height = DeviceUtils.deviceHeight(getContext()) / 2;
        params.y = 0;
        params.x = 0;
        window.setAttributes(params);

        // Binding must follow setContentView, because the bound views only exist once the layout
        // is inflated.
        binder = ButterKnife.bind(this);

        // Non-instructors get a live counter and a max ems of 500; instructors get 1500 and no
        // counter.
        if (!isTeacher){
            mTextCntView.setVisibility(View.VISIBLE);
            mInputEdit.setMaxEms(500);
            mInputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            mInputEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows the current length over 500, e.g. 37 typed characters display as
                    // 37/500.
                    mTextCntView.setText(String.format(Locale.getDefault(), "%d/500", s.length()));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }else {
            mInputEdit.setMaxEms(1500);
            mTextCntView.setVisibility(View.GONE);
        }
    }

    public void setReplyTopic(CourseTopic replyTopic) {
        this.replyTopic = replyTopic;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reply mode quotes the target's author, avatar and text, hides the counter, and switches
        // the title and hint.
        if (replyTopic != null) {
            mTextCntView.setVisibility(View.GONE);
            mReplyTopicLayout.setVisibility(View.VISIBLE);
            mReplyTopicContentTv.setText(replyTopic.getContent());
            mReplyUserNameTv.setText(replyTopic.getSquirrelMember().getRealName());
            ImageHelper.load(replyTopic.getSquirrelMember().getAvatar())
                    .circleCrop()
                    .placeholder(replyTopic.getSquirrelMember().getRealName())
                    .into(mReplyUserAvatarImg);
            mTopicActionName.setText("回复");
            mInputEdit.setHint("回复此条讨论");
        } else {
            mTopicActionName.setText("课程讨论");
            mInputEdit.setHint("欢迎发表课程讨论");
            mReplyTopicLayout.setVisibility(View.GONE);
            mTextCntView.setVisibility(isTeacher ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick({R.id.cancel_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            // Commit leaves the dialog open; closing is left to the listener's owner once the save
            // succeeds.
            case R.id.commit_btn:
                if (onCommitListener != null) {
                    onCommitListener.onItemClick(view, replyTopic, mInputEdit.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    public void setOnCommitListener(OnItemClickListener onCommitListener) {
        this.onCommitListener = onCommitListener;
    }

    /**
     * Resets the text and drops the reply target, so the next show starts in new-discussion mode
     * unless setReplyTopic is called again.
     */
    public void clear() {
        mInputEdit.setText("");
        replyTopic = null;
    }
}
