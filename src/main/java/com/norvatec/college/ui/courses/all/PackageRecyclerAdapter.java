/*
 * Fills item_all_course_package rows of a RecyclerView from CoursePackage items. Every row gets
 * the same white, rounded, outlined card background and a bottom strip coloured from the package
 * id. Each row also shows the cover image, name, tag, current and original price, and the first
 * instructor's name.
 */
package com.norvatec.college.ui.courses.all;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.common.CommonUtils;
import com.norvatec.college.data.bean.CoursePackage;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.ViewCompat;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.image.ImageHelper;

import java.util.List;

public class PackageRecyclerAdapter extends RecycleViewAdapter<CoursePackage> {


  /**
   * One drawable instance serves as the background of every row's content layout, so any change to
   * it shows in all rows at once.
   */
  private final GradientDrawable mBackgroundGradientDrawable;

  public PackageRecyclerAdapter(Context context) {
    super();

    mBackgroundGradientDrawable = new GradientDrawable();
    mBackgroundGradientDrawable.setColor(Color.WHITE);
    // The radius of 30 is in pixels, while the stroke width is converted from 0.5dp.
    mBackgroundGradientDrawable.setCornerRadius(30);
    int sizeDP = DeviceUtils.dip2px(context, 0.5f);
    mBackgroundGradientDrawable.setStroke(sizeDP, 0xfff1f1f1);
  }


  @Override
  protected int getItemLayout(int position) {
    return R.layout.item_all_course_package;
  }

  @Override
  protected boolean onBindData(ItemViewHolder holder, int position) {
    CoursePackage coursePackage = getItem(position);
    ViewCompat.setBackgroundDrawable(holder.findViewById(R.id.content_layout), mBackgroundGradientDrawable);

    View bottomLayoutView = holder.findViewById(R.id.bottom_layout);

    // A new drawable is built on each bind because its colour depends on the package, unlike the
    // shared card background.
    GradientDrawable drawable = new GradientDrawable();

    // The values are x/y pairs for the top-left, top-right, bottom-right and bottom-left corners,
    // so only the bottom corners are rounded, by 30px, matching the card.
    float[] radii = {0, 0, 0, 0, 30, 30, 30, 30};

    drawable.setCornerRadii(radii);

    drawable.setColor(CommonUtils.getPackageColor(coursePackage.getId()));

    ViewCompat.setBackgroundDrawable(bottomLayoutView, drawable);

    ImageView courseCoverImageView = holder.findViewById(R.id.course_cover_image_view);
    TextView courseTitleTextView = holder.findViewById(R.id.package_course_title_text_view);
    TextView oldPriceTextView = holder.findViewById(R.id.old_price_text_view);
    TextView priceTextView = holder.findViewById(R.id.price_text_view);
    TextView packageTypeNameTextView = holder.findViewById(R.id.package_type_name_text_view);
    TextView teacherNameTextView = holder.findViewById(R.id.teacher_name_text_view);


    courseTitleTextView.setText(coursePackage.getName());
    ImageHelper.load(coursePackage.getCoverImage())
        .noPlaceholder()
        .into(courseCoverImageView);
    // A missing tag becomes an empty string, so a recycled row doesn't keep the previous package's
    // tag.
    packageTypeNameTextView.setText(Optional.fromNullable(coursePackage.getTag()).or(""));
    CommonUtils.setPrice(priceTextView, coursePackage.getPrice(), oldPriceTextView,
        coursePackage.getOriginPrice());

    List<User> teachers = coursePackage.getInstructors();
    // Only the first instructor is shown. An empty list sets empty text so a recycled row doesn't
    // show a stale name.
    if (!CollectionUtils.isEmpty(teachers)) {
      teacherNameTextView.setText(teachers.get(0).getRealName());
    } else {
      teacherNameTextView.setText("");
    }


    return true;
  }


}
