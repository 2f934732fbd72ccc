/*
 * Binds a mixed list of course series into rows, using the package card layout for CoursePackage
 * items and the theme layout for everything else. getItemLayout and onBindData apply the same
 * instanceof test, so each bind method only looks up views that its own layout contains. Package
 * cards take their text colors, tag icon and background art from Constant according to list
 * position, so the same package looks different when it moves in the list. Both binders use
 * CommonUtils.setPrice for the price pair.
 */
package com.norvatec.college.ui.base.serieslist;

import android.widget.ImageView;
import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.common.CommonUtils;
import com.norvatec.college.common.Constant;
import com.norvatec.college.data.bean.CoursePackage;
import com.norvatec.college.data.bean.CourseSeries;
import com.norvatec.college.data.bean.CourseTheme;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.image.ImageHelper;
import com.norvatec.college.widget.SuTextView;

import java.util.List;
import java.util.Locale;

public class CourseSeriesRecyclerAdapter extends RecycleViewAdapter<CourseSeries> {

    /**
     * Any item that is not a CoursePackage is cast to CourseTheme in bindCourseTheme, so the list
     * must hold only these two kinds.
     */
    private boolean isPackage(int position) {
        return getItem(position) instanceof CoursePackage;
    }

    @Override
    protected int getItemLayout(int position) {
        return isPackage(position) ? R.layout.item_all_course_package : R.layout.item_all_course_theme;
    }

    @Override
    protected boolean onBindData(ItemViewHolder holder, int position) {
        return isPackage(position) ? bindCoursePackage(holder, position) : bindCourseTheme(holder, position);
    }

    private boolean bindCourseTheme(ItemViewHolder holder, int position) {
        CourseTheme courseTheme = (CourseTheme) getItem(position);
        ImageView imageView = holder.findViewById(R.id.course_image_view);
        TextView titleTextView = holder.findViewById(R.id.title_text_view);
        TextView oldPriceTextView = holder.findViewById(R.id.old_price_text_view);
        TextView priceTextView = holder.findViewById(R.id.price_text_view);
        TextView courseCountTextView = holder.findViewById(R.id.course_count_text_view);
        TextView teacherNameTextView = holder.findViewById(R.id.teacher_name_text_view);

        titleTextView.setText(StringUtil.safe(courseTheme.getName()));
        ImageHelper.load(courseTheme.getCoverImage())
                .roundedCorners(DeviceUtils.dip2px(holder.getContext(), 4))
                .into(imageView);
        // Shows the lesson count; for example, a course count of 12 gives "共12节课".
        courseCountTextView.setText(String.format
                (Locale.getDefault(), "共%d节课", courseTheme.getCourseCnt()));
        float price = courseTheme.getPrice();
        float originPrice = courseTheme.getOriginPrice();
        // Fills both the current and the original price views from the two values; CommonUtils
        // decides how they are shown.
        CommonUtils.setPrice(priceTextView, price, oldPriceTextView, originPrice);
        List<User> instructors = courseTheme.getInstructors();
        // Only the first instructor is named. The else branch clears the text so a recycled row
        // never shows a previous item's teacher.
        if (!CollectionUtils.isEmpty(instructors)) {
            User instructor = instructors.get(0);
            teacherNameTextView.setText(instructor.getRealName());
        } else {
            teacherNameTextView.setText("");
        }

        return true;
    }

    private boolean bindCoursePackage(ItemViewHolder holder, int position) {
        CoursePackage courseTheme = (CoursePackage) getItem(position);
        ImageView coverImageView = holder.findViewById(R.id.course_cover_image_view);
        TextView totalCntTextView = holder.findViewById(R.id.total_course_cnt);
        TextView nameTextView = holder.findViewById(R.id.package_course_title_text_view);
        TextView oldPriceTextView = holder.findViewById(R.id.old_price_text_view);
        TextView priceTextView = holder.findViewById(R.id.price_text_view);
        TextView teacherNameTextView = holder.findViewById(R.id.teacher_name_text_view);
        ImageView teacherImageView = holder.findViewById(R.id.teacher_image_view);

        SuTextView tagView = holder.findViewById(R.id.tag_name_text_view);
        ImageView tagIcon = holder.findViewById(R.id.tag_icon_image_view);

        nameTextView.setText(courseTheme.getName());

        // Both branches set the photo and the name, so a reused row is always rewritten. With no
        // instructors, the name shows the placeholder "讲师".
        if (!CollectionUtils.isEmpty(courseTheme.getInstructors())) {
            User instructor = courseTheme.getInstructors().get(0);
            ImageHelper.load(instructor.getPhoto()).noPlaceholder().fitCenter().into(teacherImageView);
            teacherNameTextView.setText(instructor.getRealName());
        } else {
            ImageHelper.load(null).noPlaceholder().fitCenter().into(teacherImageView);
            teacherNameTextView.setText("讲师");
        }

        // The tag text, tag stroke and teacher name use the package color for this position, while
        // the title, count and prices use the title color for the same position.
        tagView.setTextColor(Constant.getSeriesPackageColor(position));
        tagView.setStrokeColor(Constant.getSeriesPackageColor(position));
        tagView.notifyChanged();

        teacherNameTextView.setTextColor(Constant.getSeriesPackageColor(position));
        nameTextView.setTextColor(Constant.getSeriesTitleColor(position));
        totalCntTextView.setTextColor(Constant.getSeriesTitleColor(position));
        priceTextView.setTextColor(Constant.getSeriesTitleColor(position));
        oldPriceTextView.setTextColor(Constant.getSeriesTitleColor(position));
        ImageHelper.load(Constant.getSeriesCardImage(position))
                .noPlaceholder()
                .roundedCorners(DeviceUtils.dip2px(teacherNameTextView.getContext(), 12))
                .into(coverImageView);

        // A null tag is shown as an empty string.
        tagView.setText(Optional.fromNullable(courseTheme.getTag()).or(""));
        tagIcon.setImageResource(Constant.getSeriesTagIcon(position));
        totalCntTextView.setText(String.format(Locale.getDefault(), "共%d节课", courseTheme.getCourseCnt()));
        float price = courseTheme.getPrice();
        float originPrice = courseTheme.getOriginPrice();
        CommonUtils.setPrice(priceTextView, price, oldPriceTextView, originPrice);
        // Must run after setPrice, because it prefixes the text that setPrice just wrote. For
        // example, if setPrice wrote "99", the view ends up showing "限时特价：99".
        priceTextView.setText(String.format("限时特价：%s", priceTextView.getText().toString()));
        return true;
    }
}
