/*
 * Shows each joined user as a circle-cropped avatar loaded through ImageHelper in the member item
 * layout; the list comes from the presenter's member query via setData.
 */
package com.norvatec.college.ui.play.attraction;

import android.widget.ImageView;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.utils.image.ImageHelper;

public class JoinMemberAdapter extends RecycleViewAdapter<User> {
    @Override
    protected boolean onBindData(ItemViewHolder itemViewHolder, int position) {
        User item = getItem(position);
        ImageView imageView = (ImageView) itemViewHolder.findViewById(R.id.image_view);
        // The placeholder is given the user's real name rather than a drawable.
        ImageHelper.load(item.getAvatar())
                .circleCrop()
                .placeholder(item.getRealName())
                .into(imageView);
        return false;
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.item_course_attraction_member;
    }
}
