/*
 * RecyclerView adapter for the strip of slide thumbnails. It loads each CourseWare image at a
 * requested size of 200 and labels it with its place in the list. It highlights exactly one row,
 * the selected index, with a blue background and gives all others a gray one. changeSelected moves
 * the highlight by rebinding only the old and new rows.
 */
package com.norvatec.college.ui.courses.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseWare;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.utils.image.ImageHelper;

import java.util.Locale;

public class CourseRecordPPTPreviewAdapter extends RecycleViewAdapter<CourseWare> {

    /**
     * Starts at 0, so the first thumbnail is highlighted before any selection is made. The value
     * is not bounds-checked against the item count.
     */
    private int selected = 0;

    @Override
    protected boolean onBindData(ItemViewHolder viewHolder, int position) {
        CourseWare courseWare = getItem(position);

        ImageView imageView = (ImageView) viewHolder.findViewById(R.id.ppt_preview_image_view);
        TextView labelView = (TextView) viewHolder.findViewById(R.id.ppt_preview_label);
        TextView playBtn = (TextView) viewHolder.findViewById(R.id.play_btn);

        imageView.setBackgroundResource(selected == position ? R.drawable.bg_ppt_preview_blue : R.drawable.bg_ppt_preview_gray);

        ImageHelper.load(courseWare.getImageUrl())
                .remoteSize(200)
                .into(imageView);

        // Position and total are shown one-based, e.g. the third of ten items reads "3/10".
        labelView.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, getItemCount()));
        playBtn.setVisibility(courseWare.getType() == CourseWare.TYPE_VIDEO ? View.VISIBLE : View.GONE);

        return true;
    }

    /**
     * The old row is notified before the index changes, so its rebind paints it gray, and the new
     * row's rebind then paints it blue. Selecting the current index rebinds that one row twice.
     */
    public void changeSelected(int position) {
        notifyItemChanged(selected);
        selected = position;
        notifyItemChanged(selected);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_course_record_ppt_preview;
    }
}
