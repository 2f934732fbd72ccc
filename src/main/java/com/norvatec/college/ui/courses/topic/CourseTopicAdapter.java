/*
 * Binds each top-level course topic row: the author name with a lecturer tag, a circular avatar,
 * the text, a pinned marker and a nested list of replies. Each row's inner RecyclerView keeps one
 * CourseChildTopicAdapter across rebinds and is given the topic's child list. The reply button
 * shows only when setIsTeacher was given true, and a tap passes that row's topic to the
 * OnReplyListener.
 */
package com.norvatec.college.ui.courses.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseTopic;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.image.ImageHelper;

public class CourseTopicAdapter extends RecycleViewAdapter<CourseTopic> {

    private OnReplyListener onReplyListener;
    /**
     * Set by the fragment in setData before the data is swapped; it controls reply button
     * visibility for every row.
     */
    private boolean isTeacher = false;

    @Override
    protected boolean onBindData(ItemViewHolder holder, int position) {
        CourseTopic courseTopic = getItem(position);

        View topTopView = holder.findViewById(R.id.top_view);
        TextView userNameTv = (TextView) holder.findViewById(R.id.user_name_tv);
        ImageView avatarImg = (ImageView) holder.findViewById(R.id.user_avatar_img);
        TextView topicContentTv = (TextView) holder.findViewById(R.id.topic_content_tv);
        View replyBtn = holder.findViewById(R.id.reply_btn);
        RecyclerView childRecyclerView = (RecyclerView) holder.findViewById(R.id.child_topic_recycler_view);

        String realName = courseTopic.getSquirrelMember().getRealName();
        userNameTv.setText(courseTopic.getIsTeacher() ? realName + "（讲师）" : realName);
        ImageHelper.load(courseTopic.getSquirrelMember().getAvatar())
                .circleCrop()
                .placeholder(courseTopic.getSquirrelMember().getRealName())
                .into(avatarImg);
        topicContentTv.setText(courseTopic.getContent());

        // Recycled rows already carry an adapter from an earlier bind, so a new one is made only
        // on first use. Nested scrolling is switched off so the inner list does not scroll on its
        // own.
        CourseChildTopicAdapter mCourseTopicAdapter = (CourseChildTopicAdapter) childRecyclerView.getAdapter();
        if (mCourseTopicAdapter == null) {
            mCourseTopicAdapter = new CourseChildTopicAdapter();
            childRecyclerView.setAdapter(mCourseTopicAdapter);
            childRecyclerView.setNestedScrollingEnabled(false);
        }
        mCourseTopicAdapter.setDataCollection(courseTopic.getChildTopics());
        mCourseTopicAdapter.notifyDataSetChanged();

        // A null top timestamp counts as 0, so the pinned marker shows only for a positive value.
        topTopView.setVisibility(Optional.fromNullable(courseTopic.getTopTimestamp()).or(0L) > 0 ? View.VISIBLE : View.GONE);

        replyBtn.setVisibility(isTeacher ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind so a recycled row always reports its current
        // topic.
        replyBtn.setOnClickListener(v -> {
            if (onReplyListener != null) {
                onReplyListener.onAction(courseTopic);
            }
        });
        return false;
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.item_course_topic;
    }

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    public void setIsTeacher(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }
}
