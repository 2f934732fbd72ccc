/*
 * Binds a mixed list of CourseSeries. Items that are CoursePackage instances use the package
 * layout and binder; all other items use the theme layout and are cast to CourseTheme. Both
 * binders fill the title, cover, price and first instructor.
 */
package com.norvatec.college.ui.courses.serieslist;

import com.norvatec.college.common.Constant;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.common.CommonUtils;
import com.norvatec.college.data.bean.CoursePackage;
import com.norvatec.college.data.bean.CourseSeries;
import com.norvatec.college.data.bean.CourseTheme;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.image.ImageHelper;
import com.norvatec.college.widget.SuTextView;

import java.util.List;
import java.util.Locale;

public class CourseSeriesListAdapter extends RecycleViewAdapter<CourseSeries> {

    /**
     * Pixel size of 4dp, computed lazily on the first theme bind because the adapter has no
     * context when it is constructed. A value of 0 means it has not been computed yet.
     */
    private int m4dp;

    /**
     * The type check is made per item, so the layout and the binder always agree for a given
     * position.
     */
    private boolean isPackage(int position) {
        return getItem(position) instanceof CoursePackage;
    }

    @Override
    protected int getItemLayout(int position) {
        return isPackage(position) ? R.layout.item_course_package : R.layout.item_course_theme;
    }

    @Override
    protected boolean onBindData(RecycleViewAdapter<CourseSeries>.ItemViewHolder holder, int position) {
        return isPackage(position) ? bindCoursePackage(holder, position) : bindCourseTheme(holder, position);
    }

    private boolean bindCourseTheme(RecycleViewAdapter<CourseSeries>.ItemViewHolder holder, int position) {
        // Any item that is not a package must be a CourseTheme, or this cast throws
        // ClassCastException.
        CourseTheme courseTheme = (CourseTheme) getItem(position);
        ImageView imageView = (ImageView) holder.findViewById(R.id.course_image_view);
        TextView titleTextView = (TextView) holder.findViewById(R.id.title_text_view);
        TextView oldPriceTextView = (TextView) holder.findViewById(R.id.old_price_text_view);
        TextView priceTextView = (TextView) holder.findViewById(R.id.price_text_view);
        TextView courseCountTextView = (TextView) holder.findViewById(R.id.course_count_text_view);
        TextView teacherNameTextView = (TextView) holder.findViewById(R.id.teacher_name_text_view);
        titleTextView.setText(StringUtil.safe(courseTheme.getName()));
        if (m4dp < 1) {
            m4dp = DeviceUtils.dip2px(holder.getContext(), 4);
        }
        ImageHelper.load(courseTheme.getCoverImage()).roundedCorners(m4dp).into(imageView);
        // The lesson count is formatted with the default locale.
        courseCountTextView.setText(String.format(Locale.getDefault(), "共%d节", courseTheme.getCourseCnt()));
        // CommonUtils.setPrice fills both the current price and the original price views.
        CommonUtils.setPrice(priceTextView, courseTheme.getPrice(), oldPriceTextView, courseTheme.getOriginPrice());
        List<User> instructors = courseTheme.getInstructors();
        // Fills the first instructor's real name and the paid count into the format; for example,
        // a paid count of 12 fills the %d. An empty list clears the text so a recycled row does
        // not keep the previous teacher.
        if (!CollectionUtils.isEmpty(instructors)) {
            teacherNameTextView.setText(String.format(Locale.getDefault(), "%s专家·%d人参与", instructors.get(0).getRealName(), courseTheme.getPayedCnt()));
        } else {
            teacherNameTextView.setText("");
        }
        return true;
    }

    private boolean bindCoursePackage(RecycleViewAdapter<CourseSeries>.ItemViewHolder holder, int position) {
        CourseSeries courseSeries = getItem(position);
        ImageView courseCoverImageView = (ImageView) holder.findViewById(R.id.course_cover_image_view);
        TextView packageCourseTitleTextView = (TextView) holder.findViewById(R.id.package_course_title_text_view);
        TextView oldPriceTextView = (TextView) holder.findViewById(R.id.old_price_text_view);
        TextView priceTextView = (TextView) holder.findViewById(R.id.price_text_view);
        SuTextView packageTypeNameTextView = (SuTextView) holder.findViewById(R.id.package_type_name_text_view);
        TextView teacherNameTextView = (TextView) holder.findViewById(R.id.teacher_name_text_view);
        // The badge background color comes from Constant.getSeriesPackageColor for the series id,
        // and notifyChanged applies it.
        packageTypeNameTextView.setGradientDrawableColor(Constant.getSeriesPackageColor(courseSeries.getId()));
        packageTypeNameTextView.notifyChanged();
        packageCourseTitleTextView.setText(courseSeries.getName());
        // The package cover loads with no placeholder image.
        ImageHelper.load(courseSeries.getCoverImage()).noPlaceholder().into(courseCoverImageView);
        packageTypeNameTextView.setText(courseSeries.getTag());
        packageTypeNameTextView.setGradientDrawableColor(Constant.getSeriesPackageColor(courseSeries.getId()));
        packageTypeNameTextView.notifyChanged();
        CommonUtils.setPrice(priceTextView, courseSeries.getPrice(), oldPriceTextView, courseSeries.getOriginPrice());

        List<User> instructors = courseSeries.getInstructors();
        // Only the first instructor is shown; with none, the text is cleared.
        if (!CollectionUtils.isEmpty(instructors)) {
            teacherNameTextView.setText(instructors.get(0).getRealName());
        } else {
            teacherNameTextView.setText("");
        }
        return true;
    }
}
