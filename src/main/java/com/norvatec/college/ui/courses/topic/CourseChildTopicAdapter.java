/*
 * Binds one nested reply row, which holds the author name (tagged when getIsTeacher is true) and
 * the reply text. CourseTopicAdapter creates one of these per parent row and feeds it that topic's
 * child list.
 */
package com.norvatec.college.ui.courses.topic;

import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseTopic;
import com.norvatec.college.ui.RecycleViewAdapter;

public class CourseChildTopicAdapter extends RecycleViewAdapter<CourseTopic> {
    @Override
    protected boolean onBindData(ItemViewHolder holder, int position) {
        CourseTopic courseTopic = getItem(position);

        TextView userNameTv = (TextView) holder.findViewById(R.id.user_name_tv);
        TextView topicContentTv = (TextView) holder.findViewById(R.id.topic_content_tv);

        String realName = courseTopic.getSquirrelMember().getRealName();
        // Appends the lecturer tag only for flagged authors. getSquirrelMember is dereferenced
        // here, so a topic without a member throws.
        userNameTv.setText(courseTopic.getIsTeacher() ? realName + "（讲师）" : realName);

        topicContentTv.setText(courseTopic.getContent());

        return false;
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.item_course_child_topic;
    }
}
