/*
 * Binds Course items into item_course rows: a cover with 4dp rounded corners, the name, the
 * instructor and participant count, and time and date views filled by CommonUtils.setTimeAndTag.
 * bindCourse is public and takes any holder, so it can fill a row outside onBindData too.
 */
package com.norvatec.college.ui.courses;

import android.widget.ImageView;
import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.common.CommonUtils;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.image.ImageHelper;
import com.norvatec.college.widget.SuTextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 系列课程列表适配器
 */
public class CourseAdapter extends RecycleViewAdapter<Course> {

    /**
     * Created once with the default locale and reused for every row's MM-dd date.
     */
    private final SimpleDateFormat mMDdateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
    /**
     * Stays null until setNextDayTime is called and is passed unchanged to setTimeAndTag.
     */
    private Long nextDayTime;

    public void setNextDayTime(Long nextDayTime) {
        this.nextDayTime = nextDayTime;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_course;
    }

    @Override
    public boolean onBindData(ItemViewHolder holder, int position) {
        Course course = getItem(position);
        bindCourse(course, holder);
        return true;
    }

    public void bindCourse(Course course, ItemViewHolder holder) {
        ImageView courseImageView = (ImageView) holder.findViewById(R.id.course_image_view);
        TextView titleTextView = (TextView) holder.findViewById(R.id.title_text_view);
        TextView teacherTextView = (TextView) holder.findViewById(R.id.teacher_text_view);
        SuTextView timeTextView = (SuTextView) holder.findViewById(R.id.time_text_view);
        TextView dateTextView = (TextView) holder.findViewById(R.id.date_text_view);

        ImageHelper.load(course.getImage())
                .roundedCorners(DeviceUtils.dip2px(holder.getContext(), 4))
                .into(courseImageView);

        titleTextView.setText(course.getName());
        // Requires a non-null instructor. For a count of 120 the text reads like "<real name>讲师 ·
        // 120人参与".
        teacherTextView.setText(String.format(Locale.getDefault(), "%s讲师 · %d人参与", course.getInstructor().getRealName(), course.getPayedCnt()));
        CommonUtils.setTimeAndTag(course, nextDayTime, mMDdateFormat, timeTextView, dateTextView);
    }
}
