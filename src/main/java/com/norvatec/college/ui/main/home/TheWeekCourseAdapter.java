/*
 * Lists this week's courses, each with its title and the instructor's avatar and name. The row at
 * position 0 uses its own layout and every other row shares a second layout, selected through the
 * view type.
 */
package com.norvatec.college.ui.main.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.utils.image.ImageHelper;

public class TheWeekCourseAdapter extends RecycleViewAdapter<Course> {
    @Override
    protected boolean onBindData(ItemViewHolder holder, int position) {
        Course course = getItem(position);
        TextView textView = (TextView) holder.findViewById(R.id.the_week_course_title_text_view);
        ImageView imageView = (ImageView) holder.findViewById(R.id.user_avatar_img);
        TextView nameTextView = (TextView) holder.findViewById(R.id.teacher_name_text_view);
        textView.setText(course.getName());
        // Without an instructor, the avatar is loaded from null and the name is cleared, so a
        // recycled row does not keep the previous course's teacher.
        if (course.getInstructor() != null) {
            User user = course.getInstructor();
            ImageHelper.load(user.getAvatar()).circleCrop().placeholder(user.getRealName()).into(imageView);
            nameTextView.setText(user.getRealName());
        } else {
            ImageHelper.load(null).circleCrop().into(imageView);
            nameTextView.setText("");
        }
        return true;
    }

    @Override
    protected int getItemLayout(int viewType) {
        // View type 0 occurs only at position 0, as set in getItemViewType below.
        return viewType == 0 ? R.layout.item_the_week_course_first : R.layout.item_the_week_course;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }
}
