/*
 * Binds each image URL string in the list to the item's ImageView through ImageHelper with
 * fit-center scaling, using the description image item layout.
 */
package com.norvatec.college.ui.play.attraction;

import android.widget.ImageView;

import com.norvatec.college.R;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.utils.image.ImageHelper;

/**
 * Description 助力详情页里的图片
 */
public class AttractionImageAdapter extends RecycleViewAdapter<String> {

    @Override
    protected boolean onBindData(ItemViewHolder itemViewHolder, int position) {
        // Each item is one piece of the comma-split attraction image string that
        // CourseAttractionFragment.setData puts into this adapter.
        String item = getItem(position);
        ImageView view = (ImageView) itemViewHolder.findViewById(R.id.image_view);
        ImageHelper.load(item)
                .fitCenter()
                .into(view);
        return false;
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.item_course_attraction_desc_image;
    }
}
